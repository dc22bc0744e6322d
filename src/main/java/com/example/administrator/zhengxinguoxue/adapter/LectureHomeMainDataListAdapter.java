/*
 * Lists lecture entries from LectureHomeMainDataBean, showing each entry's spc name as the title
 * and its createtime formatted by DateUtil. A Boolean list parallel to the data marks entries that
 * have been clicked, and those are drawn in grey. setClickList lets the owner swap in a new set of
 * flags, which takes effect when rows are next bound. The icon view is hidden on every row.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.LectureHomeMainDataBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

public class LectureHomeMainDataListAdapter extends BaseAdapter {
    private List<LectureHomeMainDataBean.DataBean> list;
    private Context mContext;
    /**
     * Clicked flags parallel to list. They must hold at least getCount() entries, or getView
     * throws.
     */
    private List<Boolean> clickList;


    public LectureHomeMainDataListAdapter(List<LectureHomeMainDataBean.DataBean> list, Context context, List<Boolean> clickList) {
        this.list = list;
        mContext = context;
        this.clickList = clickList;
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
        // Returns the position, not the DataBean.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_video_data_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mIcon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.mH1Title = (TextView) view.findViewById(R.id.iv_h1_title);
            viewHolder.mH2Title = (TextView) view.findViewById(R.id.iv_h2_title);
            viewHolder.mDate = (TextView) view.findViewById(R.id.iv_date);

            view.findViewById(R.id.iv_love_status);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Items already clicked are shown greyed out
        if (clickList.get(i)) {
            viewHolder.mH1Title.setTextColor(Color.parseColor("#CCCCCC"));
            viewHolder.mDate.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            // Unclicked rows set both colours explicitly because a recycled view may still carry
            // the grey from a clicked row.
            viewHolder.mH1Title.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.mDate.setTextColor(mContext.getResources().getColor(R.color.main));
        }
        viewHolder.mIcon.setVisibility(View.GONE);
        viewHolder.mH1Title.setText(list.get(i).getSpc_name());
        // createtime goes through DateUtil.getDateToString, which decides the displayed format.
        viewHolder.mDate.setText(DateUtil.getDateToString(list.get(i).getCreatetime()));
        return view;
    }


    /**
     * Keeps the given list itself, so later changes the caller makes to it are also seen on the
     * next bind.
     */
    public void setClickList(List<Boolean> clickList) {
        this.clickList = clickList;
    }

    class ViewHolder {
        ImageView mIcon;
        TextView mH1Title;
        TextView mH2Title;
        TextView mDate;
    }
}
