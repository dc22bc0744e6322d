/*
 * Stand-in for chuangyuan.ycj.videolibrary.video.VideoPlayerManager (ycj module not served here):
 * its Builder, which makes a ManualPlayer at the position and with the info listeners given.
 */
package chuangyuan.ycj.videolibrary.video;

import android.view.View;

import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerManager {

    public static class Builder {
        long position;
        final List<VideoInfoListener> infoListeners = new ArrayList<>();

        public Builder(int type, VideoPlayerView view) {
        }

        public Builder setDataSource(WholeMediaSource source) {
            return this;
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        /**
         * setTitle drops its title in this stub, while the library's builder passes it to the
         * player view for display.
         */
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setOnPlayClickListener(View.OnClickListener listener) {
            return this;
        }

        public Builder setOnGestureBrightnessListener(OnGestureBrightnessListener listener) {
            return this;
        }

        public Builder setOnGestureProgressListener(OnGestureProgressListener listener) {
            return this;
        }

        public Builder setOnGestureVolumeListener(OnGestureVolumeListener listener) {
            return this;
        }

        public Builder addVideoInfoListener(VideoInfoListener listener) {
            infoListeners.add(listener);
            return this;
        }

        public Object create() {
            return new ManualPlayer(this);
        }
    }
}
