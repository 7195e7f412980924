/*
 * Shows a paged ranking list in a pull-to-refresh RecyclerView, with the kind of ranking taken
 * from the int stored under "Type". newInstance puts that int in the arguments; init reads it back
 * as a string, wires the gestures, attaches the adapter and calls autoRefresh, which starts the
 * first load through the refresh listener. Each load posts the page, a page size of 15, the type
 * and the current user code, then replaces or appends commonList depending on isrefresh. Rows show
 * name, avatar, total, a follow toggle and a rank badge.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CenterRankBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarnsFragment extends BaseFragment {


    /**
     * Ranking kind as a string, sent as the Type param; "9" and "10" also choose the row icon.
     */
    String Type;

    /**
     * Stores type under "Type", the key that init reads back.
     */
    public static EarnsFragment newInstance(int type) {
        EarnsFragment earnsFragment = new EarnsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        earnsFragment.setArguments(bundle);
        return earnsFragment;
    }

    MyAdapter myAdapter;
    List<CenterRankBean.DataBean> commonList = new ArrayList<>();
    @BindView(R.id.common_refresh)
    SmartRefreshLayout commonRefresh;

    @Override
    protected void init(Bundle savedInstanceState) {
        commonRefresh.setEnableLoadMore(true);
        // Pull-to-refresh goes back to page 1 and replaces the list.
        commonRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isrefresh=true;
                PageIndex = 1;
                post();
            }
        });
        // Load-more advances the page before posting.
        commonRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isrefresh=false;
                PageIndex++;
                post();
            }
        });

        // The int becomes a string, so 9 becomes "9"; a missing key gives "0".
        Type = savedInstanceState.getInt("Type") + "";
        myAdapter = new MyAdapter(getContext(), R.layout.earns_layout_item, commonList);
        commonRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        commonRecycle.setAdapter(myAdapter);
        // Fires the refresh listener, which makes the first request; lazyLoad is empty, so this is
        // the only initial load.
        commonRefresh.autoRefresh();
    }

    /**
     * One-based page index sent with each request.
     */
    private int PageIndex = 1;
    /**
     * True when the load should replace the list; it also picks finishRefresh over finishLoadMore.
     */
    private boolean isrefresh=true;

    private void post() {
        Map<String, String> param = new HashMap<>();
        param.put("PageIndex", PageIndex + "");
        param.put("PageSize", "15");
        param.put("Type", Type);
        param.put("UCode", APP.getUcode(mContext));


        MPresenter presenter = new MPresenterImpl<>(new MView<CenterRankBean>() {
            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {
                if (isrefresh){
                    commonRefresh.finishRefresh();
                }else {
                    commonRefresh.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String msg) {

            }

            @Override
            public void refreshData(CenterRankBean centerRankBean) {
                // A refresh replaces the rows and load-more appends the next page of 15.
                if (isrefresh){
                    commonList.clear();
                }
                commonList.addAll(centerRankBean.getData());
                myAdapter.notifyDataSetChanged();
            }
        });
        presenter.loadData(CenterRankBean.class, "http://api-dev.example/api/getRankingListData", param);
    }

    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;

    @Override
    protected int getResRootViewId() {
        return R.layout.common_recycleview;
    }

    @Override
    public void lazyLoad() {

    }


    private class MyAdapter extends CommonAdapter<CenterRankBean.DataBean> {

        public MyAdapter(Context context, int layoutId, List<CenterRankBean.DataBean> datas) {
            super(context, layoutId, datas);
        }


        protected void convert(ViewHolder holder, CenterRankBean.DataBean dataBean, int position) {
            holder.setText(R.id.name, dataBean.getNickName());
            Glide.with(mContext).load(dataBean.getUserHead())
                    .into((ImageView) holder.getView(R.id.head));
            // An IsAttention of "1" shows the un-follow image; any other value shows the follow
            // image.
            if (TextUtils.equals(dataBean.getIsAttention(), "1")) {
                holder.setImageResource(R.id.guanzhu, R.drawable.rank_un_attention);
            } else {
                holder.setImageResource(R.id.guanzhu, R.drawable.rank_attention);
            }
            holder.setText(R.id.shouyi_text, dataBean.getTotal());

            // Only types 9 and 10 set the icon; other types keep whatever the layout or a recycled
            // row already had.
            if ("9".equals(Type)) {
                holder.setImageResource(R.id.rank_icon, R.drawable.pic_bank_tubei);
            } else if ("10".equals(Type)) {
                holder.setImageResource(R.id.rank_icon, R.drawable.pic_bank_rmb);
            }

            // The first three positions get medal backgrounds with empty text; from the fourth on
            // the background is ff8_bian and the text is position + 1, so position 3 shows "4".
            if (position == 0) {
                holder.setBackgroundRes(R.id.rank, R.drawable.rank_1);
                holder.setText(R.id.rank, "");
            } else if (position == 1) {
                holder.setBackgroundRes(R.id.rank, R.drawable.rank_2);
                holder.setText(R.id.rank, "");
            } else if (position == 2) {
                holder.setText(R.id.rank, "");
                holder.setBackgroundRes(R.id.rank, R.drawable.rank_3);
            } else {
                holder.getView(R.id.rank).setBackgroundResource(R.drawable.ff8_bian);
                holder.setText(R.id.rank, position + 1 + "");
            }
            // Tapping follow calls FragmentTab.guanzhu with the row's user code and, on success,
            // sets the image from the returned value by the same rule as IsAttention.
            holder.setOnClickListener(R.id.guanzhu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTab.guanzhu(mContext, dataBean.getUCode(), new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String pcode) {
                            if ("1".equals(pcode)) {
                                holder.setImageResource(R.id.guanzhu, R.drawable.rank_un_attention);
                            } else {
                                holder.setImageResource(R.id.guanzhu, R.drawable.rank_attention);
                            }
                        }
                    });
                }
            });
            // Tapping anywhere on the row opens that user's page.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext, dataBean.getUCode());
                }
            });
        }
    }
}
