/*
 * Streams the video at the "url" extra through an ExoPlayer-based ManualPlayer. initMedia finds
 * the player view and the gesture overlay widgets, wraps the URL in a WholeMediaSource, and builds
 * the player with listeners that drive those widgets. The brightness, seek and volume gestures
 * each have one. The activity passes resume, pause, destroy, configuration and back events to
 * exoPlayerManager, so each of those callbacks needs initMedia to have created it. The player
 * starts at once and is started again when playback ends. A fixed preview image is reloaded on
 * each resume.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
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
import com.example.administrator.zhengxinguoxue.util.Data2Source;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;

public class PlayShareActivity extends BaseActicvity {

    /**
     * Stream address taken from the "url" extra and parsed into a Uri for the media source.
     */
    private String url =  "";
    /**
     * Preview image address, set once in initMedia and loaded into the player's preview image on
     * every onResume.
     */
    private String mImageUrl;
    private VideoPlayerView videoPlayerView;
    private ManualPlayer exoPlayerManager;

    /**
     * Text inside the seek-gesture overlay that shows the position and duration strings.
     */
    TextView exo_video_dialog_pro_text;
    private ImageView videoAudioImg;
    private ImageView videoBrightnessImg;
    private ProgressBar videoAudioPro;
    private ProgressBar videoBrightnessPro;

    @Override
    protected boolean needEventBus() {
        return true;
    }


    @Override
    protected int setContentViewRes() {
        return R.layout.activity_play_video;
    }


    @Override
    protected void initView() {
        initMedia();
    }
    /**
     * Built with a Data2Source over the application. It creates the MediaSource for the URL,
     * receives it back through setMediaSource, and is then handed to the builder as the data
     * source.
     */
    WholeMediaSource wholeMediaSource;
    private void initMedia() {
        url = getIntent().getStringExtra("url");
        mImageUrl = "http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg";
        videoPlayerView = findViewById(R.id.exo_play_context_id);
        exo_video_dialog_pro_text = findViewById(R.id.exo_video_dialog_pro_text);
        videoAudioImg = findViewById(R.id.exo_video_audio_img);
        videoAudioPro = findViewById(R.id.exo_video_audio_pro);
        videoBrightnessImg = findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = findViewById(R.id.exo_video_brightness_pro);
        // The media source is created from the parsed URL and stored on wholeMediaSource before
        // the builder receives it.
        wholeMediaSource = new WholeMediaSource(this, new Data2Source(getApplication()));  MediaSource mediaSource = wholeMediaSource.initMediaSource(Uri.parse(url));
        videoPlayerView.setShowBack(true);

        wholeMediaSource.setMediaSource(mediaSource);


        // The built player is cast to ManualPlayer, so create() must return that type for the cast
        // to succeed. setPosition(0) starts playback from the beginning.
        exoPlayerManager =(ManualPlayer) new VideoPlayerManager.Builder(2, videoPlayerView)
                .setDataSource(wholeMediaSource)
                .setPosition(0)
                .setTitle(getIntent().getStringExtra("title"))
                .setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setOnGestureBrightnessListener(new OnGestureBrightnessListener() {
                    @Override
                    public void setBrightnessPosition(int max, int position) {
                        videoPlayerView.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        videoBrightnessPro.setMax(max);
                        videoBrightnessImg.setImageResource(R.drawable.ic_brightness_6_white_48px);
                        videoBrightnessPro.setProgress(position);
                    }
                })
                .setOnGestureProgressListener(new OnGestureProgressListener() {
                    @Override
                    public void showProgressDialog(long position, long duration, String positionStr, String durationStr) {
                        videoPlayerView.getGestureProgressLayout().setVisibility(View.VISIBLE);
                        exo_video_dialog_pro_text.setTextColor(Color.RED);
                        exo_video_dialog_pro_text.setText(positionStr + "/" + durationStr);
                    }

                    @Override
                    public void endGestureProgress(long position) {
                        // Seeks once to the final gesture position, instead of on every step of
                        // the drag.
                        exoPlayerManager.seekTo(position);
                    }
                })
                .setOnGestureVolumeListener(new OnGestureVolumeListener() {
                    @Override
                    public void setVolumePosition(int max, int position) {
                        videoPlayerView.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        videoAudioPro.setMax(max);
                        videoAudioPro.setProgress(position);
                        // A volume position of 0 shows the muted icon, and any higher value shows
                        // the speaker icon.
                        videoAudioImg.setImageResource(position == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);
                    }
                })
                .addVideoInfoListener(new VideoInfoListener() {
                    @Override
                    public void onPlayStart(long currentPosition) {
                    }

                    @Override
                    public void onLoadingChanged() {
                    }

                    @Override
                    public void isPlaying(boolean isPlaying) {
                    }

                    @Override
                    public void onPlayEnd() {
                        // Calls startPlayer again once playback reaches the end, so the video
                        // plays again instead of stopping.
                        exoPlayerManager.startPlayer();
                    }

                    @Override
                    public void onPlayerError(@Nullable ExoPlaybackException e) {
                    }
                }).create();

        // Playback begins as soon as the player is built, without waiting for a tap.
        exoPlayerManager.startPlayer();

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is resumed first. Then the preview reloads, showing the test drawable while
        // loading and zixunjiazai if loading fails.
        exoPlayerManager.onResume();
        Glide.with(PlayShareActivity.this).load(mImageUrl).error(R.mipmap.zixunjiazai).placeholder(R.mipmap.test).into(videoPlayerView.getPreviewImage());

    }

    @Override
    public void onPause() {
        super.onPause();
        exoPlayerManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the activity's own destroy runs.
        exoPlayerManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player is told about the new configuration, such as a rotation, before the framework
        // handles it.
        exoPlayerManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when exoPlayerManager.onBackPressed() returns true.
        // super.onBackPressed is never called, so otherwise the key is left to the player and the
        // screen stays open.
        if (exoPlayerManager.onBackPressed()) {
            finish();
        }
    }
}
