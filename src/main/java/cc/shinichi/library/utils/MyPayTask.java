/*
 * Places payment orders and hands them to the payment SDKs. payRequest posts the user code, order
 * type, pay channel, item code, amount and an optional extra value with a payVersion header, shows
 * the app's loading dialog while the request runs, and passes the "data" field of a status-200
 * answer to OnPaySuccess. Any other answer toasts the server's message. The caller then gives that
 * data to weChatPay, which builds a PayReq from the JSON and sends it to WeChat, or to aliPay on
 * an instance bound to an Activity, which runs the blocking Alipay call on a worker thread and
 * reports back on the main thread.
 */
package cc.shinichi.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.interfa.APP;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

/**
 * Payments: payRequest creates the order on the server ("/pay/index/index"), whose answer (the
 * order data for the chosen channel) goes to OnPaySuccess; weChatPay and aliPay then hand that data
 * to the WeChat Pay and Alipay SDKs. Channels: "10" Alipay, "20" WeChat, "30" 图贝, "40" balance.
 */
public class MyPayTask {

    public static final String PAY_URL = "http://api.app.example/pay/index/index";

    /**
     * The Activity that Alipay's PayTask is built with and that the toasts in aliPay are shown on.
     */
    private final Activity activity;

    public MyPayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same as the full overload, with no "more" parameter.
     */
    public static void payRequest(Context context, String orderType, String payType, String code, String price, OnPaySuccess onPaySuccess) {
        payRequest(context, orderType, payType, code, price, onPaySuccess, null);
    }

    public static void payRequest(final Context context, String orderType, String payType, String code, String price,
                                  final OnPaySuccess onPaySuccess, String more) {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("UCode", APP.getUcode(context));
        params.put("type", orderType);
        params.put("pay_type", payType);
        params.put("Code", code);
        params.put("num", price);
        // "more" is sent only when given; null leaves the key out of the request.
        if (more != null) {
            params.put("more", more);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("payVersion", "8");
        HttpHelper.obtain().post(PAY_URL, headers, params, new ICallBack() {
            @Override
            public void onStart() {
                APP.mApp.showDialog(context);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only status 200 counts as a placed order, and its data string is passed on
                    // unparsed. A missing status reads as 0 through optInt and toasts msg, or
                    // "下单失败" when msg is absent too.
                    if (json.optInt("status") == 200) {
                        onPaySuccess.onPaySuccess(json.optString("data"));
                    } else {
                        ToastUtils.showToast(context, json.optString("msg", "下单失败"));
                    }
                } catch (Exception e) {
                    // Reached when result is not a JSON object, and also when onPaySuccess itself
                    // throws.
                    ToastUtils.showToast(context, "下单失败");
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(context, "下单失败 " + message);
            }

            @Override
            public void onComplete() {
                // Closes the dialog opened in onStart, whether the request succeeded or failed.
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * payInfo: the WeChat order as JSON (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
     * The result comes back through {@link DataManager}.
     */
    public static void weChatPay(String payInfo, Context context) {
        try {
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            // package is the only optional field. The other six use getString, so a missing one
            // throws and ends in the "支付信息有误" toast.
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
            api.registerApp(req.appId);
            // A false return from sendReq means the request was not handed on, so the user is told
            // WeChat Pay could not start.
            if (!api.sendReq(req)) {
                ToastUtils.showToast(context, "无法启动微信支付");
            }
        } catch (Exception e) {
            LogUtils.e("MyPayTask", "weChatPay: " + e.getMessage());
            ToastUtils.showToast(context, "支付信息有误");
        }
    }

    /**
     * Pays orderInfo with Alipay; onSuccess (may be null) runs on the main thread once Alipay reports "9000".
     */
    public void aliPay(final String orderInfo, final OnAlPaySuccess onSuccess) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on this worker
                // thread and the outcome is posted to the main looper.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result map leaves status null, which falls through to the failure
                        // toast. "9000" runs onSuccess and "6001" toasts the cancellation.
                        String status = result == null ? null : result.get("resultStatus");
                        if (TextUtils.equals(status, "9000")) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess();
                            }
                        } else if (TextUtils.equals(status, "6001")) {
                            ToastUtils.showToast(activity, "支付已取消");
                        } else {
                            ToastUtils.showToast(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnPaySuccess {
        void onPaySuccess(String data);
    }

    public interface OnAlPaySuccess {
        void onSuccess();
    }

    /**
     * Adds nothing to OnAlPaySuccess.
     */
    public interface AliPayListener extends OnAlPaySuccess {
    }
}
