/*
 * Displays one topic's photos in a swipeable pager, together with author info and controls for
 * like, collect, comment, share, report, delete, purchase, download and tipping. onCreate binds
 * the views; init then reads the topic passed in the intent and wires MyLiveData observers, a
 * sticky EventBus subscriber and a page listener, and requestTask reloads the topic from the
 * server. That reload fixes currentItem, fills the header and badges, and calls
 * getTopicDetailExtraInfo, whose response is the only place the pager's fragments and adapter are
 * created. initPic decides for each photo whether the price label and the download control show,
 * and publishes its verdict on a MyLiveData channel keyed by the topic's TCode, which the init
 * observer applies. Most handlers read and replace the shared dataBean and currentItem fields, so
 * they act on whatever topic and page the last response or swipe left there.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BuyPhotoInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PagerSnapHelperAdapter;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.NewDetailsBootom;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.event.EventParam;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.PicDetailsFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.ScreenShot.ScreenShotListenManager;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPicDetailActivity extends BaseActivity {
    /**
     * Holds one PicDetailsFragment per photo and has no adapter until getTopicDetailExtraInfo
     * succeeds.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the photo on screen. It starts from the intent's position extra, moves to the photo
     * whose PCode matches pcode after a reload, and follows every page selection. initPic, buy and
     * the position label all index the photo list with it.
     */
    private int currentItem;
    @BindView(R.id.dz_frame_tv)
    TextView dzFrameTv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.zan_dot)
    TextView zanDot;
    @BindView(R.id.head)
    AnimationImage head;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.tapiclgz)
    TextView guanzhu;
    @BindView(R.id.download_tv)
    TextView downloadTv;
    /**
     * Shown and hidden together with downloadTv by the observer on the TCode channel.
     */
    @BindView(R.id.download_tv_temp)
    View downloadTvTemp;
    @BindView(R.id.dz_frame)
    FrameLayout dzFrame;

    /**
     * Fragments appended by getTopicDetailExtraInfo. VpAdapter keeps this same list reference, so
     * the pager's page count is this list's size.
     */
    private List<PicDetailsFragment> picDetails = new ArrayList<>();
    VpAdapter vpAdapter;
    /**
     * Tip amount sent to the payment request. The preset buttons in handleDashang overwrite it and
     * the confirm handler in dashang replaces it with typed input, so it carries over between tip
     * dialogs; it starts at 2.
     */
    String price = "2";
    /**
     * PCode of the photo the caller wants opened. requestTask copies it from the intent's topic
     * before the reload replaces dataBean, then matches it against the reloaded photo list.
     */
    private String pcode;
    /**
     * Screenshot notice dialog built by dialogScreen; the tip dialog in dashang uses a local
     * variable of the same name instead.
     */
    AlertDialog alertDialog;
    /**
     * Topic filter taken from the sticky EventParam; getTopiclist sends it only when it is
     * non-empty.
     */
    private String TTCode;
    @BindView(R.id.bottom_lin)
    View bottomLin;
    @BindView(R.id.comment_dot)
    TextView commentDot;
    /**
     * Price label whose text, and usually whose visibility, initPic controls.
     */
    @BindView(R.id.buy)
    TextView buy;
    /**
     * Position-and-title line; fragment commands 1 and 2 hide it together with the price label.
     */
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * Topic currently shown. It starts as the intent extra and is replaced by each server response
     * in requestTask, getTopiclist and setConmentcount. Like, collect, attention and tip callbacks
     * change it in place.
     */
    BeanTopicList.DataBean dataBean;
    boolean isMine;
    /**
     * Starts as an empty bean and is reassigned to an entry of dataBean's photo list on reload and
     * on page change. The buy click reads its purchase flag to decide whether to stop early with a
     * toast.
     */
    private BeanTopicList.DataBean.PhotolistBean mPhotolistBean = new BeanTopicList.DataBean.PhotolistBean();
    @BindView(R.id.top_lin_rel)
    RelativeLayout topLinRel;
    /**
     * True while the top and bottom bars are shown. Each 10086 value on the PicDetailsFragment
     * channel plays the opposite fade and flips it.
     */
    boolean isShowMenu = true;
    /**
     * Page number sent by getTopiclist, which is also the only place beanList receives entries.
     */
    private int page = 1;
    List<BeanTopicList.DataBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pic_details);
        ImmersionBar.with(this).init();
        // Binding must follow setContentView so ButterKnife can find the layout's views.
        ButterKnife.bind(this);
        setWindow();
        // init runs before requestTask because it loads dataBean from the intent, and requestTask
        // does nothing while dataBean is null.
        init();
        requestTask();
    }

    @Override
    protected void init() {
        currentItem = getIntent().getIntExtra("position", 0);
        // Created here, during onCreate and before onResume, so startScreenShotListen finds a
        // manager on the first resume.
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        ((RelativeLayout.LayoutParams) topLinRel.getLayoutParams()).topMargin = ScreenUtils.getStatusHeight(mContext);
        // The topiclist extra is required: the observer registered below calls dataBean.getTCode()
        // straight away, so a missing extra ends in a NullPointerException.
        dataBean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("topiclist");
        // Any value on download_pic marks the current photo as bought and re-runs initPic with
        // isvisibale false. That refreshes the price text and republishes the download state
        // without touching the buy label's visibility. A value of exactly 1 also opens the
        // original image.
        MyLiveData.get().getChannel("download_pic", Integer.class).observe(this, integer -> {
            mPhotolistBean.setIsBuyed("1");
            initPic(mContext, dataBean, currentItem, buy, false);
            if (integer != null && integer == 1) {
                ImagePreviewActivity.getoOriginal(mContext, dataBean, currentItem);
            }
        });
        // Receives initPic's verdict for this topic: 1 shows the download control and its
        // companion view, and any other value hides both.
        MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).observe(this, integer -> {
            if (integer == 1) {
                downloadTv.setVisibility(View.VISIBLE);
                downloadTvTemp.setVisibility(View.VISIBLE);
            } else {
                downloadTv.setVisibility(View.GONE);
                downloadTvTemp.setVisibility(View.GONE);
            }
        });

        // Any value on getNewCommentCount triggers a fresh fetch of the topic, so the comment
        // badge reflects the server's count.
        MyLiveData.get().getChannel("getNewCommentCount", Integer.class).observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                setConmentcount();
            }
        });


        // Commands from the photo fragments. 0 restores the buy label and position text and
        // recomputes the buy state; 1 and 2 hide both; 10086 toggles the top and bottom bars. Null
        // and other values are ignored.
        MyLiveData.get().getChannel("PicDetailsFragment", Integer.class).observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) return;
                switch (integer) {
                    case 0:
                        buy.setVisibility(View.VISIBLE);
                        contentTv.setVisibility(View.VISIBLE);
                        initPic(mContext, dataBean, currentItem, buy);
                        break;
                    case 1:
                    case 2:
                        buy.setVisibility(View.GONE);
                        contentTv.setVisibility(View.GONE);
                        break;
                    case 10086:
                        // The fade direction depends on the current state, so the flag must flip
                        // only after the animations have been chosen and started.
                        if (isShowMenu) {
                            topLinRel.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_out));
                            bottomLin.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_out_bootom));
                        } else {
                            topLinRel.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_in));
                            bottomLin.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_in_bottom));
                        }
                        isShowMenu = !isShowMenu;
                        break;
                }
            }
        });
        // If an EventParam was posted sticky earlier, EventBus delivers it to getEventParam as
        // part of this registration.
        EventBus.getDefault().register(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentItem is updated before the null check, so clicks still address the
                // visible page even when no topic is loaded.
                currentItem = position;
                if (dataBean == null) return;
                // The label is the one-based index, the total, two spaces, then the first text
                // title. For example, page index 2 of a 5-photo topic titled Sunset reads 3/5
                // Sunset.
                contentTv.setText((position + 1) + "/" + dataBean.getPhotolist().size() + "  " + gettTitle());
                initPic(mContext, dataBean, position, buy);
                // Keeps mPhotolistBean on the visible photo, so the buy click checks that photo's
                // purchase flag.
                mPhotolistBean = dataBean.getPhotolist().get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening is tied to the foreground: it starts here and stops in onPause.
        startScreenShotListen();
    }

    @Override
    protected void onPause() {
        // Called before super.onPause to switch off the transition animation when leaving.
        overridePendingTransition(0, 0);
        super.onPause();
        stopScreenShotListen();
    }

    /**
     * Guards start and stop: a second resume never registers another listener, and a second pause
     * never calls stopListen again.
     */
    private boolean isHasScreenShotListener = false;
    private ScreenShotListenManager screenShotListenManager;
    /**
     * Installs a listener that answers every detected screenshot with dialogScreen, then starts
     * listening. It does nothing if already listening or if the manager was never created.
     */
    private void startScreenShotListen() {
        if (!isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {

                        dialogScreen();
                    }
                });
                screenShotListenManager.startListen();
                isHasScreenShotListener = true;
            }
        }
    }

    // 停止监听
    public void stopScreenShotListen() {
        // Only stops what startScreenShotListen started, and clears the flag so the next onResume
        // can start again.
        if (isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.stopListen();
                isHasScreenShotListener = false;
            }
        }
    }

    /**
     * Builds a new centered notice each time a screenshot is detected.
     */
    private void dialogScreen() {
        alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is set after show(), so AlertDialog's own content setup, which happens
        // when it is shown, does not replace it.
        alertDialog.show();
        // Not cancelable, so the back key and outside taps leave it open; only the close icon and
        // the confirm text cancel it.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The width is 80 percent of the display width: a display 1080 pixels wide gives 864.
        p.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(p);

        window.setContentView(R.layout.dialog_screen_shot);
        window.setGravity(Gravity.CENTER);
        ImageView imgClose = (ImageView) window.findViewById(R.id.img_close);
        TextView textContent = (TextView) window.findViewById(R.id.text_content);
        TextView textSure = (TextView) window.findViewById(R.id.text_sure);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }

    private String mTid;

    /**
     * Sticky, so an EventParam posted before registration in init is still delivered then. It
     * stores the topic filters that getTopiclist adds to its request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventParam(EventParam param) {
        mTid = param.getmTid();
        TTCode = param.getTTCode();
        LogUtils.d("mTid====" + mTid);
        LogUtils.d("TTCode====" + TTCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests topics from the topic list, one per page, optionally filtered by TTCode and TId
     * from the sticky event. It renders each topic-typed entry the same way requestTask's refresh
     * does.
     */
    private void getTopiclist() {
        PostFormBuilder builder = OkHttpUtils.post().tag(this)
                .addHeader("version", "7.92")
                .url("http://api.photo-dev.example/api/getTopicList")
                .addParams("CurrentUCode", APP.getUcode(this))
                .addParams("PageSize", "1")
                .addParams("CreateDate ", APP.timet3(System.currentTimeMillis()))
                .addParams("Page", page + "")
                .addParams("IsRecommend", "0")
                .addParams("originalType", "0");

        // Empty or null filters are left out of the request instead of being sent as blank fields.
        if (!TextUtils.isEmpty(TTCode)) {
            builder.addParams("TTCode", TTCode);
        }
        if (!TextUtils.isEmpty(mTid)) {
            builder.addParams("TId", mTid);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response, int id) {

                BeanTopicList beanTopic = GsonTools.getObj(response, BeanTopicList.class);
                //将图片数据获取到
                for (int i = 0; i < beanTopic.getData().size(); i++) {
                    // Only entries of type topic are kept in beanList and rendered; when there are
                    // several, the last one processed ends up in dataBean.
                    if ("topic".equals(beanTopic.getData().get(i).getType())) {
                        beanList.add(beanTopic.getData().get(i));
                        // A rendering error for one entry is printed, and the loop moves on to the
                        // next entry.
                        try {
                            dataBean = beanTopic.getData().get(i);
                            // Same PCode lookup as in requestTask: currentItem moves to the
                            // matching photo, and with no match it stays as it was.
                            if (!TextUtils.isEmpty(pcode)) {
                                for (int i1 = 0; i1 < dataBean.getPhotolist().size(); i1++) {
                                    if (TextUtils.equals(pcode, dataBean.getPhotolist().get(i1).getPCode())) {
                                        currentItem = i1;
                                        break;
                                    }
                                }
                            }
                            mPhotolistBean = dataBean.getPhotolist().get(currentItem);
                            getTopicDetailExtraInfo(dataBean.getTCode());

                            if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
                                isMine = true;
                            } else {
                                isMine = false;
                            }
                            initPic(mContext, dataBean, currentItem, buy);
                            if ("0".equals(dataBean.getIsGood())) {

                                Drawable drawable = getResources().getDrawable(R.drawable.details_zan);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dzFrameTv.setCompoundDrawables(null, drawable, null, null);
                            } else {
                                dzFrame.setEnabled(false);
                                Drawable drawable = getResources().getDrawable(R.drawable.details_zan1);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dzFrameTv.setCompoundDrawables(null, drawable, null, null);
                            }
                            if ("0".equals(dataBean.getIsCollect())) {

                                Drawable drawable = getResources().getDrawable(R.drawable.details_sc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                scTv.setCompoundDrawables(null, drawable, null, null);
                            } else {

                                Drawable drawable = getResources().getDrawable(R.drawable.details_sc1);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                scTv.setCompoundDrawables(null, drawable, null, null);
                            }
                            Glide.with(mContext).load(dataBean.getUserHead()).placeholder(R.mipmap.default_head).into(head);
                            nickname.setText(dataBean.getNickName());
                            if (dataBean.getGoodCount() > 0) {
                                zanDot.setText(dataBean.getGoodCount() + "");
                                zanDot.setVisibility(View.VISIBLE);
                            }
                            if ("0".equals(dataBean.getCommentCount())) {
                                commentDot.setVisibility(View.GONE);
                            } else {
                                commentDot.setText(dataBean.getCommentCount());
                                commentDot.setVisibility(View.VISIBLE);
                            }

                            // Same attention-button wiring as requestTask: the author gets no
                            // button, and everyone else gets a button that needs a login.
                            if (dataBean.getUCode() != null && dataBean.getUCode().equals(APP.getUcode(mContext))) {
                                guanzhu.setVisibility(View.GONE);
                            } else {
                                setGuanZhuState();
                                guanzhu.setOnClickListener(view -> {
                                    if (APP.mApp.getLoginIfo() != null) {
                                        if ("1".equals(dataBean.getIsAttention())) {
                                            RongIM.getInstance().startPrivateChat(mContext, dataBean.getUCode(), dataBean.getNickName());
                                        } else {
                                            FragmentTab.guanzhu(mContext, dataBean.getUCode(), s -> {
                                                dataBean.setIsAttention(s);
                                                setGuanZhuState();
                                            });
                                        }
                                    } else {
                                        LoginActivity.start(mContext);
                                    }
                                });

                            }
                            contentTv.setText((currentItem + 1) + "/" + dataBean.getPhotolist().size() + "  " + gettTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        getTopiclist();
                    }
                }

                vpAdapter.notifyDataSetChanged();
            }

            // Same rendering as the helper in requestTask: attention 1 gives a centered label with
            // no icon, and any other value gives a vertically centered label with the plus icon on
            // the left.
            private void setGuanZhuState() {
                if ("1".equals(dataBean.getIsAttention())) {
                    guanzhu.setText("私信");
                    guanzhu.setGravity(Gravity.CENTER);
                    guanzhu.setCompoundDrawables(null, null, null, null);
                } else {
                    guanzhu.setGravity(Gravity.CENTER_VERTICAL);
                    guanzhu.setText("关注");
                    PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.plus_attention, guanzhu);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

        });
    }

    /**
     * Parses dataBean's TitleMore JSON as a list of TitleBean and returns the text of the first
     * entry whose type is text. The result is empty when there is no such entry or the JSON is
     * malformed, and also when TitleMore is null, because Gson then yields null and the loop's
     * exception is caught. For a list with an image entry followed by a text entry, the second
     * entry's text is returned.
     */
    private String gettTitle() {
        StringBuffer sb = new StringBuffer();
        try {
            List<TitleBean> list = new Gson().fromJson(dataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
            }.getType());
            for (TitleBean titleBean : list) {
                if ("text".equals(titleBean.getType())) {
                    sb.append(titleBean.getText());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Requests dark status-bar icons, sets the status bar color from blacknew on Lollipop and
     * later, and hides the support action bar so only the custom top bar remains.
     */
    private void setWindow() {
        // 获取当前的decorView
        final View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.blacknew));
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Reloads the topic that came in the intent, keyed by TType and TCode, so counts, flags and
     * the photo list are current. It is skipped when no topic was passed. A load error, or any
     * exception while rendering, shows a toast and closes the activity.
     */
    @Override
    protected void requestTask() {
        if (dataBean != null) {
            pcode = dataBean.getPcode();
            Map<String, String> params = new HashMap<>();
            params.put("CurrentUCode", APP.getUcode(mContext));
            params.put("originalType", "0");
            params.put("TType", dataBean.getTType());
            params.put("TCode", dataBean.getTCode());
            MPresenterImpl impl = new MPresenterImpl<BeanTopicList>(new MView<BeanTopicList>() {
                @Override
                public void onSart() {
                    // Loading indicator shown when the request starts.
                    APP.mApp.showDialog(mContext);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void showLoadFailMsg(String errorMsg) {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(mContext, errorMsg, false);
                    // Closing here means a failed reload never leaves a half-filled detail screen
                    // behind.
                    finish();
                }

                @Override
                public void refreshData(BeanTopicList beanTopicList) {
                    try {
                        // Only the first returned entry is used; an empty list throws, and the
                        // catch below routes that to showLoadFailMsg.
                        dataBean = beanTopicList.getData().get(0);
                        // Replaces the intent position with the index of the photo whose PCode
                        // equals pcode: if pcode matches the third photo, currentItem becomes 2.
                        // With no match the intent position stays.
                        if (!TextUtils.isEmpty(pcode)) {
                            for (int i = 0; i < dataBean.getPhotolist().size(); i++) {
                                if (TextUtils.equals(pcode, dataBean.getPhotolist().get(i).getPCode())) {
                                    currentItem = i;
                                    break;
                                }
                            }
                        }
                        mPhotolistBean = dataBean.getPhotolist().get(currentItem);
                        // The pager fragments come from this second request's result, so the pager
                        // fills only after it returns.
                        getTopicDetailExtraInfo(dataBean.getTCode());

                        if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
                            isMine = true;
                        } else {
                            isMine = false;
                        }
                        // Publishes the download state for currentItem and sets the buy label's
                        // text and visibility.
                        initPic(mContext, dataBean, currentItem, buy);
                        // IsGood 0 shows the empty like icon. Any other value shows the filled
                        // icon and disables the like frame, so the topic can't be liked again from
                        // here.
                        if ("0".equals(dataBean.getIsGood())) {

                            Drawable drawable = getResources().getDrawable(R.drawable.details_zan);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            dzFrameTv.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            dzFrame.setEnabled(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.details_zan1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            dzFrameTv.setCompoundDrawables(null, drawable, null, null);
                        }
                        // IsCollect 0 shows the uncollected icon and any other value the collected
                        // one; the sc_tv click switches between them.
                        if ("0".equals(dataBean.getIsCollect())) {

                            Drawable drawable = getResources().getDrawable(R.drawable.details_sc);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            scTv.setCompoundDrawables(null, drawable, null, null);
                        } else {

                            Drawable drawable = getResources().getDrawable(R.drawable.details_sc1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            scTv.setCompoundDrawables(null, drawable, null, null);
                        }
                        Glide.with(mContext).load(dataBean.getUserHead()).placeholder(R.mipmap.default_head).into(head);
                        nickname.setText(dataBean.getNickName());
                        // The badge appears only for positive counts; for zero or negative counts
                        // it keeps the visibility it already had.
                        if (dataBean.getGoodCount() > 0) {
                            zanDot.setText(dataBean.getGoodCount() + "");
                            zanDot.setVisibility(View.VISIBLE);
                        }
                        // CommentCount is a string: exactly 0 hides the badge, and any other text,
                        // including empty text, is shown as it is.
                        if ("0".equals(dataBean.getCommentCount())) {
                            commentDot.setVisibility(View.GONE);
                        } else {
                            commentDot.setText(dataBean.getCommentCount());
                            commentDot.setVisibility(View.VISIBLE);
                        }


                        // An author viewing their own topic gets no attention button. For others,
                        // a click needs a login: it opens a RongIM private chat when the attention
                        // flag is already 1, and otherwise calls FragmentTab.guanzhu, stores the
                        // flag it returns and redraws the button.
                        if (dataBean.getUCode() != null && dataBean.getUCode().equals(APP.getUcode(mContext))) {
                            guanzhu.setVisibility(View.GONE);
                        } else {
                            setGuanZhuState();
                            guanzhu.setOnClickListener(view -> {
                                if (APP.mApp.getLoginIfo() != null) {
                                    if ("1".equals(dataBean.getIsAttention())) {
                                        RongIM.getInstance().startPrivateChat(mContext, dataBean.getUCode(), dataBean.getNickName());
                                    } else {
                                        FragmentTab.guanzhu(mContext, dataBean.getUCode(), s -> {
                                            dataBean.setIsAttention(s);
                                            setGuanZhuState();
                                        });
                                    }
                                } else {
                                    LoginActivity.start(mContext);
                                }
                            });

                        }
                        // Position label for the initial page; onPageSelected keeps it current
                        // after swipes.
                        contentTv.setText((currentItem + 1) + "/" + dataBean.getPhotolist().size() + "  " + gettTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parsing and index errors count as a failed load, which shows a toast and
                        // finishes the activity.
                        showLoadFailMsg("加载失败");
                    }
                }

                // Attention flag 1 shows a centered label with its compound drawables cleared. Any
                // other value shows a vertically centered label with plus_attention on the left.
                private void setGuanZhuState() {
                    if ("1".equals(dataBean.getIsAttention())) {
                        guanzhu.setText("私信");
                        guanzhu.setGravity(Gravity.CENTER);
                        guanzhu.setCompoundDrawables(null, null, null, null);
                    } else {
                        guanzhu.setGravity(Gravity.CENTER_VERTICAL);
                        guanzhu.setText("关注");
                        PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.plus_attention, guanzhu);
                    }
                }
            });
            impl.loadData(BeanTopicList.class, "http://api.photo-dev.example/api/getTopicList", params);
        }
    }

    /**
     * Fetches extra detail data for the topic. On code 200 it creates one PicDetailsFragment per
     * photo of dataBean with that data, installs a new VpAdapter and jumps to currentItem. Errors
     * are logged or printed, and the pager is left as it was.
     */
    private void getTopicDetailExtraInfo(String tCode) {
        OkHttpUtils.post().url("http://api.photo-dev.example/api/getTopicDetailExtraInfo")
                .addParams("TCode", tCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage() + "");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            NewDetailsBootom bean = GsonTools.getObj(response, NewDetailsBootom.class);
                            if (bean.getCode() == 200) {

                                for (int i1 = 0; i1 < dataBean.getPhotolist().size(); i1++) {
                                    // Each fragment gets the whole topic, its own index and the
                                    // same extra data; a 4-photo topic yields fragments for
                                    // indexes 0 to 3.
                                    picDetails.add(PicDetailsFragment.start(dataBean, i1, bean.getData()));
                                }


                                vpAdapter = new VpAdapter(getSupportFragmentManager(), picDetails);
                                // setCurrentItem follows setAdapter because the pager has no pages
                                // to select until an adapter is set.
                                viewpager.setAdapter(vpAdapter);
                                viewpager.setCurrentItem(currentItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }




    /**
     * Refetches the topic with the same four parameters as requestTask and uses only the first
     * entry to update the comment badge, where 0 hides it. dataBean is replaced by the fresh
     * entry, so later clicks see the server's current flags. Failures show a toast but keep the
     * screen open.
     */
    private void setConmentcount() {
        if (dataBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("CurrentUCode", APP.getUcode(mContext));
            params.put("originalType", "0");
            params.put("TType", dataBean.getTType());
            params.put("TCode", dataBean.getTCode());
            MPresenterImpl impl = new MPresenterImpl<BeanTopicList>(new MView<BeanTopicList>() {
                @Override
                public void onSart() {
                    APP.mApp.showDialog(mContext);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void showLoadFailMsg(String errorMsg) {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(mContext, errorMsg, false);
                }

                @Override
                public void refreshData(BeanTopicList beanTopicList) {
                    try {
                        // The dialog shown in onSart is dismissed before parsing, so a parse error
                        // can't leave it on screen.
                        APP.mApp.dismissDialog();
                        dataBean = beanTopicList.getData().get(0);


                        if (!"0".equals(dataBean.getCommentCount())) {
                            commentDot.setText(dataBean.getCommentCount());
                            commentDot.setVisibility(View.VISIBLE);
                        } else {
                            commentDot.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            impl.loadData(BeanTopicList.class, "http://api.photo-dev.example/api/getTopicList", params);
        }
    }


    /**
     * Pager adapter over the fragment list passed at construction; each position returns the
     * fragment at the same index, and the count is the list's size.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        List<PicDetailsFragment> list;

        public VpAdapter(@NonNull FragmentManager fm, List<PicDetailsFragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

    }


    /**
     * Convenience form that also updates tv's visibility.
     */
    public static void initPic(Context mContext, BeanTopicList.DataBean dataBean, int position, TextView tv) {
        initPic(mContext, dataBean, position, tv, true);
    }

    /**
     * Decides, for the photo at position, what the price label shows and whether downloading is
     * allowed. It publishes 1 or 0 on the channel named by the topic's TCode, and the init
     * observer turns 1 into a visible download control. For the author it always publishes 1 and
     * hides the label when the photo is not on sale. For others: not on sale gives 0 and hides the
     * label; bought gives 1 and shows it; unbought at price 0 gives 1 and hides it; unbought and
     * priced gives 0 and shows it. With isvisibale false only the text and the channel change.
     */
    public static void initPic(Context mContext, BeanTopicList.DataBean dataBean, int position, TextView tv, boolean isvisibale) {
        // A null topic returns silently. Errors such as a position outside the photo list or a
        // null purchase flag are printed and swallowed, possibly after the label has already
        // changed.
        if (dataBean == null) return;
        try {
            BeanTopicList.DataBean.PhotolistBean photolistBean = dataBean.getPhotolist().get(position);
            if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
                MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).setValue(1);
                if (photolistBean.getIsSale() == 0) {
                    if (isvisibale)
                        tv.setVisibility(View.GONE);
                } else {
                    if (isvisibale)
                        tv.setVisibility(View.VISIBLE);
                    // IsOnlyMoney 1 shows the price divided by 100 with the money suffix, so 500
                    // shows as 5; otherwise the raw price is shown with the other unit.
                    if ("1".equals(dataBean.getIsOnlyMoney())) {
                        tv.setText((dataBean.getPrice() / 100) + "元/张");
                    } else {
                        tv.setText(dataBean.getPrice() + "图贝/张");
                    }
                }
            } else {
                if (photolistBean.getIsSale() == 0) {
                    if (isvisibale)
                        tv.setVisibility(View.GONE);
                    MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).setValue(0);
                } else {
                    if ("1".equals(dataBean.getIsOnlyMoney())) {
                        tv.setText((dataBean.getPrice() / 100) + "元/张");
                    } else {
                        tv.setText(dataBean.getPrice() + "图贝/张");
                    }
                    if (photolistBean.getIsBuyed().equals("1")) {
                        if (isvisibale)
                            tv.setVisibility(View.VISIBLE);
                        MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).setValue(1);
                    } else {
                        if (dataBean.getPrice() == 0) {
                            if (isvisibale)
                                tv.setVisibility(View.GONE);
                            MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).setValue(1);
                        } else {
                            MyLiveData.get().getChannel(dataBean.getTCode(), Integer.class).setValue(0);
                            if (isvisibale)
                                tv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a download or purchase tap. With no logged-in user code, the login screen opens. The
     * author opens the original at once. For others: a photo not on sale does nothing; a real-name
     * check returning anything other than 1 stops; an unbought free photo or an already bought one
     * opens the original; an unbought priced photo fetches purchase info and then opens the order
     * screen.
     */
    public static void buy(Context context, BeanTopicList.DataBean dataBean, int currentItem) {
        if (!TextUtils.isEmpty(APP.getUcode(context))) {

            if (APP.getUcode(context).equals(dataBean.getUCode())) {
                ImagePreviewActivity.getoOriginal(context, dataBean, currentItem);
            } else {
                // Stops when the photo list holds null at currentItem.
                if (dataBean.getPhotolist().get(currentItem) == null) return;
                if (dataBean.getPhotolist().get(currentItem).getIsSale() == 0) {

                } else {
                    if (APP.getInstance().realNameCheck(context, "亲爱的用户\n根据网信办和知识产权交易相关法律法规要求，请您先去实名认证，认证完成后即可购买图片") != 1)
                        return;

                    // Only the exact value 0 counts as unbought; any other purchase flag falls
                    // through to opening the original.
                    if (dataBean.getPhotolist().get(currentItem).getIsBuyed().equals("0")) {
                        if (dataBean.getPrice() == 0) {
                            ImagePreviewActivity.getoOriginal(context, dataBean, currentItem);
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("PCode", dataBean.getPhotolist().get(currentItem).getPCode());
                            params.put("UCode", APP.getUcode(context));
                            // The loading dialog is shown when the request starts and dismissed
                            // when it completes.
                            MPresenterImpl impl = new MPresenterImpl<BuyPhotoInfo>(new MView<BuyPhotoInfo>() {
                                @Override
                                public void onSart() {
                                    APP.mApp.showDialog(context);
                                }

                                @Override
                                public void onCompleted() {
                                    APP.mApp.dismissDialog();
                                }

                                @Override
                                public void showLoadFailMsg(String errorMsg) {

                                }

                                @Override
                                public void refreshData(BuyPhotoInfo buyPhotoInfo) {
                                    // The order combines the topic's price and payment mode, the
                                    // photo's image and PCode, and the user's balances from the
                                    // response.
                                    OrderSureBean bean = new OrderSureBean();

                                    bean.setIsOnlyMoney(dataBean.getIsOnlyMoney());
                                    bean.setCoverUrl(dataBean.getPhotolist().get(currentItem).getImgName());
                                    bean.setNickName(dataBean.getNickName());
                                    bean.setPrice("" + dataBean.getPrice());
                                    bean.setCode(dataBean.getPhotolist().get(currentItem).getPCode());
                                    bean.setType("1");//图片购买
                                    bean.setTotalTuBei(buyPhotoInfo.getData().getUserIntegration());
                                    bean.setTotalMoney(buyPhotoInfo.getData().getTotalAmount());
                                    OrderSureActivity.toOrder(context, bean);
                                }
                            });
                            impl.loadData(BuyPhotoInfo.class, "http://api.photo-dev.example/api/getBuyPhotoInfo", params);
                        }
                    } else {

                        ImagePreviewActivity.getoOriginal(context, dataBean, currentItem);
                    }
                }

            }
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * Dispatches taps from the bound views; most branches return early when no topic is loaded.
     */
    @OnClick({R.id.back_details, R.id.nickname, R.id.share_tv, R.id.dz_frame, R.id.comment_frame, R.id.ds_tv, R.id.sc_tv, R.id.buy, R.id.head, R.id.download_tv, R.id.details_title_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.share_tv:
                if (dataBean == null) return;
                new Dialog_Bottom_Home(mContext, dataBean).show();
                break;
            case R.id.details_title_more:
                more();
                break;

            case R.id.dz_frame:
                if (dataBean == null) return;
                // On a successful like, the bean's flag becomes 1 and the TCode is posted on
                // like_sys. The badge shows GoodCount plus one without changing the stored count,
                // so 7 shows 8, and the frame is then disabled.
                FragmentTab.dianzan(mContext, dataBean, s -> {
                    dataBean.setIsGood("1");
                    MyLiveData.get().getChannel("like_sys", TcodeBean.class).setValue(new TcodeBean(dataBean.getTCode()));
                    Drawable drawable = getResources().getDrawable(R.drawable.details_zan1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dzFrameTv.setCompoundDrawables(null, drawable, null, null);
                    zanDot.setText((dataBean.getGoodCount() + 1) + "");
                    zanDot.setVisibility(View.VISIBLE);
                    dzFrame.setEnabled(false);
                });
                break;
            case R.id.comment_frame:
                if (dataBean == null) return;
                new DialogPinglun(mContext, dataBean.getTCode()).show();
                break;
            case R.id.ds_tv:
                if (dataBean == null) return;
                // Tipping needs a login; without one the login screen opens instead of the tip
                // dialog.
                if (APP.getInstance().getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                    return;
                }
                dashang(dataBean);
                break;
            case R.id.sc_tv:
                if (dataBean == null) return;
                if (APP.getInstance().getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                    return;
                }
                // The endpoint follows the current flag: it adds when the flag is 0 and removes
                // otherwise. The type sent is 2 for TType 6 and 1 for every other type. The flag
                // and icon flip only after success.
                Tab1Adapter.shoucang("0".equals(dataBean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect", mContext, dataBean.getTCode(), "6".equals(dataBean.getTType()) ? "2" : "1", new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String str) {

                        dataBean.setIsCollect("0".equals(dataBean.getIsCollect()) ? "1" : "0");
                        if ("0".equals(dataBean.getIsCollect())) {

                            Drawable drawable = getResources().getDrawable(R.drawable.details_sc);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            scTv.setCompoundDrawables(null, drawable, null, null);
                        } else {

                            Drawable drawable = getResources().getDrawable(R.drawable.details_sc1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            scTv.setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                });
                break;
            case R.id.download_tv:
                if (dataBean == null) return;
                buy(mContext, dataBean, currentItem);
                break;
            case R.id.buy:
                if (dataBean == null) return;
                // The author and any buyer of the visible photo get a toast pointing to the
                // download control. Everyone else goes through buy, which runs its own login and
                // real-name checks.
                if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
                    ToastUtils.showToast(mContext, "点击右下方下载即可");
                    return;
                }
                if ("1".equals(mPhotolistBean.getIsBuyed())) {
                    ToastUtils.showToast(mContext, "作品已经购买，点击右下方下载即可");
                    return;
                }
                buy(mContext, dataBean, currentItem);
                break;
            case R.id.head:
            case R.id.nickname:
                if (dataBean == null) return;
                MasterHpageActivity.start(mContext, dataBean.getUCode());
                break;

            case R.id.back_details:
                finish();
                break;
        }
    }

    /**
     * Opens a full-width bottom sheet for the topic with report, delete for the author only, an
     * entry that opens ZhuanActivity, and cancel; the collect entry is hidden.
     */
    private void more() {
        if (dataBean == null) return;
        Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        bottomDialog.setContentView(R.layout.pic_detail_del);
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);

        TextView share = (TextView) window.findViewById(R.id.share);
        TextView del = (TextView) window.findViewById(R.id.del);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView shoucang = (TextView) window.findViewById(R.id.shoucang);
        shoucang.setVisibility(View.GONE);
        // The share slot is reused as the report entry, which opens ReportActivity with the
        // topic's TCode and code type 1.
        share.setText("举报");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("code", dataBean.getTCode());
                intent.putExtra("codeType", "1");
                mContext.startActivity(intent);
            }
        });
        TextView zhuan = (TextView) window.findViewById(R.id.zhuan);

        // The ZhuanActivity entry appears only when PhotoNewsVersion is 0 and TType is not 6.
        if (dataBean.getPhotoNewsVersion() == 0 && !dataBean.getTType().equals("6")) {
            zhuan.setVisibility(View.VISIBLE);
        } else {
            zhuan.setVisibility(View.GONE);
        }
        // Delete is made visible only for the author; for anyone else this line leaves it
        // unchanged.
        if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
            del.setVisibility(View.VISIBLE);
        }

        if ("1".equals(dataBean.getIsCollect())) {
            shoucang.setText("取消收藏");
        } else {
            shoucang.setText("收藏");
        }
        shoucang.setOnClickListener(v -> Tab1Adapter.shoucang("0".equals(dataBean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect", mContext, dataBean.getTCode(), "6".equals(dataBean.getTType()) ? "2" : "1", new FragmentTab.OnSuccess() {
            @Override
            public void onsuccess(String str) {
                dataBean.setIsCollect("0".equals(dataBean.getIsCollect()) ? "1" : "0");
                bottomDialog.dismiss();
            }
        }));
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion sends TCode and the user code. The sheet is dismissed right after
                // sending, without waiting for the reply.
                OkHttpUtils.post().url("https://api.photo-dev.example/api/delTopic")
                        .addParams("TCode", dataBean.getTCode())
                        .addParams("UCode", APP.getUcode(mContext))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            DelTopBean delTopBean = new Gson().fromJson(response, DelTopBean.class);
                            // On code 200, EventBus subscribers receive the topic's TCode and the
                            // first photo's PCode, and the activity closes. Whatever the code, the
                            // server message is then shown as a toast, with the integral count
                            // appended when present.
                            if (delTopBean.getCode() == 200) {
                                TcodeBean codeBean = new TcodeBean();
                                codeBean.setTcode(dataBean.getTCode());
                                codeBean.setPcode(dataBean.getPhotolist().get(0).getPCode());
                                EventBus.getDefault().post(codeBean);
                                finish();
                            }
                            if (delTopBean.getData() != null && delTopBean.getData().getIntegralCount() != null)
                                ToastUtils.showToast(mContext, delTopBean.getMsg() + " -" + delTopBean.getData().getIntegralCount() + "图贝");
                            else
                                ToastUtils.showToast(mContext, delTopBean.getMsg());
                        } catch (Exception e) {

                        }
                    }
                });
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(v -> bottomDialog.dismiss());
        // Needs a login; passes the whole dataBean to ZhuanActivity as an extra.
        zhuan.setOnClickListener(v -> {
            if (APP.getInstance().getLoginIfo() == null) {
                LoginActivity.start(mContext);
                return;
            }
            Intent intent = new Intent(this, ZhuanActivity.class);
            intent.putExtra("dataBean", dataBean);
            startActivity(intent);
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    /**
     * Keeps the four preset radios mutually exclusive by setting each checked state explicitly.
     * The presets 2, 5, 10 and 50 are written both to price and to the input. Views with other ids
     * change nothing.
     */
    void handleDashang(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, EditText input_money, View v) {
        switch (v.getId()) {
            case R.id.radio1:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price = "2";
                input_money.setText(price);
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price = "5";
                input_money.setText(price);
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                price = "10";
                input_money.setText(price);
                break;
            case R.id.radio4:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                price = "50";
                input_money.setText(price);
                break;
            case R.id.input_money:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
        }
    }

    /**
     * Builds and shows the tip dialog for the given topic: the preset and custom amount rows are
     * shown, unrelated rows are hidden, and each of the two payment choices starts its own flow
     * through MyPayTask.
     */
    private void dashang(BeanTopicList.DataBean dataBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BottomDialogStyle_pay);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog_library, null);
        builder.setView(view);
        builder.setCancelable(true);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView dialog_who = (TextView) view.findViewById(R.id.dialog_who);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        ImageView weixin_img = (ImageView) view.findViewById(R.id.weixin_img);
        ImageView zfb_img = (ImageView) view.findViewById(R.id.zfb_img);
        view.findViewById(R.id.radio_button_lin).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lin_input).setVisibility(View.VISIBLE);

        view.findViewById(R.id.dialog_pic).setVisibility(View.GONE);
        view.findViewById(R.id.zhifu_jia_lin).setVisibility(View.GONE);
        view.findViewById(R.id.f1).setVisibility(View.GONE);
        view.findViewById(R.id.f2).setVisibility(View.GONE);
        tv1.setText("您正在为");
        dialog_who.setText(dataBean.getNickName());
        tv2.setText("的作品打赏");
        TextView dialog_pay_put = (TextView) view.findViewById(R.id.dialog_pay_put);
        dialog_pay_put.setText("确认支付");
        RadioButton rbwx = (RadioButton) view.findViewById(R.id.dialog_pay_rbwx);
        RadioButton rbzfb = (RadioButton) view.findViewById(R.id.dialog_pay_rbzfb);
        EditText input_money = (EditText) view.findViewById(R.id.input_money);
        // Numeric keyboard with a decimal point but no sign flag, so typed amounts can't carry a
        // minus sign.
        input_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog alertDialog = builder.create();
        RadioButton radio1 = (RadioButton) view.findViewById(R.id.radio1);
        RadioButton radio2 = (RadioButton) view.findViewById(R.id.radio2);
        RadioButton radio3 = (RadioButton) view.findViewById(R.id.radio3);
        RadioButton radio4 = (RadioButton) view.findViewById(R.id.radio4);

        // preset amounts fill the input; tapping the input clears the preset selection
        View.OnClickListener onClickListener = new NewPicDetailDashangClickListener(this, radio1, radio2, radio3, radio4, input_money);
        radio1.setOnClickListener(onClickListener);
        radio2.setOnClickListener(onClickListener);
        radio3.setOnClickListener(onClickListener);
        radio4.setOnClickListener(onClickListener);
        input_money.setOnClickListener(onClickListener);

        view.findViewById(R.id.dialog_pay_del).setOnClickListener(view1 -> alertDialog.dismiss());
        // Typed text, when present, replaces price. Text that is not a number, such as a lone
        // decimal point, parses as 0 and is rejected, leaving the dialog open. Empty input keeps
        // the last preset, or the default 2.
        view.findViewById(R.id.dialog_pay_put).setOnClickListener(view1 -> {
            if (!TextUtils.isEmpty(input_money.getText().toString())) {
                price = input_money.getText().toString();
                float amount;
                try {
                    amount = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount == 0) {
                    ToastUtils.showToast(mContext, "打赏金额不可低于0元", false);
                    return;
                }
            }
            // The first choice passes 10 and 20 to payRequest and the second passes 10 and 10; the
            // sign returned then drives the matching payment call. With neither checked, no
            // request is made, but the dialog still closes.
            if (rbwx.isChecked()) {
                MyPayTask.payRequest(mContext, "10", "20", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                    @Override
                    public void onPaySuccess(String sign) {
                        // Installed before weChatPay is started; when it fires it shows a
                        // thank-you toast and adds one to the topic's reward count.
                        DataManager.instance(mContext).setStatusChangeListener(s -> {
                            ToastUtils.showToast(mContext, "感谢您的打赏\n您的支持是我创作的动力");
                            dataBean.setRewardCount(dataBean.getRewardCount() + 1);
                        });
                        MyPayTask.weChatPay(sign, mContext);
                    }
                });
            } else if (rbzfb.isChecked()) {
                MyPayTask.payRequest(mContext, "10", "10", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                    @Override
                    public void onPaySuccess(String sign) {
                        // The completion callback shows the same thank-you toast and reward-count
                        // increment as the other payment choice.
                        new MyPayTask(mContext).aliPay(sign, () -> {
                            ToastUtils.showToast(mContext, "感谢您的打赏\n您的支持是我创作的动力");
                            dataBean.setRewardCount(dataBean.getRewardCount() + 1);
                        });
                    }
                });
            }
            alertDialog.dismiss();
        });

        // The two payment radios are kept exclusive by hand: each tap shows that choice's image
        // and selected background, restores the other's unselected background and unchecks it.
        rbwx.setOnClickListener(v -> {
            weixin_img.setVisibility(View.VISIBLE);
            zfb_img.setVisibility(View.GONE);
            rbwx.setBackgroundResource(R.drawable.zhifu_select);
            rbzfb.setBackgroundResource(R.drawable.zhifu_unselect);
            rbzfb.setChecked(false);
        });
        rbzfb.setOnClickListener(v -> {
            weixin_img.setVisibility(View.GONE);
            zfb_img.setVisibility(View.VISIBLE);
            rbwx.setBackgroundResource(R.drawable.zhifu_unselect);
            rbzfb.setBackgroundResource(R.drawable.zhifu_select);
            rbwx.setChecked(false);
        });

        alertDialog.show();
    }

}
