/*
 * A screen with no logic, showing the business-cooperation layout under its title.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

/**
 * 商务合作：合作方式和联系方式
 */
public class CooperationActivity extends BaseActivity {

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_cooperation, null);
    }

    @Override
    protected void init() {
        super.init();
        // Set after super.init(), which the other screens also call before using titlelayout.
        titlelayout.setTitle("商务合作");
    }
}
