/*
 * Sets up a "purchased courses" screen on the live-count layout, finding its refresh layout and
 * list and giving the list a vertical linear layout manager; the shown code attaches no adapter
 * and loads no data.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyClassActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ClassAdapter classAdapter;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_count, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("已购买课程");
        recyclerView = findViewById(R.id.recycler_live_count);
        smartRefreshLayout = findViewById(R.id.smart_live_count);

        // A LinearLayoutManager made with only a context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }
}
