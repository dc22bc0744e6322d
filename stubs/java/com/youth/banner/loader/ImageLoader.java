/*
 * Stand-in for com.youth.banner.loader.ImageLoader (banner library not served here): the app's
 * loader draws one banner image into the ImageView the banner made for it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
