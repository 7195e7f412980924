/*
 * Shows a scrolling list of shoot entries fetched from a remote list endpoint, with
 * pull-to-refresh and load-more paging. The first page is requested with raw OkHttp in
 * getPhotoTopicList, and later pages go through OkGo in initData. Both append results to the
 * shared list and store the last item's formatted create date in createDate, which the next
 * request sends as its cursor. The adapter wraps that same list, so appending and notifying is
 * enough to show new rows. Tapping a row opens a web detail page, and the title's right text
 * switches to PhotoGraphyActivity.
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

public class ImageStoryActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;

    /**
     * Created with the activity, so it posts to the main looper; the OkHttp callback uses it to
     * touch views from its background thread.
     */
    private Handler handler = new Handler();
    SmartRefreshLayout smartPhoto;
    private DialogLoad dialogLoad;
    /**
     * Paging cursor: the formatted create date of the last item received, sent as CreateDate on
     * the next request.
     */
    private String createDate;
    private TitleLayout titleLayout;
    /**
     * The most recent page as returned by the server; each response replaces it.
     */
    private List<BeanShoot.DataBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        setWindow();
        initView();
        // An empty CreateDate asks for the first page.
        getPhotoTopicList("");
        setRefreshAndLoadMore();
    }

    /**
     * Loads the first page asynchronously and builds the adapter from the accumulated list; the
     * loading dialog closes on either failure or response.
     */
    private void getPhotoTopicList(String createDate) {
        dialogLoad.show();
        OkHttpClient client = new OkHttpClient();

        FormBody requestBody = new FormBody.Builder()
                .add("TId", "-2")
                .add("PageSize", "10")
                .add("CreateDate", createDate)
                .add("STId", "4101")
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.photoapp.example/api/getShootList")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, not the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialogLoad.dismiss();
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    BeanShoot beanShoot = gson.fromJson(string, BeanShoot.class);
                    // An empty or missing page leaves the list, cursor and adapter untouched.
                    if (beanShoot.getData() != null && !beanShoot.getData().isEmpty()){
                        data = beanShoot.getData();
                        list.addAll(data);
                        // Advances the cursor to the oldest item of this page, converting its
                        // seconds string through timet.
                        ImageStoryActivity.this.createDate = timet(beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());
                        // View and adapter setup must run on the main thread, hence the post
                        // through the UI handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setLayoutManager(new LinearLayoutManager(ImageStoryActivity.this));
                                photoAdapter = new PhotoAdapter(ImageStoryActivity.this, list);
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
     * Accumulated rows across all pages; the adapter is given this same instance, so rows added
     * here appear after notifyDataSetChanged.
     */
    List<BeanShoot.DataBean> list = new ArrayList<>();

    //加载更多时，或者下拉刷新时调用
    private void initData(final int flag) {
        // Fetches the next page from the current createDate cursor; flag 1 is load-more and flag 2
        // is refresh, and both append the page to list.
        OkGo.<String>post("https://api-dev.photoapp.example/api/getShootList")
                .tag(this)
                .params("TId", "-2")
                .params("PageSize", "10")
                .params("CreateDate", createDate)
                .params("STId", "4101")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Gson gson = new Gson();
                        BeanShoot beanShoot = gson.fromJson(response.body(), BeanShoot.class);
                        if (beanShoot.getData() != null && !beanShoot.getData().isEmpty()) {
                            data = beanShoot.getData();
                            list.addAll(data);

                            createDate = timet(beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());
                            // If the first load never produced an adapter, this response creates
                            // it whatever the flag; otherwise load-more only notifies, since the
                            // rows are already in list, while refresh also passes the new page to
                            // setData.
                            if (photoAdapter == null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(ImageStoryActivity.this));
                                photoAdapter = new PhotoAdapter(ImageStoryActivity.this, list);
                                photoAdapter.setOnItemClicklistener(listener);
                                recyclerView.setAdapter(photoAdapter);
                            } else if (flag == 1) {
                                photoAdapter.notifyDataSetChanged();
                            } else if (flag == 2) {
                                photoAdapter.setData(beanShoot.getData(), true);
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the detail web page for the tapped item, passing its SCode and the item itself.
     */
    private PhotoAdapter.OnitemClickListener listener = new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean dataBean) {
            view.getId();
            WebViewActivity.toThisActivity(ImageStoryActivity.this, "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(), dataBean, 1);
        }
    };

    //刷新加载
    private void setRefreshAndLoadMore() {
        // Both handlers post initData to the next loop turn; the request is asynchronous, so the
        // indicator is finished as soon as it is queued, not when data arrives.
        smartPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        initData(1);
                        refreshlayout.finishLoadMore();
                    }
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor makes the refresh request the same parameters as the first
                // load.
                createDate = "";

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

        dialogLoad = new DialogLoad(this, R.style.dialog);

        titleLayout = findViewById(R.id.joke_title_layout);
        titleLayout.setRightTitle();
        titleLayout.setTitle("图片故事");
        titleLayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same STId that this screen sends in its requests.
                Intent intent = new Intent(ImageStoryActivity.this, PhotoGraphyActivity.class);
                intent.putExtra("STId", "4101");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so back from the new screen
                // does not return here.
                finish();
            }
        });
    }

    //时间戳转换
    public String timet(String timesTamp) {
        // The pattern has two spaces between date and time, so the cursor string sent to the
        // server keeps that layout.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(timesTamp);
        // The server value is seconds; multiplying by 1000L in long arithmetic gives milliseconds,
        // e.g. "120" becomes 120000 ms for Date.
        int seconds = Integer.parseInt(timesTamp);
        return sdf.format(new Date(seconds * 1000L));
    }

    private void setWindow() {
        View view = getWindow().getDecorView();
        // From Lollipop the status bar is made transparent with dark icons and the layout drawn
        // behind it; older versions only extend the layout under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            view.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            view.setSystemUiVisibility(option);
        }
        getSupportActionBar().hide();
    }
}
