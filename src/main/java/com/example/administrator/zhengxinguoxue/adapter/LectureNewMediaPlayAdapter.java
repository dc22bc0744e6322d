/*
 * Feeds a grid of number cells for LectureMediaDataDetailBean list items and highlights every cell
 * whose entry in clickPosition is true. setIsBlue replaces the flags and setDataList replaces the
 * items. Both only swap references, so the grid changes on the next redraw. clickPosition must
 * hold a non-null Boolean for each index of list.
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

import java.util.ArrayList;
import java.util.List;

public class LectureNewMediaPlayAdapter extends BaseAdapter {

    private List<LectureMediaDataDetailBean.DataBean.ListBean> list;//数据
    private Context mContext;//上下文

    /**
     * Per-row highlight flags, indexed in step with list.
     */
    private ArrayList<Boolean> clickPosition;

    /*
     * 记录当前谁播放了
     */

    public LectureNewMediaPlayAdapter(List<LectureMediaDataDetailBean.DataBean.ListBean> list, Context mContext, ArrayList<Boolean> clickPosition) {
        this.list = list;
        this.mContext = mContext;
        this.clickPosition = clickPosition;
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

        // A fresh cell is inflated on every call, ignoring convertView, so colors never carry over
        // between cells.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView tvGridViewText = (TextView) convertView.findViewById(R.id.tv_grid_view_text);
        ImageView ivLoveStatus = (ImageView) convertView.findViewById(R.id.iv_love_status);

        tvGridViewText.setText(list.get(position).getSp_tnum());
        // More than one cell can be highlighted, since each flag is read on its own; true gives
        // white text on number_green, false gives black on number_greey.
        if (clickPosition.get(position)) {
            tvGridViewText.setTextColor(mContext.getResources().getColor(R.color.white));
            tvGridViewText.setBackgroundResource(R.drawable.number_green);
        } else {
            tvGridViewText.setTextColor(mContext.getResources().getColor(R.color.black));
            tvGridViewText.setBackgroundResource(R.drawable.number_greey);
        }
        return convertView;
    }

    public void setIsBlue(ArrayList<Boolean> clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setDataList(List<LectureMediaDataDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
