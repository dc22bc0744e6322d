/*
 * Stand-in for okhttputils' request builder base (not served here): url, headers and params of
 * one request, each setter returning the builder's own type.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    protected abstract Request buildRequest();

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The okhttp3 request; the headers are given as the caller set them. */
    public Request request() {
        Request.Builder b = buildRequest().newBuilder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
        }
        return b.build();
    }
}
