/*
 * Shows two tabs of FragmentMyBankDetail, created with the arguments "0" and "1", in a ViewPager
 * driven by a SmartTabLayout strip, with an immersive status bar.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.fragment.FragmentMyBankDetail;
import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBankDetailActivity extends BaseActivity {

    private SmartTabLayout mSmartTablayout;
    private ViewPager mViewPager;
    /**
     * Titles are matched to fragments by index, so this order must follow the order the fragments
     * are added in.
     */
    private String[] titles = {"图贝图片","现金图片"};
   private List<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_detail);
        ImmersionBar.with(this).init();
        mSmartTablayout = findViewById(R.id.smart_tablayout);
        mViewPager = findViewById(R.id.vp_my_bank);
        setViewPager();
    }

    private void setViewPager(){
        // Clearing first keeps a repeated call from adding duplicate fragments.
        fragmentList.clear();
        fragmentList.add(FragmentMyBankDetail.newInstance("0"));
        fragmentList.add(FragmentMyBankDetail.newInstance("1"));
        tabAdapter = new MyFragmentPagerAdapter(fragmentList, titles, this.getSupportFragmentManager());
        mViewPager.setAdapter(tabAdapter);
        // The tab strip reads its tabs from the pager's adapter, so it is attached after the
        // adapter is set.
        mSmartTablayout.setViewPager(mViewPager);
    }
}
