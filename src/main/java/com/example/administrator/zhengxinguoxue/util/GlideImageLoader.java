package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws the home banner's pictures (their URLs) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String URL, or the cast throws a ClassCastException; the same picture
        // shows while loading and when loading fails.
        Glide.with(context).load((String) path).placeholder(R.mipmap.zixunjiazai).error(R.mipmap.zixunjiazai).into(imageView);
    }
}
