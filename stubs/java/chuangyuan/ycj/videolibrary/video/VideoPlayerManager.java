/*
 * Stand-in for chuangyuan.ycj.videolibrary.video.VideoPlayerManager (ycj module not served here):
 * its Builder; type 2 makes a ManualPlayer.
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
        final int type;
        final VideoPlayerView view;
        WholeMediaSource source;
        long position;
        String title;
        View.OnClickListener playClick;
        OnGestureBrightnessListener brightness;
        OnGestureProgressListener progress;
        OnGestureVolumeListener volume;
        final List<VideoInfoListener> infoListeners = new ArrayList<>();

        public Builder(int type, VideoPlayerView view) {
            this.type = type;
            this.view = view;
        }

        public Builder setDataSource(WholeMediaSource source) {
            this.source = source;
            return this;
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnPlayClickListener(View.OnClickListener listener) {
            this.playClick = listener;
            return this;
        }

        public Builder setOnGestureBrightnessListener(OnGestureBrightnessListener listener) {
            this.brightness = listener;
            return this;
        }

        public Builder setOnGestureProgressListener(OnGestureProgressListener listener) {
            this.progress = listener;
            return this;
        }

        public Builder setOnGestureVolumeListener(OnGestureVolumeListener listener) {
            this.volume = listener;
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
