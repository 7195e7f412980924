/*
 * Collects a phone number for password recovery (type 1) or sign-up (any other type), checks its
 * format and asks the server about it before moving on. onCreate reads the type that start() put
 * into the intent and keeps it in a field, because the server callback in telephoneRegister needs
 * it to judge the reply. A background image is requested at the same time and shown only if the
 * server returns one. A valid number that the server accepts is passed, together with the type, to
 * InPutCodeActivity.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.newstart.entity.login.LoginNewBean;
import com.SolraVan.weishoot.newstart.entity.register.TelephoneRegisterBean;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class InPutPhoneActivity extends BaseActivity {

    @BindView(R.id.img_login_small_bg)
    ImageView imgLoginSmallBg;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.text_http)
    TextView textHttp;
    @BindView(R.id.img_btn_login)
    ImageButton imgBtnLogin;
    @BindView(R.id.layout_agree)
    LinearLayout layoutAgree;

    /**
     * Defaults to 0 when the extra is absent, which this screen treats as sign-up.
     */
    int type; //1为忘记密码，其他为注册


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_put_phone);
        ImmersionBar.with(this).init();
        // Must come after setContentView, since the views are looked up in the inflated layout,
        // and before the uses of layoutAgree and loginName below.
        ButterKnife.bind(this);
        setWindow();
        getLoginBg();
        type = getIntent().getIntExtra("type", 0);
        // The agreement row is hidden in both modes; only the hint text differs.
        if (type == 1) {
            layoutAgree.setVisibility(View.GONE);
            loginName.setHint("请输入找回密码的绑定手机号");
        } else {
            layoutAgree.setVisibility(View.GONE);
            loginName.setHint("请输入手机号");
        }
        KeyboardUtils.showSoftInput(loginName);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, InPutPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //获取login背景图
    private void getLoginBg() {
        // Multipart post with Type=LoginBackground; tag(this) files the request under this
        // activity so OkGo can cancel it by tag.
        PostRequest<String> request = OkGo.<String>post("http://api-dev.example/api/getADs")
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
                    // The image is used only when the payload code is 200, data is present and the
                    // loginTop list is non-empty. Only the first entry is shown, and Glide shows
                    // the bundled login image while loading or if loading fails.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        LoginNewBean.DataBean data = bean.getData();
                        if (data.getLoginTop().size() > 0) {
                            String imgUrl = data.getLoginTop().get(0).getAImage();
                            Glide.with(InPutPhoneActivity.this)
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
     * On Lollipop and later, content is laid out under a transparent status bar with the
     * light-status-bar flag. Older versions get only the full-screen layout flags. The action bar
     * is hidden in both cases.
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
     * The phone field is bound here too, but its clicks match no case.
     */
    @OnClick({R.id.img_btn_login, R.id.login_back, R.id.login_name, R.id.text_http})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_login:
                String phone = loginName.getText().toString();
                // Empty input is rejected first, then RegexUtils.isMobileSimple must accept the
                // text; for example, 12345 gets the format toast. Only a passing number reaches
                // the server.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance()._short(InPutPhoneActivity.this,"手机号不能为空");
                } else {
                    if (RegexUtils.isMobileSimple(phone)) {
                        telephoneRegister(phone);
                    } else {
                        ToastUtil.getInstance()._short(InPutPhoneActivity.this,"请输入正确手机号");
                    }
                }

                break;

            case R.id.login_back:
                finish();
                break;

            case R.id.text_http:
                WebViewActivity.toThisActivity(this, "http://api-dev.example/front/web_pc/agreement_H5.html");
                break;
        }
    }

    //验证手机号是否存在
    private void telephoneRegister(String tel) {
        PostRequest<String> request = OkGo.<String>post("http://api-dev.example/api/isTelephoneRegister")
                .tag(this)
                .isMultipart(true)
                .params("Telephone", tel);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (response.isSuccessful() && body != null) {
                    TelephoneRegisterBean bean = GsonUtils.fromJson(body, TelephoneRegisterBean.class);
                    // Continuing needs the reply code to match the mode: 201 in recovery, 200 in
                    // sign-up. So type 1 with 200, or type 0 with 201, shows the server message
                    // instead of opening the code screen.
                    if ((bean.getCode() == 201 && type == 1) || (bean.getCode() == 200 && type != 1)) {
                        InPutCodeActivity.start(InPutPhoneActivity.this, tel, type);
                    } else {
                        // Concatenating with an empty string turns a null message into the text
                        // null.
                        ToastUtil.getInstance()._short(InPutPhoneActivity.this, "" + bean.getMsg());
                    }
                }
            }
        });
    }
}
