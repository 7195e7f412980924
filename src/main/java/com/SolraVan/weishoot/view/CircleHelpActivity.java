/*
 * A BaseActivity that only passes through the base class's default body view.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import com.SolraVan.weishoot.Base.BaseActivity;

public class CircleHelpActivity extends BaseActivity {


    @Override
    protected View setBodyView() {
        return super.setBodyView();
    }
}
