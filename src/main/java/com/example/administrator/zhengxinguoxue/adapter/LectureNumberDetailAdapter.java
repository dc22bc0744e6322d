/*
 * Shows the same numbered cells as the playback grid, but highlights the one item whose spid
 * equals npId instead of reading a flag list. setNumber moves the highlight, and the caller must
 * refresh the adapter for the change to show.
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
import com.example.administrator.zhengxinguoxue.bean.LectureVideoDetailBean;

import java.util.List;

public class LectureNumberDetailAdapter extends BaseAdapter {

    private List<LectureVideoDetailBean.DataBean.ListBean> list;
    private Context mContext;

    /**
     * spid of the highlighted item; if no item matches, every cell renders in the unselected
     * black-on-number_greey style.
     */
    private int npId;

    public LectureNumberDetailAdapter(List<LectureVideoDetailBean.DataBean.ListBean> list, Context mContext, int npId) {
        this.list = list;
        this.mContext = mContext;
        this.npId = npId;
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

        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);

        TextView textView = convertView.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = convertView.findViewById(R.id.iv_love_status);

        // Appending "" turns the number into a string, so setText shows its digits.
        textView.setText(list.get(position).getSp_tnum() + "");
        // Example: with npId 7 and items whose spid values are 5, 7 and 9, only the second cell
        // turns green.
        if (list.get(position).getSpid() == npId) {

            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.number_green);
        } else {

            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.number_greey);
        }

        return convertView;
    }

    /**
     * Only stores the new id; cells restyle on the next getView.
     */
    public void setNumber(int npId) {
        this.npId = npId;
    }
}
