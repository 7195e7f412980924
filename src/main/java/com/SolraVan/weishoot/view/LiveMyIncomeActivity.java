/*
 * Shows the photo-live income list page by page, with a total above it. init wires pull-to-refresh
 * and load-more to initData, which posts the page index, a fixed page size of 10 and the user's
 * UCode. Flag 0 rebuilds the adapter from the returned details, while flag 1 appends to the
 * existing list. The pageIndex field is the shared paging cursor: refresh resets it to 1 and
 * load-more advances it before each call.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveInComeAdapter;
import com.SolraVan.weishoot.bean.LiveInComeBean;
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

public class LiveMyIncomeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView textView, textInCome;
    /**
     * Replaced by the server's detail list on each first-page load, so it is the object the
     * current adapter was built with.
     */
    private List<LiveInComeBean.DataBean.DetailBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page of the most recent request; starts at 1 for the initial load in init.
     */
    private int pageIndex = 1;
    /**
     * Stays empty when no login info is available.
     */
    private String uCode = "";
    private LiveInComeAdapter adapter;

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_live_income, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("图直播收益");
        textView = findViewById(R.id.income_txt_doll);
        recyclerView = findViewById(R.id.income_recycler);
        textInCome = findViewById(R.id.my_income);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = findViewById(R.id.income_smart);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before fetching so that the following load-more asks for page 2.
                pageIndex = 1;
                list.clear();
                initData(pageIndex, 0);
                // Closed as soon as the request is issued, not when its response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After pages 1 and 2 are loaded, for example, this makes the next request for
                // page 3, whose rows are appended.
                pageIndex++;
                initData(pageIndex, 1);
                smartRefreshLayout.finishLoadMore();
            }
        });
        textInCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveMyIncomeActivity.this, PropertyActivity.class));
                // This screen is closed when the user moves on to PropertyActivity.
                finish();
            }
        });
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }
        initData(1, 0);
    }

    /**
     * The pageIndex parameter shadows the field; callers pass the field's current value. Flag 0
     * means replace and 1 means append.
     */
    private void initData(int pageIndex, final int flag) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photo-live.example/api/getBroadcastProfit")
                .tag(this)
                .isMultipart(true)
                .params("PageIndex", pageIndex)
                .params("PageSize", "10")
                .params("UCode", uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            LiveInComeBean bean = new Gson().fromJson(response.body(), LiveInComeBean.class);
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    if (bean.getData().getDetail() != null) {
                                        // A null adapter also forces a rebuild, so an append can
                                        // never run before an adapter exists.
                                        if (flag == 0 || adapter == null) {
                                            list = bean.getData().getDetail();
                                            adapter = new LiveInComeAdapter(LiveMyIncomeActivity.this, list);
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            list.addAll(bean.getData().getDetail());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // The total is updated whenever data is present, even when the
                                    // detail list is null.
                                    textView.setText(bean.getData().getTotal() + "");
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


    @Override
    protected void requestTask() {

    }
}
