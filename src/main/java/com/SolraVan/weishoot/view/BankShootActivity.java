/*
 * Shows a two-column grid of photo-bank items for category pTid 1, with pull-to-refresh and
 * load-more. getList1 posts the current page with pageSize 10. isReFresh decides whether the
 * response replaces the list and adapter or is appended to the current ones. The pull and
 * load-more handlers set page and isReFresh before calling getList1, and init calls it once for
 * the first page.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankItemAdapter;
import com.SolraVan.weishoot.bean.BankItemBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BankShootActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private BankItemAdapter bankItemAdapter;
    /**
     * page is one-based; load-more increments it, for example from 1 to 2 for items 11 to 20.
     */
    private int page = 1;
    /**
     * Read when a response arrives: true means the rows replace the list, false means they are
     * appended.
     */
    private boolean isReFresh = true;
    private List<BankItemBean.DataBean.DataListBean> listBeans = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_bank_item, null);
    }

    @Override
    protected void init() {
        super.init();
        // Sets the title shown in the title layout.
        titlelayout.setTitle("专业摄影");
        smartRefreshLayout = findViewById(R.id.smart_bank_item);
        recyclerView = findViewById(R.id.recycler_bank_item);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended to the existing rows.
                isReFresh = false;
                page++;
                getList1();
                // The indicator is closed right after the request is sent, not when the response
                // arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and replaces the rows.
                page = 1;
                isReFresh = true;
                getList1();
                smartRefreshLayout.finishRefresh();
            }
        });
        getList1();
    }

    /**
     * 获取分类接口
     */
    private void getList1() {
        // The dialog is closed in both onSuccess and onError, including when the body cannot be
        // parsed.
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photobank.example/api/getPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("pTid", 1)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if ( response.isSuccessful() ){
                            BankItemBean bankItemBean;
                            try {
                                bankItemBean  = new Gson().fromJson( response.body(), BankItemBean.class);
                            } catch (JsonSyntaxException e) {
                                // A body that is not valid JSON for BankItemBean is dropped and
                                // the grid stays as it was.
                                return;
                            }
                            if ( bankItemBean.getCode() == 200 ){
                                // Both data and its dataList must be non-null; otherwise the
                                // response changes nothing.
                                if ( bankItemBean.getData() !=null && bankItemBean.getData().getDataList() != null ){
                                    if ( isReFresh ){
                                        listBeans.clear();
                                        listBeans = bankItemBean.getData().getDataList();
                                        // Refresh attaches a new adapter over the server's list.
                                        // The value 1 is passed to BankItemAdapter in both places
                                        // it is created.
                                        bankItemAdapter = new BankItemAdapter(BankShootActivity.this, listBeans, 1);
                                        recyclerView.setAdapter(bankItemAdapter);
                                    } else {
                                        listBeans.addAll(bankItemBean.getData().getDataList());
                                        // An append can arrive before any adapter exists, for
                                        // example after a failed first load; the adapter is then
                                        // created here instead of only being notified.
                                        if ( bankItemAdapter == null ){
                                            bankItemAdapter = new BankItemAdapter(BankShootActivity.this, listBeans, 1);
                                            recyclerView.setAdapter(bankItemAdapter);
                                        } else {
                                            bankItemAdapter.notifyDataSetChanged();
                                        }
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
