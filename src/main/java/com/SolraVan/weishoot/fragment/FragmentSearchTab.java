/*
 * Shows topic search results for a keyword in a list with load-more paging and per-item actions. A
 * sticky EventSearch delivered through EventBus sets key and calls initData with isRefresh 1 and
 * an empty cursor. Each later load-more calls initData with isRefresh 0 and the time field, which
 * every non-empty response resets from the CreateDate of the last returned topic. Item clicks are
 * routed by the clicked view's id in listener, and the share button opens a bottom popup from
 * showPopwindow that dims the window until it is dismissed. EventBus registration runs in onCreate
 * and unregistration in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment主题
 */

public class FragmentSearchTab extends Fragment {
    private RecyclerView rv;
    private Tab1Adapter adapter;
    /**
     * Backing list given to Tab1Adapter at construction; later results reach the adapter through
     * setData, not through this field.
     */
    private List<BeanTopicList.DataBean> mBeanlist = new ArrayList<>();
    private View rootView;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView textViewEmpty;
    private String key;  //搜索关键词
    /**
     * Raw CreateDate of the last topic in the latest non-empty response, read by timet as whole
     * seconds.
     */
    private String createDate;
    /**
     * Paging cursor: empty until the first non-empty response, then the last topic's CreateDate as
     * formatted by timet, sent as the CreateDate parameter on load-more.
     */
    private String time = "";
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_tab, null);
        initView(rootView);
        return rootView;
    }


    private void initView(View view) {
        rv = view.findViewById(R.id.search_recycler);
        textViewEmpty = view.findViewById(R.id.text_shoot_empty);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Tab1Adapter(getContext(), mBeanlist, 0);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);

        smartRefreshLayout = view.findViewById(R.id.search_smart);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, because a new search only arrives through getEventMsg; the
        // layout only serves load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
    }

    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean bean) {
            // Dispatch is by the id of the child view that was tapped; any id not listed falls to
            // the default branch and opens a detail page.
            switch (view.getId()){
                case R.id.tapiclname:
                case R.id.tapicl_tx:
                    MasterHpageActivity.start(getContext(),bean.getUCode());
                    break;
                case R.id.theme_del://主题页的删除按钮
                    // Deleting needs a logged-in user; without one the login screen opens and
                    // nothing is removed. On success the row at the tapped position is removed
                    // from the adapter.
                    if(APP.mApp.getLoginIfo()!=null) {
                        FragmentTab.dialogDelTheme(getContext(), bean,new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String message) {
                                ToastUtils.showToast(getContext(),"删除成功",true);
                                adapter.removeData(position);
                            }
                        });
                    }else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.homefoot_share://分享
                    showPopwindow(bean,position,view);
                    break;
                case R.id.text_top_camp:
                    LogUtils.i(""+bean.getCampID());
                    // Opens the camp page from the URL prefix ending in cid= and the topic's camp
                    // id.
                    WebViewActivity.toThisActivity(getActivity(),"http://photoshare.example/matchNewH5details.html?cid=",bean.getCampID());
                    break;
                default:
                    // An OriginalType of "0" opens ZhuanPicDetailActivity; null or any other value
                    // opens PicDetailActivity.
                    if(bean.getOriginalType()!=null&&bean.getOriginalType().equals("0")){
                        ZhuanPicDetailActivity.toThis(getContext(), bean);
                    }else {
                        PicDetailActivity.toThis(getContext(), bean);
                    }
                    break;
            }
        }
    };

    //展示pop弹窗
    private void showPopwindow(BeanTopicList.DataBean dataBean, int position, View view) {
        View popupWindow_view = View.inflate(getContext(), R.layout.pop_layout, null);
        LinearLayout linearLayout = popupWindow_view.findViewById(R.id.content_zhuanfa);
        linearLayout.setVisibility(View.VISIBLE);
        TextView pop_zhuanfa = popupWindow_view.findViewById(R.id.zhuan_zhuanfa);
        TextView pop_fenxiang = popupWindow_view.findViewById(R.id.zhuan_fenxiang);
        TextView pop_cancel = popupWindow_view.findViewById(R.id.zhuan_cancel);
        // Full-screen popup. Focus, outside touches and the background drawable set below let taps
        // outside it and Back dismiss it, and popListener then undoes the dimming from
        // backgroundAlpha(0.5f).
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //动画效果
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        //背景变黑
        backgroundAlpha(0.5f);
        //关闭时恢复背景
        popupWindow.setOnDismissListener(new popListener());

        popupWindow.setFocusable(true);
        // Gives the popup's content view a fully transparent background.
        popupWindow_view.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.zhuan_zhuanfa:

                        // Forwarding needs a logged-in user and PhotoNewsVersion 0. A logged-in
                        // user with any other version gets no action here, and the check after the
                        // switch closes the popup.
                        if (APP.mApp.getLoginIfo() != null) {//判断是否已经登录，再做转发
                            if (dataBean.getPhotoNewsVersion() == 0) {
                                Intent intent = new Intent(getContext(), ZhuanActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                startActivity(intent);
                                popupWindow.dismiss();
                            }
                        } else {
                            LoginActivity.start(getContext());
                        }
                        break;
                    case R.id.zhuan_fenxiang:
                        // OriginalType "1" shares the topic itself through Dialog_Bottom_Home.
                        // Otherwise the share link is built from the original topic's UCode and
                        // TCode, but only while that original's TopicStatus is 0; any other status
                        // shows a toast instead.
                        if(dataBean.getOriginalType().equals("1")){
                            new Dialog_Bottom_Home(getActivity(), dataBean).show();
                        }else {
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                new Dialog_Bottom_web(getActivity(), "https://pc.photoshare.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(), "来自" + dataBean.getNickName() + "的【微摄】精彩图片分享").show();
                            } else {
                                ToastUtils.showToast(getContext(), "原主题已删除", false);
                            }
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;

                }
                // Handles the paths that did not dismiss above, such as opening the login screen,
                // so every tap on a listed button closes the popup.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        // A TType of "6" hides the forward button even when PhotoNewsVersion is 0.
        if (dataBean.getPhotoNewsVersion() == 0 && !dataBean.getTType().equals("6")) {//原创时，原创才可以转发
            pop_zhuanfa.setVisibility(View.VISIBLE);
        } else {
            pop_zhuanfa.setVisibility(View.GONE);
        }
        pop_zhuanfa.setOnClickListener(itemsOnClick);
        pop_fenxiang.setOnClickListener(itemsOnClick);
        pop_cancel.setOnClickListener(itemsOnClick);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more does nothing until a keyword has arrived. It passes isRefresh 0 and the
            // cursor left by the previous response, and finishLoadMore runs as soon as the request
            // is queued, not when it completes.
            if (key!=null&&!key.equals("")) {
                initData(key, 0,time);
                smartRefreshLayout.finishLoadMore();
            }
        }
    };
    /**
     * Sticky subscription, so besides later posts it also receives the latest EventSearch posted
     * before registration in onCreate. Null or empty messages are ignored; otherwise the keyword
     * is stored and a first page is requested with isRefresh 1 and an empty cursor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMsg(EventSearch event) {
        if(event.getMessage()!=null&&!event.getMessage().equals("")){
            key = event.getMessage();
            initData(key, 1,"");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 请求数据
     *
     */
    public void initData(String key, int isRefresh,String time) {
        // isRefresh 1 marks a fresh search and 0 a load-more; it picks the setData flag and how an
        // empty result is shown. The time parameter shadows the field, so the response writes the
        // new cursor through FragmentSearchTab.this.time. Each request asks for 10 topics.
        APP.mApp.showDialog(getContext());
        //主题
        OkHttpUtils.post()
                .url("http://api_dev7.photoshare.example/api/getSearchTopic")
                .addParams("UCode", APP.getUcode(getContext()))
                .addParams("keyWord", key)
                .addParams("CreateDate", time)
                .addParams("PageSize", "10")
                .build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                APP.mApp.showDialog(getActivity());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                //菊花
                APP.mApp.dismissDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.mApp.dismissDialog();
            }

            @Override
            public void onResponse(final String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    BeanTopicList bean = GsonTools.getObj(response, BeanTopicList.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        textViewEmpty.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // Example: if the last topic's CreateDate is "30", timet turns it into the
                        // date 30000 ms after the epoch in the form yyyy-MM-dd  HH:mm:ss, and that
                        // string is the cursor for the next load-more.
                        createDate = bean.getData().get(bean.getData().size() - 1).getCreateDate();
                        FragmentSearchTab.this.time = timet(createDate);
                        // A load-more response (0) is passed to setData with false, and a fresh
                        // search (1) with true.
                        if (isRefresh == 0) {
                            adapter.setData(bean.getData(), false);
                        } else if (isRefresh == 1) {
                            adapter.setData(bean.getData(), true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {  //无数据
                        // An empty page on a fresh search shows the empty text in place of the
                        // list. On load-more the list stays visible as it was.
                        if (isRefresh == 1) {
                            textViewEmpty.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            textViewEmpty.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A parse or update failure is only logged, with the full stack trace under
                    // this tag.
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw, true));
                    Log.e("这是json错误信息", sw.toString());
                }
            }
        });
    }

    /**
     * Sets the alpha of the host Activity's whole window: 0.5f dims it while the popup is up, and
     * 1f restores it. The casts require getContext to be an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Reads time as whole seconds since the epoch and formats it with two spaces between date and
     * time. Example: "30" becomes new Date(30000). A non-numeric string throws
     * NumberFormatException, which initData's catch logs.
     */
    public static String timet(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        return sdf.format(new Date(seconds * 1000L));
    }
}
