/*
 * Binds a phone number to the logged-in account: the user types a number, requests an SMS code,
 * types the code and confirms. sendYZM posts the number to the code endpoint, and any reply starts
 * a 60-second countdown on textSendCode, which the handler drives. Bind posts the number, the code
 * and the stored Ucode to the bind endpoint. When the reply code is 200 it saves the number into
 * the cached login data and passes the extras read in init on to WithdrawalApi.withdrawalIntent.
 * Both OkHttp calls are asynchronous, and their callbacks run off the main thread.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.bean.BeanWxBind;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.dialog.ServiceDialogUtils;
import com.SolraVan.weishoot.newstart.utils.withdrawal.WithdrawalApi;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定手机号码
 */
public class BindPhoneNewActivity extends BaseActivity {


    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_yzm)
    EditText textYzm;
    @BindView(R.id.text_send_code)
    TextView textSendCode;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Seconds left in the resend countdown. The handler decrements it once per tick and resets it
     * to 60 when it reaches 0.
     */
    private int time = 60;
    /**
     * Read from the "code" extra in init and passed as the last argument to withdrawalIntent.
     */
    String code;
    String payType;
    String more;
    String moneyNum;
    String userName;
    /**
     * Stays false when the launching Intent has no "isAliPay" extra.
     */
    boolean isAliPay;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_bind_phone_new, null);
    }

    /**
     * Passes payType and more, which Bind never forwards. With this overload, userName is
     * null and isAliPay is false when Bind calls WithdrawalApi.
     */
    public static void start(Context context, String code, String payType, String more, String moneyNum) {
        Intent intent = new Intent(context, BindPhoneNewActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("payType", payType);
        intent.putExtra("more", more);
        intent.putExtra("moneyNum", moneyNum);
        context.startActivity(intent);
    }

    /**
     * These four extras (code is the Alipay account) are exactly what Bind hands to
     * WithdrawalApi.withdrawalIntent after a successful bind.
     */
    public static void start(Context context, String userName, String moneyNum, boolean isAliPay, String code) {
        Intent intent = new Intent(context, BindPhoneNewActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("moneyNum", moneyNum);
        intent.putExtra("isAliPay", isAliPay);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("绑定手机号");
        titlelayout.setRightTitleDesc("联系客服");
        titlelayout.right_title.setBackground(null);
        titlelayout.setRightTitleTextColor(getResources().getColor(R.color.gray_999));
        // Tapping the right-hand title text opens the customer-service dialog.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                ServiceDialogUtils.showService(BindPhoneNewActivity.this);
            }
        });
        KeyboardUtils.showSoftInput(textPhone);
        // Extras that the launching start overload did not set come back null, and isAliPay comes
        // back false.
        code = getIntent().getStringExtra("code");
        payType = getIntent().getStringExtra("payType");
        more = getIntent().getStringExtra("more");
        moneyNum = getIntent().getStringExtra("moneyNum");
        userName = getIntent().getStringExtra("userName");
        isAliPay = getIntent().getBooleanExtra("isAliPay", false);

    }

    /**
     * Posts the typed number as "telephone". onViewClicked calls this only after
     * RegexUtils.isMobileSimple has accepted the number.
     */
    private void sendYZM() {
        //获取短信验资码
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("telephone", textPhone.getText().toString())
                .build();
        final Request requet = new Request.Builder()
                .url("https://api-dev.example/api/sendMsgCode")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(requet);
        Log.e("这是验证码：====", requet.url().toString());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, so the countdown never starts and the send
                // button stays enabled.
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The countdown starts as soon as any response arrives, whatever its content.
                // Sending a message moves the UI updates onto the handler's thread.
                handler.sendEmptyMessage(0);
                String json = response.body().string();
                Gson gson = new Gson();
                BeanSendYZM beanYZM = gson.fromJson(json, BeanSendYZM.class);
                ToastUtil.getInstance()._long(BindPhoneNewActivity.this, beanYZM.getMsg());
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // Keeping the button disabled while the countdown runs stops another code
                    // request.
                    textSendCode.setEnabled(false);
                    time--;
                    textSendCode.setText(time + "s");  //获取短信验占码
                    if (time == 0) {
                        textSendCode.setEnabled(true);
                        textSendCode.setText("重新发送"); //重新发送
                        time = 60;
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.text_send_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_send_code:
                // The code is requested only for a number that passes the simple mobile-number
                // check; otherwise a toast asks for a correct number.
                if (RegexUtils.isMobileSimple(textPhone.getText().toString())) {
                    sendYZM();
                } else {
                    ToastUtils.showToast(this, "请输入正确手机号");
                }
                break;
            case R.id.btn_sure://确定提交
                // Bind submits whatever the two fields currently hold.
                Bind();
                break;
        }
    }

    /**
     * 拿到短信后，输入码点击确定，就通过此方法提交绑定
     */
    private void Bind() {
        // The number is captured here, so the callback saves the number that was actually
        // submitted even if the field changes in the meantime.
        String tel = textPhone.getText().toString();
        String smsCode = textYzm.getText().toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("Telephone", tel)
                .add("Code", smsCode)
                .add("UCode", SharedPreferencesUtils.getParam(BindPhoneNewActivity.this, "Ucode", "") + "")
                .build();
        String url = "https://api-dev.example" + "/api/bingTelephone";
        Request requset = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(requset);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; nothing is shown to the user.
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                BeanWxBind bindBean = gson.fromJson(json, BeanWxBind.class);
                // The server's message is shown whatever code came back.
                ToastUtil.getInstance()._long(BindPhoneNewActivity.this, bindBean.getMsg());
                // Only code 200 counts as success; any other code stops here after the toast.
                if (bindBean.getCode() == 200) {
                    BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
                    // Without cached login data, nothing is saved and the screen does not move on.
                    if (loginIfo != null) {
                        loginIfo.setTelephone(tel);
                        // The updated login data is written back as JSON under "login_json", so
                        // the stored copy carries the new number.
                        SharedPreferencesUtils.setParam(mContext, "login_json", GsonTools.toJson(loginIfo));
                        // Hands off with isAliPay, userName, moneyNum and code exactly as init
                        // read them from the extras.
                        WithdrawalApi.withdrawalIntent(BindPhoneNewActivity.this, isAliPay, userName, moneyNum, code);
                    }
                }
            }
        });
    }

}
