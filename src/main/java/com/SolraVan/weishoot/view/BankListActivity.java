/*
 * Shows one photo-bank category in a two-column staggered grid with pull-to-refresh and paged
 * loading. onCreate sets the layout and status bar, then initView reads the stored Ucode and the
 * "name" and "ptid" extras, wires the refresh listeners and installs an empty adapter. Each
 * listener updates page and isRefresh and calls getTopiclist, which posts a form with OkHttp;
 * replies arrive on a background thread and are handed to the adapter through the main-thread
 * handler, with isRefresh telling it whether to replace or append. A failed load-more request
 * steps page back.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FragBankAdapter;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BankListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    /**
     * ucode comes from shared preferences and ptid from the intent; both go into every request.
     */
    private String ucode, ptid;
    /**
     * Joined onto path to build the request URL.
     */
    private String pathPicBankList = "/api/getPicBankList";
    private String path = "https://api.example";
    /**
     * Bound to the looper of the thread that constructs the activity and used to move callback
     * work back onto it.
     */
    private Handler handler = new Handler();
    private boolean isRefresh = true;
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private FragBankAdapter adapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly; setBodyView, init and requestTask below do nothing.
        setContentView(R.layout.activity_banklist);
        setWindow();
        initView();
    }


    private void initView() {
        // 取出保存的Ucode
        ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        // 接收上一个页面标签的传值
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        ptid = intent.getStringExtra("ptid");
        rv = findViewById(R.id.banklist_rv);

        ImageView banklist_back = findViewById(R.id.banklist_back);
        TextView banklist_name = findViewById(R.id.banklist_name);
        smartRefreshLayout = findViewById(R.id.smart_photo);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        // Both listeners set page and isRefresh before calling getTopiclist.
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        banklist_name.setText("图片银行-" + name);
        banklist_back.setOnClickListener(this);


        // Two columns stacked vertically, with items keeping their own heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //创建适配器

        adapterList = new FragBankAdapter(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapterList);

    }


    /**
     * Page and refresh flag are passed as finals so the callbacks act on this request's values,
     * not on fields that later listener calls may have changed.
     */
    private void getTopiclist(final boolean isRefresh, final int page) {
        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("PageSize", "10")
                .add("Page", page + "")
                .add("UCode", ucode)
                .add("PTId", ptid)
                .build();
        Request requets = new Request.Builder()
                .url(path + pathPicBankList)
                .post(formBody)
                .build();
        client.newCall(requets).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only load-more requests roll back, and only if no later load has moved page: a
                // failed page 3 with page still 3 sets it to 2, so the next pull asks for 3 again;
                // if page is already 4 it is left alone.
                if (!isRefresh) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (BankListActivity.this.page == page) {
                                BankListActivity.this.page = page - 1;
                            }
                        }
                    });
                }
                // Both indicators are stopped, whichever one started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Call call, Response response) throws  IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is kept in a string for logging
                        // and parsing.
                        String strTopiclist = response.body().string();

                        Log.e("这是图片银行", strTopiclist);
                        final BeanBanklist result = GsonTools.getObj(strTopiclist, BeanBanklist.class);
                        // The runnable uses this request's own parsed result, kept in a local.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {


                                // isRefresh tells the adapter whether to replace its items or add
                                // to them.
                                adapterList.setData(result.getData(),isRefresh);
                                adapterList.notifyDataSetChanged();
                            }
                        });

                    } else {
                        // A non-success reply is just closed, and the grid is left unchanged.
                        response.close();
                    }
                }catch (Exception e){
                    // Any exception while reading or parsing is printed and dropped; the
                    // indicators below still stop.
                    e.printStackTrace();
                }

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 下拉监听
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh always starts again from page 1.
            page = 1;
            isRefresh = true;
            getTopiclist(isRefresh, page);
        }
    };

    /**
     * 上拉监听
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page advances before the request and is rolled back if it fails.
            page++;
            isRefresh = false;

            getTopiclist(isRefresh, page);
        }
    };


    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // Asks for dark status-bar icons; from Lollipop on the bar is also made transparent,
        // otherwise only the stable-layout flag is set.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
       // The screen has its own back button and title, so the action bar is hidden.
       getSupportActionBar().hide();

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.banklist_back:
                finish();
                break;
        }
    }

    @Override
    protected View setBodyView() {
        // No body view, because onCreate sets the layout itself.
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void requestTask() {

    }
}
