/*
 * Pages a list of picture URLs for a ViewPager. Each page is a fresh ImageView that Glide fills
 * and that is added to the container. That same view is returned as the page key, so
 * isViewFromObject can compare by identity and destroyItem can remove it.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.event.ImageDetailEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One full-size picture per URL; a tap on a picture posts ImageDetailEvent (the viewer that
 * listens for it closes).
 */
public class DetailsPagerAdapter extends PagerAdapter {
    private ArrayList<String> list;
    private Context mContext;

    public DetailsPagerAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is built on every call, and destroyItem drops it, so this adapter keeps
        // no page view of its own.
        ImageView image = new ImageView(mContext);
        // If the URL fails to load, Glide shows the zixunjiazai image instead.
        Glide.with(mContext).load(list.get(position)).error(R.mipmap.zixunjiazai).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event has no payload, so listeners only learn that some picture was tapped.
                EventBus.getDefault().post(new ImageDetailEvent());
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
