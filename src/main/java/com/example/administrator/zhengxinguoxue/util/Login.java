package com.example.administrator.zhengxinguoxue.util;

import android.app.Activity;
import android.util.Log;

import com.example.administrator.zhengxinguoxue.Constant;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * Signs in again after the session expired, the way GuideActivity does: WeChat's user, then the
 * WeChat login, whose PHPSESSID cookie (less its 8-character "; path=/" tail) becomes the new
 * Constant.session. Most callers poll Constant.session for the change; login(Activity, Runnable)
 * runs its follow-up itself once the change is in.
 */
public class Login {

    public static void login(Activity activity) {
        login(activity, null);
    }

    /**
     * Signs in again as login(Activity) does and, once a new session is stored, runs then on the
     * main thread; then may be null.
     */
    public static void login(Activity activity, final Runnable then) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                OkHttpUtils.post()
                        .url(URL.WEIXINDENGLU)
                        .addParams("uname", map.get("name"))
                        .addParams("gender", map.get("gender"))
                        .addParams("upic", map.get("iconurl"))
                        .addParams("otheruid", map.get("uid"))
                        .addParams("token", map.get("access_token"))
                        .build()
                        .execute(new Callback<Headers>() {
                            @Override
                            public Headers parseNetworkResponse(Response response, int id) {
                                return response.headers();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("Login", "login failed", e);
                            }

                            @Override
                            public void onResponse(Headers headers, int id) {
                                String oldSession = Constant.session;
                                for (int j = 0; j < headers.size(); j++) {
                                    String value = headers.value(j);
                                    if (value.contains("PHPSESSID")) {
                                        Constant.session = value.substring(0, value.length() - 8);
                                    }
                                }
                                if (then != null && !Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    then.run();
                                }
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("Login", "sign-in failed", throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }
}
