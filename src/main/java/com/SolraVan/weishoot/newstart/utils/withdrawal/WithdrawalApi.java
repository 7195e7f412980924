/*
 * Runs a balance withdrawal in three steps: withdrawalIntent gathers the payee, showPayStartDialog
 * asks the user to confirm, and tiXianApi posts the request and reports the server message in a
 * result dialog. For Alipay the payee comes straight from the caller; for WeChat it comes from a
 * UMeng WeChat login, whose callback continues the flow. The steps hand data over through static
 * fields, so showPayStartDialog relies on withdrawalIntent having set them first. The app-wide
 * progress dialog from APP.mApp is closed by whichever path ends the flow: the request callbacks,
 * cancel, or a failed or cancelled login.
 */
package com.SolraVan.weishoot.newstart.utils.withdrawal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalListActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class WithdrawalApi {
    /**
     * Each call to withdrawalIntent overwrites these fields, and the confirm button reads pay_type
     * and code at the moment it is tapped, not when its dialog is built.
     */
    private static String pay_type = "";
    private static JSONObject jsonObject;
    private static String nickName = "";
    private static String code = "";

    /**
     * Sends a form POST with UCode only when a login exists, a fixed type of "4", the payee id in
     * Code, and in "more" the payee JSON built by withdrawalIntent.
     */
    private static void tiXianApi(Activity context, String code, String more, String pay_type, String money) {
        LinkedHashMap<String, String> mapParam = new LinkedHashMap<>();

        if (APP.mApp.getLoginIfo() != null)
            mapParam.put("UCode", APP.mApp.getLoginIfo().getUCode());

        mapParam.put("type", "4");
        mapParam.put("pay_type", pay_type);
        mapParam.put("Code", code);
        mapParam.put("num", money);
        mapParam.put("more", more);

        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // WeChat withdrawals (pay_type "23") send payVersion 8; every other pay_type, including
        // Alipay's "13", sends 7.
        if (TextUtils.equals(pay_type, "23")) {
            headers.put("payVersion", "8");
        } else {
            headers.put("payVersion", "7");
        }

        OkHttpUtils.post()
                .url("https://api.example/pay/index/index")// ***************************提现*********************************/
                .headers(headers)
                .params(mapParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure closes the progress dialog and shows only a toast,
                        // with no result dialog.
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(context, "提现失败 " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        LogUtils.i(response + "  =============== ");
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String msg = json.getString("msg");
                            // The outcome is chosen by text: a msg such as "提现成功" gives the
                            // success layout, and any other msg gives the failure layout.
                            if (msg.contains("成功")) {
                                showPayDialog(context, msg, true);
                            } else {
                                showPayDialog(context, msg, false);
                            }
                        } catch (Exception e) {
                            // A response that is not JSON, or that lacks status or msg, lands here
                            // and is reported only by a toast.
                            ToastUtils.showToast(context, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * msg becomes the title, and success shows or hides text_content. Tapping the button opens the
     * withdrawal list only when msg contains "成功".
     */
    private static void showPayDialog(Context context, String msg, boolean success) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // Zero decor padding together with width MATCH_PARENT lets the dialog span the full
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        TextView give_up = window.findViewById(R.id.give_up);
        TextView go_on = window.findViewById(R.id.go_on);
        TextView text_give_up = window.findViewById(R.id.text_give_up);
        TextView text_content = window.findViewById(R.id.text_content);
        if (success) {
            text_content.setVisibility(View.VISIBLE);
        } else {
            text_content.setVisibility(View.GONE);
        }
        text_give_up.setText(msg);
        // Only go_on stays visible, so the result dialog has a single acknowledgement button.
        give_up.setVisibility(View.GONE);
        go_on.setText("我知道了");
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (msg.contains("成功")) {
                    WithdrawalListActivity.start(context);
                }
            }
        });
        dialog.show();
    }

    /**
     * zhifubao true takes the Alipay path: the "more" JSON carries the login-id payee type and the
     * real name, pay_type is "13", and the Alipay account is the prompt's account and the request's
     * code. That path skips WeChat auth.
     */
    public static void withdrawalIntent(Activity weChatActivity, boolean zhifubao, String et_name, String money, String account) {
        if (zhifubao) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("payee_type", "ALIPAY_LOGONID");
                jsonObject.put("payee_real_name", et_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // pay_type "13" marks the Alipay path; in tiXianApi it also selects payVersion 7.
            pay_type = "13";
            code = account;
            // The progress dialog is shown before confirmation and is dismissed by the request
            // callbacks or by cancelling the confirmation.
            APP.mApp.showDialog(weChatActivity);
            // The account string appears in the Alipay confirmation text where a WeChat nickname
            // would go.
            showPayStartDialog(weChatActivity, code, false, money);
        } else {
            //第三方登录注册监听
            UMAuthListener authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("这是微信onComplete===", "授权成功");
                    if (map != null) {
                        // openid becomes the payee id sent as Code, and name is shown in the
                        // confirmation; uid is only logged.
                        code = map.get("openid");
                        String uid = map.get("uid");
                        nickName = map.get("name");
                        LogUtils.d("openid===="+code+"   nickName========="+nickName+"   uid========="+uid);
                        try {
                            jsonObject = new JSONObject();
                            // The WeChat "more" JSON pairs FORCE_CHECK with re_user_name, which
                            // carries the name the user typed.
                            jsonObject.put("check_name", "FORCE_CHECK");
                            jsonObject.put("re_user_name", et_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pay_type = "23";
                        showPayStartDialog(weChatActivity, nickName, true, money);
                    }

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    APP.mApp.dismissDialog();
                    Log.e("这是微信错误===", throwable.toString());
                    ToastUtil.getInstance()._short(weChatActivity, throwable.toString());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    APP.mApp.dismissDialog();
                    Log.e("这是微信onCancel===", "取消操作");
                }
            };

            // getPlatformInfo starts the WeChat login and reports back through authListener, so it
            // is tried only when the client is installed; otherwise a toast is the only outcome.
            boolean install = UMShareAPI.get(weChatActivity)
                    .isInstall(weChatActivity, SHARE_MEDIA.WEIXIN);
            boolean authorize = UMShareAPI.get(weChatActivity)
                    .isAuthorize(weChatActivity, SHARE_MEDIA.WEIXIN);
            if (install) {
                UMShareAPI.get(weChatActivity).getPlatformInfo(weChatActivity, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                ToastUtils.showToast(weChatActivity, "请您先安装微信客户端");
            }

        }

    }

    /**
     * isWeChat picks the WeChat or Alipay wording of the confirmation text. Cancel closes this dialog
     * and the global progress dialog.
     */
    private static void showPayStartDialog(Activity weChatActivity, String nickName, boolean isWeChat, String etMoney) {
        // Uses the same dialog_give_up layout as the result dialog, here with both buttons and the
        // confirmation text visible.
        final Dialog dialog = new Dialog(weChatActivity, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        TextView text_give_up = window.findViewById(R.id.text_give_up);
        TextView text_content = window.findViewById(R.id.text_content);
        TextView give_up = window.findViewById(R.id.give_up);
        TextView go_on = window.findViewById(R.id.go_on);
        text_content.setVisibility(View.VISIBLE);
        if (isWeChat) {
            text_content.setText("您确定要将余额提现到微信账号：" + nickName + "？");
        } else {
            text_content.setText("您确定要将余额提现到支付宝账号：" + nickName + "？");
        }
        text_give_up.setText("温馨提示");
        give_up.setText("取消");
        go_on.setText("确定");
        // more is captured when the dialog is built and needs jsonObject to be set already; after
        // an Alipay call, for example, it holds the payee_type and payee_real_name pair.
        String more = jsonObject.toString();
        go_on.setOnClickListener(v -> {
            dialog.dismiss();
            // Confirming hands off to tiXianApi, whose callbacks close the progress dialog.
            tiXianApi(weChatActivity, code, more, pay_type, etMoney);
        });
        give_up.setOnClickListener(v -> {
            dialog.dismiss();
            APP.mApp.dismissDialog();
        });
        dialog.show();
    }

}
