/*
 * Lists locally cached files from a list of string maps. Each row shows an icon, a name, a date
 * and a type label that one type string chooses for the whole adapter. Rows reuse
 * ButterKnife-bound holders stored as view tags. setDataList only replaces the list reference; the
 * change shows on the next getView.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class NewLocalCacheAdapter extends BaseAdapter {
    /**
     * Each map is read by the keys "icon", "name" and "date"; a missing key makes get return null
     * for that field.
     */
    private List<Map<String, String>> list;
    private Context mContext;
    /**
     * Selects the label shown on every row. It must be non-null, because getView calls equals on
     * it. Values other than "mp4", "mp3" and "jpg" leave the label as the layout or an earlier
     * bind set it.
     */
    private String type;

    public NewLocalCacheAdapter(List<Map<String, String>> list, Context mContext, String type) {
        this.list = list;
        this.type = type;
        this.mContext = mContext;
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cache, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(mContext).load(list.get(i).get("icon")).error(R.mipmap.zixunjiazai).into(holder.ivIcon);
        holder.ivH1Title.setText(list.get(i).get("name"));
        holder.ivDate.setText(list.get(i).get("date"));
        // For example, type "mp3" labels every row 音频 (audio), "mp4" gives 视频 (video) and "jpg"
        // gives 图片 (picture).
        if (type.equals("mp4")) {
            holder.ivType.setText("视频");
        } else if (type.equals("mp3")) {
            holder.ivType.setText("音频");
        } else if (type.equals("jpg")) {
            holder.ivType.setText("图片");
        }
        return view;
    }

    public void setDataList(List<Map<String, String>> list) {
        this.list = list;
    }

    class ViewHolder {
        @BindView(R.id.cb_delete)
        CheckBox cbDelete;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_h1_title)
        TextView ivH1Title;
        @BindView(R.id.iv_h2_title)
        TextView ivH2Title;
        @BindView(R.id.iv_type)
        TextView ivType;
        @BindView(R.id.iv_date)
        TextView ivDate;
        @BindView(R.id.ll_parent)
        AutoLinearLayout mParent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
