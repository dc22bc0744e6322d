/*
 * Stand-in for cc.shinichi.library.ImagePreview (the big-image viewer library, not served here):
 * start() shows the image set (its address) full-screen in a dialog, loaded by Glide; a tap
 * closes it.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The first image shown; with one image it is 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public void start() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setContentDescription(image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
