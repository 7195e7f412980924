/*
 * Shows the goods list fetched with the ucode header in a swipeable list, deletes a good after a
 * confirm dialog, and opens AddGoodsActivity from the title bar's right button. The page and
 * isFresh fields are shared by the refresh and load-more listeners and by the getGoodsList
 * callback. A refresh resets to page 1 and rebuilds the adapter over goodsList, while a load-more
 * moves to the next page and appends. onResume and onNewIntent each reload from page 1, so the
 * list is fetched again whenever the screen returns. A delete posts the good's id and, on code
 * 200, removes the row through the adapter by position.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GoodsManageAdapter;
import com.SolraVan.weishoot.bean.AddSuccessBean;
import com.SolraVan.weishoot.bean.GoodsBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SwipeRecyclerView;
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
 * 商品管理
 */

public class GoodsManageActivity extends BaseActivity {

    SwipeRecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView emptyText;
    GoodsManageAdapter adapter;
    /**
     * Backing list, shared by reference with each adapter built on refresh, so rows appended here
     * appear after notifyDataSetChanged; showDelDialog reads good ids from it by position.
     */
    List<GoodsBean.DataBean> goodsList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; each page asks for 10 items.
     */
    int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    boolean isFresh = true;

    @Override
    protected View setBodyView() {
        // Only the body is inflated here; the title bar used below as titlelayout comes from
        // BaseActivity.
        return layoutInflater.inflate(R.layout.activity_goods_manage, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("商品管理");
        // Enables the right title, then strips its background and sets its text and colour so it
        // acts as the add button.
        titlelayout.setRightTitle();
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setText("新增商品");
        titlelayout.right_title.setTextColor(Color.parseColor("#FF8833"));
        titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because onResume reloads page 1, a good added there shows up on return without
                // extra code.
                startActivity(GoodsManageActivity.this, AddGoodsActivity.class);
            }
        });

        emptyText = (TextView) findViewById(R.id.goods_manage_empty);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_goods_mamage);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_goods_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The swipe action hands over the row position; the id argument is not used, since the
        // dialog reads the id from goodsList.
        recyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
                showDelDialog(position);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh starts over at page 1 in replace mode.
                page = 1;
                isFresh = true;
                getGoodsList(page);
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if it fails, onError steps it back,
                // e.g. 2 becomes 3 and, on error, 2 again.
                page += 1;
                isFresh = false;
                getGoodsList(page);
                smartRefreshLayout.finishLoadMore();
            }
        });

        getGoodsList(page);
    }

    private void showDelDialog(final int position) {
        // Reuses the give-up dialog layout and relabels its buttons and message for delete
        // confirmation.
        final Dialog delDialog = new Dialog(this, R.style.BottomDialogStyle1);
        delDialog.setContentView(R.layout.dialog_give_up);
        Window dialogWindow = delDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width,
        // centred.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        TextView giveUpText = (TextView) dialogWindow.findViewById(R.id.give_up);
        TextView contentGiveUp = (TextView) dialogWindow.findViewById(R.id.text_give_up);
        TextView goOnText = (TextView) dialogWindow.findViewById(R.id.go_on);
        goOnText.setText("确定");
        giveUpText.setText("取消");
        contentGiveUp.setText("您确定删除此商品吗？删除后将从主播商店移除");

        giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delDialog.dismiss();
            }
        });
        goOnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the dialog opened; the dialog closes as
                // soon as the request is sent, without waiting for the reply.
                delGoods(goodsList.get(position).getGoodId(), position);
                delDialog.dismiss();
            }
        });
        delDialog.show();
    }

    /**
     * The parameter shadows the field, which is why onError writes through
     * GoodsManageActivity.this.page.
     */
    private void getGoodsList(int page) {
        OkHttpUtils.get().url("http://api-dev.photoapp.example/api/getMyWares")
                .addHeader("ucode", APP.getUcode(this))
                .addParams("page", "" + page)
                .addParams("pageSize", "" + 10)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a load-more rolls back; a refresh stays at page 1.
                if (!isFresh) {
                    GoodsManageActivity.this.page -= 1;
                }
                ToastUtils.showToast(GoodsManageActivity.this, "加载失败", true);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                GoodsBean bean = gson.fromJson(response, GoodsBean.class);
                // Replies with any other code change nothing on screen.
                if (bean.getCode() == 200) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        if (isFresh) {
                            goodsList.clear();
                            goodsList.addAll(bean.getData());
                            // Each refresh builds a new adapter over the same goodsList instance.
                            adapter = new GoodsManageAdapter(GoodsManageActivity.this, goodsList, "0");
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                goodsList.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty first page shows the empty text; an empty later page leaves the
                        // list as it is, and page keeps its advanced value, so after an empty page
                        // 3 the next load-more asks for 4.
                        if (isFresh) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that delivers a new intent reloads from page 1 in replace mode.
        page = 1;
        isFresh = true;
        getGoodsList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so data changed on other screens is picked up.
        page = 1;
        isFresh = true;
        getGoodsList(page);
    }

    /**
     * Posts the delete with type 0 and the good id; on code 200 it shows a toast and removes the
     * row at position, and other codes show nothing.
     */
    private void delGoods(int goodId, final int position) {
        OkHttpUtils.post().url("http://api-dev.photoapp.example/api/waresControl")
                .addHeader("ucode", APP.getUcode(this))
                .addParams("type", "0")
                .addParams("goodId", goodId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(GoodsManageActivity.this, "删除失败", true);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                AddSuccessBean bean = gson.fromJson(response, AddSuccessBean.class);
                if (bean.getCode() == 200) {
                    ToastUtils.showToast(GoodsManageActivity.this, "删除成功", true);
                    adapter.remove(position);
                }
            }
        });
    }
}
