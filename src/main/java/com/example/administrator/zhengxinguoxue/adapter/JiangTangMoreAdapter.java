/*
 * Binds JiangTangBean.DataBean entries to text rows that show each entry's sp name. A parallel
 * Boolean list, supplied by the caller and read at bind time, decides whether a row's text is
 * drawn in the main colour or in black. Row views are recycled through a one-field ViewHolder.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.JiangTangBean;

import java.util.ArrayList;
import java.util.List;

public class JiangTangMoreAdapter extends BaseAdapter {
    private List<JiangTangBean.DataBean> list;
    private Context mContext;
    /**
     * Flags parallel to list: true draws that row's text in the main colour. The caller owns this
     * list, so changes to it appear when rows are rebound.
     */
    private ArrayList<Boolean> booleans;

    public JiangTangMoreAdapter(List<JiangTangBean.DataBean> list, Context context, ArrayList<Boolean> booleans) {
        this.list = list;
        mContext = context;
        this.booleans = booleans;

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
        // Returns the index, not the DataBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jiangtang_more, null);
            viewHolder = new ViewHolder();
            viewHolder.mType = (TextView) view.findViewById(R.id.tv_more_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // booleans must hold at least getCount() entries, or get(i) throws. Both branches set a
        // colour because a recycled view would otherwise keep the previous row's colour.
        if (booleans.get(i)) {
            viewHolder.mType.setTextColor(mContext.getResources().getColor(R.color.main));
        } else {
            viewHolder.mType.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        viewHolder.mType.setText(list.get(i).getSp_name());
        return view;
    }

    class ViewHolder {
        TextView mType;
    }
}
