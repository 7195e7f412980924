/*
 * Shows one user's published topics in a paged, pull-to-refresh list and routes item taps to
 * profile, share, delete, campaign and detail screens. getMineData1 posts a form request; a
 * refresh clears the list and restarts paging, while a load-more appends, with createDate (the
 * last item's creation date) serving as the paging cursor. The shared isRefresh flag is set before
 * each request and read in both onResponse and onAfter. EventBus events, a TcodeBean or a Boolean,
 * and the static isChange flag checked in onResume also remove rows or reload the list. Pending
 * requests tagged with this fragment are cancelled in onDestroyView, and the bus registration made
 * in init is undone in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人 发布
 */
public class FragmentMineTab extends BaseFragment {

    /**
     * The same list object is handed to Tab1Adapter, so changes made here show after
     * notifyDataSetChanged on the wrapped adapter.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();//动态列表
    private Tab1Adapter adapter;
    private RecyclerView rv;
    EmptyWrapper emptyWrapper;
    /**
     * Code of the logged-in user, sent as CurrentUCode; it keeps its previous value, initially
     * empty, when nobody is logged in.
     */
    private String Ucode = "";
    /**
     * When empty or null, getMineData1 replaces it with Ucode, so the list then shows the viewer's
     * own posts.
     */
    private String thisUcode = "";//TA的ucode
    /**
     * Paging cursor: empty requests the first page, otherwise the creation date of the last loaded
     * item, passed through APP.timet.
     */
    private String createDate;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Sent unchanged as the Type form parameter.
     */
    private String type="";

    /**
     * Arguments go into the Bundle so they survive fragment recreation; init reads them back.
     */
    public static FragmentMineTab newInstance(String thisUcode, String type) {
        FragmentMineTab fragment = new FragmentMineTab();
        Bundle args = new Bundle();
        args.putString("thisUcode", thisUcode);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_mine_tab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers picDelFresh and setMessage as subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Without arguments both fields become empty; a missing key yields null, which
        // getMineData1 treats like empty.
        thisUcode=getArguments()!=null?getArguments().getString("thisUcode"):"";
        type=getArguments()!=null?getArguments().getString("type"):"";
        initView(mView);
    }
    @Subscribe
    public  void  picDelFresh(TcodeBean bean){
            for (int i = 0; i <beanlist.size() ; i++) {
                if (beanlist.get(i).getPhotolist().get(0).getPCode().equals(bean.getPcode())){
                    beanlist.remove(i);
                    adapter.getAdapter().notifyDataSetChanged();
                }
            }
    }

    @Override
    public void lazyLoad() {//加载刷新
        // Same reset as pull-to-refresh: clears the cursor and marks the request as a refresh so
        // the response replaces the list.
        LogUtils.i("FragmentMineTab  lazyLoad");
        createDate="";
        isRefresh = true;
        getMineData1();
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_mine_theme);
        // With load-more enabled, reaching the bottom fires smartlistener for the next page.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(smartlistener);
        rv = view.findViewById(R.id.rv_mine_tab);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Tab1Adapter(getActivity(), beanlist, 0);
        adapter.setOnItemClicklistener(listener);
        // The RecyclerView shows the adapter's wrapped adapter, which is the object every later
        // notify call targets.
        rv.setAdapter(adapter.getAdapter());

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Requires the context to be an Activity; dims the whole window, where 0.5 is used while
        // the share popup is open and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /**
     * @param dataBean 点击删除的 主题
     * @param onSuccess 删除成功后的回调
     */
    public static void dialogDelTheme(Context context, BeanTopicList.DataBean dataBean, FragmentTab.OnSuccess onSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        // Only the confirm button sends the delete request; onSuccess runs later and only on a
        // server code of 200.
        builder.setPositiveButton("确定", (dialog, which) -> {
            delTopic(context, dataBean, onSuccess);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 删除主题
     */
    private static void delTopic(Context context, BeanTopicList.DataBean dataBean, FragmentTab.OnSuccess onSuccess) {
        // Posts the topic's TCode with the current user's UCode; onError is empty, so a failed
        // request shows nothing and onSuccess is not called.
        OkHttpUtils.post().url("https://api-dev.photoapp.example/api/delTopic")
                .addParams("TCode", dataBean.getTCode())
                .addParams("UCode", APP.getUcode(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    DelTopBean bean = new Gson().fromJson(response, DelTopBean.class);
                    // Any other code is ignored without a message.
                    if (bean.getCode() == 200) {
                        onSuccess.onsuccess("1");
                        // Posts a sticky Boolean true; setMessage in each registered instance of
                        // this fragment reloads from the first page.
                        EventBus.getDefault().postSticky(true);
                        // Appends the deducted points when IntegralCount is present and not "0",
                        // e.g. count "5" gives the message followed by " -5" and the points unit.
                        if (bean.getData() != null && bean.getData().getIntegralCount() != null && !bean.getData().getIntegralCount().equals("0")) {
                            ToastUtils.showToast(context, bean.getMsg() + " -" + bean.getData().getIntegralCount() + "图贝");
                        } else {
                            ToastUtils.showToast(context, bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Captures the full stack trace as text so it is logged as one error entry.
                    java.io.StringWriter sw = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(sw, true));
                    Log.e("这是json错误信息", sw.toString());
                }
            }
        });
    }

    /**
     * 展示分享窗口
     */
    private void showPopwindow(BeanTopicList.DataBean dataBean, int position, View v) {
        View popView;
        popView = View.inflate(getContext(), R.layout.pop_layout, null);
        LinearLayout linearLayout = popView.findViewById(R.id.content_zhuanfa);
        linearLayout.setVisibility(View.VISIBLE);
        TextView zhuanzhuan = popView.findViewById(R.id.zhuan_zhuanfa);
        TextView fenxiang = popView.findViewById(R.id.zhuan_fenxiang);
        TextView cancel = popView.findViewById(R.id.zhuan_cancel);
        // The popup fills the screen in both directions.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims before showing; popListener restores full opacity when the popup is dismissed.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popListener());
        // Focus, outside touch and a background drawable let a tap outside or Back dismiss the
        // popup, which also fires popListener.
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x000000);
        popView.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The forward option is hidden for topics whose PhotoNewsVersion is not 0.
        if (dataBean.getPhotoNewsVersion() != 0) {
            zhuanzhuan.setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.zhuan_zhuanfa: //转发
                        // Forwarding needs a login; otherwise the login screen opens instead.
                        if (APP.mApp.getLoginIfo() != null) {
                            Intent i = new Intent(getContext(), ZhuanActivity.class);
                            i.putExtra("dataBean", dataBean);
                            startActivity(i);
                            popupWindow.dismiss();
                        } else {
                            LoginActivity.start(getContext());
                        }

                        break;
                    case R.id.zhuan_fenxiang: //分享
                        // OriginalType "1" shares the topic itself; any other value shares a web
                        // page for the original topic, but only while its TopicStatus is 0,
                        // otherwise it shows an "original topic deleted" toast.
                        if (dataBean.getOriginalType().equals("1")) {
                            new Dialog_Bottom_Home(getActivity(), dataBean).show();
                        } else {
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                Dialog_Bottom_web dialog_bottom_h5 = new Dialog_Bottom_web(getActivity(), "https://pc.photoapp.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(), "来自" + dataBean.getNickName() + "的【拍图】精彩图片分享");
                                dialog_bottom_h5.show();
                            } else {
                                ToastUtils.showToast(getActivity(), "原主题已删除", false);
                            }
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;

                }
                // Closes the popup in any branch that left it open, such as the login redirect.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };

        zhuanzhuan.setOnClickListener(listener);
        fenxiang.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 操作 点击使用
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanTopicList.DataBean bean) {
            switch (v.getId()) {
                case R.id.tapicl_tx: //头像
                case R.id.tapiclname://名字
                    MasterHpageActivity.start(getContext(), bean.getUCode());
                    break;
                case R.id.homefoot_share://分享
                    showPopwindow(bean, position, v);
                    break;
                case R.id.theme_del://删除主题
                    if (APP.mApp.getLoginIfo() != null) {
                        // Deleting requires a login; on success the row at the position captured
                        // at tap time is removed.
                        dialogDelTheme(getContext(), bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String type) {
                                ToastUtils.showToast(getContext(), "删除成功", true);
                                adapter.removeData(position);//刷新删除位置
                            }
                        });
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.text_top_camp:
                    LogUtils.i("" + bean.getCampID());
                    // Opens the campaign page with a base address and the item's campaign ID.
                    WebViewActivity.toThisActivity(getActivity(), "http://photoapp.example/matchNewH5details.html?cid=", bean.getCampID());

                    break;

                // Taps anywhere else open a detail screen: OriginalType "0" uses the repost
                // detail, and any other value, including null, uses the normal one.
                default://主题列
                    if (bean.getOriginalType() != null && bean.getOriginalType().equals("0")) {
                        ZhuanPicDetailActivity.toThis(getContext(), bean);
                    } else {
                        PicDetailActivity.toThis(getContext(), bean);
                    }
                    break;
            }
        }
    };
    /**
     * Set immediately before each getMineData1 call and read when its response arrives, so it
     * describes the most recently started request.
     */
    boolean isRefresh = true;

    /**
     * Restores window opacity whenever the share popup closes, however it was closed.
     */
    public class popListener implements PopupWindow.OnDismissListener {//监听popView消失

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 刷新 监听
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Empty cursor plus refresh flag makes the next response replace the list with the
            // first page.
            createDate = "";
            isRefresh = true;
            getMineData1();

        }
    };

    /**
     * 加载 监听
     */
    OnLoadMoreListener smartlistener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // createDate is kept, so the request continues after the last loaded item.
            isRefresh = false;
            getMineData1();

        }
    };
    /**
     * 获取个人动态列表
     */
    private void getMineData1() {
        // Ucode is only updated while logged in.
        if (APP.mApp.getLoginIfo() != null) {
            Ucode = APP.getUcode(getContext());
        }
        // Once filled from Ucode, thisUcode keeps that value for later requests.
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;//TA的ucode
        }
        LogUtils.i(thisUcode + "    getMineData1");
        // Requests pages of 10 items, keyed by the viewer, the profile owner, the cursor and the
        // type.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(path + path_user)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(createDate))
                .addParams("Type", type);

        // The tag lets onDestroyView cancel this request when the view goes away.
        postFormBuilder.addParams("originalType", "0")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    BeanTopicList bean = GsonTools.getObj(response, BeanTopicList.class);
                    // Example: a refresh returning 10 items clears and adds 10, with the cursor
                    // set to the 10th item's date; a following load-more returning 3 gives 13; an
                    // empty page changes neither list nor cursor, apart from the clear on refresh.
                    if (isRefresh)
                        beanlist.clear();
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        createDate = bean.getData().get(bean.getData().size() - 1).getCreateDate();
                        beanlist.addAll(bean.getData());
                    }
                    adapter.getAdapter().notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

        });

    }

    private String path = "https://api-dev.photoapp.example";
    private String path_user = "/api/getPersonalData";//个人发布接口
    /**
     * Static, so it is shared by all instances and set from outside this class; onResume reloads
     * the first page when it is true.
     */
    public static boolean isChange = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isChange) {
            createDate = "";
            isRefresh = true;
            getMineData1();
        }
        // Cleared after the check, so one change causes one reload in the first instance to
        // resume.
        isChange = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment so no response arrives for a destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Subscribe
    public void setMessage(Boolean aBoolean) {
        if (aBoolean) {
            createDate = "";
            isRefresh = true;
            getMineData1();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
