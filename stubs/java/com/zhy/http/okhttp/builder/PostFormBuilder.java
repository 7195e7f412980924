// Stand-in for okhttputils (com.zhy.http.okhttp): a POST of form fields, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<OkHttpRequest.FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Requests built here never call inProgress while uploading; the library counts the sent
        // bytes into it.
        files.add(new OkHttpRequest.FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new OkHttpRequest(true, url, tag, headers, params, files));
    }
}
