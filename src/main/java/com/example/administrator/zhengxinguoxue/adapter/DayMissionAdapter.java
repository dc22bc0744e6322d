/*
 * Feeds the sitting records into MissionRecordAdapter's shared row layout, where the base class
 * draws each row and calls back here for its three values.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;

import com.example.administrator.zhengxinguoxue.bean.SitBean;

import java.util.ArrayList;

/**
 * 名称：日常任务 静坐记录 (one row per sitting: date and flowers earned)
 */
public class DayMissionAdapter extends MissionRecordAdapter<SitBean.DataBeanX.DataBean> {

    public DayMissionAdapter(ArrayList<SitBean.DataBeanX.DataBean> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    String name(SitBean.DataBeanX.DataBean bean) {
        // Each row shows the same fixed label, because a sitting record carries no name of its
        // own.
        return "静坐";
    }

    @Override
    int createtime(SitBean.DataBeanX.DataBean bean) {
        return bean.getCreatetime();
    }

    @Override
    int upoint(SitBean.DataBeanX.DataBean bean) {
        return bean.getUpoint();
    }
}
