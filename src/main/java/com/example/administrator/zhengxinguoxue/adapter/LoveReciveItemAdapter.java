/*
 * Lists the people who received shares of one gift, with each row showing the receiver, the number
 * of shares and the date. getView inflates item_love_recive_record once per row view and caches
 * its two TextViews in a ViewHolder tag, so recycled views skip the lookups.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.LoveReceiveItemBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

/**
 * 名称：爱心领取记录 (who received shares of one gift, and when)
 */
public class LoveReciveItemAdapter extends BaseAdapter {

    private List<LoveReceiveItemBean.DataBeanX.DataBean> list;
    private Context mContext;

    public LoveReciveItemAdapter(List<LoveReceiveItemBean.DataBeanX.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the bean.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_love_recive_record, null);
            viewHolder = new ViewHolder();
            viewHolder.mName = convertView.findViewById(R.id.tv_record_name);
            viewHolder.mTime = convertView.findViewById(R.id.tv_record_time);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view carries the holder that was set when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoveReceiveItemBean.DataBeanX.DataBean bean = list.get(position);
        // For example, uname U and num 2 give "U 领取了2份".
        viewHolder.mName.setText(bean.getUname() + " 领取了" + bean.getNum() + "份");
        viewHolder.mTime.setText(DateUtil.getDateToString(bean.getCreatetime()));
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mTime;
    }
}
