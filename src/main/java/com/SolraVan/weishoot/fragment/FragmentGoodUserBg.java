/*
 * Shows a two-column grid of background images requested with IsBest set to 1, eight per page.
 * initView creates the adapter once over the shared list, so every update changes that list in
 * place and then calls notifyData. Refresh clears the list and switches to an empty-state view
 * when the server returns nothing. Load-more appends the next page. If a load-more request fails
 * or the server answers with a non-200 code, the page counter is rolled back. Unlike the other
 * list screens, no loading dialog is shown.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.UserBgAdapter;
import com.SolraVan.weishoot.bean.OfficialBgBean;
import com.SolraVan.weishoot.view.SkinActivity;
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

public class FragmentGoodUserBg extends BaseFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private UserBgAdapter userBgAdapter;
    /**
     * The adapter receives this object once in initView, so it must be cleared and filled in place
     * and never reassigned.
     */
    private List<OfficialBgBean.DataBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Read by the response callback: true means the response replaces the list, false means it is
     * appended.
     */
    boolean isFresh = true;
    /**
     * Empty-state view, made visible in place of the grid when a refresh brings no items.
     */
    private RelativeLayout relativeLayout;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView(mView);
    }

    private void initView(View mView) {
        smartRefreshLayout = mView.findViewById(R.id.smart_fragment_headline);
        recyclerView = mView.findViewById(R.id.rv_tab_headline);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The cast requires the host activity to be a SkinActivity; any other host makes it throw
        // ClassCastException.
        userBgAdapter = new UserBgAdapter((SkinActivity) getActivity(), list);
        recyclerView.setAdapter(userBgAdapter);
        relativeLayout = mView.findViewById(R.id.rel_empty);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFresh = true;
                page = 1;
                getData(page);
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFresh = false;
                page++;
                getData(page);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // On the first load page is 1 and isFresh is true, so the response fills the grid from
        // scratch.
        getData(page);
    }

    private void getData(int pageNumber) {
        OkGo.<String>post("http://api-dev.photo-app.example/api/getUserBackgroundList")
                .tag(this)
                .params("IsBest", 1)
                .params("page", pageNumber)
                .params("pageSize", 8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            OfficialBgBean officialBgBean = new Gson().fromJson(response.body(), OfficialBgBean.class);
                            if (officialBgBean.getCode() == 200) {
                                // The list is cleared before the data is checked, so a refresh
                                // that brings no items leaves an empty list behind the visible
                                // empty-state view.
                                if (isFresh) {
                                    list.clear();
                                    if (officialBgBean.getData() != null && officialBgBean.getData().size() != 0) {
                                        relativeLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        list.addAll(officialBgBean.getData());
                                        userBgAdapter.notifyData();
                                    } else {
                                        relativeLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A load-more page with code 200 but no items changes nothing
                                    // and keeps the incremented page, so the next load-more asks
                                    // for the page after it.
                                    if (officialBgBean.getData() != null && officialBgBean.getData().size() > 0) {
                                        list.addAll(officialBgBean.getData());
                                        userBgAdapter.notifyData();
                                    }
                                }
                            } else if (!isFresh) {
                                // Rolls back the increment from onLoadMore so the same page is
                                // asked for again. For example, page goes from 2 to 3, the call
                                // fails and page returns to 2, so the next load-more requests 3
                                // again.
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or parsing errors roll back only a load-more; a failed refresh
                        // leaves page at 1.
                        if (!isFresh) {
                            page--;
                        }
                    }
                });
    }

}
