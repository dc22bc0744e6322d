/*
 * Binds the deepest-level ChildrenBean entries of a JiangTangTypeBean to cells showing each
 * entry's sp name. A caller-supplied Boolean list, indexed by position, marks the cells that get
 * the main text colour and bordered background.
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
import com.example.administrator.zhengxinguoxue.bean.JiangTangTypeBean;

import java.util.ArrayList;
import java.util.List;

public class JiangTangNumberAdapter extends BaseAdapter {
    private List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    private Context mContext;
    /**
     * Highlight flags by position. It must be at least as long as list.
     */
    private ArrayList<Boolean> isBluesShow;

    public JiangTangNumberAdapter(List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list,ArrayList<Boolean> isBluesShow, Context context) {
        this.list = list;
        mContext = context;
        this.isBluesShow=isBluesShow;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled one is ignored, so each cell
        // starts from layout defaults and an unflagged cell needs no reset branch.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView mText = (TextView) view.findViewById(R.id.tv_grid_view_text);
        ImageView mStatus = (ImageView) view.findViewById(R.id.iv_love_status);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        mText.setText(list.get(i).getSp_name() + "");
        // Throws if isBluesShow has fewer entries than list.
        if(isBluesShow.get(i)){
            mText.setTextColor(mContext.getResources().getColor(R.color.main));
            mText.setBackgroundResource(R.drawable.borner_main);
        }
        return view;
    }
}
