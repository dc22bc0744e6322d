/*
 * Feeds a list view with rows for LectureMediaDataDetailBean list items, each showing a name, a
 * play count and a comment count. getView reuses recycled rows through a ViewHolder stored as the
 * view's tag, and colors the name by the matching entry in clickList, which setClickList can
 * replace. list and clickList are indexed together by position, so clickList must hold a non-null
 * Boolean for every index of list.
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
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;

import java.util.List;

public class LectureHomeWorkMediaListAdapter extends BaseAdapter {

    private List<LectureMediaDataDetailBean.DataBean.ListBean> list;//数据
    private Context mContext;//上下文
    private List<Boolean> clickList;//是否被看过

    public LectureHomeWorkMediaListAdapter(List<LectureMediaDataDetailBean.DataBean.ListBean> list, Context mContext, List<Boolean> clickList) {
        this.list = list;
        this.mContext = mContext;
        this.clickList = clickList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the list item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // A null convertView means no recycled row is available: inflate one, bind its holder once
        // and keep it as the tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_media_data_list, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set both colors, because a recycled row may still carry the colors of the
        // row it showed before; true uses a fixed hex color, false the black and main color
        // resources.
        if (clickList.get(position)) {
            mViewHolder.tvMediaName.setTextColor(Color.parseColor("#CCCCCC"));
            mViewHolder.tvMediaDate.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mViewHolder.tvMediaName.setTextColor(mContext.getResources().getColor(R.color.black));
            mViewHolder.tvMediaDate.setTextColor(mContext.getResources().getColor(R.color.main));
        }
        mViewHolder.tvNum.setText("播放量" + list.get(position).getPlays());
        mViewHolder.tvEvaluate.setText("评论" + list.get(position).getComments());

        mViewHolder.tvMediaName.setText(list.get(position).getSp_name());
        // The date view is hidden on every row and is never given text here.
        mViewHolder.tvMediaDate.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_media_name)
        TextView tvMediaName;
        @BindView(R.id.tv_media_date)
        TextView tvMediaDate;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setClickList(List<Boolean> clickList) {
        this.clickList = clickList;
    }
}
