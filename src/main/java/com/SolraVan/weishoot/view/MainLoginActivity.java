/*
 * Runs the login entry screen: it lays out the page, makes the status bar transparent, fetches a
 * background image from the server, and routes taps to WeChat login, phone login, registration or
 * agreement pages. ButterKnife.bind in onCreate fills the annotated view fields and wires their
 * clicks to onViewClicked, so field use must come after it. WeChat login, the login button and
 * registration each require the agreement checkbox to be ticked; otherwise a toast asks the user
 * to agree first. Back navigation reads and clears the shared LoginActivity.isExit flag.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentLogin;
import com.SolraVan.weishoot.newstart.entity.login.LoginNewBean;
import com.SolraVan.weishoot.newstart.ui.login.LoginNewActivity;
import com.SolraVan.weishoot.newstart.ui.register.InPutPhoneActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainLoginActivity extends BaseActivity {

    @BindView(R.id.main_login_weixin)
    ImageView mainLoginWeixin;
    @BindView(R.id.main_phone_login)
    ImageView mainPhoneLogin;
    @BindView(R.id.text_http)
    TextView textHttp;
    @BindView(R.id.login_bg)
    ImageView loginBg;
    /**
     * Not bound by annotation; init looks it up by the head_back id, so it stays null until init
     * runs.
     */
    ImageView back;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.check_agree_http)
    CheckBox checkAgreeHttp;
    @BindView(R.id.lin_agree)
    LinearLayout lin_agree;

    @Override
    protected View setBodyView() {
        return null;
    }

    @Override
    protected void requestTask() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        ImmersionBar.with(this).init();

        // Fills the @BindView fields and attaches the @OnClick handler; getLoginBg's callback
        // writes into loginBg, which is only set from this call on.
        ButterKnife.bind(this);
        setWindow();
        getLoginBg();

    }

    private void getLoginBg() {
        // Posts a multipart form with a version header and Type=LoginBackground; the tag ties the
        // request to this activity so requests can be cancelled by that tag.
        OkGo.<String>post("http://api.app.example/api/getADs")
                .tag(this)
                .isMultipart(true)
                .headers("version", "7.2")
                .params("Type", "LoginBackground")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // A failed response, a non-200 code or missing data leaves the layout's
                        // own background in place.
                        if (response.isSuccessful() && body != null) {
                            LoginNewBean loginNewBean = new Gson().fromJson(body, LoginNewBean.class);
                            int code = loginNewBean.getCode();
                            if (code == 200) {
                                LoginNewBean.DataBean data = loginNewBean.getData();
                                if (data != null) {
                                    List<LoginNewBean.DataBean.LoginBackPicBean> loginBackPic = data.getLoginBackPic();
                                    // With an empty picture list nothing is loaded and the
                                    // layout's background stays.
                                    if (loginBackPic.size() > 0) {
                                        LoginNewBean.DataBean.LoginBackPicBean loginBackPicBean = loginBackPic.get(0);
                                        String aImage = loginBackPicBean.getAImage();
                                        // Only the first picture is used; the login_bg mipmap
                                        // shows while loading and again if the load fails.
                                        Glide.with(MainLoginActivity.this).load(aImage).placeholder(R.mipmap.login_bg).error(R.mipmap.login_bg).into(loginBg);
                                    }

                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void init() {
        // The tap goes through onBackPressed, so this header button gets the same isExit handling
        // as the system back key.
        back = findViewById(R.id.head_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required and fails when one is absent.
     */
    @OnClick({R.id.main_login_weixin, R.id.main_phone_login, R.id.text_http, R.id.login_back, R.id.ll_login_wx, R.id.login_btn, R.id.register_btn, R.id.text_http1, R.id.lin_agree, R.id.main_phone_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //微信登陆
            case R.id.main_login_weixin:
                // Same gate and message as the ll_login_wx case below, so both the icon and its
                // row start WeChat login.
                if (checkAgreeHttp.isChecked()) {
                    FragmentLogin.getwxLogin(MainLoginActivity.this);
                } else {
                    ToastUtils.showToast(mContext, "请您先同意晓影使用协议和隐私条款", false);
                }


                break;
            //网页
            case R.id.text_http:

                // Opens an agreement page in WebViewActivity; the two link cases need no ticked
                // checkbox.
                WebViewActivity.toThisActivity(this, "http://www.app.example/userGuideDetail.html?Ugcode=80BF5355-1B64-4A2D-90C7-9D97D34B59E9");
                break;
            //网页
            case R.id.text_http1:

                WebViewActivity.toThisActivity(this, "http://www.app.example/userGuideDetail.html?Ugcode=2AA579B7-D9EF-4C7F-9052-465DC80BD01C");
                break;
            case R.id.login_back:
                //返回
                finish();
                break;
            //手机号注册
            case R.id.register_btn:
                if (checkAgreeHttp.isChecked()) {
                    InPutPhoneActivity.start(this, 2);

                } else {
                    ToastUtils.showToast(mContext, "请您先同意晓影使用协议和隐私保护政策", false);
                }

                break;
            //手机号登录
            case R.id.login_btn:
                if (checkAgreeHttp.isChecked()) {
                    startActivity(new Intent(mContext, LoginNewActivity.class));
                } else {
                    ToastUtils.showToast(mContext, "请您先同意晓影使用协议和隐私保护政策", false);
                }


                break;
            //选择协议
            case R.id.lin_agree:
                // Tapping the agreement row flips the checkbox, so the whole row works as its
                // label.
                if (checkAgreeHttp.isChecked()) {
                    checkAgreeHttp.setChecked(false);
                } else {
                    checkAgreeHttp.setChecked(true);
                }
                break;
            // Unlike the login button, these two ids open LoginActivity without checking the
            // agreement box.
            case R.id.main_phone_login:
            case R.id.main_phone_login_tv:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.ll_login_wx:
                if (checkAgreeHttp.isChecked()) {
                    FragmentLogin.getwxLogin(MainLoginActivity.this);
                } else {
                    ToastUtils.showToast(mContext, "请您先同意晓影使用协议和隐私条款", false);
                }


                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the static flag is set, back opens MainActivity as well as leaving, and the flag is
        // reset so later back presses only finish.
        if (LoginActivity.isExit) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            LoginActivity.isExit = false;
        } else {
            finish();
        }
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();

        // From Lollipop on, content is laid out under a transparent status bar with dark status
        // icons; older versions get only the full-screen and stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //隐藏标题栏
        getSupportActionBar().hide();
    }
}
