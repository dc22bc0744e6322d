/*
 * Drives MainActivity's home tab under Robolectric against the test server and checks what it
 * shows and which screen each tap starts. setUp signs in, builds the activity and idles until
 * three separate loads have landed, so every test starts from a filled screen. The next helper
 * turns each tap into a checked intent and then models the user coming back, which lets one test
 * chain many taps in order. Other tests cover signing in again on an expired session, a server
 * answer that arrives after the activity is destroyed, and the entry buttons, search box and share
 * sheet.
 */
package com.example.administrator.zhengxinguoxue.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.BannerWebActivity;
import com.example.administrator.zhengxinguoxue.activity.BookTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.ImageTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.MainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.MediaTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.SearchActivity;
import com.example.administrator.zhengxinguoxue.activity.UserGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import localserver.MediaApi;
import localserver.StubServer;

/** The home tab of MainActivity: categories (two pages), banner, recommended list, entries, share. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so that next can pause and resume the same activity; main is replaced by a fresh
     * activity in the expired-session test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Sign-in must come before the activity is built, because the home tab starts its requests
        // during setup.
        TestServer.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewPager pager = main.findViewById(R.id.vp_main_list);
        ViewGroup banner = main.findViewById(R.id.banner);
        // The condition covers three independent loads: the pager has both category pages, the
        // banner's first child (the slide container) holds two slides, and the recommended list
        // has an adapter.
        TestServer.idleUntil(() -> pager.getChildCount() == 2 && ((ViewGroup) banner.getChildAt(0)).getChildCount() == 2
                && ((ListView) main.findViewById(R.id.lv_main_list)).getAdapter() != null);
    }

    private Intent next(Class<?> screen) {
        // A click may post its startActivity to the main looper, so the looper is idled first;
        // getNextStartedActivity also consumes the intent, so each started screen is checked
        // exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Leaves the activity resumed again, so the next tap in the chain is made on a live
        // screen.
        controller.pause().resume(); // the user comes back from the screen
        return i;
    }

    @Test
    public void showsAndOpensCategoriesBannerAndList() {
        assertEquals("正心國學", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
        // 14 categories: twelve on the first page, the other two on the second
        ViewPager pager = main.findViewById(R.id.vp_main_list);
        AdapterView<?> first = (AdapterView<?>) pager.getChildAt(0);
        AdapterView<?> second = (AdapterView<?>) pager.getChildAt(1);
        assertEquals(12, first.getAdapter().getCount());
        assertEquals(2, second.getAdapter().getCount());
        // Position 1 on the second page is the 14th category overall (12 on page one, then index 0
        // and 1 here).
        second.performItemClick(null, 1, 1);
        Intent list = next(MainDataListActivity.class);
        assertEquals("古文观止", list.getStringExtra("title"));
        // getIntExtra falls back to 0, so a missing or String-typed typeId fails this check
        // instead of passing by accident.
        assertEquals(24, list.getIntExtra("typeId", 0));
        first.performItemClick(null, 0, 0);
        assertEquals(11, next(MainDataListActivity.class).getIntExtra("typeId", 0));

        ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        slides.getChildAt(0).performClick();
        // The first slide opens the web screen with its page address, and the second opens the
        // audio player with the slide's id 101.
        assertEquals("https://api.service.example/news.html?id=1", next(BannerWebActivity.class).getStringExtra("webUrl"));
        slides.getChildAt(1).performClick();
        assertEquals(101, next(NewMediaPlayActivity.class).getIntExtra("typeId", 0));

        ListView rows = main.findViewById(R.id.lv_main_list);
        assertEquals(3, rows.getAdapter().getCount());
        // The expected count is taken from the server's comment records with npid 101, so the
        // "评论N" label is checked against the seed data rather than a fixed number.
        long comments = MediaApi.of(TestServer.start()).comments.stream().filter(c -> c.get("npid").getAsInt() == 101).count();
        // getView with a null convertView inflates row 0 on its own, so its label can be read
        // without laying out the list.
        TextView evaluate = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_evaluate);
        assertEquals("评论" + comments, evaluate.getText().toString());
        // The same list routes by item kind: row 0 starts the audio player with its title and npc1
        // 11, and row 1 starts the video player with id 201.
        rows.performItemClick(null, 0, 0);
        Intent audio = next(NewMediaPlayActivity.class);
        assertEquals("弟子规 第1讲", audio.getStringExtra("title"));
        assertEquals(11, audio.getIntExtra("npc1", 0));
        rows.performItemClick(null, 1, 1);
        assertEquals(201, next(NewVideoPlayActivity.class).getIntExtra("typeId", 0));
    }

    @Test
    public void anExpiredSessionSignsInAgainAndReloads() {
        // The old session is kept so the test can prove that a different one was issued.
        String old = Constant.session;
        TestServer.start().users.expireSessions();
        // A fresh activity is built so that its first requests hit the expired session.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView rows = main.findViewById(R.id.lv_main_list);
        // Three rows only appear if the load was retried after signing in again.
        TestServer.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertNotEquals(old, Constant.session);
    }

    /** Answers that come after the user has left are dropped. */
    @Test
    public void answersAfterLeavingAreDropped() throws Exception {
        // Port 0 lets the operating system choose a free port for the stub.
        StubServer slow = StubServer.start(0);
        CountDownLatch left = new CountDownLatch(1);
        // The handler blocks on the latch, so the category answer can only go out after the
        // activity has been destroyed.
        slow.route("/client/GeneralCate/getTopCate", r -> {
            left.await();
            return StubServer.ok(List.of(Map.of("npcid", 11, "npc_name", "经部")));
        });
        // The stub's address is set before the activity is built, so the new activity's requests
        // go to the stub.
        System.setProperty("zhengxin.server", slow.url());
        ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class).setup();
        // The full teardown happens before the latch is released, so the answer arrives with no
        // live screen to receive it.
        leaving.pause().stop().destroy();
        left.countDown();
        // The test passes when the late answer is handled on the destroyed activity without
        // throwing.
        TestServer.idleUntilAnswered();
        slow.stop();
    }

    @Test
    public void entriesSearchAndShare() {
        main.findViewById(R.id.btn_mbook).performClick();
        assertEquals("电子书", next(BookTypeActivity.class).getStringExtra("title"));
        // After coming back from the book screen, the arc_layout area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.arc_layout).getVisibility());
        main.findViewById(R.id.btn_music).performClick();
        assertEquals("音频", next(MediaTypeActivity.class).getStringExtra("title"));
        main.findViewById(R.id.btn_image).performClick();
        next(ImageTypeActivity.class);
        main.findViewById(R.id.btn_user).performClick();
        next(UserGuideActivity.class);
        main.findViewById(R.id.rl_search).performClick();
        // Tapping the search row with an empty box passes no text extra, so the getter returns
        // null.
        assertEquals(null, next(SearchActivity.class).getStringExtra("text"));

        EditText text = main.findViewById(R.id.et_search);
        text.setText("论语");
        main.findViewById(R.id.tv_search).performClick();
        assertEquals("论语", next(SearchActivity.class).getStringExtra("text"));
        // Submitting a search clears the box.
        assertEquals("", text.getText().toString());

        main.findViewById(R.id.title_right_tv).performClick();
        // The share sheet is a PopupWindow, fetched through the application's shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.qqkongjian).performClick();
        // The qqkongjian item copies the link to the clipboard and shows "复制成功"; the link ends
        // with the app's package name parameter.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().endsWith("pkgname=com.example.administrator.zhengxinguoxue"));
    }
}
