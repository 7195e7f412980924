/*
 * Runs a tabbed search screen: four result fragments are paged in a ViewPager tied to a TabLayout,
 * with one shared search box above them. The current page index is copied into the static type
 * string, "0" to "3", by the pager listener. Both the Enter key and the search_cancel text view
 * post an EventSearch carrying the typed keyword and that type on the default EventBus, for
 * whichever subscribers listen for it. A search needs a logged-in user; without one the login
 * screen opens instead. onCreate runs setWindow and initView only after setContentView, because
 * both look up views in the inflated layout.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.fragment.FragmentSeachHeadLine;
import com.SolraVan.weishoot.fragment.FragmentSearchTab;
import com.SolraVan.weishoot.fragment.FragmentShoot;
import com.SolraVan.weishoot.fragment.FragmentUser;
import com.SolraVan.weishoot.interfa.APP;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    /**
     * Pager pages in tab order, filled once by setViewpager; index i must match tabTitles[i] and
     * the type value i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> strings = new ArrayList<>();
    private String[] tabTitles = {"主题", "图头条", "摄影号", "用户"};
    private TabLayout tab;
    private ViewPager vp;
    private MyFragmentPagerAdapter tabAdapter;
    FragmentSearchTab fragmentSearchTab;
    FragmentSeachHeadLine fragmentHeadLine;
    FragmentShoot fragmentShoot;
    FragmentUser fragmentUser;
    private TextView searchTxt;
    private EditText searchEdit;
    /**
     * Static, so other classes can read it without a reference to this activity; it holds the
     * current page index as a string and starts at "0" to match the default first page.
     */
    public static String type = "0";
    public static String title;
    private FragmentManager mFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mFragmentManager = getSupportFragmentManager();
        setWindow();
        initView();


    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // From API 21 on, content is drawn under a transparent status bar with the
        // light-status-bar flag set; below that, only the fullscreen and stable layout flags are
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 布局延伸到状态栏下，状态栏使用浅色模式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }

    /**
     * 初始化各控件
     */
    private void initView() {
        tab = (TabLayout) findViewById(R.id.search_tab);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab gets its custom text layout on its first select or unselect, and later
                // calls reuse it; the selected tab is drawn bold in the TabLayout's own text
                // colours, and an unselected tab goes back to the normal face.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabText = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabText.setTextColor(SearchActivity.this.tab.getTabTextColors());
                tabText.setTypeface(Typeface.DEFAULT_BOLD);  // 设置字体
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabText = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabText.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp = (ViewPager) findViewById(R.id.search_vp);
        // A limit of 3 with four pages keeps every page in memory, so switching tabs does not tear
        // down a results fragment and its list.
        vp.setOffscreenPageLimit(3);
        searchTxt = (TextView) findViewById(R.id.search_cancel);

        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.setOnKeyListener(new View.OnKeyListener() { //监听回车键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press sends one search instead of
                // one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                        == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Login is checked before emptiness, so a logged-out user is sent to login
                    // even when the box is blank.
                    if (APP.mApp.getLoginIfo() == null) {
                        Intent i = new Intent(SearchActivity.this, LoginActivity.class);
                        startActivity(i);
                    } else {
                        if (searchEdit.getText() == null || searchEdit.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(SearchActivity.this, "请输入要搜索的关键字");
                            return false;
                        }
                        // The event takes type at this moment, so subscribers can tell which tab
                        // the keyword was entered for.
                        EventBus.getDefault().post(new EventSearch(searchEdit.getText().toString(), type));

                    }

                }
                // Returning false on every path leaves the key for the EditText to handle as well.
                return false;
            }
        });
        setViewpager();
    }

    /**
     * vp加载四个Fragment
     */
    private void setViewpager() {
        fragmentSearchTab = new FragmentSearchTab();
        fragmentHeadLine = new FragmentSeachHeadLine();
        fragmentShoot = new FragmentShoot();
        fragmentUser = new FragmentUser();
        for (int i = 0; i < tabTitles.length; i++) {
            strings.add(tabTitles[i]);
        }
        fragments.add(fragmentSearchTab);
        fragments.add(fragmentHeadLine);
        fragments.add(fragmentShoot);
        fragments.add(fragmentUser);


        // Page i shows fragments[i] under title tabTitles[i], and i becomes type. Both lists must stay
        // in the same order.
        tabAdapter = new MyFragmentPagerAdapter(fragments, tabTitles, getSupportFragmentManager());

        vp.setAdapter(tabAdapter);
        // Builds the tabs from the adapter's page titles and keeps the tab selection and the pager
        // page in step.
        tab.setupWithViewPager(vp);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any position above 2 maps to "3". During a drag the position reported is the
                // leftmost visible page, so dragging from page 1 towards page 2 keeps reporting 1
                // until page 2 settles.
                if (position == 0) {
                    type = "0";
                } else if (position == 1) {
                    type = "1";
                } else if (position == 2) {
                    type = "2";
                } else {
                    type = "3";
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Runs once a page settles, including after setCurrentItem, so type ends on the
                // page that is actually shown.
                if (position == 0) {
                    type = "0";
                } else if (position == 1) {
                    type = "1";
                } else if (position == 2) {
                    type = "2";
                } else {
                    type = "3";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.mApp.getLoginIfo() == null) {
                    Intent i = new Intent(SearchActivity.this, LoginActivity.class);
                    startActivity(i);
                } else {
                    // Only the empty string is refused; a keyword made of spaces is still posted.
                    if (searchEdit.getText() == null || searchEdit.getText().toString().equals("")) {
                        ToastUtil.getInstance()._short(SearchActivity.this, "请输入要搜索的内容");
                    } else {
                        EventBus.getDefault().post(new EventSearch(searchEdit.getText().toString(), type));
                    }
                }

            }
        });
        // The "where" extra picks the first page shown, with 0 when it is missing; the listener is
        // already registered, so a non-zero start also sets type through onPageSelected.
        vp.setCurrentItem(getIntent().getIntExtra("where", 0));


    }


}
