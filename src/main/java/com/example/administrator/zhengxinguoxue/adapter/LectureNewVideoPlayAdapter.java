/*
 * Shows episode numbers for video playback: each cell puts an item's sp_tnum into a freshly
 * inflated item_blues view. A cell gets white text on number_green when the flag at the same index
 * in clickPosition is true, and black text on number_greey otherwise. The caller owns both lists
 * and swaps them through setDataList and setIsBlue, which only replace references, so it must call
 * notifyDataSetChanged for the grid to redraw.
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
import com.example.administrator.zhengxinguoxue.bean.LectureVideoDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：讲课视频:播放
 */

public class LectureNewVideoPlayAdapter extends BaseAdapter {

    private List<LectureVideoDetailBean.DataBean.ListBean> list;
    private Context mContext;

    /**
     * Read by index alongside list, so it must hold at least as many entries as list has items, or
     * getView throws IndexOutOfBoundsException.
     */
    private ArrayList<Boolean> clickPosition;

    public LectureNewVideoPlayAdapter(List<LectureVideoDetailBean.DataBean.ListBean> list, Context mContext, ArrayList<Boolean> clickPosition) {
        this.list = list;
        this.mContext = mContext;
        this.clickPosition = clickPosition;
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

        // A new view is inflated on every call and convertView is ignored, so no styling from an
        // earlier position can carry over.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);

        TextView textView = convertView.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = convertView.findViewById(R.id.iv_love_status);

        textView.setText(list.get(position).getSp_tnum());
        // Both branches set colour and background together, so each cell always ends up in exactly
        // one of the two styles.
        if (clickPosition.get(position)) {

            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.number_green);
        } else {

            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.number_greey);
        }

        return convertView;
    }

    /**
     * Only swaps the flag list; the cells change on the next getView pass.
     */
    public void setIsBlue(ArrayList<Boolean> Clickposition) {
        this.clickPosition = Clickposition;
    }

    public void setDataList(List<LectureVideoDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
