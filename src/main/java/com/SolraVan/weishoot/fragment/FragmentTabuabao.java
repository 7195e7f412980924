/*
 * Shows the pictorial tab: a two-column grid of topics loaded page by page from the server, a
 * three-tab ViewPager of HuabaoItemFragment pages, and a VIP banner whose text comes from a
 * membership query. init runs initData, which reads the "tid" and "TTCode" arguments, sets up the
 * refresh layout, grid and tabs, and fetches the first page. lazyLoad triggers the VIP query.
 * Topic paging shares beanlist and the cursor time: a refresh clears the list and sends an empty
 * cursor, while load more sends the CreateDate of the last item already loaded.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.HuaBaoAdapter;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.PictorialIsVipBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.GoodNightMoreActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PictorialActivity1;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 画报
 */
public class FragmentTabuabao extends BaseFragment {
    @BindView(R.id.rv_tab)
    RecyclerView rv;
    @BindView(R.id.smart_frag_tab)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_haubao)
    ViewPager viewpager;
    @BindView(R.id.relative_pass_vip)
    RelativeLayout relativePassVip;
    @BindView(R.id.text_pass_vvvip)
    Button textPassVip;
    @BindView(R.id.vip_text)
    TextView vipText;
    /**
     * Path appended to the API host for topic list requests.
     */
    private String pathTopicList = "/api/getTopicList";
    private String mTid;
    HuaBaoAdapter huaBaoAdapter;
    /**
     * Backing list handed to HuaBaoAdapter. getTopiclist changes it in place and then notifies the
     * adapter, so the adapter keeps seeing the same list object.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<BeanTopicList.DataBean>();
    /**
     * Paging cursor: the CreateDate of the last item loaded, sent as CreateDate when loading more;
     * it stays empty until a page with items arrives.
     */
    private String time = "";
    /**
     * Tab titles, indexed by tab position in changeTabSelect; their order matches the three pages
     * added in initData.
     */
    String[] strings = {"问候画报", "免费画报", "VIP画报"};
    List<Fragment> fragments = new ArrayList<>();
    String TTCode;
    /**
     * Mirrors getUserVisibleHint and is updated each time setUserVisibleHint runs.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        // The banner area and its button share one listener: it opens login when there is no login
        // info, and otherwise opens the VIP web page with the user's ucode appended.
        View.OnClickListener listener = view -> {
            if (APP.getInstance().getLoginIfo() == null) {
                LoginActivity.start(mContext);
            } else {
                WebViewActivity.toThisActivity(mContext, "http://www.photo-app.example/hbVip.html?ucode=" + APP.getUcode(mContext));
            }
        };
        relativePassVip.setOnClickListener(listener);
        textPassVip.setOnClickListener(listener);
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_huabao;
    }

    @Override
    public void lazyLoad() {
        isVIP();
    }

    public void isVIP() {
        // Posts UCode as a multipart form; tagging the request with this fragment groups it under
        // that tag in OkGo.
        OkGo.<String>post("http://api.photo-app.example/api/getCoverVipInfo").tag(this)//
                .isMultipart(true).params("UCode", APP.getUcode(mContext))
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        // Only a successful HTTP response whose body has code 200 updates the
                        // banner; any other result leaves the layout's text unchanged.
                        if (response.isSuccessful()) {
                            String s = response.body();
                            PictorialIsVipBean pictorialIsVipBean = new Gson().fromJson(s, PictorialIsVipBean.class);
                            if (pictorialIsVipBean.getCode() == 200) {
                                try {
                                    // IsAvailable 1 shows the first ten characters of the end date
                                    // with the renew label, and any other value shows the signup
                                    // label. A missing data object or an end date shorter than ten
                                    // characters throws before setText, so the text stays as it
                                    // was.
                                    if (pictorialIsVipBean.getData().getIsAvailable() == 1) {
                                        vipText.setText("画报会员将于" + pictorialIsVipBean.getData().getEndDate().substring(0, 10) + "日到期");
                                        textPassVip.setText("立即续费");
                                    } else {
                                        vipText.setText("开通画报会员，万张画报免费用");
                                        textPassVip.setText("立即开通");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here. Either key may be absent, and getTopiclist then
        // leaves out that request parameter.
        mTid = bundle.getString("tid");
        TTCode = bundle.getString("TTCode");
        // Refresh is switched off here and on again below, so both refresh and load more end up
        // enabled.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);

        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setEnableRefresh(true);
        // Pull to refresh posts "refresh" on the FragmentTabuabao LiveData channel, then reloads
        // the first page with an empty cursor.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            MyLiveData.get().getChannel("FragmentTabuabao").setValue("refresh");
            getTopiclist(1, "");
        });
        huaBaoAdapter = new HuaBaoAdapter(getContext(), R.layout.my_collect_huabao, beanlist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(huaBaoAdapter);
        // The first page uses flag 1, so beanlist is cleared when the response arrives.
        getTopiclist(1, "");

        // Arguments -4, -2 and -1 go to HuabaoItemFragment pages in the same order as the titles
        // in strings.
        fragments.add(HuabaoItemFragment.newInstance(-4));
        fragments.add(HuabaoItemFragment.newInstance(-2));
        fragments.add(HuabaoItemFragment.newInstance(-1));

        viewpager.setAdapter(new MyFragmentPagerAdapter(fragments, strings, getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewpager);

        // A selected tab gets a freshly inflated custom view and an unselected tab loses it, so
        // only the current tab shows the custom title and indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tabLayout, getContext(), tab, strings);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Styles the first tab directly, because the listener reacts only to later selection
        // changes.
        changeTabSelect(tabLayout, getContext(), tabLayout.getTabAt(0), strings);
    }

    @OnClick(R.id.more_tv)
    public void onViewClicked() {
        // Page 0 opens GoodNightMoreActivity; pages 1 and 2 open PictorialActivity1.
        if(viewpager.getCurrentItem()!=0)
        startActivity(new Intent(mContext, PictorialActivity1.class));
        else{
            startActivity(new Intent(mContext, GoodNightMoreActivity.class));

        }
    }

    /**
     * Inflates tab_item_layout, puts the title for the tab's position into its text view and sets
     * the indicator's width to the text's measured width from Dialog_Bottom_Home.measureView. The
     * tab's position must be a valid index into strings.
     */
    public static void changeTabSelect(TabLayout tabLayout, Context context, TabLayout.Tab tab, String[] strings) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView tabItemTextView = view.findViewById(R.id.tab_item_text);
        View tabItemIndicator = view.findViewById(R.id.tab_item_indicator);
        tabItemTextView.setText(strings[tab.getPosition()]);
        tab.setCustomView(view);
        ViewGroup.LayoutParams para1;
        para1 = tabItemIndicator.getLayoutParams();
        int[] ints = Dialog_Bottom_Home.measureView(tabItemTextView);
        para1.width = ints[0];
    }



    /**
     * Load more passes flag 0 and the current cursor, appending the next page after the items
     * already shown.
     */
    private OnLoadMoreListener LoadMoreListener = refreshlayout -> {
        getTopiclist(0, time);
    };

    /**
     * Turns a decimal string of seconds since the epoch into "yyyy-MM-dd HH:mm:ss" in the default
     * time zone; for example "60" gives one minute past the epoch. Input that does not parse as an
     * int throws NumberFormatException.
     */
    public static String timet(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long.valueOf(time);

        int seconds = Integer.parseInt(time);


        // Multiplying by 1000L widens to long before the product, so seconds up to
        // Integer.MAX_VALUE do not overflow.
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * flag 1 requests a fresh first page (clear, fill, finish refresh) and flag 0 the next page
     * (append, finish load more); createDate is the cursor, empty for the first page. Each request
     * asks for ten items with IsRecommend 0, and adds TTCode and TId only when they are non-empty.
     */
    private void getTopiclist(final int flag, String createDate) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(FragmentTabuabao.this).addHeader("version", "7.3")

                .url("http://api.photo-app.example" + pathTopicList)
                .addParams("CurrentUCode", APP.getUcode(getActivity()))
                .addParams("CreateDate", createDate)
                .addParams("PageSize", "10")
                .addParams("IsRecommend", "0");
        if (!TextUtils.isEmpty(TTCode)) {
            postFormBuilder
                    .addParams("TTCode", TTCode);
        }
        if (!TextUtils.isEmpty(mTid)) {
            postFormBuilder
                    .addParams("TId", mTid);
        }
        postFormBuilder
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (flag == 1) {
                    if (isVisible) {
                    }

                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Stops the refresh or load-more indicator that matches the request's flag.
                if (flag == 0) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    // Any exception in this block is caught and printed; the adapter is then not
                    // notified.
                    BeanTopicList beanTopicList = GsonTools.getObj(response, BeanTopicList.class);
                    if (flag == 1) {
                        beanlist.clear();
                    }
                    // A missing or empty data list leaves the cursor unchanged, so the next load
                    // more sends the same CreateDate again.
                    if (null != beanTopicList.getData() && beanTopicList.getData().size() > 0) {
                        // When the last item has a TAId, its CreateDate is used as it is;
                        // otherwise the CreateDate is treated as epoch seconds and formatted by
                        // timet.
                        if (beanTopicList.getData().get(beanTopicList.getData().size() - 1).getTAId() != null) {
                            BeanTopicList.DataBean itemEntity = beanTopicList.getData().get(beanTopicList.getData().size() - 1);
                            time = itemEntity.getCreateDate();
                        } else {
                            time = FragmentTabuabao.timet(beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate());
                        }
                        // Items are appended only after the cursor has been taken from the last
                        // one.
                        beanlist.addAll(beanTopicList.getData());
                    }
                    huaBaoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }
}
