/*
 * Shows the statistics of one live session, identified by the `recordId` passed in the Intent.
 * `init` reads the id, binds the labels and sends one POST request for the session details. The
 * response fills the title, start and end dates, duration, viewer counts and gift totals, each
 * group only when its part of the response is present. Tapping the gift row opens
 * `GiftStatisticsActivity` with the same `recordId`.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveDetailsBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LiveStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearLayoutGift;

    private TextView textViewLiveName;
    private TextView textViewStartDate;
    private TextView textViewEndDate;
    private TextView textViewTimeLength;
    private TextView textViewPeople;
    private TextView textViewMaxPeople;
    private TextView textViewTuBei;
    private TextView textViewMoney;

    private String recordId = "";

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_live_statistics, null);
        return view;
    }

    /**
     * Convenience launcher: puts `recordId` under the extra key that `init` reads back.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, LiveStatisticsActivity.class);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播统计");
        // `getStringExtra` returns null when the Intent carries no `recordId`, and that null
        // replaces the empty default.
        recordId = getIntent().getStringExtra("recordId");
        linearLayoutGift = findViewById(R.id.lin_gift_statistics);
        textViewLiveName = findViewById(R.id.text_gift_live_name);
        textViewStartDate = findViewById(R.id.text_gift_start_date);
        textViewEndDate = findViewById(R.id.text_gift_end_date);
        textViewTimeLength = findViewById(R.id.text_gift_time_length);
        textViewPeople = findViewById(R.id.text_gift_people);
        textViewMaxPeople = findViewById(R.id.text_gift_max_people);
        textViewTuBei = findViewById(R.id.text_gift_tubei);
        textViewMoney = findViewById(R.id.text_gift_money);

        // The gift row is the only view registered with this click listener, which is why
        // `onClick` has a single case.
        linearLayoutGift.setOnClickListener(this);
        getLiveDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_gift_statistics:
                // Passes the same `recordId` on, so the gift statistics cover the same session.
                Intent intent = new Intent(this, GiftStatisticsActivity.class);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts `recordId` with the user code as the `ucode` header. A failed request only shows a
     * toast and leaves every label unset.
     */
    private void getLiveDetail() {
        OkHttpUtils.post()
                .url("http://api-dev7.photo-app.example/api/getLivedDetails")
                .addHeader("ucode", APP.getUcode(this))
                .addParams("recordId", recordId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LiveStatisticsActivity.this, "获取直播详情失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Each block below is guarded by its own null check, so a missing part of
                        // the response leaves those labels at their layout text instead of
                        // throwing.
                        LiveDetailsBean liveDetailsBean = new Gson().fromJson(response, LiveDetailsBean.class);
                        if (liveDetailsBean.getData() != null) {
                                if (liveDetailsBean.getData().getRecordDetail()!=null){
                                    textViewLiveName.setText(liveDetailsBean.getData().getRecordDetail().getLiveTitle());
                                    textViewStartDate.setText(liveDetailsBean.getData().getRecordDetail().getStartDate());
                                    textViewEndDate.setText(liveDetailsBean.getData().getRecordDetail().getEndDate());
                                    textViewTimeLength.setText(liveDetailsBean.getData().getRecordDetail().getLiveTime());
                                }

                                if (liveDetailsBean.getData().getPresentCount()!=null){
                                    if (liveDetailsBean.getData().getPresentCount().getCash()!=null){
                                        // The cash and currency totals are shown as their
                                        // `getCount()` value followed by the unit suffix written
                                        // in the code.
                                        textViewMoney.setText(liveDetailsBean.getData().getPresentCount().getCash().getCount()+"元");
                                    }
                                    if (liveDetailsBean.getData().getPresentCount().getCurrency()!=null){
                                        textViewTuBei.setText(liveDetailsBean.getData().getPresentCount().getCurrency().getCount()+"图贝");
                                    }

                                }


                                if (liveDetailsBean.getData().getDateCount()!=null){
                                    // Fills the current online count and the peak count, each with
                                    // the same person-count suffix.
                                    textViewPeople.setText(liveDetailsBean.getData().getDateCount().getOnline()+"人");
                                    textViewMaxPeople.setText(liveDetailsBean.getData().getDateCount().getMaxOnline()+"人");
                                }
                        }

                    }
                });
    }

    public void toThisActivity() {

    }
}
