/*
 * Identity check before a withdrawal. It shows the account's bound number with the middle digits
 * masked and sends an SMS code to it as soon as the screen opens. init reads the number from the
 * cached login data, reads the extras, then calls sendYZM, which posts the request and starts the
 * resend countdown right away. The code view reports a finished code through onComplete into yzm,
 * and the confirm button submits it through checkTelephoneCode. A 200 reply hands off to
 * WithdrawalApi.withdrawalIntent, and onDestroy drops any pending countdown ticks.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.dialog.ServiceDialogUtils;
import com.SolraVan.weishoot.newstart.utils.withdrawal.WithdrawalApi;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jyn.vcview.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implementing OnCodeFinishListener lets the code view report through onComplete and onTextChange;
 * init registers this activity as the listener.
 */
public class PhoneCheckActivity extends BaseActivity implements VerificationCodeView.OnCodeFinishListener {
    @BindView(R.id.text_bind_phone)
    TextView textBindPhone;
    @BindView(R.id.et_code)
    VerificationCodeView etCode;
    @BindView(R.id.resend_code)
    TextView resendCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    /**
     * Filled in by getAndroid during init.
     */
    private String androidbrand, androidversion, version;
    /**
     * Joined with checkTelephoneCode to form the URL that the code check posts to.
     */
    private String path = "https://api-dev.example";
    private String checkTelephoneCode = "/api/checkTelephoneCode";
    /**
     * The masked form of telephone shown in the header; it stays "" until init runs.
     */
    private String maskedTel = "";
    private int time = 60;
    /**
     * The last code the code view reported as complete. It starts as "", and the confirm button
     * rejects an empty value.
     */
    private String yzm = "";
    String code;
    String payType;
    String more;
    String moneyNum;
    String userName;
    boolean isAliPay;

    /**
     * The full bound number from the cached login data; both the SMS request and the code check
     * send it.
     */
    private String telephone = "";

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_phone_check, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("身份校验");
        titlelayout.setRightTitleDesc("联系客服");
        titlelayout.right_title.setBackground(null);
        titlelayout.setRightTitleTextColor(getResources().getColor(R.color.gray_999));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                ServiceDialogUtils.showService(PhoneCheckActivity.this);
            }
        });
        etCode.setOnCodeFinishListener(this);
        KeyboardUtils.showSoftInput(etCode);
        // getLoginIfo() is used without a null check, so this screen expects cached login data to
        // exist when it opens.
        telephone = APP.getInstance().getLoginIfo().getTelephone();
        maskedTel = changPhoneNumber(telephone);
        textBindPhone.setText("当前账户绑定手机：" + maskedTel);
        getAndroid();
        code = getIntent().getStringExtra("code");
        payType = getIntent().getStringExtra("payType");
        more = getIntent().getStringExtra("more");
        moneyNum = getIntent().getStringExtra("moneyNum");
        userName = getIntent().getStringExtra("userName");
        isAliPay = getIntent().getBooleanExtra("isAliPay", false);
        // The code view is cleared before the automatic send, so every opening of the screen
        // starts with an empty input and a fresh SMS.
        etCode.setEmpty();
        sendYZM();//获取短信验证码
    }

    /**
     * The same extras as BindPhoneNewActivity's first overload; with this one, userName stays null
     * and isAliPay stays false for the handoff.
     */
    public static void start(Context context, String code, String payType, String more, String moneyNum) {
        Intent intent = new Intent(context, PhoneCheckActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("payType", payType);
        intent.putExtra("more", more);
        intent.putExtra("moneyNum", moneyNum);
        context.startActivity(intent);
    }

    /**
     * These four extras are exactly what checkTelephoneCode passes to withdrawalIntent on success.
     */
    public static void start(Context context, String userName, String moneyNum, boolean isAliPay, String code) {
        Intent intent = new Intent(context, PhoneCheckActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("moneyNum", moneyNum);
        intent.putExtra("isAliPay", isAliPay);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * 拿到android里面的手机型号等信息
     */
    private void getAndroid() {
        androidbrand = Build.BRAND.toString();
        androidversion = Build.VERSION.RELEASE;
        version = APP.getLocalVersionName(this);
    }

    /**
     * 隐藏电话号码之间的部分 用于展示
     */
    public static String changPhoneNumber(String str) {
        // Keeps characters 1–3 and 8–11 and puts "****" in place of characters 4–7; anything past
        // the eleventh character is dropped. Strings of 10 characters or fewer give "", and null
        // throws. Example: "13812345678" becomes "138" + "****" + "5678" = "138****5678".
        StringBuffer sb = new StringBuffer();
        if (str.length() > 10) {
            return sb.append(str.substring(0, 3))
                    .append(str.substring(3, 7).replace(str.substring(3, 7), "****"))
                    .append(str.substring(7, 11))
                    .toString();
        } else {
            return "";
        }
    }

    /**
     * 验证电信验证码接口
     */
    private void checkTelephoneCode() {
        OkHttpUtils
                .post()
                .url(path + checkTelephoneCode)
                .addParams("Telephone", telephone)
                .addParams("Code", yzm)
                .addParams("UCode", SharedPreferencesUtils.getParam(PhoneCheckActivity.this, "Ucode", "") + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // A loading dialog is shown before the request, and both onError and
                        // onResponse dismiss it.
                        APP.mApp.showDialog(PhoneCheckActivity.this);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                        ToastUtil.getInstance()._short(PhoneCheckActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                // The dialog is dismissed before parsing, so a reply that fails to
                                // parse does not leave it on screen.
                                APP.mApp.dismissDialog();
                                BeanLogin loginData = new Gson().fromJson(response, BeanLogin.class);
                                // The code is compared as the string "200". A null code throws
                                // here, and the catch below logs it.
                                if (loginData.getCode().equals("200")) {
                                    // The third toast argument is false when the message contains
                                    // "失败" and true otherwise.
                                    if (loginData.getMsg().contains("失败")) {
                                        ToastUtils.showToast(PhoneCheckActivity.this, loginData.getMsg(), false);
                                    } else {
                                        ToastUtils.showToast(PhoneCheckActivity.this, loginData.getMsg(), true);
                                    }
                                    // The handoff happens for every 200 reply, whatever its
                                    // message says.
                                    WithdrawalApi.withdrawalIntent(PhoneCheckActivity.this, isAliPay, userName, moneyNum, code);
                                } else {
                                    ToastUtils.showToast(PhoneCheckActivity.this, loginData.getMsg(), false);
                                }
                            } catch (Exception e) {
                                // A parse error is printed and logged with its full stack trace;
                                // no toast is shown.
                                e.printStackTrace();
                                StringWriter errors = new StringWriter();
                                e.printStackTrace(new PrintWriter(errors, true));
                                Log.e("这是json错误信息", errors.toString());
                            }

                        }
                    }
                });
    }


    @OnClick({R.id.send_code, R.id.img_btn_login, R.id.et_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_code:
                // A tap on the code view itself needs no action here; input arrives through
                // onComplete.
                break;
            case R.id.img_btn_login:
                // Submits only when a completed code exists and the code view's getmEtNumber()
                // equals 6.
                if (TextUtils.isEmpty(yzm) || etCode.getmEtNumber() != 6) {
                    ToastUtil.getInstance()._short(this, "请输入正确的验证码");
                    return;
                } else {
                    checkTelephoneCode();
                }
                break;
            case R.id.send_code://发送验证码
                // The input is cleared before resending. yzm keeps its previous value until
                // onComplete fires again.
                etCode.setEmpty();
                sendYZM();
                break;
        }
    }

    /**
     * Unlike the request on the bind screen, the countdown here starts when the request is sent,
     * not when the reply arrives. A failed request is only logged.
     */
    private void sendYZM() {
        //获取短信验资码
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("telephone", telephone)
                .build();
        final Request requet = new Request.Builder()
                .url("https://api-dev.example/api/sendMsgCode")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(requet);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                BeanSendYZM beanYZM = gson.fromJson(json, BeanSendYZM.class);
                ToastUtil.getInstance()._long(PhoneCheckActivity.this, beanYZM.getMsg().toString());

            }
        });
        // The text stays gray until the last tick sets the accent color again.
        sendCode.setTextColor(Color.GRAY);
        sendCode.setText(time + "s");  //获取短信验占码
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(View view, String str) {
        // Only completions from etCode update yzm.
        if (view == etCode) {
            yzm = str;
        }
    }

    @Override
    public void onTextChange(View view, String str) {

    }

    @Override
    protected void onDestroy() {
        // Pending delayed ticks are removed, so the handler stops updating views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendCode.setEnabled(false);
                    time--;
                    sendCode.setText(time + "s");  //获取短信验占码
                    resendCode.setVisibility(View.VISIBLE);
                    if (time == 0) {
                        sendCode.setEnabled(true);
                        sendCode.setTextColor(getResources().getColor(R.color.yellow_C9AA79));
                        sendCode.setText("重新发送"); //重新发送
                        resendCode.setVisibility(View.GONE);
                        time = 60;
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                default:
                    // Only what 0 is ever sent in this class; any other value throws.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };


}
