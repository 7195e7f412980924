/*
 * Shows the income detail for one live session, identified by the recordId extra, split between
 * cash gifts and tubei gifts. getData posts the session id, gift type and page to the
 * income-details endpoint, fills the three total fields from each successful reply, and fills or
 * extends the record list. The page and isFresh fields decide whether a reply replaces the list
 * and adapter or is appended to them: refresh and type changes reset to page 1 with isFresh true,
 * while load-more increments the page with isFresh false. A bottom dialog switches the gift type
 * and reloads from the first page.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.InComeDetailAdapter;
import com.SolraVan.weishoot.bean.InComeDetailBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InComeDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageViewBack;
    private TextView textViewTitle;
    private TextView textViewAllMoney;
    private TextView textViewLeft;
    private TextView textViewRight;
    private TextView textViewRightDesc;
    private TextView textViewLeftDesc;
    private TextView textViewChoose;
    private TextView textViewCash;
    private TextView textViewEmpty;
    private LinearLayout linearLayoutDate;
    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefreshLayout;

    private InComeDetailAdapter inComeAdapter;

    /**
     * Session id taken from the launching intent and sent on every request.
     */
    String recordId = "";

    /**
     * One-based page number sent to the server; refresh and type changes reset it to 1.
     */
    private int page = 1;
    /**
     * True when the next reply should replace the list, false when it should be appended.
     */
    private boolean isFresh = true;

    private TextView textViewTitleRight;

    /**
     * Backing list shared with the adapter; on a fresh load it is replaced by the server's list,
     * which the new adapter then holds.
     */
    private List<InComeDetailBean.DataBean.RecordDetailsBean> list = new ArrayList<>();

    /**
     * Gift type sent to the server: 1 for cash gifts, 0 for tubei gifts, per the chooser's labels.
     */
    private int type = 1;
    private TextView moneyDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_income);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
    }

    private void initView() {
        // Read before the first getData call at the end of this method, which sends it.
        recordId = getIntent().getStringExtra("recordId");

        textViewTitle = findViewById(R.id.text_vote_income_title);
        textViewTitleRight = findViewById(R.id.text_vote_income_title_right);
        textViewTitle.setText("详情记录");
        textViewTitleRight.setVisibility(View.GONE);
        textViewLeftDesc = findViewById(R.id.text_vote_income_money_left_desc);
        textViewRightDesc = findViewById(R.id.text_vote_income_money_right_desc);
        textViewChoose = (TextView) findViewById(R.id.text_income_date);
        moneyDesc = findViewById(R.id.text_income_money_desc);
        // The service-fee note reads a static value set by LiveInComeActivity; null or empty hides
        // it, otherwise e.g. "30" is shown as 30% deducted.
        if (LiveInComeActivity.ratio == null || LiveInComeActivity.ratio.equals("")) {
            moneyDesc.setVisibility(View.GONE);
        } else {
            moneyDesc.setText("扣除" + LiveInComeActivity.ratio + "%平台服务费及个人所得税实际收入");
        }
        textViewChoose.setText("现金礼物");
        textViewLeftDesc.setText("现金收入");
        textViewRightDesc.setText("图贝收入");
        ((TextView) findViewById(R.id.record)).setText("本场直播记录");
        imageViewBack = (ImageView) findViewById(R.id.image_vote_income_back);
        textViewAllMoney = (TextView) findViewById(R.id.text_vote_income_trans_money);
        textViewLeft = (TextView) findViewById(R.id.text_vote_income_money_left);
        textViewRight = (TextView) findViewById(R.id.text_vote_income_money_right);
        textViewCash = (TextView) findViewById(R.id.text_vote_income_cash);
        linearLayoutDate = (LinearLayout) findViewById(R.id.lin_date_choose);
        recyclerView = findViewById(R.id.recycler_income);
        textViewCash.setVisibility(View.GONE);
        textViewEmpty = findViewById(R.id.income_empty);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_income);
        // Load-more asks for the following page and marks the reply to be appended.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFresh = false;
                getData();
                // The request is asynchronous, so the indicator stops right after it is sent
                // rather than when rows arrive.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and marks the reply to replace the list.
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
        getData();
    }

    /**
     * Shows the app's loading dialog, posts the current type, page and recordId with a page size
     * of 10, and applies the reply according to isFresh.
     */
    private void getData() {
        Log.e("Ucode", APP.getUcode(this));
        APP.mApp.showDialog(InComeDetailActivity.this);
        OkGo.<String>post("https://api-dev.photoapp.example/api/getLiveIncomeDetails").tag(this).params("uCode", APP.getUcode(InComeDetailActivity.this)).params("type", type).params("page", page).params("recordId", recordId).params("pageSize", 10).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    InComeDetailBean inComeBean = new Gson().fromJson(response.body(), InComeDetailBean.class);
                    // Only a body code of 200 updates the screen; other codes leave it as it was.
                    if (inComeBean.getCode() == 200) {
                        if (inComeBean.getData() != null) {
                            // Totals are overwritten on every successful page, including load-more
                            // pages.
                            textViewAllMoney.setText(inComeBean.getData().getTotalIncome());
                            textViewLeft.setText(inComeBean.getData().getCashIncome());
                            textViewRight.setText(inComeBean.getData().getTuBeiIncome());
                            if (null != inComeBean.getData().getRecordDetails()) {
                                // On a fresh load an empty page swaps the list for the empty view
                                // and hides the refresh layout; a non-empty page shows the list
                                // again, so a later type switch can bring it back.
                                if (isFresh) {
                                    if (inComeBean.getData().getRecordDetails().size() > 0) {
                                        list.clear();
                                        // clear empties the old list, which the previous adapter
                                        // still holds, before the field is pointed at the server's
                                        // new list.
                                        list = inComeBean.getData().getRecordDetails();
                                        inComeAdapter = new InComeDetailAdapter(InComeDetailActivity.this, list, type);
                                        recyclerView.setAdapter(inComeAdapter);
                                        textViewEmpty.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (inComeBean.getData() != null) {
                                        if (inComeBean.getData().getRecordDetails().size() > 0) {
                                            // Appending needs an existing adapter; it adds into
                                            // the same list instance the adapter wraps, so
                                            // notifying shows the new rows.
                                            if (inComeAdapter != null) {
                                                list.addAll(inComeBean.getData().getRecordDetails());
                                                inComeAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the date chooser and the back image are handled here.
        switch (v.getId()) {
            case R.id.lin_date_choose:
                showChoose();
                break;
            case R.id.image_vote_income_back:
                finish();
                break;
        }
    }

    /**
     * Builds a bottom sheet with three options: tubei gifts, cash gifts and cancel.
     */
    private void showChoose() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        //将布局设置给Dialog
        dialog.setContentView(R.layout.dialog_camp);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and bottom gravity, with the decor padding removed, make the dialog span the
        // screen edge to edge at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        TextView textViewTuBei = (TextView) dialogWindow.findViewById(R.id.dialog_camp_share);
        TextView textViewZheng = (TextView) dialogWindow.findViewById(R.id.dialog_camp_zheng);
        TextView textViewCancel = (TextView) dialogWindow.findViewById(R.id.dialog_camp_cancel);
        textViewTuBei.setText("图贝礼物");
        textViewZheng.setText("现金礼物");
        textViewZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing a type resets to page 1 with isFresh true, so the reply replaces the
                // list instead of appending to the other type's rows.
                type = 1;
                isFresh = true;
                page = 1;
                textViewChoose.setText("现金礼物");
                getData();
            }
        });
        textViewTuBei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                textViewChoose.setText("图贝礼物");
                // Type 0 requests tubei gifts; the option reuses the layout's share text view.
                type = 0;
                isFresh = true;
                page = 1;
                getData();
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
