package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.SolraVan.weishoot.newstart.ui.login.LoginNewActivity;

/**
 * The phone login screen (LoginNewActivity) under the name the app's screens open it by;
 * isExit is LoginNewActivity's flag.
 */
public class LoginActivity extends LoginNewActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
