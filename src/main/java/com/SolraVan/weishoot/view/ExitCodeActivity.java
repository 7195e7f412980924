/*
 * Verifies account cancellation with an SMS code sent to the logged-in user's bound phone. init
 * shows the number and sends the code immediately, which also starts a 60-second countdown on the
 * resend button. Submitting a non-empty code calls checkTelephoneCode. A "200" result there leads
 * to exitAccount, which calls the logoff service and opens ExitSuccessActivity on "200". The
 * handler and the time field together drive the countdown, and onDestroy clears any pending ticks.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ExitCodeActivity extends BaseActivity {
    @BindView(R.id.register_yzm)
    EditText registerYzm;
    @BindView(R.id.register_sendyzm)
    TextView registerSendyzm;
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void init() {

        titlelayout.setTitle("账号注销");

        // Relies on a login record being present; loginIfo is dereferenced without a null check.
        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
        tv_phone.setText("验证码已发送到当前账号绑定手机号:"+loginIfo.getTelephone());
        sendYZM();
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_exit_code, null);
    }

    @OnClick({R.id.img_btn_login, R.id.register_sendyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_login:
                // Blocks an empty submission before any request is sent; the typed code is passed
                // on as it is, with no trimming.
                if (registerYzm.getText()==null || "".equals(registerYzm.getText().toString())){
                   ToastUtils.showToast(mContext,"验证码不能为空！");
                    return;
                }
                checkTelephoneCode(registerYzm.getText().toString());
                break;
            case R.id.register_sendyzm:
                sendYZM();
                break;
        }
    }

    /**
     * 提交验证是否正确，成功则注销
     */
    private void checkTelephoneCode(String Code) {

        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();

        OkHttpUtils.post()
                         .url("https://api-dev.photo-app.example/api/checkTelephoneCode")
                         .addParams("Telephone", loginIfo.getTelephone())
                         .addParams("Code",Code)
                         .build()

                .execute(new StringCallback() {

                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog opens before the request is sent. It is dismissed in
                        // onError or once a non-null response arrives.
                        APP.mApp.showDialog(ExitCodeActivity.this);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                // The dialog is dismissed before parsing, so it does not stay open
                                // if the JSON cannot be read.
                                APP.mApp.dismissDialog();
                                Gson gson =new Gson();
                                BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
                                String code = beanLogin.getCode();
                                // Only the string "200" triggers logoff. Any other code is
                                // reported as a wrong code, and a parse failure is only logged.
                                if (code.equals("200")){
                                    exitAccount();
                                } else {
                                    ToastUtils.showToast(mContext,"验证码错误！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });

    }
    private void exitAccount() {
        OkHttpUtils
                .post()
                .url("https://api-dev.photo-app.example/api/logoff")
                .addParams("UCode", APP.getUcode(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(mContext,"注销失败，请重试！");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            Gson gson = new Gson();
                            BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
                            String code = beanLogin.getCode();
                            // Logoff success closes this screen after starting the success screen;
                            // a non-200 code, a request error or an exception each shows the retry
                            // toast.
                            if (code.equals("200")) {
                                startActivity(new Intent(mContext,ExitSuccessActivity.class));
                                finish();
                            } else {
                                ToastUtils.showToast(mContext,"注销失败，请重试！");
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext,"注销失败，请重试！");
                        }
                    }
                });

    }
    private void sendYZM() {
        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
        // The code is sent with a plain OkHttp client and an enqueued call rather than
        // OkHttpUtils. The form field name here is lower-case "telephone".
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("telephone", loginIfo.getTelephone())
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.photo-app.example/api/sendMsgCode")
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                // Reads the whole response body as a string. The server's message is then shown as
                // a long toast whatever the result was.
                String json = response.body().string();
                Gson gson = new Gson();
                BeanSendYZM sengyzm = gson.fromJson(json, BeanSendYZM.class);
                ToastUtil.getInstance()._long(ExitCodeActivity.this, sengyzm.getMsg().toString());
            }
        });

        // The countdown starts right away, whether or not sending succeeds.
        registerSendyzm.setText(time + "s");
        // This first message is handled immediately: the button is disabled, time goes from 60 to
        // 59 and "59s" is shown. After that, one message per second counts time down to 0.
        handler.sendEmptyMessage(0);

    }

    /**
     * Countdown value shared by sendYZM and the handler; it stays between 0 and 60 and is reset to
     * 60 when the countdown ends.
     */
    int time = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                registerSendyzm.setEnabled(false);
                time--;
                registerSendyzm.setText(time + "s");
                // When time reaches 0, the button is re-enabled in a new colour with resend text,
                // and no further tick is scheduled. A resend click then runs sendYZM, which starts
                // the cycle again.
                if (time == 0) {
                    registerSendyzm.setEnabled(true);
                    registerSendyzm.setTextColor(getResources().getColor(R.color.yellow_C9AA79));
                    registerSendyzm.setText("重新发送");
                    time = 60;
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending one-second ticks so the handler does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
