/*
 * Supplies a fixed six-page ViewPager with one fragment type per tab, each built through
 * newInstance with the same TUcode. Titles come from the string array given to the constructor.
 * Pages that the pager creates or restores are recorded in mFragments by position.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseFragment;

public class PersonalAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * Filled only in instantiateItem, so a slot stays null until the pager has shown that
     * position.
     */
    private Fragment[] mFragments;
    private String[] mStr;
    private String TUcode;
    public PersonalAdapter(String TUcode, FragmentManager fm, String[] str) {
        super(fm);
        this.TUcode=TUcode;
        // COUNT is a static constant, so it is already set when the constructor runs even though
        // it is declared below.
        mFragments = new Fragment[COUNT];
        // Stored by reference; getPageTitle indexes it directly, so it needs at least COUNT
        // entries.
        mStr = str;
    }

    private static final int COUNT = 6;

    @Override
    public Fragment getItem(int position) {
        LogUtils.i(position + "   getnew");
        BaseFragment f = null;
        switch (position) {
            case 0:
                f = FragmentMineTab.newInstance(TUcode);
                break;
            case 1:
                f =  FragmentMineHeadlineTab.newInstance(TUcode);
                break;
            case 2:
                f =  FragmentMinePhotoTab.newInstance(TUcode);
                break;
            case 3:
                f =  FragmentMineBankTab.newInstance(TUcode);
                break;
            case 4:
                f = FragmentMineRecommendTab.newInstance(TUcode);
                break;
            case 5:
                f = FragmentMinePictorialTab.newInstance(TUcode);
                break;
            // Leaves f null, but getCount limits positions to 0 through 5, so this branch is not
            // reached through the pager.
            default:
                break;
        }
        return f;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for this position already
        // exists in the FragmentManager; otherwise it returns the existing one. Caching the result
        // here therefore also captures fragments restored after recreation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if the array passed to the constructor has fewer
        // than six titles.
        return mStr[position];
    }

}
