/*
 * Feeds a list view with collected items from LectureNewCollectionBean, each showing a Glide
 * image, a type icon, a title, a formatted date and an optional delete checkbox. The checked state
 * of each row lives in checkedPositions rather than in the recycled CheckBox. Each toggle updates
 * that map and then reports the row to the SingleRudderListener, which must be set before any box
 * is toggled.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.LectureNewCollectionBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

public class LectureNewCollectionAdapter extends BaseAdapter {

    private List<LectureNewCollectionBean.DataBean> list;//数据
    private Context mContext;//上下文
    private boolean isShowCheckBox;  //记录是否要显示CheckBox
    /**
     * Checked state per row position; missing keys read as false, so every row starts unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    private SingleRudderListener singleRudderListener;//单选舵机

    public LectureNewCollectionAdapter(List<LectureNewCollectionBean.DataBean> list, Context mContext, boolean isShowCheckBox) {
        this.list = list;
        this.mContext = mContext;
        this.isShowCheckBox = isShowCheckBox;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.num.setVisibility(View.GONE);
        mViewHolder.evaluate.setVisibility(View.GONE);
        Glide.with(mContext).load(list.get(position).getSp_pic()).error(R.mipmap.zixunjiazai).into(mViewHolder.ivIcon);
        Drawable topDrawable = null;
        // Type 1 picks R.mipmap.ic_shipin and type 2 picks R.mipmap.ic_yinpin; any other value
        // leaves topDrawable null, so setBackground clears the icon left by a recycled row.
        if (list.get(position).getUspc_type() == 1) {
            topDrawable = mContext.getResources().getDrawable(R.mipmap.ic_shipin);
        } else if (list.get(position).getUspc_type() == 2) {
            topDrawable = mContext.getResources().getDrawable(R.mipmap.ic_yinpin);
        }

        mViewHolder.ivType.setBackground(topDrawable);
        mViewHolder.ivH1Title.setText(mContext.getString(R.string.block) + list.get(position).getSp_name());
        mViewHolder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));
        // Visibility follows isShowCheckBox at bind time, so a changeShowStatus call shows only
        // after the rows are redrawn.
        if (isShowCheckBox) {
            mViewHolder.cbDelete.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.cbDelete.setVisibility(View.GONE);
        }
        // Removing the old listener first matters: the recycled box still has the listener of its
        // previous row, and setChecked would fire it, writing that row's position into
        // checkedPositions and notifying singleRudderListener for a row the user never touched.
        mViewHolder.cbDelete.setOnCheckedChangeListener(null);
        mViewHolder.cbDelete.setChecked(checkedPositions.get(position));

        // position is final, so each new listener records its state against the row it was bound
        // for.
        mViewHolder.cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener must already be set through setSingleRudderListener, since it is
                // called without a null check.
                checkedPositions.put(position, isChecked);
                if (isChecked) {
                    //选中
                    singleRudderListener.onSteeringWheelChanged(true, position);
                } else {
                    singleRudderListener.onSteeringWheelChanged(false, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces the data without touching checkedPositions, whose entries are keyed by position
     * rather than by item.
     */
    public void setDataList(List<LectureNewCollectionBean.DataBean> list) {
        this.list = list;
    }


    /**
     * 改变列表的显示方式
     *
     * @param isShowCheckBox
     */
    public void changeShowStatus(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * 单个选择框点击事件
     */
    public interface SingleRudderListener {

        /**
         * status is the new checked state and position the row index in list.
         */
        void onSteeringWheelChanged(boolean status, int position);
    }

    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;
    }

    class ViewHolder {
        @BindView(R.id.cb_delete)
        CheckBox cbDelete;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_h1_title)
        TextView ivH1Title;
        @BindView(R.id.iv_h2_title)
        TextView ivH2Title;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.iv_date)
        TextView ivDate;
        @BindView(R.id.tv_num)
        View num;
        @BindView(R.id.tv_evaluate)
        View evaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
