package com.example.administrator.zhengxinguoxue.util;

import android.util.Log;

import com.example.administrator.zhengxinguoxue.MyApplication;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's request callback: hands the whole body to onResponse(String) on the main thread, or
 * closes the loading dialog and calls onTimeOut() when the server says the session has expired. A
 * body whose "code" is another than 200 is a refusal: the loading dialog closes and the body's
 * "msg" is shown instead.
 */
public abstract class MyCallBack extends Callback<String> {

    /** The "code" the server answers for a request whose session has expired. */
    public static final int SESSION_EXPIRED = 401;

    /** The body as a JSON object, or null when it is none (a list, say). */
    private static JSONObject object(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return null;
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
            JSONObject body = object(response);
            int code = body == null ? 200 : body.optInt("code", 200);
            if (code == SESSION_EXPIRED) {
                LoadingCustom.dismissprogress();
                onTimeOut();
            } else if (code == 200) {
                onResponse(response);
            } else {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(MyApplication.getContext(), body.optString("msg"));
            }
        } catch (IOException e) {
            onError(null, e, id);
        }
    }

    public abstract void onResponse(String response) throws IOException;

    public abstract void onTimeOut() throws IOException;
}
