/*
 * Shows FragmentTushuo, created with the user code from APP.getUcode(mContext), inside the
 * FragmentActivity host, and makes its title bar visible with the title 我的图说.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.fragment.FragmentTushuo;
import com.SolraVan.weishoot.interfa.APP;

public class PicSayActivity extends FragmentActivity {
    @Override
    protected androidx.fragment.app.Fragment getFragment() {
        return FragmentTushuo.newInstance(APP.getUcode(mContext));
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setVisibility(View.VISIBLE);
        titlelayout.setTitle("我的图说");
    }
}
