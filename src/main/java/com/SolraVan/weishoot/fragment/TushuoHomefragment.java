/*
 * Builds a home screen with a banner of top items sized to the screen, a row of ten topic-type
 * icons and a paged, pull-to-refresh list of recommended items. init sizes the banner, wires the
 * list adapter and refresh handlers, then starts three requests: one for the topic types behind
 * the icons, one for a three-item banner page and one for the first ten-item list page. getList
 * serves both the banner and the list and tells them apart by its isbest and isrecomend flags. It
 * shares the page counter and the isrefresh flag with the refresh handlers. Taps on the icons, the
 * banner and the list rows open detail, profile, share, web or login screens, using the data those
 * requests stored.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.TushuoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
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

public class TushuoHomefragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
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
    /**
     * Holds the recommended rows across pages: a refresh replaces its contents and a load-more
     * appends to it.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    /**
     * Items behind the banner, in the same order as its images and titles, so a banner click
     * position indexes straight into this list.
     */
    private List<BeanTopicList.DataBean> listBanner = new ArrayList<>();
    Tab1Adapter tab1Adapter;
    /**
     * Decides whether the response to the next list request replaces the rows (true) or is
     * appended to them (false).
     */
    boolean isrefresh = false;
    /**
     * Page number read by every getList call. Load-more raises it, refresh resets it to 1, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    boolean isShow = true;

    @Override
    protected void init(Bundle bundle) {
        // The cast assumes the banner's parent is a LinearLayout. The width is forced to the
        // screen width so that the height below follows it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Example: a screen width of 1080 pixels gives a height of 1080 / 1.5 = 720 below, with
        // any fraction dropped by the int cast.
        params.width = ScreenUtils.getScreenWidth(mContext);
        //*2/3为 1.5
        params.height = (int) (params.width / 1.5);
        banner.setLayoutParams(params);
        // The adapter is built over list itself, so getList changes that list in place and then
        // calls notifyData instead of handing the adapter a new list.
        tab1Adapter = new Tab1Adapter(getContext(), list, 100);
        tab1Adapter.setOnItemClicklistener(listener);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(tab1Adapter.getAdapter());
        // Fetches the topic types asynchronously. The icons and their click targets stay empty
        // until the reply arrives.
        getTagList();
        smartRefresh.setEnableLoadMore(true);
        // Pull-to-refresh sets isrefresh so the reply replaces the rows, and restarts from page 1
        // with the list flags (isBest 0, IsRecommend 1, ten per page).
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isrefresh = true;
                page = 1;
                getList(null, "0", "1",10);
                // finishRefresh runs right after the request is queued, without waiting for its
                // reply.
                smartRefresh.finishRefresh();
            }
        });

        // Load-more clears isrefresh so the reply is appended, then asks for the next page.
        // showLoadFailMsg takes the increment back if the request fails.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isrefresh = false;
                page++;
                getList(null, "0", "1",10);
                smartRefresh.finishLoadMore();
            }
        });
        // Both first requests read page, so it is set before them. The banner request asks for
        // three items flagged best and top, and the list request asks for ten recommended items.
        // isrefresh is still false here, so the first list page is appended to the empty list.
        page = 1;
        getList(null, "1", "0",3);
        getList(null, "0", "1",10);
    }


    /**
     * Sends one page request and routes the reply by its flags: isbest "1" fills the banner and
     * isrecomend "1" fills the list. Null or empty parameters are left out of the request, and tId
     * is null at every call here, so TId is never sent. The page number comes from the page field
     * at call time.
     */
    private void getList(String tId, final String isbest, final String isrecomend,final int pagesize) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tId)) {
            map.put("TId", tId);
        }
        if (!TextUtils.isEmpty(isrecomend)) {
            map.put("IsRecommend", isrecomend);
        }
        if (!TextUtils.isEmpty(isbest)) {
            map.put("isBest", isbest);
        }
        // Best requests also ask for top items. For example, the banner call sends isBest=1 and
        // isTop=1, while the list call sends isBest=0 and no isTop.
        if ("1".equals(isbest))
            map.put("isTop", "1");
        map.put("page", page + "");
        map.put("pageSize", pagesize + "");
        map.put("UCode", APP.getUcode(mContext));
        // isrefresh is copied now because the reply arrives later, when another gesture may
        // already have flipped the field. This way each reply is handled in the mode it was
        // requested in.
        final boolean refresh = isrefresh;
        new MPresenterImpl(new MView() {
            @Override
            public void refreshData(Object o) {
                BeanTopicList beanTopicList = (BeanTopicList) o;
                tab1Adapter.setLoadIngText("暂时没有内容");
                // Banner items replace the previous set each time, and the banner is then rebuilt
                // from them.
                if ("1".equals(isbest)) {
                    listBanner.clear();
                    listBanner.addAll(beanTopicList.getData());
                    setBanner();
                }
                if ("1".equals(isrecomend)) {
                    // Example: with 25 rows shown and 10 returned, a refresh leaves 10 rows and a
                    // load-more leaves 35.
                    if (refresh)
                        list.clear();
                    list.addAll(beanTopicList.getData());
                    tab1Adapter.notifyData();
                }
            }

            @Override
            public void showLoadFailMsg(String s) {
                // Only a failed load-more of the list rolls the counter back. For example, page
                // went from 2 to 3 and the request failed, so page returns to 2 and the next
                // load-more asks for page 3 again. The page > 1 check keeps the counter at 1 or
                // above.
                if ("1".equals(isrecomend) && !refresh && page > 1)
                    page--;
            }

            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {

            }
        }).loadData(BeanTopicList.class, "http://api-dev.photoapp.example/api/getTopicTuShuoList", map);

    }

    /**
     * Rebuilds the banner from listBanner. Each item gives its first photo and its title at the
     * same index, images load through Glide, and a click opens that item's details by its TCode.
     */
    private void setBanner() {
        List<String> images = new ArrayList<String>();
        List<String> title = new ArrayList<String>();
        for (BeanTopicList.DataBean dataBean : listBanner) {
            // Index 0 is read without a check, so each banner item is expected to carry at least
            // one photo.
            images.add(dataBean.getPhotolist().get(0).getImgName());
            title.add(dataBean.getNewsTitle());
        }
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(title);
        // Three seconds between slides when autoplay is on.
        banner.setDelayTime(3000);
        //设置是否自动轮播
        if (listBanner.size() > 1) {
            // With one item or none there is nothing to rotate, so autoplay is turned off.
            banner.isAutoPlay(true);
        } else {
            banner.isAutoPlay(false);

        }
        //设置指示器位置和banner样式
        banner
                .setIndicatorGravity(7)
                .setBannerStyle(5).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (null != listBanner && listBanner.size() > 0)
                    TushuoDetailsActivity.start(mContext, null, true, false, listBanner.get(position).getTCode());
            }
        }).start();

    }

    /**
     * Handles taps inside list rows by dispatching on the id of the tapped child view. Any id not
     * listed opens the row's details.
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean dataBean) {
            LogUtils.i("" + view.getId());

            switch (view.getId()) {
                case R.id.tapicl_tx:
                case R.id.tapiclname:
                    // The avatar and the name both open the author's home page by the row's UCode.
                    MasterHpageActivity.start(mContext, dataBean.getUCode());
                    break;
                case R.id.homefoot_share:
                    Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(getActivity(), dataBean, true);//分享
                    dialog_bottom_home.show();
                    break;
                case R.id.text_top_camp:
                    // Opens the row's campaign page, passing its CampID alongside the base
                    // address.
                    WebViewActivity.toThisActivity(mContext, "http://photoapp.example/matchNewH5details.html?cid=", dataBean.getCampID());
                    break;
                case R.id.theme_del:
                    // Deleting requires a logged-in user. Otherwise the login screen opens and
                    // nothing is removed.
                    if (APP.mApp.getLoginIfo() != null) {
                        FragmentTab.dialogDelTheme(mContext, dataBean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                ToastUtils.showToast(mContext, "删除成功", true);
                                // The row is removed only after the delete succeeds, at the
                                // position captured when it was tapped.
                                tab1Adapter.removeData(position);
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                default:
                    TushuoDetailsActivity.start(mContext, dataBean.getTypeCode(), false, true, dataBean.getTCode());
                    break;
            }
        }
    };

    @Override
    protected int getResRootViewId() {
        return R.layout.activity_tushuo_home;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Topic types from getTagList, null until that reply succeeds. Entries 0 to 9 match the icons
     * tushuo through dongwu in declared order, and both getTagList and onViewClicked rely on that
     * order.
     */
    List<GetTopicTypeBean.DataBean> data;


    /**
     * Requests the topic types. On a reply with code 200 it stores them in data and loads each
     * icon from the Icon field of the JSON string held in its entry's More.
     */
    private void getTagList() {
        OkGo.<String>post("http://api-dev.photoapp.example/api/getAllTopicType").tag(this)
                .params("UCode", APP.getUcode(mContext))
                .params("Type", "9")

                .params("Only", "0").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                GetTopicTypeBean getTopicTypeBean = gson.fromJson(response.body(), GetTopicTypeBean.class);
                // A reply with any other code leaves data unchanged, so if data was null the icon
                // taps stay ignored.
                if (getTopicTypeBean.getCode() == 200) {
                    data = getTopicTypeBean.getData();
                    // All ten loads share one try block. If an entry is missing, or its More is
                    // not valid JSON or lacks Icon, the exception stops the remaining loads; for
                    // example, with six entries only the first six icons are loaded.
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(data.get(0).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(tushuo);
                        jsonObject = new JSONObject(data.get(1).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(baodian);
                        jsonObject = new JSONObject(data.get(2).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(baigong);
                        jsonObject = new JSONObject(data.get(3).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(jinrong);
                        jsonObject = new JSONObject(data.get(4).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(renwu);
                        jsonObject = new JSONObject(data.get(5).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(yishu);
                        jsonObject = new JSONObject(data.get(6).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(meishi);
                        jsonObject = new JSONObject(data.get(7).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(tiyu);
                        jsonObject = new JSONObject(data.get(8).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(sheying);
                        jsonObject = new JSONObject(data.get(9).getMore());
                        Glide.with(mContext).load(jsonObject.getString("Icon")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(dongwu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Opens the topic type at the tapped icon's index. Taps before data arrives are dropped, and
     * each index is checked against data.size(), so a short list disables only the later icons.
     */
    @OnClick({R.id.tushuo, R.id.baodian, R.id.baigong, R.id.jinrong, R.id.renwu, R.id.yishu, R.id.meishi, R.id.tiyu, R.id.sheying, R.id.dongwu})
    public void onViewClicked(View view) {
        if (data == null)
            return;
        switch (view.getId()) {
            case R.id.tushuo:
                if (data.size() > 0) TushuoDetailsActivity.start(mContext, data.get(0).getTId(), false, true);
                break;
            case R.id.baodian:
                if (data.size() > 1) TushuoDetailsActivity.start(mContext, data.get(1).getTId(), false, true);
                break;
            case R.id.baigong:
                if (data.size() > 2) TushuoDetailsActivity.start(mContext, data.get(2).getTId(), false, true);
                break;
            case R.id.jinrong:
                if (data.size() > 3) TushuoDetailsActivity.start(mContext, data.get(3).getTId(), false, true);
                break;
            case R.id.renwu:
                if (data.size() > 4) TushuoDetailsActivity.start(mContext, data.get(4).getTId(), false, true);
                break;
            case R.id.yishu:
                if (data.size() > 5) TushuoDetailsActivity.start(mContext, data.get(5).getTId(), false, true);
                break;
            case R.id.meishi:
                if (data.size() > 6) TushuoDetailsActivity.start(mContext, data.get(6).getTId(), false, true);
                break;
            case R.id.tiyu:
                if (data.size() > 7) TushuoDetailsActivity.start(mContext, data.get(7).getTId(), false, true);
                break;
            case R.id.sheying:
                if (data.size() > 8) TushuoDetailsActivity.start(mContext, data.get(8).getTId(), false, true);
                break;
            case R.id.dongwu:
                if (data.size() > 9) TushuoDetailsActivity.start(mContext, data.get(9).getTId(), false, true);
                break;
        }
    }
}
