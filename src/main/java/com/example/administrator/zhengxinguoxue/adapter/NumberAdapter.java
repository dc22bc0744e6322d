/*
 * Shows a grid of episode numbers for a nested category's children. Each position whose
 * isBluesShow flag is true is marked with text in the main color and a bordered background. Each
 * call inflates a fresh row, so unmarked items keep the layout's default look. The flag list is
 * indexed by position and must cover every item in the data list.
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

public class NumberAdapter extends BaseAdapter {


    private List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    private Context mContext;
    private ArrayList<Boolean> isBluesShow;

    public NumberAdapter(List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list, ArrayList<Boolean> isBluesShow, Context context) {
        this.list = list;
        this.mContext = context;
        this.isBluesShow = isBluesShow;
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
        // Concatenating with an empty string turns the number into text before setText.
        textView.setText("" + list.get(position).getNp_tnum());
        // There is no else branch because the view is newly inflated, so only marked items need
        // styling.
        if (isBluesShow.get(position)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.main));
            textView.setBackgroundResource(R.drawable.borner_main);
        }
        return convertView;
    }


}
