/*
 * Returns layout id 0 and leaves init and lazyLoad empty, so it binds no views and fetches no data
 * itself.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import com.SolraVan.weishoot.Base.BaseFragment;

public class SearchTemplateFragment extends BaseFragment {
    @Override
    protected int getResRootViewId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void lazyLoad() {

    }

}
