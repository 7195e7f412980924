/*
 * Lists orders from a server path given through newInstance, one row per order with a divider
 * between rows and ten rows per page, sent with the UCode argument. The view fields are filled by
 * the Butter Knife binding class before init runs. lazyLoad and pull-to-refresh reset to page 1
 * and build a new adapter over the list returned by the server. Load-more appends to that same
 * list, and a failed or non-200 load-more rolls the page back. The app-wide loading dialog is
 * shown per request and dismissed when the request finishes or fails.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GoodsOrderAdapter;
import com.SolraVan.weishoot.bean.OrderBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.DialogLoad;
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
import java.util.Objects;

public class FragmentGoodsOrder extends BaseFragment {
    private GoodsOrderAdapter goodsOrderAdapter;
    private boolean isFresh = true;
    private int page = 1;
    private List<OrderBean.DataBean> list = new ArrayList<>();
    /**
     * Path appended to the fixed host for every request, read from the arguments in init.
     */
    private String url;
    @BindView(R.id.smart_fragment_headline)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_tab_headline)
    RecyclerView recyclerView;
    @BindView(R.id.rel_empty)
    RelativeLayout relativeLayout;
    private String uCode;
    private DialogLoad dialogLoad;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }


    /**
     * The values are stored in the arguments Bundle, which init reads back under the same keys
     * "uCode" and "url".
     */
    public static FragmentGoodsOrder newInstance(String uCode, String url) {
        Bundle args = new Bundle();
        args.putString("uCode", uCode);
        args.putString("url", url);
        FragmentGoodsOrder fragment = new FragmentGoodsOrder();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments both values become empty strings, so requests go to the bare host with
        // an empty UCode.
        uCode = getArguments() != null ? getArguments().getString("uCode") : "";
        url = getArguments() != null ? getArguments().getString("url") : "";
        dialogLoad = new DialogLoad(getActivity());
        // requireNonNull throws NullPointerException if the fragment has no context when init
        // runs.
        DividerItemDecoration divider = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.recycler_item_lin)));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // At this point the field is still null; it gets a value only when the first non-empty
        // page arrives and replaces it.
        recyclerView.setAdapter(goodsOrderAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFresh = true;
                page = 1;
                // The list is emptied right away, before the new first page arrives.
                list.clear();
                getOrder();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFresh = false;
                page++;
                getOrder();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Resets the paging state so each lazy load starts again from page 1 in replace mode.
        page = 1;
        isFresh = true;
        getOrder();
    }

    private void getOrder() {
        APP.mApp.showDialog(getContext());
        OkGo.<String>post("http://api-dev.photo-app.example" + url)
                .tag(this)
                .params("UCode", uCode)
                .params("page", page)
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            OrderBean orderBean = new Gson().fromJson(response.body(), OrderBean.class);
                            // Chooses replace or append according to isFresh at the moment the
                            // response arrives, not when the request was sent.
                            if (isFresh) {
                                if (orderBean.getCode() == 200) {
                                    if (orderBean.getData() != null && orderBean.getData().size() > 0) {
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        relativeLayout.setVisibility(View.GONE);
                                        // The adapter is built on the returned list itself, so
                                        // later load-more appends to list are what the adapter
                                        // shows.
                                        list = orderBean.getData();
                                        goodsOrderAdapter = new GoodsOrderAdapter(getContext(), list);
                                        recyclerView.setAdapter(goodsOrderAdapter);
                                        goodsOrderAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty first page hides the whole refresh layout, not
                                        // just the rows, and shows the empty-state view.
                                        smartRefreshLayout.setVisibility(View.GONE);
                                        relativeLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                if (orderBean.getCode() == 200) {
                                    if (orderBean.getData() != null && orderBean.getData().size() > 0) {
                                        // Appending needs an adapter created by an earlier
                                        // first-page response; without one the page is dropped but
                                        // page stays advanced.
                                        if (goodsOrderAdapter != null) {
                                            list.addAll(orderBean.getData());
                                            goodsOrderAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // Rolls back the load-more increment so the same page is asked
                                    // for next time; a non-200 refresh changes nothing on screen.
                                    page--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Only a load-more is rolled back; for example, page 4 that fails returns
                        // to 3.
                        if (!isFresh) {
                            page--;
                        }
                    }
                });
    }
}
