/*
 * Shows a list of transfer records for one chosen month, fetched from a list endpoint. The month
 * label text is also the query state: init writes the current month into it, and each getData call
 * turns that label back into the "Month" parameter. A pull-to-refresh or a pick from the date
 * dialog calls getData again. Each successful response either shows a fresh adapter over the
 * returned items or shows an empty-state text instead of the list.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.TransRecordAdapter;
import com.SolraVan.weishoot.bean.TransRecordBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.DateTimeDialogOnlyYMD;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransRecordActivity extends BaseActivity implements View.OnClickListener, DateTimeDialogOnlyYMD.MyOnDateSetListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView textView;
    private TextView textViewDate;
    private LinearLayout linearLayout;
    /**
     * Supplies both the initial label and the date-dialog result in "yyyy-MM" form, so splitting
     * its output on "-" gives the year part and the month part.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_trans_record, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("提现记录");
        smartRefreshLayout = findViewById(R.id.smart_trans);
        recyclerView = findViewById(R.id.recycler_trans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textView = findViewById(R.id.record_empty);
        textViewDate = findViewById(R.id.text_record_date);
        linearLayout = findViewById(R.id.lin_date_choose);

        Date d = new Date();
        String currentMonth = mFormatter.format(d);

        // Replaces the dash with 年 and appends 月, which is the exact form getData reverses to
        // rebuild the "yyyy-MM" month parameter.
        textViewDate.setText(currentMonth.replace("-", "年") + "月");

        linearLayout.setOnClickListener(this);

        // Every fetch returns the whole month, so there is no paging and load-more stays off.
        smartRefreshLayout.setEnableLoadMore(false);
        getData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // This runs right after the request is started, so the refresh indicator closes
                // before the response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });


    }

    private void getData() {
        // Tags the request with this activity so it can be cancelled by tag. The Month value comes
        // from the label: 年 becomes "-" and 月 is dropped, so a year-and-month label becomes
        // "yyyy-MM", while a year-only label from type 1 sends just the year.
        OkGo.<String>post("http://api-dev.example/api/getUserLiveTransferList")
                .tag(this)
                .params("UCode", APP.getUcode(this))
                .params("Month", textViewDate.getText().toString().replace("年", "-").replace("月", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On a failed HTTP response, or when the body's code is not 200, the views
                        // keep whatever they showed before.
                        if (response.isSuccessful()) {
                            TransRecordBean transRecordBean = new Gson().fromJson(response.body(), TransRecordBean.class);
                            if (transRecordBean.getCode() == 200) {
                                // If data is null or empty, the empty text is shown and the
                                // refresh layout is hidden. Otherwise the list is shown.
                                if (null != transRecordBean.getData() && transRecordBean.getData().size() > 0) {
                                    textView.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    // Builds a new adapter on each response instead of updating
                                    // the old one in place.
                                    TransRecordAdapter transRecordAdapter = new TransRecordAdapter(TransRecordActivity.this, transRecordBean.getData());
                                    recyclerView.setAdapter(transRecordAdapter);
                                } else {
                                    textView.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void onDateSet(Date date, int type) {
        String dateText = mFormatter.format(date);
        String[] dateParts = dateText.split("-");
        if (type == 1) {
            //设置年
            textViewDate.setText(dateParts[0]);

        } else if (type == 2) {
            textViewDate.setText(dateParts[0] + "年" + dateParts[1] + "月");

        } else if (type == 3) {
            textViewDate.setText(dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2]);

        }
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_date_choose:
                // Builds a new dialog on each tap, with this activity as both the context and the
                // date listener.
                dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(this, this, false, true, true);
                dateTimeDialogOnlyYM.hideOrShow();
                break;
        }
    }
}
