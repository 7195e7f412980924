/*
 * Inflates the topic-details layout as the screen body and defers setup to the base class's init.
 * The bound empty-text view, vertical list, refresh layout and the topic list field get no data in
 * this class.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TushuoMoreActivity extends BaseActivity {
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.recyclerview_vertical)
    RecyclerView recyclerviewVertical;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private List<BeanTopicList> listList;


    @Override
    protected View setBodyView() {
        // Inflated without a parent, so the returned root has no parent layout params until
        // something attaches it.
        return layoutInflater.inflate(R.layout.activity_tushuo_details, null);
    }

    @Override
    protected void init() {
        super.init();

    }
}
