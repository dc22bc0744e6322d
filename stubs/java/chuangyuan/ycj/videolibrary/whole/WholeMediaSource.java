/*
 * Stand-in for chuangyuan.ycj.videolibrary.whole.WholeMediaSource (ycj module not served here):
 * builds a media source for a Uri through the given data-source listener and holds it.
 */
package chuangyuan.ycj.videolibrary.whole;

import android.content.Context;
import android.net.Uri;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class WholeMediaSource {
    private final Context context;
    private final DataSourceListener listener;
    private MediaSource mediaSource;
    private DataSource.Factory factory;

    public WholeMediaSource(Context context, DataSourceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A source for the Uri, read through the listener's data-source factory. */
    public MediaSource initMediaSource(final Uri uri) {
        factory = listener.getDataSourceFactory();
        return new MediaSource() {
            @Override
            public Uri getUri() {
                return uri;
            }
        };
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }
}
