/*
 * Feeds the invite records into MissionRecordAdapter's shared row, where the base class draws each
 * row and asks these three overrides for the label, the time and the flowers.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;

import com.example.administrator.zhengxinguoxue.bean.InviteBean;

import java.util.ArrayList;

/**
 * 名称：日常任务 助人记录 (one row per invited user: name, date and flowers earned)
 */
public class DayMissionInviteAdapter extends MissionRecordAdapter<InviteBean.DataBeanX.DataBean> {

    public DayMissionInviteAdapter(ArrayList<InviteBean.DataBeanX.DataBean> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    String name(InviteBean.DataBeanX.DataBean bean) {
        // The label is a fixed prefix plus the invited user's uname, so uname U gives "邀请 U".
        return "邀请 " + bean.getUname();
    }

    @Override
    int createtime(InviteBean.DataBeanX.DataBean bean) {
        return bean.getCreatetime();
    }

    @Override
    int upoint(InviteBean.DataBeanX.DataBean bean) {
        return bean.getUpoint();
    }
}
