/*
 * Shows a user profile page for the user code passed in the TUcode extra. init wires the header
 * views, loads the profile from the server through getMineData and builds an eight-tab pager in
 * setViewPager. The server reply is parsed into the shared data field and drawn by
 * setPersonalData, and the report menu and the private chat read that field later. Pull-to-refresh
 * reloads the header and then the fragment on screen, chosen by mPosition, which the pager
 * listener keeps current. Header clicks handle following, chat and the fans and followed lists,
 * and the bottom bar and report menu appear only on someone else's profile.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.FragmentMineBankTab;
import com.SolraVan.weishoot.fragment.FragmentMinePhotoTab;
import com.SolraVan.weishoot.fragment.FragmentMinePictorialTab;
import com.SolraVan.weishoot.fragment.FragmentMineTab;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.FragmentTushuo;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MasterHpageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the pager's fragments in tab order. The refresh switch in init casts each entry by its
     * index, so the order built in setViewPager must match those casts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter tabAdapter;
    /**
     * Has eight titles, one for each fragment added in setViewPager and in the same order. Its
     * length is also the item requested for a ps start.
     */
    private String[] tabTitles = {"Ta的微摄", "摄影号", "微视频", "图片银行", "推荐", "画报", "精品", "图说"};
    private SmartRefreshLayout smartRefreshLayout;
    private CustomViewPager vp;
    private ImageView gz;
    private TextView textGz;
    private LinearLayout hpage_gzimg, hpage_lt;
    private TextView pageName, pageSign, pageRecomm, pageFans, pagePhotoCount;
    private TextView photocount;
    private AnimationImage animationImage;
    private ImageView imageBg, imagePageSex, imagePageHuangguan, imagePageShiming;
    private TabLayout tab;
    /**
     * Index of the page last reported by onPageSelected. It starts at 0, the first tab, and
     * decides which fragment a pull-to-refresh reloads.
     */
    private int mPosition = 0;
    private AppBarLayout appBarLayout;
    /**
     * Sent as the key parameter of the profile request. It stays the empty string unless the
     * starting intent carried a non-empty value, so the parameter is never null.
     */
    private String key = "";

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_home_page, null);
    }

    /**
     * Code of the profile owner, read from the intent in init. It must be present there because it
     * is compared with the logged-in code straight away, and each start method puts it.
     */
    private String TUcode;
    private LinearLayout linearLayoutFasn, linearLayoutRecom, linearLayoutPhotoCount, linearLayoutBottom;
    private Intent intentFans;

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        this.TUcode = intent.getStringExtra("TUcode");
        if (intent.getStringExtra("key") != null && !intent.getStringExtra("key").equals("")) {
            key = intent.getStringExtra("key");
        }
        linearLayoutBottom = (LinearLayout) findViewById(R.id.lin_bottom);
        // The bottom bar is hidden when the viewed profile is the logged-in user's own and shown
        // for anyone else.
        if (TUcode.equals(APP.getUcode(this))) {
            linearLayoutBottom.setVisibility(View.GONE);
        } else {
            linearLayoutBottom.setVisibility(View.VISIBLE);
        }
        hpage_gzimg = (LinearLayout) findViewById(R.id.hpage_gzimg);
        hpage_lt = (LinearLayout) findViewById(R.id.hpage_lt);
        hpage_lt.setOnClickListener(this);
        hpage_gzimg.setOnClickListener(this);
        gz = (ImageView) findViewById(R.id.gz);
        textGz = ((TextView) findViewById(R.id.text_guanzhu));

        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int widths = outMetrics.widthPixels; // 屏幕宽度
        imageBg = (ImageView) findViewById(R.id.image_home_page);
        // Caps the banner at a 16:9 box of the screen width. For example, a 1080-pixel-wide screen
        // gives a max height of 1080 * 9 / 16 = 607 after integer division.
        imageBg.setMaxHeight(widths * 9 / 16);
        imageBg.setMaxWidth(widths);
        pageName = (TextView) findViewById(R.id.text_page_name);
        pageSign = (TextView) findViewById(R.id.text_page_qianming);
        pageRecomm = (TextView) findViewById(R.id.text_page_recom);
        pageFans = (TextView) findViewById(R.id.text_page_fans);
        pagePhotoCount = (TextView) findViewById(R.id.text_page_photo_count);
        animationImage = (AnimationImage) findViewById(R.id.image_page_head);
        imagePageHuangguan = (ImageView) findViewById(R.id.image_page_huangguan);
        imagePageSex = (ImageView) findViewById(R.id.image_page_sex);
        imagePageShiming = (ImageView) findViewById(R.id.image_page_shiming);
        tab = ((TabLayout) findViewById(R.id.main_mine_tab));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mine_refresh);
        // Load-more is off, so only the pull-down gesture triggers onRefresh.
        smartRefreshLayout.setEnableLoadMore( false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the header first, then only the fragment on screen. Each case casts to
                // the class setViewPager placed at that index, and positions 0, 4 and 6 share
                // FragmentMineTab. The catch absorbs a failed cast or a missing index, leaving the
                // header reload as the only effect. The spinner stops when that request's onAfter
                // calls finishRefresh.
                getMineData();
                try {
                    switch (mPosition) {
                        case 0:
                            ((FragmentMineTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 1:
                            ((FragmentMinePhotoTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 2:
                            ((FragmentVideo) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 3:
                            ((FragmentMineBankTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 4:
                            ((FragmentMineTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 5:
                            ((FragmentMinePictorialTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 6:
                            ((FragmentMineTab) fragments.get(mPosition)).lazyLoad();
                            break;
                        case 7:
                            ((FragmentTushuo) fragments.get(mPosition)).lazyLoad();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab swaps in a custom text layout so its label can be bold. The
                // layout is set only while the tab has no custom view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                // Reuses the TabLayout's own color state list, so the bold label keeps the colors
                // of the default labels.
                tabTextView.setTextColor(MasterHpageActivity.this.tab.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to TabLayout's default, non-bold label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        vp = (CustomViewPager) findViewById(R.id.mine_vp);
        linearLayoutFasn = ((LinearLayout) findViewById(R.id.lin_page_fans));
        linearLayoutRecom = ((LinearLayout) findViewById(R.id.lin_page_recom));
        linearLayoutPhotoCount = ((LinearLayout) findViewById(R.id.lin_page_photo_count));
        linearLayoutFasn.setOnClickListener(this);
        linearLayoutRecom.setOnClickListener(this);
        linearLayoutPhotoCount.setOnClickListener(this);
        animationImage.setOnClickListener(this);
        // The header request and the pager start together. The fragments get TUcode directly and
        // do not wait for the profile reply.
        getMineData();
        setViewPager();
    }

    /**
     * Opens a full-screen bottom menu with report, block and cancel entries, reusing pop_layout
     * with its competition section shown and relabeled. The only way to open it is the title bar's
     * right icon, which setPersonalData installs after data is assigned, so data is set when the
     * report entry reads it.
     */
    private void showPopwindow(View view) {
        final View v = View.inflate(this, R.layout.pop_layout, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.content_competition);
        linearLayout.setVisibility(View.VISIBLE);
        TextView competition_Set_recommend = (TextView) v.findViewById(R.id.competition_set_recommend);
        TextView competition_pop_del = (TextView) v.findViewById(R.id.competition_pop_del);

        TextView competition_cancel = (TextView) v.findViewById(R.id.competition_cancel);


        competition_Set_recommend.setText("举报该用户");
        competition_Set_recommend.setTextColor(Color.parseColor("#F83838"));
        competition_pop_del.setTextColor(Color.parseColor("#333333"));
        competition_pop_del.setText("拉黑该用户");


        //创建PopupWindow对象
        final PopupWindow popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的弹出和消失效果
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //设置背景透明度
        Tab1Adapter.backgroundAlpha(this, 0.5f);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new Tab1Adapter.popListener(this));

        // Being focusable lets the back key close the popup rather than the activity behind it.
        popWindow.setFocusable(true);

        v.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //点击空白处popwindow消失
        popWindow.setOutsideTouchable(true);
        // This background is set together with setOutsideTouchable, so a tap outside the content
        // dismisses the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置各个控件的点击响应
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.competition_set_recommend:
                        // Opens the report screen for the viewed user's code with codeType 4, then
                        // closes the menu.
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("code", data.getUCode());
                        intent.putExtra("codeType", "4");
                        startActivity(intent);
                        popWindow.dismiss();
                        break;
                    case R.id.competition_pop_del:
                    // Shows the confirmation toast and closes the menu.
                    ToastUtils.showToast(MasterHpageActivity.this,"拉黑成功");
                    popWindow.dismiss();
                        break;

                    case R.id.competition_cancel:
                        popWindow.dismiss();
                        break;
                    default:
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };

        //分别设置设置各个控件的点击响应
        competition_cancel.setOnClickListener(listener);
        competition_Set_recommend.setOnClickListener(listener);
        competition_pop_del.setOnClickListener(listener);
        // Anchored at the bottom centre of the anchor's window. With MATCH_PARENT on both sides
        // the popup covers the whole screen.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the profile of TUcode with no key, so the request sends an empty key.
     */
    public static void start(Context context, String TUcode) {
        Intent intent = new Intent(context, MasterHpageActivity.class);
        intent.putExtra("TUcode", TUcode);
        context.startActivity(intent);
    }


    /**
     * Works like the first start but also passes key, which init keeps only when it is non-empty.
     */
    public static void start(Context context, String TUcode, String key) {
        Intent intent = new Intent(context, MasterHpageActivity.class);
        intent.putExtra("TUcode", TUcode);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Also sets the ps flag, which makes setViewPager request a page other than the first once the
     * pager is built.
     */
    public static void startps(Context context, String TUcode) {
        Intent intent = new Intent(context, MasterHpageActivity.class);
        intent.putExtra("ps", true);
        intent.putExtra("TUcode", TUcode);
        context.startActivity(intent);
    }

    /**
     * Fills the header from the profile reply, and a null profile clears the texts and hides the
     * sex icon. Otherwise the title shows the nickname, and for anyone but the logged-in user the
     * right icon opens the report menu.
     */
    private void setPersonalData(BeanLogin.DataBean userData) {
        if (userData != null) {
            this.titlelayout.setTitle(userData.getNickName() + "的主页");
            if (!userData.getUCode().equals(APP.getUcode(this))) {
                this.titlelayout.setRightIconVis();
                this.titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
                    @Override
                    public void onClick(View rightView) {
                        showPopwindow(rightView);
                    }
                });
            }
            // A missing or empty fans count shows 0, while the followed count and photo count are
            // set as sent, with no default.
            if (userData.getFansCount() != null && !userData.getFansCount().equals("")) {
                pageFans.setText(userData.getFansCount());
            } else {
                pageFans.setText("0");
            }
            pageRecomm.setText(userData.getAttenCount());

            pageName.setText(userData.getNickName());
            pagePhotoCount.setText(userData.getPhotoCount());
            Glide.with(this).load(userData.getUserHead()).placeholder(R.mipmap.default_head).into(animationImage);
            Glide.with(this).load(userData.getBackgroundPath()).into(imageBg);
            pageSign.setText(userData.getIntroduction());
            // Sex picks the male or female badge by exact match of the two values. Anything else,
            // null included, hides the badge.
            if (userData.getSex() != null && userData.getSex().equals("男")) {
                imagePageSex.setVisibility(View.VISIBLE);
                imagePageSex.setBackgroundResource(R.mipmap.sex_man);
            } else if (userData.getSex() != null && userData.getSex().equals("女")) {
                imagePageSex.setBackgroundResource(R.mipmap.sex_women);
                imagePageSex.setVisibility(View.VISIBLE);
            } else {
                imagePageSex.setVisibility(View.GONE);
            }
            // An isAttention of "1" means the viewer already follows. The follow handler in
            // onClick applies the same two looks after toggling.
            if ("1".equals(userData.getIsAttention())) {
                gz.setImageResource(R.mipmap.yiguanzhu);
                textGz.setText("已关注");
                textGz.setTextColor(Color.parseColor("#FF666666"));
            } else {
                gz.setImageResource(R.mipmap.create_circle1);
                textGz.setTextColor(Color.parseColor("#FFFF8833"));
                textGz.setText("关注");
            }
            // The real-name badge gets its image only for IDCardCheck 1; any other value hides it.
            if (userData.getIDCardCheck() == 1) {
                imagePageShiming.setBackgroundResource(R.mipmap.shiming);
            } else {
                imagePageShiming.setVisibility(View.GONE);
            }
            // Overrides the setText above: an empty introduction is replaced by a default slogan,
            // while null leaves the raw value already set.
            if (userData.getIntroduction() != null) {
                if (userData.getIntroduction().equals("")) {
                    pageSign.setText("有趣的图片尽在微摄");
                } else {
                    pageSign.setText(userData.getIntroduction());
                }
            }
            // Company accounts never show the crown. For others, certificate types C, B and A map
            // to crowns 1, 2 and 3, and any other type hides it.
            if ("1".equals(userData.getIsCompany())) {
                imagePageHuangguan.setVisibility(View.GONE);
            } else {
                imagePageHuangguan.setVisibility(View.VISIBLE);
                if ("C".equals(userData.getCertType())) {
                    imagePageHuangguan.setImageResource(R.mipmap.huangguan1);
                } else if ("B".equals(userData.getCertType())) {
                    imagePageHuangguan.setImageResource(R.mipmap.huangguan2);
                } else if ("A".equals(userData.getCertType())) {
                    imagePageHuangguan.setImageResource(R.mipmap.huangguan3);
                } else {
                    imagePageHuangguan.setVisibility(View.GONE);
                }
            }
        } else {
            imagePageSex.setVisibility(View.GONE);
            pageFans.setText("");
            pageRecomm.setText("");
            pageName.setText("");
            pagePhotoCount.setText("");
            pageSign.setText("");
        }
    }

    /**
     * Last profile loaded, replaced only by a reply with non-null data, so a failed or empty
     * refresh keeps the previous one. The report entry and getChat read it.
     */
    private BeanLogin.DataBean data;

    /**
     * Posts the viewer's code as FUcode, the viewed code and key, then draws the reply. The
     * loading dialog is dismissed in onError and onResponse, and onAfter stops the refresh
     * animation. A reply without data, or one Gson cannot parse, leaves the header as it was.
     */
    private void getMineData() {
        APP.mApp.showDialog(this);
        OkHttpUtils.post()
                .url("http://api-dev.photoapp.example/api/getUserByUCode")
                .tag(this)
                .addParams("FUcode", APP.getUcode(this))
                .addParams("TUcode", TUcode)
                .addParams("key", key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            Gson gson = new Gson();
                            BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
                            BeanLogin.DataBean newData = beanLogin.getData();
                            if (newData != null) {
                                data = newData;
                                setPersonalData(data);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the eight fragments for TUcode, clearing the list first so repeated calls do not
     * stack pages. Indexes 0, 4 and 6 are FragmentMineTab with types 0, 4 and 6, matching the
     * refresh casts in init, and the adapter takes the tab labels from tabTitles.
     */
    public void setViewPager() {
        fragments.clear();
        fragments.add(FragmentMineTab.newInstance(TUcode, "0"));
        fragments.add(FragmentMinePhotoTab.newInstance(TUcode));
        fragments.add(FragmentVideo.newInstance(TUcode, false, -1, 0));//微视频
        fragments.add(FragmentMineBankTab.newInstance(TUcode));
        fragments.add(FragmentMineTab.newInstance(TUcode, "4"));
        fragments.add(FragmentMinePictorialTab.newInstance(TUcode));//画报
        fragments.add(FragmentMineTab.newInstance(TUcode, "6"));//精品
        fragments.add(FragmentTushuo.newInstance(TUcode));


        tabAdapter = new MyFragmentPagerAdapter(fragments, tabTitles, getSupportFragmentManager());
        vp.setAdapter(tabAdapter);
        // Binds the tabs to the pager, so tab count and labels follow the adapter and tapping a
        // tab moves the pager.
        tab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so pull-to-refresh reloads the matching fragment.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only startps sets ps. The requested item is tabTitles.length, which equals the fragment
        // count, 8.
        if (getIntent().getBooleanExtra("ps",false))
            vp.setCurrentItem(tabTitles.length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpage_gzimg:
                // Following needs both a viewed code and a logged-in viewer; without a login the
                // tap does nothing here.
                if (TUcode != null && !TextUtils.isEmpty(APP.getUcode(this))) {
                    FragmentTab.guanzhu(mContext, TUcode, isAttention -> {
                        // Publishes the new state on the isAttention channel so observers
                        // elsewhere can update, then redraws the button with the same looks as
                        // setPersonalData.
                        MyLiveData.get().getChannel("isAttention", String.class).setValue(isAttention);
                        if ("1".equals(isAttention)) {
                            gz.setImageResource(R.mipmap.yiguanzhu);
                            textGz.setText("已关注");
                            textGz.setTextColor(Color.parseColor("#FF666666"));
                        } else {
                            gz.setImageResource(R.mipmap.create_circle1);
                            textGz.setTextColor(Color.parseColor("#FFFF8833"));
                            textGz.setText("关注");
                        }
                    });
                }
                break;
            case R.id.hpage_lt:
                //聊天
                if (APP.mApp.getLoginIfo()== null){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                // Back and outside taps cannot dismiss this dialog. Only the positive button goes
                // on to getChat, and the negative one just closes it.
                new AlertDialog.Builder(mContext).setTitle("是否允许'微摄'使用您的麦克风、相机和存储？").
                        setMessage("为了您更好的聊天体验").
                        setCancelable(false).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getChat();
                            }
                        }).
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).show();
                break;
            // The fans list (type 1) and the followed list (type 2) below both open for TUcode. A
            // viewer with no code is sent to login instead.
            case R.id.lin_page_fans:
                if (!TextUtils.isEmpty(APP.getUcode(this))) {
                    intentFans = new Intent(this, FansListActivity.class);
                    intentFans.putExtra("type", "1");
                    intentFans.putExtra("ucode", TUcode);
                    startActivity(intentFans);
                } else {
                    LoginActivity.start(this);

                }
                break;
            case R.id.lin_page_recom:
                if (!TextUtils.isEmpty(APP.getUcode(this))) {
                    intentFans = new Intent(this, FansListActivity.class);
                    intentFans.putExtra("type", "2");
                    intentFans.putExtra("ucode", TUcode);
                    startActivity(intentFans);
                } else {
                    LoginActivity.start(this);

                }
                break;

        }
    }

    /**
     * Opens a RongIM private chat with the viewed user, titled with their nickname. It does
     * nothing until a profile reply has set data.
     */
    private void getChat() {
        if (data != null)
            RongIM.getInstance().startPrivateChat(this, data.getUCode(), data.getNickName());
    }
}
