/*
 * Robolectric tests that open the local image and video player screens with the extras a caller
 * would send, then check the title and the file each screen loads. The picture helper writes a
 * real image under the emulated external storage so that an image screen has a file to decode. The
 * start helper turns name/value pairs into an Intent and runs the activity through setup. The
 * title helper reads the shared title text view.
 */
package com.example.administrator.zhengxinguoxue.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.LocalHasVideoActivity;
import com.example.administrator.zhengxinguoxue.activity.NewPlayLocalImageActivity;
import com.example.administrator.zhengxinguoxue.activity.PlayLocalImageAcivity;
import com.example.administrator.zhengxinguoxue.activity.PlayLocalVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import cn.jzvd.JzvdStd;

/** The local players show the downloaded file their extras name. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayersTest {

    /** Writes a small PNG under external storage, e.g. "ZXDownload/7.jpg". */
    static File picture(String path) throws Exception {
        // The path is relative to external storage, so "ZXDownload/7.jpg" becomes
        // <storage>/ZXDownload/7.jpg, which is where the image test expects the screen to look.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs returns false when the folder already exists, so its result is ignored and a
        // second call for the same folder does no harm.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The 4x4 bitmap is written as PNG bytes even though the name ends in .jpg. The tests
            // only check that some drawable appears, so the pixel content does not matter.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Extras alternate name and value, so their count must be even. An odd count makes extras[k +
     * 1] run past the end of the array. Every value is put as a String extra.
     */
    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        // setup drives the activity through create, start and resume, so its views exist and are
        // filled when get returns it.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void cachedPictureShowsItsDownloadedFile() throws Exception {
        // The picture is written before the screen starts, so the file is already there when the
        // activity looks for typeId 7.
        picture("ZXDownload/7.jpg");
        Activity a = start(NewPlayLocalImageActivity.class, "title", "兰亭集序", "icon", "http://x/7.jpg",
                "typeId", "7", "nName", "np", "desc", "兰亭集序");
        assertEquals("兰亭集序", title(a));
        // A BitmapDrawable shows that the image view was given a decoded bitmap from the file
        // written above.
        assertTrue(((ImageView) a.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void legacyPictureScreenShowsItsFile() throws Exception {
        picture("zhengxinDownload/9.jpg");
        // np_id is put as an int extra here, which start cannot do because it passes only strings,
        // so this test builds its Intent by hand.
        Intent i = new Intent().putExtra("np_id", 9).putExtra("np_name", "心经");
        Activity a = Robolectric.buildActivity(PlayLocalImageAcivity.class, i).setup().get();
        assertEquals("心经", title(a));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void legacyVideoScreensPlayTheirFolders() {
        String ext = Environment.getExternalStorageDirectory().toString();
        Activity np = start(PlayLocalVideoActivity.class, "type", "np", "id", "3", "name", "弟子规");
        JzvdStd player = np.findViewById(R.id.videoplayer);
        // For type "np" with id 3, the expected player URL is <storage>/zhengxinDownload/3.mp4.
        assertEquals(ext + "/zhengxinDownload/3.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("弟子规", title(np));
        Intent i = new Intent().putExtra("type", "sp").putExtra("id", "4").putExtra("name", "讲堂");
        // The controller is kept, not only the activity, so that destroy can be called at the end.
        ActivityController<LocalHasVideoActivity> sp = Robolectric.buildActivity(LocalHasVideoActivity.class, i).setup();
        player = sp.get().findViewById(R.id.videoplayer);
        // Type "sp" with id 4 points into a different folder: <storage>/zhengxinSPDownload/4.mp4.
        assertEquals(ext + "/zhengxinSPDownload/4.mp4", player.jzDataSource.getCurrentUrl());
        sp.destroy(); // stops its timers
    }
}
