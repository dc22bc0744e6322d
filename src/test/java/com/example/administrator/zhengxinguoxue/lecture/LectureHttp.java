package com.example.administrator.zhengxinguoxue.lecture;

import com.example.administrator.zhengxinguoxue.TestServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Calls the stub server directly, as the given session: for what no screen shows. */
final class LectureHttp {

    /** POSTs the form pairs (name, value, ...) to /client/PATH and returns the body. */
    static String call(String path, String session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request r = new Request.Builder().url(TestServer.start().url() + "/client/" + path)
                .header("Cookie", session).post(body.build()).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    private LectureHttp() {
    }
}
