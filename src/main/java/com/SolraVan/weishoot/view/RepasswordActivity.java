/*
 * Lets the signed-in user change their password. Three fields (old, new, new again) each have an
 * eye icon, and tapping it toggles that field between masked and plain text, with one boolean per
 * field tracking the state. The confirm button checks the two new entries locally. It then posts
 * the old and new password as a multipart request, with the user code and token read once from the
 * app's login info. The server's JSON reply is parsed as a UserBean, and a code of 200 closes the
 * screen.
 */
package com.SolraVan.weishoot.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.regex.Pattern;

public class RepasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldEdit,newEdit,newAgainEdit;
    private TextView textView;
    private ImageView oldEyes,newEyes,newAgainEyes;
    /**
     * Each flag is true while its field is meant to be masked, so the first tap on an eye reveals
     * that field's text and the next tap hides it again.
     */
    private boolean oldGone=true,newGone=true,newAgainGone=true;
    /**
     * Copied from the login info in initView; if no login info is present they stay null and are
     * still passed to the request.
     */
    private String uCode,tokenKey;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_repassword,null);
    }

    @Override
    protected void init() {
        super.init();
        // The base title bar is hidden; leaving the screen goes through the set_back view wired in
        // initView.
        titlelayout.setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        oldEdit=findViewById(R.id.pw_old);
        newEdit=findViewById(R.id.pw_new);
        newAgainEdit=findViewById(R.id.pw_new_again);
        textView=findViewById(R.id.pw_ok);
        textView.setOnClickListener(this);

        oldEyes=findViewById(R.id.old_eyes);
        newEyes=findViewById(R.id.new_eyes);
        newAgainEyes=findViewById(R.id.new_again_eyes);

        oldEyes.setOnClickListener(this);
        newEyes.setOnClickListener(this);
        newAgainEyes.setOnClickListener(this);

        if (APP.mApp.getLoginIfo()!=null){
            uCode=APP.mApp.getLoginIfo().getUCode();
            tokenKey=APP.mApp.getLoginIfo().getUTokenkey();
        }

        findViewById(R.id.set_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepasswordActivity.this.finish();
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns. First come
     * entries that differ ("abc" vs "abd"), then an empty new password, then one shorter than six
     * characters ("12345" fails, "123456" passes). The old password is not checked here; the
     * server judges it.
     */
    private void updatePass(){
        String s=newEdit.getText().toString();
        Pattern p=Pattern.compile("[0-9]*");
        if (!newEdit.getText().toString().equals(newAgainEdit.getText().toString())){
            ToastUtil.getInstance()._short(this,"俩次新密码不同,请重新输入");
            return;
        }
        if (newEdit.getText().toString().equals("")||newAgainEdit.getText().toString().equals("")){
            ToastUtil.getInstance()._short(this,"新密码不能为空");
            return;
        }

        // Only newEdit is measured, which is enough because the equality check above already
        // proved newAgainEdit holds the same text.
        if (newEdit.length()<6){
            ToastUtil.getInstance()._short(this,"密码不能低于六位,请重新输入");
            return;
        }

        // The progress dialog is closed at the start of both onSuccess and onError, so either
        // callback removes it.
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.example/api/updateUser").tag(this).isMultipart(true)
                .params("UCode",uCode)
                .params("updateField","NewPassword")
                .params("OldPassword",oldEdit.getText().toString())
                .params("NewPassword",newEdit.getText().toString())
                .params("UTokenkey",tokenKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A non-2xx HTTP reply shows its status message; a 2xx body is parsed as
                        // UserBean and its own code decides success, with the server's msg shown
                        // in both cases.
                        if (response.isSuccessful()){
                            UserBean bean=new Gson().fromJson(response.body(),UserBean.class);
                            if (bean.getCode()==200){
                                RepasswordActivity.this.finish();
                                ToastUtil.getInstance()._short(RepasswordActivity.this,bean.getMsg());
                            }else {
                                ToastUtil.getInstance()._short(RepasswordActivity.this,bean.getMsg());
                            }
                        }else {
                            ToastUtil.getInstance()._short(RepasswordActivity.this,response.message());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only closes the dialog; no toast is shown here.
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Each eye case swaps the icon and the field's transformation together and flips its flag:
        // HideReturnsTransformationMethod shows plain characters, PasswordTransformationMethod
        // masks them. The confirm button starts validation in updatePass.
        switch (v.getId()){
            case R.id.old_eyes://旧
                if (oldGone){
                    oldEyes.setImageResource(R.mipmap.xianshi);
                    oldEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldGone=false;
                }else {
                    oldEyes.setImageResource(R.mipmap.yincang);
                    oldEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldGone=true;
                }
                break;
            case R.id.new_eyes://新
                if (newGone){
                    newEyes.setImageResource(R.mipmap.xianshi);
                    newEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newGone=false;
                }else {
                    newEyes.setImageResource(R.mipmap.yincang);
                    newEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newGone=true;
                }
                break;
            case R.id.new_again_eyes://新再次
                if (newAgainGone){
                    newAgainEyes.setImageResource(R.mipmap.xianshi);
                    newAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newAgainGone=false;
                }else {
                    newAgainEyes.setImageResource(R.mipmap.yincang);
                    newAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newAgainGone=true;
                }
                break;
            case R.id.pw_ok://确认保存
                updatePass();
                break;
        }
    }
}
