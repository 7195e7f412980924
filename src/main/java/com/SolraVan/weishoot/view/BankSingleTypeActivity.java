/*
 * Shows a two-column grid of photo bank items for one type id from the launching intent, fetched
 * page by page from a remote list endpoint. init wires the refresh layout so that pull-to-refresh
 * restarts at page 1 and load-more asks for the next page, both through getDataFromTid. Two
 * dropdown popups change the sale filter and the sort order, and each choice restarts the list the
 * same way. The fields page, isReFresh and requestSeq are shared by every request path and decide
 * whether a reply replaces the list, extends it, or is ignored.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankItemAdapter;
import com.SolraVan.weishoot.bean.BankItemBean;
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

public class BankSingleTypeActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout linearLayoutLeft, linearLayoutRight;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True makes the response to the next request replace the list and the adapter. False makes it
     * append to the current list. Every refresh and filter change sets it true together with page = 1.
     */
    private boolean isReFresh = true;
    /**
     * One-based page sent with each request. Load-more raises it before the call, and a rejected
     * or failed load-more lowers it again, so after an error on page 3 the next load-more asks for
     * page 3 once more.
     */
    private int page = 1;
    /**
     * Counts refreshes and filter changes, so that a response to a request made before the latest
     * one is dropped.
     */
    private int requestSeq = 0;
    private BankItemAdapter bankItemAdapter;
    /**
     * Backs the adapter. On a refresh it is swapped for the list from the reply, and the adapter
     * built then holds that same list object, so later appends show after notifyDataSetChanged.
     */
    private List<BankItemBean.DataBean.DataListBean> listBeans = new ArrayList<>();
    private String title = "";
    /**
     * Parsed from the string extra "tid". A missing extra gives 0, and a non-numeric value makes
     * parseInt throw NumberFormatException.
     */
    private int tid;
    /**
     * sortType takes 0 to 4 from the entries in showPop2. saleType takes 0 (all), 1 (cash) or 2 (图贝) from showPop.
     */
    private int sortType = 0;
    private int saleType = 0;
    private TextView leftSelect, rightSelect;
    /**
     * Made visible when either popup opens and hidden by popListener when that popup closes.
     */
    private View pop;

    @Override
    protected View setBodyView() {

        return layoutInflater.inflate(R.layout.activity_bank_single_type, null);
    }

    @Override
    protected void init() {
        super.init();
        // title keeps its empty default unless the extra is present and non-empty.
        if (getIntent().getStringExtra("title") != null && !getIntent().getStringExtra("title").equals(""))
            title = getIntent().getStringExtra("title");
        String tidExtra = getIntent().getStringExtra("tid");
        tid = tidExtra == null ? 0 : Integer.parseInt(tidExtra);
        pop = findViewById(R.id.sing_type_pop);
        titlelayout.setTitle(title);
        linearLayoutLeft = findViewById(R.id.lin_sort_pic);
        linearLayoutRight = findViewById(R.id.lin_sort_choose);
        linearLayoutLeft.setOnClickListener(this);
        linearLayoutRight.setOnClickListener(this);
        leftSelect = findViewById(R.id.text_left_sort);
        rightSelect = findViewById(R.id.text_right_sort);
        smartRefreshLayout = findViewById(R.id.smart_single_type);
        recyclerView = findViewById(R.id.recycler_single_typ);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The first load runs with the initial state, isReFresh true and page 1, so its reply
        // builds the adapter.
        getDataFromTid();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isReFresh = true;
                page = 1;
                getDataFromTid();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isReFresh = false;
                page += 1;
                getDataFromTid();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Posts tid, the user code, the filter, the sort and the page, with a page size of 10, as
     * multipart form params, then applies the reply to the grid. Tagging with the activity groups
     * the request under it, which OkGo uses for cancelling by tag.
     */
    public void getDataFromTid() {
        APP.mApp.showDialog(this);
        // Both values are captured now because the callback runs later, when a newer refresh or
        // filter change may already have changed the fields.
        final boolean reFresh = isReFresh;
        // Only refresh-type calls start a new generation. A load-more shares the current one, so a
        // later refresh discards it too. Example: a refresh takes seq 1 and a sort change takes
        // seq 2; the reply tagged 1 then sees requestSeq 2 and is dropped.
        final int seq = isReFresh ? ++requestSeq : requestSeq;
        OkGo.<String>post("http://api-dev.photobank.example/api/getPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("pTid", tid)
                .params("uCode", APP.getUcode(this))
                .params("sortType", sortType)
                .params("saleType", saleType)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before the staleness check, so a dropped reply
                        // still closes it.
                        APP.mApp.dismissDialog();
                        if (seq != requestSeq)
                            return;
                        if (response.isSuccessful()) {
                            BankItemBean bankItemBean = new Gson().fromJson(response.body(), BankItemBean.class);
                            // A body code other than 200 counts as failure, and for a load-more
                            // the page is stepped back. A null data or list leaves the grid
                            // unchanged.
                            if (bankItemBean.getCode() == 200) {
                                if (bankItemBean.getData() == null)
                                    return;
                                if (bankItemBean.getData().getDataList() == null)
                                    return;
                            } else {
                                if (!reFresh)
                                    page -= 1;
                                return;
                            }

                            // A new adapter is also built when none exists yet, so a load-more
                            // reply that lands before any refresh reply still shows.
                            if (reFresh || bankItemAdapter == null) {
                                listBeans.clear();
                                listBeans = bankItemBean.getData().getDataList();
                                bankItemAdapter = new BankItemAdapter(BankSingleTypeActivity.this, listBeans, 1);
                                recyclerView.setAdapter(bankItemAdapter);
                            } else {
                                // Appends into the list the adapter holds, then redraws every
                                // item.
                                listBeans.addAll(bankItemBean.getData().getDataList());
                                bankItemAdapter.notifyDataSetChanged();
                            }

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Only a load-more from the latest generation rolls page back. A stale one
                        // is skipped because any refresh or filter change since then has already
                        // reset page to 1.
                        if (seq == requestSeq && !reFresh)
                            page -= 1;
                    }
                });
    }


    /**
     * Opens the sale filter dropdown below view and highlights the entry whose text equals
     * chooseName, the current text of leftSelect. The three entries, all, 图贝 only and cash only,
     * set saleType to 0, 2 and 1.
     */
    private void showPop(View view, String chooseName) {
        View viewPop = View.inflate(this, R.layout.bank_sort_pop, null);
        TextView sort1 = viewPop.findViewById(R.id.bank_sort1);
        TextView sort2 = viewPop.findViewById(R.id.bank_sort2);
        TextView sort3 = viewPop.findViewById(R.id.bank_sort3);
        sort1.setText("全部图片");
        sort2.setText("只看图贝售卖");
        sort3.setText("只看现金售卖");
        // Matching is by exact text, so if chooseName equals none of the three labels, no entry is
        // highlighted.
        if (chooseName.equals(sort1.getText().toString())) {
            sort1.setTextColor(Color.parseColor("#C9AA79"));
        } else if (chooseName.equals(sort2.getText().toString())) {
            sort2.setTextColor(Color.parseColor("#C9AA79"));
        } else if (chooseName.equals(sort3.getText().toString())) {
            sort3.setTextColor(Color.parseColor("#C9AA79"));
        }
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new popListener());
        // Focusable and outside-touchable with a background set, so a tap outside the popup closes
        // it, and that close also fires popListener.
        popupWindow.setFocusable(true);
        viewPop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bank_sort1:
                        leftSelect.setText(sort1.getText().toString());
                        // Every choice sets page 1 and isReFresh true, so getDataFromTid starts a
                        // new request generation and its reply replaces the list.
                        saleType = 0;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    case R.id.bank_sort2:
                        saleType = 2;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        leftSelect.setText(sort2.getText().toString());
                        break;
                    case R.id.bank_sort3:
                        saleType = 1;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        leftSelect.setText(sort3.getText().toString());
                        break;
                }
                // Closing here also hides pop through the dismiss listener.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        sort1.setOnClickListener(onClickListener);
        sort2.setOnClickListener(onClickListener);
        sort3.setOnClickListener(onClickListener);
        popupWindow.showAsDropDown(view);
    }


    /**
     * Reuses the sale filter layout for the sort dropdown. The second entry is hidden and the
     * fourth and fifth are shown, so the visible choices are default, sales first, high price
     * first and low price first, which set sortType to 0, 2, 3 and 4.
     */
    private void showPop2(View view, String chooseTop) {
        View viewPop = View.inflate(this, R.layout.bank_sort_pop, null);
        TextView sort1 = viewPop.findViewById(R.id.bank_sort1);
        TextView sort2 = viewPop.findViewById(R.id.bank_sort2);
        TextView sort3 = viewPop.findViewById(R.id.bank_sort3);
        TextView sort4 = viewPop.findViewById(R.id.bank_sort4);
        TextView sort5 = viewPop.findViewById(R.id.bank_sort5);
        sort4.setVisibility(View.VISIBLE);
        sort5.setVisibility(View.VISIBLE);
        sort2.setVisibility(View.GONE);
        sort1.setText("默认排序");
        sort3.setText("销量优先");
        sort4.setText("高价优先");
        sort5.setText("低价优先");
        // Highlights the entry whose text equals chooseTop, the current text of rightSelect; any
        // other text highlights nothing.
        if (chooseTop.equals(sort1.getText().toString())) {
            sort1.setTextColor(Color.parseColor("#C9AA79"));
        } else if (chooseTop.equals(sort3.getText().toString())) {
            sort3.setTextColor(Color.parseColor("#C9AA79"));
        } else if (chooseTop.equals(sort4.getText().toString())) {
            sort4.setTextColor(Color.parseColor("#C9AA79"));
        } else if (chooseTop.equals(sort5.getText().toString())) {
            sort5.setTextColor(Color.parseColor("#C9AA79"));
        }

        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new popListener());
        popupWindow.setFocusable(true);
        viewPop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case stores the new sortType, then resets to page 1 with isReFresh true
                // before fetching, so the old grid is replaced rather than extended.
                switch (v.getId()) {
                    case R.id.bank_sort1:
                        rightSelect.setText(sort1.getText().toString());
                        sortType = 0;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    case R.id.bank_sort2:
                        rightSelect.setText(sort2.getText().toString());
                        sortType = 1;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    case R.id.bank_sort3:
                        rightSelect.setText(sort3.getText().toString());
                        sortType = 2;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    case R.id.bank_sort4:
                        rightSelect.setText(sort4.getText().toString());
                        sortType = 3;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    case R.id.bank_sort5:
                        rightSelect.setText(sort5.getText().toString());
                        sortType = 4;
                        isReFresh = true;
                        page = 1;
                        getDataFromTid();
                        break;
                    default:
                        break;
                }
                // Every click closes the popup, and popListener then hides pop.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        sort1.setOnClickListener(onClickListener);
        sort2.setOnClickListener(onClickListener);
        sort3.setOnClickListener(onClickListener);
        sort4.setOnClickListener(onClickListener);
        sort5.setOnClickListener(onClickListener);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Routes taps on the two filter bars to their popups and passes each bar's current label, so
     * the active choice is highlighted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_sort_pic:
                showPop(linearLayoutLeft, leftSelect.getText().toString());

                break;
            case R.id.lin_sort_choose:
                showPop2(linearLayoutLeft, rightSelect.getText().toString());
                break;

        }
    }

    /**
     * Registered on both popups; it hides pop whenever either one closes, whether by a choice or
     * by a tap outside.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            pop.setVisibility(View.GONE);
        }
    }
}
