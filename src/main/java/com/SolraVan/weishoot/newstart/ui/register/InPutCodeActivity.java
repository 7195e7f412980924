/*
 * Second step of a phone sign-in or registration flow: it receives a phone number and a type code
 * from its intent, immediately requests an SMS code, and takes a six-digit code typed into a
 * VerificationCodeView. Each keystroke updates yzm through onTextChange. The confirm button posts
 * the number and code for checking, and a success reply opens InPutPwdActivity. A Handler drives
 * the 60-second resend countdown on the send button, and a separate multipart request loads the
 * background image at the top.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import cn.jpush.android.api.JPushInterface;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.login.LoginNewBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jyn.vcview.VerificationCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class InPutCodeActivity extends BaseActivity implements VerificationCodeView.OnCodeFinishListener {

    /**
     * Phone number from the launching intent, sent with both the code request and the code check.
     */
    String tel="";
    @BindView(R.id.img_login_small_bg)
    ImageView imgLoginSmallBg;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.et_code)
    VerificationCodeView etCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.resend_code)
    TextView resendCode;
    /**
     * Seconds left in the countdown. The handler decrements it once per second and resets it to 60
     * when it reaches 0.
     */
    private int time = 60;
    /**
     * Latest contents of the code view, kept current by onTextChange.
     */
    String yzm = "";
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    private String source = "YOUR_SOURCE_ID";
    //测试 地址
    private String path = "https://api-dev.service.example";
    private String yzmlogin = "/api/msgCodeLogin";
    private String Register = "/index.php/api/regist";
    private String Forget = "/api/forgetPwd";
    private String url_login = "/api/login";
    private String androidbrand, androidversion, version;
    /**
     * Flow type from the intent, defaulting to 0 when absent. This screen only forwards it to
     * InPutPwdActivity.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_put_code);
        //设置状态栏高度
        ImmersionBar.with(this)
                .init();
        // Binding must happen before etCode, sendCode and the other views are used below, or those
        // fields are still null.
        ButterKnife.bind(this);
        setWindow();
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        type = intent.getIntExtra("type", 0);
        //注册输入完成的监听
        etCode.setOnCodeFinishListener(this);
        //给登陆界面设置背景图
        getLoginBg();
        getAndroid();
        KeyboardUtils.showSoftInput(etCode);
        // Clears any leftover input and requests a code straight away, so opening the screen
        // already starts the countdown.
        etCode.setEmpty();
        sendYZM();
    }

    /**
     * Opens this screen with the same extra keys that onCreate reads.
     */
    public static void start(Context context, String tel, int type) {
        Intent starter = new Intent(context, InPutCodeActivity.class);
        starter.putExtra("tel", tel);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }


    /**
     * Asks the ad endpoint for login backgrounds and shows the first login-top image. A failed,
     * empty or non-200 reply leaves the layout's image unchanged.
     */
    private void getLoginBg() {
        //发送OkGo请求
        PostRequest<String> request = OkGo.<String>post("http://api-dev.service.example/api/getADs")
                .tag(this)
                .isMultipart(true)                            //强制使用 multipart/form-data 表单上传
                .headers("version", "7.2")
                .params("Type", "LoginBackground");          //这里可以上传参数
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!response.isSuccessful()) {
                } else {
                    if (body == null) {
                    } else {
                        Gson gson = new Gson();
                        LoginNewBean loginNewBean = gson.fromJson(body, LoginNewBean.class);
                        if (loginNewBean.getCode() == 200) {
                            if (loginNewBean.getData() != null) {
                                LoginNewBean.DataBean data = loginNewBean.getData();
                                // Only the first entry is used, and an empty list skips loading.
                                if (data.getLoginTop().size() > 0) {
                                    String aImage = data.getLoginTop().get(0).getAImage();
                                    // The bundled login drawable shows while the image loads and
                                    // stays if the remote image fails.
                                    Glide.with(InPutCodeActivity.this).load(aImage).error(R.mipmap.login).placeholder(R.mipmap.login).into(imgLoginSmallBg);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.login_back, R.id.img_btn_login, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.img_btn_login:
                // Example: "12345" or an empty field shows the six-digit prompt. Only exactly six
                // characters reach the server check.
                if (!TextUtils.isEmpty(yzm) && yzm.length() == 6) {
                    checkTelephoneCode();
                } else {
                    ToastUtil.getInstance()._short(InPutCodeActivity.this, "请输入6位验证码");
                }
                break;
            case R.id.send_code:
                // Clears the entered code before a resend. While the countdown runs, the handler
                // keeps this button disabled.
                etCode.setEmpty();
                sendYZM();
                break;
            default:
        }
    }

    private void getAndroid() {
        // Records the device brand, OS release and the app's version name in fields.
        androidbrand = Build.BRAND.toString();
        androidversion = Build.VERSION.RELEASE;
        version = APP.getLocalVersionName(InPutCodeActivity.this);

    }

    // 检查验证码正确性
    private void checkTelephoneCode() {
        // Posts the phone number and entered code to the check endpoint, with an empty UCode and
        // Checked set to 0.
        OkHttpUtils.post()
                .url(path + "/api/checkTelephoneCode")
                .addParams("Telephone", tel)
                .addParams("Code", yzm)
                .addParams("UCode", "")
                .addParams("Checked", "0")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Opens the loading dialog before the request. It is closed in onError, or
                        // in onResponse when the response is non-null.
                        APP.mApp.showDialog(InPutCodeActivity.this);//加载框
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //关闭加载框
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                APP.mApp.dismissDialog();
                                Gson gson = new Gson();
                                BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
                                // Here the code is compared as the string "200". A match moves on
                                // to password entry with tel, yzm and type; any other code shows
                                // the server's message.
                                if (beanLogin.getCode().equals("200")) {
                                    InPutPwdActivity.start(InPutCodeActivity.this, tel, yzm, type);
                                } else {
                                    ToastUtils.showToast(InPutCodeActivity.this, beanLogin.getMsg(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                //json异常
                                StringWriter errors = new StringWriter();
                                e.printStackTrace(new PrintWriter(errors, true));
                                Log.e("这是json错误信息", errors.toString());
                            }
                        }
                    }
                });

    }

    @Override
    public void onTextChange(View view, String content) {
        // Only the code view feeds yzm, and each change replaces it with the full current text.
        if (view == etCode) {
            this.yzm = content;
        }
    }

    /**
     * Left empty, so finishing the six digits does not submit; the user must press the confirm
     * button.
     */
    @Override
    public void onComplete(View view, String content) {
    }

    /**
     * 设置窗口充满屏幕
     */
    private void setWindow() {
        // Lays content under a transparent status bar and hides the action bar so the background
        // image can fill the screen.
        View decorView = getWindow().getDecorView();
        //让应用的主体内容占用系统状态栏的空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API21以上
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }


    /**
     * Main-thread handler for two messages: 0 ticks the resend countdown, and 100 sets the push
     * alias and tags.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendCode.setEnabled(false);
                    // Trace: sendYZM shows "60s" and posts message 0 at once, so the first tick
                    // already shows "59s". Each later tick is posted one second after the last,
                    // and time reaches 0 on the 60th tick.
                    time--;
                    sendCode.setText(time + "s");
                    resendCode.setVisibility(View.VISIBLE);

                    // At zero the button is re-enabled with the highlight colour and resend text,
                    // and the hint hides. time returns to 60 for the next send, and no further
                    // tick is posted.
                    if (time == 0) {
                        sendCode.setEnabled(true);
                        sendCode.setTextColor(getResources().getColor(R.color.yellow_C9AA79));
                        sendCode.setText("重新发送");
                        resendCode.setVisibility(View.GONE);
                        time = 60;
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 100:
                    // Sets an empty alias and replaces the tag set with two version tags. Sequence
                    // numbers 1 and 2 tell the two callbacks apart.
                    JPushInterface.setAlias(InPutCodeActivity.this, 1, "");
                    Set<String> set = new HashSet<>();
                    set.add("Version8.00");
                    set.add("Version8.01");
                    JPushInterface.setTags(InPutCodeActivity.this, 2, set);
                    break;
                default:
                    // Any other message id throws.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };


    /**
     * 发送验证码
     */
    private void sendYZM() {
        // Posts the phone number to the SMS endpoint with OkHttp's asynchronous enqueue. The
        // countdown below starts right away, whether or not the request succeeds.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("telephone", tel)
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.service.example/api/sendMsgCode")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged, and the user gets no message.
                Log.e("这是验证码：====",e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The reply's msg field is shown as a long toast whatever the outcome.
                String string = response.body().string();
                BeanSendYZM beanSendYZM = new Gson().fromJson(string, BeanSendYZM.class);
                ToastUtil.getInstance()._long(InPutCodeActivity.this, beanSendYZM.getMsg().toString());
            }
        });
        // Greys the button and shows the starting seconds before the first tick runs.
        sendCode.setTextColor(Color.GRAY);
        sendCode.setText(time + "s");
        handler.sendEmptyMessage(0);
    }
}
