/*
 * Abstract base for the chatroom message row views: each subclass inflates its own layout in its
 * constructor and implements setContent to fill it from one message. Subclasses share two static
 * helpers, a random name color and reflective parsing of a message's extra string into ExtraBean.
 * getUserInfo fetches a user's nickname and avatar on a background thread, updates RongIM's user
 * cache and reports the result to a LoadListener on the main thread.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Random;

import okhttp3.Response;
import okhttp3.internal.Internal;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * Called with the message to display, an index tag and a color string in a form
     * Color.parseColor accepts.
     */
    public abstract void setContent(MessageContent messageContent, String indexTag, String nameColor);

    /**
     * Picks one of four fixed "#RRGGBB" colors with equal chance, using a new Random on each call.
     */
    public static String getRandColor() {
        String[] arr = {"#FCD574", "#D4EDBB", "#FFCFCF", "#6DAABF"};
        Random random = new Random();
        int i = random.nextInt(arr.length);
        return arr[i];

    }

    /**
     * Finds a public no-argument getExtra method by reflection, so it works on any message class
     * that has one. Any exception is caught and yields an empty ExtraBean instead of null. This
     * covers a missing method, a null extra, whose toString throws NullPointerException, and a
     * failure while parsing.
     */
    public static ExtraBean getValue(MessageContent msg) {
        Method method = null;
        try {
            method = msg.getClass().getMethod("getExtra");
            String extra = method.invoke(msg).toString();
            return GsonTools.getObj(extra, ExtraBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ExtraBean();
        }
    }

    /**
     * The request runs in doInBackground off the main thread, and onPostExecute delivers the
     * result on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void getUserInfo(String sendUserId, LoadListener loadListener) {
        new AsyncTask<Void, Internal, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {

                Uri uri = Uri.parse(sendUserId);
                // Fallback: id, name and avatar URI are all the raw user id, so the listener still
                // gets a UserInfo if the request fails.
                UserInfo userInfo = new UserInfo(sendUserId, sendUserId, uri);
                try {
                    RequestCall call = OkHttpUtils
                        .post()
                        .url("http://api.app.example/api/getAvatarByUCode")
                        .addParams("UCode", sendUserId)
                        .build();
                    // A blocking call, allowed here only because it runs in the background task.
                    Response response = call.execute();
                    String string = response.body().string();
                    LogUtils.i(string);
                    UserBean bean = GsonTools.getObj(string, UserBean.class);

                    String userId = sendUserId;
                    // If getData returns null, the resulting NullPointerException is a
                    // RuntimeException, is caught, and the fallback is returned.
                    String userName = bean.getData().getNickName();
                    Uri portraitUri = Uri.parse(bean.getData().getUserHead());

                    userInfo = new UserInfo(userId, userName, portraitUri);
                    RongIM.getInstance().refreshUserInfoCache(userInfo);

                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                return userInfo;
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // Runs once per task, whether or not the request succeeded.
                loadListener.onLoadSuccess(userInfo);
            }
        }.execute();
    }

    public interface LoadListener {

        void onLoadSuccess(UserInfo userInfo);
    }
}
