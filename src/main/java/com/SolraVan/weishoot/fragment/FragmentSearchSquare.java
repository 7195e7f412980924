/*
 * Shows keyword search results as a paged list of topics, fed by a search request to a remote API.
 * A sticky EventBus search event sets the keyword and starts the first page. Load-more gestures
 * then fetch further pages, using the last item's creation time as the paging cursor in the field
 * `time`. Clicks on list rows open profile, detail, web or delete flows. The share button opens a
 * dimmed bottom popup with forward and share choices. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
 * 搜索广场页面
 */

public class FragmentSearchSquare extends Fragment {

    private SmartRefreshLayout smartRefreshLayout;
    private Tab1Adapter adapter;
    private View rootView;
    private RecyclerView rv;
    /**
     * Declared but not read or written anywhere in this class.
     */
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    /**
     * This same list instance is handed to the adapter in initView, so the adapter starts from it.
     */
    private List<BeanTopicList.DataBean> mBeanlist = new ArrayList<>();
    /**
     * Current search keyword; load-more does nothing while it is null or empty.
     */
    private String key;
    /**
     * Paging cursor: the last loaded item's creation time after formatting by timet. It starts
     * empty and is only overwritten when a response holds at least one item.
     */
    private String time = "";
    /**
     * Raw CreateDate of the last item in the most recent non-empty response, before formatting.
     */
    private String createDate;
    private TextView textViewEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_search_tab, null);
        initView(rootView);
        return rootView;

    }

    private void initView(View rootView) {
        rv = rootView.findViewById(R.id.search_recycler);
        textViewEmpty = rootView.findViewById(R.id.text_shoot_empty);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Tab1Adapter(getContext(), mBeanlist, 0);
        // Row clicks go to the listener field below, which dispatches on the id of the clicked
        // child view.
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);
        smartRefreshLayout = rootView.findViewById(R.id.search_smart);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off; a new search comes only through getEventMsg, and more rows only
        // through load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

    }

    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, final int position, final BeanTopicList.DataBean data) {
            //根据当前id判断点击了 头像 跳转详情 还是删除主题
            switch (view.getId()) {
                // The avatar and the name share one branch, so both open the author's home page.
                case R.id.tapicl_tx:
                case R.id.tapiclname:
                    //点击头像跳转个人主页，或者点击姓名条转到个人页面
                    MasterHpageActivity.start(getContext(), data.getUCode());
                    break;
                case R.id.homefoot_share:
                    showPopwindow(data, position, view);

                    break;
                case R.id.theme_del:
                    // A non-null login info counts as logged in; otherwise the user is sent to
                    // login instead of the delete dialog.
                    if (APP.mApp.getLoginIfo() != null) {
                        FragmentTab.dialogDelTheme(getContext(), data, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String data) {
                                ToastUtils.showToast(getContext(), "删除成功", true);
                                // Runs only after the delete dialog reports success, so the row at
                                // the clicked position leaves the list only after the delete
                                // succeeded.
                                adapter.removeData(position);

                            }
                        });
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    break;
                case R.id.text_top_camp:
                    LogUtils.i("" + data.getCampID());
                    WebViewActivity.toThisActivity(getActivity(), "http://www.photo-app.example/matchNewH5details.html?cid=", data.getCampID());
                    break;
                default:
                    // Only an OriginalType of exactly "0" opens the forwarded-topic detail; null
                    // or any other value falls through to the normal detail screen.
                    if (data.getOriginalType() != null && data.getOriginalType().equals("0")) {
                        ZhuanPicDetailActivity.toThis(getContext(), data);

                    } else {
                        PicDetailActivity.toThis(getContext(), data);

                    }

                    break;
            }

        }
    };

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Without a keyword no request is made, but finishLoadMore below still stops the
            // loading indicator.
            if (key != null && !key.equals("")) {
                // typ 0 marks a next-page request that sends the stored cursor in `time`.
                initData(key, 0, time);
            }
            // Called at once, before the asynchronous request returns, so the load-more spinner
            // stops without waiting for data.
            smartRefreshLayout.finishLoadMore();
        }
    };

    /**
     * Sticky, so the last posted search event is also delivered right when register runs in
     * onCreate. MAIN runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMsg(EventSearch event) {
        if (event.getMessage() != null && !event.getMessage().equals("")) {
            key = event.getMessage();
            // A new search sends an empty CreateDate to ask for the first page, with typ 1.
            initData(key, 1, "");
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Posts keyword, user code, cursor and a page size of 10. typ 1 is a new search and typ 0 is a
     * next page; on success the list is filled and `time` moves to the last item's time. A
     * progress dialog is shown here and again in onBefore, and dismissed in onResponse, onError
     * and onAfter.
     */
    public void initData(String key, final int typ, String time) {
        APP.mApp.showDialog(getContext());
        OkHttpUtils
                .post()
                .url("http://api_dev7.photo-app.example/api/getSearchTopic")
                .addParams("UCode", APP.getUcode(getContext()))
                .addParams("keyWord", key)
                .addParams("CreateDate", time) // 分页时需要 时间作为判断
                .addParams("PageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(getActivity());

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            // Parse errors land in the catch below, which logs the stack trace;
                            // the list stays unchanged.
                            BeanTopicList list = GsonTools.getObj(response, BeanTopicList.class);
                            if (list.getData() != null && list.getData().size() > 0) {
                                textViewEmpty.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                createDate = list.getData().get(list.getData().size() - 1).getCreateDate();
                                // The raw date is turned into a formatted string by timet. If it
                                // is not a whole number of seconds that fits in an int, timet
                                // throws, the catch logs it, and this page is not added to the
                                // list.
                                FragmentSearchSquare.this.time = timet(createDate);

                                // typ 0 passes false and typ 1 passes true to setData, keeping the
                                // load-more and new-search paths apart.
                                if (typ == 0) {
                                    //加载
                                    adapter.setData(list.getData(), false);
                                } else if (typ == 1) {
                                    //第一次进入页面加载数据
                                    adapter.setData(list.getData(), true);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (typ == 1) {
                                textViewEmpty.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);

                            } else {
                                textViewEmpty.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }

                    }
                });
    }


    /**
     * Dims or restores the whole host window by setting its alpha, 0.5 while the popup is open and
     * 1 after. getContext must be an Activity, or the cast throws.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /**
     * Attached to each share popup so the window's full brightness comes back however the popup is
     * closed.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // popupWindow隐藏时恢复窗口透明度
            backgroundAlpha(1f);
        }
    }

    private void showPopwindow(final BeanTopicList.DataBean dataBean, final int postion, View v) {
        //设置contentView
        View contenView = View.inflate(getContext(), R.layout.pop_layout, null);
        LinearLayout shar = contenView.findViewById(R.id.content_zhuanfa);
        shar.setVisibility(View.VISIBLE);
        TextView btnZhuan = contenView.findViewById(R.id.zhuan_zhuanfa);
        TextView btnFenxiang = contenView.findViewById(R.id.zhuan_fenxiang);
        TextView btnCancel = contenView.findViewById(R.id.zhuan_cancel);

        // The popup fills the screen, so its content layout decides where the visible panel sits.
        final PopupWindow popupWindow = new PopupWindow(contenView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popListener());
        popupWindow.setFocusable(true);
        contenView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        popupWindow.setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a non-null background lets touches
        // outside the panel and the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // PhotoNewsVersion 为 0 且 TType 不为 6 时才显示转发
        if (dataBean.getPhotoNewsVersion() == 0 && !dataBean.getTType().equals("6")) {
            btnZhuan.setVisibility(View.VISIBLE);
        } else {
            btnZhuan.setVisibility(View.GONE);
        }
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_fenxiang:
                        // OriginalType "1" shares this topic through the in-app bottom sheet. Any
                        // other value shares the original topic as a web page link built from its
                        // UCode and TCode, unless that topic's status is not 0, which is taken as
                        // deleted.
                        if (dataBean.getOriginalType().equals("1")) {
                            Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(getActivity(), dataBean);
                            dialog_bottom_home.show();
                        } else {
                            //原主题未删除时分享原主题
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                Dialog_Bottom_web dialog_bottom_web = new Dialog_Bottom_web(getActivity(), "https://pc.photo-app.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode()
                                        + "&t=" + dataBean.getOriginalTopic().getTCode(), "来自" + dataBean.getNickName() + "的【微摄】精彩图片分享");
                                dialog_bottom_web.show();
                            }else {
                                ToastUtils.showToast(getContext(),"原主题已删除",false);
                            }
                        }


                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_zhuanfa:
                        // Not logged in sends the user to login; the check after the switch still
                        // closes the popup.
                        if (APP.mApp.getLoginIfo() != null) {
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
                }
                // Closes the popup after any button that left it open, so no click keeps it
                // showing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };


        btnZhuan.setOnClickListener(l);
        btnFenxiang.setOnClickListener(l);
        btnCancel.setOnClickListener(l);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Reads timestamp as whole seconds and formats it in the device's default time zone, with two
     * spaces between date and time. For example "86400" gives 86400000 ms, which in UTC is
     * "1970-01-02  00:00:00". Multiplying by 1000L works in long arithmetic, so 1600000000 seconds
     * does not overflow int. Non-numeric input, or a value beyond int range, throws
     * NumberFormatException.
     */
    public static String timet(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(timestamp);
        int seconds = Integer.parseInt(timestamp);
        return sdf.format(new Date(seconds * 1000L));
    }
}
