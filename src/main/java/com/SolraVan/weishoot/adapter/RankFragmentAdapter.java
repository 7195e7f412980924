/*
 * Pages a ViewPager through ranking categories, one RankCommonFragment per category bean, with the
 * bean name as tab title. The page count comes from the bean list but the pages come from the
 * fragment list, which is filled only inside notifyDataSetChanged, so that method has to run
 * before the pager requests pages.
 */
package com.SolraVan.weishoot.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.SolraVan.weishoot.bean.RankClassBean;
import com.SolraVan.weishoot.fragment.RankCommonFragment;

import java.util.ArrayList;
import java.util.List;

public class RankFragmentAdapter extends FragmentPagerAdapter {
    List<RankCommonFragment> fragments = new ArrayList<>();
    List<RankClassBean.DataBean> mDataBeans = new ArrayList<>();

    public RankFragmentAdapter(List<RankClassBean.DataBean> dataBeans, FragmentManager fm) {
        super(fm);
        mDataBeans = dataBeans;
    }

    public List<RankCommonFragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Each call appends a fresh fragment for every bean to the list already held.
        for (int i = 0; i < mDataBeans.size(); i++) {
            fragments.add(RankCommonFragment.newInstance(mDataBeans.get(i)));
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataBeans.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataBeans.get(position).getName();
    }
}
