/*
 * Shows a paged list of circles in a RecyclerView, with pull-to-refresh and load-more, fetched
 * from one of several server endpoints chosen by intent extras. initView picks the endpoint URL
 * and title, reads the stored user code, wires the refresh listeners and loads the first page.
 * getAlltjCircle posts the user code, page index, page size 10 and an optional CType, parses the
 * reply into BeanJPCircle, and on code "200" replaces or appends rows in the list the adapter
 * renders. pageindex is shared by all three paths: refresh resets it to 1, load-more increments it
 * before the request, and a failed load-more rolls it back.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanJPCircle;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JpActivity extends BaseActivity {
    private Handler handler = new Handler();
    private RecyclerView rv;
    private ImageView back;
    private String Ucode;
    private String pathjoin = "/api/joinCircle";
    private BeanJPCircle circle;
    /**
     * Built around the same list object held in this activity, so changing list and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private ArtActivity.Myadapter2 myadapter2;
    private List<BeanJPCircle.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent as PageIndex; it stays in step with how many pages the list
     * holds.
     */
    private  int pageindex = 1;

    String cType;
    private SmartRefreshLayout smartRefreshLayout;
     /**
      * Default endpoint, used when none of the famous, create or MyApply extras is present.
      */
     String url="http://api.app.example/api/getRecommendCircles";
    //刷新
     OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh always restarts at page 1, and mode 0 makes the response replace the list
            // rather than extend it.
            pageindex=1;
            getAlltjCircle(0);
            // The refresh indicator is stopped as soon as the request is queued; rows appear later
            // when onResponse runs.
            smartRefreshLayout.finishRefresh();
        }
    };

    //加载更多
     OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request so PageIndex asks for the next page; if it fails,
            // onError undoes it, e.g. 3 becomes 4 and then goes back to 3.
            pageindex++;
            getAlltjCircle(1);
            smartRefreshLayout.finishLoadMore();
        }
    };
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jptj);
        setWindow();
        initView();
    }

    private void initView() {
        // The adapter calls this back when it needs the whole list redrawn.
        myadapter2 = new ArtActivity.Myadapter2(this, R.layout.art_rc_item, list, true, new ArtActivity.ONRefresh() {
            @Override
            public void onRefresh() {
                myadapter2.notifyDataSetChanged();
            }
        });
        cType = getIntent().getStringExtra("CType");
        String famous = getIntent().getStringExtra("famous");
        String create=getIntent().getStringExtra("create");
        String myapply=getIntent().getStringExtra("MyApply");
        title=findViewById(R.id.title);
        // Only the presence of each extra matters, not its value, and the checks run in order, so
        // the last one present wins; with both famous and MyApply set, getMyApplyCircles is used.
        if (famous!=null) {
            url="http://api.app.example/api/getFamousCircles";
            title.setText("名家艺术馆");
        }
        if (create!=null) {
            url="http://api.app.example/api/getMyCreateCircles";
            title.setText("我创建的艺术馆");
        }
        if (myapply!=null) {
            url="http://api.app.example/api/getMyApplyCircles";
            title.setText("已申请");
        }
        // Falls back to an empty string when no user code is stored; this value is sent as UCode
        // on every page request.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        rv = (RecyclerView) findViewById(R.id.jptj_rv);
        back = (ImageView) findViewById(R.id.jptj_back);
        smartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.smart_jp);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myadapter2);
        // The first load uses append mode on the still-empty list, with pageindex at 1.
        getAlltjCircle(1);
    }

    /**
     * When mode is 0, the list is cleared before the page data is added; any other value appends.
     * The progress dialog shown here is dismissed in both the error and response callbacks.
     */
    private void getAlltjCircle(int mode) {
        APP.mApp.showDialog(JpActivity.this);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addParams("UCode", Ucode)
                .addParams("PageIndex", pageindex + "")
                .addParams("PageSize", "10");
                 // CType is sent only when the launching intent supplied one.
                 if (cType!=null) {
                     postFormBuilder.addParams("CType", cType);
                 }
                postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                        // Only a load-more is rolled back; refresh already sits at page 1, and the
                        // pageindex > 1 guard keeps the index from dropping below 1.
                        if (mode != 0 && pageindex > 1) {
                            pageindex--;
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            LogUtils.i(response);
                            Gson gson = new Gson();
                            circle = gson.fromJson(response, BeanJPCircle.class);
                            // A code other than "200", or null data, leaves the list unchanged,
                            // but the adapter is still notified.
                            if (circle.getCode().equals("200")) {
                                if (circle.getData() != null) {
                                    // 0 = refresh: replace the list, otherwise append
                                    if (mode == 0) {
                                        list.clear();
                                    }

                                    // Rows are appended as received with no duplicate check, so
                                    // overlapping pages would show twice.
                                    list.addAll(circle.getData());
                                }
                            }
                            myadapter2.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                            Writer writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer, true);
                            e.printStackTrace(printWriter);

                            Log.e("这是json错误信息", writer.toString());
                        }
                    }

                });

    }

    /**
     * On API 21 and above, content is laid out under a transparent status bar with the
     * light-status-bar flag; on older versions it is laid out fullscreen and stable. In both cases
     * the support action bar is hidden.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        ActionBar ab = getSupportActionBar();
        ab.hide();
    }
}
