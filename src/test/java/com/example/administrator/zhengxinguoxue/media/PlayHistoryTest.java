/*
 * Checks that the play history screen shows the audio just opened through NewMediaPlayTest.open,
 * keeps the video row hidden, and reopens the audio with the same typeId and title. Cleanup is
 * borrowed from NewMediaPlayTest because the audio screen is opened through that class's helper.
 */
package com.example.administrator.zhengxinguoxue.media;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.PlayHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The play history shows the last audio played and opens it again; no video played yet. */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    @After
    public void tearDown() {
        // A new NewMediaPlayTest instance is created only to call its tearDown.
        new NewMediaPlayTest().tearDown();
    }

    @Test
    public void showsTheLastAudioAndReopensIt() {
        TestServer.signIn();
        // Playing lecture 102 is what puts it into the history read below.
        NewMediaPlayTest.open(102);
        PlayHistoryActivity a = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
        // No video has been played here, so the video row stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_video).getVisibility());
        assertEquals("弟子规 第2讲", text(a, R.id.iv_media_title));
        tap(a.findViewById(R.id.ll_media));
        // Tapping the audio row starts NewMediaPlayActivity, and its extras must carry 102 and the
        // same title so that lecture plays again.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMediaPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("typeId", 0));
        assertEquals("弟子规 第2讲", started.getStringExtra("title"));
    }
}
