/*
 * Shows the user's past live sessions in a paged list, ten per page. Pull-to-refresh sets isFresh
 * and requests page 1, while load-more clears it and requests the next page. The getLiveCount
 * callback reads isFresh to decide between replacing the list with a new adapter and appending to
 * the existing one. A failed request hides the list and shows the empty text.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveCountAdapter;
import com.SolraVan.weishoot.bean.LiveListBean;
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

/**
 * 直播场次
 * */

public class LiveCountActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private List<LiveListBean.DataBean> list=new ArrayList<>();
    private LiveCountAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page last requested, incremented before each load-more.
     */
    private int page=1;
    /**
     * Read in the callback when the response arrives rather than captured per request, so it
     * reflects whichever of refresh or load-more ran last.
     */
    private boolean isFresh=true;
    private TextView emptyText;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_count,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("开播场次");
        smartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.smart_live_count);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                isFresh=true;
                page=1;
                getLiveCount(page);

                // Called right after the request is queued, so the header closes before the reply
                // arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isFresh=false;
                page++;
                getLiveCount(page);
                smartRefreshLayout.finishLoadMore();

            }
        });
        emptyText=(TextView)findViewById(R.id.text_live_count_empty);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_live_count);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The initial load requests page 1, with isFresh still true from its initializer.
        getLiveCount(page);
    }

    /**
     * The page argument shadows the field and is sent as a string.
     */
    public void getLiveCount(int page){
        OkHttpUtils.post().url("http://api-dev.sample-service.example/api/getLivedListInfo")
                .addHeader("ucode", APP.getUcode(this))
                .addParams("page",page+"")
                .addParams("pageSize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(LiveCountActivity.this,e.getMessage(),false);
                // Any request error swaps the refreshable list for the empty-state text.
                smartRefreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                LiveListBean bean=gson.fromJson(response,LiveListBean.class);
                // A null or empty page changes nothing, so a refresh that returns no rows keeps
                // the previous rows on screen.
                if(bean.getData()!=null&&bean.getData().size()>0){
                    if(isFresh){
                        list.clear();
                        list.addAll(bean.getData());
                        adapter=new LiveCountAdapter(LiveCountActivity.this,list);
                        recyclerView.setAdapter(adapter);
                    }else {
                        list.addAll(bean.getData());
                        // Builds the adapter when a load-more reply arrives before any refresh has
                        // created one.
                        if(adapter==null){
                            adapter=new LiveCountAdapter(LiveCountActivity.this,list);
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
}
