/*
 * Shows a grid of episode numbers and highlights the single item whose npid equals the stored npId
 * in white on green, with every other item in black on grey. The match is by item id, not by
 * position, so the highlight stays on that item even if the list order changes. setNumber replaces
 * the id to highlight, and the caller refreshes the grid afterwards.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.VideoDetailBean;

import java.util.List;

public class NumberDetailAdapter extends BaseAdapter {

    private List<VideoDetailBean.DataBean.ListBean> list;
    private Context mContext;
    /**
     * Id of the item to highlight. If no item carries this id, nothing is highlighted.
     */
    private int npId;

    public NumberDetailAdapter(List<VideoDetailBean.DataBean.ListBean> list, Context context, int npId) {
        this.list = list;
        this.mContext = context;
        this.npId = npId;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_love_status);
        textView.setText("" + list.get(position).getNp_tnum());
        // For example, with npId 12 only the item whose getNpid returns 12 turns green.
        if (list.get(position).getNpid() == npId) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.number_green);

        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.number_greey);
        }
        return convertView;
    }

    /**
     * Despite the parameter name, the value is compared with item ids, not positions.
     */
    public void setNumber(int positon) {
        npId = positon;
    }


}
