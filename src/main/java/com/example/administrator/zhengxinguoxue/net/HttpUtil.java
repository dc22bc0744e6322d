/*
 * Two helpers build an okhttp3 request, a GET with params added as query parameters or a POST with
 * params as a form body, and both hand it to send. send adds the Cookie header and enqueues the
 * call, so each method returns before any answer arrives.
 */
package com.example.administrator.zhengxinguoxue.net;

import com.example.administrator.zhengxinguoxue.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Plain okhttp3 requests on the app's shared client (so the zhengxin.server setting applies),
 * sending the session cookie. The callback runs on OkHttp's worker thread.
 */
public class HttpUtil {

    public static void getOkHttp(String url, Map<String, String> params, Callback callback) {
        // trim strips stray spaces; HttpUrl.get throws IllegalArgumentException on a malformed URL
        // before any request is made.
        HttpUrl.Builder builder = HttpUrl.get(url.trim()).newBuilder();
        // params must not be null; an empty map sends the URL with no added parameters, and
        // addQueryParameter percent-encodes each key and value.
        for (Map.Entry<String, String> p : params.entrySet()) {
            builder.addQueryParameter(p.getKey(), p.getValue());
        }
        send(new Request.Builder().url(builder.build()).get(), callback);
    }

    public static void postOkhttp(String url, Map<String, String> params, Callback callback) {
        // Fields are form-encoded in the map's iteration order.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.add(p.getKey(), p.getValue());
        }
        send(new Request.Builder().url(url.trim()).post(body.build()), callback);
    }

    private static void send(Request.Builder request, Callback callback) {
        // header replaces any Cookie set earlier; OkHttp throws if Constant.session is null.
        request.header("Cookie", Constant.session);
        // enqueue returns at once, so callers must not expect the response when these methods
        // return.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request.build()).enqueue(callback);
    }
}
