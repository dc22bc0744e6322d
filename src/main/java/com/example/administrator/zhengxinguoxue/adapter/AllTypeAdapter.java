/*
 * Adapts a list of media items in one category to rows showing a Glide-loaded cover and a name.
 * When title is 音频, each row also shows its play and comment counts. getView reuses a recycled row
 * when one is given, and a null list counts as empty.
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
import com.example.administrator.zhengxinguoxue.bean.MediaListBean;

import java.util.List;

/**
 * The items of one category: cover and name; audio rows ("音频") also show plays and comments.
 */
public class AllTypeAdapter extends BaseAdapter {
    private List<MediaListBean.DataBean> list;
    private Context mContext;
    /**
     * Fixed at construction; it decides for every row whether the counts appear.
     */
    private String title;

    public AllTypeAdapter(List<MediaListBean.DataBean> list, Context context, String title) {
        this.list = list;
        mContext = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check; the list must hold more than i items.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused; otherwise item_all_type is inflated against the list without
        // being attached.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_all_type, viewGroup, false);
        }
        MediaListBean.DataBean item = list.get(i);
        // Glide shows zixunjiazai when the cover fails to load.
        Glide.with(mContext).load(item.getNp_pic()).error(R.mipmap.zixunjiazai).into((ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getNp_name());
        TextView num = view.findViewById(R.id.tv_num);
        // Comparing on the literal is safe when title is null, which simply hides the counts.
        if ("音频".equals(title)) {
            // With 12 plays and 3 comments the row reads "播放量12  评论3".
            num.setText("播放量" + item.getPlays() + "  评论" + item.getComments());
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }
        return view;
    }
}
