/*
 * Shows the gift ranking for one live record in two tabs, type 0 and type 1, fetched from
 * getLivePresentRank with the user's ucode header, recordId, page, a page size of 10 and the type.
 * Tapping a tab, pulling to refresh or opening the screen sets page to 1 and isFresh to true, so
 * the response replaces the list and builds a new GiftStatisticsAdapter. Load-more increments page
 * and clears isFresh, so the next page is appended. An empty refresh swaps the list for emptyText.
 * Failures roll page back and show a toast. The shared APP dialog is shown before each request and
 * dismissed in both callbacks.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GiftStatisticsAdapter;
import com.SolraVan.weishoot.bean.GiftStatisticsBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftStatisticsActivity extends BaseActivity implements View.OnClickListener {
    private TextView textViewTuBei, textViewMoney, emptyText;
    private List<GiftStatisticsBean.DataBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private GiftStatisticsAdapter adapter;
    private String recordId = "";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Current tab: 0 for text_tubei_gift, 1 for text_money_gift; sent with every request and
     * changed only in onClick.
     */
    public int type = 0;
    private int page = 1;             //页数
    /**
     * true means the next response replaces the list; false means it is appended.
     */
    private boolean isFresh = true;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_gift_statistics, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("礼物统计");
        textViewTuBei = findViewById(R.id.text_tubei_gift);
        textViewMoney = findViewById(R.id.text_money_gift);
        textViewTuBei.setOnClickListener(this);
        textViewMoney.setOnClickListener(this);
        emptyText = findViewById(R.id.text_gift_statistics_empty);
        smartRefreshLayout = findViewById(R.id.smart_gift_statistics);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                getGiftList(type);
                // Closes the pull indicator right away; the APP dialog covers the wait for the
                // response.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                page = page+1;
                isFresh = false;
                getGiftList(type);
                smartRefreshLayout.finishLoadMore();
            }
        });
        recyclerView = findViewById(R.id.recycler_gift_statistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // recordId keeps its empty default when the extra is missing or empty, and the empty value
        // is still sent as a parameter.
        if (getIntent().getStringExtra("recordId") != null && !getIntent().getStringExtra("recordId").equals("")){
            recordId = getIntent().getStringExtra("recordId");
        }
        // First load for tab 0, page 1, in replace mode because isFresh starts true.
        getGiftList(type);

    }

    /**
     * 获取直播间礼物列表
     */
    public void getGiftList(int type) {

        APP.mApp.showDialog(this);
        OkHttpUtils
                .post()
                .url("http://api-dev.example/api/getLivePresentRank")
                .addHeader("ucode", APP.getUcode(this))
                .addParams("recordId", recordId)
                .addParams("page", page+"")
                .addParams("pageSize", "10")
                .addParams("type", type + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        APP.mApp.dismissDialog();
                        // Undoes a failed load-more, so if page 4 fails page returns to 3 and the
                        // next load-more asks for page 4 again.
                        if (!isFresh && page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.showToast(GiftStatisticsActivity.this, "加载失败", false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        APP.mApp.dismissDialog();
                        // Parsed without a response-status check; bean.getCode() of 200 marks
                        // success and any other code shows bean.getMsg() as a toast.
                        GiftStatisticsBean bean = new Gson().fromJson(response, GiftStatisticsBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {

                                if (isFresh) {

                                    if (bean.getData() != null && bean.getData().size() > 0) {

                                        emptyText.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        list.clear();
                                        // The field now refers to the response's own list, which
                                        // the new adapter also holds, so later addAll calls change
                                        // the adapter's data.
                                        list = bean.getData();
                                        adapter = new GiftStatisticsAdapter(GiftStatisticsActivity.this, list, type);
                                        recyclerView.setAdapter(adapter);
                                    }else {

                                        emptyText.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {

                                    // Appends only if a previous refresh created an adapter and
                                    // the page has rows; an empty page leaves the list unchanged.
                                    if (bean.getData() != null && bean.getData().size() > 0 && adapter != null) {

                                        list.addAll(bean.getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }else {

                                // With no data field on a refresh, the list stays visible with
                                // whatever it last held rather than switching to the empty text.
                                if (isFresh){

                                    emptyText.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtils.showToast(GiftStatisticsActivity.this, bean.getMsg(), false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Each tab highlights itself with #C9AA79, sets the other to #FF999999, and reloads from
        // page 1 in replace mode so rows from the other type are discarded.
        switch (v.getId()) {
            case R.id.text_tubei_gift:
                type = 0;
                textViewTuBei.setTextColor(Color.parseColor("#C9AA79"));
                textViewMoney.setTextColor(Color.parseColor("#FF999999"));
                isFresh = true;
                page = 1;
                getGiftList(type);
                break;
            case R.id.text_money_gift:
                type = 1;
                textViewMoney.setTextColor(Color.parseColor("#C9AA79"));
                textViewTuBei.setTextColor(Color.parseColor("#FF999999"));
                isFresh = true;
                page = 1;
                getGiftList(type);
                break;
            default:
                break;
        }
    }
}
