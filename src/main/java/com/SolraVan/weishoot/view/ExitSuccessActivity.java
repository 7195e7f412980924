/*
 * Shows a titled page whose button calls APP's eixt, then starts MainActivity and finishes this
 * activity.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;

public class ExitSuccessActivity extends BaseActivity {

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_exit_success,null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("账号注销");


    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @OnClick handler below to the button in this activity's layout.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.button)
    public void onViewClicked() {
        // eixt runs first, and only after it returns is MainActivity launched from mContext.
        APP.getInstance().eixt();
        Intent intent=new Intent(mContext,MainActivity.class);
        mContext.startActivity(intent);
        finish();
    }
}
