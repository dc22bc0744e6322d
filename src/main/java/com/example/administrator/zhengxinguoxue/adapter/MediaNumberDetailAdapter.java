/*
 * Renders a grid of numbered episode cells from a detail list and highlights the one whose npid
 * matches the selected id. getView inflates a new cell on every call, so there is no holder or
 * recycling state. The only shared state is npId: setNumber changes it and every later getView
 * reads it.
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

import java.util.List;

public class MediaNumberDetailAdapter extends BaseAdapter {

    private List<MediaDataDetailBean.DataBean.ListBean> list;
    private Context mContext;
    /**
     * Id of the highlighted entry, compared with each item's getNpid(). If no item matches, no
     * cell is highlighted; if several match, all of them are.
     */
    private int npId;

    public MediaNumberDetailAdapter(List<MediaDataDetailBean.DataBean.ListBean> list, Context mContext, int npId) {
        this.list = list;
        this.mContext = mContext;
        this.npId = npId;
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
        // Converting the number to a String makes setText show it as text rather than treating an
        // int as a string resource id.
        imageView.setText(list.get(i).getNp_tnum()+"");
        // For example, with npId 7 the item whose npid is 7 gets white text on number_green, and
        // all others get black text on number_greey.
        if(list.get(i).getNpid()==npId){
            imageView.setTextColor(mContext.getResources().getColor(R.color.white));
            imageView.setBackgroundResource(R.drawable.number_green);
        }else{
            imageView.setTextColor(mContext.getResources().getColor(R.color.black));
            imageView.setBackgroundResource(R.drawable.number_greey);
        }

        return mView;
    }

    /**
     * Only stores the id; the grid repaints after the caller triggers a redraw, such as
     * notifyDataSetChanged.
     */
    public void setNumber(int npId) {
        this.npId = npId;
    }
}
