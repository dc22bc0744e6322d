/*
 * Adapts a list of category names to a horizontal strip. The row at clickPosition gets the main
 * colour and borner_main border, and every other row gets black text and no background.
 * changePosition moves the selection, and the strip redraws on the next notifyDataSetChanged.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;

import java.util.ArrayList;

/**
 * A horizontal strip of category names; the one at clickPosition is drawn in the main colour
 * with a border, the others plain.
 */
public class AllTypeHorAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private Context mContext;
    /**
     * Index of the highlighted name; a value outside the list highlights nothing.
     */
    private int clickPosition;

    public AllTypeHorAdapter(ArrayList<String> list, Context context, int clickPosition) {
        this.list = list;
        mContext = context;
        this.clickPosition = clickPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hor_type, viewGroup, false);
        }
        TextView text = view.findViewById(R.id.tv_type_name);
        text.setText(list.get(i));
        // With clickPosition 2 and five names, only the third row is drawn in the main colour with
        // the border.
        if (i == clickPosition) {
            text.setTextColor(mContext.getResources().getColor(R.color.main));
            text.setBackgroundResource(R.drawable.borner_main);
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.black));
            // A recycled row may have been the highlighted one, so its border is removed
            // explicitly.
            text.setBackgroundResource(0);
        }
        return view;
    }

    /** Selects the name at position; shown after notifyDataSetChanged. */
    public void changePosition(int position) {
        // Only the field changes; the caller must refresh the adapter to see it.
        clickPosition = position;
    }
}
