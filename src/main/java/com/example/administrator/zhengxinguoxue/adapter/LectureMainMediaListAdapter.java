/*
 * Feeds a list view with rows for LectureMainDataListBean.DataBean entries, using the same row
 * layout as the homework media list: a name, a comment count and a play count, with the name
 * dimmed for entries marked true in clickList. Rows are recycled through a tagged ViewHolder, and
 * setClickList swaps the viewed flags. clickList must have a non-null entry for every index of
 * list.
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
import com.example.administrator.zhengxinguoxue.bean.LectureMainDataListBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

public class LectureMainMediaListAdapter extends BaseAdapter {

    private List<LectureMainDataListBean.DataBean> list;//数据
    private Context mContext;//上下文
    private List<Boolean> clickList;

    public LectureMainMediaListAdapter(List<LectureMainDataListBean.DataBean> list, Context mContext, List<Boolean> clickList) {
        this.list = list;
        this.mContext = mContext;
        this.clickList = clickList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (list != null) {
            return list.size();
        }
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

        ViewHolder mViewHolder;
        // Only a fresh inflation binds a new holder; recycled rows get theirs back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_media_data_list, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Colors are set in both branches so a recycled row never keeps the previous row's state;
        // true uses a fixed hex color, false the black and main color resources.
        if (clickList.get(position)) {
            mViewHolder.tvMediaName.setTextColor(Color.parseColor("#CCCCCC"));
            mViewHolder.tvMediaDate.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mViewHolder.tvMediaName.setTextColor(mContext.getResources().getColor(R.color.black));
            mViewHolder.tvMediaDate.setTextColor(mContext.getResources().getColor(R.color.main));
        }
        mViewHolder.tvEvaluate.setText("评论 " + list.get(position).getComments());
        mViewHolder.tvNum.setText("播放量 " + list.get(position).getPlays());

        mViewHolder.tvMediaName.setText(list.get(position).getSpc_name());
        // The date text is filled from DateUtil.getDateToString of the creation time, but the next
        // step hides the view, so it does not show.
        mViewHolder.tvMediaDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));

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
