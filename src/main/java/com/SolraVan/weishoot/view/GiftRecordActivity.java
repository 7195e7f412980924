/*
 * Sets up the gift purchase record screen on the activity_guan_fang layout: it sets the title,
 * hides the lin_system section, gives the list a vertical layout and wires pull-to-refresh and
 * load-more to getData.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GiftRecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView textViewEmpty;
    /**
     * Page counter that refresh resets to 1 and load-more increments.
     */
    private int page = 1;             //页数
    /**
     * Starts true so the first load is treated as a refresh; load-more sets it to false.
     */
    private boolean isFresh = true;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_guan_fang, null);
    }

    @Override
    protected void init() {
        super.init();

        titlelayout.setTitle("礼物购买记录");
        linearLayout = findViewById(R.id.lin_system);
        // The layout is shared with another screen, and its lin_system block is hidden here.
        linearLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_guan_fang);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout = findViewById(R.id.smart_guan_fang);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                getData();
                // The refresh indicator is closed right after getData is called, not when data
                // arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For example, a load-more at page 1 asks for page 2 with isFresh false.
                page = page+1;
                isFresh = false;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }



    private void getData() {
    }


}
