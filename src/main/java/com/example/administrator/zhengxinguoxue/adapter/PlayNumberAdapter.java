/*
 * Shows a row of text labels from a string list and marks the one at selectedPosition with white
 * text on green, with every other label in black on grey. Views are recycled through a plain
 * ViewHolder stored in the tag, so both branches set the color and background on every bind.
 * getPosition stores a new selected index, and the caller refreshes the list so the change shows.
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

public class PlayNumberAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;
    /**
     * Index of the highlighted label. A value outside the list range highlights nothing.
     */
    private int selectedPosition;

    public PlayNumberAdapter(List<String> list, Context context, int selectedPostion) {
        this.list = list;
        this.mContext = context;
        this.selectedPosition = selectedPostion;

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
        // Views are looked up once per inflated row and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlist_type_detail, null);
            holder = new ViewHolder();
            holder.mText = convertView.findViewById(R.id.tv_grid_view_text);
            holder.mStatus = convertView.findViewById(R.id.iv_love_status);
            convertView.findViewById(R.id.iv_love_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, with selectedPosition 2 only the third label is green.
        if (selectedPosition == position) {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mText.setBackgroundResource(R.drawable.number_green);
        } else {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mText.setBackgroundResource(R.drawable.number_greey);
        }
        holder.mText.setText(list.get(position));
        return convertView;
    }

    /**
     * Despite its name, this sets the selection and returns nothing.
     */
    public void getPosition(int position) {
        selectedPosition = position;
    }

    class ViewHolder {
        TextView mText;
        ImageView mStatus;
    }

}
