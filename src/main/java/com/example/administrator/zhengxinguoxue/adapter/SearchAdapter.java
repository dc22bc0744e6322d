/*
 * Shows search hits using the item_play_history row layout. getView reuses the recycled row when
 * one is given. It then sets the cover, the title, the play and comment counts and the media-type
 * icon from the bean.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.SearchBean;

import java.util.List;

/**
 * Search results, drawn like the home list's rows: cover, name, plays, comments and the video or
 * audio mark.
 */
public class SearchAdapter extends BaseAdapter {
    private List<SearchBean.DataBean> list;
    private Context mContext;

    public SearchAdapter(List<SearchBean.DataBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list means no hits.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_play_history, viewGroup, false);
        }
        SearchBean.DataBean item = list.get(i);
        // A failed cover load shows zixunjiazai.
        Glide.with(mContext).load(item.getNp_pic()).error(R.mipmap.zixunjiazai).into((ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.iv_h1_title)).setText(mContext.getString(R.string.block) + item.getNp_name());
        ((TextView) view.findViewById(R.id.tv_num)).setText("播放量" + item.getPlays());
        ((TextView) view.findViewById(R.id.tv_evaluate)).setText("评论" + item.getComments());
        // np_type 1 picks the video icon, 2 picks the audio icon, and any other value gives 0.
        int type = item.getNp_type() == 1 ? R.mipmap.ic_shipin : item.getNp_type() == 2 ? R.mipmap.ic_yinpin : 0;
        // A resource of 0 removes the background, which also clears an icon left over on a
        // recycled row.
        view.findViewById(R.id.iv_type).setBackgroundResource(type);
        return view;
    }
}
