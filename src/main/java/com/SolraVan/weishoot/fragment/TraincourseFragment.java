/*
 * Shows a three-tab pager of course lists with a search field, working in one of two modes set by
 * isSearch. In normal mode, tapping the field opens TrainCourseActivity in search mode. In search
 * mode, the field is editable, back closes the activity, and Enter rebuilds the pager with the
 * typed keyword. setviewPager installs a fresh adapter that passes the tab index, mode and keyword
 * to each CourseFragment, then reselects the tab tracked in currentPosition. The tab listener
 * makes the selected title bold and sets unselected ones back to the normal typeface.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.view.TrainCourseActivity;
import com.google.android.material.tabs.TabLayout;

public class TraincourseFragment extends BaseFragment {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.search_course_edt)
    EditText searchCourseEdt;
    /**
     * Index of the last selected page; the page listener updates it and setviewPager reselects it
     * after a rebuild.
     */
    private int currentPosition = 0;
    /**
     * The number of tab titles is the page count, and each title's index is the position passed to
     * CourseFragment.newInstance.
     */
    String[] tab = {"视频直播", "课程直播", "精彩直播"};

    boolean isSearch;

    /**
     * Stores the mode in the arguments bundle under "isSearch".
     */
    public static Fragment newInstance(boolean isSearch) {

        Bundle args = new Bundle();

        TraincourseFragment fragment = new TraincourseFragment();
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return  R.layout.train_course_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The mode is read from the saved-instance bundle under the same key newInstance uses;
        // when the key is missing, the page opens in normal mode.
        isSearch = savedInstanceState.getBoolean("isSearch", false);
        if (isSearch) {//是搜索页面
            searchCourseEdt.setFocusableInTouchMode(true);//聚焦
            searchCourseEdt.setFocusable(true);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            searchCourseEdt.setOnKeyListener(new View.OnKeyListener() {
                @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacts only to the key-down of Enter, so one press searches once. Returning
                    // false lets the field still handle the key itself.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        //先隐藏键盘
                        ((InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);

                        setviewPager(searchCourseEdt.getText().toString());
                    }
                    return false;
                }
            });
        }
        // Both modes start with an empty keyword; in search mode, Enter later rebuilds the pager
        // with the typed text.
        setviewPager("");
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the custom layout on its first selection; its text1 then takes the
                // tab layout's text colors and a bold typeface.
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextColor(tableLayout.getTabTextColors());
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselected color is applied only when the custom view itself is a TextView,
                // while the typeface is reset through text1.
                View tabView = tab.getCustomView();
                if (tabView != null && (tabView instanceof TextView)) {
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(mContext, R.color.home_tab_noselected));
                }
                // The bold type set on selection sits on the custom view's text1.
                if (tabView != null) {
                    ((TextView) tabView.findViewById(android.R.id.text1)).setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each call installs a new adapter, so every page is created again with the new key.
     * setupWithViewPager rebuilds the tabs from getPageTitle, and selecting currentPosition keeps
     * the user on the same tab: a search made on the third tab reloads index 2.
     */
    private void setviewPager(String key) {
        //设置ViewPager和TabLayout关联
        MyFragmentStateAdapter myFragmentPagerAdapter = new MyFragmentStateAdapter(getChildFragmentManager());
        myFragmentPagerAdapter.setKey(key);
        viewpager.setAdapter(myFragmentPagerAdapter);
        tableLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
        tableLayout.getTabAt(currentPosition).select();
    }

    @Override
    public void lazyLoad() {
    }

    public class MyFragmentStateAdapter extends FragmentStatePagerAdapter {

        private String key = "";

        public MyFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public Fragment getItem(int position) {//显示第几个页面
            // Every page receives its index, the fragment's mode and the adapter's current key.
            return CourseFragment.newInstance(position, isSearch, key);
        }

        @Override
        public int getCount() {//总共显示的几个页面
            return tab.length;

        }

        @Override
        public CharSequence getPageTitle(int position) {//总共显示的几个页面的标题

            return tab[position];
        }
    }

    /**
     * In search mode the tap only focuses the field for editing; in normal mode it opens
     * TrainCourseActivity with the isSearch extra set to true.
     */
    @OnClick(R.id.search_course_edt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_course_edt:
                if (isSearch) {//已经是搜索页面
                    return;
                }
                Intent intent = new Intent(mContext, TrainCourseActivity.class);
                intent.putExtra("isSearch", true);
                startActivity(intent);
                break;
        }
    }
}
