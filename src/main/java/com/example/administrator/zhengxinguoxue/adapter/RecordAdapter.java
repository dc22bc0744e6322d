/*
 * Shows the user's copying records. getView inflates item_record once per row view and caches the
 * name, percent and date views in a tag holder. It then fills them from the bean at that position.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.RecordBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

/**
 * My copying records: one row per scripture with its name, how far it is copied and the date.
 */
public class RecordAdapter extends BaseAdapter {

    private List<RecordBean.DataBean> list;
    private Context mContext;

    public RecordAdapter(List<RecordBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other record adapters here, this returns the bean itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record, null);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(R.id.tv_record_name);
            holder.mPercent = convertView.findViewById(R.id.tv_record_percent);
            holder.mDate = convertView.findViewById(R.id.tv_record_date);
            convertView.setTag(holder);
        } else {
            // Recycled views keep the holder that was set when they were inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        RecordBean.DataBean bean = list.get(position);
        holder.mName.setText(bean.getLection_name());
        // percent is shown as given, so 40 shows "已抄写 40%", and the adapter neither rounds nor
        // caps it.
        holder.mPercent.setText("已抄写 " + bean.getPercent() + "%");
        holder.mDate.setText(DateUtil.getDateToString(bean.getCreatetime()));
        return convertView;
    }

    /**
     * A non-static inner class, so each instance carries a hidden reference to the adapter.
     */
    class ViewHolder {
        TextView mName;
        TextView mPercent;
        TextView mDate;
    }
}
