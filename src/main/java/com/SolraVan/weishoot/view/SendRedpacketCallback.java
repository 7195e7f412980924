/*
 * Handles the server reply to a red-packet send request made from PushActivity. On success it
 * broadcasts the packet as a RedpacketsMessage through ChatroomKit and closes the dialog;
 * otherwise it shows an error toast.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.RedpacketsMessage;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class SendRedpacketCallback extends StringCallback {
    final Dialog dialog;
    final PushActivity activity;

    SendRedpacketCallback(PushActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtils.showToast(activity.mContext, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            LogUtils.i(response);
            JSONObject jsonObject = new JSONObject(response);
            // Only code 200 counts as success. The RCode read from data is wrapped with a fixed
            // content field into the message payload.
            if (jsonObject.getInt("code") == 200) {
                String rcode = jsonObject.getJSONObject("data").getString("RCode");
                JSONObject object = new JSONObject();
                object.put("content", "xx");
                object.put("RCode", rcode);
                ChatroomKit.sendMessage(new RedpacketsMessage(object.toString()));

                // The dialog is dismissed only after the message is sent. On an error code, a
                // network error or a parse failure it stays open.
                dialog.dismiss();
            } else {
                // Shows the server's msg field when the code is not 200.
                ToastUtils.showToast(activity.mContext, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
