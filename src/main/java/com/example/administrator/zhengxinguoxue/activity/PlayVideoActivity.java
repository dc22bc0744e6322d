/*
 * Plays one video from the "url" extra with the video library's ManualPlayer, starting at the
 * "playTime" extra, and fills the player view's gesture overlays with brightness, volume and seek
 * feedback. initView reads npid and calls initMedia, which binds the views, builds the media
 * source and player, starts playback and schedules a once-per-second task. That task samples the
 * current position into endTime and into the "zy" shared preferences, along with the intent's
 * icon, title, time, url and npid. Lifecycle calls, configuration changes and back presses are
 * forwarded to the player. onDestroy stops the timer, destroys the player, releases
 * IMAudioManager, sets result 2888, posts a VideoEvent with endTime and runs updateTime or
 * updateTime2 depending on the "type" extra.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.event.VideoEvent;
import com.example.administrator.zhengxinguoxue.music.IMAudioManager;
import com.example.administrator.zhengxinguoxue.util.Data2Source;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PlayVideoActivity extends BaseActicvity {
    private ManualPlayer exoPlayerManager;
    private VideoPlayerView videoPlayerView;
    TextView exo_video_dialog_pro_text;
    private ImageView videoAudioImg;
    private ProgressBar videoAudioPro;
    private ImageView videoBrightnessImg;
    private ProgressBar videoBrightnessPro;
    private String url = "";
    private String mImageUrl;
    /**
     * Set from the "npid" extra, default 0; the timer task reads the extra again rather than this
     * field.
     */
    private int npid;
    WholeMediaSource wholeMediaSource;
    private Timer timer;
    /**
     * Last position read by the once-per-second task; onDestroy posts it in a VideoEvent, and it
     * stays 0 if no tick has run.
     */
    private long endTime;

    @Override
    protected void initView() {
        npid=getIntent().getIntExtra("npid",0);
        initMedia();
    }

    private void initMedia() {
        url = getIntent().getStringExtra("url");
        // Fixed preview image address, loaded into the player's preview image on every onResume.
        mImageUrl = "http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg";
        videoPlayerView = findViewById(R.id.exo_play_context_id);
        exo_video_dialog_pro_text = (TextView) findViewById(R.id.exo_video_dialog_pro_text);
        videoAudioImg = findViewById(R.id.exo_video_audio_img);
        videoAudioPro = findViewById(R.id.exo_video_audio_pro);
        videoBrightnessImg = findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = findViewById(R.id.exo_video_brightness_pro);
        // Data2Source is built from the application context, not the activity; the media source
        // made from the url is stored back into wholeMediaSource before the builder takes it as
        // its data source.
        wholeMediaSource = new WholeMediaSource(PlayVideoActivity.this, new Data2Source(PlayVideoActivity.this.getApplication()));
        MediaSource videoSource = wholeMediaSource.initMediaSource(Uri.parse(url));
        videoPlayerView.setShowBack(true);
        wholeMediaSource.setMediaSource(videoSource);
        // Mode 2 is the manual mode named in the comment, matching the cast to ManualPlayer;
        // setPosition takes the "playTime" extra, default 0, so a saved position resumes playback
        // from there.
        exoPlayerManager = (ManualPlayer) new VideoPlayerManager.Builder(2, videoPlayerView) // MANUAL手动播放
                .setDataSource(wholeMediaSource)  // 播放数据
                .setPosition(getIntent().getLongExtra("playTime",0))
                //设置视频标题
                .setTitle(getIntent().getStringExtra("title"))
                .setOnPlayClickListener(new View.OnClickListener() {// 播放暂停按钮事件
                    @Override
                    public void onClick(View view) {
                    }
                }).setOnGestureBrightnessListener(new OnGestureBrightnessListener() {

                    @Override
                    public void setBrightnessPosition(int max, int position) {
                        // 亮度 - max 最大位置 position - 当前位置
                        videoPlayerView.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        // Max is set before progress because ProgressBar clamps progress to its
                        // max; with max 15 and position 20 the bar shows 15.
                        videoBrightnessPro.setMax(max);
                        videoBrightnessImg.setImageResource(R.drawable.ic_brightness_6_white_48px);
                        videoBrightnessPro.setProgress(position);
                    }
                }).setOnGestureProgressListener(new OnGestureProgressListener() {

                    @Override
                    public void showProgressDialog(long newPosition, long maxPosition, String newPositionValue, String maxPositionValue) {
                        videoPlayerView.getGestureProgressLayout().setVisibility(View.VISIBLE);
                        exo_video_dialog_pro_text.setTextColor(Color.RED);
                        // The two preformatted strings are shown joined by a slash; no seek
                        // happens here, only when the gesture ends.
                        exo_video_dialog_pro_text.setText(newPositionValue + "/" + maxPositionValue);

                    }

                    @Override
                    public void endGestureProgress(long progress) {
                        // The seek is applied once, with the final position, when the gesture
                        // ends.
                        exoPlayerManager.seekTo(progress);
                        Log.e("播放进度",progress+"");
                    }
                }).setOnGestureVolumeListener(new OnGestureVolumeListener() {
                    @Override
                    public void setVolumePosition(int max, int position) {
                        // 音量 - max 最大位置 position - 当前位置
                        videoPlayerView.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        videoAudioPro.setMax(max);
                        videoAudioPro.setProgress(position);
                        // Position 0 shows the muted icon; any other position, such as 3 of 15,
                        // shows the volume-up icon.
                        videoAudioImg.setImageResource(position == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);
                    }
                })
                .addVideoInfoListener(new VideoInfoListener() { // 回调

                    @Override
                    public void onPlayStart(long currentPosition) {
                    }

                    @Override
                    public void onLoadingChanged() {

                    }

                    @Override
                    public void onPlayerError(@Nullable ExoPlaybackException e) {

                    }

                    @Override
                    public void onPlayEnd() {
                        ToastUtils.showShort(PlayVideoActivity.this,"播放完成");
                        // Toasts first, runs playComlpate only when the "type" extra equals "np",
                        // then calls startPlayer again.
                        if(getIntent().getStringExtra("type").equals("np")){
                            playComlpate();
                        }
                        exoPlayerManager.startPlayer();
                    }

                    @Override
                    public void isPlaying(boolean playWhenReady) {

                    }
                })
                .create();
        // Started explicitly once the player is built; the timer below begins sampling at once.
        exoPlayerManager.startPlayer();
        timer=new Timer();
        // 每隔一段时间获取一次视频的进度
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                    endTime=exoPlayerManager.getCurrentPosition();
                Log.e("打印",exoPlayerManager.getCurrentPosition()+"");
                // Each tick rewrites all six keys in the "zy" preferences, copying the intent
                // extras alongside the sampled position, and commit writes them synchronously on
                // the timer thread.
                SharedPreferences sp = getSharedPreferences("zy", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // getCurrentPosition is called again here, so the stored value can differ slightly
                // from endTime.
                editor.putLong("videoPlayTime",exoPlayerManager.getCurrentPosition());
                editor.putString("videoIcon",getIntent().getStringExtra("icon"));
                editor.putString("videoName",getIntent().getStringExtra("title"));
                editor.putInt("videoTime",getIntent().getIntExtra("time",0));
                editor.putString("videoUrl",getIntent().getStringExtra("url"));
                editor.putInt("videoNpid",getIntent().getIntExtra("npid",0));
                editor.commit();
            }
        };
        timer.schedule(timerTask,0,1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        exoPlayerManager.onResume();
        // Glide shows the zixunjiazai mipmap when the load fails.
        Glide.with(PlayVideoActivity.this).load(mImageUrl).error(R.mipmap.zixunjiazai).into(videoPlayerView.getPreviewImage());
    }

    @Override
    public void onPause() {
        super.onPause();
        exoPlayerManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer before destroying the player stops further ticks from reading its
        // position; a tick already running still finishes.
        timer.cancel();
        exoPlayerManager.onDestroy();
        IMAudioManager.instance().release();
        setResult(2888);
        EventBus.getDefault().post(new VideoEvent(endTime));
        if(getIntent().getStringExtra("type").equals("np")){
            updateTime();
        }else {
            updateTime2();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player handles the new configuration before the superclass does.
        exoPlayerManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the player's onBackPressed returns true; otherwise the press is left
        // to the player.
        if (exoPlayerManager.onBackPressed()) {
            finish();
        }

    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    private void playComlpate() {
    }

    private void updateTime() {
    }
    private void updateTime2() {
    }
}
