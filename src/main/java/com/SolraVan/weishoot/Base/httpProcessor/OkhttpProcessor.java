/*
 * Sends form posts with OkHttpUtils and relays its callback events to an ICallBack: onBefore
 * becomes onStart, the response body or error message becomes onSuccess or onFailure, and onAfter
 * becomes onComplete. The ucode overload builds a one-entry map and reuses the four-argument post.
 */
package com.SolraVan.weishoot.Base.httpProcessor;

import android.text.TextUtils;

import cc.shinichi.library.tool.LogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Okhttp
 */
public class OkhttpProcessor implements IHttpProcessor {
    @Override
    public void post(String url, Map<String, String> headers, Map<String, String> params, final ICallBack callBack) throws Exception {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Null headers or params are simply left off the request builder.
        if (headers != null) {
            postFormBuilder.headers(headers);
        }
        if (params != null) {
            postFormBuilder.params(params);
        }
        postFormBuilder.build().execute(new StringCallback() {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                callBack.onComplete();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                callBack.onStart();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the message is passed on, and it can be null for some exceptions.
                callBack.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw body is logged before it is handed on unparsed.
                LogUtils.i(response);
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void post(String url, String ucode, Map<String, String> headers, ICallBack callBack) {
        Map<String, String> params = null;
        try {
            // TextUtils.isEmpty is true for null and "", in which case the map stays null.
            if (!TextUtils.isEmpty(ucode)) {
                params = new HashMap<>();
                params.put("ucode", ucode);
            }
            post(url, params, headers, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
