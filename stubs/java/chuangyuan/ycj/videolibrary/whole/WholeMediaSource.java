/*
 * Stand-in for chuangyuan.ycj.videolibrary.whole.WholeMediaSource (ycj module not served here):
 * makes the media source of a Uri; it reads nothing.
 */
package chuangyuan.ycj.videolibrary.whole;

import android.content.Context;
import android.net.Uri;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

import com.google.android.exoplayer2.source.MediaSource;

public class WholeMediaSource {

    public WholeMediaSource(Context context, DataSourceListener listener) {
    }

    public MediaSource initMediaSource(Uri uri) {
        return new MediaSource() {
        };
    }

    public void setMediaSource(MediaSource mediaSource) {
    }
}
