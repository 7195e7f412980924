/*
 * Shows three collection tabs, each a Mycollectfragment, in a ViewPager linked to a TabLayout. The
 * title bar's right-hand text toggles an edit mode on the fragment for the current page.
 * mycollectfragment tracks the selected page, and isGone tracks which label the right-hand text
 * shows. Changing page resets the label and calls initV on the newly selected fragment.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.Mycollectfragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyColectActivity extends BaseActivity{
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<Mycollectfragment> fragments = new ArrayList<>();
    String[] titles = {"主题","摄影号","画报"};
    MyBankAdapter adapter;
    Mycollectfragment mycollectfragment;
    /**
     * True means the normal label "取消收藏" is shown; false means edit mode with the label "取消".
     */
    boolean isGone = true;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_my_colect,null);
    }

    /**
     * Returns the title bar to normal mode; called on every page change so the label matches the
     * newly shown fragment.
     */
    public void initV() {
        isGone = true;
        titlelayout.setRightTitleDesc("取消收藏");
    }

    @Override
    protected void init() {
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(Color.parseColor("#FF333333"));
        titlelayout.setTitle("我的收藏");
        titlelayout.setRightTitleDesc("取消收藏");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                // Only the fragment of the currently selected page is toggled.
                mycollectfragment.setMode();
                 isGone = !isGone;
                if (!isGone){
                    titlelayout.setRightTitleDesc("取消");
                }else {
                    titlelayout.setRightTitleDesc("取消收藏");
                }
            }
        });
        // Fragments are matched to titles by position, so these three must stay in the same order
        // as titles.
        fragments.add(Mycollectfragment.newInstance("1"));
        fragments.add(Mycollectfragment.newInstance("3"));
        fragments.add(Mycollectfragment.newInstance("2"));
        // Starts with the first page as current, since ViewPager opens on position 0 without
        // calling onPageSelected.
        mycollectfragment = fragments.get(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switches the target of the toggle to the new page and resets both the title bar
                // and that fragment.
                mycollectfragment = fragments.get(position);
                initV()  ;
                mycollectfragment.initV();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new MyBankAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    class MyBankAdapter extends FragmentPagerAdapter {

        public MyBankAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            // The count comes from titles, so titles and fragments must have the same length or
            // getItem would go out of range.
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
