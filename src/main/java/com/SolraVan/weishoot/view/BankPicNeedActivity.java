/*
 * Shows a paged list of photo-demand posts from the server and lets the user re-sort it, pull to
 * refresh it and load more pages. getData posts the current sortType and page, then uses isRefresh
 * to decide whether the returned rows replace the list or are appended to it. Every trigger sets
 * page and isRefresh before it calls getData: pull-to-refresh, load-more, the sort popup,
 * onRestart and a true boolean event. A separate request, getNewPoint, fills the banner text and
 * the URL that the rule row opens.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankNeedAdapter;
import com.SolraVan.weishoot.bean.BankNeedBean;
import com.SolraVan.weishoot.bean.BankNewPointBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankPicNeedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back, imageViewCreate;
    private LinearLayout linearLayoutRule, linearLayoutSort;
    private TextView textViewSort, textViewBankInfo;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private BankNeedAdapter bankNeedAdapter;
    /**
     * Rows shown by the adapter; a refresh replaces this list with the server's list, and
     * load-more appends to it.
     */
    private List<BankNeedBean.DataBean> list = new ArrayList<>();
    /**
     * Read when a getData response arrives. True means the new page replaces the current rows;
     * false means it is appended.
     */
    private boolean isRefresh = true;
    private View pop;
    /**
     * page is one-based and is sent with a fixed pageSize of 10. sortType is 0, 1 or 2, matching
     * the three popup options in order.
     */
    private int page = 1, sortType = 0;
    /**
     * Stays null until getNewPoint succeeds with at least one entry; the rule row does nothing
     * until then.
     */
    private String pointUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_need);
        // Registers onEvent for boolean events. onDestroy unregisters it so the finished activity
        // stops getting them.
        EventBus.getDefault().register(this);
        initView();
        // The list request and the banner request are sent independently, so either response can
        // arrive first.
        getData();
        getNewPoint();
    }

    private void getNewPoint() {
        // The request uses type 7. Only the first entry of the returned data is used.
        OkGo.<String>post("http://api.photobank.example/api/getPhotoBankInformation")
                .tag(this)
                .isMultipart(true)
                .params("type", 7)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            BankNewPointBean bankNewPointBean = new Gson().fromJson(response.body(), BankNewPointBean.class);
                            // A failed code, null data or an empty list leaves the banner text and
                            // pointUrl unchanged.
                            if (bankNewPointBean.getCode() == 200 && bankNewPointBean.getData() != null && !bankNewPointBean.getData().isEmpty()) {
                                textViewBankInfo.setText(bankNewPointBean.getData().get(0).getTitle());
                                pointUrl = bankNewPointBean.getData().get(0).getRedirect_url();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(boolean isrunar) {
        if (isrunar) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        isRefresh = true;
        page = 1;
        getData();
    }

    private void initView() {
        back = findViewById(R.id.bank_need_back);
        imageViewCreate = findViewById(R.id.bank_need_create);
        linearLayoutRule = findViewById(R.id.lin_need_rule);
        linearLayoutSort = findViewById(R.id.lin_bank_need_sort);
        textViewSort = findViewById(R.id.text_need_sort);
        recyclerView = findViewById(R.id.recycler_bank_need);
        textViewBankInfo = findViewById(R.id.text_bank_info);
        pop = findViewById(R.id.bank_need_view);
        back.setOnClickListener(this);
        linearLayoutRule.setOnClickListener(this);
        linearLayoutSort.setOnClickListener(this);
        imageViewCreate.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.smart_bank_need);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh also puts sortType back to 0 and starts again at page 1.
                sortType = 0;
                isRefresh = true;
                page = 1;
                getData();
                // The indicator is closed right after the request is sent, not when the response
                // arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page and appends it. For example, after the first
                // load page 1 becomes 2, which asks for rows 11 to 20 at pageSize 10.
                isRefresh = false;
                page++;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void getData() {
        // A dialog is shown for each request and closed in both onSuccess and onError.
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photobank.example/api/getPhotoDemandList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("sortType", sortType)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if ( response.isSuccessful() ){
                            BankNeedBean bankNeedBean = new Gson().fromJson( response.body(), BankNeedBean.class );
                            if ( bankNeedBean.getCode() ==200 ){
                                if ( bankNeedBean.getData() != null ){

                                // Rows are replaced when isRefresh is set or no adapter exists
                                // yet. A new adapter and layout manager are then attached, so the
                                // first successful load works even with isRefresh false.
                                if ( isRefresh || bankNeedAdapter == null ){
                                    list.clear();
                                    list = bankNeedBean.getData();
                                    bankNeedAdapter = new BankNeedAdapter(BankPicNeedActivity.this, list);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(BankPicNeedActivity.this));
                                    recyclerView.setAdapter(bankNeedAdapter);
                                } else {
                                    // Load-more keeps the same list and adapter, appends the new
                                    // rows and redraws.
                                    list.addAll(bankNeedBean.getData());
                                    bankNeedAdapter.notifyDataSetChanged();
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

    /**
     * str is the label currently shown in textViewSort; the popup highlights the option whose text
     * equals it.
     */
    private void showPop(View view, String str) {
        View viewPop = View.inflate(this, R.layout.bank_sort_pop, null);
        TextView textView1 = viewPop.findViewById(R.id.bank_sort1);
        TextView textView2 = viewPop.findViewById(R.id.bank_sort2);
        TextView textView3 = viewPop.findViewById(R.id.bank_sort3);
        textView1.setText("最新发布");
        textView2.setText("最新回复");
        textView3.setText("最新投稿");
        // If str matches none of the three labels, no option is highlighted.
        if ( str.equals( textView1.getText().toString() )){
            textView1.setTextColor(Color.parseColor("#C9AA79") );
        } else if ( str.equals( textView2.getText().toString() )){
            textView2.setTextColor(Color.parseColor("#C9AA79") );
        } else if ( str.equals( textView3.getText().toString() )){
            textView3.setTextColor(Color.parseColor("#C9AA79") );
        }
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // bank_need_view stays visible while the popup is open; popListener hides it again on
        // dismiss.
        pop.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new popListener());
        // A focusable popup, with outside touches enabled and a non-null background, closes on a
        // tap outside it.
        popupWindow.setFocusable(true);
        viewPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets sortType (0, 1 or 2), goes back to page 1 with replace mode,
                // reloads and copies its text into textViewSort.
                switch (v.getId()) {
                    case R.id.bank_sort1:
                        textViewSort.setText(textView1.getText().toString());
                        sortType = 0;
                        isRefresh = true;
                        page = 1;
                        getData();
                        break;
                    case R.id.bank_sort2:
                        sortType = 1;
                        isRefresh = true;
                        page = 1;
                        getData();
                        textViewSort.setText(textView2.getText().toString());
                        break;
                    case R.id.bank_sort3:
                        sortType = 2;
                        isRefresh = true;
                        page = 1;
                        getData();
                        textViewSort.setText(textView3.getText().toString());
                        break;
                }
                // The popup closes after any option is chosen.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        textView1.setOnClickListener(onClickListener);
        textView2.setOnClickListener(onClickListener);
        textView3.setOnClickListener(onClickListener);
        // The popup is anchored below the sort row passed in as view.
        popupWindow.showAsDropDown(view);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_need_back:
                finish();
                break;
            case R.id.lin_need_rule:
                // The rule row opens pointUrl in WebViewActivity only when it is non-null and
                // non-empty.
                if ( pointUrl != null && !pointUrl.equals("") ) {
                    WebViewActivity.toThisActivity(BankPicNeedActivity.this, pointUrl);
                }
                break;
            case R.id.lin_bank_need_sort:
                showPop(linearLayoutSort, textViewSort.getText().toString());
                break;
            case R.id.bank_need_create:
                startActivity(BankPicNeedActivity.this, BankCreateNeedActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Dismiss listener for the sort popup. It hides bank_need_view, which showPop made visible.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        /**
         * Called when this popup window is dismissed.
         *
         * @see PopupWindow#setOnDismissListener(PopupWindow.OnDismissListener)
         */
        @Override
        public void onDismiss() {
            pop.setVisibility(View.GONE);
        }
    }
}
