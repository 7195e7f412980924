/*
 * Searches circles by keyword against a form-POST endpoint and lists the results in a RecyclerView
 * with paged load-more. A new search, from Enter or the search_put view, resets pageindex to 1,
 * shows the app's loading dialog and calls getSearch(1). Load-more increments pageindex and calls
 * getSearch(0). The argument only tells the callback whether to replace or append results, while
 * the page sent is always the shared pageindex field. The callback ends the load-more indicator,
 * parses the JSON with Gson, fills the adapter, and closes the dialog in onAfter. A "CType" intent
 * extra changes the hint and adds a type filter to every request.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CircleSearchAdapter;
import com.SolraVan.weishoot.bean.BeanSearchCircle;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCircleActivity extends BaseActivity implements View.OnClickListener {

    private EditText search;
    private Handler handler = new Handler();
    private RecyclerView rv;
    /**
     * Joined with path_search to form the request URL.
     */
    private String path = "http://api.photoshare.example";
    private String path_search = "/api/getSearchCircle";
    /**
     * Read once in initView from shared preferences, empty when never saved; sent as uCode.
     */
    private String ucode;
    private BeanSearchCircle circleList;
    private CircleSearchAdapter circleSearchAdapter;
    /**
     * One-based page sent in the next request; each new search resets it to 1 and each load-more
     * adds one.
     */
    private int pageindex = 1;
    private SmartRefreshLayout smart;//加载刷新类
    /**
     * Non-null whenever the launching intent carried a "CType" extra; only its presence is tested,
     * never its value.
     */
    String cType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_search);
        setWindow();
        initView();
        // init comes after initView because it sets the hint on search, which initView looks up.
        init();
    }

    @Override
    protected void init() {
        cType = getIntent().getStringExtra("CType");
        if (cType != null) {
            search.setHint("搜索艺术馆");
        }
    }

    private void initView() {
        ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        search = (EditText) findViewById(R.id.search_circle);
        TextView textView = (TextView) findViewById(R.id.search_put);
        rv = (RecyclerView) findViewById(R.id.search_circle_rv);

        smart = (SmartRefreshLayout) findViewById(R.id.search_circle_smart);
        // Only load-more is enabled; a new search comes from the search box, not from
        // pull-to-refresh.
        smart.setEnableRefresh(false);
        smart.setEnableLoadMore(true);
        smart.setOnLoadMoreListener(LoadMoreListener);

        textView.setOnClickListener(this);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction()
                        == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Only the empty string is refused; text made only of spaces still starts a
                    // search.
                    if (!search.getText().toString().equals("")) {
                        pageindex = 1;
                        APP.mApp.showDialog(SearchCircleActivity.this);
                        getSearch(1);
                    } else {
                        LogUtils.i("" + search.getText().toString().equals(""));
                        Toast.makeText(SearchCircleActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_put:
                if (!search.getText().toString().equals("")) {
                    pageindex = 1;
                    APP.mApp.showDialog(SearchCircleActivity.this);
                    getSearch(1);
                } else {
                    LogUtils.i("" + search.getText().toString().equals(""));
                    Toast.makeText(SearchCircleActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Bumped before the request, so after page 1 the next pull asks for page 2; onError
            // gives the page back on failure.
            pageindex++;
            getSearch(0);
        }
    };


    /**
     * 搜索
     */
    private void getSearch(final int page) {
        // The keyword is read when the request is built, so a load-more sends the box's current
        // text, not the text of the first search.
        String keyword = search.getText().toString();
        PostFormBuilder builders = OkHttpUtils.post().url(path + path_search)
                .addParams("uCode", ucode)
                .addParams("keyWord", keyword)
                .addParams("page", pageindex + "")
                .addParams("PageSize", 20 + "");
        if (cType != null) {
            // 搜索艺术馆
            builders.addParams("type", "2");
        }
        builders.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more ends its indicator and gives its page back, so the
                        // next one asks for the same page.
                        smart.finishLoadMore();
                        // Only load-more, with page 0, rolls back; a failed new search keeps
                        // pageindex at 1.
                        if (page == 0) {
                            pageindex--;
                        }
                        ToastUtils.showToast(SearchCircleActivity.this, "网络开了小差");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        smart.finishLoadMore();
                        try {
                            LogUtils.i(response);
                            Gson gson = new Gson();
                            circleList = gson.fromJson(response, BeanSearchCircle.class);
                            if (circleList.getCode() == 200) {
                                List<BeanSearchCircle.DataBean> dataBeans = circleList.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    // The first non-empty response sets the layout manager and
                                    // adapter and uses its rows as they are, whatever the mode;
                                    // later responses reuse the adapter.
                                    if (circleSearchAdapter == null) {
                                        rv.setLayoutManager(new LinearLayoutManager(SearchCircleActivity.this));
                                        circleSearchAdapter = new CircleSearchAdapter(SearchCircleActivity.this, dataBeans);
                                        rv.setAdapter(circleSearchAdapter);
                                    } else {
                                        // A new search calls setData with true and a load-more
                                        // with false, then redraws the whole list.
                                        if (page == 1) {
                                            circleSearchAdapter.setData(dataBeans, true);
                                        } else if (page == 0) {
                                            circleSearchAdapter.setData(dataBeans, false);
                                        }
                                        circleSearchAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty or missing data list shows the server's msg. A new
                                    // search empties the list shown; an empty later page leaves it.
                                    if (page == 1 && circleSearchAdapter != null) {
                                        circleSearchAdapter.setData(new ArrayList<BeanSearchCircle.DataBean>(), true);
                                        circleSearchAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtils.showToast(SearchCircleActivity.this, circleList.getMsg());
                                }
                            } else {
                                // A non-200 code shows the server's msg and leaves both the shown
                                // list and pageindex as they are.
                                ToastUtils.showToast(SearchCircleActivity.this, circleList.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter follows both success and error, so the dialog is closed either
                        // way; a load-more never opened one, and closing it then does no harm
                        // here.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * 设置window
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 布局延伸到状态栏下，状态栏使用浅色模式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }
}
