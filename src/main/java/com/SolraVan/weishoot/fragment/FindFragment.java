/*
 * Hosts two FragmentFindBootom pages, started with 0 and 1, in a ViewPager linked to a TabLayout.
 * While resumed it listens on EventBus for ToTOpBean; a value of 5 makes the visible page scroll
 * to the top and start an auto refresh.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：图片直播和视频两个分页；双击底部按钮刷新当前分页
 */
public class FindFragment extends BaseFragment {

    private String[] tabTitles = {"图片直播", "视频"};
    private List<FragmentFindBootom> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void init(Bundle bundle) {
        TabLayout tabLayout = find(R.id.find_tab);
        viewPager = find(R.id.find_vp);
        // Clearing first keeps the list at exactly two pages if init runs again.
        fragments.clear();
        fragments.add(FragmentFindBootom.start(0));
        fragments.add(FragmentFindBootom.start(1));
        // Pager position i is the same page as fragments.get(i), and getTopMes relies on that
        // match.
        viewPager.setAdapter(new MyFragmentPagerAdapter(new ArrayList<Fragment>(fragments), tabTitles, getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //双击底部“发现”：当前分页回到顶部并刷新
    @Subscribe
    public void getTopMes(ToTOpBean bean) {
        if (bean.getWhere() == 5) {
            FragmentFindBootom current = fragments.get(viewPager.getCurrentItem());
            // smartJp is null until that page has built its view, and then nothing is done.
            if (current.smartJp != null) {
                current.commentRv.scrollToPosition(0);
                current.smartJp.autoRefresh();
            }
        }
    }
}
