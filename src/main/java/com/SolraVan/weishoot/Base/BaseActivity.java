package com.SolraVan.weishoot.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. A screen gives its content in setBodyView(); it is shown under the
 * title bar, its views are bound, then init() and requestTask() run. A screen whose setBodyView()
 * gives null sets its own content in onCreate (and calls init itself where it needs it).
 */
public class BaseActivity extends AppCompatActivity {

    public Activity mContext;
    protected LayoutInflater layoutInflater;
    protected TitleLayout titlelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        layoutInflater = LayoutInflater.from(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        APP.mApp.addActivity(this);
        View body = setBodyView();
        if (body != null) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titlelayout = new TitleLayout(this);
            root.addView(titlelayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
            ButterKnife.bind(this);
            init();
            requestTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        APP.mApp.removeActivity(this);
    }

    protected View setBodyView() {
        return null;
    }

    protected void init() {
    }

    protected void requestTask() {
    }

    public void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public BeanLogin.DataBean getLoginIfo() {
        return APP.mApp.getLoginIfo();
    }

    public void dismissDilog() {
        APP.mApp.dismissDialog();
    }

    /**
     * Whether a touch lands outside the focused EditText v, so that the soft keyboard should close.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
                    || event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
        }
        return false;
    }
}
