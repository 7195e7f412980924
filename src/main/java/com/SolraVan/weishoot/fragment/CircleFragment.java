/*
 * Shows a circle screen with three parts, all loaded over HTTP: a horizontal strip of the user's
 * own circles, a horizontal strip of circle categories, and a vertical paged list of topics.
 * initView binds views and listeners, starts getCircles and the first getCircleData page, then
 * registers for Event_CircleRefresh. Pull-to-refresh posts that event, and setMessage reloads both
 * parts. Paging shares the time field: each non-empty topic response stores a date from its last
 * item, and the next load-more sends it as CreateDate. Topic-item clicks open profiles or detail
 * pages, the delete confirmation that leads to delTopic, or the share popup from showPopwindow.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CircleMineAdapter;
import com.SolraVan.weishoot.adapter.CircleTuijianAdapter;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanCircle;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.CircleMineListActivity;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.CreateCircleActivity;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.HotActivity;
import com.SolraVan.weishoot.view.JpActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SearchCircleActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子
 */
    public class CircleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Base address that getCircles joins with pathcircle to form the circle-list request URL.
     */
    private String path = "http://api-dev.circle-app.example";
    private String pathcircle = "/api/getCircles";
    private RecyclerView jprv, rmrv, minerv;
    //精品推荐适配器
    private CircleTuijianAdapter circleTuijianAdapter;
    //我的圈子适配器
    private CircleMineAdapter circleMineAdapter;
    private TextView add, jptj, hot;
    private EditText serch;
    private ImageView back;
    private Intent intent;
    private Handler handler = new Handler();
    //我的圈子布局
    private LinearLayout lin_more_mine;
    /**
     * Loading dialog of the most recent getCircleData call; each call dismisses the previous one
     * before replacing it.
     */
    private DialogLoad dialogLoad;

    @Override
    protected int getResRootViewId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }


    @Override
    public void lazyLoad() {

    }

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Read once in initView and sent as the UCode parameter of every getCircles request; later
     * changes to the stored value are not picked up until the view is built again.
     */
    private String Ucode;

    private void initView() {
        // Falls back to an empty string when nothing is stored, so the value is never null and can
        // be logged directly.
        Ucode = (String) SharedPreferencesUtils.getParam(getContext(), "Ucode", "");
        Log.e("这是ucode", Ucode);
        lin_more_mine = ((LinearLayout) find(R.id.lin_more_mine));
        jprv = find(R.id.circle_jp_rv);
        rmrv = find(R.id.circle_rm_rv);
        minerv = find(R.id.circle_mine_rv);
        add = find(R.id.circle_add);
        jptj = find(R.id.circle_jptj);
        back = find(R.id.circle_back);
        hot = find(R.id.circle_hot);
        serch = find(R.id.circle_et);
        smartRefreshLayout = find(R.id.smart_circle);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more asks for the page after the current time cursor; if no page has arrived yet,
        // time is still empty and the request matches the first load.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getCircleData(0, time);
                // Ends the load-more animation at once instead of waiting for the response; the
                // topic list updates later, when onSuccess appends the page.
                smartRefreshLayout.finishLoadMore();
            }
        });
        LinearLayout mineLinear = find(R.id.circle_mine_lin);
        add.setOnClickListener(this);
        jptj.setOnClickListener(this);
        hot.setOnClickListener(this);
        back.setOnClickListener(this);
        mineLinear.setOnClickListener(this);
        serch.setOnClickListener(this);
        lin_more_mine.setOnClickListener(this);
        // Starts both loads before the fragment subscribes to the bus; refresh events only take
        // effect after the register call below.
        getCircles();
        getCircleData(1, "");
        // Paired with the unregister in onDestroy; without it, setMessage would never receive the
        // refresh event that this fragment posts itself.
        EventBus.getDefault().register(this);
    }

    /**
     * Refresh does not reload directly: it broadcasts Event_CircleRefresh(0), so this fragment and
     * any other subscriber reload through their own handlers.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            EventBus.getDefault().post(new Event_CircleRefresh(0));
            // Like load-more, this hides the spinner right away, before the reload requests
            // finish.
            smartRefreshLayout.finishRefresh();
        }
    };

    /**
     * Only an event with value 0 triggers a reload; any other value is ignored here.
     */
    @Subscribe
    public void setMessage(Event_CircleRefresh event_circleRefresh) {

        // Posting to the handler defers the reload to the thread that created the fragment,
        // because the event may be delivered on the poster's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event_circleRefresh.getI() == 0) {
                    // A fresh list is needed because getCircles appends the placeholder and the
                    // user's circles to listMy; reusing it would repeat every entry after each
                    // refresh.
                    listMy = new ArrayList<>();
                    getCircles();
                    getCircleData(1, "");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private BeanCircle circle;
    private BeanCircle.DataBean data;

    /**
     * Loads the user's circles and the category strips in one request and rebuilds both adapters
     * from the response. The shared APP dialog is dismissed when the request fails or finishes.
     */
    private void getCircles() {

            // With no stored user code, nothing is requested and both strips keep their current
            // contents.
            if (APP.getUcode(mContext).equals("")) {
                return;
            }
            OkHttpUtils.post().url(path + pathcircle)
                    .addParams("UCode", Ucode)
                    .addHeader("version", "7.91")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the strips stay unchanged; only the shared dialog is
                    // closed.
                    APP.mApp.dismissDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {

                        Gson gson = new Gson();
                        circle = gson.fromJson(response, BeanCircle.class);



                        data = circle.getData();

                        // A response with no data object leaves both strips as they were; onAfter
                        // still closes the dialog.
                        if (data == null) {
                            return;
                        }
                        LinearLayoutManager ms = new LinearLayoutManager(getContext());
                        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                        minerv.setLayoutManager(ms);
                        // Synthetic first entry with a name and a null ICoin; mineListenter treats
                        // position 0 as this create-circle item, so it must stay at index 0.
                        BeanCircle.DataBean.MyBean myBean = new BeanCircle.DataBean.MyBean();
                        myBean.setCName("创建圈子");
                        myBean.setICoin(null);
                        listMy.add(myBean);
                        listMy.addAll(data.getMy());
                        circleMineAdapter = new CircleMineAdapter(getContext(), listMy);
                        circleMineAdapter.setOnItemClicklistener(mineListenter);
                        minerv.setAdapter(circleMineAdapter);

                        // Rebuilt on every response, so the category strip never keeps entries
                        // from an earlier load.
                        typeListBeans = new ArrayList<>();
                        // Two synthetic categories come first: index 0 is built from the hot list
                        // and index 1 from the recommend list, each with its own label.
                        for (int u = 0; u < 2; u++) {
                            BeanCircle.DataBean.TypeListBean listBean = new BeanCircle.DataBean.TypeListBean();
                            if (u == 0) {
                                listBean.setTCName("热聊");
                                List<BeanCircle.DataBean.TypeListBean.ListBean> listBeanList = new ArrayList<>();

                                // Copies at most three items; for example, five hot circles give
                                // three entries, and two give two. Only the listed fields are
                                // copied into each new ListBean.
                                for (int i = 0; i < Math.min(3, circle.getData().getHot().size()); i++) {
                                    BeanCircle.DataBean.TypeListBean.ListBean listB = new BeanCircle.DataBean.TypeListBean.ListBean();
                                    listB.setCCode(circle.getData().getHot().get(i).getCCode());
                                    listB.setCName(circle.getData().getHot().get(i).getCName());
                                    listB.setCoverImg(circle.getData().getHot().get(i).getCoverImg());
                                    listB.setICoin(circle.getData().getHot().get(i).getICoin());
                                    listB.setMemberCount(circle.getData().getHot().get(i).getMemberCount());
                                    listB.setLimitUser(circle.getData().getHot().get(i).getLimitUser());
                                    listBeanList.add(listB);
                                }
                                listBean.setList(listBeanList);
                            }
                            if (u == 1) {
                                listBean.setTCName("精品");
                                List<BeanCircle.DataBean.TypeListBean.ListBean> listBeanList = new ArrayList<>();

                                for (int i = 0; i < Math.min(3, circle.getData().getRecommend().size()); i++) {
                                    BeanCircle.DataBean.TypeListBean.ListBean listB = new BeanCircle.DataBean.TypeListBean.ListBean();
                                    listB.setCCode(circle.getData().getRecommend().get(i).getCCode());
                                    listB.setCName(circle.getData().getRecommend().get(i).getCName());
                                    listB.setCoverImg(circle.getData().getRecommend().get(i).getCoverImg());
                                    listB.setICoin(circle.getData().getRecommend().get(i).getICoin());
                                    listB.setMemberCount(circle.getData().getRecommend().get(i).getMemberCount());
                                    listB.setLimitUser(circle.getData().getRecommend().get(i).getLimitUser());
                                    listBeanList.add(listB);
                                }
                                listBean.setList(listBeanList);
                            }
                            typeListBeans.add(listBean);
                        }

                        // Server-supplied categories follow the two synthetic ones, so the strip
                        // shows hot, recommended, then the server's types in their given order.
                        typeListBeans.addAll(circle.getData().getTypeList());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        jprv.setLayoutManager(linearLayoutManager);

                        circleTuijianAdapter = new CircleTuijianAdapter(getContext(), typeListBeans);

                        jprv.setAdapter(circleTuijianAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // Runs after either success or error, so the shared dialog closes in both
                    // cases.
                    APP.mApp.dismissDialog();
                }
            });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_add:
                // Creating a circle goes ahead only when the check returns 1; for any other
                // result, nothing more happens here.
                int realNameCheck = APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的圈子信息符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可创建圈子");
                if (realNameCheck == 1) {
                    startActivity(new Intent(getContext(), CreateCircleActivity.class));
                }
                break;
            case R.id.circle_back:
                // The fragment may already be detached, in which case there is no activity to
                // close.
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case R.id.circle_hot:
                startActivity(new Intent(getContext(), HotActivity.class));
                break;
            case R.id.circle_jptj:
                startActivity(new Intent(getContext(), JpActivity.class));
                break;
            case R.id.circle_et:
                startActivity(new Intent(getContext(), SearchCircleActivity.class));
                break;

            case R.id.lin_more_mine:
                intent = new Intent(getContext(), CircleMineListActivity.class);
                startActivity(intent);
                break;
        }
    }

    //话题列表点击监听
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int i, BeanTopicList.DataBean bean) {
            switch (view.getId()) {
                case R.id.tapicl_tx:
                case R.id.tapiclname:
                    MasterHpageActivity.start(getContext(), bean.getUCode());
                    break;
                case R.id.theme_del:
                    // Deleting needs a logged-in user; otherwise the login screen opens instead of
                    // the confirmation.
                    if (APP.mApp.getLoginIfo() != null) {
                        dialogDelTheme(getContext(), bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                ToastUtils.showToast(getContext(), "删除成功", true);
                                // Runs only after the server reports code 200, so the row at
                                // position i is removed from the list only once the deletion
                                // succeeds.
                                adapter.removeData(i);
                            }
                        });
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.text_top_camp:
                    LogUtils.i("" + bean.getCampID());
                    WebViewActivity.toThisActivity(getActivity(), "http://www.circle-app.example/matchNewH5details.html?cid=", bean.getCampID());
                    break;
                case R.id.homefoot_share:
                    showPopwindow(bean, i, view);

                    break;
                default:
                    // Topics whose original type is exactly "0" open the forwarded-topic detail
                    // page; a null or any other type opens the normal picture detail page.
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
     * Backs the my-circles strip: index 0 is the create-circle placeholder and the user's circles
     * follow it.
     */
    List<BeanCircle.DataBean.MyBean> listMy = new ArrayList<>();

    /**
     * Fetches a page of up to 10 topics. With refreshFlag 1, the list and adapter are replaced;
     * with any other value, the page is appended. createDate is the paging cursor, where empty
     * asks for the first page.
     */
    private void getCircleData(int refreshFlag, String createDate) {
        if (dialogLoad != null) {
            dialogLoad.dismiss();
        }
        dialogLoad = new DialogLoad(getActivity());
        // Captures this call's dialog so onFinish closes the right one, even if a newer call has
        // already replaced dialogLoad.
        final DialogLoad load = dialogLoad;
        load.show();

        // The tag lets the requests be looked up by this fragment through the request library.
        OkGo.<String>post("http://api-dev.circle-app.example/api/getTopicList").tag(this)
                .isMultipart(true)
                .params("CurrentUCode", APP.getUcode(getContext()))
                .headers("version", "7.9")
                .params("CreateDate", createDate)
                .params("PageSize", 10)
                .params("TId", "-2")
                .params("IsRecommend", "0")
                .params("IsCircle", "1")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        load.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.e("Topic", response.body());
                            BeanTopicList beanTopicList = GsonTools.getObj(response.body(), BeanTopicList.class);
                            // An empty or missing page changes nothing: the cursor and the list
                            // both stay as they were, so repeated load-more returns the same
                            // request.
                            if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0) {
                                // The cursor comes from the page's last item. When TAId is
                                // present, its CreateDate is used as is; otherwise the date first
                                // passes through APP.timet.
                                if (beanTopicList.getData().get(beanTopicList.getData().size() - 1).getTAId() != null) {
                                    time = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();

                                } else {
                                    time = APP.timet(beanTopicList
                                            .getData().get(beanTopicList.getData().size() - 1).getCreateDate());
                                }

                                if (refreshFlag == 1) {
                                    // Clears the old list, which the old adapter still holds, then
                                    // points beanlist at the new page's list.
                                    beanlist.clear();
                                    beanlist=beanTopicList.getData();
                                    // A full refresh builds a new adapter around the new list;
                                    // load-more below relies on this adapter existing and sharing
                                    // beanlist.
                                    adapter =  new Tab1Adapter(getActivity(), beanlist);
                                    adapter.setOnItemClicklistener(listener);
                                    rmrv.setLayoutManager(new LinearLayoutManager(getContext()));
                                    rmrv.setAdapter(adapter);
                                } else {
                                    // Appends to the list the current adapter holds, then asks the
                                    // adapter to redraw.
                                    beanlist.addAll(beanTopicList.getData());
                                    adapter.notifyData();
                                }

                            }
                        } catch (Exception e) {
                            // Errors are also logged with the full stack trace as text, so they
                            // appear under the error tag in the log.
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });
    }

    /**
     * Backs the category strip: two synthetic categories first, then the server's type list,
     * rebuilt by each getCircles response.
     */
    private List<BeanCircle.DataBean.TypeListBean> typeListBeans = new ArrayList<>();
    CircleMineAdapter.OnitemClickListener mineListenter = new CircleMineAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int i, BeanCircle.DataBean.MyBean myBean) {

            // Position 0 is always the placeholder added in getCircles, so it opens circle
            // creation instead of a circle's detail page.
            if (i == 0) {
                //第一项为创建圈子
                startActivity(new Intent(getContext(), CreateCircleActivity.class));
            } else {
                // Every other item opens that circle's detail page, passing its code as the extra
                // named "ccode".
                String cCode = myBean.getCCode();
                Intent intent1 = new Intent(getContext(), CircleParticularsActivity.class);
                intent1.putExtra("ccode", cCode);
                startActivity(intent1);
            }
        }
    };
    /**
     * 删除主题
     */
    public static void dialogDelTheme(Context context, BeanTopicList.DataBean bean, FragmentTab.OnSuccess onSuccess) {
        // Static, so any screen can ask for confirmation with its own context and callback. Only
        // the positive button sends the request; onSuccess is called later, and only from delTopic
        // on a 200 response.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", (dialog, which) -> {

            delTopic(context, bean, onSuccess);

        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
    /**
     * Rebuilt on each full refresh; load-more appends through it, so it must already exist before
     * a page is appended.
     */
    private Tab1Adapter adapter;
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    /**
     * Paging cursor: empty until the first non-empty page, then set from that page's last item and
     * sent as CreateDate on load-more.
     */
    private String time = "";


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Assumes getContext() is an Activity; the alpha of that window's attributes is set and
        // written back, for example 0.5 to dim behind the popup and 1 to restore it.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /**
     * Builds a full-screen bottom popup for the topic with forward, share and cancel actions, and
     * dims the activity while it shows.
     */
    private void showPopwindow(BeanTopicList.DataBean dataBean, int position, View view) {
        View popView = View.inflate(getContext(), R.layout.pop_layout, null);
        LinearLayout content_zhuanfa = popView.findViewById(R.id.content_zhuanfa);
        content_zhuanfa.setVisibility(View.VISIBLE);
        TextView zhuan_zhuanfa = popView.findViewById(R.id.zhuan_zhuanfa);
        TextView zhuan_fenxiang = popView.findViewById(R.id.zhuan_fenxiang);
        TextView zhuan_cancel = popView.findViewById(R.id.zhuan_cancel);

        //参数为1.popView 2.宽 3.高
        final PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //动画效果
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //产生背景变暗效果
        backgroundAlpha(0.5f);
        // The dismiss listener restores full opacity, so the dimming ends however the popup
        // closes: by button, outside touch or back key.
        popWindow.setOnDismissListener(new popListener());
        popWindow.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        // A background drawable together with focus and outside touch lets taps outside the popup
        // and the back key dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // Forward is offered only when PhotoNewsVersion is 0 and TType is not "6"; otherwise the
        // button is hidden.
        if (dataBean.getPhotoNewsVersion() == 0 && !dataBean.getTType().equals("6")) {
            zhuan_zhuanfa.setVisibility(View.VISIBLE);
        } else {
            zhuan_zhuanfa.setVisibility(View.GONE);
        }
        // One listener serves all three buttons and tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.zhuan_zhuanfa:
                        if (APP.mApp.getLoginIfo() != null) {
                            // Forwarding also checks PhotoNewsVersion again, so a visible forward
                            // button opens ZhuanActivity only for version 0.
                            if (dataBean.getPhotoNewsVersion() == 0) {//转发
                                Intent intent = new Intent(getContext(), ZhuanActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                startActivity(intent);
                                popWindow.dismiss();
                            }
                        } else {
                            LoginActivity.start(getContext());
                        }
                        break;
                    case R.id.zhuan_fenxiang:
                        //分享
                        if (dataBean.getOriginalType().equals("1")) {
                            // Topics with original type "1" share themselves; for any other type,
                            // the shared content is the original topic.
                            new Dialog_Bottom_Home(getActivity(), dataBean).show();//其他
                        } else {
                            // Status 0 means the original topic can still be shared, and its link
                            // is built from the original topic's user code and topic code; any
                            // other status shows the deleted-original toast.
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                new Dialog_Bottom_web(getActivity(), "https://pc.circle-app.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(),
                                        "来自" + dataBean.getNickName() + "的【光影】精彩图片分享").show();
                            } else {
                                ToastUtils.showToast(getContext(), "原主题已删除", false);
                            }

                        }
                        popWindow.dismiss();
                        break;
                    case R.id.zhuan_cancel:
                        popWindow.dismiss();
                        break;
                }
                // Catches the paths that leave the popup open, such as the login redirect, so
                // every button press ends with the popup closed.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        zhuan_zhuanfa.setOnClickListener(onClickListener);
        zhuan_fenxiang.setOnClickListener(onClickListener);
        zhuan_cancel.setOnClickListener(onClickListener);
        // Anchored to the clicked view's window at the bottom, horizontally centred, with no
        // offset.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Inner, non-static class, because it calls the fragment's backgroundAlpha.
     */
    public class popListener implements PopupWindow.OnDismissListener {
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 删除主题
     */
    private static void delTopic(Context context, BeanTopicList.DataBean bean, FragmentTab.OnSuccess onSuccess) {
        // Posts the topic code with the current user code. Failure shows a toast, and a response
        // code other than 200 shows nothing and skips onSuccess.
        OkHttpUtils.post().url("https://api-dev.circle-app.example/api/delTopic").addParams("TCode", bean.getTCode())
                .addParams("UCode", APP.getUcode(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "删除失败", false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    DelTopBean delTopBean = gson.fromJson(response, DelTopBean.class);
                    // Success runs the caller's callback first, passing "1", so the row is removed
                    // before the server's message appears.
                    if (delTopBean.getCode() == 200) {
                        onSuccess.onsuccess("1");
                        // The integral count is appended to the message only when it is present
                        // and not "0"; for example, a count of "5" shows the message followed by "
                        // -5" and the unit.
                        if (delTopBean.getData() != null && delTopBean.getData().getIntegralCount() != null && !delTopBean.getData().getIntegralCount().equals("0")) {
                            ToastUtils.showToast(context, delTopBean.getMsg() + " -" + delTopBean.getData().getIntegralCount() + "图贝");
                        } else {
                            ToastUtils.showToast(context, delTopBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing errors only reach the log; the user gets no toast and the list is
                    // not changed.
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw, true));
                    Log.e("这是json错误信息", sw.toString());
                }
            }
        });
    }
}
