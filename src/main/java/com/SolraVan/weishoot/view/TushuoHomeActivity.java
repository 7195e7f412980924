/*
 * Builds a screen with a banner carousel, ten category icons and a paged topic feed inside a
 * pull-to-refresh layout. init sizes the banner, wires the title bar and the refresh callbacks,
 * then requests the category list and two topic lists. getList serves both the banner (isBest=1,
 * pageSize 3) and the feed (IsRecommend=1, pageSize 10), and its callback routes each response by
 * those same flags. The fields page and isrefresh carry paging state from the refresh and
 * load-more listeners into getList, which copies them when the request is made. Category icons and
 * icon taps both come from the data list filled by getTagList, matched to the ten views by index 0
 * to 9.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.CommonDialogs;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TushuoHomeActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tushuo)
    ImageView tushuo;
    @BindView(R.id.baodian)
    ImageView baodian;
    @BindView(R.id.baigong)
    ImageView baigong;
    @BindView(R.id.jinrong)
    ImageView jinrong;
    @BindView(R.id.renwu)
    ImageView renwu;
    @BindView(R.id.yishu)
    ImageView yishu;
    @BindView(R.id.meishi)
    ImageView meishi;
    @BindView(R.id.tiyu)
    ImageView tiyu;
    @BindView(R.id.sheying)
    ImageView sheying;
    @BindView(R.id.dongwu)
    ImageView dongwu;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    Tab1Adapter tab1Adapter;
    /**
     * Feed items shown by tab1Adapter; the list is handed to the adapter once and later filled in
     * place, with notifyData called after each change.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    /**
     * Banner topics; replaced wholesale on each isBest response and read by slide index when a
     * slide is clicked.
     */
    private List<BeanTopicList.DataBean> listBanner = new ArrayList<>();
    /**
     * Category types from getTagList; stays null until that request returns code 200, which
     * onViewClicked checks before indexing.
     */
    List<GetTopicTypeBean.DataBean> data;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_tushuo_home, null);
    }

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Set by the refresh and load-more listeners just before they call getList, which reads it to
     * decide whether the feed is cleared before new items are added.
     */
    boolean isrefresh = false;
    /**
     * Current feed page, sent as the page parameter; reset to 1 on refresh, incremented on
     * load-more, and stepped back by one when that load-more fails.
     */
    int page = 1;

    @Override
    protected void init() {
        // The cast assumes the banner sits in a LinearLayout; a parent with another layout params
        // type would throw ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams(); //取banner当前的布局参数
        linearParams.width = ScreenUtils.getScreenWidth(mContext);// 宽设为屏幕宽度
        // With a 1080 px wide screen the banner becomes 1080 x 720, since 1080 / 1.5 = 720 and the
        // int cast drops any fraction.
        linearParams.height = (int) (linearParams.width / 1.5);// 高为宽的2/3
        banner.setLayoutParams(linearParams);
        titlelayout.setTitle("图说");
        titlelayout.setRightTitleDesc("发布");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialogs.setTushuoDialog(mContext);
            }
        });
        tab1Adapter = new Tab1Adapter(this, list, 100);
        tab1Adapter.setOnItemClicklistener(listener);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(tab1Adapter);
        getTagList();

        smartRefresh.setEnableLoadMore(true);
        // Refresh marks isrefresh so the next feed response replaces the list, and restarts at
        // page 1; only the feed is reloaded, the banner is not.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isrefresh = true;
                page = 1;
                getList(null, "0", "1", 10);
                // finishRefresh runs as soon as the request is issued, not when its response
                // arrives.
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more clears isrefresh so results are appended, then advances page; e.g.
                // page goes from 2 to 3, and if that request fails showLoadFailMsg puts it back to
                // 2.
                isrefresh = false;
                page++;
                getList(null, "0", "1", 10);
                smartRefresh.finishLoadMore();
            }
        });
        // Both first calls read page, so it is set to 1 first; the first fetches three banner
        // topics, the second the first ten feed topics. isrefresh is still false here, so the
        // first feed page is appended to the empty list.
        page = 1;
        getList(null, "1", "0", 3);
        getList(null, "0", "1", 10);

    }

    /**
     * Posts a topic-list query and sends the response by flag: isbest "1" fills the banner,
     * isrecomend "1" fills the feed. Null or empty arguments are left out of the request map.
     * Every call shown passes null for tId.
     */
    private void getList(final String tId, final String isbest, final String isrecomend, int pagesize) {
        Map map = new HashMap<>();
        if (!TextUtils.isEmpty(tId))
            map.put("TId", tId);
        if (!TextUtils.isEmpty(isrecomend))
            map.put("IsRecommend", isrecomend);
        if (!TextUtils.isEmpty(isbest))
            map.put("isBest", isbest);
        // Banner requests also ask for isTop=1.
        if ("1".equals(isbest)) {
            map.put("isTop", "1");
        }
        map.put("page", "" + page);
        // page and isrefresh are copied now because the callback runs later, when another refresh
        // or load-more may already have changed the fields.
        final int reqPage = page;
        final boolean clearList = isrefresh;
        map.put("pageSize", "" + pagesize);
        map.put("UCode", APP.getUcode(mContext));
        new MPresenterImpl<BeanTopicList>(new MView<BeanTopicList>() {
            @Override
            public void onSart() {
                // Only banner requests show the progress dialog.
                if ("1".equals(isbest))
                    APP.mApp.showDialog(mContext);
            }

            @Override
            public void onCompleted() {
                if (isShow) {
                    if ("1".equals(isrecomend)) {
                        isShow = false;
                        APP.mApp.dismissDialog();
                    }
                }
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
                // Steps back only a failed load-more whose page is still the current one: page
                // went 2 to 3, the request for 3 fails and page is still 3, so it returns to 2.
                // Refreshes, banner requests and requests overtaken by a newer load-more leave
                // page alone.
                if ("1".equals(isrecomend) && !clearList && reqPage > 1 && page == reqPage)
                    page--;
            }

            @Override
            public void refreshData(BeanTopicList beanTopicList) {
                // Every successful response, banner or feed, sets the adapter's empty-state text.
                tab1Adapter.setLoadIngText("暂时没有内容");
                if ("1".equals(isbest)) {
                    // Cleared before adding, so the carousel shows only the latest batch.
                    listBanner.clear();
                    listBanner.addAll(beanTopicList.getData());
                    setBanner();
                }
                if ("1".equals(isrecomend)) {
                    // clearList is the copy taken at request time, so a refresh response replaces
                    // the feed while load-more responses are appended.
                    if (clearList)
                        list.clear();
                    list.addAll(beanTopicList.getData());
                    tab1Adapter.notifyData();
                }
            }
        }).loadData(BeanTopicList.class, "http://api.photo-app.example/api/getTopicTuShuoList", map);
    }


    /**
     * Rebuilds the carousel from listBanner, one slide per topic, using each topic's first photo
     * as the image and its title as the caption. Autoplay with a 3000 ms delay is turned on only
     * when there are two or more slides.
     */
    private void setBanner() {
        List<String> list_path = new ArrayList<>();
        List<String> list_title = new ArrayList<>();
        //设置图片集合
        for (BeanTopicList.DataBean dataBean : listBanner) {
            list_path.add(dataBean.getPhotolist().get(0).getImgName());
            list_title.add(dataBean.getNewsTitle());
        }
        //设置banner样式
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast to String holds because setImages is given list_path, a list of
                // strings.
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        // 加载地址
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(list_title);

        banner.setDelayTime(3000);
        //自动播放
        if (listBanner.size() > 1)
            banner.isAutoPlay(true);
        else
            banner.isAutoPlay(false);
        //设置图片轮播指示器的位置
        banner.setIndicatorGravity(7).setBannerStyle(5)
                .setOnBannerListener(new OnBannerListener() {


                    @Override
                    public void OnBannerClick(int i) {
                        // Slide index i maps straight into listBanner because list_path was built
                        // from it in the same order.
                        if (listBanner == null || listBanner.size() <= 0)
                            return;
                        TushuoDetailsActivity.start(mContext, null, true, false, listBanner.get(i).getTCode());
                    }
                }).start();

    }

    /**
     * Fetches the category types; on code 200 it stores them in data and loads each entry's Icon,
     * read from the JSON string in its More field, into the icon view at the same index.
     */
    private void getTagList() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post("http://api.photo-app.example/api/getAllTopicType")
                .tag(this)
                .params("UCode", APP.getUcode(mContext))
                .params("Type", "9")
                .params("Only", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetTopicTypeBean beantag = new Gson().fromJson(response.body(), GetTopicTypeBean.class);
                        if (beantag.getCode() == 200) {
                            data = beantag.getData();
                            // All ten loads share one try block: if a More string is not valid
                            // JSON, has no Icon, or data has fewer than ten entries, the exception
                            // stops the remaining icons, while data stays set. E.g. with seven
                            // entries, icons 0 to 6 load and data.get(7) throws.
                            try {
                                Glide.with(mContext).load(new JSONObject(data.get(0).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(tushuo);
                                Glide.with(mContext).load(new JSONObject(data.get(1).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(baodian);
                                Glide.with(mContext).load(new JSONObject(data.get(2).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(baigong);
                                Glide.with(mContext).load(new JSONObject(data.get(3).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(jinrong);
                                Glide.with(mContext).load(new JSONObject(data.get(4).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(renwu);
                                Glide.with(mContext).load(new JSONObject(data.get(5).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(yishu);
                                Glide.with(mContext).load(new JSONObject(data.get(6).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(meishi);
                                Glide.with(mContext).load(new JSONObject(data.get(7).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(tiyu);
                                Glide.with(mContext).load(new JSONObject(data.get(8).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(sheying);
                                Glide.with(mContext).load(new JSONObject(data.get(9).getMore()).getString("Icon")).
                                        placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(dongwu);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.tushuo, R.id.baodian, R.id.baigong, R.id.jinrong, R.id.renwu, R.id.yishu, R.id.meishi, R.id.tiyu, R.id.sheying, R.id.dongwu})
    public void onViewClicked(View view) {
        // Taps before getTagList succeeds are ignored; each icon then opens the details screen for
        // the type at the index its image came from.
        if (data == null)
            return;
        switch (view.getId()) {
            case R.id.tushuo:
                TushuoDetailsActivity.start(mContext, data.get(0).getTId(), false, true);
                break;
            case R.id.baodian:
                TushuoDetailsActivity.start(mContext, data.get(1).getTId(), false, true);
                break;
            case R.id.baigong:
                TushuoDetailsActivity.start(mContext, data.get(2).getTId(), false, true);
                break;
            case R.id.jinrong:
                TushuoDetailsActivity.start(mContext, data.get(3).getTId(), false, true);
                break;
            case R.id.renwu:
                TushuoDetailsActivity.start(mContext, data.get(4).getTId(), false, true);
                break;
            case R.id.yishu:
                TushuoDetailsActivity.start(mContext, data.get(5).getTId(), false, true);
                break;
            case R.id.meishi:
                TushuoDetailsActivity.start(mContext, data.get(6).getTId(), false, true);
                break;
            case R.id.tiyu:
                TushuoDetailsActivity.start(mContext, data.get(7).getTId(), false, true);
                break;
            case R.id.sheying:
                TushuoDetailsActivity.start(mContext, data.get(8).getTId(), false, true);
                break;
            case R.id.dongwu:
                TushuoDetailsActivity.start(mContext, data.get(9).getTId(), false, true);
                break;
        }
    }

    /**
     * True until the first feed request completes; onCompleted in getList uses it so the progress
     * dialog is dismissed only once.
     */
    boolean isShow = true;

    /**
     * Handles clicks on feed rows by the id of the clicked child view; any id not listed opens the
     * topic's details.
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {

        @Override
        public void onItemclick(View view, int positon, final BeanTopicList.DataBean data) {
            LogUtils.i("" + view.getId());
            switch (view.getId()) {
                case R.id.theme_del:
                    // Deleting needs a logged-in user; without one the login screen opens instead.
                    if (APP.mApp.getLoginIfo() != null) {
                        FragmentTab.dialogDelTheme(mContext, data, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String str) {
                                ToastUtils.showToast(mContext, "删除成功", true);
                                // The row is removed by the position captured when it was clicked.
                                tab1Adapter.removeData(positon);
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.homefoot_share:
                    new Dialog_Bottom_Home(mContext, data, true).show();
                    break;
                case R.id.text_top_camp:
                    WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=", data.getCampID());
                    break;
                case R.id.tapicl_tx:
                // Both ids open the user page for the topic's UCode.
                case R.id.tapiclname:
                    MasterHpageActivity.start(mContext, data.getUCode());
                    break;
                default:
                    TushuoDetailsActivity.start(mContext, data.getTypeCode(), false, true, data.getTCode());
                    break;
            }
        }
    };
}
