/*
 * Shows the sold and bought work orders as two tabs. Each tab is a FragmentGoodsOrder given the
 * ucode and its own API path, paged by a ViewPager and labelled by a SmartTabLayout. Callers open
 * it through toMineBuy with the index of the tab to show first.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.fragment.FragmentGoodsOrder;
import com.SolraVan.weishoot.interfa.APP;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivity extends BaseActivity {

    private SmartTabLayout smartTabLayout;
    private ViewPager viewPager;
    /**
     * Title order must match the order of fragments added in initViewPager: index 0 is sold, 1 is
     * bought.
     */
    private String[] titles = {"已售卖作品", "已购买作品"};
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * current is the tab index stored as the "current" extra and read back in initViewPager.
     */
    public static void toMineBuy(Context context, int current) {//current 表示当前tab是订单买还是卖
        Intent intent = new Intent(context, GoodsOrderActivity.class);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_goods_order, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("作品订单");

        smartTabLayout = (SmartTabLayout) findViewById(R.id.goods_order_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_goods_order);

        initViewPager();
    }

    private void initViewPager() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        String ucode = APP.getUcode(this);

        // Clearing first keeps a repeated call from stacking extra fragments behind the two
        // titles.
        fragments.clear();

        fragments.add(FragmentGoodsOrder.newInstance(ucode, "/api/getMySalePhotoOrder"));
        fragments.add(FragmentGoodsOrder.newInstance(ucode, "/api/getMyBuyPhotoOrder"));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Defaults to tab 0 when the extra is missing.
        int current = getIntent().getIntExtra("current", 0);
        viewPager.setCurrentItem(current);

        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = inflater.inflate(R.layout.goods_order_tab_text, container, false);
                TextView tabText = (TextView) tabView.findViewById(R.id.txt_title);
                // The modulo keeps the index inside titles for any position the tab layout asks
                // for.
                tabText.setText(titles[position % titles.length]);
                return tabView;
            }
        });
    }

}
