package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.WatchVideoBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.ArrayList;

/**
 * 名称：日常任务 观看记录 (one row per watched title: name, date and flowers earned)
 */
public class DayMissionWatchAdapter extends BaseAdapter {

    private ArrayList<WatchVideoBean.DataBeanX.DataBean> list;
    private Context mContext;

    public DayMissionWatchAdapter(ArrayList<WatchVideoBean.DataBeanX.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day_mission, null);
            viewHolder = new ViewHolder();
            viewHolder.mName = convertView.findViewById(R.id.tv_mission_name);
            viewHolder.mTime = convertView.findViewById(R.id.tv_mission_time);
            viewHolder.mPoint = convertView.findViewById(R.id.tv_mission_point);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WatchVideoBean.DataBeanX.DataBean bean = list.get(position);
        viewHolder.mName.setText("观看 " + bean.getName());
        viewHolder.mTime.setText(DateUtil.getDateToString(bean.getCreatetime()));
        viewHolder.mPoint.setText("+ " + bean.getUpoint());
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mPoint;
    }
}
