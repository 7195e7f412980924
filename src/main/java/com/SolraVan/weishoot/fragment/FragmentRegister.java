/*
 * Runs the registration screen, which reads a phone number, a verification code and a password
 * from three inputs. The send-code button requests a code and starts a 60-second countdown on
 * itself. The register button checks that no input is empty and that the password has the right
 * format, then posts the form together with the device brand, Android release and a fixed source
 * id. Both requests are queued asynchronously with OkHttp; each response is parsed with Gson and
 * its msg is shown as a toast. One onClick method also handles the password visibility toggle and
 * the link to the agreement page.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanRegister;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 这是注册栏
 */

public class FragmentRegister extends Fragment implements View.OnClickListener {
    private View rootView;
    private EditText phone;
    private EditText pwd;
    private EditText yzm;
    private TextView reqister;
    private ImageView gone;
    private TextView txtHttp;
    private OkHttpClient okHttpClient = null;
    private String telephone;
    private String code;
    private String password;
    /**
     * These hold the live Editable objects of the inputs, so calling toString at click time reads
     * whatever text is there at that moment.
     */
    private Editable tv_phone;
    private Editable tv_yzm;
    private Editable tv_pwd;
    private boolean ispsd;
    private String androidbrand;
    private String androidversion;
    /**
     * Filled from getVersionCode in getAndroid and kept as a float.
     */
    private float appversionCode;
    private TextView register_sendyzm;
    /**
     * Seconds left on the send-code countdown. The handler counts it down and resets it to 60 when
     * it reaches 0.
     */
    int time = 60;
    /**
     * Host prefix; each request URL is path plus one of the relative paths below.
     */
    private String path = "https://api.photoapp.example";
    private String Sendpath = "/api/sendMsgCode";
    private String Register = "/index.php/api/regist";
    private String url_login = "/api/login";
    private String source = "REGISTER_SOURCE_ID";
    private boolean tel;
    private boolean showPassword = false;
    private boolean isgone = true;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and initData must run before the view is returned because it
        // wires up every listener.
        rootView = View.inflate(getActivity(), R.layout.fragment_register,null);
        initData();
        return rootView;
    }

    private void initData() {
        phone = (EditText) rootView.findViewById(R.id.register_tel);
        pwd = (EditText) rootView.findViewById(R.id.register_pwd);
        yzm = (EditText) rootView.findViewById(R.id.register_yzm);
        reqister = (TextView) rootView.findViewById(R.id.register_tv);
        register_sendyzm = (TextView) rootView.findViewById(R.id.register_sendyzm);
        gone = (ImageView) rootView.findViewById(R.id.register_gone);
        txtHttp = (TextView) rootView.findViewById(R.id.text_http);
        tv_phone = phone.getText();
        tv_yzm = yzm.getText();
        tv_pwd = pwd.getText();
        reqister.setOnClickListener(this);
        register_sendyzm.setOnClickListener(this);
        gone.setOnClickListener(this);
        txtHttp.setOnClickListener(this);
        getAndroid();
    }

    private void getAndroid() {
        androidbrand = Build.BRAND.toString();//手机品牌
        androidversion = Build.VERSION.RELEASE;//手机Android版本
        appversionCode = getVersionCode(getContext());//App版本号
    }
    /**
     * Returns the versionCode from the package info, or 0 if the package name is not found.
     */
    public static int getVersionCode(Context mContext) {

        int versionCode = 0;

        try {

            //获取软件版本号，对应AndroidManifest.xml下android:versionCode

            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        return versionCode;

    }
    /**
     * Each what==0 message disables the button, decrements time and shows it, then schedules
     * itself again after 1000 ms. Starting from 60, the first message shows "59s", and after 60
     * messages time hits 0. The button is then re-enabled, shows "重新发送", and time is reset to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                register_sendyzm.setEnabled(false);
                time--;
                register_sendyzm.setText(time + "s");
                if (time == 0) {
                    register_sendyzm.setEnabled(true);
                    register_sendyzm.setText("重新发送");
                    time = 60;
                } else {
                    //handler延时1s发送
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * 发送注册的请求
     */
private void Register() {
    // The client is created on the first registration and reused for later attempts.
    if (okHttpClient == null) {
        okHttpClient = new OkHttpClient();
    }
    telephone = tv_phone.toString();
    code = tv_yzm.toString();
    password = tv_pwd.toString();
    // Version is sent as the literal "1.0" and RegFrom as the source field. Device and System come
    // from getAndroid, which runs in initData.
    RequestBody body = new FormBody.Builder()
            .add("Telephone", telephone)
            .add("Code", code)
            .add("Password", password)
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
    // OkHttp runs both callbacks on its own worker thread, not on the main thread.
    okHttpClient.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtil.getInstance()._long(getActivity(), e.toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String string = response.body().string();
            BeanRegister beanRegister = new Gson().fromJson(string, BeanRegister.class);
            ToastUtil.getInstance()._long(getActivity(), beanRegister.getMsg());
        }
    });
}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_gone:
                if(isgone){
                    gone.setImageResource(R.mipmap.xianshi);
                    //显示密码
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isgone = false;
                }else{
                    gone.setImageResource(R.mipmap.yincang);
                    //隐藏密码
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isgone = true;
                }
                break;
            case R.id.register_tv:
                // The non-short-circuit | evaluates all three checks, but the result matches ||:
                // any empty field shows the toast.
                if(TextUtils.isEmpty(tv_phone) | TextUtils.isEmpty(tv_pwd) | TextUtils.isEmpty(tv_yzm)){
                    ToastUtil.getInstance()._short(getActivity(),"用户名/密码/验证码不得为空");
                }else{
                    // Registration is sent only when ispsd accepts the current password text.
                    if(ispsd(tv_pwd.toString())){
                        Register();
                            }else{
                        ToastUtil.getInstance()._short(getActivity(),"请输入6-18位数字及字母的组合的密码");
                    }
                }
                break;
            case R.id.register_sendyzm:
                sendYZM();
                break;
            case R.id.text_http:
                //跳转webview
                WebViewActivity.toThisActivity(getActivity(), "http://api.photoapp.example/front/photoapp_pc/agreement_H5.html");
                break;
        }
    }

    /**
     * 发送访问验证码的请求
     */
    private void sendYZM() {
        // This method creates a new client on each call and does not use the shared okHttpClient
        // field.
        final OkHttpClient okHttpClient = new OkHttpClient();
//构建请求参数的body，也就是表单
        telephone = tv_phone.toString();
        RequestBody body = new FormBody.Builder()
                .add("telephone", telephone)
                .build();
        //根据builder对象，创建请求对象
        final Request request = new Request.Builder()
                .url(path + Sendpath)
                .post(body)
                .build();
        //请求执行的对象
        Call call = okHttpClient.newCall(request);
        //异步请求网络（不用新开线程）
        Log.e("这是验证码：====", request.url().toString());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("这是验证码：====", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                BeanSendYZM beanSendYZM = new Gson().fromJson(string, BeanSendYZM.class);
                ToastUtil.getInstance()._long(getActivity(), beanSendYZM.getMsg());
            }
        });
        // The countdown starts as soon as the request is queued, whatever the server answers. The
        // first handler message disables the button, so repeat taps stop until time reaches 0.
        register_sendyzm.setTextColor(Color.GRAY);
        //设置获取验证码按钮的文本
        register_sendyzm.setText(time + "s");
        //开始倒计时
        handler.sendEmptyMessage(0);
    }

    //检测密码的正则
    String passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";

    /**
     * 检测密码是否为字母和数字的组合
     */
    public static boolean ispsd(String s) {
        // Both lookaheads must pass: at least one letter and at least one digit, with 6 to 18
        // ASCII letters or digits in total. For example, "abc123" matches, "abcdef" fails for
        // lacking a digit, and "abc12!" fails on the "!".
        String regex = "^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,18}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        boolean isMatch = m.matches();
        return isMatch;
    }
}
