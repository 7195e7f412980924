/*
 * Runs a login screen with two modes, password and SMS code, which share the same two input fields
 * and are switched by a label tap. onCreate binds the views, makes the status bar transparent,
 * fetches a background image and opens the keyboard. Clicks go through onViewClicked. Sending a
 * code posts the phone number and starts a 60-second countdown driven by handler messages. Logging
 * in posts either form; on a "200" code setUser saves the user and registers push alias and tags,
 * then toMainActivity restarts the main screen and this activity finishes.
 */
package com.SolraVan.weishoot.newstart.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.login.LoginNewBean;
import com.SolraVan.weishoot.newstart.ui.register.InPutPhoneActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 新登录页面
 */
public class LoginNewActivity extends BaseActivity {
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.img_login_small_bg)
    ImageView imgLoginSmallBg;
    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_sendyzm)
    TextView loginSendyzm;
    @BindView(R.id.login_layout_pwd)
    LinearLayout loginLayoutPwd;
    @BindView(R.id.login_gone)
    ImageView loginGone;
    @BindView(R.id.layout_gone)
    RelativeLayout layoutGone;
    @BindView(R.id.login_forget_tv)
    TextView loginForgetTv;
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    @BindView(R.id.text_http)
    TextView textHttp;

    /**
     * Flipped only by the tv_login_password click. It decides which request img_btn_login sends
     * and whether loginPwd holds a code or a password.
     */
    private boolean isYZMLogin = false; //默认登录方式  true  验证码登录
    // false:密码登录
    private int time = 60;
    /**
     * Relative endpoints that are appended to the path base URL when a request is built.
     */
    private String Sendpath = "/api/sendMsgCode";
    private String WXpath = "/api/wxLogin";

    /**
     * True while the password is masked; toggled by login_gone and layout_gone.
     */
    private boolean isgone = true;
    private String path = "https://api.example";
    private String inputName, inputYzm, inputPwd;
    private String yzmlogin = "/api/msgCodeLogin";
    private String url_login = "/api/login";
    /**
     * Static and filled in onCreate from the app's version name. Only yzmLogin sends it, as the
     * Version parameter.
     */
    private static String version;

    /**
     * Read once when the class loads and sent as Device and System by the code login.
     */
    private static String androidbrand = android.os.Build.BRAND;
    private static String androidversion = android.os.Build.VERSION.RELEASE;

    /**
     * Static, so it is shared by every instance for the whole process. The first back press opens
     * MainActivity and clears it; no code here sets it back to true.
     */
    public static boolean isExit = true;

    @Override
    protected void requestTask() {

    }

    /**
     * The layout comes from setContentView in onCreate, not from this BaseActivity hook.
     */
    @Override
    protected View setBodyView() {
        return null;
    }

    /**
     * Built in a field initializer on the main thread, so messages run on the main looper and may
     * touch views. what 0 is a countdown tick and what 100 retries the push alias and tags; any
     * other value throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The button is disabled on every tick so it cannot be tapped again while
                    // counting.
                    loginSendyzm.setEnabled(false);
                    time--;
                    loginSendyzm.setText(time + "s");
                    // At zero the button is re-enabled, its colour restored, its label changed to
                    // a resend prompt, and time reset to 60.
                    if (time == 0) {
                        loginSendyzm.setEnabled(true);
                        loginSendyzm.setTextColor(getResources().getColor(R.color.yellow_C9AA79));
                        loginSendyzm.setText("重新发送");
                        time = 60;
                    } else {
                        // Schedules the next tick one second later. The chain ends only when time
                        // reaches zero, so after a tap the label runs 60s, 59s, and so on down to
                        // 1s before the resend prompt appears.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }

                    break;
                case 100:
                    // Posted with a one-minute delay from onAliasOperatorResult. It repeats the
                    // alias call with sequence 1 and the same two version tags with sequence 2,
                    // the sequence numbers setUser uses.
                    JPushInterface.setAlias(LoginNewActivity.this, 1, "");

                    Set<String> listTag = new HashSet<>();
                    listTag.add("Version8.00");
                    listTag.add("Version8.01");
                    JPushInterface.setTags(LoginNewActivity.this, 2, listTag);
                    break;
                default:
                    // An unknown message code crashes the app rather than being ignored.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the ids in it.
        // setWindow runs after ImmersionBar, so its flags are the ones left in force.
        setContentView(R.layout.activity_login_new);
        ImmersionBar
                .with(this)
                .init();
        ButterKnife.bind(this);
        setWindow();
        // Must be set before yzmLogin runs, because that request reads the static version.
        version = APP.getLocalVersionName(this);
        getLoginBg(); // 加载背景图
        KeyboardUtils.showSoftInput(loginName);
    }

    // 加载登录背景图
    private void getLoginBg() {
        // Posts a multipart form with Type=LoginBackground. tag(this) lets onDestroy cancel it.
        // The image is replaced only when the HTTP call succeeds, the body is non-null, the code
        // is 200, data is present and LoginTop is non-empty; otherwise the layout's image stays.
        // The first LoginTop entry is used.
        OkGo.<String>post("https://api.example/api/getADs")
                .tag(this)
                .isMultipart(true)
                .headers("version", "7.2")
                .params("Type", "LoginBackground")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body();
                        if (response.isSuccessful()) {
                            if (null != str) {
                                LoginNewBean beanLoginBg = new Gson().fromJson(str, LoginNewBean.class);
                                if (beanLoginBg.getCode() == 200) {
                                    if (beanLoginBg.getData() != null) {
                                        LoginNewBean.DataBean data = beanLoginBg.getData();
                                        if (data.getLoginTop().size() > 0) {
                                            // This local path shadows the base-URL field and holds
                                            // only the image address.
                                            String path = data.getLoginTop().get(0).getAImage();
                                            // Glide shows R.mipmap.login while loading and again
                                            // if the load fails.
                                            Glide.with(LoginNewActivity.this)
                                                    .load(path)
                                                    .error(R.mipmap.login)
                                                    .placeholder(R.mipmap.login)
                                                    .into(imgLoginSmallBg);
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. If isExit is still true, MainActivity is started and
        // the flag cleared; later presses only finish.
        super.onBackPressed();
        if (isExit) {
            startActivity(new Intent(LoginNewActivity.this, MainActivity.class));
            finish();
            isExit = false;
        } else {
            finish();
        }

    }

    /**
     * Asks APP.mApp to finish any MainActivity it tracks, then starts a new one, so the main
     * screen is created again rather than resumed.
     */
    public static void toMainActivity(Activity mActivity) {
        APP.mApp.finishActivity(MainActivity.class);
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
    }


    /**
     * 存储用户信息
     *
     * @param mContext        context对象
     * @param ucode           用户标识
     * @param utokenkey       用于请求验证
     * @param telephone       手机号码
     * @param nickName        用户昵称
     * @param userHead        用户头像
     * @param beGoodCount     被赞数量
     * @param attenCount      关注数量
     * @param fanCount        粉丝数量
     * @param isAdmin         管理员标识
     * @param isVip           是否是VIP用户
     * @param createDate      创建日期
     * @param rememberLogin   是否记住登录状态（未使用）
     * @param userInformation LoginBean中的data，存储user所有信息
     */
    public static void setUser(Context mContext, String ucode, String utokenkey, String telephone,
                               String nickName, String userHead, String beGoodCount, String attenCount,
                               String fanCount, String isAdmin, String isVip, String createDate,
                               boolean rememberLogin, BeanLogin.DataBean userInformation) {

        // 保存用户相关信息与登录状态
        SharedPreferencesUtils.setParam(mContext, "Ucode", ucode);
        // The whole DataBean is stored as JSON under "login_json", next to the Ucode and Utokenkey
        // entries.
        String beanLogin_json = GsonTools.toJson(userInformation);
        SharedPreferencesUtils.setParam(mContext, "login_json", beanLogin_json);

        SharedPreferencesUtils.setParam(mContext, "Utokenkey", utokenkey);

        // userInformation must be non-null, because its user code becomes the push alias with
        // hyphens swapped for underscores, e.g. "ab-12" becomes "ab_12". Alias uses sequence 1 and
        // tags sequence 2, and the alias result arrives in onAliasOperatorResult.
        JPushInterface.setAlias(mContext, 1, userInformation.getUCode().replace("-", "_"));

        // A fixed pair of version tags, held in a HashSet, so repeated entries would collapse into
        // one.
        Set<String> listTag = new HashSet<>();
        listTag.add("Version8.00");
        listTag.add("Version8.01");
        JPushInterface.setTags(mContext, 2, listTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only OkGo requests tagged with this activity, here the background fetch, are cancelled;
        // the login and code requests use other clients.
        OkGo.getInstance().cancelTag(this);

    }

    /**
     * ButterKnife routes clicks on the listed ids here. Ids without a case, or with an empty one,
     * do nothing.
     */
    @OnClick({R.id.login_gone,
            R.id.text_http,
            R.id.layout_gone,
            R.id.login_sendyzm,
            R.id.login_forget_tv,
            R.id.tv_login_password,
            R.id.tv_login_obtain_back,
            R.id.tv_login_wechat,
            R.id.tv_login_qq,
            R.id.img_btn_login,
            R.id.login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_gone:
            case R.id.layout_gone:
                // HideReturnsTransformationMethod shows the text in plain form and
                // PasswordTransformationMethod masks it again; the eye icon swaps to match.
                if (isgone) {
                    loginGone.setImageResource(R.mipmap.xianshi);
                    loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isgone = false;
                } else {
                    loginGone.setImageResource(R.mipmap.yincang);
                    loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isgone = true;
                }
                break;
            case R.id.text_http:
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.login_forget_tv:
                InPutPhoneActivity.start(LoginNewActivity.this, 1);
                break;
            case R.id.tv_login_password:
                // Switching modes changes the hints, shows the send-code button only in code mode,
                // and hides the forget link and eye toggle there. The label names the other mode.
                // Field contents are kept, so loginPwd's text is reused as either a code or a
                // password.
                if (isYZMLogin) {
                    tvLoginPassword.setText(getResources().getText(R.string.login_yzm));
                    // 切换到密码登录
                    loginName.setHint(getResources().getText(R.string.hint_account_number));
                    loginPwd.setHint(getResources().getText(R.string.hint_pwd));
                    loginSendyzm.setVisibility(View.GONE);
                    loginForgetTv.setVisibility(View.VISIBLE);
                    loginGone.setVisibility(View.VISIBLE);
                    layoutGone.setVisibility(View.VISIBLE);
                    isYZMLogin = false;
                } else {
                    tvLoginPassword.setText(getResources().getText(R.string.login_password));
                    // 切换到验证码登录
                    loginName.setHint(getResources().getText(R.string.hint_phone_nomber));
                    loginPwd.setHint(getResources().getText(R.string.hint_yzm));
                    loginSendyzm.setVisibility(View.VISIBLE);
                    loginForgetTv.setVisibility(View.GONE);
                    loginGone.setVisibility(View.GONE);
                    layoutGone.setVisibility(View.GONE);
                    isYZMLogin = true;

                }
                break;
            case R.id.login_sendyzm:
                // RegexUtils.isMobileSimple checks the phone number format before any request is
                // made.
                if (RegexUtils.isMobileSimple(loginName.getText().toString())) {
                    SendYZM();
                } else {
                    ToastUtils.showToast(this, "请输入正确手机号");
                }
                break;
            case R.id.img_btn_login:
                // Both modes only check that the two fields are non-empty before sending.
                inputName = loginName.getText().toString();
                if (isYZMLogin) {//验证码登录
                    if (TextUtils.isEmpty(inputName) || TextUtils.isEmpty(loginPwd.getText().toString())) {
                        ToastUtil.getInstance()._short(this, "用户名或验证码不能为空");
                    } else {
                        // 验证码登录！
                        yzmLogin();
                    }
                } else {
                    // 账号密码登录
                    if (TextUtils.isEmpty(inputName) || TextUtils.isEmpty(loginPwd.getText().toString())) {
                        ToastUtil.getInstance()._short(this, "用户名或密码不能为空");
                    } else {
                        passwordLogin();
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void SendYZM() {


        //创建okhttp
        OkHttpClient client = new OkHttpClient();
        //获得手机号
        inputName = loginName.getText().toString();
        //FormBody  是添加参数用的
        FormBody user = new FormBody.Builder().add("telephone", inputName).build();
        //创建post请求
        Request request = new Request.Builder().url(path + Sendpath).post(user).build();
        //创建請求对象拿到服务器返回的数据
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the countdown started below keeps running
                // anyway.
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Runs on OkHttp's background thread; the body is parsed into BeanSendYZM and its
                // msg is shown as a long toast.
                String str = response.body().string();
                BeanSendYZM beanYZM = new Gson().fromJson(str, BeanSendYZM.class);
                ToastUtil.getInstance()._long(LoginNewActivity.this, beanYZM.getMsg().toString());


            }
        });
        // The countdown starts right after enqueue without waiting for the response. The label
        // shows 60s in gray, then the immediate message 0 drops it to 59s.
        loginSendyzm.setTextColor(Color.GRAY);
        loginSendyzm.setText(time + "s");
        handler.sendEmptyMessage(0);
    }


    /**
     * 验证码登录
     */
    private void yzmLogin() {
        // Sends phone, code, device brand, app version and OS release, plus a fixed RegFrom value.
        // onBefore shows the loading dialog, and onError or the parse step dismisses it.
        inputName = loginName.getText().toString();
        inputYzm = loginPwd.getText().toString();
        OkHttpUtils.post()
                .url(path + yzmlogin)//url
                .addParams("Telephone", inputName)
                .addParams("Code", inputYzm)
                .addParams("Device", androidbrand)
                .addParams("Version", version)
                .addParams("System", androidversion)
                .addParams("RegFrom", "FE4311EB-330B-4007-BAFD-6A844F4D21C7")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(LoginNewActivity.this);//加载
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("这是登录错误", e.toString());
                        APP.mApp.dismissDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null response is skipped entirely.
                        if (response != null) {
                            try {
                                BeanLogin beanLogin = new Gson().fromJson(response, BeanLogin.class);
                                BeanLogin.DataBean dataBean = beanLogin.getData();

                                // The server message is shown whatever the code is.
                                ToastUtil.getInstance()._short(LoginNewActivity.this, beanLogin.getMsg());
                                APP.mApp.dismissDialog();
                                // The code is compared as the string "200". Any other value leaves
                                // the user on this screen.
                                if (beanLogin.getCode().equals("200")) {
                                    setUser(LoginNewActivity.this,
                                            dataBean.getUCode(),
                                            dataBean.getUTokenkey(),
                                            dataBean.getTelephone(),
                                            dataBean.getNickName(),
                                            dataBean.getUserHead(),
                                            dataBean.getBeGoodCount(),
                                            dataBean.getAttenCount(),
                                            dataBean.getFanCount(),
                                            dataBean.getIsAdmin(),
                                            dataBean.getIsVip(),
                                            dataBean.getCreateDate(),
                                            true, dataBean);
                                    // finish after starting MainActivity, so back does not return
                                    // to the login screen.
                                    toMainActivity(LoginNewActivity.this);
                                    finish();
                                }
                            } catch (Exception e) {
                                // Parsing or saving failures are caught here. The StringWriter and
                                // PrintWriter capture the full stack trace as text so it can go
                                // into Log.e.
                                e.printStackTrace();
                                StringWriter sw = new StringWriter();
                                PrintWriter pw = new PrintWriter(sw, true);
                                e.printStackTrace(pw);
                                Log.e("这是json错误信息", sw.toString());
                            }


                        }

                    }
                });
    }


    /**
     * 密码登录
     */
    private void passwordLogin() {
        // Sends the login name and password with fixed Device "1", Version "1.0" and System "1.1",
        // unlike the code login, which sends real device values.
        inputName = loginName.getText().toString();
        inputPwd = loginPwd.getText().toString();
        OkHttpUtils.post()
                .url(path + url_login)//url
                .addParams("LoginName", inputName)
                .addParams("Passwords", inputPwd)
                .addParams("Device", "1")
                .addParams("Version", "1.0")
                .addParams("System", "1.1")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(LoginNewActivity.this);//加载
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("这是登录错误", e.toString());
                        APP.mApp.dismissDialog();


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Unlike yzmLogin there is no null check, so a null response fails inside
                        // Gson and ends in the catch below.
                        try {
                            BeanLogin beanLogin = new Gson().fromJson(response, BeanLogin.class);
                            BeanLogin.DataBean dataBean = beanLogin.getData();

                            ToastUtil.getInstance()
                                    ._short(LoginNewActivity.this, beanLogin.getMsg());
                            APP.mApp.dismissDialog();
                            if (beanLogin.getCode().equals("200")) {
                                // Passed to setUser as rememberLogin.
                                boolean rememberPassword = true;

                                setUser(
                                        LoginNewActivity.this,
                                        dataBean.getUCode(),
                                        dataBean.getUTokenkey(),
                                        dataBean.getTelephone(),
                                        dataBean.getNickName(),
                                        dataBean.getUserHead(),
                                        dataBean.getBeGoodCount(),
                                        dataBean.getAttenCount(),
                                        dataBean.getFanCount(),
                                        dataBean.getIsAdmin(),
                                        dataBean.getIsVip(),
                                        dataBean.getCreateDate(),
                                        rememberPassword,
                                        dataBean);
                                ToastUtil.getInstance()._short(LoginNewActivity.this, beanLogin.getMsg());

                                toMainActivity(LoginNewActivity.this);

                                finish();
                            } else {
                                // On a non-200 code the server message is shown and the user stays
                                // on this screen.
                                ToastUtil.getInstance()._short(LoginNewActivity.this, beanLogin.getMsg());
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", sw.toString());
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share or third-party login flows started from this
        // activity get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理别名设置结果
     */
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {

        // On error code 6002 a what=100 message is posted with a delay of 60 * 1000 = 60000 ms,
        // which repeats the alias and tag calls. Every other code, success included, is only
        // logged.
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);

            int errorCode = jPushMessage.getErrorCode();
            if (errorCode == 6002) {
                Message message = Message.obtain();
                message.what = 100;
                handler.sendMessageDelayed(message, 60 * 1000);
            } else {
                Log.e("onAliasOperatorResult: ", "" + jPushMessage.getErrorCode());
            }
        }

    };


    /**
     * On API 21+ the layout runs under a transparent status bar with dark icons; below that the
     * layout is fullscreen and stable. The theme is expected to provide a support action bar,
     * which is hidden last.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }


}
