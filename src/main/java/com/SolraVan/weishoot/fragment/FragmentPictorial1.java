/*
 * Shows a fragment of picture-card lists and runs in one of two modes chosen by the `typeId`
 * argument. With "-2" it shows a search box, a good-night strip, a free strip and a VIP strip,
 * each filled with one page of six cards. With any other id it shows one three-column grid of that
 * category, loaded nine at a time with pull-to-load-more. All three lists load over HTTP on a
 * background thread. Results are posted to the main thread through `handler` and appended to
 * `listFree`, `listGoodNight` or `listVIP`, which back the adapters built in `initView`. The call
 * order is `onAttach`, then `init` and `initView`, then `lazyLoad`; a banner request runs
 * alongside the list requests.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.Base.httpProcessor.HttpCallBack;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.bean.BeanADV;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SpacesItemDecoration;
import com.SolraVan.weishoot.view.AllPictorialActivity;
import com.SolraVan.weishoot.view.GoodNightMoreActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MakePictorialActivity;
import com.SolraVan.weishoot.view.SearchTemplateActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentPictorial1 extends BaseFragment implements View.OnClickListener {


    /**
     * Search box; tapping it runs `onViewClicked` through the binding. It is made visible only in
     * the "-2" branch of `lazyLoad`.
     */
    @BindView(R.id.huabao_et)
    EditText huabaoEt;
    @BindView(R.id.good_night_huabao_lin)
    LinearLayout goodNightHuabaoLin;
    @BindView(R.id.recycler_good_night)
    RecyclerView recyclerGoodNight;//晚安画报
    private LinearLayout llFree;
    private LinearLayout llVIP;
    /**
     * Set only in `onAttach`, and only when the arguments carry "typeId". `lazyLoad` calls
     * `typeId.equals`, so it must be non-null by then.
     */
    private String typeId;//typeId=-2用于首页免费专区和VIP专区，其他代表具体的类别
    private String typeName;
    /**
     * `adapter` renders `listFree`, `adapter0` renders `listGoodNight` and `adapter1` renders
     * `listVIP`. Each list is the adapter's live backing list, so every change to a list is
     * followed by `notifyDataSetChanged` on its adapter.
     */
    private PictorialAdapter adapter, adapter0, adapter1;//0：晚安画报；1：会员画报
    private RecyclerView recyclerViewFree;//免费画报
    private RecyclerView recyclerViewVIP;
    private SmartRefreshLayout smartRefreshLayout;
    private List<PicBoardBean.DataBean> listFree = new ArrayList<>();
    private List<PicBoardBean.DataBean> listGoodNight = new ArrayList<>();
    private List<PicBoardBean.DataBean> listVIP = new ArrayList<>();
    /**
     * Created with the looper of the thread that builds the fragment. OkHttp callbacks run on a
     * worker thread, so list and view changes are posted through this handler.
     */
    private Handler handler = new Handler();
    /**
     * One-based page numbers sent as "PageIndex". `indexVip` grows by one on each load-more, and
     * both counters go back to 1 on refresh and in the "-2" branch.
     */
    private int indexFree = 1;
    private int indexVip = 1;
    private String indexGoodNight = "1";

    /**
     * Requires a login: with no login info it opens the login screen and returns without starting
     * anything. Otherwise it starts `MakePictorialActivity` with eight extras. The click listeners
     * pass a card's `getPicUrl()` as "APPMADE", `getCoverName()` as "typeName" and `getPicPrice()`
     * as "price".
     */
    public static void getPictorialNumber(Context ctx, String cpId, String urlPng, String makeInfo, int isVIP,
                                          String APPMade, String typeName, String picName, String price) {
        if (APP.getInstance().getLoginIfo() == null) {
            LoginActivity.start(ctx);
            return;
        }
        Intent intent = new Intent(ctx, MakePictorialActivity.class);
        intent.putExtra("urlPng", urlPng);
        intent.putExtra("makeInfo", makeInfo);
        intent.putExtra("isVIP", isVIP);
        intent.putExtra("APPMADE", APPMade);
        intent.putExtra("typeName", typeName);
        intent.putExtra("picName", picName);
        intent.putExtra("CPId", cpId);
        intent.putExtra("price", price);
        ctx.startActivity(intent);
    }

    // 免费画报
    private PictorialAdapter.OnitemClickListener listener = new PictorialAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View itemView, int position) {
            // Only clicks whose view id is `item_board_image` open the editor. `position` indexes
            // `listFree`, so it must be a valid index into that list.
            switch (itemView.getId()) {
                case R.id.item_board_image:
                    getPictorialNumber(getContext(), listFree.get(position).getCPId(), listFree.get(position).getPicUrlpng(),
                            listFree.get(position).getMakeInfo(), listFree.get(position).getIsVip(), listFree.get(position).getPicUrl(),
                            listFree.get(position).getCoverName(), listFree.get(position).getPicName(), listFree.get(position).getPicPrice());
                    break;
            }
        }
    };
    //VIP画报
    private PictorialAdapter.OnitemClickListener listener1 = new PictorialAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View itemView, int position) {
            // Same as the free listener, but `position` indexes `listVIP`.
            switch (itemView.getId()) {
                case R.id.item_board_image:
                    getPictorialNumber(getContext(), listVIP.get(position).getCPId(), listVIP.get(position).getPicUrlpng(),
                            listVIP.get(position).getMakeInfo(), listVIP.get(position).getIsVip(), listVIP.get(position).getPicUrl(),
                            listVIP.get(position).getCoverName(), listVIP.get(position).getPicName(), listVIP.get(position).getPicPrice());
                    break;
            }
        }
    };
    //晚安画报
    @BindView(R.id.good_night_huabao)
    LinearLayout goodGightHuabao;
    /**
     * Hidden or shown by `getADV` depending on whether the server returns any top-banner entries.
     */
    @BindView(R.id.huabao_banner)
    Banner banner;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_pictorial1;
    }

    /**
     * `initView` must run here, before `lazyLoad`, because `lazyLoad` uses the recycler views,
     * adapters and refresh layout that `initView` looks up and creates.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Sets up the layout for the current mode, fires the first page requests and installs the
     * refresh handler. It then requests the banner.
     */
    @Override
    public void lazyLoad() {
        // Home mode: the free, VIP and good-night strips all scroll horizontally with 5dp spacing,
        // and each asks for six cards.
        if (typeId.equals("-2")) {//免费专区
            recyclerViewFree.setVisibility(View.VISIBLE);
            goodNightHuabaoLin.setVisibility(View.VISIBLE);
            recyclerGoodNight.setVisibility(View.VISIBLE);
            // The VIP recycler gets its layout manager here rather than in `initView`, because it
            // is a horizontal strip in home mode and a grid in category mode.
            recyclerViewVIP.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerGoodNight.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerGoodNight.addItemDecoration(new SpacesItemDecoration(APP.dpToPx(mContext, 5)));
            recyclerViewVIP.addItemDecoration(new SpacesItemDecoration(APP.dpToPx(mContext, 5)));
            huabaoEt.setVisibility(View.VISIBLE);
            llVIP.setVisibility(View.VISIBLE);
            llFree.setVisibility(View.VISIBLE);
            indexFree = 1;
            indexVip = 1;
            getgoodNightlist("6", "-3", indexGoodNight, false);
            getFreeList(indexFree + "", false);
            getVIPlist("6", "-1", indexVip + "", false);
            goodGightHuabao.setOnClickListener(this);
            // The home strips each show one fixed page, so load-more is turned off. Only
            // pull-to-refresh stays active.
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // Category mode: a three-column grid fed by `getVIPlist` with page size 9 and the real
            // category id. For example, a second load-more sends PageIndex "3".
            recyclerViewVIP.setLayoutManager(new GridLayoutManager(getContext(), 3));
            getVIPlist("9", typeId, indexVip + "", false);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page number is advanced before the request. `finishLoadMore` runs right
                    // after the request is queued, not when the page arrives. An empty page leaves
                    // the list as it was, but the counter still stays advanced.
                    indexVip++;
                    getVIPlist("9", typeId, indexVip + "", false);
                    smartRefreshLayout.finishLoadMore();
                }
            });
        }

        // Refresh resets every page counter and empties all three lists at once. It then requests
        // page 1 of each with `isClear` true, so each response also replaces, rather than appends
        // to, its list. The free and good-night requests run in both modes.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                indexVip = 1;
                indexFree = 1;
                indexGoodNight = "1";
                listFree.clear();
                listVIP.clear();
                listGoodNight.clear();
                if (typeId.equals("-2")) {
                    getVIPlist("6", "-1", indexVip + "", true);
                } else {
                    getVIPlist("9", typeId, indexVip + "", true);
                }
                getFreeList(indexFree + "", true);
                getgoodNightlist("6", "-3", indexGoodNight, true);
                // Closes the refresh indicator straight away, while the three requests are still
                // in flight.
                smartRefreshLayout.finishRefresh();
            }
        });
        // The banner is requested on every `lazyLoad` call, independently of the list requests.
        getADV();
    }

    /***
     * 请求banner
     */
    private void getADV() {
        // Posts Type=Pictorial with a "version" header. The banner is hidden on a network failure,
        // when `data` is null, when `getPictorialTop()` is null or empty, and on any exception
        // while reading or parsing. Otherwise it is filled by `FragmentTab.setBanner`.
        final OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("Type", "Pictorial")
                .build();
        Request request = new Request.Builder()
                .url("https://api.photo-service.example/api/getADs")
                .header("version", "7.0")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        banner.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-successful HTTP status only closes the response, so the banner keeps
                    // whatever visibility it already had.
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        BeanADV beanADV = new Gson().fromJson(str, BeanADV.class);
                        if (beanADV.getData() != null) {
                            final BeanADV.DataBean data = beanADV.getData();
                            // View changes must happen on the main thread, so the visibility
                            // decision is posted through `handler`.
                            handler.post(() -> {
                                if (data.getPictorialTop() == null || data.getPictorialTop().size() == 0) {
                                    banner.setVisibility(View.GONE);
                                } else {
                                    banner.setVisibility(View.VISIBLE);
                                    FragmentTab.setBanner(getContext(), banner, data.getPictorialTop());
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    banner.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(() -> banner.setVisibility(View.GONE));
                }
            }
        });
    }

    /**
     * Runs only when `data` has at least one `getPictorialTop()` entry. It collects each entry's
     * `getAImage()` in order as the slide list, rotates every 3000 ms and ends with `start()`,
     * after all other settings.
     */
    private void setBanner(BeanADV.DataBean data) {
        if (data != null && data.getPictorialTop() != null && data.getPictorialTop().size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.getPictorialTop().size(); i++) {
                images.add(data.getPictorialTop().get(i).getAImage());
            }
            //设置样式，里面有很多种样式可以自己都看看效果
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new FragmentMainHome.MyLoader());
            //设置图片网址或地址的集合
            banner.setImages(images);
            //设置轮播的动画效果，内含多种特效，可点入方法内查找后内逐一体验
            banner.setBannerAnimation(Transformer.Default);
            //轮播间隔时间
            banner.setDelayTime(3000);
            // Autoplay only makes sense with several slides. For example, one entry gives a static
            // banner and three entries rotate.
            if (data.getPictorialTop().size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setIndicatorGravity(BannerConfig.CENTER)
                    .setBannerStyle(1)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Following a banner link needs a login; without one the login screen
                            // opens instead. The clicked slide's position selects the matching
                            // `getALink()`.
                            if (APP.mApp.getLoginIfo()==null){
                                LoginActivity.start(getActivity());
                                return;
                            }
                            WebViewActivity.toThisActivity(getActivity(), data.getPictorialTop().get(position).getALink());
                        }
                    })
                    //banner设置方法全部调用完毕时最后调用
                    .start();
        }
    }

    /**
     * `ll_free` opens the full list with typeId "-2" and `ll_vip` opens it with "-1". The
     * good-night header opens its own list screen; it receives this listener only in home mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_free: //免费专区
                Intent intent = new Intent(getActivity(), AllPictorialActivity.class);
                intent.putExtra("typeId", "-2");
                startActivity(intent);
                break;
            case R.id.ll_vip: //更多
                Intent intent1 = new Intent(getActivity(), AllPictorialActivity.class);
                intent1.putExtra("typeId", "-1");
                startActivity(intent1);
                break;
            case R.id.good_night_huabao://晚安画报
                startActivity(new Intent(mContext, GoodNightMoreActivity.class));
                break;

        }
    }

    /**
     * Bound to the search box through the binding class, with a debounced click, and opens
     * template search.
     */
    @OnClick(R.id.huabao_et)
    public void onViewClicked() {
        startActivity(new Intent(mContext, SearchTemplateActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // `getArguments()` must be non-null here. When "typeId" is missing, both `typeId` and
        // `typeName` stay unset.
        if (getArguments().getString("typeId") != null) {
            typeId = getArguments().getString("typeId");
            typeName = getArguments().getString("typeName");
        }
    }

    /*****
     * 获取VIP分类画报数据
     */
    private void getVIPlist(String pagesize, String tid, String pageindex, final boolean isClear) {
        // Shared by the home VIP strip (page size 6, TId "-1") and the category grid (page size 9,
        // TId `typeId`). The server reply is parsed as `PicBoardBean` on the OkHttp worker thread.
        final OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("TId", tid)
                .add("UCode", APP.getUcode(getActivity()))
                .add("PageIndex", pageindex)
                .add("PageSize", pagesize)
                .build();
        Request request = new Request.Builder()
                .url("https://api.photo-service.example/api/getSomeTypeCoverTpl")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.getInstance()._short(getActivity(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    PicBoardBean data = new Gson().fromJson(response.body().string(), PicBoardBean.class);
                    // A null or empty `getData()` changes nothing: nothing is cleared even when
                    // `isClear` is true, so the list keeps any earlier cards.
                    if (data.getData() != null && data.getData().size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing happens inside the posted task, so the clear and the
                                // append reach the adapter together in one `notifyDataSetChanged`.
                                if (isClear) {
                                    listVIP.clear();
                                }
                                listVIP.addAll(data.getData());
                                adapter1.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    response.close();
                    ToastUtil.getInstance()._short(getActivity(), response.message());
                }
            }
        });
    }

    /*****
     * 获取定制晚安图列表
     */
    private void getgoodNightlist(String pagesize, String tid, String pageindex, final boolean isClear) {
        // Sends "page" and "pageSize" with the user code through `HttpHelper`. Results are
        // appended to `listGoodNight` only when the returned data is non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("page", pageindex);
        map.put("pageSize", pagesize);
        HttpHelper.obtain().post("https://api.photo-service.example/api/getNewestCoverGreet", APP.getUcode(mContext), map, new HttpCallBack<PicBoardBean>() {
            @Override
            public void onSuccess(PicBoardBean data) {
                if (data.getData() != null && data.getData().size() > 0) {
                    // With `isClear` true, the earlier good-night cards are replaced by this page.
                    if (isClear) {
                        listGoodNight.clear();
                    }
                    listGoodNight.addAll(data.getData());
                    adapter0.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*****
     * 获取免费画报
     */
    private void getFreeList(String pageindex, final boolean isclear) {
        // Uses the fragment's own `typeId` as TId and a fixed page size of 6. In home mode that
        // sends TId "-2".
        final OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("TId", typeId)
                .add("UCode", APP.getUcode(getActivity()))
                .add("PageIndex", pageindex)
                .add("PageSize", "6")
                .build();
        Request request = new Request.Builder().url("https://api.photo-service.example/api/getSomeTypeCoverTpl")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                ToastUtil.getInstance()._short(getActivity(), e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final PicBoardBean data = new Gson().fromJson(response.body().string(), PicBoardBean.class);
                    // As in `getVIPlist`, an empty or missing result leaves `listFree` untouched.
                    if (data.getData() != null && data.getData().size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isclear) {
                                    listFree.clear();
                                }
                                listFree.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                } else {
                    response.close();
                    ToastUtil.getInstance()._short(getActivity(), response.message());
                }
            }
        });
    }


    /**
     * Looks up the views that are not field-bound, and registers this fragment as click listener
     * for the two "more" headers. It builds the three adapters over the shared lists, so later
     * list edits only need a notify.
     */
    private void initView() {
        llFree = find(R.id.ll_free);
        llVIP = find(R.id.ll_vip);
        llFree.setOnClickListener(this);
        llVIP.setOnClickListener(this);
        recyclerViewFree = find(R.id.recycler_free);
        recyclerViewVIP = find(R.id.recycler_vip);
        smartRefreshLayout = find(R.id.smart_refresh);
        recyclerViewFree.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewFree.addItemDecoration(new SpacesItemDecoration(APP.dpToPx(mContext, 5)));
        recyclerViewFree.setHasFixedSize(true);
        // With nested scrolling off, the inner lists leave vertical drags to the enclosing refresh
        // layout.
        recyclerViewFree.setNestedScrollingEnabled(false);
        recyclerViewVIP.setHasFixedSize(true);
        recyclerViewVIP.setNestedScrollingEnabled(false);
        adapter1 = new PictorialAdapter(getActivity(), listVIP);
        adapter1.setOnItemClicklistener(listener1);
        recyclerViewVIP.setAdapter(adapter1);
        adapter = new PictorialAdapter(getActivity(), listFree); //免费画报
        adapter.setOnItemClicklistener(listener);
        recyclerViewFree.setAdapter(adapter);

        //晚安画报适配器
        adapter0 = new PictorialAdapter(getActivity(), listGoodNight, 1);
        // Good-night cards go straight to `MakeGoodNightActivity` with the tapped item, without
        // the login check that `getPictorialNumber` performs.
        adapter0.setOnItemClicklistener(new PictorialAdapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, int i) {
                MakeGoodNightActivity.toThis(mContext, listGoodNight.get(i));
            }
        });
        recyclerGoodNight.setAdapter(adapter0);

    }


}
