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
import com.example.administrator.zhengxinguoxue.bean.LoveRecipientBean;
import com.othershe.library.NiceImageView;

import java.util.List;

/**
 * 名称：爱心领取者
 */

public class LoveRecipientAdapter extends BaseAdapter {

    private List<LoveRecipientBean.DataBeanX.DataBean> list;
    private Context mContext;

    private PopListener popListener;

    public LoveRecipientAdapter(List<LoveRecipientBean.DataBeanX.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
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

        ViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated; recycled rows take their cached
        // views back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_love_recipient, null);
            viewHolder = new ViewHolder();

            viewHolder.icon = convertView.findViewById(R.id.round_image);
            viewHolder.mName = convertView.findViewById(R.id.tv_name);
            viewHolder.mDetail = convertView.findViewById(R.id.tv_detail);
            viewHolder.mStatus = convertView.findViewById(R.id.tv_status);
            viewHolder.mContext = convertView.findViewById(R.id.tv_context);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(list.get(position).getUpic()).error(R.mipmap.zixunjiazai).into(viewHolder.icon);
        viewHolder.mName.setText(list.get(position).getUname());
        viewHolder.mDetail.setText(list.get(position).getNpc_name());

        // When no portions are left, the badge is greyed and the text is plain; otherwise the
        // remaining count is highlighted in red.
        if (list.get(position).getNptr_last() == 0) {

            viewHolder.mStatus.setText("已抢空");
            viewHolder.mStatus.setBackgroundResource(R.drawable.solid_greey);

            viewHolder.mContext.setText("待用版权费共" + list.get(position).getNptr_num() + "份,已被领完了~~");
        } else {

            viewHolder.mStatus.setText("免费领取");
            viewHolder.mStatus.setBackgroundResource(R.drawable.solid_main);
            // The text is a six-character prefix, the total, a four-character separator, then the
            // remaining count, so the remaining count starts at 10 plus the length of the total.
            SpannableStringBuilder builder = new SpannableStringBuilder("待用版权费共" + list.get(position).getNptr_num() + "份,还剩" + list.get(position).getNptr_last() + "份可以领取~~");

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff5757"));

            String num = list.get(position).getNptr_num() + "";
            String last = list.get(position).getNptr_last() + "";

            // Example: num 20 and last 5 give "待用版权费共20份,还剩5份可以领取~~". The span runs from 12 to 13
            // and covers just the "5".
            builder.setSpan(foregroundColorSpan, 10 + num.length(), 10 + num.length() + last.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder.mContext.setText(builder);
        }

        // The listener is set again on every bind, so a recycled badge reports its current
        // position. Taps on a fully claimed row return early, and popListener must be set before
        // any tap.
        viewHolder.mStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).getNptr_last() == 0) {
                    return;
                }

                popListener.onPop(list.get(position).getNptrid());
            }
        });

        return convertView;
    }

    /**
     * Caches the five row views; mContext here is the description TextView, not the adapter's
     * Context.
     */
    class ViewHolder {

        NiceImageView icon;
        TextView mName;
        TextView mDetail;
        TextView mStatus;
        TextView mContext;
    }

    public void setPopListener(PopListener popListener) {
        this.popListener = popListener;
    }

    public interface PopListener {

        void onPop(String id);
    }
}
