/*
 * Lists media entries in item_main_media_data_list rows, each showing npc_name, a play count and a
 * comment count. A row's name turns grey when the flag at the same index in clickList is true and
 * stays black otherwise. Rows are recycled, and the views are bound with ButterKnife in the
 * holder's constructor. setClickList swaps the flags; the caller then refreshes the adapter.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.MainDataListBean;

import java.util.List;

public class MainMediaListAdapter extends BaseAdapter {

    private List<MainDataListBean.DataBean> list;
    private Context mContext;

    /**
     * Read by position, so it needs at least as many entries as list has rows.
     */
    private List<Boolean> clickList;

    public MainMediaListAdapter(List<MainDataListBean.DataBean> list, Context mContext, List<Boolean> clickList) {
        this.list = list;
        this.mContext = mContext;
        this.clickList = clickList;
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

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation and binding run only when there is no row to recycle.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_media_data_list, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the colour, so a recycled row never keeps the grey from another
        // position.
        if (clickList.get(position)) {

            viewHolder.tvMediaName.setTextColor(Color.parseColor("#CCCCCC"));
        } else {

            viewHolder.tvMediaName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        viewHolder.tvMediaName.setText(list.get(position).getNpc_name());
        viewHolder.tvNum.setText("播放量" + list.get(position).getPlays());
        // Both counters are forced visible on every bind, whatever state the recycled row was left
        // in.
        viewHolder.tvNum.setVisibility(View.VISIBLE);
        viewHolder.tvEvaluate.setVisibility(View.VISIBLE);
        viewHolder.tvEvaluate.setText("评论" + list.get(position).getComments());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_media_name)
        TextView tvMediaName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        /**
         * ButterKnife.bind fills the annotated fields from this row before the holder is stored in
         * the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only replaces the flags; the colours change on the next getView.
     */
    public void setClickList(List<Boolean> clickList) {
        this.clickList = clickList;
    }
}
