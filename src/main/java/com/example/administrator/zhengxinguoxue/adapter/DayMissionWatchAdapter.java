/*
 * Feeds the watch records into MissionRecordAdapter's shared row, where the base class draws each
 * row and asks these three overrides for the label, the time and the flowers.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;

import com.example.administrator.zhengxinguoxue.bean.WatchVideoBean;

import java.util.ArrayList;

/**
 * 名称：日常任务 观看记录 (one row per watched title: name, date and flowers earned)
 */
public class DayMissionWatchAdapter extends MissionRecordAdapter<WatchVideoBean.DataBeanX.DataBean> {

    public DayMissionWatchAdapter(ArrayList<WatchVideoBean.DataBeanX.DataBean> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    String name(WatchVideoBean.DataBeanX.DataBean bean) {
        // The label is a fixed prefix plus the watched title, so name N gives "观看 N".
        return "观看 " + bean.getName();
    }

    @Override
    int createtime(WatchVideoBean.DataBeanX.DataBean bean) {
        return bean.getCreatetime();
    }

    @Override
    int upoint(WatchVideoBean.DataBeanX.DataBean bean) {
        return bean.getUpoint();
    }
}
