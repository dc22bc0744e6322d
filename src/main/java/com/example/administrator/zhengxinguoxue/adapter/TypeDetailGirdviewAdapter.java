/*
 * Fills the lowest level of the category list, one cell per ChildrenBean, showing its np_tnum. A
 * cell whose index is true in isBluesShow gets white text on the main colour. Every cell is
 * inflated anew, and setIsBlue swaps the flag list that later draws read.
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
import com.example.administrator.zhengxinguoxue.bean.MainAllTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TypeDetailGirdviewAdapter extends BaseAdapter {
    private List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    private Context mContext;
    private int clickPosition;
    /**
     * Flags read by cell index. The parent adapter hands the same list to every grid it builds, so
     * index i is checked for the i-th cell of each grid. It must be at least as long as list.
     */
    private ArrayList<Boolean> isBluesShow;

    public TypeDetailGirdviewAdapter(List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list, ArrayList<Boolean> isBluesShow, Context mContext, int clickPosition) {
        this.list = list;
        this.mContext = mContext;
        this.clickPosition = clickPosition;
        this.isBluesShow = isBluesShow;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView textView = inflate.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = inflate.findViewById(R.id.iv_love_status);

        // Concatenating with an empty string turns np_tnum into text for setText.
        textView.setText("" + list.get(position).getNp_tnum());
        // There is no else branch. Since the cell was just inflated, an unflagged cell keeps the
        // layout's default styling and never carries over an earlier highlight.
        if (isBluesShow.get(position)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.main));
        }

        return inflate;
    }

    /**
     * Stores the reference only; cells take the new flags when they are next drawn.
     */
    public void setIsBlue(ArrayList<Boolean> list) {
        this.isBluesShow = list;

    }
}
