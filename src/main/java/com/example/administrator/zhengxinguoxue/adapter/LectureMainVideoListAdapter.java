/*
 * Feeds a list view with video rows for LectureMainDataListBean.DataBean entries: a thumbnail
 * loaded with Glide, a title, a comment count and a play count. The ViewHolder is built by hand
 * with findViewById when a row is first inflated and is stored as the row's tag for reuse. The
 * title and date colors follow the matching entry in clickList, which setClickList replaces.
 * clickList must hold a non-null Boolean for every index of list.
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

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.LectureMainDataListBean;

import java.util.List;

public class LectureMainVideoListAdapter extends BaseAdapter {

    private List<LectureMainDataListBean.DataBean> list;//数据
    private Context mContext;//上下文
    private List<Boolean> clickList;//是否被看过

    public LectureMainVideoListAdapter(List<LectureMainDataListBean.DataBean> list, Context mContext, List<Boolean> clickList) {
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
        // Views are looked up only when a row is first inflated; recycled rows get them back from
        // the tag, so the tag must always be this ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_video_data_list, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            mViewHolder.mH1Title = (TextView) convertView.findViewById(R.id.iv_h1_title);
            mViewHolder.mH2Title = (TextView) convertView.findViewById(R.id.iv_h2_title);
            mViewHolder.mDate = (TextView) convertView.findViewById(R.id.iv_date);
            mViewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            mViewHolder.tvEvaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            ImageView mLoveStatus = (ImageView) convertView.findViewById(R.id.iv_love_status);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Both colors are reset on every call because the row may be recycled from a row with the
        // other state.
        if (clickList.get(position)) {
            mViewHolder.mH1Title.setTextColor(Color.parseColor("#CCCCCC"));
            mViewHolder.mDate.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mViewHolder.mH1Title.setTextColor(mContext.getResources().getColor(R.color.black));
            mViewHolder.mDate.setTextColor(mContext.getResources().getColor(R.color.main));
        }
        mViewHolder.tvEvaluate.setText("评论 " + list.get(position).getComments());
        mViewHolder.tvNum.setText("播放量 " + list.get(position).getPlays());
        // Set explicitly on every call, so the counts show whatever visibility a recycled row had.
        mViewHolder.tvEvaluate.setVisibility(View.VISIBLE);
        mViewHolder.tvNum.setVisibility(View.VISIBLE);
        // Glide falls back to R.mipmap.zixunjiazai if the image fails to load.
        Glide.with(mContext).load("http://api.example/uploads/20200905/a289b4936f5fe2cba2f3c8defdfb2a45.jpg").error(R.mipmap.zixunjiazai).into(mViewHolder.mIcon);
        mViewHolder.mH1Title.setText(list.get(position).getSpc_name());
        mViewHolder.mDate.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Plain holder for the row's views; its fields are filled once per inflated row.
     */
    class ViewHolder {
        ImageView mIcon;
        TextView mH1Title;
        TextView mH2Title;
        TextView mDate;
        TextView tvNum;
        TextView tvEvaluate;
    }

    public void setClickList(List<Boolean> clickList) {
        this.clickList = clickList;
    }

}
