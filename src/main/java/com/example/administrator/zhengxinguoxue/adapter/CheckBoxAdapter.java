package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.example.administrator.zhengxinguoxue.R;

import java.util.ArrayList;

/**
 * The checkbox column beside a list in batch-delete mode: one row per flag, checked when the flag
 * is true. The box takes no clicks; the list's item click flips the flag.
 */
public class CheckBoxAdapter extends BaseAdapter {

    private ArrayList<Boolean> list;
    private Context mContext;

    public CheckBoxAdapter(ArrayList<Boolean> list, Context context) {
        this.list = list;
        this.mContext = context;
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox checkBox;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_box, null);
            checkBox = convertView.findViewById(R.id.cb_check);
            convertView.setTag(checkBox);
        } else {
            checkBox = (CheckBox) convertView.getTag();
        }
        checkBox.setChecked(list.get(position));
        return convertView;
    }
}
