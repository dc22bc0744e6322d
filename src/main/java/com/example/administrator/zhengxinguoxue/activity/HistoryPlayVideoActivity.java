/*
 * Plays one video full-screen through a manual-start player built from the intent's "url", "title"
 * and "playPosition" extras. Gesture callbacks for brightness, volume and seeking update the
 * overlay views found in initMedia. When playback ends, the "npid" extra is posted to the server
 * with the session cookie. The activity forwards resume, pause, destroy, configuration and back
 * events to the player, so exoPlayerManager must be created in onCreate before any of these run.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.music.IMAudioManager;
import com.example.administrator.zhengxinguoxue.util.Data2Source;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;

public class HistoryPlayVideoActivity extends Activity {

    /**
     * Replaced in initMedia by the "url" extra before it is parsed into a media source.
     */
    private String url = "";
    private String mImageUrl;
    private ManualPlayer exoPlayerManager;
    private VideoPlayerView videoPlayerView;
    TextView exo_video_dialog_pro_text;
    private ImageView videoBrightnessImg;
    private ImageView videoAudioImg;
    private ProgressBar videoBrightnessPro;
    private ProgressBar videoAudioPro;
    /**
     * The start position passed to the player builder; 0 when the intent gives none.
     */
    private long playPosition;
    WholeMediaSource wholeMediaSource;
    /**
     * Identifies the item reported as finished in playComlpate; defaults to 0 when the extra is
     * missing.
     */
    private int npid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_video);
        npid = getIntent().getIntExtra("npid",0);
        initMedia();

    }

    private void initMedia() {
        // -1 is the marker for "no extra". For example, a missing extra or an explicit -1 both
        // start at 0, while 30000 is passed through unchanged.
        if (getIntent().getLongExtra("playPosition",-1) == -1) {
            playPosition = 0;
        } else {
            playPosition= getIntent().getLongExtra("playPosition",-1);
        }
        url = getIntent().getStringExtra("url");
        mImageUrl = "http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg";
        videoPlayerView = (VideoPlayerView) findViewById(R.id.exo_play_context_id);
        exo_video_dialog_pro_text = (TextView) findViewById(R.id.exo_video_dialog_pro_text);
        videoAudioImg = (ImageView) findViewById(R.id.exo_video_audio_img);
        videoAudioPro = (ProgressBar)findViewById(R.id.exo_video_audio_pro);
        videoBrightnessImg = (ImageView)findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = (ProgressBar)findViewById(R.id.exo_video_brightness_pro);
        // The media source is created from the url and stored in wholeMediaSource before the
        // builder takes it as its data source.
        wholeMediaSource = new WholeMediaSource(this, new Data2Source(getApplication()));
        MediaSource mediaSource = wholeMediaSource.initMediaSource(Uri.parse(url));
        videoPlayerView.setShowBack(true);
        wholeMediaSource.setMediaSource(mediaSource);
        // 2：手动播放模式，创建的是ManualPlayer
        exoPlayerManager = (ManualPlayer) new VideoPlayerManager.Builder(2, videoPlayerView)
                .setDataSource(wholeMediaSource)
                .setPosition(playPosition)
                .setTitle(getIntent().getStringExtra("title"))
                .setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setOnGestureBrightnessListener(new OnGestureBrightnessListener() {
                    @Override
                    public void setBrightnessPosition(int allMaxBrightness, int newSetBrightness) {
                        // setMax runs before setProgress because a ProgressBar clamps progress to
                        // its current max. For example, with max 255, a new brightness of 200
                        // would be cut down to 100 if the old max of 100 were still set.
                        videoPlayerView.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        videoBrightnessPro.setMax(allMaxBrightness);
                        videoBrightnessImg.setImageResource(R.drawable.ic_brightness_6_white_48px);
                        videoBrightnessPro.setProgress(newSetBrightness);
                    }
                })
                .setOnGestureProgressListener(new OnGestureProgressListener() {
                    @Override
                    public void showProgressDialog(long videoLength, long duration, String currentLength, String totalLength) {
                        // 当快进、后退、拖动过程中开始显示从时间
                        videoPlayerView.getGestureProgressLayout().setVisibility(View.VISIBLE);
                        exo_video_dialog_pro_text.setTextColor(Color.RED);
                        // Shows the target and total times as "current/total", for example
                        // "01:20/05:00".
                        exo_video_dialog_pro_text.setText(currentLength + "/" + totalLength);
                    }

                    @Override
                    public void endGestureProgress(long videoLength) {
                        // On release, the player jumps to the position the gesture reached.
                        exoPlayerManager.seekTo(videoLength);
                        // 当快进、后退、拖动过程结束，松手后执行的操作，
                        // 一般，需要拖到到播放位置。
                        Log.e("播放进度",""+videoLength);
                    }
                })
                .setOnGestureVolumeListener(new OnGestureVolumeListener() {
                    @Override
                    public void setVolumePosition(int allMaxVolume, int newSetVolume) {
                        videoPlayerView.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        videoAudioPro.setMax(allMaxVolume);
                        videoAudioPro.setProgress(newSetVolume);
                        // A volume of 0 shows the muted icon, and any other level shows the
                        // speaker icon.
                        videoAudioImg.setImageResource(newSetVolume == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);

                    }
                })
                .addVideoInfoListener(new VideoInfoListener() {
                    @Override
                    public void onPlayStart(long timeMillis) {
                        // 当播放开始的时间需要处理的内容
                    }

                    @Override
                    public void onLoadingChanged() {
                        // 当加载状态改变需要处理的内容
                    }

                    @Override
                    public void onPlayerError(@Nullable ExoPlaybackException error) {
                        // 当播放出错，需要处理的内容
                    }

                    @Override
                    public void onPlayEnd() {
                        // 当播放结束，需要处理的内容
                        ToastUtils.showShort(HistoryPlayVideoActivity.this,"播放完成");
                        // The completion report is sent after the toast on every end of playback,
                        // so replaying the video sends it again.
                        playComlpate();

                    }

                    @Override
                    public void isPlaying(boolean playWhenReady) {
                        // 是否正常播放中
                    }
                })
                .create();
        // Playback starts at once from playPosition, without waiting for the user to press play.
        exoPlayerManager.startPlayer();
    }

    @Override
    public void onResume(){
        super.onResume();
        // After the player resumes, the preview image is reloaded, showing R.mipmap.test while
        // loading and R.mipmap.zixunjiazai if the load fails.
        exoPlayerManager.onResume();
        // 系统回来，出现预览图
        Glide.with(this)
                .load(mImageUrl)
                .error(R.mipmap.zixunjiazai)
                .placeholder(R.mipmap.test)
                .into(videoPlayerView.getPreviewImage());
    }
    @Override
    public void onPause(){
        super.onPause();
        exoPlayerManager.onPause();
    }
    @Override
    protected void onDestroy() {
        // The player and the shared IMAudioManager instance are released before the activity's own
        // teardown.
        exoPlayerManager.onDestroy();
        IMAudioManager.instance().release();
        super.onDestroy();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player handles the new orientation or size before the framework's default handling.
        exoPlayerManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onBackPressed() {
        // 注意哟，在每个有player的界面都要设置该方法！！！
        if (exoPlayerManager.onBackPressed()) {
            // The activity closes only when the player reports it did not use the press. When the
            // player returns false, the press is consumed and the screen stays open.
            finish();
        }
    }
    private void playComlpate() {
        // Sends npid as a form parameter to URL.GUANKANPUTIHUA with the stored session string as
        // the Cookie header.
        OkHttpUtils.post().url(URL.GUANKANPUTIHUA)
                .addHeader("Cookie",Constant.session)
                .addParams("npid",""+npid)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String result) throws IOException {
                // Closes any LoadingCustom progress dialog before confirming that the task was
                // completed.
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(HistoryPlayVideoActivity.this,"完成任务");

            }

            @Override
            public void onTimeOut() throws IOException {
                // A timed-out report closes the screen.
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Other failures fall back to MyCallBack's own error handling, and the screen
                // stays open.
                super.onError(call, e, id);

            }
        });

    }
}
