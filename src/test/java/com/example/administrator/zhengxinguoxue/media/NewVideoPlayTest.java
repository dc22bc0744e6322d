/*
 * Drives the video lesson screen through Robolectric against the stub TestServer, checking episode
 * order, points awarded on each finished episode, controls tapped before the detail arrives, and
 * the comment dialog. The open helper builds the activity with title, typeId and npc1 extras and
 * stores its controller in the shared field. It returns only once the video name label has text,
 * which shows the detail has loaded. tearDown drains the main looper and then destroys the
 * controller unless the test already did. Tests get a session from TestServer.signIn and poll with
 * idleUntil until asynchronous answers have landed.
 */
package com.example.administrator.zhengxinguoxue.media;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.media;
import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.LectureNewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video lesson screen (JC player) and its comment dialog against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewVideoPlayTest {
    /**
     * Every test must set this, through open or directly, because tearDown reads it without a null
     * check.
     */
    private ActivityController<NewVideoPlayActivity> controller;

    /**
     * npid becomes the typeId extra, so it picks the lesson. Callers can read the views at once
     * because this waits until tv_video_name is filled.
     */
    NewVideoPlayActivity open(int npid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoPlayActivity.class)
                .putExtra("title", "三字经").putExtra("typeId", npid).putExtra("npc1", 12);
        controller = Robolectric.buildActivity(NewVideoPlayActivity.class, intent).setup();
        NewVideoPlayActivity a = controller.get();
        TestServer.idleUntil(() -> text(a, R.id.tv_video_name).length() > 0);
        return a;
    }

    @After
    public void tearDown() {
        // Runs pending main-thread work first, so posted callbacks finish before the activity is
        // torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // playsThroughTheListAndAddsPointsOnEachEnd destroys the controller itself, and this check
        // keeps it from being destroyed a second time.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    @Test
    public void playsThroughTheListAndAddsPointsOnEachEnd() {
        // The returned user is the server's live record, so its upoint rises as the screen reports
        // finished episodes, and the later waits read it directly.
        JsonObject user = TestServer.signIn();
        int points = user.get("upoint").getAsInt();
        // Snapshot of the timer threads alive before the screen opens, compared at the end to show
        // that those the screen started have stopped.
        Set<Thread> timers = TestServer.timerThreads();
        NewVideoPlayActivity a = open(201);
        assertEquals("三字经", a.titleTV.getText().toString());
        JCVideoPlayerStandard player = a.findViewById(R.id.videoplayer);
        assertTrue(player.url.endsWith("/media/files/201.mp4"));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_video_list)).getAdapter().getCount());
        // Opening lesson 201 records it under videoNpid in playHistory.
        assertEquals(201, a.getSharedPreferences("playHistory", 0).getInt("videoNpid", 0));

        // The mode button opens a popup, and its btn_photo entry selects the mode whose label is
        // checked next.
        tap(a.findViewById(R.id.btn_change_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        assertEquals("全部循环", text(a, R.id.btn_change_type));
        // The screen picks up this state itself. The waits below show it moves from episode 1 to 2
        // and adds one point, e.g. 10 becomes 11.
        player.currentState = JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
        TestServer.idleUntil(() -> text(a, R.id.tv_video_name).equals("三字经 第2集"));
        TestServer.idleUntil(() -> user.get("upoint").getAsInt() == points + 1);
        assertTrue(player.url.endsWith("/media/files/202.mp4"));

        tap(a.findViewById(R.id.tv_choose_number));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView numbers = pop.findViewById(R.id.lv_number);
        assertEquals(3, numbers.getAdapter().getCount());
        // Position 2 is zero-based, so it is the third episode.
        numbers.performItemClick(null, 2, 2);
        TestServer.idleUntil(() -> text(a, R.id.tv_video_name).equals("三字经 第3集"));
        // Finishing the last of three episodes in this mode wraps round to episode 1, and the
        // points reach points + 2.
        player.currentState = JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
        TestServer.idleUntil(() -> user.get("upoint").getAsInt() == points + 2
                && text(a, R.id.tv_video_name).equals("三字经 第1集"));
        // the screen's polls end with it
        controller.destroy();
        // Passes only when every timer thread alive now was already in the snapshot.
        TestServer.idleUntil(() -> timers.containsAll(TestServer.timerThreads()));
    }

    /** Before the detail has come, download, collect, share and the episode list do nothing. */
    @Test
    public void controlsWaitForTheDetail() {
        // With the server offline the detail never arrives, so the taps below reach screens that
        // have no detail.
        TestServer.offline();
        Intent intent = new Intent().putExtra("title", "三字经").putExtra("typeId", 201);
        controller = Robolectric.buildActivity(NewVideoPlayActivity.class, intent).setup();
        // LectureNewVideoPlayActivity gets the same intent and the same four taps.
        ActivityController<LectureNewVideoPlayActivity> lecture = Robolectric.buildActivity(LectureNewVideoPlayActivity.class, intent).setup();
        TestServer.idleUntilAnswered();
        for (Activity a : new Activity[]{controller.get(), lecture.get()}) {
            for (int id : new int[]{R.id.iv_download, R.id.iv_collection, R.id.title_right_tv, R.id.tv_choose_number}) {
                tap(a.findViewById(id));
            }
        }
        TestServer.idleUntilAnswered();
        // No popup, such as the episode chooser, may have opened from either screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // This controller is not the shared field, so tearDown would not destroy it.
        lecture.destroy();
    }

    @Test
    public void commentsStartEmptyAndShowTheAddedOne() {
        TestServer.signIn();
        NewVideoPlayActivity a = open(203);
        tap(a.findViewById(R.id.tv_evaluate));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // With no comments yet, the refresh list is hidden and tv_view shows the empty message.
        assertEquals(View.GONE, d.findViewById(R.id.srl_view).getVisibility());
        assertEquals("暂无评论", ((android.widget.TextView) d.findViewById(R.id.tv_view)).getText().toString());
        ((EditText) d.findViewById(R.id.et_evaluate)).setText("讲得透彻");
        d.findViewById(R.id.bt_send).performClick();
        TestServer.idleUntil(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the dialog reloads. The list becomes visible and its title counts one
        // comment.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.srl_view).getVisibility() == View.VISIBLE);
        assertEquals("1条评论", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The server stored the typed text as its newest comment.
        assertEquals("讲得透彻", media().comments.get(media().comments.size() - 1).get("content").getAsString());
    }
}
