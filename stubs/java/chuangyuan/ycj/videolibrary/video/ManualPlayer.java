/*
 * Stand-in for chuangyuan.ycj.videolibrary.video.ManualPlayer (ycj module not served here): holds
 * the position it was given and reports play start to its listeners; it decodes nothing, so the
 * position only moves by seekTo.
 */
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;

public class ManualPlayer {
    private final VideoPlayerManager.Builder builder;
    private long position;

    ManualPlayer(VideoPlayerManager.Builder builder) {
        this.builder = builder;
        this.position = builder.position;
    }

    public void startPlayer() {
        for (VideoInfoListener l : builder.infoListeners) {
            l.onPlayStart(position);
            l.isPlaying(true);
        }
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public long getCurrentPosition() {
        return position;
    }


    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Not in full screen, so back is left to the activity (true = it may finish). */
    public boolean onBackPressed() {
        return true;
    }
}
