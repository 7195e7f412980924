/*
 * Shows the entries of one camp in three tabs. Each tab is a PhotoCompetionFragment that is given
 * its tab index and the camp ID from the intent. A static flag set by other screens makes onResume
 * reload every tab whose view already exists.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.fragment.PhotoCompetionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛区：参赛作品按最新、最热、入围分页显示
 */
public class PhotoCompetitionActivity extends BaseActivity {

    /** 发布参赛作品后置为 true，回到赛区时刷新 */
    public static boolean isPublicRefresh = false;

    /** 1 为日签模式：作品大图显示 */
    public int campType;

    /**
     * The array length sets both the number of fragments and the pager's offscreen limit, so
     * adding a title adds a tab.
     */
    private String[] titles = {"最新", "最热", "入围"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_photo_competition, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("赛区");
        campType = getIntent().getIntExtra("campType", 0);
        String campId = getIntent().getStringExtra("ID");
        TabLayout tabLayout = findViewById(R.id.competition_tab);
        ViewPager viewPager = findViewById(R.id.competition_vp);
        for (int i = 0; i < titles.length; i++) {
            // The index is passed as a string ("0", "1", "2") in title order, and a missing camp
            // ID becomes the empty string.
            fragments.add(PhotoCompetionFragment.newInstance(i + "", campId == null ? "" : campId));
        }
        // Keeping every page alive lets allRefresh reach each fragment once its view has been
        // built.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPublicRefresh) {
            // The flag is cleared before the refresh, so each publish triggers only one reload.
            isPublicRefresh = false;
            allRefresh();
        }
    }

    /** 刷新所有分页 */
    public void allRefresh() {
        for (Fragment fragment : fragments) {
            // Fragments whose view has not been created yet are skipped.
            if (fragment.getView() != null) {
                ((PhotoCompetionFragment) fragment).lazyLoad();
            }
        }
    }
}
