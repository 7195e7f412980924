/*
 * Loads famous-user photos 10 per page into a vertical list, with pull-to-refresh and load-more.
 * The fields page and isReFresh are set by the gesture handlers and read in the response callback.
 * A refresh replaces the list and its adapter, while load-more appends to the existing list. Each
 * request shows the shared loading dialog through APP.mApp.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FindDaKaAdapter;
import com.SolraVan.weishoot.bean.FindDaKaBean;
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

public class FragmentFindDaka extends BaseFragment {
    private FindDaKaAdapter findDaKaAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private int page = 1;
    /**
     * isReFresh starts true, so the first request in init takes the replace path and creates the
     * adapter.
     */
    private boolean isReFresh = true;

    private List<FindDaKaBean.DataBean> listBeans = new ArrayList<>();

    @Override
    protected int getResRootViewId() {
        return R.layout.activity_bank_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        smartRefreshLayout = (SmartRefreshLayout) find(R.id.smart_bank_item);
        recyclerView = (RecyclerView) find(R.id.recycler_bank_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isReFresh = false;
                page++;
                getFamousUserPhotos();
                // OkGo's execute is asynchronous, so the load-more indicator is stopped before the
                // response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isReFresh = true;
                getFamousUserPhotos();
                // Like load-more, the refresh indicator stops as soon as the request is queued.
                smartRefreshLayout.finishRefresh();
            }
        });
        getFamousUserPhotos();
    }

    @Override
    public void lazyLoad() {

    }

    private void getFamousUserPhotos() {
        // The dialog is dismissed in onFinish, after success or error.
        APP.mApp.showDialog(getActivity());

        OkGo.<String>post("http://api-dev.photoapp.example/api/discoverFamousUserPhoto")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(getActivity()))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Rows change only when the HTTP call succeeded, the body's code is 200
                        // and data is non-null. Any other result only closes the dialog.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            FindDaKaBean findDaKaBean = gson.fromJson(response.body(), FindDaKaBean.class);
                            if (findDaKaBean.getCode() == 200) {
                                if (findDaKaBean.getData() != null) {
                                    if (findDaKaBean.getData() != null) {
                                        if (isReFresh) {
                                            listBeans.clear();
                                            // listBeans is switched to the server's list, and the
                                            // new adapter is built on it. Later load-more appends
                                            // then go into the same list the adapter shows.
                                            listBeans = findDaKaBean.getData();
                                            findDaKaAdapter = new FindDaKaAdapter(getActivity(), listBeans);
                                            recyclerView.setAdapter(findDaKaAdapter);
                                        } else {
                                            // For page 2, up to 10 rows are added after the
                                            // current ones and the adapter redraws.
                                            listBeans.addAll(findDaKaBean.getData());
                                            findDaKaAdapter.notifyDataSetChanged();
                                        }

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }
}
