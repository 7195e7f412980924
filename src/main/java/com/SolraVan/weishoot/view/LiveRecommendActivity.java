/*
 * Shows recommended live streams in a two-column grid and loads them page by page from a server
 * with a POST request. A pull-to-refresh asks for page 1 again and replaces the list. Pulling up
 * to load more asks for the next page and appends it. The two listeners share `page` and `isFresh`
 * with the response callback: each listener sets them before calling `getRecommendLivVideo`, and
 * the callback reads `isFresh` to decide whether to replace or append. A failed load-more steps
 * `page` back, so the next pull asks for the same page again.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveAdapter1;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendActivity extends BaseActivity {
    private TextView textView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LiveAdapter1 adapterLive;
    /**
     * One-based page number sent to the server. Refresh resets it to 1, load-more increments it,
     * and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * True for the first load and for refreshes, false for load-more. The success callback reads
     * it to choose between replacing `list` and appending to it.
     */
    private boolean isFresh = true;
    /**
     * Shared with the adapter, so it is changed in place and then the adapter is notified, rather
     * than being reassigned.
     */
    private List<LiveIListBean.DataBean> list = new ArrayList<>();//推荐直播集合

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_live_join, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播推荐");
        textView = findViewById(R.id.text_title);
        textView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.live_join_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.live_join_smart);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isFresh = true;
                page = 1;
                getRecommendLivVideo();
                // Runs right after the request is started, not when it finishes, so the pull
                // indicator closes at once and the loading dialog covers the wait.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isFresh = false;
                // For example, from page 2 this asks for page 3. If that request fails, `onError`
                // puts the value back to 2.
                page++;
                getRecommendLivVideo();
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The first load uses the field defaults, `page = 1` and `isFresh = true`.
        getRecommendLivVideo();
    }

    /**
     * 获取推荐直播视频列表
     * uCode 用户编号
     * page 显示第几页数据
     * pageSize 每页数据数量
     */
    private void getRecommendLivVideo() {
        // Each request shows the loading dialog, and both callbacks dismiss it.
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.example/api/getPushOrdinaryLiving")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        LiveIListBean bean = new Gson().fromJson(response.body(), LiveIListBean.class);
                        // Any code other than 200 leaves the list and the adapter untouched.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (isFresh) {
                                    list.clear();
                                    list.addAll(bean.getData());
                                    // Every successful refresh with data builds a new adapter over
                                    // the same `list`.
                                    adapterLive = new LiveAdapter1(LiveRecommendActivity.this, list, 0);
                                    recyclerView.setAdapter(adapterLive);
                                } else {
                                    // Appended data is kept only if an earlier refresh has already
                                    // created the adapter.
                                    if (adapterLive != null) {
                                        list.addAll(bean.getData());
                                        adapterLive.notifyDataSetChanged();
                                    }
                                }
                            } else if (isFresh) {
                                list.clear();
                                if (adapterLive != null) {
                                    adapterLive.notifyDataSetChanged();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Only load-more moved `page`, so only that case is rolled back. A refresh
                        // always resets it to 1 anyway.
                        if (!isFresh) {
                            page--;
                        }
                    }
                });
    }
}
