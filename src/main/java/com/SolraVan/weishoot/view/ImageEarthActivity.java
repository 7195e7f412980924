/*
 * Shows a paged list of shoot entries fetched from a remote list endpoint in a RecyclerView with
 * pull-to-refresh and load-more. onCreate builds the views, loads the first page through OkHttp
 * with an empty CreateDate, then wires the refresh layout to initData, which fetches later pages
 * through OkGo. Both loaders append into the shared list and store the last item's formatted
 * CreateDate in createDate, which serves as the cursor for the next request. Refresh clears
 * createDate so the next request starts from the first page again.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PhotoAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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

public class ImageEarthActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private Handler handler = new Handler();
    private PhotoAdapter photoAdapter;
    SmartRefreshLayout smartPhoto;
    /**
     * Holds only the most recent page; list below keeps every page appended so far and is the
     * collection handed to the adapter.
     */
    private List<BeanShoot.DataBean> data;
    private DialogLoad dialogLoad;
    private TitleLayout titleLayout;
    /**
     * Paging cursor: the formatted CreateDate of the last item received, sent as CreateDate on the
     * next request; empty means the first page.
     */
    private String createDate;
    List<BeanShoot.DataBean> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        setWindow();
        // initView must run before the first load because getPhotoTopicList shows dialogLoad and
        // later uses recyclerView.
        initView();
        getPhotoTopicList("");
        setRefreshAndLoadMore();
    }

    private void getPhotoTopicList(String str) {
        dialogLoad.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("TId", "-2")
                .add("PageSize", "10")
                .add("CreateDate", str)
                .add("STId", "4100")
                .build();
        Request request = new Request.Builder()
                .url("http://api-dev.photoapp.example/api/getShootList")
                .post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // Callbacks arrive off the main thread, so the adapter and layout manager are attached
        // through handler, which was created with the activity on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialogLoad.dismiss();
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    Gson gson = new Gson();
                    BeanShoot beanShoot = gson.fromJson(jsonString, BeanShoot.class);
                    if (beanShoot.getData() != null) {
                        data = beanShoot.getData();
                        list.addAll(data);
                        // An empty page leaves createDate unchanged, so the next load-more sends
                        // the same cursor again.
                        if (!beanShoot.getData().isEmpty()) {
                            createDate =timet( beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each successful response installs a new layout manager and
                                // adapter built over the whole accumulated list.
                                recyclerView.setLayoutManager(new LinearLayoutManager(ImageEarthActivity.this));
                                photoAdapter = new PhotoAdapter(ImageEarthActivity.this, list);
                                photoAdapter.setOnItemClicklistener(listener);
                                recyclerView.setAdapter(photoAdapter);
                            }
                        });

                    }
                } else {
                    response.close();
                }
            }
        });
    }


    /**
     * flag 1 is load-more and only notifies the adapter that list grew; flag 2 is refresh and also
     * passes the new page to setData before notifying. If no adapter exists yet, one is created
     * regardless of flag.
     */
    private void initData(int flag) {
            OkGo.<String>post("http://api-dev.photoapp.example/api/getShootList")
                    .tag(this)
                    .params("TId", "-2")
                    .params("PageSize", "10")
                    .params("CreateDate",createDate  )
                    .params("STId", "4100")
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    BeanShoot beanShoot = new Gson().fromJson(response.body(), BeanShoot.class);
                    if (beanShoot.getData() != null) {
                        data=beanShoot.getData();
                        list.addAll(data);
                        if (!beanShoot.getData().isEmpty()) {
                            createDate =timet( beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());
                        }
                        // photoAdapter is still null only if the first OkHttp load has not yet
                        // posted its adapter.
                        if (photoAdapter == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(ImageEarthActivity.this));
                            photoAdapter = new PhotoAdapter(ImageEarthActivity.this, list);
                            photoAdapter.setOnItemClicklistener(listener);
                            recyclerView.setAdapter(photoAdapter);
                        } else if (flag==1){
                            photoAdapter.notifyDataSetChanged();
                        } else if (flag==2){
                            photoAdapter.setData(beanShoot.getData(),true);
                            photoAdapter.notifyDataSetChanged();
                        }

                    }
                }

            });
    }
    private void setRefreshAndLoadMore() {
        smartPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // initData only queues the request, so finishLoadMore stops the loading
                        // indicator before the new page arrives.
                        initData(1);
                        refreshlayout.finishLoadMore();
                    }
                });


            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Cleared before the request is posted so initData asks for the first page.
                createDate="";
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        initData(2);
                        refreshlayout.finishRefresh();
                    }
                });

            }
        });
    }
    private void initView() {
        recyclerView = findViewById(R.id.recycler_joke);
        smartPhoto = findViewById(R.id.joke_smart);
        // The loading dialog shown while the first page is fetched and dismissed in both OkHttp
        // callbacks.
        dialogLoad = new DialogLoad(this, R.style.dialog);
        titleLayout = findViewById(R.id.joke_title_layout);
        titleLayout.setRightTitle();
        titleLayout.setTitle("地球探索");
        // The right-hand title text opens PhotoGraphyActivity with the same STId used in the list
        // requests and closes this screen.
        titleLayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageEarthActivity.this, PhotoGraphyActivity.class);
                intent.putExtra("STId","4100");
                startActivity(intent);
                finish();
            }
        });
    }
    private PhotoAdapter.OnitemClickListener listener = new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean dataBean) {
            switch (view.getId()) {

            }
            // Opens the web detail page for the tapped entry, passing the page address and the
            // entry's SCode as separate arguments together with the entry itself.
            WebViewActivity.toThisActivity(ImageEarthActivity.this, "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(), dataBean,1);

        }
    };
    /**
     * 10位（秒级）时间戳转 yyyy-MM-dd  HH:mm:ss
     */
    public  String timet(String timet) {
        // The pattern has two spaces between the date and the time.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(timet).longValue();
        // The input is parsed as an int and multiplied by 1000L so the product is computed as a
        // long; for example "60" becomes 60000 ms, which is then formatted in the device's default
        // time zone. Non-numeric input throws NumberFormatException.
        int seconds = Integer.parseInt(timet);
        return sdr.format(new Date(seconds * 1000L));
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // From Lollipop on, content is laid out behind a transparent status bar with dark
        // status-bar icons; older versions keep the status bar but still lay content out full
        // screen with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

        }
        // The action bar is hidden because the screen supplies its own TitleLayout header.
        getSupportActionBar().hide();
    }
}
