/*
 * Binds fourth-level ChildrenBean entries of a JiangTangTypeBean to grid cells that show each sp
 * name. The Boolean list, given at construction or replaced through setIsBlue, marks which
 * positions are drawn as selected with white text on a main-colour fill.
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

public class JiangTangTypeDetailGirdviewAdapter extends BaseAdapter {
    private List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    private Context mContext;
    private int clickPosition;
    /**
     * Selection flags indexed by this adapter's positions. They must cover every position in list.
     */
    private ArrayList<Boolean> isBluesShow;

    public JiangTangTypeDetailGirdviewAdapter(List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list,ArrayList<Boolean> isBluesShow, Context context, int clickPosition) {
        this.list = list;
        mContext = context;
        this.clickPosition = clickPosition;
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
        // Inflating anew on each call means an unselected cell always starts from the layout's
        // styling, so no else branch is needed.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView mText = (TextView) view.findViewById(R.id.tv_grid_view_text);
        ImageView mStatus = (ImageView) view.findViewById(R.id.iv_love_status);
        mText.setText(list.get(i).getSp_name() + "");
        // setBackgroundColor runs last, so a selected cell ends up as white text on a solid
        // main-colour background.
        if(isBluesShow.get(i)){
            mText.setTextColor(mContext.getResources().getColor(R.color.white));
            mText.setBackgroundResource(R.drawable.borner_main);
            mText.setBackgroundColor(mContext.getResources().getColor(R.color.main));
        }
        return view;
    }
    /**
     * Swaps in a new flag list. Cells already drawn keep their old look until they are bound
     * again.
     */
    public void setIsBlue(ArrayList<Boolean> isBluesShow) {
        this.isBluesShow=isBluesShow;

    }
}
