/*
 * Changes the phone number bound to the logged-in account. The user types the currently bound
 * number (shown masked as a hint), a new number and an SMS code. The send button posts the new
 * number to sendMsgCode and, on code 200, starts a countdown driven by handler before the button
 * can be pressed again. Submitting through the title bar's right text checks the inputs in order
 * and calls bindTelPhone, which on success writes the new number into the cached login data and
 * closes the screen.
 */
package com.SolraVan.weishoot.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds left on the resend countdown. handler counts it down and puts it back to 60 when it
     * reaches 0.
     */
    private int time = 60;
    private TextView getYzm;
    /**
     * The send button's original colours and background, saved in init so the grey countdown
     * styling can be undone.
     */
    private ColorStateList yzmColors;
    private Drawable yzmBackground;
    private String uCode;
    private EditText phoneEdit;
    private EditText yzmEdit;
    /**
     * Filled in by ButterKnife.bind in onCreate, which runs after super.onCreate.
     */
    @BindView(R.id.phone_oldedit)
    EditText phoneOldedit;


    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_bind_phone, null);
    }

    @Override
    protected void requestTask() {
    }

    @Override
    protected void init() {
        // Masks the stored number as its first three characters, four stars and everything from
        // index 7, so 13812345678 becomes 138****5678. A null number or one shorter than seven
        // characters throws inside the try, and the hint is simply left unset.
        try{
            BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
            if (loginIfo != null) {
                String  oldPhone=loginIfo.getTelephone().substring(0, 3) + "****"+loginIfo.getTelephone().substring(7, loginIfo.getTelephone().length());
                phoneOldedit.setHint(oldPhone);
            }
        }catch (Exception e){
        }
        titlelayout.setTitle("修改手机号");
        titlelayout.setRightTitleDesc("提交");
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(getResources().getColor(R.color.FF8100));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first failure, each with its own
                // tip: old number empty, old number not equal to the stored one (skipped when
                // there is no login data), new number empty, code empty.
                if(TextUtils.isEmpty(  phoneOldedit.getText().toString())){
                    MsgTools.tip(mContext,"请输入当前绑定手机号",false);
                    return;
                }
                if(APP.mApp.getLoginIfo()!=null&& !APP.mApp.getLoginIfo().getTelephone().equals(phoneOldedit.getText().toString())){
                    MsgTools.tip(mContext,"输入手机号与当前绑定账号不符",false);
                    return;
                }
                if (phoneEdit.getText() == null || phoneEdit.getText().toString().equals("")) {
                    MsgTools.tip(mContext, "请输入新绑定手机号", false);
                } else {
                    if (yzmEdit.getText() == null || yzmEdit.getText().toString().equals("")) {
                        MsgTools.tip(mContext, "请输入验证码", false);
                    } else {
                        bindTelPhone();
                    }
                }
            }
        });
        if(APP.mApp.getLoginIfo()!=null)
        uCode=APP.mApp.getLoginIfo().getUCode();
        phoneEdit = findViewById(R.id.phone_edit);
        yzmEdit = findViewById(R.id.bind_phone_putyzm);
        getYzm = findViewById(R.id.bind_phone_sendyzm);
        // Captured before any countdown changes the button, so the values are its original look.
        yzmColors = getYzm.getTextColors();
        yzmBackground = getYzm.getBackground();
        getYzm.setOnClickListener(this);
    }


    /**
     * Countdown loop. Each message with what 0 takes one second off, shows the new value and
     * schedules the next message a second later. Started by an immediate message after a code is
     * sent, it shows 59s at once and reaches 0 about 59 seconds later, when the button is
     * restored, re-enabled and time is reset to 60.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                time--;
                getYzm.setText(time + "s");
                if (time == 0) {
                    getYzm.setText("重新发送");
                    getYzm.setTextColor(yzmColors);
                    getYzm.setBackground(yzmBackground);
                    getYzm.setEnabled(true);
                    time = 60;
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_phone_sendyzm) {
            if (phoneEdit.getText() == null || phoneEdit.getText() == null || phoneEdit.getText().toString().equals("")) {
                MsgTools.tip(mContext, "请输入新绑定手机号", false);
            } else {
                // The button is disabled before the request so that repeated taps cannot send
                // several codes. sendYZM re-enables it on failure, and the countdown re-enables it
                // after success.
                getYzm.setEnabled(false);
                sendYZM();
            }

        }
    }


    private void bindTelPhone() {
        final String tel=phoneEdit.getText().toString();
        // Sends the new number, the typed code and the user code. The request is tagged with this
        // activity.
        OkGo.<String>post("https://api-dev.example/api/bingTelephone")
                        .tag(this).isMultipart(true).params("Telephone", tel)
                .params("Code", yzmEdit.getText().toString())
                .params("UCode", APP.getUcode(mContext)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(response.body(), UserBean.class);
                    // Only code 200 updates the cached login number and closes the screen; the
                    // server's msg is shown in either case.
                    if (userBean.getCode() == 200) {

                        BeanLogin.DataBean  loginIfo = APP.mApp.getLoginIfo();
                        if(loginIfo!=null){
                            loginIfo.setTelephone(tel);
                            // Saving the updated object under login_json keeps the new number for
                            // later reads of the stored login.
                            SharedPreferencesUtils.setParam(mContext, "login_json", GsonTools.toJson(loginIfo));
                        }
                        finish();
                    }
                    ToastUtil.getInstance()._short(BindPhoneActivity.this, userBean.getMsg());
                }
            }
        });
    }

    private void sendYZM() {
        // This request uses OkHttp directly, so its callbacks run off the main thread and every
        // view change below goes through runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                //body中添加的表单标题
                .add("telephone", phoneEdit.getText().toString()).build();
        final Request request = new Request.Builder()
                .url("https://api-dev.example/api/sendMsgCode")//请求的url
                .post(formBody)
                .build();
        //创建Call(回调）
        Call call = okHttpClient.newCall(request);

        Log.e("这是验证码：====", request.url().toString());
        //加入队列 异步操作
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getYzm.setEnabled(true);
                        ToastUtil.getInstance()._short(BindPhoneActivity.this, "验证码发送失败");
                    }
                });
            }


            //请求成功执行的方法
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read once here. A non-2xx reply is not parsed and counts as a
                // failure, as does a code other than 200.
                final String res = response.body().string();
                Gson gson = new Gson();
                UserBean covertBean = response.isSuccessful() ? gson.fromJson(res, UserBean.class) : null;
                final boolean ok = covertBean != null && covertBean.getCode() == 200;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            getYzm.setEnabled(true);
                            return;
                        }
                        // On success the button turns grey and shows the starting value, and the
                        // first message starts handler's countdown at once.
                        getYzm.setTextColor(Color.GRAY);
                        getYzm.setBackgroundResource(R.drawable.gray_round_bian);
                        getYzm.setText(time + "s");
                        handler.sendEmptyMessage(0);
                    }

                });

                // Shows the server's msg, or "验证码发送失败" when the reply was not parsed.
                ToastUtil.getInstance()._long(BindPhoneActivity.this, covertBean != null ? covertBean.getMsg() : "验证码发送失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so that handler stops changing getYzm after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
