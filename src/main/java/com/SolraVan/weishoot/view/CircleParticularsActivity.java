/*
 * Shows one circle's details screen: a header with the circle's name, counts, introduction, icon
 * and blurred background, and below it a paged list of the circle's topics. On create, the circle
 * code from the intent drives two form posts, one for the header details and one for the first
 * topic page. Pull-to-refresh and load-more repeat these posts, sending the last loaded item's
 * creation time back as the paging cursor. The membership state in the details response decides
 * what the join button says and does, whether the post button shows, and which entries the
 * top-right menu offers: share, members, settings or leave, and the admin-only famous and
 * recommend toggles. Topic rows report taps through one listener, and membership changes are
 * announced to other screens with an EventBus event.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanCircleExit;
import com.SolraVan.weishoot.bean.BeanCircleJoin;
import com.SolraVan.weishoot.bean.BeanCirclepar;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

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
import org.json.JSONObject;

/**
 * Screen state lives in fields filled by the network callbacks. The circle field holds the last
 * details response and the time field carries the paging cursor from one list request to the next.
 */
public class CircleParticularsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    private Tab1Adapter adapter;
    private TextView join, name,peoplecount,count,photocount,put,mark;
    private ImageView more, icon, back,bgImage;
    /**
     * Display options handed to TopRightMenu each time setDialog builds the menu.
     */
    private boolean showIcon = true, dimBg = true, needAnim = true;
    /**
     * Every request joins the base path with one of these endpoint paths. Ucode is the signed-in
     * user's code read from preferences, and ccode is the circle code read from the intent.
     */
    private String Ucode, ccode,path="https://api.app.example",pathpar="/api/getCircle",pathexit="/api/deleteCircleMember",
            pathTopicList="/api/getTopicList",pathzan="/api/zan",pathguanzhu="/api/attentionOption",pathjoin="/api/joinCircle";
    /**
     * Prefix of the invite link; the circle code is appended and the result is handed to the share
     * dialog from the menu.
     */
    private String path_share = "https://front.app.example/h5/circle_share/circle_h5.html?CCode=";
    /**
     * Created together with the activity on the main thread, so runnables posted to it run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Last circle details parsed in getCircleMsg. It is null until the first successful response,
     * and setDialog shows no menu while it is null. The menu actions read it when tapped.
     */
    private BeanCirclepar.DataBean circle;
    /**
     * Raw creation value of the last topic in the most recent non-empty page, kept before timet
     * formats it into the cursor.
     */
    private String createDate = "";
    /**
     * Reused by setImg for each photo while it builds the preview list.
     */
    private ImageInfo imageInfo;
    /**
     * Rebuilt from scratch by setImg every time a preview opens.
     */
    private List<ImageInfo> imageInfoList;
    //是否点击关闭
    boolean enableClickClose = true;
    //是否拖拽关闭
    boolean enableDragClose = true;
    //是否显示关闭的按钮
    boolean showCloseButton = false;
    //是否显示下载的按钮
    boolean showDownButton = false;
    //是否显示界面指示器
    boolean showIndicator = true;
    /**
     * Supplies both the pull-to-refresh header and the load-more footer around the topic list.
     */
    private SmartRefreshLayout smartRefreshLayout_pas;
    /**
     * Paging cursor sent as CreateDate. It is empty for the first page and after a
     * pull-to-refresh. Otherwise it holds the formatted creation time of the last item loaded, so
     * the next request asks for what comes after it.
     */
    private String time = "";
    /**
     * Circle type from the intent. When it is non-null the menu uses the gallery wording, and the
     * famous and recommend toggles can appear.
     */
    String cType;
    /**
     * Static, so other screens can set it to ask this one to reload. onStart consumes it once and
     * clears it.
     */
    public static boolean isRefresh = false;
    /**
     * Sent as the key parameter with every details request; it starts out empty.
     */
    String key = "";

    /**
     * Returns null, because onCreate installs the layout directly with setContentView.
     */
    @Override
    protected View setBodyView() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setWindow and initView, which look up views. init runs
        // last, so cType is read only after the first requests are sent; only the menu uses cType,
        // and the menu opens later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_hot);
        ImmersionBar.with(this).init();
        setWindow();
        initView();
        init();
    }

    @Override
    protected void init() {
        // A null extra leaves cType null, which selects the plain circle wording everywhere in
        // setDialog.
        cType = getIntent().getStringExtra("CType");
        APP.getInstance().initSDK();
    }

    @Override
    protected void requestTask() {

    }

    /**
     * Opens the screen for one circle with no type, so the menus use circle wording.
     */
    public static void start(Context context, String cCode) {
        Intent intent = new Intent(context, CircleParticularsActivity.class);
        intent.putExtra("ccode", cCode);
        context.startActivity(intent);
    }
    /**
     * Same as start, and also puts a key extra into the intent.
     */
    public static void start1(Context context, String cCode,String key) {
        Intent intent = new Intent(context, CircleParticularsActivity.class);
        intent.putExtra("ccode", cCode);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }
    /**
     * A non-null cType switches the menu to gallery wording. For admins it also adds the famous
     * and recommend toggles.
     */
    public static void start(Context context, String cCode,String cType) {
        Intent intent = new Intent(context, CircleParticularsActivity.class);
        intent.putExtra("ccode", cCode);
        intent.putExtra("CType", cType);
        context.startActivity(intent);
    }

    /**
     * Reads the user and circle codes, binds the views and listeners, then sends the details
     * request and the first topic page. Both answer asynchronously and fill the views when their
     * responses arrive.
     */
    private void initView() {
        // An empty string means no stored user code. Requests still send it, and setDialog treats
        // such a user as a non-creator.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        ccode = getIntent().getStringExtra("ccode");
        rv = (RecyclerView)findViewById(R.id.circlehot_rv);
        more = (ImageView) findViewById(R.id.circle_par_more);
        icon = (ImageView)findViewById(R.id.circle_par_icon);
        join = (TextView)findViewById(R.id.circle_par_join);
        name = (TextView)findViewById(R.id.circle_par_name);
        back= (ImageView) findViewById(R.id.jptj_back);
        peoplecount = (TextView)findViewById(R.id.circle_par_peoplecount);
        count = (TextView)findViewById(R.id.circle_par_count);
        photocount = (TextView)findViewById(R.id.circle_par_photocount);
        put = (TextView)findViewById(R.id.circle_pas_put);
        mark = (TextView)findViewById(R.id.circle_par_mark);
        WindowManager wm = this.getWindowManager();
        bgImage = (ImageView)findViewById(R.id.circle_bg);
        smartRefreshLayout_pas = (SmartRefreshLayout)findViewById(R.id.smart_circle_pas);
        // The background is capped at the display width and at 260 dp, converted to pixels for the
        // screen density.
        int maxWidth = wm.getDefaultDisplay().getWidth();
        int maxHeight = APP.dpToPx(this,260);
        bgImage.setMaxWidth(maxWidth);
        bgImage.setMaxHeight(maxHeight);
        // The join button shows only for a signed-in user. getCircleMsg later sets its label and,
        // for some states, its click action.
        if(APP.mApp.getLoginIfo()!=null){
            join.setVisibility(View.VISIBLE);
        }else {
            join.setVisibility(View.GONE);
        }

        smartRefreshLayout_pas.setOnRefreshListener(refreshListener);
        smartRefreshLayout_pas.setEnableLoadMore(true);
        smartRefreshLayout_pas.setOnLoadMoreListener(LoadMoreListener);
        more.setOnClickListener(this);
        back.setOnClickListener(this);
        // This activity-wide listener has no case for the join button. Until getCircleMsg attaches
        // a listener of its own, taps on the button do nothing.
        join.setOnClickListener(this);
        put.setOnClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The two requests run in parallel and do not depend on each other's result; the list uses
        // ccode and the empty cursor.
        getCircleMsg(ccode);
        getFirstCircleList(1);
        // Cleared after the initial load so that the first onStart does not also call autoRefresh
        // and fetch everything twice.
        isRefresh = false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Another screen may have set the flag while this one was stopped. Clearing it before
        // autoRefresh means one request for a reload produces exactly one refresh.
        if (isRefresh) {
            isRefresh = false;
            smartRefreshLayout_pas.autoRefresh();
        }
    }

    /**
     * Fetches the circle details and redraws the header, the post button, the join button and the
     * blurred background. It is called on create, on refresh, after a successful join and after
     * the famous or recommend toggles. A failed request only shows a toast. A response with no
     * data shows a toast and closes the screen. A parse error is printed and the header keeps its
     * previous values.
     */
    private void getCircleMsg(String ccode) {


        OkHttpUtils.post()
                .url(path + pathpar)
                .addParams("UCode",Ucode)
                .addParams("CCode",ccode)
                .addParams("key",key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(CircleParticularsActivity.this, "加载失败",false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            Gson gson = new Gson();
                            // Overwrites the shared circle field that setDialog and the menu
                            // actions read.
                            circle = gson.fromJson(response, BeanCirclepar.class).getData();
                            if (circle != null) {
                                // Exists "0" hides the post button and any other non-null value
                                // shows it. A null value leaves the button as it was.
                                if (circle.getExists() != null) {
                                    if (circle.getExists().equals("0")) {
                                        put.setVisibility(View.GONE);
                                    } else {
                                        put.setVisibility(View.VISIBLE);
                                    }
                                }
                                name.setText(circle.getCName());
                                peoplecount.setText(circle.getMemberCount());
                                photocount.setText(circle.getPicCount());
                                count.setText(circle.getHotPoint());
                                mark.setText(circle.getIntroduction());

                                // The same icon URL feeds both the small icon and, after blurring,
                                // the background. A failed load shows a different fallback image
                                // in each.
                                Glide.with(CircleParticularsActivity.this)
                                        .load(circle.getICoin())
                                        .error(R.mipmap.default_head) //加载失败时显示
                                        .into(icon);
                                //高斯模糊处理背景
                                Glide.with(CircleParticularsActivity.this)
                                        .asBitmap()
                                        .error(R.mipmap.moren) //加载失败时显示
                                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(CircleParticularsActivity.this)))
                                        .load(circle.getICoin())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The bitmap goes through a custom target and is set
                                                // directly, rather than through into(ImageView).
                                                bgImage.setImageBitmap(resource);
                                            }
                                        });

                                //0-申请并不在圈内  1-申请并在圈内
                                if (!"1".equals(circle.getExists())) {
                                    //-1 未加入 0 待审核 1审核通过 可聊天
                                    if ("-1".equals(circle.getMStatus())) {
                                        // A null Exists also lands in this branch, since
                                        // "1".equals(null) is false. Only the not-joined status -1
                                        // replaces the click listener. For 0 and 1 only the label
                                        // changes, and any other status leaves the label
                                        // untouched.
                                        join.setText("加入");
                                        // Replaces the activity-wide listener set in initView, so
                                        // from then on a tap sends a join request.
                                        join.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                joinCircle();
                                            }
                                        });
                                    } else if ("0".equals(circle.getMStatus())) {
                                        join.setText("待通过");
                                    } else if ("1".equals(circle.getMStatus())) {
                                        join.setText("聊天");
                                    }
                                } else if (circle.getExists().equals("1")) {
                                    // A member's button opens a group chat keyed by the circle
                                    // code and titled with the circle name.
                                    join.setText("聊天");
                                    join.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads the circle field at tap time, so it uses the
                                            // latest details loaded, not the details present when
                                            // the listener was attached.
                                            RongIM.getInstance().startGroupChat(CircleParticularsActivity.this, circle.getCCode(), circle.getCName());
                                        }
                                    });
                                }


                            } else {
                                // A response without data means the circle cannot be shown, so the
                                // screen closes after the toast.
                                ToastUtils.showToast(CircleParticularsActivity.this, "圈子不存在",false);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });

    }
    //获取圈子列表
    private void getCircleList(int type) {
        // Loads one page of ten topics for this circle, starting after the time cursor. Refresh
        // passes type 1 with the cursor reset to empty; load-more passes type 0 with the cursor
        // from the last page. These reach adapter.setData as true and false. A progress dialog
        // stays up until one of the callbacks runs.
        APP.mApp.showDialog(this);

        // Same parameters as getFirstCircleList: the current user, the cursor, page size 10,
        // IsRecommend "0" and the circle code.
        OkHttpUtils.post()
                .url(path+pathTopicList)
                .addParams("CurrentUCode",Ucode)
                .addParams("CreateDate",time)
                .addParams("PageSize","10")
                .addParams("IsRecommend", "0")
                .addParams("CCode", ccode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            Gson gson = new Gson();
                            LogUtils.i(response);
                            // A response without data makes getData() return null. The next access
                            // then throws, and the catch logs the stack trace.
                            BeanTopicList bean = gson.fromJson(response, BeanTopicList.class);
                            // getFirstCircleList builds no adapter when the first page is empty, so
                            // this branch creates one the first time a later page has items.
                            if(adapter==null){
                            // This path uses the whole page as the adapter's initial data,
                            // whatever the type.
                            adapter = new Tab1Adapter(CircleParticularsActivity.this, bean.getData(),1);
                                adapter.setOnItemClicklistener(listener);
                                rv.setAdapter(adapter);
                            } else if (type == 0) {
                                adapter.setData(bean.getData(), false);
                            } else if (type == 1) {
                                adapter.setData(bean.getData(), true);
                            }
                            // The cursor moves only when the page has items. After an empty
                            // load-more page it stays where it was, and the next attempt asks for
                            // the same position again.
                            if(bean.getData().size()>0){
                                createDate=bean.getData().get(bean.getData().size()-1).getCreateDate();
                                // Example: a last item created at 120 seconds becomes the
                                // formatted time 120000 ms after the epoch, and the next call
                                // sends that string as CreateDate.
                                time = timet(createDate);
                            }
                            // Called on every branch, including right after setAdapter.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                            // Writes the full stack trace into a string so that it reaches the log
                            // as a single error entry.
                            StringWriter out = new StringWriter();
                            PrintWriter writer = new PrintWriter(out, true);
                            e.printStackTrace(writer);
                            Log.e("这是json错误信息",out.toString());
                        }
                    }
                });

    }
    /**
     * Loads the first page on create. Unlike getCircleList, it ignores type and builds a fresh
     * adapter only when the page is non-empty. An empty or missing page leaves the list without an
     * adapter until getCircleList creates one.
     */
    private void getFirstCircleList(int type) {
        APP.mApp.showDialog(this);

        OkHttpUtils.post()
                .url(path+pathTopicList)
                .addParams("CurrentUCode",Ucode)
                .addParams("CreateDate",time)
                .addParams("PageSize","10")
                .addParams("IsRecommend", "0")
                .addParams("CCode", ccode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            Gson gson = new Gson();
                            LogUtils.i(response);
                            BeanTopicList bean = gson.fromJson(response, BeanTopicList.class);
                            if(bean.getData()!=null&&bean.getData().size()>0){

                                // The cursor is set before the adapter is built, so a later
                                // load-more continues after this page.
                                createDate = bean.getData().get(bean.getData().size() - 1).getCreateDate();
                                time = timet(createDate);
                                adapter = new Tab1Adapter(CircleParticularsActivity.this, bean.getData(), 1);
                                adapter.setOnItemClicklistener(listener);
                                rv.setAdapter(adapter);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            StringWriter out = new StringWriter();
                            PrintWriter writer = new PrintWriter(out, true);
                            e.printStackTrace(writer);
                            Log.e("这是json错误信息",out.toString());
                        }
                    }
                });

    }
    /**
     * Sends a join request through a new OkHttp client. On a 2xx response with code 200 it reloads
     * the details, which redraws the join button, and posts Event_CircleRefresh(0) so subscribed
     * screens can reload. Callbacks from enqueue run on an OkHttp worker thread.
     */
    private void joinCircle() {
        APP.mApp.showDialog(this);
        final OkHttpClient client = new OkHttpClient();
        final FormBody body = new FormBody.Builder()
                .add("CCode",ccode)
                .add("UCodes",Ucode)
                .build();
        final Request request = new Request.Builder()
                .url(path+pathjoin)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {//发起请求
            @Override
            public void onFailure(Call call, IOException e) {//请求失败的时候回调
                // The dialog closes on failure and on success alike, before the body is examined.
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(CircleParticularsActivity.this,e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功的时候回调

                APP.mApp.dismissDialog();
                // A non-2xx response closes the progress dialog and the response. Nothing is shown
                // to the user.
                if (response.isSuccessful()) {
                    // string() reads the body and closes it, so the body can be read only once.
                    String string = response.body().string();//获得数据
                    LogUtils.i(string);
                    Gson gson = new Gson();
                    BeanCircleJoin bean = gson.fromJson(string, BeanCircleJoin.class);
                    // Any other code inside a successful response is ignored, and the button stays
                    // as it was.
                    if (bean.getCode() == 200) {
                        getCircleMsg(ccode);
                        EventBus.getDefault().post(new Event_CircleRefresh(0));
                    }
                } else {
                    response.close();
                }

            }
        });


    }
    /**
     * Pull-to-refresh clears the cursor so the list starts over, then reloads the details and the
     * first page with type 1. It ends the refresh animation at once; the requests finish later
     * under the progress dialog.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Must be cleared before getCircleList reads it, or the refresh would continue from
            // the old position.
            time = "";
            getCircleMsg(ccode);
            getCircleList(1);
            smartRefreshLayout_pas.finishRefresh();
        }
    };
    /**
     * Load-more asks for the next page after the current cursor with type 0 and ends the footer
     * animation at once.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Posting defers the request to a later pass of the main loop, so it does not run
            // inside the layout's callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getCircleList(0);
                    smartRefreshLayout_pas.finishLoadMore();
                }
            });
        }
    };
    /**
     * Sets the opacity of the whole window, from 0.0 transparent to 1.0 opaque. It dims the screen
     * behind the share popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Shows a bottom popup with forward, share and cancel for one topic. The window is dimmed to
     * half opacity while the popup is open, and popListener restores full opacity when it closes.
     */
    private void showPopwindow(final BeanTopicList.DataBean dataBean, int position, View view) {
        View inflate = View.inflate(this, R.layout.pop_layout, null);
        LinearLayout line_zhuan=inflate.findViewById(R.id.content_zhuanfa);
        line_zhuan.setVisibility(View.VISIBLE);
        TextView textzhuan=inflate.findViewById(R.id.zhuan_zhuanfa);
        TextView textfengxiang=inflate.findViewById(R.id.zhuan_fenxiang);
        TextView textcancle=inflate.findViewById(R.id.zhuan_cancel);
        // The popup is full-screen, so the transparent area around the panel receives the taps.
        final PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new CircleParticularsActivity.popListener());
        // Focusable, outside-touchable and a non-null background together let the back key and
        // taps outside dismiss the popup.
        popupWindow.setFocusable(true);
        inflate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Forwarding is offered only for version 0 topics, and the click handler checks the same
        // condition again.
        if (dataBean.getPhotoNewsVersion()==0){
            textzhuan.setVisibility(View.VISIBLE);
        }else {
            textzhuan.setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        break;
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_fenxiang:
                        // OriginalType "1" shares the topic itself. Any other value shares the
                        // original topic's link, and only while its TopicStatus is 0. The call
                        // requires OriginalType to be non-null.
                        if (dataBean.getOriginalType().equals("1")){
                            Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(CircleParticularsActivity.this, dataBean);
                            dialog_bottom_home.show();
                        }else {
                            if(dataBean.getOriginalTopic().getTopicStatus()==0){
                                Dialog_Bottom_web dialogBottomWeb = new Dialog_Bottom_web(CircleParticularsActivity.this, "https://pc.app.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(),
                                        "来自" + dataBean.getNickName() + "的【影像社】精彩图片分享");
                                dialogBottomWeb.show();
                            }else {
                                ToastUtils.showToast(CircleParticularsActivity.this,"原主题已删除",false);
                            }

                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_zhuanfa:
                        // A signed-out user is sent to the login screen instead of forwarding.
                        if(APP.mApp.getLoginIfo()!=null) {
                            if (dataBean.getPhotoNewsVersion() == 0) {
                                Intent intent_zhuan = new Intent(CircleParticularsActivity.this, ZhuanActivity.class);
                                intent_zhuan.putExtra("dataBean", dataBean);
                                startActivity(intent_zhuan);
                                popupWindow.dismiss();
                            }
                        }else {
                            LoginActivity.start(CircleParticularsActivity.this);
                        }
                        break;
                }
                // Closes the popup after any button, including a forward tap by a signed-out user
                // or on a topic that cannot be forwarded.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        textzhuan.setOnClickListener(listener);
        textfengxiang.setOnClickListener(listener);
        textcancle.setOnClickListener(listener);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Restores full window opacity whenever the popup is dismissed, however it was closed.
     */
    public class popListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Sends a like for the topic, using its TCode and the PCode of its first photo, so the photo
     * list must not be empty. That lookup runs while the request is built, outside any try. A
     * string code of "200" shows a tip with the returned count. Errors are silent.
     */
    private void dianzan(int position,BeanTopicList.DataBean dataBean) {
        OkHttpUtils
                .post()
                .url(path+pathzan)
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
                            Gson gson = new Gson();
                            BeanTopicZan bean = gson.fromJson(response, BeanTopicZan.class);
                            if (bean.getCode().equals("200")) {
                                MsgTools.tip(CircleParticularsActivity.this, "点赞成功 +" + bean.getData().getCount(), "");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            StringWriter out = new StringWriter();
                            PrintWriter writer = new PrintWriter(out, true);
                            e.printStackTrace(writer);
                            Log.e("这是json错误信息",out.toString());
                        }
                    }
                });
    }

    /**
     * Posts a follow option for the topic's author, sent as FCode, on behalf of the current user,
     * sent as PCode, with an empty tokenkey. The response is parsed but produces no visible
     * result, and failures are silent.
     */
    private void guanzhu(int position,BeanTopicList.DataBean dataBean) {
        final String FCode = dataBean.getUCode();
        final OkHttpClient client = new OkHttpClient();
        final FormBody body = new FormBody.Builder()
                .add("tokenkey", "")
                .add("FCode", FCode)
                .add("PCode", Ucode)
                .build();
        final Request request = new Request.Builder()
                .url(path+pathguanzhu)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {//发起请求
            @Override
            public void onFailure(Call call, IOException e) {//请求失败的时候回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功的时候回调
                if (response.isSuccessful()) {
                    String string = response.body().string();//获得数据
                    Log.e("这是string", string);
                    Gson gson = new Gson();
                    BeanGuanzhu bean = gson.fromJson(string, BeanGuanzhu.class);
                    bean.getMsg().equals("200");
                } else {
                    response.close();
                }

            }
        });
    }
    /**
     * Image URLs of the topic being previewed, rebuilt by each setImg call.
     */
    List<String> images;

    /**
     * Opens the image previewer on the topic's photos, starting at position as an index into the
     * photo list. Each photo's ImgName becomes the origin URL of one ImageInfo, in list order, so
     * the indices line up.
     */
    private void setImg(BeanTopicList.DataBean dataBean,int position) {
        images = new ArrayList<>();
        for (int i = 0; i < dataBean.getPhotolist().size(); i++) {
            images.add(dataBean.getPhotolist().get(i).getImgName());
        }
        imageInfoList = new ArrayList<>();
        for (String imageUrl : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imageUrl);
            imageInfoList.add(imageInfo);
        }
        // setShowDownButton appears twice, and the later call passes the showDownButton field.
        // Scale levels 1, 3 and 8 and a 500 ms zoom transition are fixed here; the other switches
        // come from the fields above.
        ImagePreview
                .getInstance()
                .setContext(this)
                .setIndex(position)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setScaleLevel(1, 3, 8)
                .setZoomTransitionDuration(500)
                .setEnableClickClose(enableClickClose)
                .setEnableDragClose(enableDragClose)
                .setShowCloseButton(showCloseButton)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(showDownButton)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(showIndicator)
                .setData(dataBean)
                .start();
    }

    /**
     * Asks the server to remove a member from the circle; the menu calls it with the current
     * user's code to leave. Once the response parses, whatever its code, it posts
     * Event_CircleRefresh(0), shows the server message and closes the screen. A network error does
     * nothing.
     */
    private void Circledel(String ccode, String ucode) {
        OkHttpUtils.post()
                .url(path+pathexit)
                .addParams("UCode",Ucode)
                .addParams("CCode",ccode)
                .addParams("CurrentUCode",ucode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                           Gson gson = new Gson();
                            BeanCircleExit bean = gson.fromJson(response, BeanCircleExit.class);
                                EventBus.getDefault().post(new Event_CircleRefresh(0));
                                ToastUtil.getInstance()._short(CircleParticularsActivity.this, bean.getMsg());
                                finish();

                        }catch (Exception e){
                            e.printStackTrace();
                            StringWriter out = new StringWriter();
                            PrintWriter writer = new PrintWriter(out, true);
                            e.printStackTrace(writer);
                            Log.e("这是json错误信息",out.toString());
                        }
                    }
                });
    }
    /**
     * Handles every tap the topic adapter reports, choosing by the id of the tapped view. The
     * author's name and avatar open the author's page. The follow button does nothing here. The
     * share icon opens the popup, and the contest tag opens a web page for the topic's camp id.
     */
    private Tab1Adapter.OnitemClickListener listener =new Tab1Adapter.OnitemClickListener(){
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean dataBean) {
            switch (view.getId()) {
                case R.id.tapiclname:
                case R.id.tapicl_tx:
                    MasterHpageActivity.start(CircleParticularsActivity.this, dataBean.getUCode());
                    break;
                case R.id.tapiclgz:
                    if (!Ucode.equals("")) {
                        // no follow action on this screen
                    }
                    break;
                case R.id.homefoot_share:
                    showPopwindow(dataBean, position, view);
                    break;
                case R.id.text_top_camp:
                    LogUtils.i(""+dataBean.getCampID());
                    WebViewActivity.toThisActivity(CircleParticularsActivity.this,"http://www.app.example/matchNewH5details.html?cid=",dataBean.getCampID());
                    break;
                default:
                    // OriginalType "0" goes to the forwarded-topic detail screen. Null or any
                    // other value goes to the plain detail screen; the null check runs first, so a
                    // missing type takes the plain path.
                    if (dataBean.getOriginalType()!=null&&dataBean.getOriginalType().equals("0")){
                        ZhuanPicDetailActivity.toThis(CircleParticularsActivity.this, dataBean);
                    }else {
                        PicDetailActivity.toThis(CircleParticularsActivity.this, dataBean);

                    }
                    break;
            }
        }
    };

    /**
     * Shared by the back, more, post and join views. The join view has no case here, so its taps
     * are handled only by a listener that getCircleMsg may attach.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jptj_back:
                finish();
                break;
            case R.id.circle_par_more:
                setDialog();
                break;
            case R.id.circle_pas_put:
                // The post screen receives the circle code, so a new picture is posted into this
                // circle.
                Intent intent = new Intent(CircleParticularsActivity.this, SendPictureActivity.class);
                intent.putExtra("ccode", ccode);
                startActivity(intent);
                break;
        }

    }

    /**
     * Builds the top-right menu from the loaded details. The creator gets share, members and
     * settings. A member who is not the creator gets share, members and leave. Everyone else gets
     * share and members. When cType is non-null and the signed-in user's IsAdmin is "1", famous
     * and recommend toggles follow. Nothing appears until circle and its creator code have loaded.
     */
    private void setDialog() {
        TopRightMenu mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        String item1 = null ;
        String item2 = null;
        String item4 = null ;
        String item5 = null;
        String item6 = null ;
        if (circle != null) {
            if(circle.getCreateUCode()!=null){
                // Copies the type into the bean, so the member screen, which receives circle as an
                // extra, sees it too.
                circle.setcType(cType);
                if (circle.getCreateUCode().equals(Ucode)) {
                    // Gallery wording applies when a type was passed. The toggle labels follow the
                    // current IsFamous and IsRecommend flags, so a value of "1" offers the
                    // cancelling label.
                    if(cType!=null) {
                        item6 = "设置艺术馆";
                        item1 = "分享艺术馆";
                        item2 = "成员管理";
                        if("1".equals(circle.getIsFamous())){
                            item4 = "取消名家艺术馆";
                        }else {
                            item4 = "设置名家艺术馆";
                        }
                        if("1".equals(circle.getIsRecommend())){
                            item5 = "取消推荐艺术馆";
                        }else {
                            item5 = "推荐艺术馆";
                        }
                    }else {
                        item6 = "设置圈子";
                        item1 = "分享圈子";
                        item2 = "成员管理";
                    }
                    // The order in which items are added sets the positions tested in the click
                    // listener below. Changing one means changing the other.
                    menuItems.add(new MenuItem(R.mipmap.fenxiangqz, item1));
                    menuItems.add(new MenuItem(R.mipmap.chengyuanqz, item2));
                    menuItems.add(new MenuItem(R.mipmap.exitqz, item6));
                    // item4 and item5 are set only when cType is non-null, and this check requires
                    // the same, so a null label never reaches the menu.
                    if(cType!=null&&APP.getInstance().getLoginIfo()!=null) {
                        if(APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                            menuItems.add(new MenuItem(R.drawable.set_art, item4));
                            menuItems.add(new MenuItem(R.drawable.recomend, item5));
                        }
                    }
                    mTopRightMenu
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .showIcon(showIcon)
                            .dimBackground(dimBg)
                            .needAnimationStyle(needAnim)
                            .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                            .addMenuList(menuItems)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    // Positions are: 0 invite link, 1 member list, 2 settings, 3
                                    // famous toggle, 4 recommend toggle. Positions 3 and 4 exist
                                    // only when the admin items were added.
                                    if (position == 0) {
                                        // The invite text uses the name currently shown in the
                                        // header.
                                        Dialog_Bottom_web dialog_bottom = new Dialog_Bottom_web(mContext, path_share + ccode, "我想邀请你加入" + name.getText().toString());
                                        dialog_bottom.show();
                                    } else if (position == 1) {
                                        Intent intent = new Intent(mContext, CircleMemberActivity1.class);
                                        intent.putExtra("databean", circle);
                                        startActivity(intent);
                                    } else if (position == 2) {
                                        Intent intent1 = new Intent(CircleParticularsActivity.this, SetCircleActivity.class);
                                        intent1.putExtra("Cname", circle.getCName());
                                        intent1.putExtra("Cicon", circle.getICoin());
                                        intent1.putExtra("Ccode", circle.getCCode());
                                        intent1.putExtra("Cms", circle.getIntroduction());
                                        intent1.putExtra("CType", cType);
                                        startActivity(intent1);
                                        // This screen closes once settings open, so it is not left
                                        // on the back stack behind them.
                                        finish();
                                    }else if(position == 3){
                                        // The server toggles the famous flag. On code 200 the
                                        // details are reloaded, so the next menu shows the
                                        // opposite label. The server message is shown either way,
                                        // and network failures are silent.
                                        OkHttpUtils.post().url("https://api.app.example/api/setCircleFamous")
                                                .addParams("UCode", APP.getUcode(mContext))
                                                .addParams("CCode", ccode).build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {

                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try{
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            if(jsonObject.getInt("code")==200){
                                                                getCircleMsg(ccode);
                                                            }
                                                            ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }else if(position == 4){
                                        // Same pattern as the famous toggle, applied to the
                                        // recommend flag.
                                        OkHttpUtils.post().url("https://api.app.example/api/setCircleRecommend")
                                                .addParams("UCode", APP.getUcode(mContext))
                                                .addParams("CCode", ccode).build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {

                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try{
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            if(jsonObject.getInt("code")==200){
                                                                getCircleMsg(ccode);
                                                            }
                                                            ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                }
                            })
                            .showAsDropDown(more, 0, 0);
                } else if (!circle.getCreateUCode().equals(Ucode)) {
                    // A member who did not create the circle. The third item leaves the circle
                    // instead of opening settings.
                    if ("1".equals(circle.getExists())) {
                        if(cType!=null) {
                            if("1".equals(circle.getIsFamous())){
                                item4 = "取消名家艺术馆";
                            }else {
                                item4 = "设置名家艺术馆";
                            }
                            if("1".equals(circle.getIsRecommend())){
                                item5 = "取消推荐艺术馆";
                            }else {
                                item5 = "推荐艺术馆";
                            }
                            item6 = "退出艺术馆";
                            item1 = "分享艺术馆";
                            item2 = "艺术馆成员";
                        }else {
                            item6 = "退出圈子";
                            item1 = "分享圈子";
                            item2 = "圈子成员";
                        }
                        menuItems.add(new MenuItem(R.mipmap.fenxiangqz, item1));
                        menuItems.add(new MenuItem(R.mipmap.chengyuanqz, item2));
                        menuItems.add(new MenuItem(R.mipmap.exitqz3, item6));
                        if(cType!=null&&APP.getInstance().getLoginIfo()!=null) {
                            if(APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                                menuItems.add(new MenuItem(R.drawable.set_art, item4));
                                menuItems.add(new MenuItem(R.drawable.recomend, item5));
                            }
                        }
                        mTopRightMenu
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .showIcon(showIcon)
                                .dimBackground(dimBg)
                                .needAnimationStyle(needAnim)
                                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                                .addMenuList(menuItems)
                                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(int position) {
                                        // Positions match the creator menu except 2, which leaves
                                        // the circle through Circledel; that call then closes this
                                        // screen.
                                        if (position == 0) {
                                            Dialog_Bottom_web dialog_bottom = new Dialog_Bottom_web(mContext, path_share + ccode, "我想邀请你加入" + name.getText().toString());
                                            dialog_bottom.show();
                                        } else if (position == 1) {
                                            Intent intent = new Intent(mContext, CircleMemberActivity1.class);
                                            intent.putExtra("databean", circle);
                                            startActivity(intent);
                                        } else if (position == 2) {
                                            Circledel(ccode,Ucode);
                                        }else if(position == 3){
                                            OkHttpUtils.post().url("https://api.app.example/api/setCircleFamous")
                                                    .addParams("UCode", APP.getUcode(mContext))
                                                    .addParams("CCode", ccode).build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try{
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if(jsonObject.getInt("code")==200){
                                                                    getCircleMsg(ccode);
                                                                }
                                                                ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }else if(position == 4){
                                            OkHttpUtils.post().url("https://api.app.example/api/setCircleRecommend")
                                                    .addParams("UCode", APP.getUcode(mContext))
                                                    .addParams("CCode", ccode).build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try{
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if(jsonObject.getInt("code")==200){
                                                                    getCircleMsg(ccode);
                                                                }
                                                                ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                })
                                .showAsDropDown(more, 0, 0);

                    }else {
                        // A non-member, which includes a signed-out user. There is no third item,
                        // so the toggles move up to positions 2 and 3.
                        if(cType!=null) {
                            if("1".equals(circle.getIsFamous())){
                                item4 = "取消名家艺术馆";
                            }else {
                                item4 = "设置名家艺术馆";
                            }
                            if("1".equals(circle.getIsRecommend())){
                                item5 = "取消推荐艺术馆";
                            }else {
                                item5 = "推荐艺术馆";
                            }
                            item1 = "分享艺术馆";
                            item2 = "艺术馆成员";
                        }else {
                            item1 = "分享圈子";
                            item2 = "圈子成员";
                        }
                        menuItems.add(new MenuItem(R.mipmap.fenxiangqz, item1));
                        menuItems.add(new MenuItem(R.mipmap.chengyuanqz, item2));
                        if(cType!=null&&APP.getInstance().getLoginIfo()!=null) {
                            if(APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                                menuItems.add(new MenuItem(R.drawable.set_art, item4));
                                menuItems.add(new MenuItem(R.drawable.recomend, item5));
                            }
                        }
                        // Same builder settings as the other two menus; only the item list and the
                        // position handling differ.
                        mTopRightMenu
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .showIcon(showIcon)
                                .dimBackground(dimBg)
                                .needAnimationStyle(needAnim)
                                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                                .addMenuList(menuItems)
                                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(int position) {
                                        // The positions shift here: 0 invite link, 1 member list,
                                        // 2 famous toggle, 3 recommend toggle.
                                        if (position == 0) {
                                            Dialog_Bottom_web dialog_bottom = new Dialog_Bottom_web(mContext, path_share + ccode, "我想邀请你加入" + name.getText().toString());
                                            dialog_bottom.show();
                                        } else if (position == 1) {
                                            Intent intent = new Intent(mContext, CircleMemberActivity1.class);
                                            intent.putExtra("databean", circle);
                                            startActivity(intent);
                                        } else if(position == 2){
                                            OkHttpUtils.post().url("https://api.app.example/api/setCircleFamous")
                                                    .addParams("UCode", APP.getUcode(mContext))
                                                    .addParams("CCode", ccode).build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try{
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if(jsonObject.getInt("code")==200){
                                                                    getCircleMsg(ccode);
                                                                }
                                                                ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }else if(position == 3){
                                            OkHttpUtils.post().url("https://api.app.example/api/setCircleRecommend")
                                                    .addParams("UCode", APP.getUcode(mContext))
                                                    .addParams("CCode", ccode).build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try{
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if(jsonObject.getInt("code")==200){
                                                                    getCircleMsg(ccode);
                                                                }
                                                                ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                })
                                .showAsDropDown(more, 0, 0);
                    }

                }
            }
        }
    }
    /**
     * Lets the layout extend under a transparent status bar and hides the action bar, so content
     * starts at the top edge of the screen. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status
     * icons and takes effect from API 23. Below Lollipop, only the fullscreen and stable layout
     * flags are set.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            //for lower api versions.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }
    //时间戳转换成字符窜
    public String timet(String timeStamp) {

        // Turns a decimal seconds timestamp into "yyyy-MM-dd  HH:mm:ss", with two spaces between
        // date and time, in the device's default zone. The value must parse as both a long and an
        // int. Anything non-numeric or above 2147483647 throws NumberFormatException, which the
        // list callbacks catch and log.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");//这个是你要转成后的时间的格式
        long lcc_time = Long. valueOf(timeStamp);
        int  seconds=Integer.parseInt(timeStamp);
        // Multiplying by 1000L makes the product a long, so a seconds value such as 2000000000
        // becomes 2000000000000 ms without int overflow.
        String time = sdf. format( new Date(seconds*1000L));
        return  time ;
    }

}
