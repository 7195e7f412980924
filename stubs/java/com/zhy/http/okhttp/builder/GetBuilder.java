// Stand-in for okhttputils (com.zhy.http.okhttp): a GET whose params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Collections;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(new OkHttpRequest(false, url, tag, headers, params,
                Collections.<com.zhy.http.okhttp.request.OkHttpRequest.FileInput>emptyList()));
    }
}
