/*
 * Shows a titled screen whose body is a FragmentTab. init puts the intent's "title" extra in the
 * title bar and passes the "TTCode" extra to the fragment through its arguments bundle. It then
 * adds the fragment to contentLayout. onCreate binds the activity's views with Butter Knife after
 * the base class runs.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentTab;

public class PhotoMasterActivity extends BaseActivity {
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_photo_master, null);
    }

    @Override
    protected void init() {
        titlelayout.setVisibility(View.VISIBLE);
        // A missing "title" extra yields null, which is passed straight to setTitle.
        titlelayout.setTitle(getIntent().getStringExtra("title"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTab masterFragment = new FragmentTab();
        Bundle bundle = new Bundle();
        // The fragment reads this code from its arguments, and a missing extra is stored as null.
        bundle.putString("TTCode",getIntent().getStringExtra("TTCode"));
        masterFragment.setArguments(bundle);
        transaction.add(R.id.contentLayout, masterFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the add can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void requestTask() {

    }
}
