/*
 * Final step of the sign-up and password-recovery flows: it takes a new password for the phone
 * number and verification code passed in the intent, checks its format and sends it to the server.
 * In recovery mode (type 1), Forget resets the password, then logs in with the same number and
 * password and opens MainActivity. In sign-up mode (type 2), Register creates the account and
 * opens LoginNewActivity. Both forms carry the device brand and Android release that getAndroid
 * reads in onCreate, before any submit is possible.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanForget;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanRegister;
import com.SolraVan.weishoot.fragment.FragmentLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.login.LoginNewBean;
import com.SolraVan.weishoot.newstart.ui.login.LoginNewActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class InPutPwdActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the intent extras; getStringExtra returns null for a missing extra,
     * though start() always sets both.
     */
    private String tel = "";
    private String code = "";
    @BindView(R.id.img_login_small_bg)
    ImageView imgLoginSmallBg;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    /**
     * 1 selects Forget and 2 selects Register; with any other value, a valid password leads to no
     * request.
     */
    private int type;

    /**
     * Created on the first Register call and reused for later ones, while Forget builds its own
     * client each time.
     */
    private OkHttpClient okHttpClient = null;
    /**
     * Sent as RegFrom in the sign-up form only.
     */
    private String source = "REGISTER_SOURCE_ID";
    /**
     * Base address that the three paths below are appended to.
     */
    private String path = "https://api-dev.example";
    private String Register = "/index.php/api/regist";
    private String Forget = "/api/forgetPwd";
    private String url_login = "/api/login";
    private String androidbrand;
    private String androidversion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_put_pwd);
        ImmersionBar.with(this).init();
        ButterKnife.bind(this);
        setWindow();
        getLoginBg();
        // Runs here so the device fields are filled before either form can be built.
        getAndroid();
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        code = intent.getStringExtra("code");
        type = intent.getIntExtra("type", 0);
        KeyboardUtils.showSoftInput(loginName);
    }

    /**
     * Launcher carrying the number, the verification code and the mode that onCreate reads back.
     */
    public static void start(Context context, String tel, String code, int type) {
        Intent intent = new Intent(context, InPutPwdActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //获取login背景图
    private void getLoginBg() {
        // Same background request as on the phone screen, with the same fallback to the bundled
        // login image.
        PostRequest<String> request = OkGo.<String>post("https://api-dev.example/api/getADs")
                .tag(this)
                .isMultipart(true)
                .headers("version", "7.2")
                .params("Type", "LoginBackground");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (response.isSuccessful() && body != null) {
                    Gson gson = new Gson();
                    LoginNewBean bean = gson.fromJson(body, LoginNewBean.class);
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        LoginNewBean.DataBean data = bean.getData();
                        if (data.getLoginTop().size() > 0) {
                            String imgUrl = data.getLoginTop().get(0).getAImage();
                            Glide.with(InPutPwdActivity.this)
                                    .load(imgUrl)
                                    .error(R.mipmap.login)
                                    .placeholder(R.mipmap.login)
                                    .into(imgLoginSmallBg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Lays content under a transparent status bar, or uses layout flags only before Lollipop, then
     * hides the action bar.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }

    /**
     * The password field is bound for clicks but has no case here.
     */
    @OnClick({R.id.img_btn_login, R.id.login_back, R.id.login_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_login:
                // The format check runs before the mode is looked at, so a bad password gets the
                // toast whatever the type.
                if (TextUtils.isEmpty(loginName.getText().toString()) ||
                        !ispsd(loginName.getText().toString())) {
                    ToastUtils.showToast(this,"请输入6-18位数字及字母的组合的密码",false);
                } else {
                    if (type == 1) {
                        Forget();
                    } else if (type == 2) {
                        Register();
                    }
                }
                break;

            case R.id.login_back:
                finish();
                break;
        }
    }


    //重置密码，成功后自动登录
    private void Forget() {
        // Each branch below closes this dialog through dismissDialog: the network failure, a
        // non-200 reset reply, both login callbacks and the outer catch.
        APP.mApp.showDialog(InPutPwdActivity.this);
        // Final so the login callback can send the exact password that was just set.
        final String pwd = loginName.getText().toString();
        OkHttpClient ok = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("Telephone", tel)
                .add("Code", code)
                .add("Password", pwd)
                .add("Device", androidbrand)
                .add("Version", "1.0")
                .add("System", androidversion)
                .build();
        final Request request = new Request.Builder()
                .url(path + Forget)
                .post(body)
                .build();

        // enqueue returns at once and reports back on an OkHttp background thread.
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(InPutPwdActivity.this, "网络貌似有问题");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    String result = response.body().string();
                    final BeanForget beanForget = new Gson().fromJson(result, BeanForget.class);
                    // Only code "200" starts the automatic login. Any other code takes the else
                    // branch, and a missing code throws into the outer catch, which reports the
                    // reset as failed.
                    if (beanForget.getCode().equals("200")) {
                        // Logs in with the number and the password just set, sent in a field named
                        // Passwords, along with the same device fields.
                        OkHttpUtils.post()
                                .url(path + url_login)
                                .addParams("LoginName", tel)
                                .addParams("Passwords", pwd)
                                .addParams("Device", androidbrand)
                                .addParams("Version", "1.0")
                                .addParams("System", androidversion)
                                .build()
                                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("这是登录错误", e.toString());
                                        APP.mApp.dismissDialog();
                                        ToastUtil.getInstance()._short(InPutPwdActivity.this, "密码修改成功但是登陆失败，请自行登录");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            APP.mApp.dismissDialog();
                                            final BeanLogin beanLogin = new Gson().fromJson(response, BeanLogin.class);
                                            BeanLogin.DataBean data = beanLogin.getData();
                                            // On a 200 login, the reply data is passed to
                                            // FragmentLogin.setUser, MainActivity is opened and
                                            // this screen finishes. Any other code shows the
                                            // server's message instead.
                                            if (beanLogin.getCode().equals("200")) {
                                                FragmentLogin.setUser(InPutPwdActivity.this, data.getUCode(), data.getUTokenkey(), data.getTelephone(),
                                                        data.getNickName(), data.getUserHead(), data.getBeGoodCount(), data.getAttenCount(), data.getFanCount(),
                                                        data.getIsAdmin(), data.getIsVip(), data.getCreateDate(),
                                                        true, data);
                                                startActivity(new Intent(InPutPwdActivity.this, MainActivity.class));
                                                ToastUtil.getInstance()._short(InPutPwdActivity.this, beanLogin.getMsg());
                                                finish();
                                            } else {
                                                APP.mApp.dismissDialog();
                                                InPutPwdActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showToast(InPutPwdActivity.this, beanLogin.getMsg(), false);
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            // The reset has already succeeded here, so the message
                                            // tells the user to log in by hand rather than retry.
                                            e.printStackTrace();
                                            StringWriter sw = new StringWriter();
                                            PrintWriter pw = new PrintWriter(sw, true);
                                            e.printStackTrace(pw);
                                            String result = sw.toString();
                                            Log.e("这是json错误信息", result);
                                            ToastUtil.getInstance()._short(InPutPwdActivity.this, "密码修改成功但是登陆失败，请自行登录");
                                        }
                                    }
                                });
                    } else {
                        APP.mApp.dismissDialog();
                    }
                    // Runs after either branch, so the reset reply's message is shown both on
                    // success, next to the login, and when the reset is refused.
                    InPutPwdActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(InPutPwdActivity.this, beanForget.getMsg(), false);
                        }
                    });
                } catch (Exception e) {
                    // Reached when the reset reply cannot be read or parsed; the user is told the
                    // change failed and can retry.
                    e.printStackTrace();
                    InPutPwdActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            APP.mApp.dismissDialog();
                            ToastUtil.getInstance()._short(InPutPwdActivity.this, "密码修改失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the two device fields that both forms send.
     */
    private void getAndroid() {
        androidbrand = Build.BRAND.toString();    //获取当前手机品牌
        androidversion = Build.VERSION.RELEASE;        //获取当前手机版本号
    }

    /**
     * Both lookaheads must hold and the whole string must be 6 to 18 letters or digits. For
     * example, "abc123" passes, "abcdef" fails for lacking a digit, "abc12!" fails on the symbol,
     * and a 19-character mix fails on length.
     */
    public static boolean ispsd(String password) {
        String passwordRegex = "^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,18}$";//判断密码是否为6-18位字母和数字且同时含有字母和数字
        Pattern p = Pattern.compile(passwordRegex);
        Matcher m = p.matcher(password);
        return m.matches();
    }


    //注册新账号
    private void Register() {
        // Lazily built once per activity and kept for later sign-up attempts.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        String pwd = loginName.getText().toString();

        // Same fields as the reset form, plus RegFrom.
        FormBody body = new FormBody.Builder()
                .add("Telephone", tel)
                .add("Code", code)
                .add("Password", pwd)
                .add("Device", androidbrand)
                .add("Version", "1.0")
                .add("System", androidversion)
                .add("RegFrom", source)
                .build();
        final Request request = new Request.Builder()
                .url(path + Register)
                .post(body)
                .build();
        Log.e("这是请求路径：====", request.body().toString());
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.getInstance()._short(InPutPwdActivity.this, e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                final BeanRegister beanRegister = new Gson().fromJson(result, BeanRegister.class);
                // The server message is shown for every parsed reply, success or not.
                ToastUtil.getInstance()._short(InPutPwdActivity.this, beanRegister.getMsg());
                // String.valueOf turns the code into text whatever type getCode returns; for
                // example, a numeric 200 becomes "200". On success the user is sent to the login
                // screen to sign in, with no automatic login as in recovery.
                if ("200".equals(String.valueOf(beanRegister.getCode()))) {
                    startActivity(new Intent(InPutPwdActivity.this, LoginNewActivity.class));
                    finish();
                }
            }
        });
    }
}
