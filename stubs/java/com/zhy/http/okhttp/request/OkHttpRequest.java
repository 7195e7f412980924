// Stand-in for okhttputils (com.zhy.http.okhttp): turns a builder's url, headers, params and files into an okhttp3 request.
package com.zhy.http.okhttp.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequest {
    public static class FileInput {
        final String key;
        final String filename;
        final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    private final boolean post;
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final List<FileInput> files;

    public OkHttpRequest(boolean post, String url, Object tag, Map<String, String> headers,
                         Map<String, String> params, List<FileInput> files) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.post = post;
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.params = params;
        this.files = files;
    }

    public Request generateRequest() {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Entries with a null key or value are dropped here, as in the form loops of
            // buildBody; the library hands headers and form fields to okhttp's builders, which
            // reject a null.
            if (entry.getKey() != null && entry.getValue() != null) {
                headerBuilder.set(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().headers(headerBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        if (!post) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        return builder.url(url).post(buildBody()).build();
    }

    private RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (FileInput input : files) {
            String type = URLConnection.guessContentTypeFromName(input.filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(input.key, input.filename, RequestBody.create(input.file, mediaType));
        }
        return multipart.build();
    }
}
