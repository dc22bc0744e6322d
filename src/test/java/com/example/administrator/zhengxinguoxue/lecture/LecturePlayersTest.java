/*
 * Exercises the lecture, 功课 and 拜佛 audio players, the lecture video player and the teaching video
 * under Robolectric with a controllable media player. setUp signs in, keeps the session for direct
 * server checks and registers a 2 s duration for every track URL used, so looper time decides when
 * a track ends. open builds a player and waits for its first item's name, and most tests start
 * there. The tests then drive collecting, looping to the next track, phone-call pauses, the
 * delayed resume, the timed vow from creation to 回向, and cleanup when a screen is destroyed.
 */
package com.example.administrator.zhengxinguoxue.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.HomeWorkNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.HuiXiangActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureNewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewPlayTeachVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.PrayerNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.collect.LocalCacheTest;
import com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.stream.IntStream;

/** The lecture, 功课 and 拜佛 players, the timed vow with its dedication, the teaching video. */
@RunWith(RobolectricTestRunner.class)
public class LecturePlayersTest {
    /**
     * Stored per test so server state can be checked with the user's own session.
     */
    private String session;

    @Before
    public void setUp() {
        TestServer.signIn();
        session = com.example.administrator.zhengxinguoxue.Constant.session;
        // every track plays 2 s
        for (String t : new String[]{"sp/111", "sp/112", "gk/301", "gk/302", "gk/303", "bf/201", "bf/202", "bf/203"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.service.example/uploads/" + t + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> c, Intent i, String name) {
        ActivityController<T> screen = Robolectric.buildActivity(c, i).setup();
        // The video player shows its item name in tv_video_name, and the audio players show theirs
        // in tv_book_media.
        TextView shown = screen.get().findViewById(c == LectureNewVideoPlayActivity.class ? R.id.tv_video_name : R.id.tv_book_media);
        // Seeing the expected name means the item has loaded, so callers can act on a ready
        // screen.
        TestServer.idleUntil(() -> name.equals(shown.getText().toString()));
        return screen;
    }

    private static <T extends Activity> T start(Class<T> c, Intent i, String name) {
        return open(c, i, name).get();
    }

    /** The last view whose text holds the given text. */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(-1) throws, so a missing text fails the test rather than returning
        // null.
        return found.get(found.size() - 1);
    }

    @Test
    public void lectureAudioPlayerCollectsAndUncollects() throws Exception {
        Intent i = new Intent().putExtra("title", "法會").putExtra("typeId", 111);
        LectureNewMediaPlayActivity a = start(LectureNewMediaPlayActivity.class, i, "法會講記 上");
        // The same button toggles: the first tap collects 111 and the second removes it, and the
        // server list is checked after each tap.
        a.findViewById(R.id.iv_collection).performClick();
        TestServer.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.call("Collection/getspcoll", session).contains("\"spid\":111"));
        a.findViewById(R.id.iv_collection).performClick();
        TestServer.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestServer.call("Collection/getspcoll", session).contains("\"spid\":111"));
    }

    @Test
    public void lectureVideoPlayerShowsTheLectureAndItsEpisodes() {
        // Timer threads alive before the screen exists; any thread added later must be gone after
        // destroy.
        Set<Thread> timers = TestServer.timerThreads();
        Intent i = new Intent().putExtra("title", "法會").putExtra("typeId", 102);
        ActivityController<LectureNewVideoPlayActivity> screen = Robolectric.buildActivity(LectureNewVideoPlayActivity.class, i).setup();
        LectureNewVideoPlayActivity a = screen.get();
        TestServer.idleUntil(() -> "法會開示 第二講".equals(((TextView) a.findViewById(R.id.tv_video_name)).getText().toString()));
        assertEquals("法會的儀軌", ((TextView) a.findViewById(R.id.tv_video_desc)).getText().toString());
        TestServer.idleUntil(() -> ((android.widget.GridView) a.findViewById(R.id.gv_video_list)).getCount() == 2);
        // a download's receiver goes when the screen does
        a.findViewById(R.id.iv_download).performClick();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).isEmpty());
        // Destroying the screen must unregister that receiver, or it would outlive the activity.
        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).isEmpty());
        // and so does its completion poll
        TestServer.idleUntil(() -> timers.containsAll(TestServer.timerThreads()));
    }

    /** 全部循环, the default: the ended track's player is released and the next track plays. */
    private static void loopsOn(Class<? extends Activity> c, Intent i, String first, String next) {
        Activity a = start(c, i, first);
        // The private mediaPlayer field is read by reflection; this reference is kept because the
        // field is replaced when the next track starts.
        MediaPlayer ended = ReflectionHelpers.getField(a, "mediaPlayer");
        TestServer.idleUntil(ended::isPlaying);
        // 1500 ms into a 2000 ms track, the rest of the track plays out during the following wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView name = a.findViewById(R.id.tv_book_media);
        TestServer.idleUntil(() -> next.equals(name.getText().toString()));
        // END is the shadow state after release(), so the ended player was freed and not just
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        // Reads the field again to get the player made for the next track.
        MediaPlayer playing = ReflectionHelpers.getField(a, "mediaPlayer");
        TestServer.idleUntil(playing::isPlaying);
    }

    @Test
    public void wholeListLoopReleasesTheEndedPlayerAndPlaysTheNext() {
        // The 功课 and 拜佛 players take typeId as a String, and the lecture player takes an int.
        loopsOn(LectureNewMediaPlayActivity.class, new Intent().putExtra("title", "法會").putExtra("typeId", 111), "法會講記 上", "法會講記 下");
        loopsOn(HomeWorkNewMediaPlayActivity.class, new Intent().putExtra("title", "功課").putExtra("typeId", "301"), "早課", "晚課");
        loopsOn(PrayerNewMediaPlayActivity.class, new Intent().putExtra("title", "拜佛").putExtra("typeId", "201"), "禮佛八十八拜", "大悲懺");
    }

    /** An item without text hides the book; the next one, with text, shows it again. */
    @Test
    public void theBookShowsAgainForAnItemWithText() {
        Intent i = new Intent().putExtra("title", "法會").putExtra("typeId", 112);
        LectureNewMediaPlayActivity a = start(LectureNewMediaPlayActivity.class, i, "法會講記 下");
        // Item 112 has no text, so the book area is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_book).getVisibility());
        // Next from 112 ("下") goes back to 111 ("上"), which has text, so the book area must show
        // again.
        TestServer.tap(a.findViewById(R.id.btn_next_music));
        TestServer.idleUntil(() -> "法會講記 上".equals(((TextView) a.findViewById(R.id.tv_book_media)).getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_book).getVisibility());
    }

    /**
     * A call or a control's tap before the first track, or a call after the screen closed, touches
     * no player. Play, tapped while paused, starts the same player 2 s later without holding the
     * main thread, and the player of a closed screen not at all.
     */
    public static void callsAndResume(Class<? extends Activity> c, Intent i, String first, int... moreControls) {
        // With the server offline no item loads, so the call and every tap below happen before any
        // player exists.
        TestServer.offline();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(c, i).setup();
        // Ringing then idle models a call that starts and ends; ShadowTelephonyManager passes each
        // state to the registered listeners.
        ringOnce(screen.get());
        TestServer.idleUntilAnswered();
        int[] controls = {R.id.btn_start, R.id.btn_next_music, R.id.btn_last_music, R.id.tv_choose_number, R.id.tv_jane_traditional,
                R.id.tv_text_size_big, R.id.tv_text_size_middle, R.id.tv_text_size_small, R.id.title_right_tv};
        // The extra controls that a given player has are appended to the shared set.
        for (int id : IntStream.concat(IntStream.of(controls), IntStream.of(moreControls)).toArray()) {
            TestServer.tap(screen.get().findViewById(id));
        }
        // Even the title button opens no popup before the first item loads.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        screen.destroy();

        // The server comes back, and a new screen loads and plays the first track.
        TestServer.start();
        screen = Robolectric.buildActivity(c, i).setup();
        Activity a = screen.get();
        TextView name = a.findViewById(R.id.tv_book_media);
        TestServer.idleUntil(() -> first.equals(name.getText().toString()));
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        TestServer.idleUntil(player::isPlaying);
        View play = a.findViewById(R.id.btn_start);
        // The first tap pauses the player.
        TestServer.tap(play);
        assertFalse(player.isPlaying());
        // The second tap schedules the start 2 s later; a wall time under one second shows the tap
        // returns at once instead of waiting.
        long tapped = System.nanoTime();
        TestServer.tap(play);
        assertTrue(System.nanoTime() - tapped < 1_000_000_000L);
        // Advancing 2000 ms of looper time runs the delayed start on the same player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(player.isPlaying());
        // Pause and play again, then destroy before the 2 s delay ends; the pending start and a
        // call after destroy must not touch the released player.
        TestServer.tap(play);
        TestServer.tap(play);
        screen.pause().stop().destroy();
        ringOnce(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private static void ringOnce(Activity a) {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    @Test
    public void callsAndThePlayButtonTouchOnlyALivePlayer() {
        callsAndResume(LectureNewMediaPlayActivity.class, new Intent().putExtra("title", "法會").putExtra("typeId", 111), "法會講記 上");
        callsAndResume(HomeWorkNewMediaPlayActivity.class, new Intent().putExtra("title", "功課").putExtra("typeId", "301"), "早課");
        callsAndResume(PrayerNewMediaPlayActivity.class, new Intent().putExtra("title", "拜佛").putExtra("typeId", "201"), "禮佛八十八拜");
    }

    /** 功课 timed vow: the form creates it, a finished pass fulfils it, 回向 closes it with 5000. */
    @Test
    public void lessonVowIsCountedFulfilledAndDedicated() throws Exception {
        HomeWorkNewMediaPlayActivity a = start(HomeWorkNewMediaPlayActivity.class,
                new Intent().putExtra("title", "功課").putExtra("typeId", "301"), "早課");
        // The vow is created before the track ends, so the pass it counts is this one.
        createVow(a);
        // The server's status text shows a vow in progress.
        assertTrue(TestServer.call("spackage/chkspgzsc", session).contains("正在进行克期取证中"));

        // play to the last second: the next tick counts the pass and shows the completion dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        View root = done.getWindow().getDecorView();
        assertTrue(withText(root, "圆满完成诵经") != null);
        withText(root, "回向").performClick();
        // Tapping 回向 starts HuiXiangActivity with back_type "5".
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals("5", back.getStringExtra("back_type"));

        HuiXiangActivity h = Robolectric.buildActivity(HuiXiangActivity.class, back).setup().get();
        h.findViewById(R.id.tv_huixiang).performClick();
        // The screen finishes once the dedication has been sent, with result code 5000.
        TestServer.idleUntil(h::isFinishing);
        assertEquals(5000, shadowOf(h).getResultCode());
        // After the dedication, the server's status asks for a new vow.
        assertTrue(TestServer.call("spackage/chkspgzsc", session).contains("请申请克期取证"));
    }

    /** Fills the vow form with one day, which is one pass here, and sends it. */
    private static void createVow(Activity a) {
        // The popup and the toasts are recorded or reset first, so the waits below only match a
        // new form and a new toast.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShadowToast.reset();
        a.findViewById(R.id.tv_forensics).performClick();
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) form.getContentView().findViewById(R.id.et_day)).setText("1");
        form.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestServer.idleUntil(() -> "创建成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** In a counted mode, a pass of a track whose mp3 is already here still fulfils the vow. */
    @Test
    public void aPassOfADownloadedTrackStillFulfilsTheVow() throws Exception {
        fulfilsWithTheTrackDownloaded(HomeWorkNewMediaPlayActivity.class, "301", "早課");
        fulfilsWithTheTrackDownloaded(PrayerNewMediaPlayActivity.class, "201", "禮佛八十八拜");
    }

    private static void fulfilsWithTheTrackDownloaded(Class<? extends Activity> c, String id, String name) throws Exception {
        // The local copy's file URI is registered with the same 2 s duration, so the player can
        // play the downloaded mp3.
        File mp3 = LocalCacheTest.file("ZXSPDownload/" + id + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///" + mp3), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<? extends Activity> screen = open(c, new Intent().putExtra("title", "x").putExtra("typeId", id), name);
        Activity a = screen.get();
        createVow(a);
        // Mode 3 is a counted mode, as the next test's comment names it.
        NewMediaPlayTest.chooseMode(a, 3);
        // Recording the earlier dialog lets the wait spot the completion dialog as a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "圆满完成诵经") != null);
        // Destroying the screen stops this player before the second player class is tested.
        screen.destroy();
    }

    /** 3遍后关闭 and 单曲循环 play the lesson again when it ended between two ticks. */
    @Test
    public void aLessonThatEndedBetweenTicksPlaysAgain() {
        // Modes 3 and 6 are 3遍后关闭 and 单曲循环, per the comment above.
        for (int mode : new int[]{3, 6}) {
            ActivityController<HomeWorkNewMediaPlayActivity> screen = open(HomeWorkNewMediaPlayActivity.class,
                    new Intent().putExtra("title", "功課").putExtra("typeId", "301"), "早課");
            MediaPlayer player = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
            TestServer.idleUntil(player::isPlaying);
            NewMediaPlayTest.chooseMode(screen.get(), mode);
            // 2500 ms outruns the 2000 ms track, so it ends between two ticks; the same player
            // must be playing again afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            TestServer.idleUntil(player::isPlaying);
            screen.destroy();
        }
    }

    /** 拜佛: the teaching video opens with typeId 1 and is collected into the 拜佛 collection. */
    @Test
    public void prayerTeachingVideoIsCollected() throws Exception {
        PrayerNewMediaPlayActivity a = start(PrayerNewMediaPlayActivity.class,
                new Intent().putExtra("title", "拜佛").putExtra("typeId", "202"), "大悲懺");
        View teach = a.findViewById(R.id.rl_teach_video);
        // The teaching-video entry only becomes visible after the item has loaded.
        TestServer.idleUntil(() -> teach.getVisibility() == View.VISIBLE);
        teach.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The teaching video opens with the int typeId 1.
        assertEquals(1, i.getIntExtra("typeId", 0));
        NewPlayTeachVideoPlayActivity t = Robolectric.buildActivity(NewPlayTeachVideoPlayActivity.class, i).setup().get();
        TextView name = t.findViewById(R.id.tv_video_name);
        TestServer.idleUntil(() -> "拜佛教學".equals(name.getText().toString()));
        t.findViewById(R.id.iv_collection).performClick();
        TestServer.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting the teaching video adds spid 203 to the 拜佛 list.
        assertTrue(TestServer.call("WorshipV/baddhaList", session).contains("\"spid\":203"));
    }

    /** A dedication sent on an expired session signs in again and is sent, not dropped. */
    @Test
    public void dedicationOnAnExpiredSessionIsSentAfterSigningIn() {
        // Sessions expire before the screen is built, so the first send meets an expired session.
        TestServer.start().users.expireSessions();
        HuiXiangActivity h = Robolectric.buildActivity(HuiXiangActivity.class,
                new Intent().putExtra("back_type", "5").putExtra("back_data", "")).setup().get();
        h.findViewById(R.id.tv_huixiang).performClick();
        TestServer.idleUntil(h::isFinishing);
        // Result code 5000 appears only after the dedication was sent following the new sign-in.
        assertEquals(5000, shadowOf(h).getResultCode());
    }
}
