/*
 * Lists named options, each with a CheckBox whose state comes from the booleans list at the same
 * position. The CheckBox is made non-clickable, so taps land on the row's parent layout, whose
 * click handler reports the position to the SingleRudderListener. The checked state changes only
 * when the caller supplies new flags through setBoolean and refreshes the list. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PopMediaDetailAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;
    /**
     * Checked flags indexed like list, so there must be an entry for every item.
     */
    private List<Boolean> booleans;

    public PopMediaDetailAdapter(List<String> list, List<Boolean> booleans, Context context) {
        this.list = list;
        this.mContext = context;
        this.booleans = booleans;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_media_detail, null);
            holder = new ViewHolder();
            // Views are found once when a row is inflated and reused through the holder
            // afterwards.
            holder.mType = convertView.findViewById(R.id.cb_check);
            holder.mParent = convertView.findViewById(R.id.ll_parent);
            holder.mName = convertView.findViewById(R.id.tv_play_type_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the state, so a recycled row never keeps the previous position's
        // check.
        if (booleans.get(position) == true) {
            holder.mType.setChecked(true);
        } else {
            holder.mType.setChecked(false);
        }
        // Without this the CheckBox would toggle itself on a tap and drift from the booleans list
        // instead of following the flags the caller supplies.
        holder.mType.setClickable(false);
        holder.mName.setText(list.get(position));
        // A new listener is set on each bind so that the captured position matches the row
        // currently shown.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleRudderListener.onSteeringWheelChanged(position);
            }
        });
        return convertView;
    }

    public void setBoolean(List<Boolean> booleans) {
        this.booleans = booleans;
    }

    class ViewHolder {
        CheckBox mType;
        TextView mName;
        AutoLinearLayout mParent;
    }

    /**
     * Receives the tapped position, so it must be set before rows can be clicked.
     */
    private SingleRudderListener singleRudderListener;

    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;
    }

    public interface SingleRudderListener {
        /**
         * Called with the position of the tapped row.
         */
        void onSteeringWheelChanged(int position);
    }
}
