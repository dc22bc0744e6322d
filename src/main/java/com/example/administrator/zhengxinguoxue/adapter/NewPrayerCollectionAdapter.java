/*
 * Fills list rows for prayer collection items: an image loaded with Glide, a prefixed name, a
 * fixed audio icon and a formatted creation time. Rows are recycled through a ViewHolder stored in
 * the view's tag. A flag shows or hides a delete CheckBox on each row. Each row's checked state is
 * kept by position in a SparseBooleanArray so it survives recycling, and each user change is
 * recorded there and reported to the SingleRudderListener. setDataList and changeShowStatus only
 * replace fields and do not notify the list, so the caller must refresh afterwards.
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
import com.example.administrator.zhengxinguoxue.bean.NewPrayerCollectionBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;

import java.util.List;

public class NewPrayerCollectionAdapter extends BaseAdapter {

    private List<NewPrayerCollectionBean.DataBean> list;
    private Context mContext;
    private boolean isShowCheckBox;
    /**
     * Checked flags keyed by row position. A position that was never stored reads as false.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public NewPrayerCollectionAdapter(List<NewPrayerCollectionBean.DataBean> list, Context context, boolean isShowCheckBox) {
        this.list = list;
        this.mContext = context;
        this.isShowCheckBox = isShowCheckBox;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of failing.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the data item.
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
            // A new row is inflated only when no recycled view is given. The holder is kept in the
            // tag so later calls reuse the already bound views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(list.get(position).getSp_pic()).error(R.mipmap.zixunjiazai).into(holder.ivIcon);
        holder.ivH1Title.setText(mContext.getString(R.string.block) + list.get(position).getSp_name());
        holder.ivType.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yinpin));
        holder.ivDate.setText(DateUtil.getDateToString(list.get(position).getCreatetime()));

        // num and evaluate belong to the shared row layout but are not filled here, so they are
        // hidden on every bind.
        holder.num.setVisibility(View.GONE);
        holder.evaluate.setVisibility(View.GONE);

        if (isShowCheckBox) {
            holder.cbDelete.setVisibility(View.VISIBLE);
        } else {
            holder.cbDelete.setVisibility(View.GONE);
        }

        // The listener is removed before the stored state is restored. Otherwise setChecked on a
        // recycled row would fire the listener left by its previous position and overwrite that
        // position's flag.
        holder.cbDelete.setOnCheckedChangeListener(null);
        holder.cbDelete.setChecked(checkedPositions.get(position));
        holder.cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured final position ties the stored flag and the callback to the row
                // this listener was attached for.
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

    public void setDataList(List<NewPrayerCollectionBean.DataBean> list) {
        this.list = list;
    }

    public void changeShowStatus(boolean isCHeckBoxShow) {
        isShowCheckBox = isCHeckBoxShow;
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
