/*
 * Shows one topic column as a pull-to-refresh list paged by timestamp, and also holds static
 * helpers that other screens call to like, follow or delete a topic and to set up an ad banner.
 * init reads tid (default "") and TTCode; a null TTCode marks a home column and shows the category
 * entry. Refresh and lazyLoad request with an empty CreateDate and flag 1, which replaces the
 * list, while load-more sends the time of the last item with flag 0 and appends. onAfter stops the
 * matching spinner and, for refreshes, fires the one-shot callback stored by refresh(). The static
 * isChange flag is shared by all instances, and the first one resumed with an adapter consumes it.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanADV;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.view.CircleActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.MsgActivity;
import com.SolraVan.weishoot.view.NewFindActivity;
import com.SolraVan.weishoot.view.PhotoLiveActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.TrainCourseActivity;
import com.SolraVan.weishoot.view.UserCenterActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页的一个分类：帖子列表（tid 或 TTCode 对应的栏目），以及全应用共用的点赞、关注、删除主题方法
 */
public class FragmentTab extends BaseFragment {

    /** 详情页里点赞后置为 true，列表回到前台时刷新 */
    public static boolean isChange = false;

    /**
     * init uses these views directly, so they must already be bound when it runs.
     */
    View tuijianItem;
    XBanner xBanner;
    AppBarLayout appbarLayout;
    RecyclerView rv;
    TextView msgCountTv;
    ImageView headUserImg;
    LinearLayout newMsgLin;
    SmartRefreshLayout smartRefreshLayout;

    private Tab1Adapter adapter;
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    private String tid = "";
    private String TTCode;
    /**
     * Paging cursor: the converted CreateDate of the last loaded item, or empty before the first
     * page.
     */
    private String time = "";
    /**
     * One-shot callback stored by refresh() and fired by finishRefresh after the next refresh
     * completes.
     */
    private OnSuccess onRefreshed;

    /**
     * Shared result callback; its string depends on the caller, such as the response code for a
     * like, the follow state, the server message for a delete, or "" after a refresh.
     */
    public interface OnSuccess {
        void onsuccess(String s);
    }

    public interface homeClick {
        void homeclick();
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void init(Bundle bundle) {
        tid = bundle.getString("tid", "");
        TTCode = bundle.getString("TTCode");
        xBanner.setVisibility(View.GONE);
        newMsgLin.setVisibility(View.GONE);
        // 分类入口只在首页栏目里显示
        tuijianItem.setVisibility(TTCode == null ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Tab1Adapter(mContext, beanlist, 0, tid);
        adapter.setOnItemClicklistener(new Tab1Adapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, final int position, BeanTopicList.DataBean bean) {
                // Clicks on rows without a bean are ignored.
                if (bean == null) return;
                switch (view.getId()) {
                    case R.id.tapiclname:
                    case R.id.tapicl_tx:
                        MasterHpageActivity.start(mContext, bean.getUCode());
                        break;
                    case R.id.theme_del:
                        // Deleting needs a login; otherwise the login screen opens instead.
                        if (APP.mApp.getLoginIfo() != null) {
                            dialogDelTheme(mContext, bean, s -> {
                                ToastUtils.showToast(mContext, "删除成功", true);
                                adapter.removeData(position);
                            });
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                    case R.id.homefoot_share:
                        new Dialog_Bottom_Home(getActivity(), bean).show();
                        break;
                    default:
                        // A repost (OriginalType "0") opens the forwarded-post detail, as in FragmentSearchTab.
                        if ("0".equals(bean.getOriginalType())) {
                            ZhuanPicDetailActivity.toThis(mContext, bean);
                        } else {
                            PicDetailActivity.toThis(mContext, bean);
                        }
                        break;
                }
            }
        });
        // The RecyclerView gets the adapter object that Tab1Adapter exposes, not the Tab1Adapter
        // itself.
        rv.setAdapter(adapter.getAdapter());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empty CreateDate with flag 1 asks for the newest page and replaces the list.
                getTopiclist("", 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTopiclist(time, 0);
            }
        });
    }

    @Override
    public void lazyLoad() {
        getTopiclist("", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Consumed here: the flag is cleared before re-rendering, so only the first tab resumed
        // after the change re-renders.
        if (isChange && adapter != null) {
            isChange = false;
            adapter.notifyData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause, so ToTOpBean events reach this tab only while it is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Subscribe
    public void getTopMes(ToTOpBean bean) {
        // Several tabs may be resumed at once inside a pager; isVisible limits the scroll and
        // refresh to the one on screen.
        if (bean.getWhere() == 1 && isVisible) {
            rv.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    /** 回到顶部并重新加载，加载完调用 onSuccess */
    public void refresh(OnSuccess onSuccess) {
        // Stored before the null check so that both paths end in finishRefresh.
        onRefreshed = onSuccess;
        // With no view yet there is nothing to load, so the callback fires at once and the caller
        // is not left waiting.
        if (rv == null) {
            finishRefresh();
            return;
        }
        rv.scrollToPosition(0);
        getTopiclist("", 1);
    }

    private void finishRefresh() {
        if (onRefreshed != null) {
            // Cleared before the call, so each stored callback runs at most once, even if it
            // starts another refresh.
            OnSuccess done = onRefreshed;
            onRefreshed = null;
            done.onsuccess("");
        }
    }

    /**
     * Maps a clicked view id to an activity to open. Unknown ids leave target null and do nothing,
     * and the message entry also needs a login and hides its badge.
     */
    public void onViewClicked(View view) {
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.new_msg_lin:
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                    return;
                }
                newMsgLin.setVisibility(View.GONE);
                target = MsgActivity.class;
                break;
            case R.id.home_1:
                target = PhotoLiveActivity.class;
                break;
            case R.id.home_2:
                target = CircleActivity.class;
                break;
            case R.id.home_3:
                target = NewFindActivity.class;
                break;
            case R.id.home_4:
                target = TrainCourseActivity.class;
                break;
            case R.id.home_5:
                target = UserCenterActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(mContext, target));
        }
    }

    //帖子列表
    private void getTopiclist(String createDate, final int flag) {
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url("http://api-dev.example/api/getTopicList")
                .addParams("CurrentUCode", APP.getUcode(mContext))
                .addParams("CreateDate", createDate)
                .addParams("PageSize", "10")
                .addParams("IsRecommend", "0")
                .addParams("TId", tid == null ? "" : tid);
        // TTCode is sent only for columns that have one; home columns filter by TId alone.
        if (TTCode != null) {
            builder.addParams("TTCode", TTCode);
        }
        builder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (smartRefreshLayout == null) return;
                // Flag 1 ends a refresh and fires the stored callback; any other flag ends a
                // load-more.
                if (flag == 1) {
                    smartRefreshLayout.finishRefresh();
                    finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    adapter.setLoadIngText("暂时没有内容");
                    BeanTopicList beanTopicList = GsonTools.getObj(response, BeanTopicList.class);
                    if (flag == 1) {
                        // Cleared before the data check, so an empty refresh response empties the
                        // list.
                        beanlist.clear();
                    }
                    if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0) {
                        // With 10 items returned, the 10th item's CreateDate, converted by
                        // Tab1Adapter.timet, becomes the next CreateDate. An empty page leaves
                        // time unchanged, so the next load-more repeats the same cursor.
                        String createDate = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();
                        time = Tab1Adapter.timet(createDate);
                        beanlist.addAll(beanTopicList.getData());
                    }
                    adapter.notifyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //点赞随手拍
    public static void dianzan(Context context, BeanTopicList.DataBean bean, OnSuccess onSuccess) {
        // Likes a snapshot post: the post's TCode as the liked item, its author as the receiver,
        // and GType 1.
        dianzan(context, bean.getTCode(), bean.getUCode(), 1, onSuccess);
    }

    //点赞：fCode 被点赞的数据，tuCode 被点赞人，gType 数据类型（1随手拍，8评论…）
    public static void dianzan(final Context context, String fCode, String tuCode, int gType, final OnSuccess onSuccess) {
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(context);
            return;
        }
        OkHttpUtils
                .post()
                .url("http://api-dev.example/api/zan")
                .addParams("UCode", APP.getUcode(context))
                .addParams("FCode", fCode == null ? "" : fCode)
                .addParams("TUCode", tuCode == null ? "" : tuCode)
                .addParams("GType", String.valueOf(gType))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BeanTopicZan fromJson = new Gson().fromJson(response, BeanTopicZan.class);
                            // This bean's code is compared as the string "200", while delTopic
                            // compares DelTopBean's code as the int 200.
                            if ("200".equals(fromJson.getCode())) {
                                String count = fromJson.getData() == null ? null : fromJson.getData().getCount();
                                // The tip shows only for a non-null, non-"0" count: "5" shows
                                // "+5", and "0" shows nothing, though the callback still runs.
                                if (count != null && !"0".equals(count)) {
                                    MsgTools.tip(context, "点赞成功 +" + count, "");
                                }
                                if (onSuccess != null) {
                                    onSuccess.onsuccess(fromJson.getCode());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //关注/取消关注，回调里是关注后的状态 "1" 已关注，"0" 未关注
    public static void guanzhu(final Context context, String fCode, final OnSuccess onSuccess) {
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(context);
            return;
        }
        // The loading dialog is dismissed in both onSuccess and onError.
        APP.mApp.showDialog(context);
        OkGo.<String>post("http://api-dev.example/api/attentionOption")
                .tag(context)
                .isMultipart(true)
                .params("FCode", fCode)
                .params("PCode", APP.getUcode(context))
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A non-2xx response only dismisses the dialog; no toast and no callback.
                        if (!response.isSuccessful()) return;
                        try {
                            BeanGuanzhu bean = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                            if ("200".equals(bean.getCode())) {
                                ToastUtils.showToast(context, bean.getMsg(), true);
                                Object data = new JSONObject(response.body()).opt("data");
                                // Handles both shapes of data: {"data":{"IsAttention":"1"}} gives
                                // "1", {"data":0} gives "0", and a missing data field gives the
                                // string "null".
                                String state = data instanceof JSONObject ? ((JSONObject) data).optString("IsAttention") : String.valueOf(data);
                                if (onSuccess != null) {
                                    onSuccess.onsuccess(state);
                                }
                            } else {
                                ToastUtils.showToast(context, bean.getMsg(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    //dialog删除主题
    public static void dialogDelTheme(final Context context, final BeanTopicList.DataBean bean, final OnSuccess onSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        // Only the positive button sends the delete request; cancelling just closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delTopic(context, bean, onSuccess);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //删除主题
    private static void delTopic(final Context context, BeanTopicList.DataBean bean, final OnSuccess onSuccess) {
        OkHttpUtils
                .post()
                .url("https://api-dev.example/api/delTopic")
                .addParams("TCode", bean.getTCode())
                .addParams("UCode", APP.getUcode(context))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, "删除失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            DelTopBean fromJson = new Gson().fromJson(response, DelTopBean.class);
                            // On 200 the server message goes to the callback; any other code shows
                            // it in a toast instead, and a network error shows a fixed failure
                            // toast.
                            if (fromJson.getCode() == 200) {
                                if (onSuccess != null) {
                                    onSuccess.onsuccess(fromJson.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(context, fromJson.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //画报等页面顶部的广告轮播，点击打开广告链接
    public static void setBanner(final Context context, Banner banner, final List<BeanADV.DataBean.PictorialTopBean> ads) {
        List<String> images = new ArrayList<>();
        // Images keep the order of ads, so a banner position is also an index into ads for the
        // click handler.
        for (BeanADV.DataBean.PictorialTopBean ad : ads) {
            images.add(ad.getAImage());
        }
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new FragmentMainHome.MyLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        // Autoplays every 3000 ms only when there are at least two ads.
        banner.isAutoPlay(ads.size() > 1);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String link = ads.get(position).getALink();
                // Ads with a null or empty link do nothing when tapped.
                if (link != null && !link.isEmpty()) {
                    WebViewActivity.toThisActivity(context, link);
                }
            }
        });
        banner.start();
    }
}
