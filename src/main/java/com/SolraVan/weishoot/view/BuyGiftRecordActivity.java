/*
 * Defers both its body view and its setup to BaseActivity without adding anything of its own.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import com.SolraVan.weishoot.Base.BaseActivity;

public class BuyGiftRecordActivity extends BaseActivity {
    @Override
    protected View setBodyView() {
        return super.setBodyView();
    }

    @Override
    protected void init() {
        super.init();
    }
}
