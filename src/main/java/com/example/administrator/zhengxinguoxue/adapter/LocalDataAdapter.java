/*
 * Lists locally stored media entries, each a map read by the keys icon, name and date, and marks
 * every row with one type icon chosen by the type string given at construction. Delete checkboxes
 * appear only while checkShow is true. Their ticked state lives in checkedPositions, keyed by row
 * position, and each change is reported through SingleRudderListener1 with the new state and the
 * position. setDataList swaps the data and forgets all ticks.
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

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class LocalDataAdapter extends BaseAdapter {

    private List<Map<String, String>> list;
    private Context mContext;

    private String type;
    private boolean checkShow;
    /**
     * Tick state lives in the adapter, not the row, because every row is re-inflated on each
     * getView; this is what lets ticks survive scrolling.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public LocalDataAdapter(List<Map<String, String>> list, Context mContext, String type, boolean checkShow) {
        this.list = list;
        this.mContext = mContext;
        this.type = type;
        this.checkShow = checkShow;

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

        // A fresh row per call, so the checkbox below never carries a listener or a state from
        // another position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, null);

        ImageView imageView = convertView.findViewById(R.id.iv_icon);
        TextView h1Title = convertView.findViewById(R.id.iv_h1_title);
        ImageView typeIv = convertView.findViewById(R.id.iv_type);
        TextView textDate = convertView.findViewById(R.id.iv_date);
        CheckBox checkBox = convertView.findViewById(R.id.cb_delete);
        AutoLinearLayout autoLinearLayout = convertView.findViewById(R.id.ll_parent);

        // If the image fails to load, Glide's error() shows zixunjiazai instead.
        Glide.with(mContext).load(list.get(position).get("icon")).error(R.mipmap.zixunjiazai).into(imageView);
        h1Title.setText(mContext.getString(R.string.block) + list.get(position).get("name"));
        textDate.setText(list.get(position).get("date"));
        // Restored before the reporting listener is attached below, so putting back the saved
        // state does not send a change event.
        checkBox.setChecked(checkedPositions.get(position));

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // setOnCheckedChangeListener keeps a single listener, so this one replaces the empty one
        // above. It records the new state and forwards it, so singleRudderListener1 must be set
        // before the user can tick a box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                checkedPositions.put(position, isChecked);
                singleRudderListener1.onSteeringWheelChanged(isChecked, position);
            }
        });

        Drawable drawable = null;
        // The same type applies to every row; any value other than mp4, mp3 or jpg leaves drawable
        // null, which clears the type icon.
        if (type.equals("mp4")) {

            drawable = mContext.getResources().getDrawable(R.mipmap.ic_shipin);
        } else if (type.equals("mp3")) {

            drawable = mContext.getResources().getDrawable(R.mipmap.ic_yinpin);
        } else if (type.equals("jpg")) {

            drawable = mContext.getResources().getDrawable(R.mipmap.ic_tupian);
        }

        typeIv.setBackground(drawable);

        // GONE, unlike INVISIBLE, also frees the checkbox's space in the row.
        if (checkShow) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Takes effect on the next getView, once the caller refreshes the adapter.
     */
    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }

    /**
     * Ticks are cleared because positions would otherwise point at different items in the new
     * list.
     */
    public void setDataList(List<Map<String, String>> list) {
        this.list = list;
        checkedPositions.clear();
    }

    private SingleRudderListener singleRudderListener;
    private SingleRudderListener1 singleRudderListener1;

    public interface SingleRudderListener {
        void onSteeringWheelChanged(int position);
    }

    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;
    }

    /**
     * Called with the checkbox's new state and the row position each time the user ticks or
     * unticks a row.
     */
    public interface SingleRudderListener1 {
        void onSteeringWheelChanged(boolean checked, int position);
    }

    public void setSingleRudderListener1(SingleRudderListener1 singleRudderListener) {
        this.singleRudderListener1 = singleRudderListener;
    }
}
