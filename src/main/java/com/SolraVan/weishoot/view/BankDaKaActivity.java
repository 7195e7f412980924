/*
 * Shows a two-column grid of works fetched from the server ten at a time, with pull-to-refresh and
 * load-more. Both gestures set page and isReFresh before calling getList1, and its callback reads
 * isReFresh to decide whether to replace the adapter or append to its list. setBodyView and init
 * override BaseActivity hooks, and init also loads the first page.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankDaKaAdapter;
import com.SolraVan.weishoot.bean.BankDaKaBean;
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

public class BankDaKaActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;
    private BankDaKaAdapter bankItemAdapter;
    /**
     * The next page to request, starting at 1. Load-more raises it before the call, and refresh
     * resets it to 1.
     */
    private int page=1;
    /**
     * True for the first load and for refreshes, false after a load-more. It decides whether a
     * result replaces the grid or extends it.
     */
    private boolean isReFresh=true;
    private List<BankDaKaBean.DataBean> listBeans=new ArrayList<>();

    @Override
    protected View setBodyView() {
        return View.inflate(this,R.layout.activity_bank_item,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("大咖作品");
        smartRefreshLayout=findViewById(R.id.smart_bank_item);
        recyclerView=findViewById(R.id.recycler_bank_item);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isReFresh=false;
                page++;
                getList1();
                // The indicator is closed right after the request is queued, before the response
                // arrives.
                smartRefreshLayout.finishLoadMore();

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                isReFresh=true;
                getList1();
                smartRefreshLayout.finishRefresh();
            }
        });
        getList1();
    }
    private void getList1() {
        APP.mApp.showDialog(BankDaKaActivity.this);
        // saleType is always 1 and pageSize is always 10; page is whatever value the last gesture
        // left.
        OkGo.<String>post("https://api.photo-service.example/api/getFamousPhoto")
                .tag(this)
                .isMultipart(true)
                .params("saleType",1)
                .params("uCode", APP.getUcode(this))
                .params("page",page)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()){
                            BankDaKaBean bean=new Gson().fromJson(response.body(),BankDaKaBean.class);
                            if (bean.getCode()==200){
                                if (bean.getData()!=null&&bean.getData()!=null){
                                    // A fresh adapter is built on refresh, and also on a load-more
                                    // that arrives before any adapter exists. Otherwise the new
                                    // page is appended to the adapter's list and the grid is
                                    // redrawn.
                                    if (isReFresh||bankItemAdapter==null){
                                        listBeans.clear();
                                        // listBeans now refers to the response list, which the new
                                        // adapter shares, so later appends land in the list the
                                        // adapter displays.
                                        listBeans=bean.getData();
                                        bankItemAdapter = new BankDaKaAdapter(BankDaKaActivity.this,listBeans,2);
                                        recyclerView.setAdapter(bankItemAdapter);
                                    }else {
                                        listBeans.addAll(bean.getData());
                                        bankItemAdapter.notifyDataSetChanged();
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
