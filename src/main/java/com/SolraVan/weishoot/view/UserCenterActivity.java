/*
 * Builds a user-center screen whose tabs come from a POST request for ranking categories, each
 * backed by a ranking fragment in a ViewPager linked to a TabLayout. init wires the refresh
 * layout, the adapter over the shared mDataBeans list and the tab/pager link. requestTask refills
 * that list in place, notifies the adapter and caches page 0's fragment, and onPageSelected keeps
 * the cached fragment in step with the visible page. Pull-to-refresh reloads the categories and
 * asks the cached fragment to refresh its list; the click handler opens other screens.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.RankFragmentAdapter;
import com.SolraVan.weishoot.bean.RankClassBean;
import com.SolraVan.weishoot.fragment.RankCommonFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class UserCenterActivity extends BaseActivity {


    @BindView(R.id.user_center_tab)
    TabLayout userCenterTab;
    @BindView(R.id.user_center_vp)
    ViewPager userCenterVp;
    @BindView(R.id.photo_live_smartrefreshlayout)
    SmartRefreshLayout photoLiveSmartrefreshlayout;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter sees
     * new data after notifyDataSetChanged.
     */
    List<RankClassBean.DataBean> mDataBeans = new ArrayList<>();
    RankFragmentAdapter apader;
    /**
     * Fragment of the page last selected, or of page 0 after a successful load; null until one of
     * those happens.
     */
    RankCommonFragment fragment;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_user_center, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("用户中心");
        // Only pull-down refresh is active; load-more is switched off on the next line.
        photoLiveSmartrefreshlayout.setEnableRefresh(true);
        photoLiveSmartrefreshlayout.setEnableLoadMore(false);
        photoLiveSmartrefreshlayout.setOnRefreshListener(refreshListener);
        // The adapter gets this exact list instance, which is why requestTask must mutate it
        // rather than replace it.
        apader = new RankFragmentAdapter(mDataBeans, getSupportFragmentManager());
        userCenterVp.setAdapter(apader);
        userCenterTab.setupWithViewPager(userCenterVp);
        userCenterVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //选中tab切换fragment
                fragment = (RankCommonFragment) apader.getFragments().get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestTask() {
        OkHttpUtils
                .post()
                .url("http://api-dev.photoshare.example/api/getRankingListType")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog opened here is closed in onAfter.
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        try {
                            RankClassBean rankclass = GsonTools.getObj(response, RankClassBean.class);
                            // Data is replaced only for code 200 with a non-empty list. For
                            // example, a 200 reply with an empty data array keeps the previous
                            // tabs unchanged.
                            if (rankclass.getCode() == 200 && rankclass.getData() != null && rankclass.getData().size() > 0) {
                                mDataBeans.clear();
                                mDataBeans.addAll(rankclass.getData());
                                apader.notifyDataSetChanged();
                                try {
                               // Resets the cached fragment to page 0 after a reload; if the
                               // fragment list is empty the exception is swallowed and the old
                               // reference stays.
                               fragment = (RankCommonFragment) apader.getFragments().get(0);
                                }catch (Exception e){
                                    e.getMessage();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(String.valueOf(e));
                        // Shown on network failure; the existing tabs are left as they were.
                        Toast.makeText(mContext, "分类加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs after the response or error handler, so the dialog from onBefore is
                        // closed either way.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.weishoot_notice, R.id.photo_master, R.id.user_guide, R.id.membership_card})
    public void onViewClicked(View view) {
        // Each listed id opens its own screen; the membership card opens a web page through
        // WebViewActivity with 4 as its third argument.
        switch (view.getId()) {
            case R.id.weishoot_notice:
                startActivity(new Intent(mContext, NoticeActivity.class));
                break;
            case R.id.photo_master:
                startActivity(new Intent(mContext, PhotoMasterActivity.class));
                break;
            case R.id.user_guide:
                startActivity(new Intent(mContext, GuideListActivity.class));
                break;
            case R.id.membership_card:
                WebViewActivity.toThisActivity(mContext, "http://api-dev.photoshare.example/front/web_pc/memberCard_h5.html", 4);
                break;
        }
    }

    /**
     * 下拉刷新
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            //数据请求更新

           requestTask();//分类更新
            // If no page has been selected or loaded yet, fragment is null and the resulting
            // exception is swallowed.
            try {
                fragment.freshList();//排行版数据更新
            }catch (Exception e){
               e.getMessage();
            }
            // Called immediately, so the refresh header closes before the category request
            // finishes; the loading dialog covers the wait.
            photoLiveSmartrefreshlayout.finishRefresh();
        }
    };
}
