/*
 * Pages a list of fragments in a ViewPager and extends FragmentStatePagerAdapter so that swapping
 * entries in the shared list shows the new fragments. getItemPosition keeps a fragment that is
 * still added and still listed, and returns POSITION_NONE otherwise, which makes the pager destroy
 * that page and instantiate it again. instantiateItem adds the listed fragment whenever the cached
 * one differs from it. destroyItem lets the superclass handle fragments that are still listed and
 * removes unlisted ones directly through the FragmentManager.
 */
package com.SolraVan.weishoot.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookPageAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments=new ArrayList<>();
    /**
     * Kept so that instantiateItem and destroyItem can run their own add and remove transactions
     * on the same manager the superclass uses.
     */
    private FragmentManager mFragmentManager;


    public BookPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        mFragmentManager=fm;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //如果是刚被其添加过的fragment,则更新,不用再消耗性能进行刷新
        if (((Fragment) object).isAdded()&&fragments.contains(object)) {
            // Returns the fragment's current index in the list, so a fragment moved within the
            // list moves to that page instead of being recreated.
            return fragments.indexOf(object);
        }
        return PagerAdapter.POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 得到缓存的fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // 得到列表中的fragment
        Fragment newFragment = fragments.get(position);
        // 替换掉缓存的fragment
        if (fragment == newFragment) {
            return fragment;
        }
        //add新的fragment,并进行提交
        mFragmentManager.beginTransaction().add(container.getId(),newFragment).commitNowAllowingStateLoss();

        return newFragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment= (Fragment) object;
        //剔除旧的fragment
        if (fragments.contains(fragment)) {
            // The superclass saves the state of fragments that are still listed when it destroys
            // their pages.
            super.destroyItem(container, position, object);

        } else {
            //remove旧的fragment
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }

    }
}
