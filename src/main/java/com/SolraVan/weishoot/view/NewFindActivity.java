/*
 * Shows a find screen with a back button, a link to the all-works list and a two-page tab pager.
 * onCreate sets the layout and then calls initView. initView finds the views and sets the click
 * handlers, and then setViewPager fills the pager. setViewPager must run after the views are
 * found, because it sets the adapter on viewPager and binds smartTabLayout to it.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.fragment.FragmentFindDaka;
import com.SolraVan.weishoot.fragment.FragmentFindGoodPic;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewFindActivity extends BaseActivity {

    private SmartTabLayout smartTabLayout;
    private MyFragmentPagerAdapter tabAdapter;
    /**
     * Paired by index with fragmentList: FragmentFindGoodPic first, then FragmentFindDaka.
     */
    private String[] tabTitles = {"发现美图", "发现大咖"};

    private List<Fragment> fragmentList = new ArrayList<>();
    private ImageView imageView;
    private LinearLayout linearLayout;

    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_find);
        initView();
    }

    private void initView() {
        smartTabLayout = findViewById(R.id.tablayout_find);
        viewPager = findViewById(R.id.vp_find);
        imageView = findViewById(R.id.find_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayout = findViewById(R.id.lin_all_pic);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFindActivity.this, BankTypeActivity.class);//BankTypeActivity全部作品
                // The "from" extra is set to "find" for the opened screen.
                intent.putExtra("from", "find");
                startActivity(intent);
            }
        });
        setViewPager();
    }

    private void setViewPager() {
        // Clearing first keeps the list at two fragments, matching the two titles, if this runs
        // again.
        fragmentList.clear();
        fragmentList.add(new FragmentFindGoodPic());
        fragmentList.add(new FragmentFindDaka());

        tabAdapter = new MyFragmentPagerAdapter(fragmentList, tabTitles, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Bound after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        smartTabLayout.setViewPager(viewPager);

    }
}
