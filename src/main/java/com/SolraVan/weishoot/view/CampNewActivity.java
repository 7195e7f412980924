/*
 * Builds a four-tab contest-entry screen in which each tab is a FragmentCampNew for the same user
 * code and a status filter from "0" to "3". A pager adapter pairs each fragment with the tab title
 * at the same index, and SmartTabLayout is bound to the pager. Requests tagged with this activity
 * are cancelled when it stops.
 */
package com.SolraVan.weishoot.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CampNewActivity extends BaseActivity {
    /**
     * The order must match the status arguments added in setViewPager: index 0 is all entries, 1
     * is under review, 2 is awarded and 3 is not awarded.
     */
    private String[] titles = new String[]{"全部参赛", "评审中", "已获奖", "未获奖"};
    private List<Fragment> fragments = new ArrayList<>();
    private SmartTabLayout tab;
    private CustomViewPager customViewPager;

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_camp_new, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("赛事获奖");
        tab = findViewById(R.id.smart_tablayout);
        customViewPager = findViewById(R.id.camp_vp);
        setViewPager();
    }

    private void setViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        String ucode = APP.getUcode(this);
        // Clearing first keeps the list at exactly four fragments if this method runs more than
        // once.
        fragments.clear();
        fragments.add(FragmentCampNew.newInstance(ucode, "0"));
        fragments.add(FragmentCampNew.newInstance(ucode, "1"));
        fragments.add(FragmentCampNew.newInstance(ucode, "2"));
        fragments.add(FragmentCampNew.newInstance(ucode, "3"));
        // The adapter matches fragments and titles by index, so both must have the same length.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager());
        customViewPager.setAdapter(myFragmentPagerAdapter);
        // The tab strip reads its tabs from the pager's adapter, so it is bound only after the
        // adapter is set.
        tab.setViewPager(customViewPager);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This cancels any OkHttp requests made through OkHttpUtils with this activity as their
        // tag, so their callbacks do not run after the screen stops.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
