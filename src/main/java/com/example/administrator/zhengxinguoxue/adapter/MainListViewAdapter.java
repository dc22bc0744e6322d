/*
 * Lists home-page media entries in item_play_history rows, recycled through a ViewHolder. Each row
 * shows the cover from np_pic, play and comment counts, a name prefixed by the block string, and a
 * type icon chosen from np_type. getList and setList expose and replace the backing list; the
 * caller refreshes the adapter after swapping it.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.HomeDataBean;

import java.util.List;

public class MainListViewAdapter extends BaseAdapter {

    private List<HomeDataBean.DataBean> list;
    private Context mContext;

    public MainListViewAdapter(List<HomeDataBean.DataBean> list, Context mContext) {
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
        // The view lookups run only for a fresh row; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);
            viewHolder = new ViewHolder();

            viewHolder.mIcon = convertView.findViewById(R.id.iv_icon);
            viewHolder.mH1Title = convertView.findViewById(R.id.iv_h1_title);
            viewHolder.mH2Title = convertView.findViewById(R.id.iv_h2_title);
            viewHolder.mNum = convertView.findViewById(R.id.tv_num);
            viewHolder.mEvaluate = convertView.findViewById(R.id.tv_evaluate);
            viewHolder.mType = convertView.findViewById(R.id.iv_type);
            ImageView more = convertView.findViewById(R.id.iv_love_status);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // If the cover fails to load, the zixunjiazai placeholder is shown.
        Glide.with(mContext).load(list.get(position).getNp_pic()).error(R.mipmap.zixunjiazai).into(viewHolder.mIcon);
        viewHolder.mNum.setText("播放量" + list.get(position).getPlays());
        viewHolder.mEvaluate.setText("评论" + list.get(position).getComments());

        Drawable drawable;
        // np_type 1 picks ic_shipin and 2 picks ic_yinpin. Any other value sets null, which also
        // clears an icon left by a recycled row.
        if (list.get(position).getNp_type() == 1) {

            drawable = mContext.getResources().getDrawable(R.mipmap.ic_shipin);

        } else if (list.get(position).getNp_type() == 2) {

            drawable = mContext.getResources().getDrawable(R.mipmap.ic_yinpin);
        } else {
            drawable = null;
        }

        viewHolder.mType.setBackground(drawable);
        // The block string resource is placed in front of the name.
        viewHolder.mH1Title.setText(mContext.getString(R.string.block) + list.get(position).getNp_name());

        return convertView;
    }

    class ViewHolder {

        ImageView mIcon;
        TextView mH1Title;
        TextView mH2Title;
        TextView mNum;
        TextView mEvaluate;
        ImageView mType;
    }

    /**
     * Returns the very list the adapter reads, so changes made through it show after the next
     * refresh.
     */
    public List<HomeDataBean.DataBean> getList() {
        return list;
    }

    public void setList(List<HomeDataBean.DataBean> list) {
        this.list = list;
    }
}
