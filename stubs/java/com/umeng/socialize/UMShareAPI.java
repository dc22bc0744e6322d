/*
 * Stand-in for the UMeng sign-in service (the SDK is not served, and WeChat sign-in can't be had
 * here): a plain stand-in. getPlatformInfo completes, on the main thread, with the local user
 * given by the settings (Java system properties) zhengxin.wx.uid, zhengxin.wx.name,
 * zhengxin.wx.gender, zhengxin.wx.iconurl and zhengxin.wx.token.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = new HashMap<>();
        user.put("uid", System.getProperty("zhengxin.wx.uid", "local-user"));
        user.put("name", System.getProperty("zhengxin.wx.name", "本机用户"));
        user.put("gender", System.getProperty("zhengxin.wx.gender", "男"));
        user.put("iconurl", System.getProperty("zhengxin.wx.iconurl", ""));
        user.put("access_token", System.getProperty("zhengxin.wx.token", "local-token"));
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, user));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
