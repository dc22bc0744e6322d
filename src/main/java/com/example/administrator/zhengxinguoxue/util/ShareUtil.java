/*
 * setShare builds a UMWeb card from its arguments and sends it with ShareAction to the given
 * platform; its listener then shows one of three toasts: share succeeded, share failed or share
 * cancelled.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link card (link, title, description, thumbnail) to WeChat, WeChat moments or QQ,
 * and tells the outcome in a toast.
 */
public class ShareUtil {
    private final Context context;
    private final Activity activity;

    /**
     * The context loads the thumbnail and shows the toasts; the activity hosts the share action.
     */
    public ShareUtil(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setShare(String url, String title, String description, int imageRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // imageRes is a drawable resource id that becomes the card's thumbnail.
        web.setThumb(new UMImage(context, imageRes));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            // Nothing happens when sharing starts; only the outcome is reported.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showShort(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShort(context, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShort(context, "分享取消");
            }
        }).share();
    }
}
