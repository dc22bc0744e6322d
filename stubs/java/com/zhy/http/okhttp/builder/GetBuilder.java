/*
 * Stand-in for okhttputils' GetBuilder (not served here): params go into the query string.
 */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder u = HttpUrl.get(url.trim()).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return new Request.Builder().url(u.build()).get().build();
    }
}
