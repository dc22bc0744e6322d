/*
 * Supplies the images for HTML text through Html.ImageGetter: getDrawable returns an empty
 * URLDrawable at once, a new thread fetches the source with the OkHttpUtils client and decodes it,
 * and a Runnable posted to the TextView fills that placeholder and sets the text again. The
 * placeholder is the only state the two threads share; until the post runs it has zero bounds and
 * draws nothing.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Supplies the images of a text's img tags: each starts empty, is fetched off the main thread and
 * then drawn into the TextView, scaled to its width.
 */
public class URLImageParser implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public URLImageParser(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final URLDrawable drawable = new URLDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = OkHttpUtils.getInstance().getOkHttpClient()
                        .newCall(new Request.Builder().url(source).build()).execute()) {
                    InputStream in = response.body().byteStream();
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A failed request or decode returns silently, leaving that image empty in the
                    // text.
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap loaded = bitmap;
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Images only shrink. A 1000×600 bitmap in a view with 500 px inside its
                        // padding becomes 500×300 (600*500/1000). A narrower bitmap, or a view not
                        // yet laid out (width 0 or less), keeps its own size.
                        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        int w = loaded.getWidth();
                        int h = loaded.getHeight();
                        if (width > 0 && w > width) {
                            h = h * width / w;
                            w = width;
                        }
                        drawable.inner = new BitmapDrawable(context.getResources(), loaded);
                        drawable.inner.setBounds(0, 0, w, h);
                        drawable.setBounds(0, 0, w, h);
                        // Setting the same text again makes the TextView lay out anew with the
                        // placeholder's new bounds.
                        textView.setText(textView.getText());
                    }
                });
            }
        }).start();
        return drawable;
    }

    /**
     * Placeholder whose draw hands off to inner, which stays null until the loaded bitmap is set
     * on the main thread.
     */
    static class URLDrawable extends BitmapDrawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
