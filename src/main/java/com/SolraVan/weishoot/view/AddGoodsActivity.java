/*
 * Shows a paged list of goods, ten per request, for adding to a live session. Pull-to-refresh
 * starts again at page 1 and rebuilds the adapter, while load-more advances the page and appends.
 * Both use the shared page and isFresh fields that the response callback reads. The title back
 * button and the hardware back key both open GoodsManageActivity and finish this screen.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GoodsManageAdapter;
import com.SolraVan.weishoot.bean.GoodsBean;
import com.SolraVan.weishoot.customview.TitleLayout;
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
 * 添加直播商品
 */
public class AddGoodsActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    List<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();
    /**
     * Last requested page, starting at 1. Load-more raises it before the request, and the error
     * callback lowers it again.
     */
    int page = 1;
    /**
     * Tells the response callback whether to replace the list, which is true for a refresh and for
     * the first load, or to append to it.
     */
    boolean isFresh = true;
    GoodsManageAdapter adapter;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_goods_manage, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("新增商品");
        titlelayout.setRightImgRec(R.mipmap.goods_search);
        titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddGoodsActivity.this, GoodsManageActivity.class);
                startActivity(intent);
                finish();
            }
        });

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_goods_mamage);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_goods_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                getGoodsList(page);
                // Ends the refresh animation straight away rather than waiting for the response,
                // which arrives later.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isFresh = false;
                getGoodsList(page);
                smartRefreshLayout.finishLoadMore();
            }
        });

        getGoodsList(page);
    }

    private void getGoodsList(int page) {
        OkHttpUtils.get().url("https://api.photo-app.example/api/getLiveWaresList")
                .addHeader("ucode", APP.getUcode(AddGoodsActivity.this))
                .addParams("page", "" + page)
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                GoodsBean bean = new Gson().fromJson(response, GoodsBean.class);
                if (bean.getCode() == 200) {
                    // A refresh clears the list even when the new data is null, leaving an empty
                    // list. It also builds a new adapter instead of notifying the old one.
                    if (isFresh) {
                        goodsList.clear();
                        if (bean.getData() != null) {
                            goodsList.addAll(bean.getData());
                        }
                        adapter = new GoodsManageAdapter(AddGoodsActivity.this, goodsList, "1");
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty page appends nothing and skips the notify call, so reaching the
                        // end leaves the list unchanged.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            goodsList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from a failed load-more, so the next attempt asks for the
                // same page. For example, a failed page 3 sets page back to 2, and the next pull
                // requests page 3 again. A failed refresh leaves page at 1.
                if (!isFresh && AddGoodsActivity.this.page > 1) {
                    AddGoodsActivity.this.page--;
                }
                Toast.makeText(AddGoodsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to the manage screen rather than just popping this one, and the event still
        // falls through to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(AddGoodsActivity.this, GoodsManageActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
