/*
 * Lists finished contests in pages of ten, with pull-to-refresh and load-more. index holds the
 * page number: refresh resets it to 1, load-more advances it, and getCompetition() sends it. A
 * successful page 1 replaces the list, while later pages append to it. The adapter is wrapped in
 * an EmptyWrapper with an empty layout for when there are no rows. Tapping a row opens a web page
 * for that contest's id.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CompetitionCGAdapter;
import com.SolraVan.weishoot.bean.BeanCompetition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期赛事：已结束的赛事列表，点击查看赛事详情
 */
public class CompetitionAgoActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference, so changes appear once the wrapper is notified.
     */
    private List<BeanCompetition.DataBean> compList = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent as PageIndex, starting at 1.
     */
    private int index = 1;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.recyclerview_base1, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("往期赛事");
        RecyclerView rv = findViewById(R.id.comment_rv);
        smartRefreshLayout = findViewById(R.id.smart_jp);
        CompetitionCGAdapter adapter = new CompetitionCGAdapter(this, compList);
        adapter.setOnItemClickListener(new CompetitionCGAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The contest id is passed separately from the address prefix, which ends in
                // "cid=".
                WebViewActivity.toThisActivity(mContext, "http://contest.example/matchNewH5details.html?cid=", compList.get(position).getCId(), null, 9);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        // The wrapper, not the inner adapter, is set on the RecyclerView, so data changes are
        // announced through the wrapper.
        rv.setAdapter(emptyWrapper);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index = 1;
                getCompetition();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. onError steps it back, so a failed load-more
                // retries the same page next time.
                index++;
                getCompetition();
            }
        });
    }

    @Override
    protected void requestTask() {
        super.requestTask();
        // First load, which uses whatever index holds, 1 when the screen opens.
        getCompetition();
    }

    private void getCompetition() {
        OkGo.<String>post("http://api.contest.example/api/getListCamp")
                .tag(this)
                .headers("version", "7.1")
                .params("PageSize", "10")
                .params("PageIndex", index + "")
                .params("IsOver", "2")
                .params("Type", "0")
                .params("Key", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both finish calls run before any check, so the refresh or load-more
                        // indicator stops even on a bad response.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A non-successful response keeps the current rows and page number.
                        if (!response.isSuccessful()) return;
                        try {
                            BeanCompetition bean = GsonTools.getObj(response.body(), BeanCompetition.class);
                            // Cleared only after parsing succeeds, so a parse failure on refresh
                            // leaves the old rows in place.
                            if (index == 1) compList.clear();
                            // A null data field on page 1 leaves the list empty, so the empty
                            // layout shows.
                            if (bean.getData() != null) compList.addAll(bean.getData());
                            emptyWrapper.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the load-more increment, e.g. a failed request for page 3 sets
                        // index back to 2. Page 1 is never lowered.
                        if (index > 1) index--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }
}
