/*
 * A tab fragment that inflates fragment_tab_headline and does no loading or view setup of its own.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;

public class FragmentPicMarket extends BaseFragment {

    /**
     * Stores pTid in the arguments Bundle under the key "pTid".
     */
    public static FragmentPicMarket newInstance(int pTid) {

        Bundle args = new Bundle();
        args.putInt("pTid",pTid);
        FragmentPicMarket fragment = new FragmentPicMarket();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void init(Bundle bundle) {

    }
}
