/*
 * Stand-in for chuangyuan.ycj.videolibrary.video.ManualPlayer (ycj module not served here): holds
 * the source and the position it was given and reports play state to its listeners; it decodes
 * nothing, so the position only moves by seekTo.
 */
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;

public class ManualPlayer {
    private final VideoPlayerManager.Builder builder;
    private long position;
    private boolean playing;

    ManualPlayer(VideoPlayerManager.Builder builder) {
        this.builder = builder;
        this.position = builder.position;
    }

    public WholeMediaSource getDataSource() {
        return builder.source;
    }

    public void startPlayer() {
        playing = true;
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
        playing = false;
    }

    public void onDestroy() {
        playing = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Not in full screen, so back is left to the activity (true = it may finish). */
    public boolean onBackPressed() {
        return true;
    }
}
