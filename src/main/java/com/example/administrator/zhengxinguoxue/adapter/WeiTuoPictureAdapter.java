package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.event.DeletePictureEvent;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeiTuoPictureAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;

    public WeiTuoPictureAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        if (list != null) {
            // The extra cell is the upload tile, so a null or empty list still shows that single
            // tile.
            return list.size() + 1;
        }
        return 1;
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
        // Views are recycled. The holder is created, with its Butter Knife binding, only when a
        // new view is inflated, and is otherwise read back from the tag.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_order_picture, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Position 0 always shows the upload image and hides the delete button, so it has no entry
        // in list.
        if(position == 0){
            Glide.with(mContext).load(R.mipmap.weituolvshi_shangchuanzhaopian).error(R.mipmap.zixunjiazai).into(viewHolder.ivPicture);
            viewHolder.ivDeletePicture.setVisibility(View.GONE);
        } else{
            //判断字符串是否为网络地址
            if (list.get(position-1).startsWith("http://")) {
                Glide.with(mContext).load(list.get(position-1)).error(R.mipmap.zixunjiazai).into(viewHolder.ivPicture);
                viewHolder.ivDeletePicture.setVisibility(View.GONE);
            } else {
                File file = new File(list.get(position-1));
                Glide.with(mContext).load(file).error(R.mipmap.zixunjiazai).into(viewHolder.ivPicture);
                // The delete button is set to visible or gone on every bind, so a recycled tile
                // does not keep the previous tile's visibility.
                viewHolder.ivDeletePicture.setVisibility(View.VISIBLE);
            }
        }
        // The captured position is the adapter position. For example, tapping delete on tile 3
        // posts 3, which refers to list.get(2).
        viewHolder.ivDeletePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    EventBus.getDefault().post(new DeletePictureEvent(position));
                } else {
                    EventBus.getDefault().post(new DeletePictureEvent(position));
                }
            }
        });
        return view;
    }
    /**
     * Replaces the shown list. getCount and getView read the new list the next time the grid asks
     * for them.
     */
    public void setList(List<String> list){
        this.list = list;
    }
    /**
     * Fields are filled by WeiTuoPictureAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_delete_picture)
        ImageView ivDeletePicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
