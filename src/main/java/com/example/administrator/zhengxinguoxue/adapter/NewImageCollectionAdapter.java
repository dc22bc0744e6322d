/*
 * Feeds a list of saved images. Each row shows the image from its path, a prefixed name, a fixed
 * picture badge, a formatted creation date and an optional delete checkbox. Rows reuse
 * ButterKnife-bound ViewHolders kept as view tags. Checked states are held in checkedPositions by
 * row position, not in the views, so recycled rows restore them. Each toggle is forwarded to the
 * SingleRudderListener, which must be set before the user can tick a box.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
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
import com.example.administrator.zhengxinguoxue.bean.NewImageCollectionBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

public class NewImageCollectionAdapter extends BaseAdapter {
    private List<NewImageCollectionBean.DataBean> list;
    private Context mContext;
    /**
     * Read on every bind to show or hide the delete checkbox.
     */
    private boolean isShowCheckBox;
    private SingleRudderListener singleRudderListener;
    /**
     * Checked flags by position. Unset positions read as false, and entries are kept until
     * overwritten, even after setDataList.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public NewImageCollectionAdapter(List<NewImageCollectionBean.DataBean> list, Context mContext, boolean isShowCheckBox) {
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
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(mContext).load(list.get(position).getTu_path()).error(R.mipmap.zixunjiazai).into(holder.ivIcon);//加载封面图片
        // The title is the R.string.block text followed by the image name, so for a name X the row
        // shows that prefix and then X.
        holder.ivH1Title.setText(mContext.getString(R.string.block)+list.get(position).getTu_name());//标题
        // Every row gets the same picture icon as its type badge.
        holder.ivType.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_tupian));
        // createtime is formatted by DateUtil.getDateToString.
        holder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));
        if (isShowCheckBox) {
            holder.cbDelete.setVisibility(View.VISIBLE);
        } else {
            holder.cbDelete.setVisibility(View.GONE);
        }
        // Detaching the listener first stops setChecked from firing the listener left over from
        // the row's previous position, which would write that state under the wrong key.
        holder.cbDelete.setOnCheckedChangeListener(null);
        holder.cbDelete.setChecked(checkedPositions.get(position));
        holder.cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records under the position captured at bind time, then reports it; for example,
                // unticking row 2 stores false at 2 and calls back with (false, 2).
                checkedPositions.put(position, isChecked);
                if (isChecked) {
                    // singleRudderListener must be non-null here. The first argument is the new
                    // checked state.
                    singleRudderListener.onSteeringWheelChanged(true, position);
                } else {
                    singleRudderListener.onSteeringWheelChanged(false, position);
                }
            }
        });
        return view;
    }

    public void setDataList(List<NewImageCollectionBean.DataBean> list) {
        this.list = list;
    }

    public void changeShowStatus(boolean isShow) {
        // Only stores the flag; rows change when next bound.
        this.isShowCheckBox = isShow;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives each checkbox change as the new checked state and the row position.
     */
    public interface SingleRudderListener {
        void onSteeringWheelChanged(boolean fromUser, int pos);
    }
}
