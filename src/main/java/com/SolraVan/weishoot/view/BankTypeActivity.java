/*
 * Shows a picture browser with a vertical list of topic categories above a two-column grid of the
 * selected category's items. A non-empty "from" extra selects home mode: type 0, the top block
 * hidden, load-more on, and items fetched from getTopicListByType into HomeTypeAdapter. Otherwise
 * it selects gallery mode: type 1, load-more off, and items fetched from getPhotoBankList into
 * BankItemAdapter, with a header above the grid. init wires the views and calls getBankType, whose
 * reply makes the first category current and loads its items. Tapping a category, pulling to
 * refresh or loading more requests items again. The fields page, tid and isReFresh are shared by
 * these paths and decide which page is asked for and whether the reply replaces or extends the
 * grid.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankItemAdapter;
import com.SolraVan.weishoot.adapter.BankTypeListAdapter;
import com.SolraVan.weishoot.adapter.HomeTypeAdapter;
import com.SolraVan.weishoot.bean.BankItemBean;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.HomeBeanType;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BankTypeActivity extends BaseActivity {

    private String from = "";
    private RecyclerView recyclerViewType, recyclerViewTypeDetail;
    private TextView textViewType, textViewTypeDesc, textViewPicCount, textViewAll;
    /**
     * Page number sent with each item request. Refresh and a category tap reset it to 1 and each
     * load-more adds 1, so the third pull-up in a category asks for page 4.
     */
    private int page = 1;
    /**
     * Kept in step with the selected category so that refresh and load-more, which take no
     * argument, request the same category again.
     */
    private int tid;//分类id
    /**
     * Also sent as the Type parameter of the getAllTopicType request.
     */
    private int type; //1. 从图库点击进入  0.从首页进入
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout relativeLayout;

    @Override
    protected View setBodyView() {


        return layoutInflater.inflate(R.layout.activity_bank_type, null);
    }

    /**
     * Items shown in the gallery grid. On refresh the field is pointed at the list parsed from the
     * reply, which then backs the new BankItemAdapter, and later pages are appended to it.
     */
    private List<BankItemBean.DataBean.DataListBean> listBeans = new ArrayList<>();
    /**
     * Items shown in the home-mode grid, kept the same way as listBeans but backing
     * HomeTypeAdapter.
     */
    private List<HomeBeanType.DataBean> listHome = new ArrayList<>();

    private BankItemAdapter bankItemAdapter;
    private HomeTypeAdapter homeTypeAdapter;

    @Override
    protected void init() {
        super.init();
        // getStringExtra returns null when the extra is absent, so both a missing and an empty
        // "from" choose gallery mode, and any other value chooses home mode.
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").equals("")) {
            titlelayout.setTitle("全部图片");

            type = 0;

            smartRefreshLayout = findViewById(R.id.smart_type_list);

            relativeLayout = findViewById(R.id.rel_type_top);
            // Home mode hides rel_type_top. The header TextViews looked up below are only filled
            // in by getDataFromTid, which home mode never calls.
            relativeLayout.setVisibility(View.GONE);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    isReFresh = true;
                    page = 1;
                    getDataFromHome(tid);
                    // finishRefresh runs as soon as the request is queued, so the pull indicator
                    // closes before the reply arrives; how the reply is applied depends on
                    // isReFresh, not on the indicator.
                    smartRefreshLayout.finishRefresh();
                }
            });
            //加载
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    isReFresh = false;
                    // isReFresh is false here, so the reply for the next page is appended after
                    // the items already shown.
                    page += 1;
                    getDataFromHome(tid);
                    smartRefreshLayout.finishLoadMore();
                }
            });

            textViewType = findViewById(R.id.type_title);
            textViewTypeDesc = findViewById(R.id.type_desc);
            textViewPicCount = findViewById(R.id.type_pic_count);
            textViewAll = findViewById(R.id.text_to_detail);
            recyclerViewType = findViewById(R.id.recycle_type);
            recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewTypeDetail = findViewById(R.id.recycler_type_detail);
            recyclerViewTypeDetail.setLayoutManager(new GridLayoutManager(this, 2));
            //请求列表
            getBankType();
        } else {
            type = 1;
            titlelayout.setTitle("图片市场");
            smartRefreshLayout = findViewById(R.id.smart_type_list);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    isReFresh = true;
                    page = 1;
                    getDataFromTid(tid);
                    smartRefreshLayout.finishRefresh();
                }
            });
            //加载
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    isReFresh = false;
                    page += 1;
                    getDataFromTid(tid);
                    smartRefreshLayout.finishLoadMore();
                }
            });

            textViewType = findViewById(R.id.type_title);
            textViewTypeDesc = findViewById(R.id.type_desc);
            textViewPicCount = findViewById(R.id.type_pic_count);
            textViewAll = findViewById(R.id.text_to_detail);
            recyclerViewType = findViewById(R.id.recycle_type);
            recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewTypeDetail = findViewById(R.id.recycler_type_detail);
            recyclerViewTypeDetail.setLayoutManager(new GridLayoutManager(this, 2));
            //请求列表
            getBankType();
        }


    }


    /**
     * When true, the next item reply replaces the grid and builds a new adapter; when false, the
     * reply is appended. It starts true so the first load builds the adapter.
     */
    private boolean isReFresh = true;

    /**
     * 图库获取分类的列表
     */
    private void getBankType() {
        APP.mApp.showDialog(this);
        // Category list request. Type tells the server which mode is asking and UCode identifies
        // the user, and tag(this) groups the request under this activity.
        PostRequest postRequest = OkGo.post("http://api-dev.example/api/getAllTopicType").tag(this).isMultipart(true).params("Type", type);
        postRequest.params("UCode", APP.getUcode(this)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    GetTopicTypeBean getTopicTypeBean = gson.fromJson(response.body(), GetTopicTypeBean.class);
                    // Anything other than code 200 with a non-empty list leaves the category list
                    // unset and requests no items.
                    if (getTopicTypeBean.getCode() == 200 && getTopicTypeBean.getData() != null && getTopicTypeBean.getData().size() > 0) {
                        List<GetTopicTypeBean.DataBean> dataew = new ArrayList<>();

                        List<GetTopicTypeBean.DataBean> typeList = getTopicTypeBean.getData();
                        // Removes the entries named 关注, 推荐 and 全部 in place. Stepping i back after
                        // each removal re-checks the element that shifted into slot i: for [关注,
                        // 推荐, A], 关注 and then 推荐 are both removed at index 0, leaving [A].
                        for (int i = 0; i < typeList.size(); i++) {
                            if (typeList.get(i).getTCName().equals("关注")) {
                                typeList.remove(i);
                                i--;
                            } else if (typeList.get(i).getTCName().equals("推荐")) {
                                typeList.remove(i);
                                i--;
                            } else if (typeList.get(i).getTCName().equals("全部")) {
                                typeList.remove(i);
                                i--;
                            }
                        }
                        // The adapter receives getData() after the loop, and its selectedPosition
                        // is read and moved by the click handler below.
                        final BankTypeListAdapter bankTypeListAdapter = new BankTypeListAdapter(BankTypeActivity.this, getTopicTypeBean.getData());
                        recyclerViewType.setAdapter(bankTypeListAdapter);
                        // The first remaining category is made current and its items requested
                        // only when one is left. If all entries were removed, the grid stays
                        // empty.
                        if (!typeList.isEmpty()) {
                            // Integer.parseInt throws NumberFormatException inside this callback
                            // if a TId is not numeric.
                            tid = Integer.parseInt(getTopicTypeBean.getData().get(0).getTId());
                            if (type == 1) {
                                getDataFromTid(Integer.parseInt(getTopicTypeBean.getData().get(0).getTId()));
                            } else {
                                getDataFromHome(Integer.parseInt(getTopicTypeBean.getData().get(0).getTId()));
                            }
                        }
                        bankTypeListAdapter.setOnItemClick(new BankTypeListAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(View view, int position, GetTopicTypeBean.DataBean dataBean) {
                                // The old selected row is redrawn before selectedPosition moves
                                // and the new row after, so both rows rebind to show the change.
                                bankTypeListAdapter.notifyItemChanged(bankTypeListAdapter.selectedPosition);
                                bankTypeListAdapter.selectedPosition = position;
                                bankTypeListAdapter.notifyItemChanged(bankTypeListAdapter.selectedPosition);
                                // Switching category restarts at page 1. In home mode isReFresh is
                                // forced true so that the reply replaces the previous category's
                                // items instead of being appended after them.
                                tid = Integer.parseInt(dataBean.getTId());
                                page = 1;
                                if (type == 1) {
                                    getDataFromTid(Integer.parseInt(dataBean.getTId()));
                                } else {
                                    isReFresh = true;
                                    getDataFromHome(Integer.parseInt(dataBean.getTId()));
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request the dialog is dismissed and the lists and adapters stay as
                // they were.
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * 图库的数据
     *
     * @param pTid
     */
    public void getDataFromTid(final int pTid) {
        APP.mApp.showDialog(this);
        // Gallery items for category pTid, ten per page, at the current page.
        OkGo.<String>post("http://api-dev.example/api/getPhotoBankList").tag(this).isMultipart(true).params("pTid", pTid).params("uCode", APP.getUcode(this)).params("page", page).params("pageSize", 10).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    final BankItemBean bankItemBean = gson.fromJson(response.body(), BankItemBean.class);
                    if (bankItemBean.getCode() == 200 && bankItemBean.getData() != null && bankItemBean.getData().getDataList() != null) {
                        // A refresh reply replaces the list, rewrites the header text (for example
                        // "约120张图片" for a count of 120) and installs a new adapter on the grid.
                        if (isReFresh) {
                            listBeans.clear();
                            listBeans = bankItemBean.getData().getDataList();

                            textViewType.setText("#" + bankItemBean.getData().getTypeTitle());
                            textViewTypeDesc.setText(bankItemBean.getData().getTypeDesc());
                            textViewPicCount.setText("约" + bankItemBean.getData().getPhotoCount() + "张图片");
                            // The see-all link is rebound on every refresh, so it opens
                            // BankSingleTypeActivity with the id and title of the category in the
                            // latest reply.
                            textViewAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(BankTypeActivity.this, BankSingleTypeActivity.class);
                                    intent.putExtra("tid", bankItemBean.getData().getTypeId());
                                    intent.putExtra("title", bankItemBean.getData().getTypeTitle());
                                    startActivity(intent);
                                }
                            });
                            bankItemAdapter = new BankItemAdapter(BankTypeActivity.this, listBeans, 0);
                            recyclerViewTypeDetail.setAdapter(bankItemAdapter);
                        } else {
                            // Appends the next page to the list the adapter holds and redraws the
                            // whole grid.
                            listBeans.addAll(bankItemBean.getData().getDataList());
                            bankItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
            }
        });
    }


    /**
     * Home-mode items, ten per page, at the current page. The tid parameter hides the field of the
     * same name, so callers pass the category explicitly.
     */
    public void getDataFromHome(int tid) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.example/api/getTopicListByType").tag(this).isMultipart(true).params("tid", tid).params("uCode", APP.getUcode(this)).params("page", page).params("pageSize", 10).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    HomeBeanType imagesType = gson.fromJson(response.body(), HomeBeanType.class);
                    if (imagesType.getCode() == 200 && imagesType.getData() != null) {
                        // The adapter is also built when none exists yet, so the append branch
                        // always has an adapter to notify.
                        if (isReFresh || homeTypeAdapter == null) {
                            listHome.clear();
                            listHome = imagesType.getData();
                            homeTypeAdapter = new HomeTypeAdapter(BankTypeActivity.this, listHome);
                            recyclerViewTypeDetail.setAdapter(homeTypeAdapter);
                        } else {
                            listHome.addAll(imagesType.getData());
                            homeTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request only the dialog is dismissed, and the grid keeps its current
                // items.
                APP.mApp.dismissDialog();
            }
        });
    }


}
