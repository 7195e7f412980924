/*
 * Shows a paged list of topics fetched with a POST request, and lets the user refresh it, load
 * more, and act on single items. A refresh (flag 1) replaces the whole list and a load-more (flag
 * 0) appends to it. The formatted creation time of the last item received is kept in the time
 * field and sent as the cursor for the next load-more. Item clicks can open a profile, the share
 * dialog or the detail page, or ask to confirm a delete that then runs through the static
 * dialogDelTheme and delTopic pair. While the fragment is resumed it listens on EventBus for a
 * message that scrolls to the top and refreshes when the tab is visible.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.view.ImagePreview;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * 描述：标签
 */
public class FragmentHeadlineTab extends Fragment
{
    private View rootView;
    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView rv;
    private Tab1Adapter adapter;
    List<String> images;
    private List<ImageInfo> imageInfoList;
    private ImageInfo imageInfo;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    /**
     * Display flags passed to ImagePreview in setImg.
     */
    boolean enableClickClose = false;
    boolean enableDragClose = true;
    boolean showIndicator = true;
    boolean showCloseButton = false;
    boolean showDownButton = false;
    /**
     * Base address; the endpoint paths below are appended to it when each request URL is built.
     */
    private String path = "http://api-dev.example";
    private String pathTopicList = "/api/getTopicList";
    private String pathzan = "/api/zan";
    private String pathguanzhu = "/api/attentionOption";
    private Handler handler = new Handler();
    private String tid = "";
    private String createDate;
    /**
     * The same list object is handed to Tab1Adapter and then changed in place, with notifyData
     * called after each change.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    /**
     * Paging cursor: the formatted CreateDate of the last item from the most recent non-empty
     * response, or empty before any data has arrived.
     */
    private String time = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated without a parent, so no container layout params are applied.
        rootView = View.inflate(getActivity(), R.layout.fragment_tab_headline, null);

        initData();

        return rootView;
    }

    /**
     * Reads the column id, wires refresh and load-more, builds the adapter over beanlist, then
     * starts the first refresh request.
     */
    private void initData()
    {
        Bundle arguments = getArguments();
        // Requires the fragment to be created with an arguments Bundle; without one getArguments
        // returns null and this line throws a NullPointerException.
        tid =  arguments.getString("tid");

        smartRefreshLayout = rootView.findViewById(R.id.smart_fragment_headline);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

        rv = rootView.findViewById(R.id.rv_tab_headline);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Tab1Adapter(getActivity(), beanlist,0);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter.getAdapter());

        // Empty cursor and flag 1 request the first page and clear whatever the list holds.
        getTopiclist("",1);
    }

    //刷新的方法
    OnRefreshListener refreshListener = new OnRefreshListener()
    {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The indicator is closed straight away while the request runs asynchronously; onAfter
            // closes it again when the request ends.
            getTopiclist("",1);
            smartRefreshLayout.finishRefresh();
        }
    };

    //加载更多
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener()
    {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Passes the stored cursor so the server returns items after the last one already
            // shown; flag 0 appends instead of clearing.
            getTopiclist(time,0);
            smartRefreshLayout.finishLoadMore();
        }
    };


    /**
     * Mirrors the visibility hint so that getTopMes only acts on the tab the user can currently
     * see.
     */
    protected boolean isVisible;//是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible=true;
        }else {
            isVisible=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration here is paired with unregistration in onPause; EventBus rejects registering
        // the same subscriber twice, so the pairing must stay balanced.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void getTopMes(ToTOpBean bean){

        if (bean.getWhere() == 1){
            if (isVisible){
                rv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Turns a seconds string into text in the default time zone with two spaces between date and
     * time. For example "90" parses to 90, and 90 * 1000L gives 90000 ms. The long literal makes
     * the multiplication use long arithmetic, so large second counts do not overflow. A
     * non-numeric string, or one beyond int range, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static String timet(String s){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

        Long.valueOf(s);
        int seconds = Integer.parseInt(s);
        return format.format(new Date(seconds * 1000l));
    }

    //设置图片预览
    private void setImg(int position,int Vposition){
        photolist = new ArrayList<>();
        if (beanlist.get(position).getPhotolist()!= null){
            photolist.addAll(beanlist.get(position).getPhotolist());
        }

        Log.e("这是列表",photolist.toString());
        images = new ArrayList<>();
        for (int i = 0; i < photolist.size(); i++) {
            images.add(photolist.get(i).getImgName());
        }

        imageInfoList = new ArrayList<>();
        for (String url : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfoList.add(imageInfo);
        }
        // Vposition is taken as a zero-based index into imageInfoList, and the whole item is
        // attached with setData.
        ImagePreview
                .getInstance()
                // 上下文, 必须是 activity
                .setContext(getActivity())
                // 设置从第几张开始看（索引从 0 开始）
                .setIndex(Vposition)
                // 设置图片地址
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                // 设置加载大小图的策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 设置缩放倍数
                .setScaleLevel(1, 3, 8)
                .setZoomTransitionDuration(500)
                .setEnableClickClose(enableClickClose)
                .setEnableDragClose(enableDragClose)
                // 设置关闭按钮是否显示
                .setShowCloseButton(showCloseButton)
                // 设置关闭按钮的图标
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置下载按钮是否显示
                .setShowDownButton(showDownButton)
                // 设置下载按钮的图标
                .setDownIconResId(R.drawable.icon_download_new)
                //显示第几张/共几张
                .setShowIndicator(showIndicator)
                .setData(beanlist.get(position))
                .start();
    }

    //首页列表
    private void getTopiclist(String time,final int flag){
        OkHttpUtils
                .post()
                .tag(this)
                .url(path+pathTopicList)
                .addParams("CurrentUCode", APP.getUcode(getContext()))//当前用户和自己
                .addParams("CreateDate",time)//时间
                .addParams("PageSize","10")//每页条数
                .addParams("IsRecommend","0")//是否推荐，0不是，1是
                .addParams("TId",tid)//推荐栏目的
                .addParams("IsTutoutiao","1")//是否头条
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shown by the adapter while the request runs; onResponse changes it to
                        // the empty-state text.
                        adapter.setLoadIngText("加载中...");
                        if (flag == 1){
                            // The progress dialog is shown only for a refresh on the visible tab.
                            // onAfter dismisses it for every refresh, whether a dialog was shown
                            // or not.
                            if (getUserVisibleHint()){
                                APP.mApp.showDialog(getActivity());

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(getActivity(),"加载失败");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter runs after both success and failure, so the indicator matching
                        // the request kind is always closed.
                        if (flag == 1){
                            smartRefreshLayout.finishRefresh();
                            APP.mApp.dismissDialog();
                        }else {
                            smartRefreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            adapter.setLoadIngText("暂时没有内容");
                            BeanTopicList beanTopicList = GsonTools.getObj(response, BeanTopicList.class);
                            // A non-empty page moves the cursor to its last item. For example a
                            // page of 10 items takes the CreateDate of index 9, formats it with
                            // timet, and stores it for the next load-more.
                            if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0){
                                createDate = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();
                                // If timet throws, the catch below logs the error, and both the
                                // cursor and the list stay unchanged for this response.
                                FragmentHeadlineTab.this.time = timet(createDate);

                                //判断是否刷新
                                if (flag == 1){
                                    beanlist.clear();
                                }

                                beanlist.addAll(beanTopicList.getData());
                                adapter.notifyData();
                            } else if (flag == 1){
                                beanlist.clear();
                                adapter.notifyData();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Writes the full stack trace into a string so it can be logged under
                            // one tag.
                            StringWriter sw = new StringWriter();

                            PrintWriter pw = new PrintWriter(sw, true);

                            e.printStackTrace(pw);

                            Log.e("这是json错误信息",sw.toString());
                        }
                    }
                });


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //与当前页面有关的所有请求都会取消
        OkHttpUtils.getInstance().cancelTag(this);
    }
    //点赞
    private void dianzan(int position,BeanTopicList.DataBean bean){
        OkHttpUtils
                .post()
                .url(path+pathzan)
                .addParams("UCode", APP.getUcode(getContext()))//自己的uCode
                .addParams("FCode",bean.getTCode())//随手拍code
                .addParams("TUCode",bean.getUCode())//被点赞人
                .addParams("GType","1")//被点赞的数据，0随便写，1随手拍
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            BeanTopicZan fromJson = new Gson().fromJson(response, BeanTopicZan.class);
                            if (fromJson.getCode().equals("200")){
                                MsgTools.tip(getActivity(),"点赞成功 +"+fromJson.getData().getCount(),"");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();

                            PrintWriter pw = new PrintWriter(sw, true);

                            e.printStackTrace(pw);

                            Log.e("这是json错误信息",sw.toString());
                        }
                    }
                });
    }

    //关注
    private void guanzhu(int position,BeanTopicList.DataBean bean){
        OkHttpUtils
                .post()
                .url(path+pathguanzhu)
                .addParams("tokenkey","")
                .addParams("FCode",bean.getUCode())//关注人code
                .addParams("PCode", APP.getUcode(getContext()))//自己的uCode
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The dialog shown here is dismissed in onAfter, which runs on both
                        // success and failure.
                        super.onBefore(request, id);
                        APP.mApp.showDialog(getActivity());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            BeanGuanzhu fromJson = new Gson().fromJson(response, BeanGuanzhu.class);
                            ToastUtils.showToast(getActivity(),fromJson.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();

                            PrintWriter pw = new PrintWriter(sw, true);

                            e.printStackTrace(pw);

                            Log.e("这是json错误信息",sw.toString());
                        }
                    }
                });
    }

    /**
     * Sends each click to an action chosen by the id of the clicked view; clicks on any other view
     * open the detail page.
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean bean) {
            switch (view.getId()){
                case R.id.tapicl_tx:
                    // Looks the author up in beanlist by position rather than using the bean
                    // passed with the click.
                    MasterHpageActivity.start(getActivity(),beanlist.get(position).getUCode());
                    break;
                case R.id.theme_del:
                    // Deleting requires a logged-in user; without login information the login
                    // screen opens instead.
                    if (APP.mApp.getLoginIfo() != null){
                        dialogDelTheme(getContext(), bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                ToastUtils.showToast(getContext(),"删除成功",true);
                                // Runs only after the server confirms the delete, and removes the
                                // row by the position captured when the click happened.
                                adapter.removeData(position);
                            }
                        });
                    }else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                    case R.id.homefoot_share:
                        Dialog_Bottom_Home bottomdia = new Dialog_Bottom_Home(getActivity(),bean);
                        bottomdia.show();
                    break;
                default:
                    PicDetailActivity.toThis(getContext(),bean);
                    break;
            }
        }
    };

    //dialog删除主题
    public static void dialogDelTheme(Context mcontext, BeanTopicList.DataBean bean,FragmentTab.OnSuccess onSuccess){
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delTopic(mcontext, bean,onSuccess);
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
    private static void delTopic(Context mcontext, BeanTopicList.DataBean bean,FragmentTab.OnSuccess onSuccess){
        OkHttpUtils
                .post()
                .url("https://api-dev.example/api/delTopic")
                .addParams("TCode",bean.getTCode())
                .addParams("UCode", APP.getUcode(mcontext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(mcontext,"删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            DelTopBean fromJson = new Gson().fromJson(response, DelTopBean.class);
                            // Unlike the like response, this code is compared as a number.
                            if (fromJson.getCode() == 200){
                                if (fromJson.getData() != null && fromJson.getData().getIntegralCount() != null && !fromJson.getData().getIntegralCount().equals("0")){
                                    ToastUtils.showToast(mcontext,fromJson.getMsg()+"-"+fromJson.getData().getIntegralCount()+"图贝");
                                }else {
                                    ToastUtils.showToast(mcontext,fromJson.getMsg());
                                }
                                // Called after the toast, and only for code 200; a JSON error is
                                // caught below, so the callback is not reached.
                                onSuccess.onsuccess(response);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();

                            PrintWriter pw = new PrintWriter(sw, true);

                            e.printStackTrace(pw);

                            Log.e("这是json错误信息",sw.toString());
                        }
                    }
                });
    }
}
