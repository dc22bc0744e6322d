/*
 * Feeds a grid of number cells for LectureMediaDataDetailBean list items and highlights the cell
 * whose spid equals npId. setNumber changes which cell is highlighted; the change shows on the
 * next getView call, for example after notifyDataSetChanged.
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
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;

import java.util.List;

public class LectureMediaNumberDetailAdapter extends BaseAdapter {

    private List<LectureMediaDataDetailBean.DataBean.ListBean> list;//数据
    private Context mContext;//上下文
    private int npId; //当前播放的集数

    public LectureMediaNumberDetailAdapter(List<LectureMediaDataDetailBean.DataBean.ListBean> list, Context mContext, int npId) {
        this.list = list;
        this.mContext = mContext;
        this.npId = npId;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        if (list != null) {
            return list.size();
        }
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

        // A new cell is inflated on every call and convertView is ignored, so no colors carry over
        // from another cell.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView tvGridViewText = (TextView) convertView.findViewById(R.id.tv_grid_view_text);
        ImageView ivLoveStatus = (ImageView) convertView.findViewById(R.id.iv_love_status);

        // String concatenation turns the value into its text, e.g. 3 shows as "3".
        tvGridViewText.setText(list.get(position).getSp_tnum() + "");
        // Cells whose spid equals npId get white text on number_green; all others get black on
        // number_greey.
        if (list.get(position).getSpid() == npId) {
            tvGridViewText.setTextColor(mContext.getResources().getColor(R.color.white));
            tvGridViewText.setBackgroundResource(R.drawable.number_green);
        } else {
            tvGridViewText.setTextColor(mContext.getResources().getColor(R.color.black));
            tvGridViewText.setBackgroundResource(R.drawable.number_greey);
        }
        return convertView;
    }

    public void setNumber(int npId) {
        this.npId = npId;
    }

}
