/*
 * Shows a paged list of hot circles fetched from the server and lets the user join a circle, open
 * its group chat or view its details. initView reads the stored user code, wires the
 * pull-to-refresh and load-more listeners and the adapter, then loads page 1. Both listeners
 * funnel into getHotCircle, which sends the shared pageindex and fills the adapter. Joining goes
 * through joinCircle, whose result is applied on the main thread through handler and announced to
 * other screens with an Event_CircleRefresh posted to EventBus.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.HotAdapter;
import com.SolraVan.weishoot.bean.BeanCircleJoin;
import com.SolraVan.weishoot.bean.BeanHotCircle;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HotActivity extends BaseActivity {
    private RecyclerView rv;
    private HotAdapter adapter;
    private String path = "https://api.example";
    private String pathhot="/api/getHotPointCircles";
    private String pathjoin="/api/joinCircle";
    /**
     * Read from shared preferences in initView, defaulting to an empty string when none is stored;
     * it is sent with both the list request and the join request.
     */
    private String Ucode;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread; joinCircle relies on this to touch views from its network callback.
     */
    private Handler handler = new Handler();
    private boolean isLoadMore =false;
    /**
     * One-based page number sent as PageIndex; refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageindex =1;
    /**
     * Holds the most recently parsed list response.
     */
    private BeanHotCircle circle;
    List<BeanHotCircle.DataBean> list = new ArrayList<>();
    private boolean isexist = false;
    private int pagesize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        setWindow();
        initView();
    }

    private void initView() {
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        smartRefreshLayout = findViewById(R.id.smart_circle_hot);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        rv = findViewById(R.id.hot_rv);
        findViewById(R.id.jptj_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotAdapter(HotActivity.this);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);
        // The first load uses dataState 1, the same path as a pull-to-refresh.
        getHotCircle(isLoadMore,1);

    }

    /**
     * dataState 0 means load-more and 1 means refresh; it picks the flag handed to adapter.setData
     * and decides whether a failure rolls back the page number.
     */
    private void getHotCircle( boolean isLoadMore, final int dataState) {
        APP.mApp.showDialog(this);
        OkHttpUtils.post().url(path + pathhot)
                .addParams("UCode", Ucode)
                .addParams("PageIndex", pageindex +"")
                .addParams("PageSize", pagesize + "")
                .addParams("tokenkey", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again: if page 2 fails, pageindex drops back to 1 and the next pull
                // requests 2 again. The pageindex > 1 check keeps it from going below 1.
                if (dataState == 0 && pageindex > 1) {
                    pageindex--;
                }
                ToastUtil.getInstance()._short(HotActivity.this, "加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    Gson gson = new Gson();
                    circle = gson.fromJson(response, BeanHotCircle.class);
                    // Only a "200" code with non-null data updates the adapter; other codes and
                    // null data leave the list unchanged without telling the user. A body that
                    // fails to parse throws and is logged by the catch block below.
                    if (circle.getCode().equals("200")) {
                        if (circle.getData() == null) {

                        } else {
                            // Load-more passes false and refresh passes true; the adapter decides
                            // what each flag does with the rows it already holds.
                            if(dataState==0){//上拉加载
                                adapter.setData(circle.getData(), false);
                            }else if(dataState ==1){
                                adapter.setData(circle.getData(), true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter writer = new StringWriter();

                    e.printStackTrace(new PrintWriter(writer, true));
                    Log.e("这是json错误信息", writer.toString());

                }

            }
        });
    }
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pageindex=1;
                    getHotCircle(isLoadMore, 1);
                    // Called right after the request is started, so the refresh indicator closes
                    // before the response arrives.
                    smartRefreshLayout.finishRefresh();

                }
            });

        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getHotCircle(isLoadMore, 0);
                    smartRefreshLayout.finishLoadMore();

                }
            });
            // Runs before the posted runnable, so the request it issues already uses the next
            // page: starting from page 1, onLoadMore sets 2 and page 2 is requested.
            pageindex++;
        }
    };
    /**
     * Sends the circle code and user code to the join endpoint on a new OkHttpClient. OkHttp runs
     * the callbacks off the main thread, which is why the success handling is posted to handler.
     */
    private void joinCircle(final int position,final BeanHotCircle.DataBean dataBean) {
        APP.mApp.showDialog(this);
        String cCode = dataBean.getCCode();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("CCode", cCode).add("UCodes", Ucode).build();
        Request requestJoin = new Request.Builder().url(path + pathjoin).post(body).build();
        Call callJoin = client.newCall(requestJoin);
        callJoin.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String stringException = e.toString();
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(HotActivity.this, stringException);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                // A non-2xx reply is closed without any message to the user.
                if (response.isSuccessful()) {
                    String joingroup = response.body().string();
                    Gson gson = new Gson();
                    final BeanCircleJoin joimcircle = gson.fromJson(joingroup, BeanCircleJoin.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On code 200 the row's exists flag becomes "1", so the next tap on
                            // its join button opens the group chat instead of joining again; any
                            // other code shows the server's message.
                            if(joimcircle.getCode()==200){
                                dataBean.setExists("1");
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new Event_CircleRefresh(0));
                            }else {
                                ToastUtil.getInstance()._short(HotActivity.this, joimcircle.getMsg());
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }
    HotAdapter.OnitemClickListener listener = new HotAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanHotCircle.DataBean dataBean) {
            // The join button branches on exists: "0" sends a join request, and any other value
            // opens the circle's group chat. Every other clicked view opens the circle details
            // screen with the circle code as the "ccode" extra.
            switch (v.getId()) {
                case R.id.item_hot_join:
                    String exists = dataBean.getExists();
                    if(exists.equals("0")){
                        joinCircle(position,dataBean);
                        // Posted as soon as the join request is queued, before its result is
                        // known; a successful join posts the same event again from joinCircle.
                        EventBus.getDefault().post(new Event_CircleRefresh(0));
                    }else {
                        RongIM.getInstance().startGroupChat(HotActivity.this, dataBean.getCCode(),dataBean.getCName());
                    }

                    break;
                default:
                    Intent intent = new Intent(HotActivity.this, CircleParticularsActivity.class);
                    intent.putExtra("ccode", dataBean.getCCode());
                    startActivity(intent);
            }
        }
    };
    /**
     * 让手机状态栏变透明
     */
    private void setWindow() {
        //初始化状态栏透明
        View decorView = getWindow().getDecorView();
        //将布局显示在状态栏上面，状态栏字体为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Versions before Lollipop have no setStatusBarColor, so only the layout flags are
            // set.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //去掉ActionBar
        getSupportActionBar().hide();
    }
}
