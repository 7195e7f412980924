/*
 * Shows two tab pages, each built from one element of a JSON array passed in the intent extra
 * "extra". Each element's "name" becomes a segment tab title and its "tid" goes to the page
 * fragment. init parses the extra, builds the pager adapter and then calls setupTabs. setupTabs
 * colours the segment bar and links the tabs and the pager in both directions: picking a tab moves
 * the pager, and swiping the pager selects the tab. A separate helper resizes the tab views of a
 * Material TabLayout so each tab is as wide as its text.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.fragment.EarnsFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EarnsActivity extends BaseActivity {

    private static final String TAG = "EarnsActivity";
    List<Fragment> fragments = new ArrayList<>();
    String titles[] = new String[]{"xxxx","wwww"};
    MyFragmentPagerAdapter mAdapter;
    @BindView(R.id.mybooklist_vp)
    ViewPager mybooklistVp;
    @BindView(R.id.user_center_tab)
    SegmentTabLayout userCenterTab;

    @Override
    protected void init() {
         // Both titles are written before either fragment is added. If parsing fails at the second
         // "tid", the titles hold two entries but the pager has only one page.
         String tabsJson = getIntent().getStringExtra("extra");
        try {
            // An array with fewer than two elements throws JSONException here or at the lookups
            // below. The exception is only logged, so the screen still opens with whatever was
            // filled in.
            JSONArray tabArray= new JSONArray(tabsJson);
            titles[0] =tabArray.getJSONObject(0).getString("name");
            titles[1] =tabArray.getJSONObject(1).getString("name");
            fragments.add(EarnsFragment.newInstance(tabArray.getJSONObject(0).getInt("tid")));
            fragments.add(EarnsFragment.newInstance(tabArray.getJSONObject(1).getInt("tid")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        titlelayout.setTitle("收益榜");
        //实例化viewpager的适配器
        mAdapter = new MyFragmentPagerAdapter(fragments , titles, getSupportFragmentManager());
        //为viewpager加载适配器
        mybooklistVp.setAdapter(mAdapter);
        // Runs after parsing so that setTabData receives the titles from the intent and not the
        // placeholders.
        setupTabs();
    }

    private void setupTabs() {
        userCenterTab.setIndicatorColor(getResources().getColor(R.color.FF8100));
        userCenterTab.setDividerColor(getResources().getColor(R.color.FF8100));
        //给segmentTabLayout的边框设置颜色
        Field mBarStrokeColor = null;
        try {
            // getDeclaredField looks only at the exact runtime class. If the field is not found or
            // cannot be set, the error is logged and the border keeps its default colour.
            mBarStrokeColor = userCenterTab.getClass().getDeclaredField("mBarStrokeColor");
            mBarStrokeColor.setAccessible(true);
            mBarStrokeColor.set(userCenterTab, getResources().getColor(R.color.FF8100));
        }catch (Exception e){
            e.printStackTrace();
        }
        userCenterTab.setTabData(titles);
        // Selecting a tab only moves the pager. The page listener below moves the tab back when
        // the user swipes, which keeps the two in step.
        userCenterTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mybooklistVp.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        mybooklistVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                userCenterTab.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The work is posted so that it runs after the TabLayout has been laid out. It assumes child 0
     * of the TabLayout is the LinearLayout strip that holds the tab views. For each tab it reads
     * the private mTextView, removes the padding, sets the width to the text width and adds 40dp
     * margins on both sides.
     */
    public void setIndicatorWidth(TabLayout tabLayout){
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout.LayoutParams params;
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int tabMargin = APP.dpToPx(tabLayout.getContext(), 40);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout, getWidth is 0. measure(0,0) passes UNSPECIFIED specs, so
                        // getMeasuredWidth gives the text's natural width instead.
                        if (width == 0){
                            mTextView.measure(0,0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为40dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                         params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        LogUtils.i(""+width);
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                }catch (NoSuchFieldException e){
                    e.printStackTrace();
                }catch (IllegalAccessException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected View setBodyView() {
        // Inflates with no parent; BaseActivity decides where this body view is placed.
        return layoutInflater.inflate(R.layout.earns_layout, null);
    }
}
