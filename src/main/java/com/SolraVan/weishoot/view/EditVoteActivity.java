/*
 * Activity that adds nothing of its own; its body view is whatever BaseActivity.setBodyView
 * returns by default.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import com.SolraVan.weishoot.Base.BaseActivity;

public class EditVoteActivity extends BaseActivity {


    @Override
    protected View setBodyView() {
        return super.setBodyView();
    }

}
