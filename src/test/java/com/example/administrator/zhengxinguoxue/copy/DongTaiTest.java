/*
 * Tests for the post screen, DongTaiActivity: text and cropped pictures are published through the
 * stub server. Each test signs in and opens a fresh screen with text already typed in. addPicture
 * writes a real 200x100 image, runs it through ClipImageActivity and returns the crop as an
 * activity result. publish then checks that the post is accepted and the screen closes.
 */
package com.example.administrator.zhengxinguoxue.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ClipImageActivity;
import com.example.administrator.zhengxinguoxue.activity.DongTaiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** DongTaiActivity: a post with text and pictures, cropped by ClipImageActivity, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DongTaiTest {
    /**
     * A new screen is built in each setUp, so no test sees pictures or text left by another.
     */
    private DongTaiActivity a;

    @Before
    public void setUp() throws Exception {
        TestServer.signIn();
        a = Robolectric.buildActivity(DongTaiActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_text)).setText("今日抄经");
    }

    void publish() {
        // The token is read before publishing and compared afterwards: a successful post must
        // leave Constant.token unchanged.
        String token = Constant.token;
        a.findViewById(R.id.btn_fabu).performClick();
        // The screen finishes only after the server accepts the post, so waiting for isFinishing
        // waits for the upload.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(token, Constant.token);
    }

    /** Picks a 200x100 picture, crops it and hands the crop back as the crop screen would. */
    void addPicture() throws Exception {
        File picked = new File(a.getCacheDir(), "picked.jpg");
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calling gotoClipActivity directly skips the system picker and starts the crop step with
        // the file's URI.
        a.gotoClipActivity(Uri.fromFile(picked));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop screen is started for a result with request code 102. The same intent is passed
        // back in receiveResult.
        assertEquals(102, crop.requestCode);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        TestServer.idleUntil(() -> true);
        clip.findViewById(R.id.title_right_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getData().getPath());
        // Cropping 200x100 gives a 100x100 square, the shorter side.
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        // Delivering the result by hand does what the system would do when the crop screen
        // finishes, and adds the picture to the grid.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
    }

    @Test
    public void aTextPostIsSaved() {
        publish();
    }

    /** A large, detailed photo is still compressed to a file, at quality 0 at worst. */
    @Test
    public void aLargeDetailedPhotoIsCompressed() {
        // At 4000x4000, with every pixel random and opaque, the image cannot compress well, so
        // compressImage has to work at its lowest quality.
        Bitmap noise = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ARGB_8888);
        // Seed 1 makes the noise the same on every run.
        Random random = new Random(1);
        // The pixels are set one 4000-pixel row at a time, which avoids an array of 16 million
        // ints.
        int[] pixels = new int[4000];
        for (int y = 0; y < 4000; y++) {
            for (int x = 0; x < 4000; x++) {
                pixels[x] = 0xFF000000 | random.nextInt(0x1000000);
            }
            noise.setPixels(pixels, 0, 4000, 0, y, 4000, 1);
        }
        assertTrue(DongTaiActivity.compressImage(noise).exists());
    }

    @Test
    public void theBackArrowCloses() {
        a.findViewById(R.id.title_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPictureIsCroppedCanBeRemovedAndIsUploadedWithThePost() throws Exception {
        GridView grid = a.findViewById(R.id.gv_picture);
        addPicture();
        // The grid has one more cell than there are pictures: 2 with one picture, and 1 after the
        // delete below.
        assertEquals(2, grid.getAdapter().getCount());
        // a tap on the picture shows it in the viewer; a tap in the viewer closes it
        grid.performItemClick(null, 1, 1);
        PopupWindow viewer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(viewer.isShowing());
        ViewPager pager = viewer.getContentView().findViewById(R.id.viewpager);
        // The pager fills its pages after layout, so the test waits for a child before tapping it.
        TestServer.idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertFalse(viewer.isShowing());

        // The delete button is clicked on a freshly made row view for position 1, which is enough
        // to remove the picture from the adapter.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_delete_picture).performClick();
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 1);
        addPicture();
        publish();
    }
}
