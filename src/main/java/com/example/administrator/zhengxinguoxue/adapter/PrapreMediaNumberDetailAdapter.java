/*
 * Shows a list of numeric strings as cells and highlights the one whose integer value equals the
 * stored number. Each call to getView inflates a new item_blues cell, compares the parsed text
 * with npId, and picks green-on-white or black-on-grey styling. setNumber only stores the new
 * value, so the highlight moves the next time the rows are drawn.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;

import java.util.List;

public class PrapreMediaNumberDetailAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;
    /**
     * The number to highlight, compared against Integer.parseInt of each entry.
     */
    private int npId;

    public PrapreMediaNumberDetailAdapter(List<String> list, Context mContext,int npId) {
        this.list = list;
        this.mContext = mContext;
        this.npId = npId;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, not an exception.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView textView = inflate.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = inflate.findViewById(R.id.iv_love_status);
        textView.setText(list.get(position));
        // Each entry must parse as an int, or NumberFormatException is thrown here. For example,
        // with entry "7" and npId 7 the cell gets white text on number_green; with entry "8" it
        // gets black text on number_greey.
        if(Integer.parseInt(list.get(position)) == npId){
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.number_green);
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.number_greey);

        }

        return inflate;
    }
    /**
     * Views already on screen keep their old colours until getView runs again.
     */
    public void setNumber(int number){
        npId = number;
    }
}
