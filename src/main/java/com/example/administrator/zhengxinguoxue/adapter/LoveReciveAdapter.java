package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.LoveReceiveItemBean;
import com.example.administrator.zhengxinguoxue.bean.LoveReciveBean;
import com.example.administrator.zhengxinguoxue.util.InnerListView;
import com.othershe.library.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：爱心领取
 */

public class LoveReciveAdapter extends BaseAdapter {

    private List<LoveReciveBean.DataBeanX.DataBean> list;
    private Context mContext;

    /**
     * Per-row expand flags read by position, so there must be at least as many as rows in list.
     */
    private ArrayList<Boolean> booleans;

    /**
     * The same list feeds every row's inner adapter, so every expanded row shows the same entries.
     */
    private List<LoveReceiveItemBean.DataBeanX.DataBean> itemList;

    public LoveReciveAdapter(List<LoveReciveBean.DataBeanX.DataBean> list, Context mContext, List<LoveReceiveItemBean.DataBeanX.DataBean> itemList, ArrayList<Boolean> booleans) {
        this.list = list;
        this.mContext = mContext;
        this.itemList = itemList;
        this.booleans = booleans;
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

        LoveReciveAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_love_recive, null);
            viewHolder = new LoveReciveAdapter.ViewHolder();

            viewHolder.icon = convertView.findViewById(R.id.round_image);
            viewHolder.mName = convertView.findViewById(R.id.tv_name);
            viewHolder.mDetail = convertView.findViewById(R.id.tv_detail);
            viewHolder.mStatus = convertView.findViewById(R.id.tv_status);
            viewHolder.mContext = convertView.findViewById(R.id.tv_context);

            viewHolder.innerListView = convertView.findViewById(R.id.ll_inner);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LoveReciveAdapter.ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(list.get(position).getUpic()).error(R.mipmap.zixunjiazai).into(viewHolder.icon);
        viewHolder.mName.setText(list.get(position).getUname());
        viewHolder.mDetail.setText(list.get(position).getNpc_name());

        // The claimed count is derived as nptr_num minus nptr_last; for example, 20 total with 5
        // left gives 15.
        SpannableStringBuilder builder = new SpannableStringBuilder("待用版权费共" + list.get(position).getNptr_num() + "份,已有" + (list.get(position).getNptr_num() - list.get(position).getNptr_last()) + "份被领取~~");

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff5757"));

        String num = list.get(position).getNptr_num() + "";
        // the highlighted number is the count already received
        String received = (list.get(position).getNptr_num() - list.get(position).getNptr_last()) + "";

        // The prefix is six characters and "份,已有" four, so the claimed number starts at 10 plus
        // the length of the total. With 20 and 15, the span covers positions 12 to 14.
        builder.setSpan(foregroundColorSpan, 10 + num.length(), 10 + num.length() + received.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.mContext.setText(builder);

        // Both branches set visibility because a recycled row may still hold the previous
        // position's state.
        if (booleans.get(position)) {
            viewHolder.innerListView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.innerListView.setVisibility(View.GONE);
        }

        // A new inner adapter is attached on every bind, even for recycled rows.
        LoveReciveItemAdapter loveReciveItemAdapter = new LoveReciveItemAdapter(itemList, mContext);
        viewHolder.innerListView.setAdapter(loveReciveItemAdapter);

        return convertView;
    }

    /**
     * Holds the views found once at inflation, including the inner list that expands and
     * collapses.
     */
    class ViewHolder {

        NiceImageView icon;
        TextView mName;
        TextView mDetail;
        TextView mStatus;
        TextView mContext;

        InnerListView innerListView;
    }
}
