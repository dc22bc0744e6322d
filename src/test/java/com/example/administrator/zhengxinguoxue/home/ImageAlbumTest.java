/*
 * Exercises the picture album screen and the two picture detail screens under Robolectric.
 * albums() builds ImageTypeActivity and waits for its grid, and openMenuOfSecondPicture taps grid
 * cell 0, builds ImageDetailAcivity from the started intent and opens its title-bar menu. The
 * tests cover the album header and counts, an empty category, collecting a picture and reading
 * that back from a fresh screen, the download destination, and a collected picture's title.
 */
package com.example.administrator.zhengxinguoxue.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ImageDetailAcivity;
import com.example.administrator.zhengxinguoxue.activity.ImageTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.NewImageDetailActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Albums: categories and their pictures, a picture's page and its collection, a collected picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageAlbumTest {

    @Before
    public void setUp() {
        // Each test signs in first, because collecting and downloading need a session.
        TestServer.signIn();
    }

    private static ImageTypeActivity albums() {
        ImageTypeActivity albums = Robolectric.buildActivity(ImageTypeActivity.class).setup().get();
        AdapterView<?> grid = albums.findViewById(R.id.lv_image_list);
        // The adapter being set means the album's pictures have arrived.
        TestServer.idleUntil(() -> grid.getAdapter() != null);
        return albums;
    }

    /** Opens the picture at grid cell 0 (the album's second picture) and its menu. */
    private static TextView openMenuOfSecondPicture(ImageTypeActivity albums) {
        ((AdapterView<?>) albums.findViewById(R.id.lv_image_list)).performItemClick(null, 0, 0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        // The album has 3 pictures ("共计3张") but the grid shows 2, so grid cell 0 carries position
        // 1, the second picture.
        assertEquals(1, open.getIntExtra("position", 0));
        ImageDetailAcivity picture = Robolectric.buildActivity(ImageDetailAcivity.class, open).setup().get();
        assertEquals("心经小楷", picture.titleTV.getText().toString());
        picture.findViewById(R.id.title_right_iv).performClick();
        // Idling lets the menu popup appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // The returned tv_collection label shows whether the picture is already collected.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_collection);
    }

    @Test
    public void albumShowsItsPicturesAndAnEmptyOneSaysSo() {
        ImageTypeActivity albums = albums();
        assertEquals("兰亭序", ((TextView) albums.findViewById(R.id.tv_image_name)).getText().toString());
        assertEquals("书法  共计3张", ((TextView) albums.findViewById(R.id.tv_all_number)).getText().toString());
        assertEquals(2, ((AdapterView<?>) albums.findViewById(R.id.lv_image_list)).getAdapter().getCount());
        ((AdapterView<?>) albums.findViewById(R.id.hor_listview)).performItemClick(null, 2, 2);
        TestServer.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // With no pictures, the first-item area is hidden and the toast "暂无数据" is shown.
        assertEquals(View.GONE, albums.findViewById(R.id.ll_first_item).getVisibility());
    }

    @Test
    public void collectingAPictureIsKeptByTheServer() {
        TextView label = openMenuOfSecondPicture(albums());
        assertEquals("收藏", label.getText().toString());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_home).performClick();
        // The menu closes only after the server has answered the collect request.
        TestServer.idleUntil(() -> !menu.isShowing());
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        // A new album screen and detail screen read the state again, so "已收藏" here shows the
        // server kept the collection.
        assertEquals("已收藏", openMenuOfSecondPicture(albums()).getText().toString());
    }

    @Test
    public void downloadingAPictureSavesItUnderZXDownload() {
        openMenuOfSecondPicture(albums());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_message).performClick();
        // The download goes through the system DownloadManager, whose first queued request is
        // inspected below.
        assertEquals("任务: 下载开始!", ShadowToast.getTextOfLatestToast());
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The expected path is the ZXDownload folder under external storage with the file name
        // 2.jpg.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ZXDownload/2.jpg").getPath(),
                shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath());
    }

    @Test
    public void collectedPictureShowsItsName() {
        // This screen takes the title and imagePath extras directly, so it needs no server round
        // trip to show its name.
        NewImageDetailActivity picture = Robolectric.buildActivity(NewImageDetailActivity.class, new Intent()
                .putExtra("title", "兰亭序").putExtra("imagePath", "https://api.service.example/uploads/tu/1.jpg")).setup().get();
        assertEquals("兰亭序", picture.titleTV.getText().toString());
    }
}
