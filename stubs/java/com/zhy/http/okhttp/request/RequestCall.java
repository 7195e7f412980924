// Stand-in for okhttputils (com.zhy.http.okhttp): one built request; execute(callback) runs it async, results on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    private Call buildCall(Request request) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(request);
    }

    public Response execute() throws IOException {
        return buildCall(okHttpRequest.generateRequest()).execute();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // Always 0 here, where the library passes the id set on the builder.
        final int id = 0;
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        final Request request;
        try {
            // A request that fails to build, such as one with a malformed URL, reaches onError
            // here; the library throws it to the caller of execute.
            request = okHttpRequest.generateRequest();
        } catch (final RuntimeException e) {
            delivery.post(() -> {
                callback.onError(null, e, id);
                callback.onAfter(id);
            });
            return;
        }
        // The library calls onBefore at once on whatever thread calls execute; here a call off the
        // main thread posts it there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(request, id);
        } else {
            delivery.post(() -> callback.onBefore(request, id));
        }
        buildCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled!"), id);
                        return;
                    }
                    // Success here means isSuccessful, codes 200 to 299; the library asks the
                    // callback's overridable validateReponse instead.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code is " + response.code()), id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
