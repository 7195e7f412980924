/*
 * Shows the user's live-stream income screen: the cash-out, total and monthly amounts plus a paged
 * list of income records for a chosen period. Every load goes through getData, which posts the
 * shown period, the page number and a page size of 10. It then fills the three amounts and either
 * replaces or extends the list, depending on isFresh. Pull-to-refresh, the date picker, onResume
 * with the static FRESH flag and the first load in initView each set page to 1 and isFresh to true
 * before calling it, while load-more advances page and clears isFresh. The period is read back
 * from the date label's text, so that label is also request state.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.InComeAdapter;
import com.SolraVan.weishoot.bean.IncomeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.DateTimeDialogOnlyYMD;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveInComeActivity extends BaseActivity implements View.OnClickListener, DateTimeDialogOnlyYMD.MyOnDateSetListener {
    private ImageView imageViewBack;
    private TextView textViewTransMoney;
    private TextView textViewAllMoney;
    private TextView textViewMonthMoney;
    private TextView textViewCash;
    private RecyclerView recyclerView;
    private TextView textViewEmpty;
    private TextView textViewDate;
    private TextView textViewTitleRight;
    private LinearLayout linearLayoutDate;
    /**
     * 1-based page index sent with each request; load-more increments it and every full reload
     * resets it to 1.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list or show the empty view, false when it
     * should be appended to the current adapter.
     */
    private boolean isFresh = true;
    /**
     * Set from the response's ration value on each successful load; being static, it outlives this
     * activity instance.
     */
    public static String ratio;
    /**
     * Checked in onResume, where a true value causes one reload from page 1 and is then cleared.
     */
    public static boolean FRESH=false;//收益界面刷新
    private SmartRefreshLayout smartRefreshLayout;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private InComeAdapter inComeAdapter;
    /**
     * Backing list for the adapter. A full load replaces this reference with the response's list
     * and builds a new adapter on it, while load-more appends to it in place.
     */
    private List<IncomeBean.DataBean.RecordListBean> list = new ArrayList<>();
    /**
     * Produces year-month text with a hyphen separator, which the code later splits or rewrites
     * into the label format.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_income);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
    }

    private void initView() {
        imageViewBack = findViewById(R.id.image_vote_income_back);
        textViewTransMoney = findViewById(R.id.text_vote_income_trans_money);
        textViewAllMoney = findViewById(R.id.text_vote_income_money_left);
        textViewMonthMoney = findViewById(R.id.text_vote_income_money_right);
        textViewCash = findViewById(R.id.text_vote_income_cash);
        linearLayoutDate = findViewById(R.id.lin_date_choose);
        textViewTitleRight = findViewById(R.id.text_vote_income_title_right);
        recyclerView = findViewById(R.id.recycler_income);
        textViewEmpty = findViewById(R.id.income_empty);
        textViewDate = findViewById(R.id.text_income_date);
        smartRefreshLayout = findViewById(R.id.smart_income);
        Date date = new Date();
        String dateTime = mFormatter.format(date);
        // The label becomes the year, the year character, the two-digit month and the month
        // character. getData strips both characters to get a six-digit yyyyMM number, so the label
        // may hold nothing else besides digits.
        textViewDate.setText(dateTime.replace("-", "年") + "月");
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFresh = false;
                getData();
                // Closes the load-more indicator right after the request is sent, not when the
                // response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFresh = true;
                getData();
                smartRefreshLayout.finishRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageViewBack.setOnClickListener(this);
        textViewCash.setOnClickListener(this);
        linearLayoutDate.setOnClickListener(this);
        textViewTitleRight.setOnClickListener(this);
        getData();
    }

    private void getData() {
        // The progress dialog shown here is dismissed in both onSuccess and onError.
        APP.mApp.showDialog(this);
        // The date parameter is parsed from the label by removing the year and month characters; a
        // year-only label yields just the four-digit year.
        OkGo.<String>post("http://api-dev.photo-service.example/api/getLiveIncomeRecordList")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("date", Integer.parseInt((textViewDate.getText().toString()).replace("年", "").replace("月", "")))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A non-successful HTTP response falls through without any change to the
                        // screen.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            IncomeBean bean = gson.fromJson(response.body(), IncomeBean.class);
                            // The summary amounts are refreshed on every successful page,
                            // including load-more pages.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                textViewTransMoney.setText(bean.getData().getCashOut());
                                textViewAllMoney.setText(bean.getData().getTotalIncome());
                                textViewMonthMoney.setText(bean.getData().getMonthIncome());
                                ratio = bean.getData().getRation();
                                // A full reload with no records hides the whole refresh layout and
                                // shows the empty text instead.
                                if (isFresh) {
                                    if (bean.getData().getRecordList() != null && bean.getData().getRecordList().size() > 0) {
                                        textViewEmpty.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        list.clear();
                                        // The adapter is rebuilt on the new list, so later appends
                                        // go to the same list this adapter holds.
                                        list = bean.getData().getRecordList();
                                        inComeAdapter = new InComeAdapter(LiveInComeActivity.this, list);
                                        recyclerView.setAdapter(inComeAdapter);
                                    } else {
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (bean.getData().getRecordList() != null && bean.getData().getRecordList().size() > 0) {
                                        // Appends only when an earlier full load has created the
                                        // adapter; otherwise the page is dropped.
                                        if (inComeAdapter != null) {
                                            list.addAll(bean.getData().getRecordList());
                                            inComeAdapter.notifyDataSetChanged();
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

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag lets a reload be requested from outside this instance; it is reset after
        // a single reload.
        if (FRESH){
            page = 1;
            isFresh = true;
            getData();
            FRESH=false;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_vote_income_back:
                finish();
                break;
            case R.id.text_vote_income_cash:

                Intent intent = new Intent(this, CardTransferActivity.class);
                // Passes the displayed cash-out amount text as the canTrans extra.
                intent.putExtra("canTrans", textViewTransMoney.getText().toString());
                startActivity(intent);

                break;
            case R.id.text_vote_income_title_right:  //转账记录
                startActivity(new Intent(this, TransRecordActivity.class));
                break;
            case R.id.lin_date_choose://时间选择
                // This activity is passed as the listener, so the chosen date comes back through
                // onDateSet.
                dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(this, this, false, true, true);
                dateTimeDialogOnlyYM.hideOrShow();
                break;

        }
    }


    @Override
    public void onDateSet(Date date, int flag) {
        String dateTime = mFormatter.format(date);
        String[] dateParts = dateTime.split("-");
        // flag selects the label format: 1 keeps only the year, and 2 builds the same year-month
        // label as initView.
        if (flag == 1) {
            textViewDate.setText(dateParts[0]);
        } else if (flag == 2) {
            textViewDate.setText(dateParts[0] + "年" + dateParts[1] + "月");
        } else if (flag == 3) {
            textViewDate.setText(dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2]);
        }
        // A newly chosen period always restarts from page 1 and replaces the list.
        isFresh = true;
        page = 1;
        getData();
    }
}
