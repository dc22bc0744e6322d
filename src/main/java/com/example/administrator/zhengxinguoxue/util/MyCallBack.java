package com.example.administrator.zhengxinguoxue.util;

import android.util.Log;

import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's request callback: hands the whole body to onResponse(String) on the main thread, or
 * calls onTimeOut() when the server says the session has expired.
 */
public abstract class MyCallBack extends Callback<String> {

    /** The "code" the server answers for a request whose session has expired. */
    public static final int SESSION_EXPIRED = 401;

    public static boolean isSessionExpired(String body) {
        try {
            return new JSONObject(body).optInt("code") == SESSION_EXPIRED;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingCustom.dismissprogress();
        Log.e("MyCallBack", "request failed", e);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            if (isSessionExpired(response)) {
                onTimeOut();
            } else {
                onResponse(response);
            }
        } catch (IOException e) {
            onError(null, e, id);
        }
    }

    public abstract void onResponse(String response) throws IOException;

    public abstract void onTimeOut() throws IOException;
}
