/*
 * Backs a grid of album pictures. getView reuses the recycled cell when one is given, then loads
 * the picture's tu_path with Glide and sets tu_name as the title.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.ImageTypeBean;

import java.util.ArrayList;

/**
 * The album grid: each picture with its name.
 */
public class ImageTypeAdapter extends BaseAdapter {
    private ArrayList<ImageTypeBean.DataBean.ListBean> list;
    private Context mContext;

    public ImageTypeAdapter(ArrayList<ImageTypeBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    /**
     * Only swaps the reference, so the grid redraws only after notifyDataSetChanged is called on
     * this adapter.
     */
    public void setDataList(ArrayList<ImageTypeBean.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image_type, viewGroup, false);
        }
        // No holder is kept, so the views are looked up on every call. A failed load shows
        // zixunjiazai.
        Glide.with(mContext).load(list.get(i).getTu_path()).error(R.mipmap.zixunjiazai).into((ImageView) view.findViewById(R.id.iv_image));
        ((TextView) view.findViewById(R.id.tv_image_title)).setText(list.get(i).getTu_name());
        return view;
    }
}
