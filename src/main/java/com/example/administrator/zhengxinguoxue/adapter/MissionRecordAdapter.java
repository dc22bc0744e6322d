/*
 * Base of the day-mission record lists. It handles the row views and the holder cache. Each
 * subclass supplies the label, the creation time and the points of its own bean type through the
 * three abstract methods. getView calls these in that order for every row.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.ArrayList;

/**
 * The rows of the day-mission history lists: what earned the flowers, its date and the flowers.
 */
public abstract class MissionRecordAdapter<T> extends BaseAdapter {

    /**
     * The rows in display order; null means no rows.
     */
    private ArrayList<T> list;
    private Context mContext;

    MissionRecordAdapter(ArrayList<T> list, Context mContext) {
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
        // Returns the boxed position, not the bean.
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
            // The holder rides on the view's tag, so a recycled view skips the three lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        T bean = list.get(position);
        viewHolder.mName.setText(name(bean));
        viewHolder.mTime.setText(DateUtil.getDateToString(createtime(bean)));
        // Points get a plus prefix, so upoint 10 shows "+ 10".
        viewHolder.mPoint.setText("+ " + upoint(bean));
        return convertView;
    }

    /**
     * These are package-private, so only subclasses in this package can fill the rows.
     */
    abstract String name(T bean);

    /**
     * Passed straight to DateUtil.getDateToString, in whatever unit that method expects.
     */
    abstract int createtime(T bean);

    abstract int upoint(T bean);

    class ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mPoint;
    }
}
