/*
 * Works like MyFragmentPagerAdapter, but the titles live in a List that setPageTitle can overwrite
 * one entry at a time. The list belongs to the caller, so its implementation must support set, and
 * the page count still comes only from the fragment list.
 */
package com.SolraVan.weishoot.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment with titles from a list that can change later (e.g. a count in a title).
 */
public class MyFragmentPagerAdapter1 extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter1(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setPageTitle(int position, String title) {
        // notifyDataSetChanged tells observers of the adapter, such as an attached tab strip, to
        // read titles again through getPageTitle; without it the old text stays.
        titles.set(position, title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
