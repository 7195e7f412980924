/*
 * Binds a phone number to an account that arrives with an openid and login data in the launching
 * Intent. The user types a phone number and requests a code, which starts a 60-second countdown on
 * the send button. Then the user submits the phone and the code. Both requests are asynchronous
 * OkHttp form posts to the base path plus an endpoint, and each JSON reply is parsed with Gson and
 * its message shown as a toast. After a bind reply with code 200, the login data is stored with
 * the new phone and the main screen opens.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.bean.BeanWxBind;
import com.SolraVan.weishoot.fragment.FragmentLogin;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WXboundActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView send, login;
    private EditText et_tel;
    private TextView et_yzm;
    /**
     * Seconds left in the countdown. The handler lowers it and sets it back to 60 when it reaches
     * 0.
     */
    private int time = 60;
    private String path = "https://api-dev.example";
    private String Bind = "/api/bingTelephone";
    private String Sendpath = "/api/sendMsgCode";
    private String tel, openid;
    private BeanLogin.DataBean dataBean = new BeanLogin.DataBean();

    /**
     * Each message with what 0 is one tick of the countdown. A tick lowers time, shows it, and
     * posts the next tick 1000 ms later. While a tick is pending, SendYZM treats a countdown as
     * running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                time--;
                send.setText(time + "s");
                // At 0 no further tick is posted, so hasMessages(0) turns false and a new code can
                // be requested. Starting from 60, the first tick runs at once and shows 59s; the
                // 60th tick, about 59 seconds later, shows the resend label.
                if (time == 0) {
                    send.setText("重新发送");
                    time = 60;
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    private void initView() {
        Intent intent = this.getIntent();
        // openid is sent with the bind request. dataBean replaces the field's default instance and
        // is saved after a successful bind.
        openid = intent.getStringExtra("openid");
        dataBean = (BeanLogin.DataBean) intent.getSerializableExtra("loginData");
        back = findViewById(R.id.wb_back);
        send = findViewById(R.id.wb_sendyzm);
        et_yzm = findViewById(R.id.wb_yzm);
        login = findViewById(R.id.wb_tv);
        et_tel = findViewById(R.id.wb_tel);
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    /**
     * Left empty; onCreate does the setup directly.
     */
    @Override
    protected void init() {
    }

    //透明状态栏并隐藏标题栏
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // On Lollipop and later the content is laid out under a transparent status bar with dark
        // status icons. Older versions only get the fullscreen and stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks up views in it.
        setContentView(R.layout.activity_wxbound);
        setWindow();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wb_back:
                finish();
                break;
            case R.id.wb_sendyzm:
                // The phone must pass an exact mobile-number check before a code is requested.
                // Binding only checks that both fields are non-empty.
                if (RegexUtils.isMobileExact(et_tel.getText().toString().trim())) {
                    SendYZM();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.wb_tv:
                if (TextUtils.isEmpty(et_tel.getText().toString().trim())
                        || TextUtils.isEmpty(et_yzm.getText().toString().trim())) {
                    ToastUtils.showShort("手机号或验证码不能为空");
                } else {
                    Bind();
                }
                break;
            default:
                break;
        }
    }

    private void SendYZM() {
        // Taps during a running countdown send no request.
        if (handler.hasMessages(0)) {
            return;
        }
        tel = et_tel.getText().toString();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("telephone", tel)
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(path + Sendpath)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Log.e("这是验证码：====", request.url().toString());
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();
                BeanSendYZM bean = new Gson().fromJson(json, BeanSendYZM.class);
                ToastUtil.getInstance()._long(WXboundActivity.this, bean.getMsg().toString());
            }
        });
        // The countdown starts as soon as the request is queued, not when a reply arrives, so it
        // also runs when the request fails.
        send.setTextColor(Color.GRAY);
        send.setText(time + "s");
        handler.sendEmptyMessage(0);
    }

    private void Bind() {
        tel = et_tel.getText().toString();
        String yzm = et_yzm.getText().toString();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The form keys here are capitalised, unlike the telephone key used for the code request.
        RequestBody formBody = new FormBody.Builder()
                .add("Telephone", tel)
                .add("Code", yzm)
                .add("OpenId", openid)
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(path + Bind)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();
                BeanWxBind bean = new Gson().fromJson(json, BeanWxBind.class);
                ToastUtil.getInstance()._long(WXboundActivity.this, bean.getMsg().toString());
                // For any other code only the message is shown, and the user can correct the input
                // and submit again.
                if (bean.getCode() == 200) {
                    //保存用户信息
                    dataBean.setTelephone(tel);
                    FragmentLogin.setUser(WXboundActivity.this, dataBean.getUCode(), dataBean.getUTokenkey(),
                            dataBean.getTelephone(), dataBean.getNickName(), dataBean.getUserHead(),
                            dataBean.getBeGoodCount(), dataBean.getAttenCount(), dataBean.getFanCount(),
                            dataBean.getIsAdmin(), dataBean.getIsVip(), dataBean.getCreateDate(),true,dataBean);
                    FragmentLogin.toMainActivity(WXboundActivity.this);
                    // The screen closes only when the bind succeeded.
                    finish();
                }
            }
        });

    }
}
