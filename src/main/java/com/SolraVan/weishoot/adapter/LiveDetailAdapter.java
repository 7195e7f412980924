/*
 * Pages a fixed set of FragmentLiveDetail fragments, each titled from the array entry at the same
 * index. The page count comes from the title array, so the titles and fragments must match in
 * length and order.
 */
package com.SolraVan.weishoot.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.SolraVan.weishoot.fragment.FragmentLiveDetail;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailAdapter extends FragmentPagerAdapter {

    private List<FragmentLiveDetail> mFragments = new ArrayList<>();
    private String[] title;

    public LiveDetailAdapter(String[] title, List<FragmentLiveDetail> mFragments, FragmentManager fm) {
        super(fm);
        this.title = title;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // A null title array gives zero pages; otherwise its length is the count, and the fragment
        // list must hold at least that many fragments for getItem.
        return title == null ? 0 : title.length;
    }
}
