/*
 * Loads a paged list of notices through OkGo, shows them in a RecyclerView and opens
 * WebViewActivity at an item's redirect URL when it is tapped. The page and isFresh fields are
 * shared by the listeners and by the getInfo callback. A refresh sets page 1 and replaces the list
 * and adapter, while a load-more moves to the next page and appends. A progress dialog from
 * APP.mApp is shown for each request and dismissed in both the success and the error callbacks.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GuanFang1Adapter;
import com.SolraVan.weishoot.bean.GuanFangBean;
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

public class GuanFangActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private GuanFang1Adapter adapter;
    /**
     * 1-based page sent with a page size of 10.
     */
    private int page = 1;
    private boolean isFresh = true;
    /**
     * Replaced by the server's list on each non-empty refresh, then appended to on load-more; the
     * click handler indexes it by position.
     */
    private List<GuanFangBean.DataBean> list = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_guan_fang, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("官方通告");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_guan_fang);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_guan_fang);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getInfo();

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is made.
                page += 1;
                isFresh = false;
                getInfo();
                smartRefreshLayout.finishLoadMore();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFresh = true;
                getInfo();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void getInfo() {
        // Shown before every request; onSuccess and onError both dismiss it, so each request
        // closes its own dialog.
        APP.mApp.showDialog(this);
        // Tagged with the activity, so OkGo can cancel its requests by that tag.
        OkGo.<String>post("http://api-dev.photoapp.example/api/getLiveInformation")
                .tag(this)
                .params("type", 9)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Only a successful HTTP status gets its body parsed.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            GuanFangBean bean = gson.fromJson(response.body(), GuanFangBean.class);
                            if (bean.getCode() == 200) {
                                // A refresh that returns no data keeps whatever the adapter showed
                                // before.
                                if (isFresh) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        // The field now points to the returned list, and the same
                                        // list goes to the new adapter, so later addAll calls
                                        // extend what the adapter holds.
                                        list = bean.getData();
                                        adapter = new GuanFang1Adapter(GuanFangActivity.this, list);
                                        recyclerView.setAdapter(adapter);

                                        adapter.setOnItemClick(new GuanFang1Adapter.DisableItemClick() {
                                            @Override
                                            public void onDisableItemClick(View itemView, int position) {
                                                // The position indexes the field list, which holds
                                                // the same items the adapter shows.
                                                WebViewActivity.toThisActivity(GuanFangActivity.this, list.get(position).getRedirectUrl());
                                            }
                                        });
                                    }
                                } else {
                                    // The adapter check makes a load-more do nothing until a
                                    // refresh has created the adapter.
                                    if (bean.getData() != null && bean.getData().size() > 0 && adapter != null) {
                                        list.addAll(bean.getData());
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }
}
