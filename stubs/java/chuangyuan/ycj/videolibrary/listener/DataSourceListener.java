/*
 * Stand-in for chuangyuan.ycj.videolibrary.listener.DataSourceListener (ycj module not served
 * here): supplies the data-source factory a media source reads through.
 */
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.upstream.DataSource;

public interface DataSourceListener {
    DataSource.Factory getDataSourceFactory();
}
