/*
 * Shows one topic's detail screen. It reads a topic code from the launching intent, fetches the
 * topic detail with OkGo and parses it with Gson. The result fills a collapsible header: a blurred
 * cover loaded by Glide, the title, a category tag, heat, subscription state and the picked-work
 * count on the third tab. Three fragments sit in a ViewPager that a SmartTabLayout drives. The
 * page shares static state with other screens: change triggers a refetch on resume, talkTitle
 * feeds the publish flow, and picCount feeds the third tab label and is reset on destroy. The
 * bottom button either opens the publish screen or posts a comment, depending on a label that a
 * soft-keyboard listener switches.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter1;
import com.SolraVan.weishoot.adapter.PagerSnapHelperAdapter;
import com.SolraVan.weishoot.bean.SubTalkBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TalkEvent;
import com.SolraVan.weishoot.bean.TopicTalkDetailBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentTalkHot;
import com.SolraVan.weishoot.fragment.FragmentTalkNew;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements FragmentTalkHot.PickListener, so a pick reported through picked() relabels the third
 * tab with the current static picCount.
 */
public class SquareDetailActivity extends BaseActivity implements View.OnClickListener, FragmentTalkHot.PickListener {
    /**
     * Static flag read in onResume. If any code sets it to true, the next resume of an instance
     * refetches the detail, posts a TalkEvent("1") and clears the flag.
     */
    public static boolean change = false;
    ImmersionBar immersionBar;
    SmartTabLayout mTabLayout;
    ViewPager viewPager;
    MyFragmentPagerAdapter1 fragmentPagerAdapter;
    FreshHome freshHome;
    private SmartRefreshLayout smartRefreshLayout;
    private String talkCode;
    private List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView imageBack;
    private TextView textViewTitle, textViewDesc;
    private ImageView imageViewBg;
    private TextView textViewClass, textViewHotCount, textViewSub;
    /**
     * Stays null until the first fetch returns code 200. The share, join and description handlers
     * return early while it is null, so taps before loading do nothing.
     */
    private TopicTalkDetailBean.DataBean dataBean;
    private RelativeLayout relativeLayout;
    private ImageView desc_zhankai;
    private int height;
    private Dialog dialog;
    private TextView talk_hot_join;
    TextView detail_title;
    private ImageView talk_share;
    LinearLayout botoom;
    private Toolbar toolbar;
    TextView detail_top_sub;
    private AppBarLayout appbar_layout;
    private CoordinatorLayout coordinator_layout;
    private RelativeLayout relativeLayoutTop;
    private boolean isRefresh = false;
    EditText pinglun_edt;
    TextView bottom_join_talk;
    /**
     * Static copy of the last fetched title. The bottom join button passes it to goPubWork, and it
     * is null if no fetch has succeeded yet.
     */
    public static String talkTitle;
    /**
     * Static count parsed from the detail's pickedCount. It is 0 when the server value is null,
     * empty or "0", and onDestroy resets it because it outlives the instance.
     */
    public static int picCount = 0;
    /**
     * Reply codes for sendComment. Each is sent only when non-empty, and both are cleared to ""
     * after a successful post.
     */
    private String rcode, pcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_square_detail);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refetch runs only when another screen has flagged a change, so an ordinary return to
        // this page makes no request.
        if (change) {
            getTalkDetail();

            // Posts the same event as pull-to-refresh and a successful comment, so any subscribers
            // reload together with the header.
            EventBus.getDefault().post(new TalkEvent("1"));

            // Clearing the flag means the next resume stays quiet unless the flag is set again.
            change = false;
        }
    }


    /**
     * 订阅话题
     */
    private void subTalk() {
        // Shows the shared loading dialog, then posts the topic code with the user's ucode header
        // to toggle the subscription.
        APP.mApp.showDialog(SquareDetailActivity.this);
        OkGo.<String>post("https://api.photo-app.example/api/topicTalkCollect")
                .headers("ucode", APP.getUcode(SquareDetailActivity.this))
                .params("topicTalkCode", talkCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                SubTalkBean subTalkBean = new Gson().fromJson(response.body(), SubTalkBean.class);
                                // Success needs both code 200 and data.result true. In that case
                                // it flags SquareNewActivity, shows the server message and
                                // refetches so both subscribe buttons show the new state. Any
                                // other reply shows the message as a failure toast.
                                if (subTalkBean.getCode() == 200 && subTalkBean.getData().isResult()) {
                                    SquareNewActivity.isChange = true;
                                    APP.mApp.dismissDialog();
                                    ToastUtils.showToast(mContext, subTalkBean.getMsg());
                                    getTalkDetail();
                                } else {
                                    ToastUtils.showToast(mContext, subTalkBean.getMsg(), false);
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after failure, so the dialog closes even
                        // when parsing throws or the request fails. On success it is dismissed
                        // twice.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Wires all views and listeners, then builds the tabs and starts the first fetch. The order of
     * the steps below matters.
     */
    private void initView() {
        titles = new ArrayList<>();
        // Read first because setViewPager passes it to each fragment and getTalkDetail sends it.
        // It is null if the launcher gave no "talkCode" extra.
        talkCode = getIntent().getStringExtra("talkCode");
        /**
         * 实例化
         */
        botoom = findViewById(R.id.botoom);
        toolbar = findViewById(R.id.toolbar);
        imageBack = findViewById(R.id.square_detail_back);
        detail_title = findViewById(R.id.detail_title);
        detail_top_sub = findViewById(R.id.detail_top_sub);
        talk_share = findViewById(R.id.talk_share);
        // The starting look matches an expanded header: white back and share icons over fully
        // transparent title and top bars (alpha 0). initScrollListener later swaps these as the
        // header collapses.
        imageBack.setImageResource(R.mipmap.back1);
        appbar_layout = findViewById(R.id.appbar_layout);
        talk_share.setBackgroundResource(R.mipmap.talk_white_share);
        relativeLayoutTop = findViewById(R.id.talk_top);
        detail_title.setBackgroundColor(Color.argb(0, 228, 77, 50));
        relativeLayoutTop.setBackgroundColor(Color.argb(0, 228, 77, 50));
        pinglun_edt = findViewById(R.id.edit_bottom);
        bottom_join_talk = findViewById(R.id.bottom_join_talk);
        bottom_join_talk.setOnClickListener(this);
        coordinator_layout = findViewById(R.id.coordinator_layout);
        talk_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a logged-in user, otherwise LoginActivity opens. The sheet gets a
                // share page URL built from talkCode, plus the loaded title and cover.
                if (APP.mApp.getLoginIfo() != null) {
                    if (dataBean == null) {
                        return;
                    }
                    Dialog_Bottom_web dialog_bottom = new Dialog_Bottom_web(mContext, "https://www.photo-app.example/topicDetailH5.html?talkCode=" + talkCode, dataBean.getTalkTitle(), "", dataBean.getTalkCover());
                    dialog_bottom.show();
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });


        relativeLayout = findViewById(R.id.rel_zhankai);
        desc_zhankai = findViewById(R.id.desc_zhankai);


        textViewTitle = findViewById(R.id.talk_detail_title);
        textViewDesc = findViewById(R.id.talk_detail_desc);
        textViewDesc.setOnClickListener(this);


        imageViewBg = findViewById(R.id.talk_detail_image);


        viewPager = findViewById(R.id.vp_square_detail);
        mTabLayout = findViewById(R.id.tab_square_detail);

        imageBack = findViewById(R.id.square_detail_back);
        talk_hot_join = findViewById(R.id.talk_hot_join);
        // This join button shows only on the two work tabs. It opens the publish screen with the
        // code and title from the loaded detail rather than the intent's code.
        talk_hot_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    //进入作品发布页面
                    if (dataBean == null) {
                        return;
                    }
                    goPubWork(dataBean.getTalkCode(), dataBean.getTalkTitle());
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });


        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textViewClass = findViewById(R.id.talk_detail_type);
        textViewHotCount = findViewById(R.id.talk_detail_hot_count);
        textViewSub = findViewById(R.id.talk_detail_sub);
        // Subscribing needs login. A guest gets a toast and the login screen, and no request is
        // sent.
        textViewSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    subTalk();
                } else {
                    ToastUtils.showToast(mContext, "请您先登录后再订阅话题", false);
                    LoginActivity.start(mContext);
                }
            }
        });


        // Collapsed-toolbar copy of the subscribe button, with the same login check and the same
        // subscribe call.
        detail_top_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    subTalk();
                } else {
                    ToastUtils.showToast(mContext, "请您先登录后再订阅话题", false);
                    LoginActivity.start(mContext);
                }
            }
        });


        smartRefreshLayout = findViewById(R.id.smart_talk_detail);
        // Pull-to-refresh refetches and tells listeners to reload. finishRefresh runs right away,
        // before the response arrives, so the spinner closes without waiting for the network.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                getTalkDetail();
                EventBus.getDefault().post(new TalkEvent("1"));
                smartRefreshLayout.finishRefresh();
            }
        });

        // setViewPager must run before getTalkDetail, because the fetch callback relabels
        // mTabLayout.getTabAt(2), and that tab exists only once the pager is attached.
        setViewPager();
        getTalkDetail();

        // The bottom button's label carries the mode that onClick checks. An open keyboard
        // switches it to "发布评论" (post comment). A closed keyboard keeps that label only if text
        // was typed, otherwise it goes back to "参与话题" (join topic).
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                bottom_join_talk.setText("发布评论");
            }

            @Override
            public void keyBoardHide(int height) {
                if (pinglun_edt.getText().toString() != null && !"".equals(pinglun_edt.getText().toString())) {
                    bottom_join_talk.setText("发布评论");
                } else {
                    bottom_join_talk.setText("参与话题");
                }
            }
        });
        initScrollListener();
    }


    private void initScrollListener() {
        // Fades the toolbar and title in as the app bar collapses. alpha = |verticalOffset| /
        // totalScrollRange. For example, an offset of -150 with a range of 300 gives 0.5: the
        // title is at half opacity and the toolbar is white with alpha 127.
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset在折叠时为负数，所以取其绝对值
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                Log.d("滑动高度", verticalOffset + "");
                detail_title.setAlpha(alpha);
                toolbar.setBackgroundColor(changeAlpha(Color.WHITE, alpha));
                // Fixed 100-pixel threshold. From 100 onward the icons turn dark and the compact
                // subscribe button appears. Below it, the light icons return and the button hides.
                if (Math.abs(verticalOffset) >= 100) {
                    imageBack.setImageResource(R.mipmap.back);
                    talk_share.setImageResource(R.mipmap.talk_black_share);
                    detail_top_sub.setVisibility(View.VISIBLE);
                } else {
                    detail_top_sub.setVisibility(View.GONE);
                    imageBack.setImageResource(R.mipmap.back1);
                    talk_share.setImageResource(R.mipmap.talk_white_share);
                }
            }
        });

    }


    /**
     * Keeps the color's RGB and scales only its alpha by fraction, truncating. With Color.WHITE
     * (alpha 255), 0.5 gives 127 and 1.0 gives 255. Callers pass values from 0 to 1.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void goPubWork(String talkCode, String talkTitle) {
        // Wraps the code and title in a TalkBean.DataBean and passes it as the "result" extra to
        // SendPictureActivity.
        TalkBean.DataBean result = new TalkBean.DataBean();
        result.setTalkCode(talkCode);
        result.setTalkTitle(talkTitle);
        Intent intent = new Intent(mContext, SendPictureActivity.class);
        intent.putExtra("result", result);

        startActivity(intent);
    }

    /**
     * 设置viewpager
     */
    private void setViewPager() {
        // Tab order is fixed: 0 is the new feed, 1 is hot works (type "1") and 2 is picked works
        // (type "2"). Index 2 is the tab that getTalkDetail and picked() relabel.
        titles.add("话题动态");
        titles.add("热门作品");
        titles.add("入选作品");
        // Clears the list before adding, so the adapter always gets exactly three fragments.
        fragments.clear();
        fragments.add(FragmentTalkNew.newInstance(talkCode));
        fragments.add(FragmentTalkHot.newInstance(talkCode, "1"));
        fragments.add(FragmentTalkHot.newInstance(talkCode, "2"));
        fragmentPagerAdapter = new MyFragmentPagerAdapter1(fragments, titles, getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the bottom comment bar and hides the join button. Every other page
                // does the reverse.
                if (position == 0) {
                    talk_hot_join.setVisibility(View.GONE);
                    botoom.setVisibility(View.VISIBLE);
                } else {
                    talk_hot_join.setVisibility(View.VISIBLE);
                    botoom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Repeats the page-selected toggle so a tab tap updates the bottom controls at
                // once. The two branches must stay in sync.
                if (position == 0) {
                    talk_hot_join.setVisibility(View.GONE);
                    botoom.setVisibility(View.VISIBLE);
                } else {
                    talk_hot_join.setVisibility(View.VISIBLE);
                    botoom.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void toThis(Context mContext, String talkCode) {
        Intent it = new Intent(mContext, SquareDetailActivity.class);
        it.putExtra("talkCode", talkCode);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }

    private void getTalkDetail() {
        APP.mApp.showDialog(SquareDetailActivity.this);
        // Tags the request with this activity, so OkGo can cancel it by tag. The response rebuilds
        // the whole header.
        OkGo.<String>post("https://api.photo-app.example/api/getTopicTalkDetail")
                .tag(this)
                .params("talkCode", talkCode)
                .headers("ucode", APP.getUcode(SquareDetailActivity.this))
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                TopicTalkDetailBean result = new Gson().fromJson(response.body(), TopicTalkDetailBean.class);
                                // Only code 200 updates the screen. Any other code leaves the
                                // previous state in place, and onFinish still closes the dialog.
                                if (result.getCode() == 200) {
                                    dataBean = result.getData();
                                    // Loads the cover as a bitmap through a blur transformation
                                    // into the background image. The moren image is shown if
                                    // loading fails.
                                    Glide.with(SquareDetailActivity.this).asBitmap()
                                            .error(R.mipmap.moren)
                                            .apply(RequestOptions.bitmapTransform(new GlideBlurformation(SquareDetailActivity.this)))
                                            .load(dataBean.getTalkCover())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    imageViewBg.setImageBitmap(resource);
                                                }
                                            });
                                    talkTitle = dataBean.getTalkTitle();
                                    textViewTitle.setText("#" + dataBean.getTalkTitle());
                                    detail_title.setText("#" + dataBean.getTalkTitle());


                                    textViewDesc.setText(dataBean.getTalkContent());


                                    // Builds the category line. Class plus purpose types gives
                                    // "Class > A、B". A class without types gives "Class >". Types
                                    // without a class give "A、B". With neither, the view becomes
                                    // INVISIBLE but keeps its space.
                                    if (dataBean.getTalkClassName() != null && !"".equals(dataBean.getTalkClassName())) {
                                        textViewClass.setVisibility(View.VISIBLE);
                                        if (dataBean.getTalkPurposeType() != null && dataBean.getTalkPurposeType().size() > 0) {
                                            String tag = dataBean.getTalkClassName() + " > ";
                                            for (int i = 0; i < dataBean.getTalkPurposeType().size(); i++) {

                                                if (i == 0) {
                                                    tag = tag + dataBean.getTalkPurposeType().get(i).getPurposeTypeName();
                                                } else
                                                    tag = tag + "、" + dataBean.getTalkPurposeType().get(i).getPurposeTypeName();
                                            }
                                            textViewClass.setText(tag);
                                        } else {
                                            textViewClass.setText(dataBean.getTalkClassName() + " >");
                                        }
                                    } else {
                                        if (dataBean.getTalkPurposeType() != null && dataBean.getTalkPurposeType().size() != 0) {
                                            textViewClass.setVisibility(View.VISIBLE);
                                            String tag = "";
                                            for (int i = 0; i < dataBean.getTalkPurposeType().size(); i++) {
                                                if (i == 0) {
                                                    tag = tag + dataBean.getTalkPurposeType().get(i).getPurposeTypeName();
                                                } else
                                                    tag = tag + "、" + dataBean.getTalkPurposeType().get(i).getPurposeTypeName();
                                            }
                                            textViewClass.setText(tag);
                                        } else {
                                            textViewClass.setVisibility(View.INVISIBLE);
                                        }
                                    }


                                    textViewHotCount.setText(dataBean.getTalkClout() + "热度");

                                    // Clears the text and icons on both subscribe buttons first,
                                    // so a refetch that changes the state leaves no old icon
                                    // behind.
                                    detail_top_sub.setText("");
                                    detail_top_sub.setCompoundDrawables(null, null, null, null);

                                    textViewSub.setText("");

                                    textViewSub.setCompoundDrawables(null, null, null, null);

                                    // Only isCollect == 1 counts as subscribed, shown in grey with
                                    // no icon. Any other value shows "订阅" (subscribe) with a plus
                                    // icon in gold.
                                    if (dataBean.getIsCollect() == 1) {//判断是否已订阅
                                        textViewSub.setText("已订阅");
                                        textViewSub.setCompoundDrawables(null, null, null, null);

                                        detail_top_sub.setText("已订阅");
                                        detail_top_sub.setBackgroundResource(R.drawable.sixin_1);
                                        detail_top_sub.setTextColor(Color.parseColor("#BDBDBD"));
                                        detail_top_sub.setCompoundDrawables(null, null, null, null);
                                    } else {
                                        textViewSub.setText("订阅");
                                        textViewSub.setCompoundDrawablePadding(3);
                                        PagerSnapHelperAdapter.setLeftDrawable(mContext, R.mipmap.jiahao, textViewSub);
                                        detail_top_sub.setText("订阅");
                                        detail_top_sub.setBackgroundResource(R.drawable.sixin_);
                                        detail_top_sub.setTextColor(Color.parseColor("#C9AA79"));
                                        detail_top_sub.setCompoundDrawablePadding(3);
                                        PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.plus_attention, detail_top_sub);
                                    }
                                    textViewSub.setVisibility(View.VISIBLE);

                                    // pickedCount is a string. A value such as "12" sets picCount
                                    // to 12 and the tab to "入选作品(12)". Null, "" or "0" resets
                                    // picCount to 0 and shows the plain label. If the value is not
                                    // a number, the inner catch leaves both unchanged. The tab
                                    // view is cast to TextView.
                                    if (dataBean.getPickedCount() != null && !"".equals(dataBean.getPickedCount()) && !"0".equals(dataBean.getPickedCount())) {
                                        try {
                                            picCount = Integer.parseInt(dataBean.getPickedCount());
                                            ((TextView) mTabLayout.getTabAt(2)).setText("入选作品(" + picCount + ")");
                                        } catch (Exception e) {
                                            e.getStackTrace();
                                        }
                                    } else {
                                        picCount = 0;
                                        ((TextView) mTabLayout.getTabAt(2)).setText("入选作品");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                            // Any exception while parsing or binding the response is logged with
                            // its message, and the screen keeps what it showed before.
                            Log.e("数据异常", "话题详情页" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // picCount is static, so it is reset here to keep a stale count from reaching the next
        // topic opened.
        picCount = 0;
    }

    @Override
    public void onClick(View view) {
        // The bottom button branches on its current label. With "发布评论" it checks for empty input
        // and then sends the comment. Otherwise it opens the publish screen with the intent's code
        // and the static title. Guests are sent to login first.
        switch (view.getId()) {
            case R.id.talk_detail_desc:
                showDescDia();
                break;
            case R.id.bottom_join_talk:
                if (APP.mApp.getLoginIfo() != null) {
                    if (bottom_join_talk.getText().toString().equals("发布评论")) {
                        if (pinglun_edt.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(mContext, "请输入评论内容");
                        } else {
                            sendComment(rcode, pcode);
                        }
                    } else {
                        goPubWork(talkCode, talkTitle);
                    }
                } else {
                    LoginActivity.start(mContext);
                }
        }
    }

    private void showDescDia() {
        // Shows the full topic text in a centered dialog as wide as the screen. It does nothing
        // until the detail has loaded.
        if (dataBean == null) {
            return;
        }
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_content_help);
        Window window = dialog.getWindow();
        //设置窗口充满屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口居中显示
        lp.gravity = Gravity.CENTER;
        TextView textView = window.findViewById(R.id.text_desc);
        TextView textView1 = window.findViewById(R.id.title_content);
        textView1.setText("话题内容");
        textView.setText(dataBean.getTalkContent());
        //将属性设置给窗口
        window.setAttributes(lp);
        dialog.show();
    }

    private void sendComment(String rcode, String pcode) {
        // Posts the comment with the topic code as FCode, the user's code and CType "11", under a
        // "version" header. PCode and RCode are added only when non-empty, so a plain comment
        // leaves both out.
        if (TextUtils.isEmpty(pinglun_edt.getText().toString())) {
            ToastUtils.showToast(SquareDetailActivity.this.mContext, "请输入评论");
        } else {
            Map<String, String> parmas = new HashMap<>();
            parmas.put("FCode", talkCode);
            parmas.put("UCode", APP.getUcode(this));
            parmas.put("Contents", pinglun_edt.getText().toString());
            parmas.put("CType", "11");
            if (!(pcode == null || "".equals(pcode))) {
                parmas.put("PCode", pcode);
            }
            if (!(rcode == null || "".equals(rcode))) {
                parmas.put("RCode", rcode);
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("version", "8.00");
            HttpHelper.obtain().post("https://api.photo-app.example/api/Comment/addComment", headers, parmas, new ICallBack() {

                @Override
                public void onStart() {
                    // The dialog and "评论中" (commenting) progress appear before the request is
                    // sent.
                    APP.mApp.showDialog(mContext);
                    APP.mApp.showProgress("评论中");
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(String result) {
                    // On success the reply codes and input are cleared and the label goes back to
                    // join-topic mode. A TalkEvent("1") then lets listeners reload the comments.
                    APP.mApp.dismissDialog();
                    SquareDetailActivity.this.rcode = "";
                    SquareDetailActivity.this.pcode = "";
                    pinglun_edt.setText("");
                    bottom_join_talk.setText("参与话题");
                    EventBus.getDefault().post(new TalkEvent("1"));
                }

                @Override
                public void onFailure(String error) {
                    // On failure only the dialog closes. The typed text stays so the user can
                    // retry.
                    APP.mApp.dismissDialog();
                }
            });


        }

    }

    /**
     * 弹出软键盘并获取焦点
     */
    public void showSoftInputFromWindow(EditText etSearch) {
        // Makes the field focusable and requests focus before asking the input method to show,
        // since showSoftInput acts on the view that has focus.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        //获取焦点
        etSearch.requestFocus();
        //显示键盘，并且获得焦点
        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearch, 0);
    }

    @Override
    public void picked(String resultCode) {
        // Reacts only to result code "1". It sets both the adapter's stored title and the tab
        // view's text, because the tab view keeps its own text after it is built.
        if (resultCode!=null && resultCode.equals("1")){
            fragmentPagerAdapter.setPageTitle(2, "入选作品(" + picCount + ")");
            if (picCount >= 0) {
                ((TextView) mTabLayout.getTabAt(2)).setText("入选作品(" + picCount + ")");
            } else {
                ((TextView) mTabLayout.getTabAt(2)).setText("入选作品");
            }
        }
    }

    /**
     * Callback contract with one method, refresh, that takes a result code string.
     */
    public interface FreshHome {
        void refresh(String resultCode);
    }
}
