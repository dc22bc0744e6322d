package com.example.administrator.zhengxinguoxue.util;

import android.app.Application;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * The data source the ExoPlayer screens read their video through.
 */
public class Data2Source implements DataSourceListener {

    public Data2Source(Application context) {
    }

    @Override
    public DataSource.Factory getDataSourceFactory() {
        return new DataSource.Factory() {
        };
    }
}
