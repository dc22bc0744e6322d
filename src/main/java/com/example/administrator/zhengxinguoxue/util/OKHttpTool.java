package com.example.administrator.zhengxinguoxue.util;

import com.example.administrator.zhengxinguoxue.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking JSON POST on the app's shared client, with the member token as its authorization;
 * returns the answer's body.
 */
public class OKHttpTool {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url.trim()).header("authorization", Constant.token)
                .post(RequestBody.create(JSON, json)).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
