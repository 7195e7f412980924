/*
 * Opens InPutPhoneActivity with the argument 1 and closes itself at once, so it never shows a
 * layout of its own.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.os.Bundle;

import com.SolraVan.weishoot.newstart.ui.register.InPutPhoneActivity;

/**
 * 忘记密码：进入找回密码流程（输入绑定手机号、验证码、新密码）
 */
public class ForgetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InPutPhoneActivity.start(this, 1);
        // Finishing removes this screen, so pressing back from the next screen skips it.
        finish();
    }
}
