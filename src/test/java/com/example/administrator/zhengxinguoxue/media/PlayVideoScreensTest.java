/*
 * Opens the three ExoPlayer video screens with a url and a title, and reads each screen's private
 * exoPlayerManager by reflection to see where playback starts. PlayVideoActivity also saves the
 * video id and time in the zy preferences and has result code 2888 once destroyed.
 */
package com.example.administrator.zhengxinguoxue.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.HistoryPlayVideoActivity;
import com.example.administrator.zhengxinguoxue.activity.PlayShareActivity;
import com.example.administrator.zhengxinguoxue.activity.PlayVideoActivity;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The three ExoPlayer video screens start their player on the url and position they are given. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoScreensTest {
    /**
     * A local address on the stub server's file path, passed to every screen as the url extra.
     */
    static final String URL = "http://127.0.0.1/media/files/201.mp4";

    static ManualPlayer player(Activity a) {
        // Reads the field by its name, so renaming exoPlayerManager in the activities breaks these
        // tests.
        return ReflectionHelpers.getField(a, "exoPlayerManager");
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", URL).putExtra("title", "三字经 第1集");
    }

    @Test
    public void playVideoResumesAtPlayTimeAndKeepsItsPlace() {
        TestServer.signIn();
        // The L suffix makes playTime a long extra, and the player must start at that value.
        Intent i = intent(PlayVideoActivity.class).putExtra("npid", 201).putExtra("playTime", 5000L).putExtra("type", "np");
        ActivityController<PlayVideoActivity> c = Robolectric.buildActivity(PlayVideoActivity.class, i).setup();
        assertEquals(5000L, player(c.get()).getCurrentPosition());
        SharedPreferences zy = c.get().getSharedPreferences("zy", 0);
        // Waits until the screen has saved 201 under videoNpid, then checks that the saved time
        // equals the start position.
        TestServer.idleUntil(() -> zy.getInt("videoNpid", 0) == 201);
        assertEquals(5000L, zy.getLong("videoPlayTime", 0));
        c.destroy();
        // The result code is read after destroy, by which point the screen has set 2888.
        assertEquals(2888, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void historyStartsAtItsPositionAndShareAtTheStart() {
        Intent h = intent(HistoryPlayVideoActivity.class).putExtra("npid", 201).putExtra("playPosition", 7000L);
        Activity history = Robolectric.buildActivity(HistoryPlayVideoActivity.class, h).setup().get();
        // The history screen starts at its playPosition extra, 7000 here, while PlayShareActivity
        // is given no position and starts at 0.
        assertEquals(7000L, player(history).getCurrentPosition());
        Activity share = Robolectric.buildActivity(PlayShareActivity.class, intent(PlayShareActivity.class)).setup().get();
        assertEquals(0L, player(share).getCurrentPosition());
    }
}
