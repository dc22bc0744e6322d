/*
 * Opens PreViewActivity on a copy's preview picture and clears the copy. The test first builds
 * server state directly: it starts lection 3, uploads one character through nextcell, and asks
 * getcbg for the preview URL. It then checks that the picture loads and that clearing resets the
 * server index.
 */
package com.example.administrator.zhengxinguoxue.copy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.PreViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** PreViewActivity: a copy's preview image (lections/getcbg), and clearing the copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreViewTest {

    @Test
    public void showsThePreviewAndClearingStartsTheCopyOver() throws Exception {
        TestServer.signIn();
        CopyTest.post("startwlec", "lection_id", "3");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 40x40 bitmap, saved as JPEG at quality 40, stands in for one written character.
        // It is sent Base64-encoded as cpic.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 40, jpeg);
        CopyTest.post("nextcell", "lection_id", "3", "cpic", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT));
        // getcbg returns the preview picture's URL in data. The screen loads it from the urlPath
        // extra.
        String url = CopyTest.post("getcbg", "lection_id", "3").get("data").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewActivity.class)
                .putExtra("urlPath", url).putExtra("id", 3);
        PreViewActivity a = Robolectric.buildActivity(PreViewActivity.class, intent).setup().get();
        ImageView image = a.findViewById(R.id.iv_preview);
        // The image is loaded in the background, so the test waits for a drawable before clearing.
        TestServer.idleUntil(() -> image.getDrawable() != null);

        a.findViewById(R.id.title_right_tv).performClick();
        // The picture is hidden as soon as clear is tapped, before the server answers.
        assertEquals(View.GONE, image.getVisibility());
        TestServer.idleUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        // After 清空成功, the server reports index 0 for the copy.
        assertEquals(0, CopyTest.post("usercwlec").getAsJsonObject("data").get("ulection_index").getAsInt());
    }
}
