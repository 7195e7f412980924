/*
 * Lists one category of picture-board templates in a three-column grid, fetched from the server
 * page by page. newInstance stores the category id in the arguments and init reads it back. init
 * also builds the adapter over the shared list and wires taps and load-more, and lazyLoad restarts
 * from page 1. getList posts the request and replaces the list on page 1 or extends it on later
 * pages. Tapping an item opens one of two editing screens, chosen by category.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MakePictorialActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 画报的一个分类：-4 问候画报，-2 免费画报，-1 VIP画报
 */
public class HuabaoItemFragment extends BaseFragment {

    private int typeId;
    /**
     * The page to request, counted from 1; onLoadMore raises it before the request and onError
     * lowers it again.
     */
    private int page = 1;
    /**
     * The same list object is given to the adapter and is only cleared and extended in place,
     * never replaced, so notifyDataSetChanged shows its changes.
     */
    private List<PicBoardBean.DataBean> list = new ArrayList<>();
    private PictorialAdapter adapter;
    private SmartRefreshLayout smartJp;

    public static HuabaoItemFragment newInstance(int typeId) {
        HuabaoItemFragment fragment = new HuabaoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base1;
    }

    @Override
    protected void init(Bundle bundle) {
        typeId = bundle.getInt("typeId");
        smartJp = find(R.id.smart_jp);
        RecyclerView rv = find(R.id.comment_rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new PictorialAdapter(mContext, list, typeId);
        adapter.setOnItemClicklistener(new PictorialAdapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, int pos) {
                // Ignores a position the list no longer holds, for example after a page-1 reload
                // has cleared it.
                if (pos < 0 || pos >= list.size()) return;
                PicBoardBean.DataBean bean = list.get(pos);
                if (typeId == -4) {
                    MakeGoodNightActivity.toThis(mContext, bean);
                } else {
                    Intent intent = new Intent(mContext, MakePictorialActivity.class);
                    intent.putExtra("urlPng", bean.getPicUrlpng());
                    intent.putExtra("makeInfo", bean.getMakeInfo());
                    intent.putExtra("isVIP", bean.getIsVip());
                    intent.putExtra("APPMADE", bean.getPicUrl());
                    intent.putExtra("typeName", bean.getCoverName());
                    intent.putExtra("picName", bean.getPicName());
                    intent.putExtra("CPId", bean.getCPId());
                    intent.putExtra("price", "" + bean.getPicPrice());
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(adapter);
        // Pull-to-refresh is off, so only load-more at the bottom and lazyLoad fetch data.
        smartJp.setEnableRefresh(false);
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
    }

    @Override
    public void lazyLoad() {
        page = 1;
        getList();
    }

    private void getList() {
        // Sends the category, the user code and the page as form fields, nine items a page, which
        // fills three rows of the grid; the request is tagged with this fragment.
        OkGo.<String>post("https://api.photo-service.example/api/getSomeTypeCoverTpl")
                .tag(this)
                .params("TId", typeId + "")
                .params("UCode", APP.getUcode(mContext))
                .params("PageIndex", page + "")
                .params("PageSize", "9")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!response.isSuccessful()) return;
                        try {
                            PicBoardBean bean = GsonTools.getObj(response.body(), PicBoardBean.class);
                            // Page 1 replaces the list and later pages append to it: a first reply
                            // of nine items shows nine, and page 2 adds nine more for eighteen.
                            if (page == 1) list.clear();
                            if (bean.getData() != null) list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increase from onLoadMore, so the next load-more asks for the
                        // same page again; page 1 is never lowered.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either outcome, so the load-more indicator stops in both
                        // cases.
                        if (smartJp != null) smartJp.finishLoadMore();
                    }
                });
    }
}
