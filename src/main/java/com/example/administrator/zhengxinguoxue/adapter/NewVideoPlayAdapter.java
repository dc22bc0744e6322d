/*
 * Shows a grid of episode numbers. Each item whose flag in clickPosition is true gets white text
 * on a green background, and the rest get black text on grey. The flag list is read by position,
 * so it needs at least as many entries as the data list. A fresh row is inflated on every call, so
 * no recycled state carries over between positions. setIsBlue and setDataList only swap
 * references, and the caller refreshes the grid.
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

import java.util.ArrayList;
import java.util.List;

public class NewVideoPlayAdapter extends BaseAdapter {

    private List<VideoDetailBean.DataBean.ListBean> list;
    private Context mContext;
    /**
     * Per-position highlight flags, indexed in step with list.
     */
    private ArrayList<Boolean> clickPosition;

    public NewVideoPlayAdapter(List<VideoDetailBean.DataBean.ListBean> list, Context context, ArrayList<Boolean> clickPosition) {
        this.list = list;
        this.mContext = context;
        this.clickPosition = clickPosition;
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
        // The recycled convertView is ignored and a new view is inflated each time.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_love_status);
        textView.setText(list.get(position).getNp_tnum());
        // Unboxes the flag at this position. For example, flags [false, true] make only the second
        // number green.
        if (clickPosition.get(position)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.number_green);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.number_greey);
        }
        return convertView;
    }

    public void setIsBlue(ArrayList<Boolean> clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setDataList(List<VideoDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
