/*
 * Manages a circle's members. It reads a serialized circle bean from the "databean" extra and
 * shows an "invite" action only when Exists is "1". A ViewPager of CircleMemberFragment tabs is
 * built in one of two layouts: the circle's creator, when cType is set, gets joined and pending
 * tabs; everyone else gets a single joined tab with the tab bar hidden. The tab layout and pager
 * fields are filled by annotation binding. setIndicator uses reflection to resize the tabs.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.BeanCirclepar;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.CircleMemberFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CircleMemberActivity1 extends BaseActivity {

    private static final String TAG = "MyBookListActivity";
    MyFragmentPagerAdapter myAdapter;
    @BindView(R.id.user_center_tab)
    TabLayout userCenterTab;
    @BindView(R.id.mybooklist_vp)
    ViewPager mybooklistVp;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The order matches the two-tab branch: index 0 titles the "1" (joined) fragment and index 1
     * titles the "0" (pending) fragment.
     */
    String[] titles = {"已加入", "待审核"};

    BeanCirclepar.DataBean dataBean;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_circle_member1, null);
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void init() {
        titlelayout.setTitle("成员管理");
        // The extra must be present; every later step reads dataBean without a null check.
        dataBean = (BeanCirclepar.DataBean) getIntent().getSerializableExtra("databean");
        // The null check comes first so a missing Exists value simply hides the invite action.
        if (dataBean.getExists() != null && dataBean.getExists().equals("1")) {
            //圈子存在,并且存在这个圈子,(如果不存在不让邀请,无权限)
            titlelayout.setRightTitleDesc("邀请");
            titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("CCode", dataBean.getCCode());
                    // The invite screen gets the circle code plus flag "0", which it treats as an
                    // invite.
                    intent.putExtra("flag","0");//0代表邀请
                    startActivity(intent);
                }
            });
        }
        //如果自己为圈主并且是管理身份,查看已加入和待审核
        if (dataBean.getCreateUCode().equals(APP.getUcode(mContext)) && dataBean.getcType()!=null){
            fragments.add(CircleMemberFragment.newInstance("1", dataBean.getCCode()));
            fragments.add(CircleMemberFragment.newInstance("0", dataBean.getCCode()));
            myAdapter = new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager());
            mybooklistVp.setAdapter(myAdapter);
            // setupWithViewPager takes the tab labels from the adapter's titles, so the title
            // array and fragment list must stay the same length and order.
            userCenterTab.setupWithViewPager(mybooklistVp);
        }else{
            //否则只查看已加入
            String[] one = {"已加入"};
            fragments.add(CircleMemberFragment.newInstance("1", dataBean.getCCode()));
            myAdapter = new MyFragmentPagerAdapter(fragments, one, getSupportFragmentManager());
            mybooklistVp.setAdapter(myAdapter);
            userCenterTab.setupWithViewPager(mybooklistVp);
            // With only one tab, the tab bar is hidden and the single fragment fills the pager.
            userCenterTab.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the TabLayout's private "mTabStrip" field by reflection to reach the LinearLayout that
     * holds the tab views, then gives each tab an equal share of the width.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example, 10 dp at density 2.0
        // gives 20 px, and the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take the same share of the strip's width,
            // before margins are applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
