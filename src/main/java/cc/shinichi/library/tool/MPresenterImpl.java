/*
 * Builds a form POST from the params, sends it on OkHttp's threads and returns to the main thread
 * through one Handler for every report. Each failure path, from a bad URL to a body that cannot be
 * read, goes through fail, so it still ends with onCompleted after the error. A successful body
 * goes through handleResponse, which checks the JSON envelope before parsing it into the target
 * class.
 */
package cc.shinichi.library.tool;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the params as a form, parses the answer with Gson and reports to the view on the main thread:
 * onSart, then refreshData or showLoadFailMsg, then onCompleted. An answer whose "code" is not 200
 * is reported through showLoadFailMsg with its "msg".
 */
public class MPresenterImpl<T> implements MPresenter<T> {

    /**
     * Shared by every presenter, so all requests reuse one connection pool and one thread pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MView<T> mView;

    public MPresenterImpl(MView<T> mView) {
        this.mView = mView;
    }

    @Override
    public void loadData(final Class<T> cls, String url, Map<String, String> params) {
        // Runs on the caller's thread before the request is built, so MView's main-thread promise
        // holds only when loadData is called from the main thread.
        mView.onSart();
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null keys or values are skipped because FormBody rejects null. Example: {page=1,
                // token=null} sends only page=1.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            fail(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported as, for example, "HTTP 404", without reading the
                // body.
                if (!response.isSuccessful()) {
                    response.close();
                    fail("HTTP " + response.code());
                    return;
                }
                final String body;
                try {
                    // string() reads the whole body on OkHttp's thread and closes the response, so
                    // only the finished text crosses to the main thread.
                    body = response.body().string();
                } catch (IOException e) {
                    response.close();
                    fail(e.getMessage());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(cls, body);
                        mView.onCompleted();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResponse(Class<T> cls, String body) {
        LogUtils.d(body);
        // A String or null cls skips JSON handling entirely, so even an error envelope reaches
        // refreshData as text.
        if (cls == null || cls == String.class) {
            mView.refreshData((T) body);
            return;
        }
        JsonObject json;
        try {
            JsonElement element = JsonParser.parseString(body);
            // A top-level array or plain value is treated like bad JSON, because the envelope
            // check needs an object.
            json = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            mView.showLoadFailMsg("数据解析失败");
            return;
        }
        JsonElement code = json.get("code");
        // getAsString makes a numeric 200 equal to the string "200", and a missing or null code
        // passes. Example: {"code":500,"msg":"busy"} reports busy and never reaches refreshData.
        if (code != null && !code.isJsonNull() && !"200".equals(code.getAsString())) {
            JsonElement msg = json.get("msg");
            mView.showLoadFailMsg(msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
            return;
        }
        // The whole body, envelope included, is parsed into cls, so cls must model the envelope
        // fields it needs, such as data.
        T data = GsonTools.getObj(body, cls);
        if (data == null) {
            mView.showLoadFailMsg("数据解析失败");
        } else {
            mView.refreshData(data);
        }
    }

    /**
     * Both calls go into one Runnable, so the error and onCompleted reach the view in that order.
     */
    private void fail(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.showLoadFailMsg(msg);
                mView.onCompleted();
            }
        });
    }
}
