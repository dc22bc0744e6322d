/*
 * Checks the local-cache screen and the local players against files created under Robolectric's
 * external storage and lists stored through ListDataSave. file() creates an empty file with its
 * folders, and store() writes a list under a file name and key. bean() makes a CacheBean whose
 * title and author follow from one id. The tests check four things: the screen lists an entry only
 * when the file of its own kind and id exists, and batch delete removes the files and the stored
 * list. They also check that the audio player shows its extras and pauses, and that the video
 * player takes its url from its kind's folder.
 */
package com.example.administrator.zhengxinguoxue.collect;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.NewLocalCacheActivity;
import com.example.administrator.zhengxinguoxue.activity.NewPlayLocalMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewPlayLocalVideoActivity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** 本地缓存: the stored download lists against the files on external storage, and the local players. */
@RunWith(RobolectricTestRunner.class)
public class LocalCacheTest {
    static String ext() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static File file(String path) throws Exception {
        File f = new File(ext(), path);
        f.getParentFile().mkdirs();
        // createNewFile leaves an existing file as it is. The files stay empty, since only their
        // presence is checked.
        f.createNewFile();
        return f;
    }

    /** Stores the list as the download screens do: newest first, under file name and key. */
    static void store(String name, String key, CacheBean... beans) {
        new ListDataSave(RuntimeEnvironment.getApplication(), name).setDataList(key, Arrays.asList(beans));
    }

    static CacheBean bean(String id, String kind, String book) {
        // For id 5 this gives title 第5讲 and author 作者5. The kind is np or sp, and the book is the
        // HTML the player shows.
        return new CacheBean("", "第" + id + "讲", "作者" + id, kind, "2018-03-26", id, book);
    }

    @Test
    public void listsWhatIsOnDiskAndOpensItsPlayer() throws Exception {
        file("ZXDownload/5.mp3");
        file("ZXSPDownload/6.mp3");
        file("ZXSPDownload/5.mp3"); // another kind's 5: not this entry's file
        // Three entries, two rows. Entry 5 (np) has ZXDownload/5.mp3 and entry 6 (sp) has
        // ZXSPDownload/6.mp3. Entry 8 has no file and is left out.
        store("cacheMP3", "mp3", bean("5", "np", "<p>弟子规</p>"), bean("6", "sp", ""), bean("8", "np", ""));
        NewLocalCacheActivity a = Robolectric.buildActivity(NewLocalCacheActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is entry 5, so the audio player gets its id, kind and book as string extras.
        list.performItemClick(null, 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPlayLocalMediaPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("typeId"));
        assertEquals("np", i.getStringExtra("nName"));
        assertEquals("<p>弟子规</p>", i.getStringExtra("book"));
    }

    @Test
    public void choosingAllAndDeletingRemovesFilesAndTheStoredList() throws Exception {
        File np = file("ZXDownload/11.mp4");
        File sp = file("ZXSPDownload/12.mp4");
        store("cacheMP4", "mp4", bean("11", "np", ""), bean("12", "sp", ""));
        NewLocalCacheActivity a = Robolectric.buildActivity(NewLocalCacheActivity.class).setup().get();
        // The mp4 list shows on the video tab, so the test switches to it first.
        tap(a.findViewById(R.id.rl_video));
        ListView list = a.findViewById(R.id.lv_list);
        ListView checks = a.findViewById(R.id.lv_list_check);
        assertEquals(2, list.getAdapter().getCount());
        TextView right = a.findViewById(R.id.title_right_tv);
        tap(right);
        assertEquals("删除", right.getText().toString());
        assertEquals(View.VISIBLE, checks.getVisibility());
        for (int p = 0; p < 2; p++) {
            // Clicks on the separate check list toggle each box; both boxes must read checked
            // afterwards.
            checks.performItemClick(null, p, p);
            assertTrue(((CheckBox) checks.getAdapter().getView(p, null, checks).findViewById(R.id.cb_check)).isChecked());
        }
        // The second tap deletes the checked rows and puts back the 批量删除 label. Afterwards both
        // kinds' files, the shown rows and the stored mp4 list must be gone.
        tap(right);
        assertEquals("批量删除", right.getText().toString());
        assertFalse(np.exists() || sp.exists());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new ListDataSave(a, "cacheMP4").getDataList("mp4").isEmpty());
    }

    @Test
    public void localAudioPlaysItsFileAndPauses() throws Exception {
        // ShadowMediaPlayer plays only a data source it has media info for. This registers 60
        // seconds of media with no preparation delay at the exact path the player must open.
        String path = "file:///" + ext() + "/ZXSPDownload/6.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent i = new Intent().putExtra("title", "讲堂").putExtra("typeId", "6").putExtra("nName", "sp")
                .putExtra("book", "<p>弟子规</p>");
        ActivityController<NewPlayLocalMediaPlayActivity> c = Robolectric.buildActivity(NewPlayLocalMediaPlayActivity.class, i).setup();
        NewPlayLocalMediaPlayActivity a = c.get();
        assertEquals("讲堂", ((TextView) a.findViewById(R.id.tv_book_media)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_full_text)).getText().toString().contains("弟子规"));
        // The player is read from the activity's private mediaPlayer field.
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        // Whether it is playing is checked only after the main looper has run what setup posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        tap(a.findViewById(R.id.btn_start));
        assertFalse(player.isPlaying());
        c.destroy(); // stops its one-second ticks
    }

    @Test
    public void localVideoPlaysFromTheFolderOfItsKind() {
        Intent i = new Intent().putExtra("title", "弟子规").putExtra("desc", "入则孝").putExtra("typeId", "11").putExtra("nName", "np");
        NewPlayLocalVideoActivity a = Robolectric.buildActivity(NewPlayLocalVideoActivity.class, i).setup().get();
        JCVideoPlayerStandard player = a.findViewById(R.id.videoplayer);
        // For kind np and id 11, the url must point at 11.mp4 in ZXDownload. No file needs to
        // exist for this check.
        assertEquals("file:///" + ext() + "/ZXDownload/11.mp4", player.url);
        assertEquals("入则孝", ((TextView) a.findViewById(R.id.tv_video_desc)).getText().toString());
    }
}
