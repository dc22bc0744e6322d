/*
 * Plays a downloaded mp4 in a JzvdStd player. initView picks the folder from the "type" extra and
 * appends the "id" extra. It sets up the player with the "name" extra as title and starts playback
 * at once. onPause releases every Jzvd video, and the back key goes to Jzvd first before the
 * activity closes.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.os.Environment;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

public class PlayLocalVideoActivity extends BaseActicvity {

  private JzvdStd jzvdStd;
  private String videoPath;

  @Override
  protected boolean needEventBus() {
    return false;
  }

  @Override
  protected int setContentViewRes() {
    return R.layout.activity_play_local_video;
  }

  @Override
  protected void initView() {
    jzvdStd = findViewById(R.id.videoplayer);
    // Type "np" reads from zhengxinDownload and any other value reads from zhengxinSPDownload. For
    // example, type "np" with id "7" gives "<external>/zhengxinDownload/7.mp4". The "type" extra
    // must be present because equals is called on it, here and in onDestroy.
    if (getIntent().getStringExtra("type").equals("np")) {
      videoPath =
          Environment.getExternalStorageDirectory()
              + "/zhengxinDownload/"
              + getIntent().getStringExtra("id")
              + ".mp4";
    } else {
      videoPath =
          Environment.getExternalStorageDirectory()
              + "/zhengxinSPDownload/"
              + getIntent().getStringExtra("id")
              + ".mp4";
    }
    jzvdStd.setUp(videoPath, getIntent().getStringExtra("name"), Jzvd.SCREEN_WINDOW_NORMAL);
    // Starts the timer that hides the player controls again after they are shown.
    jzvdStd.startDismissControlViewTimer();
    jzvdStd.startVideo();
  }

  @Override
  protected void initTitle() {
    titleTV.setText(getIntent().getStringExtra("name"));
    backIV.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        });
  }

  @Override
  protected void onDestroy() {
    if (getIntent().getStringExtra("type").equals("np")) {
      updateTime();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // When Jzvd.backPress() returns true the player has handled the key itself, and the activity
    // stays open.
    if (Jzvd.backPress()) {
      return;
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    // releaseAllVideos is a static call, so it stops every Jzvd player, not only this screen's.
    Jzvd.releaseAllVideos();
  }

  private void updateTime() {}
}
