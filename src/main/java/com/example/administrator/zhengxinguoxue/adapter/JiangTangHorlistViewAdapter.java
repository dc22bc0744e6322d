/*
 * Supplies the rows of a horizontal list of JiangTangTypeBean.DataBean entries, with each row
 * labelled by its spc name. The index passed to the constructor, and later to getPosition, marks
 * the single highlighted row. getView restyles every row it binds, using either the main colour
 * and bordered background or the defaults saved in the row's ViewHolder. It uses the same layout
 * and styling scheme as the other horizontal type list, and differs only in the bean type and name
 * getter.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.JiangTangTypeBean;

import java.util.List;

public class JiangTangHorlistViewAdapter extends BaseAdapter {
    private List<JiangTangTypeBean.DataBean> list;
    private Context mContext;
    /**
     * Highlighted row index. A negative or out-of-range value means no row is highlighted.
     */
    private int clickPosition;

    public JiangTangHorlistViewAdapter(List<JiangTangTypeBean.DataBean> list, Context context, int clickPosition) {
        this.list = list;
        mContext = context;
        this.clickPosition = clickPosition;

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
        // Hands back the position itself rather than the bean. Callers needing the data read it
        // from their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_horlist_type_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.mText = (TextView) view.findViewById(R.id.tv_grid_view_text);
            viewHolder.mStatus = (ImageView) view.findViewById(R.id.iv_love_status);
            // Saved before any restyling, so they always reflect the unhighlighted look from the
            // layout.
            viewHolder.mDefaultColors = viewHolder.mText.getTextColors();
            viewHolder.mDefaultBackground = viewHolder.mText.getBackground();
            view.findViewById(R.id.iv_love_status);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each bind must set both colour and background. For example, if row 0 was highlighted and
        // its view is reused for row 4, the else branch restores the saved defaults.
        if (i == clickPosition) {
            viewHolder.mText.setTextColor(mContext.getResources().getColor(R.color.main));
            viewHolder.mText.setBackgroundResource(R.drawable.borner_main);
        } else {
            viewHolder.mText.setTextColor(viewHolder.mDefaultColors);
            viewHolder.mText.setBackgroundDrawable(viewHolder.mDefaultBackground);
        }
        viewHolder.mText.setText(list.get(i).getSpc_name());
        return view;
    }
    class ViewHolder {
        ImageView mStatus;
        TextView mText;
        ColorStateList mDefaultColors;
        Drawable mDefaultBackground;
    }
    /**
     * Changes which row is highlighted. The change shows only once the list redraws its rows.
     */
    public void getPosition(int positon) {
        clickPosition = positon;
    }
}
