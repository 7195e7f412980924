/*
 * Shows a two-column grid of hot-selling photo-bank items, either the user's own or other users',
 * chosen once in init from the "from" intent extra. Each mode wires pull-to-refresh and load-more
 * listeners that set the shared page and isReFresh fields and then call that mode's fetch method;
 * init also runs one fetch straight away. A fetch posts a multipart request with uCode, the
 * current page and a page size of 10, parses the reply with Gson, and on code 200 with a non-empty
 * list either rebuilds the list and adapter or appends to them.
 */
package com.SolraVan.weishoot.view;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankHotAdapter;
import com.SolraVan.weishoot.adapter.BankOtherAdapter;
import com.SolraVan.weishoot.bean.BankHotBean;
import com.SolraVan.weishoot.bean.BankOtherBean;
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

/**
 * 功能简介：银行
 */
public class BankHotActivity extends BaseActivity {
    /**
     * Looked up in init under the same id in both modes; the listeners call its finish methods.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number read when a fetch is called: refresh resets it to 1, and load more
     * raises it by one before the request.
     */
    private int page = 1;
    /**
     * Selects how the response to the next request is applied: true replaces the list and adapter,
     * false appends to the current ones.
     */
    private boolean isReFresh = true;
    /**
     * List shown in "my" mode; on a rebuild it is pointed at the freshly parsed list that is also
     * handed to the new adapter.
     */
    private List<BankHotBean.DataBean.PhotoListBean> list = new ArrayList<>();
    private List<BankOtherBean.DataBean> listOther = new ArrayList<>();//别人的银行数据
    private RecyclerView recyclerView;
    /**
     * Stays null until the first non-empty reply, and a null adapter forces the rebuild path even
     * during load more.
     */
    private BankHotAdapter bankItemAdapter;
    private BankOtherAdapter bankOtherAdapter;

    @Override
    protected View setBodyView() {
        // Supplies the content view whose children init looks up by id.
        return View.inflate(this, R.layout.activity_bank_item, null);
    }

    @Override
    protected void init() {
        // Runs the base setup first; titlelayout below is an inherited field.
        super.init();
        // Only the exact extra "other" selects other users' items; a missing extra or any other
        // value falls into "my" mode, and the null check keeps equals from being called on null.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("other")) {
            titlelayout.setTitle("别人的热卖");
            smartRefreshLayout = findViewById(R.id.smart_bank_item);
            recyclerView = findViewById(R.id.recycler_bank_item);
            // Two items per row.
            recyclerView.setLayoutManager(new GridLayoutManager(BankHotActivity.this, 2));
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Flag and page must change before the fetch, since the fetch reads both when
                    // it is called; e.g. from page 1, load more sends page 2 as an append.
                    isReFresh = false;
                    page += 1;
                    getOther();
                    // The load-more indicator is stopped as soon as the request is queued, not
                    // when the reply arrives.
                    smartRefreshLayout.finishLoadMore();
                }
            });
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Back to page 1 with the rebuild flag, so the reply replaces whatever was
                    // shown.
                    page = 1;
                    isReFresh = true;
                    getOther();
                    smartRefreshLayout.finishRefresh();
                }
            });
            // First load uses page 1 and isReFresh true, so its reply builds the adapter.
            getOther();
        } else {
            titlelayout.setTitle("我的热卖");
            smartRefreshLayout = findViewById(R.id.smart_bank_item);
            recyclerView = findViewById(R.id.recycler_bank_item);
            recyclerView.setLayoutManager(new GridLayoutManager(BankHotActivity.this, 2));
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    isReFresh = false;
                    page += 1;
                    getMyHot();
                    smartRefreshLayout.finishLoadMore();
                }
            });
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    page = 1;
                    isReFresh = true;
                    getMyHot();
                    smartRefreshLayout.finishRefresh();
                }
            });
            // Same first load for "my" mode, through getMyHot.
            getMyHot();
        }
    }

    /**
     * 获取我的热卖
     */
    private void getMyHot() {
        // Captures the flag at call time so that a listener changing isReFresh before this reply
        // lands does not change how the reply is applied.
        final boolean refresh = isReFresh;
        // sortType and saleType are always sent as 0 here; the request is tagged with this
        // activity.
        OkGo.<String>post("https://api.example/api/getMyPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("sortType", 0)
                .params("saleType", 0)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            Log.e("MyBankData", response.body());
                            BankHotBean bankHotBean = new Gson().fromJson(response.body(), BankHotBean.class);
                            // Code 200 is the only accepted result; any other code, or a null or
                            // empty photo list, leaves the grid as it was.
                            if (bankHotBean.getCode() == 200) {
                                if (bankHotBean.getData() != null && bankHotBean.getData().getPhotoList() != null && bankHotBean.getData().getPhotoList().size() > 0) {
                                    if (refresh || bankItemAdapter == null) {
                                        list.clear();
                                        // From here list refers to the parsed list, which is the
                                        // one passed to the new adapter.
                                        list = bankHotBean.getData().getPhotoList();
                                        bankItemAdapter = new BankHotAdapter(BankHotActivity.this, list, 1);
                                        recyclerView.setAdapter(bankItemAdapter);
                                    } else {
                                        // Appends the new page and redraws the whole data set.
                                        list.addAll(bankHotBean.getData().getPhotoList());
                                        bankItemAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取别人的热卖
     */
    private void getOther() {
        // Same call-time capture as in getMyHot.
        final boolean refresh = isReFresh;
        OkGo.<String>post("https://api.example/api/getOtherPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Logs the body before the success check, so failed replies are logged as
                        // well.
                        Log.e("OtherBankData", response.body());
                        if (response.isSuccessful()) {
                            BankOtherBean bankOtherBean = new Gson().fromJson(response.body(), BankOtherBean.class);
                            if (bankOtherBean.getCode() == 200) {
                                if (bankOtherBean.getData() != null && bankOtherBean.getData().size() > 0) {
                                    if (refresh || bankOtherAdapter == null) {
                                        listOther.clear();
                                        listOther = bankOtherBean.getData();
                                        // Passes the same list object just assigned to listOther.
                                        bankOtherAdapter = new BankOtherAdapter(BankHotActivity.this, bankOtherBean.getData());
                                        recyclerView.setAdapter(bankOtherAdapter);
                                    } else {
                                        // Appends the page to listOther, then redraws the whole
                                        // data set.
                                        listOther.addAll(bankOtherBean.getData());
                                        bankOtherAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
