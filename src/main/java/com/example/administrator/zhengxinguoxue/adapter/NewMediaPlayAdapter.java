/*
 * Renders a grid of numbered cells and highlights each cell whose flag is true in a parallel
 * Boolean list, so several cells can be highlighted at once. Each getView inflates a fresh cell
 * without reuse. setDataList and setIsBlue replace the data list and the flag list; both take
 * effect on the next getView. The flag list must be at least as long as the data list.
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
import com.example.administrator.zhengxinguoxue.bean.MediaDataDetailBean;

import java.util.ArrayList;
import java.util.List;

public class NewMediaPlayAdapter extends BaseAdapter {
    private List<MediaDataDetailBean.DataBean.ListBean> list;
    private Context mContext;
    /**
     * Indexed like list: entry i true highlights cell i. A shorter list makes getView throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<Boolean> clickPosition;

    public NewMediaPlayAdapter(List<MediaDataDetailBean.DataBean.ListBean> list, Context mContext, ArrayList<Boolean> clickPosition) {
        this.list = list;
        this.mContext = mContext;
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
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_blues, null);
        TextView imageView = mView.findViewById(R.id.tv_grid_view_text);
        ImageView ivLoveStatus = mView.findViewById(R.id.iv_love_status);
        // Converting the number to a String makes setText display it, rather than treating an int
        // as a string resource id.
        imageView.setText(list.get(i).getNp_tnum()+"");
        // For example, flags [false, true, false] give cell 1 white text on number_green and cells
        // 0 and 2 black text on number_greey.
        if(clickPosition.get(i)){
            imageView.setTextColor(mContext.getResources().getColor(R.color.white));
            imageView.setBackgroundResource(R.drawable.number_green);
        }else{
            imageView.setTextColor(mContext.getResources().getColor(R.color.black));
            imageView.setBackgroundResource(R.drawable.number_greey);
        }

        return mView;
    }

    /**
     * Only stores the reference. Pass a list matching the current data length, because getView
     * indexes it by position.
     */
    public void setIsBlue(ArrayList<Boolean> clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Replaces the reference only; the grid reflects it after the caller redraws, such as with
     * notifyDataSetChanged.
     */
    public void setDataList(List<MediaDataDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
