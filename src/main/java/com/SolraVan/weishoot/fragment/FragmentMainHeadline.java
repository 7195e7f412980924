/*
 * Headline screen that places a single FragmentHeadlineTab with an empty tid in headline_content.
 * The findFragmentById check skips adding it when the child manager already holds a fragment
 * there, such as after the state is restored, so tabs are not stacked. lazyLoad does nothing.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;

/**
 * 头条：头条帖子列表
 */
public class FragmentMainHeadline extends BaseFragment {

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_main_headline;
    }

    @Override
    protected void init(Bundle bundle) {
        if (getChildFragmentManager().findFragmentById(R.id.headline_content) == null) {
            FragmentHeadlineTab headlineTab = new FragmentHeadlineTab();
            Bundle args = new Bundle();
            args.putString("tid", "");
            headlineTab.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.headline_content, headlineTab).commit();
        }
    }

    @Override
    public void lazyLoad() {
    }
}
