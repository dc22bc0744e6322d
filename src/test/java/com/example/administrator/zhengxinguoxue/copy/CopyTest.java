/*
 * Tests for the copying screen, CopyFragment, which is an activity, against the stub server: one
 * character of a passage is lit, the user draws it on a PaletteView, and next uploads it. Every
 * test starts on lection 4 with its index reset to 0. post calls the server directly to read or
 * change that state, and lit reads which character the screen has highlighted. writeToTheLast,
 * stroke, preview and ink build on these to drive the screen and read pixels from the server's
 * preview picture.
 */
package com.example.administrator.zhengxinguoxue.copy;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.HuiXiangActivity;
import com.example.administrator.zhengxinguoxue.fragment.CopyFragment;
import com.example.administrator.zhengxinguoxue.util.PaletteView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;


/** The copying screen (CopyFragment) against the stub server, and the 抄经 tab that opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CopyTest {
    /** Lection 4 of the seed data. */
    private static final String TEXT = "南无阿弥陀佛";

    @Before
    public void setUp() throws Exception {
        TestServer.signIn();
        // startwlec followed by restartlec puts lection 4 back at index 0, whatever earlier tests
        // left on the shared server.
        post("startwlec", "lection_id", "4");
        post("restartlec", "lection_id", "4");
    }

    /** A lections endpoint, called as the signed-in user. */
    static JsonObject post(String path, String... kv) throws Exception {
        // Each call goes to "lections/" + path with the current Constant.session, so the server
        // sees the same user the screen signed in as. The kv pairs are passed on as they are.
        return JsonParser.parseString(TestServer.call("lections/" + path, Constant.session, kv)).getAsJsonObject();
    }

    static CopyFragment open() {
        CopyFragment a = Robolectric.buildActivity(CopyFragment.class).setup().get();
        // Waiting for a lit character means the passage has loaded and the highlight span has been
        // applied.
        TestServer.idleUntil(() -> lit(a) != 0);
        return a;
    }

    /** The highlighted character of the passage, 0 before it shows. */
    static char lit(CopyFragment a) {
        CharSequence text = ((TextView) a.findViewById(R.id.tv_copy_text)).getText();
        // The passage is plain text until the screen adds the highlight, and lit returns 0 in that
        // case.
        if (!(text instanceof Spanned)) {
            return 0;
        }
        Spanned s = (Spanned) text;
        TextAppearanceSpan[] spans = s.getSpans(0, s.length(), TextAppearanceSpan.class);
        // The character under the first TextAppearanceSpan is the one being written, for example
        // '南' at index 0.
        return spans.length == 0 ? 0 : s.charAt(s.getSpanStart(spans[0]));
    }

    /** Taps next from the first character until the last one is lit, each in its turn. */
    static void writeToTheLast(CopyFragment a) {
        // For the 6 characters of TEXT this makes 5 taps, from 南 to 佛. Each tap waits for its own
        // character, so the uploads cannot overlap.
        for (int i = 1; i < TEXT.length(); i++) {
            tap(a.findViewById(R.id.tv_next_text));
            // The character is copied into a local so that the lambda captures a fixed value and
            // not the changing i.
            char next = TEXT.charAt(i);
            TestServer.idleUntil(() -> lit(a) == next);
        }
    }

    /** A stroke across the middle half of the view, at height y. */
    static void stroke(View v, float y) {
        // The stroke runs horizontally from a quarter to three quarters of the view's width. On a
        // 400-pixel view that is x = 100 to 300.
        TestServer.drag(v, v.getWidth() / 4f, y, v.getWidth() * 3 / 4f, y);
    }

    /** Taps preview; the picture the server made, as the preview dialog was given it. */
    static Bitmap preview(CopyFragment a) throws Exception {
        tap(a.findViewById(R.id.tv_preview));
        ArrayList<View> found = new ArrayList<>();
        // The dialog may show before its picture is set, so the search is repeated until some view
        // has a content description containing "file:".
        TestServer.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(found, "file:", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
            return !found.isEmpty();
        });
        // The content description holds a file URI, so it is parsed as a URI and read from disk as
        // a path.
        byte[] png = Files.readAllBytes(Paths.get(new URI(found.get(0).getContentDescription().toString())));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** Pixels of a rectangle dark in all three colours (ink, not paper or grid). */
    static int ink(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                int p = b.getPixel(x, y);
                // A pixel counts only if its red, green and blue are each below 100 out of 255.
                // For example 0xFF202020 counts, but a light grid line such as 0xFFC0C0C0 does
                // not. x1 and y1 are excluded from the count.
                if ((p >> 16 & 0xFF) < 100 && (p >> 8 & 0xFF) < 100 && (p & 0xFF) < 100) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void nextSubmitsTheCharacterAndTheIndexMovesOn() throws Exception {
        CopyFragment a = open();
        assertEquals('南', lit(a));
        PaletteView painter = a.findViewById(R.id.painter);
        stroke(painter, painter.getHeight() / 2f);
        tap(a.findViewById(R.id.tv_next_text));
        TestServer.idleUntil(() -> lit(a) == '无');
        // The server's index moves from 0 to 1 only after the upload from next succeeds.
        assertEquals(1, post("usercwlec").getAsJsonObject("data").get("ulection_index").getAsInt());
        // A fresh screen resumes at the server's index, so it lights 无 and not 南.
        assertEquals('无', lit(open()));
        // the character written is kept: the preview holds ink in the first cell only
        Bitmap cbg = preview(a);
        // The preview holds one character per cell. The first 60x60 cell has ink from the stroke,
        // while the next cell, not yet written, has none.
        assertTrue(ink(cbg, 0, 0, 60, 60) > 0);
        assertEquals(0, ink(cbg, 60, 0, 120, 60));
    }

    /** The retries after a new sign-in run on the main thread: the passage shows, the upload moves on. */
    @Test
    public void expiredSessionsSignInAgainThenLoadAndSubmit() throws Exception {
        // Once the sessions have expired, the first passage request fails and the screen must sign
        // in again before it can load.
        TestServer.start().users.expireSessions();
        CopyFragment a = open();
        assertEquals('南', lit(a));
        // The sessions are expired a second time so that the upload from next also has to sign in
        // again before it moves on.
        TestServer.start().users.expireSessions();
        tap(a.findViewById(R.id.tv_next_text));
        TestServer.idleUntil(() -> lit(a) == '无');
    }

    /** With no network the passage's buttons wait for it, and a failed next leaves the character to write. */
    @Test
    public void failedRequestsKeepThePlaceInThePassage() throws Exception {
        TestServer.offline();
        // This screen starts offline and never gets a passage. None of the four taps below may
        // start another activity.
        CopyFragment empty = Robolectric.buildActivity(CopyFragment.class).setup().get();
        TestServer.idleUntilAnswered();
        for (int id : new int[]{R.id.tv_next_text, R.id.tv_finish, R.id.tv_preview, R.id.tv_rewrite}) {
            tap(empty.findViewById(id));
        }
        assertEquals(null, shadowOf(empty).getNextStartedActivity());

        TestServer.start();
        CopyFragment a = open();
        TestServer.offline();
        // A next that fails offline must not move the highlight: 南 is still lit afterwards.
        tap(a.findViewById(R.id.tv_next_text));
        TestServer.idleUntilAnswered();
        assertEquals('南', lit(a));
        TestServer.start();
        // Once back online, the same screen can still write through to the last character.
        writeToTheLast(a);
    }

    @Test
    public void anEmptyBoardIsSubmittedAsABlankWhiteCharacter() throws Exception {
        CopyFragment a = open();
        tap(a.findViewById(R.id.tv_next_text));
        TestServer.idleUntil(() -> lit(a) == '无');
        Bitmap cbg = preview(a);
        // OR-ing with 0x03030303 lets each channel be off by up to 3, as compression may cause.
        // For example 0xFFFDFEFC becomes 0xFFFFFFFF, while 0xFFFBFFFF stays 0xFFFBFFFF and fails.
        assertEquals(0xFFFFFFFF, cbg.getPixel(30, 30) | 0x03030303);
    }

    @Test
    public void theLastCharacterStaysTheLastAndRestartGoesBackToTheFirst() throws Exception {
        CopyFragment a = open();
        writeToTheLast(a);
        tap(a.findViewById(R.id.tv_next_text));
        // Next on the last character shows the toast 已到最后一个字 instead of moving on.
        TestServer.idleUntil(() -> "已到最后一个字".equals(ShadowToast.getTextOfLatestToast()));
        // The test waits until no dialog is showing, so the server state read below is the one
        // after this request.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Index 5 is the last of the 6 characters, counted from 0, so it stayed put.
        assertEquals(5, post("usercwlec").getAsJsonObject("data").get("ulection_index").getAsInt());
        assertEquals('佛', lit(a));

        // Rewrite resets the copy, and both the highlight and the server index return to the
        // start.
        tap(a.findViewById(R.id.tv_rewrite));
        TestServer.idleUntil(() -> lit(a) == '南');
        assertEquals(0, post("usercwlec").getAsJsonObject("data").get("ulection_index").getAsInt());
    }

    @Test
    public void penSizesDrawThinAndThickAndRewriteClearsTheBoard() {
        CopyFragment a = open();
        PaletteView painter = a.findViewById(R.id.painter);
        int h = painter.getHeight();
        tap(a.findViewById(R.id.iv_pen_small));
        assertEquals("小", ((TextView) a.findViewById(R.id.tv_text_size)).getText().toString());
        // The thin stroke is drawn in the upper half and the thick one in the lower half, so one
        // column through the middle crosses each of them once.
        stroke(painter, h / 3f);
        tap(a.findViewById(R.id.iv_pen_big));
        assertEquals("大", ((TextView) a.findViewById(R.id.tv_text_size)).getText().toString());
        stroke(painter, h * 2 / 3f);
        Bitmap b = painter.buildBitmap();
        int x = b.getWidth() / 2;
        // A one-pixel column at x counts the stroke's thickness: about 10 pixels for the small pen
        // and about 25 for the big pen, within 2.
        assertEquals(10, ink(b, x, 0, x + 1, h / 2), 2);
        assertEquals(25, ink(b, x, h / 2, x + 1, h), 2);

        tap(a.findViewById(R.id.tv_rewrite_text));
        // After tv_rewrite_text, no pixel of the board counts as ink.
        assertEquals(0, ink(painter.buildBitmap(), 0, 0, b.getWidth(), h));
    }

    @Test
    public void shareCopiesTheLinkAndFinishOpensTheDedication() throws Exception {
        CopyFragment a = open();
        tap(a.findViewById(R.id.title_right_tv));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The qqkongjian entry copies the share link to the clipboard and shows 复制成功.
        share.getContentView().findViewById(R.id.qqkongjian).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://url.cn/5bcXQt5", clip.getText().toString());

        tap(a.findViewById(R.id.tv_finish));
        // Finish starts HuiXiangActivity for a result. back_data carries the ulectionid the server
        // reports for the current copy.
        Intent dedication = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(HuiXiangActivity.class.getName(), dedication.getComponent().getClassName());
        assertEquals("4", dedication.getStringExtra("back_type"));
        assertEquals(post("usercwlec").getAsJsonObject("data").get("ulectionid").getAsString(), dedication.getStringExtra("back_data"));
    }

    @Test
    public void copyTabOpensTheCopyScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ll_copy tab on the main screen starts the copying screen directly.
        main.findViewById(R.id.ll_copy).performClick();
        assertEquals(CopyFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
