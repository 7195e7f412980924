/*
 * Activity that shows a paged feed of picture posts for topic id 4000, sharing one `list` with a
 * `Tab1Adapter` that renders it. `initData` posts the paging cursor `time` to the topic-list API,
 * appends the returned posts to `list` and then moves `time` to the formatted CreateDate of the
 * last post received. Pull-to-refresh and `onRestart` clear the list and ask again with an empty
 * cursor, while load-more reuses the stored cursor. Item clicks are routed by view id to follow,
 * author page, share, delete-with-confirmation, full-screen image preview or the detail page.
 * `initView` must run before `initData`, because it creates `dialogLoad`, the adapter and `Ucode`,
 * which the request uses.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

//单独创建的笑话页面
public class ImageJokeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Last parsed response from the topic-list call; it is replaced on every successful response,
     * while the posts themselves pile up in `list`.
     */
    private BeanTopicList topicList;
    /**
     * Shared with `adapter` by reference, so every change here must be followed by a
     * `notifyDataSetChanged` or `removeData` call for the rows to match.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private Tab1Adapter adapter;
    /**
     * Paging cursor sent as CreateDate: empty asks for the first page, otherwise it holds the
     * `timet`-formatted date of the last post loaded so far.
     */
    private String time = "";
    /**
     * Base address joined with the endpoint paths below for delete and follow requests; the
     * topic-list call uses its own full URL.
     */
    private String path = "https://api.example";
    private String pathzan = "/api/zan";
    private String pathguanzhu = "/api/attentionOption";
    private TitleLayout titleLayout;
    /**
     * Current user's code read from SharedPreferences in `initView`, with an empty string when
     * nobody is logged in.
     */
    private String Ucode;
    /**
     * Loading dialog shown while a request is pending; it is created in `initView`, so it is null
     * until then.
     */
    private DialogLoad dialogLoad;
    private Handler handler = new Handler();
    private ImageInfo imageInfo;
    /**
     * Preview state rebuilt on every `setImg` call: `photolist` holds the tapped post's photos,
     * `images` their URLs and `imageInfoList` one `ImageInfo` per URL.
     */
    private List<ImageInfo> imageInfoList;
    List<String> images;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        // The window flags are set before `initView` runs, and the first page is requested only
        // after the views, adapter and dialog exist.
        setWindow();
        initView();
        initData(time, 1);
    }

    /**
     * Posts one page request; success appends to `list` and never clears it, so callers that want
     * a fresh list clear it first, as the refresh listener and `onRestart` do.
     */
    private void initData(String time, int pageType) {
        dialogLoad.show();
        // Asks for 10 posts of topic 4000 created after the cursor `time`, on behalf of `Ucode`.
        OkHttpUtils
                .post()
                .url("http://api.example/api/getTopicList")
                .addParams("CurrentUCode", Ucode)
                .addParams("CreateDate", time)
                .addParams("PageSize", "10")
                .addParams("TId", 4000 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                        // Network failure shows the exception message as a toast and leaves `list`
                        // and the cursor as they were, so the next load-more retries the same
                        // page.
                        ToastUtil.getInstance()._short(ImageJokeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        try {
                            // The body is parsed into `BeanTopicList`; a malformed body throws and
                            // is handled by the catch below.
                            topicList = GsonTools.getObj(response, BeanTopicList.class);
                            // A null data array adds nothing, and the cursor stays unchanged.
                            if (topicList.getData() != null) {
                                list.addAll(topicList.getData());
                            }
                            // The cursor advances only when the page has posts; with 10 posts it
                            // takes the CreateDate of the tenth one, converted by `timet` from
                            // epoch seconds to a date string.
                            if (topicList.getData() != null && topicList.getData().size() > 0) {
                                ImageJokeActivity.this.time = timet(topicList.getData().get(topicList.getData().size() - 1).getCreateDate());
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            final StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });
    }

    /**
     * Binds the views, connects the adapter and refresh listeners, creates the loading dialog and
     * reads the logged-in user's code.
     */
    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.joke_smart);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_joke);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Tab1Adapter(this, list, 0);
        // The listener set here receives every click inside a row, and `listener` tells them apart
        // by view id.
        adapter.setFrom(1);
        adapter.setOnItemClicklistener(listener);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);//开启加载功能
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        titleLayout = (TitleLayout) findViewById(R.id.joke_title_layout);
        titleLayout.setRightTitle();
        dialogLoad = new DialogLoad(this, R.style.dialog);
        // An empty default means any check on `Ucode` treats the user as not logged in.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        titleLayout.setTitle("趣图");
        titleLayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                //发布图片
                Intent intent = new Intent(ImageJokeActivity.this, SendPictureActivity.class);
                // The new post is sent with the same topic id, 4000, that this feed asks for.
                intent.putExtra("TId", 4000 + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Turns a CreateDate given as epoch seconds into "yyyy-MM-dd  HH:mm:ss" (two spaces) in the
     * device's default time zone; for example "60" gives 60 * 1000 = 60000 ms, which is 00:01:00
     * on 1970-01-01 in UTC.
     */
    public static String timet(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        // `Integer.parseInt` accepts only values that fit in an int and throws
        // NumberFormatException on anything else, which the caller's catch handles.
        int seconds = Integer.parseInt(time);
        // Multiplying by 1000L does the math in long, so second counts near the int limit do not
        // overflow when turned into milliseconds.
        return sdr.format(new Date(seconds * 1000L));
    }

    /**
     * Loads the next page by handing the stored cursor to `initData`.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {//加载下一页
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            initData(time, 1);
            // The request is asynchronous, so the footer animation stops right away, before the
            // page comes back.
            smartRefreshLayout.finishLoadMore();
        }
    };
    /**
     * Pull-to-refresh starts over: it empties the list and asks for the first page with an empty
     * cursor.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            //重新加载
            list.clear();
            // Notifying before the request removes the old rows at once, so the adapter never
            // points at posts that are gone while the new page loads.
            adapter.notifyDataSetChanged();
            initData("", 0);
            smartRefreshLayout.finishRefresh();
        }
    };
    /**
     * Called by the adapter with the tapped view, the row position in `list` and that row's post.
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean dataBean) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tapiclgz://关注
                    // Following needs a logged-in user; with an empty `Ucode` the login screen
                    // opens instead.
                    if (!Ucode.equals("") && null != Ucode) {
                        guanzhu(position, dataBean);

                    } else {
                        startActivity(new Intent(ImageJokeActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.tapicl_tx://头像
                    intent = new Intent(ImageJokeActivity.this, MasterHpageActivity.class);
                    // The author page gets the author's code and nickname from the row, plus the
                    // current user's code.
                    intent.putExtra("TUcode", list.get(position).getUCode());
                    intent.putExtra("nikename", list.get(position).getNickName());
                    intent.putExtra("Ucode", Ucode);
                    startActivity(intent);
                    break;
                case R.id.homefoot_share://分享
                    Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(ImageJokeActivity.this, dataBean);
                    dialog_bottom_home.show();
                    break;
                case R.id.theme_del://删除
                    // Deleting checks the app-wide login info rather than `Ucode`, and asks for
                    // confirmation before any request is sent.
                    if (APP.mApp.getLoginIfo() != null) {
                        dialogDelTheme(position, dataBean);
                    } else {
                        startActivity(new Intent(ImageJokeActivity.this, LoginActivity.class));
                    }
                    break;
                // Each image view id maps to that image's zero-based index in the post's photo
                // list; for example `item_tab9_img4` opens the preview at index 3.
                case R.id.item_tab4_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab4_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab4_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab4_img4:
                    setImg(position, 3);
                    break;
                case R.id.item_tab5_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab5_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab5_img3:

                    setImg(position, 2);
                    break;
                case R.id.item_tab5_img4:
                    setImg(position, 3);
                    break;
                case R.id.item_tab5_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab6_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab6_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab6_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab6_img4:

                    setImg(position, 3);
                    break;
                case R.id.item_tab6_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab6_img6:
                    setImg(position, 5);
                    break;
                case R.id.item_tab7_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab7_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab7_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab7_img4:
                    setImg(position, 3);
                    break;
                case R.id.item_tab7_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab7_img6:
                    setImg(position, 5);
                    break;
                case R.id.item_tab7_img7:
                    setImg(position, 6);
                    break;
                case R.id.item_tab8_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab8_img2:

                    setImg(position, 1);
                    break;
                case R.id.item_tab8_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab8_img4:
                    setImg(position, 3);
                    break;
                case R.id.item_tab8_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab8_img6:
                    setImg(position, 5);
                    break;
                case R.id.item_tab8_img7:
                    setImg(position, 6);
                    break;
                case R.id.item_tab8_img8:
                    setImg(position, 7);

                    break;
                case R.id.item_tab9_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab9_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab9_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab9_img4:

                    setImg(position, 3);
                    break;
                case R.id.item_tab9_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab9_img6:

                    setImg(position, 5);
                    break;
                case R.id.item_tab9_img7:
                    setImg(position, 6);
                    break;
                case R.id.item_tab9_img8:
                    setImg(position, 7);
                    break;
                case R.id.item_tab9_img9:

                    setImg(position, 8);
                    break;
                case R.id.item_tab10_img1:

                    setImg(position, 0);
                    break;
                case R.id.item_tab10_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab10_img3:
                    setImg(position, 2);
                    break;
                case R.id.item_tab10_img4:
                    setImg(position, 3);
                    break;
                case R.id.item_tab10_img5:
                    setImg(position, 4);
                    break;
                case R.id.item_tab10_img6:
                    setImg(position, 5);
                    break;
                case R.id.item_tab10_img7:
                    setImg(position, 6);
                    break;
                case R.id.item_tab10_img8:
                    setImg(position, 7);
                    break;
                case R.id.item_tab10_img9:
                    setImg(position, 8);
                    break;
                case R.id.item_tab10_img10:
                    setImg(position, 9);
                    break;
                case R.id.item_tab2_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab2_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab1_img:
                    setImg(position, 0);
                    break;
                case R.id.item_tab3_img1:
                    setImg(position, 0);
                    break;
                case R.id.item_tab3_img2:
                    setImg(position, 1);
                    break;
                case R.id.item_tab3_img3:
                    setImg(position, 2);
                    break;
                default:
                    // Taps on any other view in the row open the post's detail page.
                    PicDetailActivity.toThis(mContext, dataBean);
                    break;
            }
        }
    };

    /**
     * Lets the content draw under the status bar and hides the action bar, so the layout supplies
     * its own title bar.
     */
    private void setWindow() {//沉浸式状态栏
        View decorView = getWindow().getDecorView();
        // On Lollipop and later the status bar is made transparent with the light-status-bar flag;
        // older versions get only the fullscreen and stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // 布局全屏时，背景全屏，不会因系统状态栏重新布局。会造成半透明的情况
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
        //碰到top bar 不存在情况，使用这种方案，需要隐藏top bar
        getSupportActionBar().hide();
    }

    /**
     * Sends a delete for the post's TCode on behalf of `Ucode`; `position` is the row index
     * captured when the confirmation dialog opened.
     */
    private void delTopic(final int position, BeanTopicList.DataBean dataBean) {//删除主题
        OkHttpUtils
                .post()
                .url(path + "/api/delTopic")
                .addParams("TCode", dataBean.getTCode())
                .addParams("UCode", Ucode)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BeanGuanzhu guanzhu = new Gson().fromJson(response, BeanGuanzhu.class);
                            // Only a response code of "200" removes the row; any other code leaves
                            // the list as it was and shows nothing.
                            if (guanzhu.getCode().equals("200")) {
                                ToastUtil.getInstance()._short(ImageJokeActivity.this, "删除成功");
                                // `removeData` is given the position captured earlier, so it
                                // removes the row that was at that index when the dialog was
                                // shown.
                                adapter.removeData(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            final StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure shows only a toast, and the row stays in the list.
                        ToastUtil.getInstance()._short(ImageJokeActivity.this, "删除失败");
                    }
                });
    }

    /**
     * Confirmation step before `delTopic`: only the positive button sends the request, and the
     * negative button just closes the dialog.
     */
    private void dialogDelTheme(final int position, final BeanTopicList.DataBean dataBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delTopic(position, dataBean);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void dianzan(final int position, final BeanTopicList.DataBean dataBean) {
        OkHttpUtils
                .post()
                .url(path + pathzan)
                .addParams("UCode", Ucode)
                .addParams("FCode", dataBean.getTCode())
                .addParams("TUCode", dataBean.getPhotolist().get(0).getPCode())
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
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void run() {
                                        MsgTools.tip(ImageJokeActivity.this, "点赞成功 +" + dianzan.getData().getCount(), "");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            final StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });
    }

    /**
     * Sends a follow request for the post's author through a separate `OkHttpClient`, not
     * `OkHttpUtils`, and shows the loading dialog until a reply or failure arrives.
     */
    private void guanzhu(final int position, BeanTopicList.DataBean dataBean) {//关注
        dialogLoad.show();
        String authorUCode = dataBean.getUCode();
        OkHttpClient client = new OkHttpClient();
        // Form fields: FCode is the author's code and PCode is the current user's code.
        FormBody form = new FormBody.Builder()
                .add("tokenkey", "")
                .add("FCode", authorUCode)
                .add("PCode", Ucode)
                .build();
        Request request = new Request.Builder()
                .url(path + pathguanzhu)
                .post(form)
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls `enqueue` callbacks on a background thread; the dialog is dismissed
                // only if it exists and is still showing.
                if (null != dialogLoad && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (null != dialogLoad && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
                // A 2xx reply has its body read and parsed into `BeanGuanzhu`.
                if (response.isSuccessful()) {
                    if (null != dialogLoad && dialogLoad.isShowing()) {
                        dialogLoad.dismiss();
                    }
                    // `string()` reads the whole body and closes it, so the body can be read only
                    // once.
                    final String result = response.body().string();
                    final BeanGuanzhu guanzhu = new Gson().fromJson(result, BeanGuanzhu.class);
                } else {
                    // On a non-2xx reply the response is closed so its connection is released.
                    response.close();
                }
            }
        };
        // `enqueue` returns right away; the callback above handles the reply.
        client.newCall(request).enqueue(callback);
    }

    private void setImg(int position, int picIndex) {//传入两个值，第一个是列表下标，当前为图片地址列表，第二个值是点击的图片地址在列表中的下标
        photolist = new ArrayList<>();
        // A post with a null photo list yields an empty preview list instead of throwing here.
        if (list.get(position).getPhotolist() != null) {//图集中有数据，先添加到集合中
            photolist.addAll(list.get(position).getPhotolist());
        }
        Log.e("这是列表", photolist.toString());
        images = new ArrayList<>();
        // Only each photo's ImgName is kept, in list order, so image index i in the row matches
        // preview page i.
        for (int j = 0; j < photolist.size(); j++) {
            images.add(photolist.get(j).getImgName());
        }
        imageInfoList = new ArrayList<>();
        // Each URL becomes one `ImageInfo` carrying only an origin URL.
        for (String url : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfoList.add(imageInfo);
        }

        // Opens the full-screen preview at `picIndex` over all of the post's images, with the post
        // itself attached through `setData`.
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(ImageJokeActivity.this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(picIndex)
                // 设置数据集合：第一步生成的imageInfo List
                .setImageInfoList(imageInfoList)
                // 设置是否显示下载按钮
                .setShowDownButton(true)
                // 设置加载图片的策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 设置缩放倍数，有三个等级
                .setScaleLevel(1, 3, 8)
                // 设置缩放动画时长，单位为毫秒
                .setZoomTransitionDuration(500)
                // 设置是否禁止点击页面关闭预览功能
                .setEnableClickClose(false)
                // 设置是否禁止下拉图片关闭预览功能
                .setEnableDragClose(true)
                // 设置是否显示关闭页面按钮
                .setShowCloseButton(false)
                // 设置关闭页面按钮图片资源地址
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮图片资源地址
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示页面索引
                .setShowIndicator(true)
                .setData(list.get(position))
                .start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新加载
        list.clear();
        adapter.notifyDataSetChanged();
        // Empty cursor means first page; the list was cleared just above, so the new page replaces
        // the old rows instead of being added after them.
        initData("", 0);
        smartRefreshLayout.finishRefresh();
    }
}
