/*
 * Stand-in for okhttputils' PostFormBuilder (not served here): params go into a form body, which
 * becomes multipart once a file is added.
 */
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                multi.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            for (Object[] f : files) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                multi.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
            }
            body = multi.build();
        }
        return new Request.Builder().url(url.trim()).post(body).build();
    }
}
