/*
 * Runs the audio lesson screen under Robolectric against the stub server. The static helpers
 * lesson, start and open build the screen for one lesson id and wait for its title, and the other
 * tests in this package reuse them, along with text, media and chooseMode. The shared static
 * controller lets tearDown destroy whichever screen was started last. Tests drive the screen by
 * taps, by reading private fields such as mediaPlayer through reflection, and by firing the shadow
 * player's completion listener. They then check the stub server's records, toasts and views.
 */
package com.example.administrator.zhengxinguoxue.media;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.lecture.LecturePlayersTest;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import localserver.MediaApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The audio lesson screen (and its comment dialog) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewMediaPlayTest {
    /**
     * Set by start and read by tearDown and the download test; it holds only the most recently
     * started screen.
     */
    private static ActivityController<NewMediaPlayActivity> controller;

    /** The screen's intent for one lesson, whose voices play 60 s. */
    static Intent lesson(int npid) {
        // Each voice URL is registered with ShadowMediaPlayer as 60000 ms long with no preparation
        // delay, so players given these URLs can prepare and play.
        String base = TestServer.start().url() + "/media/files/";
        for (int i : new int[]{101, 102, 103, 104, 105, 106, 301, 302}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return new Intent(RuntimeEnvironment.getApplication(), NewMediaPlayActivity.class)
                .putExtra("title", "弟子规").putExtra("typeId", npid).putExtra("isShow", 1);
    }

    static NewMediaPlayActivity start(int npid) {
        controller = Robolectric.buildActivity(NewMediaPlayActivity.class, lesson(npid)).setup();
        return controller.get();
    }

    /** Stops the screen's one-second ticks. */
    @After
    public void tearDown() {
        // A screen that a test already destroyed, as the download test does, is left alone.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    static NewMediaPlayActivity open(int npid) {
        NewMediaPlayActivity a = start(npid);
        // The lesson title fills in only after the server answers, so a non-empty title marks the
        // screen as loaded.
        TestServer.idleUntil(() -> text(a, R.id.tv_book_media).length() > 0);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Callers read comments, gifts, items and collections of the running stub through this.
     */
    static MediaApi media() {
        return MediaApi.of(TestServer.start());
    }

    @Test
    public void loadsPlaysSwitchesScriptAndRecordsHistory() {
        TestServer.signIn();
        NewMediaPlayActivity a = open(101);
        assertEquals("弟子规 第1讲", text(a, R.id.tv_book_media));
        assertTrue(text(a, R.id.tv_evaluate).startsWith("评论"));
        assertEquals(5, ((android.widget.GridView) a.findViewById(R.id.gv_video_list)).getAdapter().getCount());
        // The player is private, so it is read by reflection; playback starts without a tap once
        // the lesson loads.
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        TestServer.idleUntil(player::isPlaying);
        // Playing stores lesson 101 under mediaNpid in the playHistory preferences.
        assertEquals(101, a.getSharedPreferences("playHistory", 0).getInt("mediaNpid", 0));

        // The button toggles the script between simplified and traditional characters; its label
        // names the form that the next tap switches to.
        tap(a.findViewById(R.id.tv_jane_traditional));
        assertEquals("简体", text(a, R.id.tv_jane_traditional));
        assertTrue(text(a, R.id.tv_full_text).contains("弟子規 聖人訓"));
        tap(a.findViewById(R.id.tv_jane_traditional));
        assertTrue(text(a, R.id.tv_full_text).contains("弟子规 圣人训"));

        // The share popup's qqkongjian entry copies the lesson's read link, with npid 101, to the
        // clipboard.
        tap(a.findViewById(R.id.title_right_tv));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qqkongjian).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://zxapi.example/read.html?npid=101", clip.getText().toString());

        tap(a.findViewById(R.id.btn_next_music));
        TestServer.idleUntil(() -> text(a, R.id.tv_book_media).equals("弟子规 第2讲"));
        tap(a.findViewById(R.id.btn_last_music));
        TestServer.idleUntil(() -> text(a, R.id.tv_book_media).equals("弟子规 第1讲"));
        // Previous from lesson 1 wraps round to lesson 6, the last in the category.
        tap(a.findViewById(R.id.btn_last_music));
        TestServer.idleUntil(() -> text(a, R.id.tv_book_media).equals("弟子规 第6讲"));
    }

    @Test
    public void callsAndThePlayButtonTouchOnlyALivePlayer() {
        TestServer.signIn();
        // the play mode, like the other controls, waits for the lesson
        LecturePlayersTest.callsAndResume(NewMediaPlayActivity.class, lesson(101), "弟子规 第1讲", R.id.btn_change_type);
    }

    @Test
    public void collectTogglesOnTheServer() {
        JsonObject user = TestServer.signIn();
        NewMediaPlayActivity a = open(103);
        // The starting state is read from the server rather than assumed, so the test holds
        // whether or not 103 was already collected.
        boolean before = media().collections.getOrDefault(user.get("uid").getAsInt(), List.of()).contains(103);
        tap(a.findViewById(R.id.iv_collection));
        TestServer.idleUntil(() -> media().collections.getOrDefault(user.get("uid").getAsInt(), List.of()).contains(103) != before);
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before ? "已取消收藏" : "收藏成功", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.iv_collection));
        // The second tap brings the server back to the starting state.
        TestServer.idleUntil(() -> media().collections.get(user.get("uid").getAsInt()).contains(103) == before);
        // its answer toasts; it must not reach the next test
        TestServer.idleUntilAnswered();
    }

    /**
     * Opens the play-mode popup and clicks the row at position mode; the row view is built from
     * the adapter, so mode is a position in list order.
     */
    public static void chooseMode(Activity a, int mode) {
        tap(a.findViewById(R.id.btn_change_type));
        ListView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_media_detail);
        modes.getAdapter().getView(mode, null, modes).findViewById(R.id.ll_parent).performClick();
    }

    @Test
    public void completionAddsPointsCachesAndFollowsTheLoopMode() {
        JsonObject user = TestServer.signIn();
        // Points come from the user object the stub returned at sign-in, and the wait below polls
        // that same object.
        int points = user.get("upoint").getAsInt();
        int plays = media().items.get(104).get("plays").getAsInt();
        NewMediaPlayActivity a = open(104);
        // the category list answers isCache before the track ends
        TestServer.idleUntil(() -> (int) ReflectionHelpers.getField(a, "isCache") == 1);
        // Mode 6 is single-track loop, as the button label confirms.
        chooseMode(a, 6);
        assertEquals("单曲循环", text(a, R.id.btn_change_type));
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        // Ending the track gives one point to the user and one play to item 104, and the same
        // player starts again.
        shadowOf(player).invokeCompletionListener();
        TestServer.idleUntil(() -> user.get("upoint").getAsInt() == points + 1);
        assertEquals(plays + 1, media().items.get(104).get("plays").getAsInt());
        assertTrue(player.isPlaying());
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // With isCache 1, the ended track is queued for download and recorded in the cacheMP3 list
        // under key mp3 with id 104.
        TestServer.idleUntil(() -> shadowOf(dm).getRequestCount() > 0);
        List<Map<String, String>> cached = new ListDataSave(a, "cacheMP3").getDataList("mp3");
        assertEquals("104", cached.get(0).get("id"));
        assertEquals("np", cached.get(0).get("aname"));

        // Mode 7 moves on to the next lesson when a track ends instead of repeating it.
        chooseMode(a, 7);
        int plays5 = media().items.get(105).get("plays").getAsInt();
        shadowOf(player).invokeCompletionListener();
        TestServer.idleUntil(() -> text(a, R.id.tv_book_media).equals("弟子规 第5讲"));
        // the ended player is released; the next one plays, is counted and goes on when it ends
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        MediaPlayer next = ReflectionHelpers.getField(a, "mediaPlayer");
        TestServer.idleUntil(next::isPlaying);
        shadowOf(next).invokeCompletionListener();
        TestServer.idleUntil(() -> media().items.get(105).get("plays").getAsInt() == plays5 + 1 && text(a, R.id.tv_book_media).equals("弟子规 第6讲"));
    }

    @Test
    public void downloadButtonQueuesTheVoiceAndRemembersIt() {
        TestServer.signIn();
        NewMediaPlayActivity a = open(105);
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // Requests are counted before the tap, since earlier ones may already be queued.
        int queued = shadowOf(dm).getRequestCount();
        tap(a.findViewById(R.id.iv_download));
        assertEquals("任务: 下载开始!", ShadowToast.getTextOfLatestToast());
        assertEquals(queued + 1, shadowOf(dm).getRequestCount());
        List<Map<String, String>> cached = new ListDataSave(a, "cacheMP3").getDataList("mp3");
        assertEquals("105", cached.get(0).get("id"));
        // each download's receiver goes when the screen does
        tap(a.findViewById(R.id.iv_download));
        // After two downloads are started and the screen is destroyed, no receiver may remain for
        // the download-complete broadcast.
        controller.destroy();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).isEmpty());
    }

    @Test
    public void unpaidItemsAreGated() {
        TestServer.signIn();
        NewMediaPlayActivity a = open(301);
        // Lesson 301 is unpaid, so the love-buy bar shows and collecting is refused with a toast.
        assertTrue(a.findViewById(R.id.ll_aixin).isShown());
        tap(a.findViewById(R.id.iv_collection));
        assertEquals("请先购买！", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.tv_aixingoumai));
        // The buy button starts the gift screen with the lesson's two titles as extras.
        Intent give = shadowOf(a).getNextStartedActivity();
        assertEquals("了凡四训 第1篇", give.getStringExtra("title"));
        assertEquals("立命之学", give.getStringExtra("SecondTitle"));
    }

    @Test
    public void commentsPageAndEmptyTextIsRefused() {
        TestServer.signIn();
        NewMediaPlayActivity a = open(101);
        tap(a.findViewById(R.id.tv_evaluate));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("10条评论", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        ((SmartRefreshLayout) d.findViewById(R.id.srl_view)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.idleUntil(() -> ((RecyclerView) d.findViewById(R.id.rv_evaluate)).getAdapter().getItemCount() == 12);
        assertFalse("no more to load", ((SmartRefreshLayout) d.findViewById(R.id.srl_view)).autoLoadMore());

        // The first visible row starts at 0 likes, and one tap raises it to 1 once the server
        // answers.
        TextView like = ((RecyclerView) d.findViewById(R.id.rv_evaluate)).getChildAt(0).findViewById(R.id.tv_evaluate_like);
        assertEquals("赞 0", like.getText().toString());
        like.performClick();
        TestServer.idleUntil(() -> like.getText().toString().equals("赞 1"));

        int stored = media().comments.size();
        // Sending with an empty box is refused before anything is stored: a toast shows and the
        // stored count stays the same.
        d.findViewById(R.id.bt_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, media().comments.size());
    }

    @Test
    public void addingACommentStoresItAndReloads() {
        TestServer.signIn();
        NewMediaPlayActivity a = open(106);
        tap(a.findViewById(R.id.tv_evaluate));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_evaluate)).setText("字字珠玑");
        d.findViewById(R.id.bt_send).performClick();
        TestServer.idleUntil(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the post the screen reloads its comments into commentsBean, and the new one comes
        // first.
        TestServer.idleUntil(() -> a.commentsBean.getData().size() > 0 && a.commentsBean.getData().get(0).getContent().equals("字字珠玑"));
        JsonObject last = media().comments.get(media().comments.size() - 1);
        // The stored comment carries the id of the lesson it was written on.
        assertEquals(106, last.get("npid").getAsInt());
    }
}
