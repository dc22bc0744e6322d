/*
 * Fills one grid page of home categories. The count is capped so the grid never asks for more than
 * PAGE_SIZE cells. Each cell takes its icon from getImg through Glide and its name from
 * getNpc_name.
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
import com.example.administrator.zhengxinguoxue.bean.HomeTypeBean;

import java.util.List;

/**
 * One page of the home categories grid: icon and name of each category, at most twelve (four
 * rows of three); the home pager puts the rest on its next page.
 */
public class MainGridViewAdapter extends BaseAdapter {
    /**
     * The cap on cells, so getView only ever sees positions below it.
     */
    private static final int PAGE_SIZE = 12;
    private List<HomeTypeBean.DataBean> list;
    private Context mContext;

    public MainGridViewAdapter(List<HomeTypeBean.DataBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // For example, 15 categories give 12 cells, 5 give 5, and a null list gives 0. getItem and
        // getView index the full list, which holds for any position below this count.
        return list == null ? 0 : Math.min(list.size(), PAGE_SIZE);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_grid, viewGroup, false);
        }
        // The placeholder shows while the icon loads, and the same image shows if loading fails.
        Glide.with(mContext).load(list.get(i).getImg()).placeholder(R.mipmap.zixunjiazai).error(R.mipmap.zixunjiazai).into((ImageView) view.findViewById(R.id.iv_grid_icon));
        ((TextView) view.findViewById(R.id.tv_grid_name)).setText(list.get(i).getNpc_name());
        return view;
    }
}
