/*
 * Lists the user's own circles, loaded in pages of 20 through a form POST, with pull-to-refresh
 * and load-more. PageIndex starts at 1. Refresh resets it to 1 and replaces the list. Load-more
 * increments it before the request and replaces nothing. finishFailed undoes that increment when
 * the request or parsing fails, so the same page is asked for again. A "CType" extra switches the
 * title and adds a CType filter to the request. Tapping an item opens that circle's details.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CircleMineListAdapter;
import com.SolraVan.weishoot.bean.BeanMineList;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleMineListActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private String Ucode;
    private String path="http://api-dev.example";
    private String pathmine="/api/getCirclesOnlyMy";
    private List<BeanMineList.DataBean>list=new ArrayList<>();
    /**
     * A one-based page number that always names the page most recently requested.
     */
    private int PageIndex=1;
    CircleMineListAdapter adapter;
    String cType;
    private TextView title;
    @Override
    protected View setBodyView() {
        // Returns null; the layout is set directly in onCreate instead.
        return null;
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circleminelist);
        setWindow();
        initView();
        // init must run after initView because it writes to the title view that initView looks up.
        init();
    }

    @Override
    protected void init() {
        cType=getIntent().getStringExtra("CType");
        // Any non-null CType extra, whatever its value, switches the title and adds the CType
        // filter.
        if (cType!=null){
            title.setText("我的艺术馆");
        }
    }

    private void initView(){
        title=findViewById(R.id.title);
        Ucode=(String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        smartRefreshLayout=findViewById(R.id.smart_circle_mine);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting, so a refresh always asks for page 1 no matter how far
                // loading has gone.
                PageIndex=1;
                mineCircle(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request: after pages 1 and 2, this asks for page 3.
                PageIndex++;
                mineCircle(false);
            }
        });

        rv=findViewById(R.id.circle_mine_rv);
        findViewById(R.id.circle_mine_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CircleMineListAdapter(this,list);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);
    }

    /**
     * The isRfresh flag is fixed per call and captured by the callback, so each response knows
     * whether to replace or append even when requests overlap.
     */
    private void mineCircle(final boolean isRfresh){
        PostFormBuilder builder=OkHttpUtils .post().url(path+pathmine)
                .addParams("UCode",Ucode) //用户编码
                .addParams("PageIndex",PageIndex+"")
                .addParams("PageSize","20");
        // The filter is added only when an extra was given; otherwise the request carries just
        // UCode, PageIndex and PageSize.
        if (cType!=null){
            //我的艺术馆圈子列表
            builder.addParams("CType",cType);
        }
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finishFailed(isRfresh);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            Gson gson=new Gson();
                            BeanMineList beanMineList=gson.fromJson(response,BeanMineList.class);
                            if (isRfresh){
                                smartRefreshLayout.finishRefresh();

                                // Cleared only after a successful parse, so a refresh that cannot
                                // be parsed leaves the old rows showing.
                                list.clear();
                            }else{
                                smartRefreshLayout.finishLoadMore();
                            }
                            // An empty page adds nothing and leaves PageIndex where it is, so the
                            // next load-more asks for the following page.
                            list.addAll(beanMineList.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                            // Also reached when parsing succeeds but getData yields null. For
                            // load-more the page is given back: PageIndex 3 returns to 2, and the
                            // next load-more asks for 3 again.
                            finishFailed(isRfresh);
                            adapter.notifyDataSetChanged();
                        }
                    }
        });
    }

    /** Ends the refresh or load-more whose request failed; a failed load-more takes back its page. */
    private void finishFailed(boolean isRfresh){
        if (isRfresh){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
            // Undoes the increment made in onLoadMore, so PageIndex keeps naming the last page
            // that loaded.
            PageIndex--;
        }
    }

    CircleMineListAdapter.OnitemClickListener listener=new CircleMineListAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanMineList.DataBean list) {
            Intent intent=new Intent(CircleMineListActivity.this,CircleParticularsActivity.class);
            intent.putExtra("ccode",list.getCCode());
            startActivity(intent);
        }
    };


    private void setWindow(){
        View view=this.getWindow().getDecorView();
        // From API 21, content is laid out behind a transparent status bar with the
        // light-status-bar flag set; older versions get a stable full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0，21
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {//<5.0，20
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }
}
