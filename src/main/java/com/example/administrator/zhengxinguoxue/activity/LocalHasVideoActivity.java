/*
 * Plays a downloaded mp4 from external storage in a JzvdStd player and tracks its progress.
 * initView builds the file path from the "type" and "id" extras, starts playback and starts two
 * one-second timers. One timer watches the player state and, when it equals 6, records that and
 * restarts playback through the main-thread handler. The other writes the playback position and
 * the video's extras into the "zy" preferences. onDestroy cancels both timers before releasing the
 * player and sets result 3888 if that state was seen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

import java.util.Timer;
import java.util.TimerTask;

public class LocalHasVideoActivity extends BaseActicvity {

    private JzvdStd jzvdStd;
    /**
     * Set from the timer thread and read in onDestroy to decide whether to set result 3888.
     */
    private boolean isPlayFinish;
    private String videoPath;
    private Timer timer;
    private Timer timer1;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_play_local_video;
    }

    @Override
    protected void initView() {

        jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);


        // The type extra must be present, since a missing one makes equals throw here. "sp"
        // selects one download folder and any other value selects the other; the id extra names
        // the file.
        if (getIntent().getStringExtra("type").equals("sp")) {
            videoPath = Environment.getExternalStorageDirectory() + "/zhengxinSPDownload/"+getIntent().getStringExtra("id")+".mp4";
        }else{
            videoPath = Environment.getExternalStorageDirectory() + "/zhengxinDownload/"+getIntent().getStringExtra("id")+".mp4";
        }
        jzvdStd.setUp(videoPath,getIntent().getStringExtra("name"), Jzvd.SCREEN_WINDOW_NORMAL);
        jzvdStd.startDismissControlViewTimer();
        jzvdStd.startVideo();

        timer = new Timer();
        // Runs on the Timer's own thread, so the restart is posted to handler instead of calling
        // the player directly.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e("播放状态", jzvdStd.currentState + "");
                // While the state stays 6, this branch runs again every second and sends message 0
                // each time.
                if (jzvdStd.currentState == 6) {
                    isPlayFinish = true;
                    handler.sendEmptyMessage(0);
                    if (getIntent().getStringExtra("type").equals("np")) {
                        playComlpate();
                    }
                }
            }
        };
        // The first run is immediate, then one run every 1000 ms.
        timer.schedule(task, 0, 1 * 1000);

        timer1 = new Timer();
        TimerTask task1 = new TimerTask() {
            @Override
            public void run() {

               // Saves the position and the video's extras to the "zy" preferences every second
               // while the player is playing or paused.
               // The int extras default to 0 when absent. commit blocks the timer thread, not the
               // UI thread.
               if (jzvdStd.currentState != Jzvd.CURRENT_STATE_PLAYING
                       && jzvdStd.currentState != Jzvd.CURRENT_STATE_PAUSE) {
                   return;
               }
               SharedPreferences.Editor editor= getSharedPreferences("zy", MODE_PRIVATE).edit();
                editor.putLong("videoPlayTime",jzvdStd.getCurrentPositionWhenPlaying());
                editor.putString("videoIcon",getIntent().getStringExtra("icon"));
                editor.putString("videoName",getIntent().getStringExtra("title"));
                editor.putInt("videoTime",getIntent().getIntExtra("time",0));
                editor.putString("videoUrl",getIntent().getStringExtra("url"));
                editor.putInt("videoNpid",getIntent().getIntExtra("npid",0));
                editor.commit();

            }
        };
        timer1.schedule(task1, 0, 1 * 1000);
    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there; message 0
     * restarts playback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    jzvdStd.startVideo();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("name"));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, and then the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback whenever the activity leaves the foreground, while both timers keep
        // running until onDestroy.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        if (getIntent().getStringExtra("type").equals("np")) {
            updateTime();
        }
        // Both timers are cancelled before jzvdStd.release so no further task runs read the player
        // after it is released.
        timer.cancel();
        timer1.cancel();

        jzvdStd.release();
        if (isPlayFinish) {
            setResult(3888);
        }

        super.onDestroy();
    }

    // Hook for when playback completes; currently does nothing.
    private void playComlpate() {

    }
    /**
     * Called from onDestroy only when type is np; its body is empty.
     */
    private void updateTime() {

    }

}
