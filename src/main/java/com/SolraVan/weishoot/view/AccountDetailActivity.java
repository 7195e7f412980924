/*
 * Shows a paged list of the user's photo trade records in a pull-to-refresh list. It posts page
 * requests to a remote endpoint and feeds the parsed entries into an AccountDetailAdapter. The
 * page and reFresh fields are shared by the two swipe listeners and the response callback. A
 * pull-down resets page to 1 and sets reFresh, so the callback replaces the list and adapter. A
 * pull-up increments page and clears reFresh, so the callback appends to the list and notifies the
 * adapter.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.AccountDetailAdapter;
import com.SolraVan.weishoot.bean.AccountDetailBean;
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

public class AccountDetailActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number sent with each request; starts at 1, is reset to 1 on refresh and is incremented
     * on load-more, so after two pull-ups it is 3.
     */
    private int page=1;
    /**
     * Read by the response callback to choose between replacing and appending; it holds the value
     * from the most recent swipe, not from the request that produced the response.
     */
    private boolean reFresh=true;
    private AccountDetailAdapter accountDetailAdapter;
    /**
     * Rows backing the adapter; on refresh this reference is swapped for the list from the
     * response, so later appends go into that list.
     */
    private List<AccountDetailBean.DataBean> list=new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_guide_list,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("账户明细");

        smartRefreshLayout=findViewById(R.id.guide_list_smart_refresh);
        recyclerView=findViewById(R.id.guide_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-down starts over at page 1; finishRefresh runs right after the request is queued,
        // so the spinner closes before the response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                reFresh=true;
                getData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Pull-up asks for the following page and marks its response to be appended.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                reFresh=false;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });

        // The first load uses page 1 with reFresh true, so its response creates the adapter.
        getData();

    }

    /**
     * Posts a multipart request with the user code, a pageType of 0, the current page and a fixed
     * page size of 10. The request is tagged with this activity, and the app's loading dialog
     * stays up until the success or error callback dismisses it.
     */
    private void getData(){
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photo-service.example/api/getMyPhotoTrade")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("pageType",0)
                .params("page",page)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Only an HTTP success whose body code is 200 changes the list; any other
                        // response just closes the dialog.
                        if (response.isSuccessful()){
                            AccountDetailBean bean=new Gson().fromJson(response.body(),AccountDetailBean.class);
                            if (bean.getCode()==200){
                                // Refresh branch: a new adapter is built around the new page's
                                // list instead of notifying the old one.
                                if (reFresh){
                                    list.clear();
                                    list=bean.getData();
                                    accountDetailAdapter=new AccountDetailAdapter(AccountDetailActivity.this,list);
                                    recyclerView.setAdapter(accountDetailAdapter);
                                }else {
                                    list.addAll(bean.getData());
                                    // A load-more response can arrive before any adapter exists,
                                    // in which case one is created here around the accumulated
                                    // list.
                                    if (accountDetailAdapter==null){
                                        accountDetailAdapter=new AccountDetailAdapter(AccountDetailActivity.this,list);
                                        recyclerView.setAdapter(accountDetailAdapter);
                                    }else {
                                        accountDetailAdapter.notifyDataSetChanged();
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
