/*
 * Shows a two-column staggered grid of photos fetched from the server one page at a time. lazyLoad
 * makes the first request. Pull-to-refresh resets to page 1 and rebuilds the adapter, and
 * load-more advances the page and appends to the current list. Each listener sets the shared
 * fields page and isReFresh before calling getData, and the response callback reads them to decide
 * whether to replace or append. The app-wide loading dialog is shown before each request and
 * closed when the request finishes.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FindPicAdapter;
import com.SolraVan.weishoot.bean.FindPicBean;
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

public class FragmentFindGoodPic extends BaseFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by refresh and is
     * incremented by load-more, and nothing in this class lowers it after a failed load.
     */
    private int page = 1;
    /**
     * The success callback reads this when the response arrives: true replaces the list and builds
     * a new adapter, false appends to the existing one.
     */
    private boolean isReFresh = true;
    private FindPicAdapter findPicAdapter;
    /**
     * After a refresh response this points to the list returned by the parsed bean, and the
     * adapter is built on that same object, so later appends reach the adapter.
     */
    private List<FindPicBean.DataBean> list = new ArrayList<>();


    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        smartRefreshLayout = (SmartRefreshLayout) find(R.id.smart_fragment_headline);
        recyclerView = (RecyclerView) find(R.id.rv_tab_headline);
        recyclerView.setAnimation(null);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isReFresh = false;
                getData();
                // Called as soon as the request is queued, so the footer indicator closes without
                // waiting for the response, while the dialog covers the wait.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isReFresh = true;
                getData();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The first load uses the initial values page 1 and isReFresh true, so it goes down the
        // branch that sets up the grid and adapter.
        getData();
    }

    private void getData() {
        APP.mApp.showDialog(getActivity());
        OkGo.<String>post("http://api-dev.photo-app.example/api/getFinePhotoList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(getActivity()))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            FindPicBean findPicBean = new Gson().fromJson(response.body(), FindPicBean.class);
                            // The list changes only for code 200 with non-null data; any other
                            // outcome leaves the grid as it was and keeps the advanced page
                            // number.
                            if (findPicBean.getCode() == 200) {
                                if (findPicBean.getData() != null) {
                                    if (findPicBean.getData() != null) {
                                        if (isReFresh) {
                                            list.clear();
                                            list = findPicBean.getData();
                                            findPicAdapter = new FindPicAdapter(getActivity(), list);
                                            // Layout manager and adapter are installed on every
                                            // refresh response, using two vertical columns.
                                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                            recyclerView.setAdapter(findPicAdapter);
                                        } else {
                                            // This path needs findPicAdapter to have been created
                                            // by an earlier refresh or first-load response.
                                            list.addAll(findPicBean.getData());
                                            findPicAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so the dialog closes
                        // either way.
                        APP.mApp.dismissDialog();
                    }
                });
    }
}
