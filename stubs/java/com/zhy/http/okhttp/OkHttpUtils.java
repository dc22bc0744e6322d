/*
 * Stand-in for com.zhy.http.okhttp.OkHttpUtils (okhttputils is not served here): a small working
 * replacement over the real okhttp3. It holds the one OkHttpClient every HTTP path of the app uses,
 * and with it the app's one server setting: when the Java system property "zhengxin.server" is set
 * (e.g. http://127.0.0.1:8080), every request goes to that server with its path and query kept;
 * when it is unset, the app's own URLs stand.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {

    public static final String SERVER_SETTING = "zhengxin.server";

    private static OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(retarget(chain.request())))
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs on the main thread, where the callbacks' onResponse/onError belong. */
    public void runOnMain(Runnable r) {
        mainHandler.post(r);
    }

    private static Request retarget(Request request) {
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}
