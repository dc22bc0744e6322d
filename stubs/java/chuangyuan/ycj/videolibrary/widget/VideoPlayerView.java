/*
 * Stand-in for chuangyuan.ycj.videolibrary.widget.VideoPlayerView (the ycj ExoPlayer module is not
 * served here): the player's view with its preview image and the (hidden) gesture overlays the
 * app fills; it renders no video.
 */
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout {
    private final ImageView previewImage;
    private final View brightnessLayout;
    private final View progressLayout;
    private final View audioLayout;
    private boolean showBack;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brightnessLayout = overlay(context);
        progressLayout = overlay(context);
        audioLayout = overlay(context);
    }

    private View overlay(Context context) {
        View v = new FrameLayout(context);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Only stores the flag, which nothing here reads; the library's view uses it to show or hide
     * its back button.
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public View getGestureBrightnessLayout() {
        return brightnessLayout;
    }

    public View getGestureProgressLayout() {
        return progressLayout;
    }

    public View getGestureAudioLayout() {
        return audioLayout;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }
}
