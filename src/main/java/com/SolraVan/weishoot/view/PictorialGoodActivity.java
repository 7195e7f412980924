/*
 * Shows the featured topic list in a two-column grid with pull-to-refresh and load-more paging.
 * Both gestures call getPictoriallist with the createDate cursor; a refresh first resets the
 * cursor to "" and sets isRefresh so the response replaces the list, while a load-more keeps the
 * cursor and appends. Each non-empty page moves the cursor to the formatted create date of its
 * last item, so the next load-more continues after it. The list is shared with PictGoodAdapter, so
 * it is changed on the UI thread and followed by notifyDataSetChanged.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictGoodAdapter;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 画报-精选详情
 */
public class PictorialGoodActivity extends BaseActivity implements View.OnClickListener {

    private String Ucode;
    SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private Handler handler = new Handler();
    private String path = "http://api_dev7.photo-app.example";//接口根目录
    private String pathpico = "/api/getTopicList";//获取话题列表
    private PictGoodAdapter adapter;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    /**
     * "" requests the first page; otherwise it holds the last loaded item's time as "yyyy-MM-dd
     * HH:mm:ss" text produced by timet.
     */
    private String createDate = "";//日期参数
    /**
     * Set by the gesture listener before each request and read when the response arrives to choose
     * between replacing and appending.
     */
    private boolean isRefresh = true;//是否刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictorialgood);
        setWindow();
        initView();
    }


    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.pico_good_back);
        back.setOnClickListener(this);
        rv = (RecyclerView) findViewById(R.id.pico_good_rv);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_pico_good);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.addItemDecoration(new RecyclerItemDecoration(5, 2));
        rv.setLayoutManager(manager);
        // The adapter keeps this same list, so later clear and addAll calls are what it displays.
        adapter = new PictGoodAdapter(this, list);
        rv.setAdapter(adapter);
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        smartRefreshLayout.setEnableLoadMore(true);
        // Starts the first load, which runs through the refresh listener below with an empty
        // cursor.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                createDate = "";
                getPictoriallist(createDate);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getPictoriallist(createDate);
            }
        });
        findViewById(R.id.enter_jingpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the topic-tab screen with no extras, so that screen loads its topic list
                // from the server itself.
                startActivity(new Intent(mContext, PictorialActivity1.class));
            }
        });
    }

    //获取精选列表
    private void getPictoriallist(String createDate) {
        OkHttpClient okhttp = new OkHttpClient();
        // Asks for up to 10 items, with fixed filter values TId -3, IsRecommend 0 and IsBest 1; an
        // empty CreateDate asks for the first page.
        FormBody body = new FormBody.Builder()
                .add("CurrentUCode", Ucode)
                .add("CreateDate", createDate)
                .add("PageSize", "10")
                .add("TId", "-3")
                .add("IsRecommend", "0")
                .add("IsBest", "1")
                .build();
        Request request = new Request.Builder().url(path + pathpico).post(body).build();
        okhttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a worker thread, so the refresh indicators are stopped
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();//放在ui线程中刷新
                        smartRefreshLayout.finishLoadMore();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtils.i(Thread.currentThread().getName());
                try {
                    if (response.isSuccessful()) {
                        String s = response.body().string();
                        BeanTopicList bean = new Gson().fromJson(s, BeanTopicList.class);
                        final List<BeanTopicList.DataBean> data = bean.getData();
                        // A missing or empty page leaves both the list and the cursor unchanged,
                        // so a later load-more repeats the same request.
                        if (data != null && data.size() > 0) {
                            // With 10 items in the page, item 10's CreateDate, converted by timet,
                            // becomes the next request's CreateDate.
                            PictorialGoodActivity.this.createDate = timet(bean.getData().get(bean.getData().size() - 1).getCreateDate());
                            // Copied into a final local so the UI Runnable applies the mode of the
                            // gesture that produced this response.
                            final boolean refresh = isRefresh;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (refresh) {
                                        list.clear();
                                    }
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        response.close();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            ToastUtils.showToast(mContext, "加载失败");
                        }
                    });
                }

            }
        });
    }

    //时间转换
    public static String timet(String timeData) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long.valueOf(timeData);
        // The server value is taken as whole seconds since the epoch and must fit in an int; a
        // non-numeric string throws NumberFormatException, which the caller's catch handles.
        int seconds = Integer.parseInt(timeData);
        // Multiplying by 1000L promotes to long before the product is formed, so 2000000000
        // seconds becomes 2000000000000 ms instead of overflowing int; the text uses the device's
        // default time zone.
        return sdr.format(new Date(seconds * 1000L));
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The light-status-bar flag asks for dark status bar icons, and the bar itself is made
            // transparent.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//改变状态栏颜色
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.pico_good_back:
                finish();
                break;
        }
    }
}
