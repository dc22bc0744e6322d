/*
 * Fills play history rows whose content depends on a type string. For "4" and "5" a row shows a
 * picture, a prefixed name and a type icon, with the subtitle hidden. Any other value shows a name
 * and a subtitle with no icon. Rows are recycled through a ButterKnife ViewHolder kept in the
 * view's tag. A delete CheckBox per row is shown or hidden by a flag, and its checked state is
 * stored per position in a SparseBooleanArray so recycling does not lose it. Every user change is
 * recorded there and passed to the SingleRudderListener. changeShowStatus and changeShowType only
 * update fields, so a list refresh must follow them.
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
import com.example.administrator.zhengxinguoxue.bean.MainListViewBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.ArrayList;

public class PlayHistoryAdapter extends BaseAdapter {

    private ArrayList<MainListViewBean.DataBean> list;
    private Context mContext;
    private boolean isShowCheckBox;
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Selects which bean getters fill a row. It is compared with equals, so it must not be null
     * when getView runs.
     */
    private String type;

    public PlayHistoryAdapter(ArrayList<MainListViewBean.DataBean> list, Context context, boolean isShowCheckBox, String type) {
        this.list = list;
        this.mContext = context;
        this.isShowCheckBox = isShowCheckBox;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets every view it uses, including visibility and background, because a
        // recycled row may still carry another type's settings.
        if (type.equals("4")) {
            Glide.with(mContext).load(list.get(position).getTu_path()).error(R.mipmap.zixunjiazai).into(holder.ivIcon);
            // The string resource is prepended to the name in the two typed branches but not in
            // the default one.
            holder.ivH1Title.setText(mContext.getString(R.string.block) + list.get(position).getTu_name());
            holder.ivType.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_tuji));
            holder.ivH2Title.setVisibility(View.GONE);
            holder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));
        } else if (type.equals("5")) {
            Glide.with(mContext).load(list.get(position).getSp_pic()).error(R.mipmap.zixunjiazai).into(holder.ivIcon);
            holder.ivH1Title.setText(mContext.getString(R.string.block) + list.get(position).getSp_name());
            holder.ivType.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_jiangtang));
            holder.ivH2Title.setVisibility(View.GONE);
            holder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));
        } else {
            // Only this branch fills and shows ivH2Title, and it clears the ivType icon.
            Glide.with(mContext).load(list.get(position).getNp_pic()).error(R.mipmap.zixunjiazai).into(holder.ivIcon);
            holder.ivH1Title.setText(list.get(position).getNp_name());
            holder.ivH2Title.setText(list.get(position).getNpc_name());
            holder.ivH2Title.setVisibility(View.VISIBLE);
            holder.ivType.setBackground(null);
            holder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));
        }

        if (isShowCheckBox) {
            holder.cbDelete.setVisibility(View.VISIBLE);
        } else {
            holder.cbDelete.setVisibility(View.GONE);
        }

        // Clearing the listener first keeps setChecked from firing a listener left by the row's
        // previous position and overwriting that position's stored flag.
        holder.cbDelete.setOnCheckedChangeListener(null);
        // Positions that were never checked read as false, so rows start unchecked.
        holder.cbDelete.setChecked(checkedPositions.get(position));
        holder.cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured position ties this change to the row bound in this call.
                checkedPositions.put(position, isChecked);
                if (isChecked) {
                    singleRudderListener.onSteeringWheelChanged(true, position);
                } else {
                    singleRudderListener.onSteeringWheelChanged(false, position);
                }
            }
        });

        return convertView;
    }

    public void changeShowStatus(boolean isCHeckBoxShow) {
        isShowCheckBox = isCHeckBoxShow;
    }

    /**
     * Switches which branch of getView fills the rows. The checked flags are left as they are.
     */
    public void changeShowType(String type) {
        this.type = type;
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
     * Receives every checked change from the row checkboxes, so it must be set before the user can
     * toggle one.
     */
    private SingleRudderListener singleRudderListener;

    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;
    }

    public interface SingleRudderListener {
        /**
         * Called with the new checked state and the row's position.
         */
        void onSteeringWheelChanged(boolean isChecked, int position);
    }

}
