/*
 * Shows a paged user guide list through an MPresenter that loads the list with the params map and
 * reports back through MView callbacks: refreshData with the parsed list, showLoadFailMsg on
 * failure and onCompleted at the end. The page and isRefrush fields are shared by the listeners
 * and the callbacks. A refresh clears the list and starts at page 1, while a load-more appends the
 * next page and steps back if it fails. An EmptyWrapper around the adapter shows an empty layout
 * while beanList has no items. Tapping an item opens WebViewActivity for that guide's Ugcode.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GuideBeanList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GuideListActivity extends BaseActivity implements MView<GuideBeanList> {
    @BindView(R.id.guide_list_recycler)
    RecyclerView guideListRecycler;
    @BindView(R.id.guide_list_smart_refresh)
    SmartRefreshLayout guideListSmartRefresh;

    MPresenter<GuideBeanList> mPresenter;
    /**
     * One map is reused for every request: PageSize is put once in init, and PageIndex is
     * overwritten each time.
     */
    LinkedHashMap map;
    private EmptyWrapper emptyWrapper;
    private List<GuideBeanList.DataBean> beanList = new ArrayList<>();
    /**
     * Decides both which indicator onCompleted closes and whether refreshData clears before
     * appending.
     */
    private boolean isRefrush = true;

    private int page = 1;

    /**
     * A pull-to-refresh resets to page 1 in replace mode before asking again.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            isRefrush = true;
            page = 1;
            requestTask();
        }
    };

    /**
     * A load-more asks for the next page in append mode; showLoadFailMsg undoes the increment on
     * failure.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            isRefrush = false;
            page++;
            requestTask();
        }
    };

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_guide_list, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("用户指南");
        guideListSmartRefresh.setEnableLoadMore(true);
        guideListSmartRefresh.setOnRefreshListener(refreshListener);
        guideListSmartRefresh.setOnLoadMoreListener(LoadMoreListener);

        guideListRecycler.setLayoutManager(new LinearLayoutManager(this));

        //RecyclerView空布局
        MyAdapter myAdapter = new MyAdapter(mContext, R.layout.guide_list_item, beanList);
        // The wrapper holds the same beanList as MyAdapter, so changes are notified on the
        // wrapper, which switches between the empty view and the items.
        emptyWrapper = new EmptyWrapper<>(myAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        guideListRecycler.setAdapter(emptyWrapper);

        // The presenter reports back to this activity through the MView methods below.
        mPresenter = new MPresenterImpl<>(this);
        map = new LinkedHashMap();
        map.put("PageSize", "10");

    }

    @Override
    protected void requestTask() {
        LogUtils.i(page);
        // Written just before each request, so a load-more from page 1 sends PageIndex "2".
        map.put("PageIndex", page + "");
        mPresenter.loadData(GuideBeanList.class, "http://api-dev.photoapp.example/api/getUserGuideList", map);
    }

    @Override
    public void onCompleted() {
        // Closes whichever indicator the current request opened.
        if (isRefrush) {
            guideListSmartRefresh.finishRefresh();
        } else {
            guideListSmartRefresh.finishLoadMore();
        }
    }

    @Override
    public void onSart() {

    }

    @Override
    public void showLoadFailMsg(String msg) {
        // The page > 1 guard keeps the page at least 1, e.g. a failed load-more of page 3 returns
        // page to 2.
        if (!isRefrush && page > 1) {
            page--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshData(GuideBeanList guideBeanList) {
        // Cleared only on refresh, so a load-more adds the new page after the existing rows.
        if (isRefrush) {
            beanList.clear();
        }
        beanList.addAll(guideBeanList.getData());
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated views through
        // GuideListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Renders each guide item into guide_list_item and wires its click.
     */
    private class MyAdapter extends CommonAdapter<GuideBeanList.DataBean> {

        public MyAdapter(Context context, int layoutId, List<GuideBeanList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GuideBeanList.DataBean dataBean, int position) {
            // Row text is the row number, a dot and the title, e.g. 3 and "Intro" give "3.Intro".
            holder.setText(R.id.guide_content, dataBean.getROW_NUMBER() + "." + dataBean.getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the guide detail page in WebViewActivity with the item's Ugcode as the
                    // query parameter.
                    WebViewActivity.toThisActivity(MyAdapter.this.mContext, "http://www.photoapp.example/userGuideDetail.html?Ugcode=" + dataBean.getUgcode());
                }
            });


        }
    }

}
