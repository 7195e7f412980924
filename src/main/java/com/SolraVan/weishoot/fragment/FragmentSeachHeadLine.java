/*
 * Shows search results in a list that fills page by page from a search endpoint. A search starts
 * when an EventSearch of type "1" arrives over EventBus: getEventMsg stores the key and type,
 * empties beanlist and calls initData for the first page. initData appends each page to beanlist,
 * the list the adapter was built with, and keeps the last item's CreateDate, formatted by timet,
 * in time. The load-more listener sends time back as the cursor for the next page. Item clicks
 * open a profile, a share dialog or a detail screen, and private helpers post two other requests
 * and open an image preview.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.ImagePreview;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentSeachHeadLine extends Fragment {
    private View rootView;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private Tab1Adapter adapter;
    private android.os.Handler handler = new Handler();
    /**
     * Base address for the two request helpers, joined with pathzan or pathguanzhu; initData
     * builds its URL from its own literal, so changing this does not move the search request.
     */
    private String path = "http://api-dev.photoshare.example";
    private String pathzan = "/api/zan";
    private String pathguanzhu = "/api/attentionOption";
    private BeanTopicList topicList;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    List<String> images;
    private List<ImageInfo> imageInfoList;
    /**
     * The same instance is given to the adapter in initView; getEventMsg clears it and initData
     * appends to it instead of replacing it.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    private String Ucode;
    private ImageInfo imageInfo;
    private DialogLoad dialogLoad;
    private String type;

    // 点击关闭退出，默认不开启
    boolean enableClickClose = false;
    // 拖拽关闭退出，默认开启
    boolean enableDragClose = true;
    // 设置是否显示顶部的图片位置信息栏，默认开启
    boolean showIndicator = true;
    // 设置是否显示关闭按钮，默认关闭
    boolean showCloseButton = false;
    /**
     * setImg passes this value after an earlier setShowDownButton(true), so this is the last value
     * the preview builder receives.
     */
    boolean showDownButton = false;
    private String key;
    private List<String> tcodeList;
    private List<String> pcodeList;
    /**
     * Raw CreateDate of the last item on the most recent page; time holds the same value after
     * timet formats it.
     */
    private String createDate;
    /**
     * Starts empty, so the first load-more before any page arrives sends an empty CreateDate.
     */
    private String time = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search_tab, null);
        initView(rootView);
        return rootView;
    }


    private void initView(final View view) {

        // initData and guanzhu call show and dismiss on this dialog, so they depend on the view
        // having been created first.
        dialogLoad = new DialogLoad(getActivity(), R.style.dialog);

        rv = view.findViewById(R.id.search_recycler);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Tab1Adapter(getContext(), beanlist, 0);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);

        smartRefreshLayout = view.findViewById(R.id.search_smart);
        // Only paging by pulling up is enabled; a new search arrives as an event, not as a
        // pull-down refresh.
        smartRefreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能  不启用时上拉数据不重新加载
        smartRefreshLayout.setEnableRefresh(false); // 是否启用下拉刷新功能  不启用时下拉不显示

        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

        // 获取用户登录信息
        Ucode = (String) SharedPreferencesUtils.getParam(getContext(), "Ucode", "");

    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the event. Only type
     * "1" starts a search; other types are only logged.
     */
    @Subscribe
    public void getEventMsg(EventSearch msgEvent) {

        if (msgEvent.getType().equals("1")) {
            key = msgEvent.getMessage();
            type = msgEvent.getType();
            beanlist.clear();
            // Flag 1 and an empty cursor request the first page of the new search.
            initData(key, type, 1,"");
        }
        Log.e("EventBus传过来的值", msgEvent.getMessage() + msgEvent.getType());
    }

    /**
     * sime is sent as CreateDate and marks where the page starts; falg picks how the adapter is
     * refreshed: 0 for load-more, 1 for a new search. Each request asks for 20 items.
     */
    public void initData(final String key, String type, final int falg,String sime) {

        dialogLoad.show();
        // The user code comes from APP.getUcode at request time, not from the Ucode field read in
        // initView.
        OkHttpUtils
                .post()
                .url("http://api-dev.photoshare.example" + "/api/getSearchInfo")
                .addParams("UCode", APP.getUcode(getActivity()))
                .addParams("Key", key)
                .addParams("CreateDate", sime)
                .addParams("PageSize", "20")
                .addParams("Type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        try {
                            topicList = GsonTools.getObj(response, BeanTopicList.class);

                            // The null check only protects the append; the size check below still
                            // calls size on the same data.
                            if (topicList.getData() != null)
                                beanlist.addAll(topicList.getData());

                            if (topicList.getData().size() > 0) {
                                // The last item of the page becomes the cursor; timet turns its
                                // epoch-seconds string into formatted text before it is stored in
                                // time.
                                createDate = topicList.getData().get(topicList.getData().size() - 1).getCreateDate();
                                time = timet(createDate);
                            }

                            if (falg == 0)
                                adapter.notifyDataSetChanged();
                            else if (falg == 1)
                                adapter.setData(topicList.getData(), true);
                            adapter.notifyDataSetChanged();

                            // Rebuilt for every response, so both lists hold only the current
                            // page: index i matches the position within the page, not within
                            // beanlist.
                            tcodeList = new ArrayList<>();
                            pcodeList = new ArrayList<>();

                            if (topicList.getData() != null && topicList.getData().size() > 0) {

                                for (int i = 0; i < topicList.getData().size(); i++) {

                                    tcodeList.add(topicList.getData().get(i).getTCode());//点攒传值
                                    // Needs at least one photo per item; an item with an empty
                                    // photo list throws here, and the catch leaves both lists
                                    // partly filled.
                                    pcodeList.add(topicList.getData().get(i).getPhotolist().get(0).getPCode());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and failures from timet end here; beanlist may already
                            // hold the new page, and the stack trace is written to the error log.
                            e.printStackTrace();
                            StringWriter writer = new StringWriter();
                            PrintWriter pw = new PrintWriter(writer, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", writer.toString());
                        }

                    }
                });
    }

    // item点击事件
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int postion, BeanTopicList.DataBean bean) {
            // Chooses the action by the id of the clicked child view; any id other than the avatar
            // and share button opens the detail screen.
            switch (view.getId()) {
                case R.id.tapicl_tx://进入个人主页
                    Intent intent = new Intent(getActivity(), MasterHpageActivity.class);
                    // Profile data is read from beanlist at the adapter position, while the share
                    // and detail cases use the bean passed in.
                    intent.putExtra("TUcode", beanlist.get(postion).getUCode());
                    intent.putExtra("nikename", beanlist.get(postion).getNickName());
                    intent.putExtra("Ucode", Ucode);
                    startActivity(intent);
                    break;

                case R.id.homefoot_share://分享
                    Dialog_Bottom_Home dialog_bottom_fragment2 = new Dialog_Bottom_Home(getActivity(), bean);
                    dialog_bottom_fragment2.show();
                    break;
                default:
                    PicDetailActivity.toThis(getContext(), bean);
                    break;
            }
        }
    };


    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
            // Paging runs only after a type "1" search has set key and type; flag 0 makes initData
            // append without resetting the adapter.
            if (key != null && !key.equals("") && type!= null && !type.equals("") ) {
                initData(key, type, 0,time);
            }
            // Called at once, not when the request finishes, so the footer closes while the next
            // page may still be loading.
            smartRefreshLayout.finishLoadMore();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and is undone in onDestroy, so events are delivered for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    /**
     * Posts with the topic's TCode as FCode and its first photo's PCode as TUCode. A tip is shown
     * through handler only when the reply's code is "200"; any other code and request errors leave
     * no visible trace.
     */
    private void dianzan(final int postion, final BeanTopicList.DataBean bean) {
        OkHttpUtils
                .post()
                .url(path + pathzan)
                .addParams("UCode", Ucode)
                .addParams("FCode", bean.getTCode())
                .addParams("TUCode", bean.getPhotolist().get(0).getPCode())
                .addParams("GType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final BeanTopicZan dianzan = new Gson().fromJson(response, BeanTopicZan.class);

                            if (dianzan.getCode().equals("200")) {
                                handler.post(new Runnable() {
                                    @RequiresApi(api = 23)
                                    @Override
                                    public void run() {
                                        MsgTools.tip(getActivity(), "点赞成功 +" + dianzan.getData().getCount(), "");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter writer = new StringWriter();
                            PrintWriter pw = new PrintWriter(writer, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", writer.toString());
                        }
                    }
                });
    }

    /**
     * Sends the item owner's UCode as FCode and the current user's Ucode as PCode. Callbacks from
     * enqueue run on a thread of OkHttp's dispatcher, not the thread that called this method.
     */
    private void guanzhu(final int postion, BeanTopicList.DataBean bean) {
        dialogLoad.show();
        String FCode = bean.getUCode();
        // A new client is built for each call, so connections are not shared with OkHttpUtils or
        // with earlier calls.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("tokenkey", "")
                .add("FCode", FCode)
                .add("PCode", Ucode)
                .build();

        Request request = new Request.Builder()
                .url(path + pathguanzhu)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call,  IOException e) {

                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }

                if (response.isSuccessful()) {
                    //回调的方法执行在子线程。
                    if (dialogLoad != null && dialogLoad.isShowing()) {
                        dialogLoad.dismiss();
                    }
                    // ResponseBody.string reads the whole body and closes it, which is why the
                    // explicit close appears only in the unsuccessful branch.
                    String res = response.body().string();
                    BeanGuanzhu guanzhu = new Gson().fromJson(res, BeanGuanzhu.class);

                } else {
                    response.close();
                }
            }
        });
    }

    // 设置图片参数
    private void setImg(int position, int picIndex) {
        // Builds one ImageInfo per photo of the item at position, each with only its original URL
        // set, then opens the preview at picIndex with that item attached as custom data.
        photolist = new ArrayList<>();
        photolist.addAll(beanlist.get(position).getPhotolist());
        images = new ArrayList<>();

        for (int j = 0; j < photolist.size(); j++) {
            images.add(photolist.get(j).getImgName());
        }

        // 初始化，重新赋值
        imageInfoList = new ArrayList<>();
        // 原图
        for (String url : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfoList.add(imageInfo);
        }
        LogUtils.i(picIndex + "   ---  " + imageInfoList.size());

        // The preview needs an Activity as its context, hence getActivity here; each setter's
        // result feeds the next call, and start opens the preview.
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(getActivity())
                // 设置从第几张图片开始
                .setIndex(picIndex)
                // 直接传递集合
                .setImageInfoList(imageInfoList)
                // 设置是否显示保存按钮
                .setShowDownButton(true)
                // 设置加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 设置缩放级别，可配置最小级别、中等级别、最大级别
                .setScaleLevel(1, 3, 8)
                // 设置缩放动画时长
                .setZoomTransitionDuration(500)
                // 设置点击关闭预览
                .setEnableClickClose(enableClickClose)
                // 设置下拉关闭预览
                .setEnableDragClose(enableDragClose)
                // 设置是否显示关闭按钮
                .setShowCloseButton(showCloseButton)
                // 设置关闭按钮的图标资源
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示下载按钮
                .setShowDownButton(showDownButton)
                // 设置下载按钮的图标资源
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示顶部指示器
                .setShowIndicator(showIndicator)
                //传入自定义数据，可选
                .setData(beanlist.get(position))
                // 开启预览
                .start();
    }

    /**
     * Reads sete as whole epoch seconds and formats it in the device time zone with two spaces
     * between date and time. For "90", 90 × 1000L = 90000 ms is formatted. Text that is not a
     * number, or a value outside the int range, throws NumberFormatException.
     */
    public static String timet(String sete) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(sete);
        int seconds = Integer.parseInt(sete);
        // The 1000L makes the product a long; with an int, 3,000,000 seconds × 1000 =
        // 3,000,000,000 would pass Integer.MAX_VALUE (2,147,483,647) and wrap.
        return sdf.format(new Date(seconds * 1000L));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
