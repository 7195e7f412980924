/*
 * Builds the user's own profile tab: it shows the profile and its counts, membership badges and a
 * banner for unclaimed match prizes, and opens the related screens. onCreateView inflates the
 * layout and hands off to initView, which binds every view, fires the two async fetches
 * getMineData and getMatchInfo, and wires pull-to-refresh; initListeners then ties the toolbar's
 * fade to the scroll offset. getMineData saves the profile to shared preferences and the app
 * singleton, then renders it through setPersonalData. onStart and setUserVisibleHint re-render
 * from that cache and refetch when the public static flags isChange or matchInfo are set. EventBus
 * subscriptions, active only between onResume and onPause, can also trigger a refresh, while QR
 * scanning runs from the camera permission check through zxing to onActivityResult.
 */
package com.SolraVan.weishoot.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.MatchInfoBean;
import com.SolraVan.weishoot.bean.RealIdINfoBean;
import com.SolraVan.weishoot.bean.ServiceText;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.CampNewActivity;
import com.SolraVan.weishoot.view.CreateCenterActivity;
import com.SolraVan.weishoot.view.FansListActivity;
import com.SolraVan.weishoot.view.GoodsOrderActivity;
import com.SolraVan.weishoot.view.GradationScrollView;
import com.SolraVan.weishoot.view.LiveCenterActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.MyBankActivity;
import com.SolraVan.weishoot.view.MyColectActivity;
import com.SolraVan.weishoot.view.PersonalDataActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PropertyActivity;
import com.SolraVan.weishoot.view.QRActivity;
import com.SolraVan.weishoot.view.QrCodeLogin;
import com.SolraVan.weishoot.view.RealAuthenticationActivity;
import com.SolraVan.weishoot.view.RealnameActivity;
import com.SolraVan.weishoot.view.SetActivity;
import com.SolraVan.weishoot.view.SkinActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the scroll interface only with an empty method; the toolbar fade is driven by an
 * anonymous listener installed in initListeners. The EasyPermissions callbacks serve the camera
 * request made before scanning.
 */
public class FragmentMainMine extends Fragment implements View.OnClickListener, GradationScrollView.ScrollViewListener, EasyPermissions.PermissionCallbacks{

    /**
     * Root view inflated in onCreateView; every findViewById in initView goes through it, so it
     * must be assigned before initView runs.
     */
    private View v;
    private LinearLayout lin_renzheng,lin_message,lin_shouce,lin_service;
    private GradationScrollView mScrollView;
    private RelativeLayout  mineTooBarLin, rel_mine_make_center, rel_mine_wallet, rel_mine_vip, rel_mine_shoucang, rel_mine_msg, rel_mine_order, rel_mine_saishi, rel_mine_service, rel_mine_shouce, rel_mine_advertising;
    private RelativeLayout rel_mine_live;
    private int mDistanceY = 5;
    /**
     * Toolbar height in pixels, measured on each layout pass; the scroll listener divides the
     * offset by it to get the fade ratio.
     */
    private int height;
    private LinearLayout linFans, linWork, linRecomm,lin_to_mine_home;
    private ImageView mErweimaImage, mSetImage, imageBg, imageSkin, imageViewLive, imageSao;
    private TextView textName, fans, photocount, recom, name;
    private AnimationImage icon;
    /**
     * Background image path from the last rendered profile; the skin button opens only when this
     * is non-null and non-empty.
     */
    private String bgUrl;
    /**
     * Latest profile from the server, null until a response carries data. It is overwritten with
     * null when a response has no data, and several click cases then do nothing until the next
     * good response.
     */
    private BeanLogin.DataBean data;
    /**
     * Reused for both the fans and the followed-list launches; only the "type" extra differs
     * between them.
     */
    private Intent intentFans;
    private RelativeLayout rel_mine_renzheng;
    private TextView textViewVipDesc, textViewVipRenZheng, textViewVipDate,textViewMatch;
    private ImageView imageViewRenZheng, imageViewRename, imageViewSex, vipImg;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Kept as a field so the dismiss listener created in showService can reach the dialog built in
     * the same callback.
     */
    private Dialog dialog;
    /**
     * Result of the last match-prize fetch; it may be null after a response without data.
     */
    private List<MatchInfoBean.DataBean> matchList;
    View viewMatch;

    /**
     * When true, the next onStart or visible hint clears it and refetches the profile; public
     * static, so any class can request a reload.
     */
    public static boolean isChange = false;
    /**
     * Same pattern as isChange, but it triggers getMatchInfo instead of the profile fetch.
     */
    public static boolean matchInfo = false;
    /**
     * Updated only when a profile response carries a non-null AuthID, so an older value survives
     * responses that lack one.
     */
    public static String AuthID;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root's layout params from XML are not applied here; the fragment
        // container attaches the view after it is returned.
        v = View.inflate(getActivity(), R.layout.fragment_mine, null);
        initView();
        return v;
    }

    private void initView() {

        lin_to_mine_home = v.findViewById(R.id.lin_to_mine_home);
        lin_to_mine_home.setOnClickListener(this);
        textViewMatch = v.findViewById(R.id.text_match_info);
        viewMatch = v.findViewById(R.id.view_match);
        rel_mine_renzheng = v.findViewById(R.id.rel_mine_renzheng);
        v.findViewById(R.id.lin_collect).setOnClickListener(this);
        rel_mine_renzheng.setOnClickListener(this);
        imageViewRenZheng = v.findViewById(R.id.image_renzheng);
        textViewVipDate = v.findViewById(R.id.text_vip_date);
        textViewVipDesc = v.findViewById(R.id.text_vip_desc);
        textViewVipRenZheng = v.findViewById(R.id.text_vip_renzheng);

        linFans = v.findViewById(R.id.lin_mine_fans);
        linWork = v.findViewById(R.id.lin_mine_zuopin);
        linRecomm = v.findViewById(R.id.lin_mine_recomm);
        linFans.setOnClickListener(this);
        linWork.setOnClickListener(this);
        linRecomm.setOnClickListener(this);

        imageBg = v.findViewById(R.id.mine_image_bg);
        imageViewLive = v.findViewById(R.id.image_live);
        imageViewLive.setOnClickListener(this);
        textName = v.findViewById(R.id.mine_nickname);
        imageViewRename = v.findViewById(R.id.mine_realname);
        imageViewRename.setBackgroundResource(R.mipmap.realname);
        imageViewSex = v.findViewById(R.id.mine_image_sex);
        lin_renzheng = v.findViewById(R.id.lin_renzheng);
        lin_renzheng.setOnClickListener(this);


        // Caps the background image at the screen width and a 16:9 height. For example, a 1080 px
        // wide screen gives a max height of 1080*9/16 = 607 after integer division.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // This local height shadows the field of the same name; the field is set only in the
        // layout listener.
        int height = metrics.heightPixels;
        imageBg.setMaxWidth(width);
        imageBg.setMaxHeight(width * 9 / 16);
        imageSkin = v.findViewById(R.id.mine_skin);
        imageSkin.setOnClickListener(this);

        rel_mine_make_center = v.findViewById(R.id.rel_mine_make_center);
        rel_mine_wallet = v.findViewById(R.id.rel_mine_wallet);
        rel_mine_vip = v.findViewById(R.id.rel_mine_vip);
        lin_shouce = v.findViewById(R.id.lin_shouce);
        lin_message = v.findViewById(R.id.lin_new_msg);
        lin_service = v.findViewById(R.id.lin_service);

        fans = v.findViewById(R.id.text_fans);
        name = v.findViewById(R.id.mine_name);

        photocount = v.findViewById(R.id.text_photo_count); //作品数量
        recom = v.findViewById(R.id.text_recom);

        vipImg = v.findViewById(R.id.mine_vip_info);
        vipImg.setOnClickListener(this);
        icon = v.findViewById(R.id.mine_head_icon);
        mScrollView = v.findViewById(R.id.mine_scroll);
        //线性布局栏
        mineTooBarLin = v.findViewById(R.id.lin_toolbar_mine);
        mErweimaImage = v.findViewById(R.id.mine_erweima);
        mSetImage = v.findViewById(R.id.mine_shezhi);
        // The white icons match the y <= 0 branch of the scroll listener, so the first frame
        // agrees with an unscrolled page.
        mErweimaImage.setBackgroundResource(R.mipmap.white_erweima); //二维码图标
        mSetImage.setBackgroundResource(R.mipmap.white_set); //设置图标
        smartRefreshLayout = v.findViewById(R.id.mine_refresh);
        // Only pull-down refresh is enabled; the refresh listener reloads both data sets.
        smartRefreshLayout.setEnableLoadMore(false);

        rel_mine_saishi = v.findViewById(R.id.rel_mine_saishi);
        rel_mine_order = v.findViewById(R.id.rel_mine_order);
        rel_mine_msg = v.findViewById(R.id.rel_mine_msg);
        rel_mine_shoucang = v.findViewById(R.id.rel_mine_collect);

        rel_mine_shouce = v.findViewById(R.id.rel_mine_shouce);
        rel_mine_service = v.findViewById(R.id.rel_mine_service);
        rel_mine_advertising = v.findViewById(R.id.rel_mine_advertising);

        rel_mine_saishi.setOnClickListener(this);
        rel_mine_order.setOnClickListener(this);
        imageSao = v.findViewById(R.id.mine_saoyisao);
        imageSao.setOnClickListener(this);
        imageSao.setBackgroundResource(R.drawable.saoyisao);
        rel_mine_msg.setOnClickListener(this);
        rel_mine_service.setOnClickListener(this);
        rel_mine_shoucang.setOnClickListener(this);
        rel_mine_shouce.setOnClickListener(this);
        rel_mine_advertising.setOnClickListener(this);

        icon.setOnClickListener(this);
        imageViewRename.setOnClickListener(this);

        lin_shouce.setOnClickListener(this);
        lin_message.setOnClickListener(this);
        lin_service.setOnClickListener(this);
        rel_mine_make_center.setOnClickListener(this);
        rel_mine_wallet.setOnClickListener(this);
        rel_mine_vip.setOnClickListener(this);
        fans.setOnClickListener(this);
        name.setOnClickListener(this);
        photocount.setOnClickListener(this);
        mErweimaImage.setOnClickListener(this);
        mSetImage.setOnClickListener(this);
        v.findViewById(R.id.lin_saishi).setOnClickListener(this);

        v.findViewById(R.id.lin_advertising).setOnClickListener(this);
        v.findViewById(R.id.lin_goods_order).setOnClickListener(this);
        // Both requests are async and unordered; each callback updates only its own views, so
        // either may finish first.
        getMineData();
        getMatchInfo();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMineData();
                getMatchInfo();
                // finishRefresh runs right after the requests are queued, so the spinner stops
                // before either response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        // Called last because it reads mineTooBarLin and mScrollView, which are bound above.
        initListeners();
    }

    /**
     * The global layout listener is never removed, so each layout pass re-measures the toolbar and
     * calls setScrollViewListener again with a fresh listener.
     */
    private void initListeners() {
        /**
         * 获取工具栏高度
         */
        ViewTreeObserver vto = mineTooBarLin.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = mineTooBarLin.getHeight();
                mScrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Three bands of scroll offset: at or above the top, the toolbar is fully
                        // transparent with white icons and the title hidden; from 1 to 50 px the
                        // white background fades in; beyond 50 px it is solid white with dark
                        // icons.
                        if (y <= 0) {   //设置标题的背景颜色
                            mineTooBarLin.setBackgroundColor(Color.argb((int) 0, 228, 77, 50));
                            mErweimaImage.setBackgroundResource(R.mipmap.white_erweima);
                            mSetImage.setBackgroundResource(R.mipmap.white_set);
                            imageSao.setBackgroundResource(R.drawable.saoyisao);
                            textName.setVisibility(View.GONE);
                            textName.setTextColor(Color.argb((int) 0, 255, 255, 255));
                            // statusBarColor takes a colour resource id here; the light status bar
                            // font suits the transparent toolbar over the background image.
                            ImmersionBar.with(getActivity()).statusBarDarkFont(false).statusBarColor(R.color.transparent).init();
                        } else if (y > 0 && y <= 50) { //滑动距离不超过50时，按比例设置背景和字体颜色
                            textName.setVisibility(View.VISIBLE);
                            // The fade ratio is offset over toolbar height. For a 150 px toolbar,
                            // y = 30 gives scale 0.2 and alpha 51, so the toolbar is a faint white
                            // and the title a faint black. Icons are not touched in this band and
                            // keep the state of whichever band ran last.
                            float scale = (float) y / height;
                            float alpha = (255 * scale);

                            mineTooBarLin.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            textName.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            ImmersionBar.with(getActivity()).statusBarDarkFont(true).statusBarColor(R.color.bantouming).init();
                        } else {    //设置普通颜色
                            textName.setVisibility(View.VISIBLE);
                            ImmersionBar.with(getActivity()).statusBarDarkFont(true).statusBarColor(R.color.white).init();
                            // A resource-based background replaces the argb colour set in the
                            // other branches; the icons switch to their dark variants to stay
                            // visible on white.
                            mineTooBarLin.setBackgroundResource(R.color.white);
                            mErweimaImage.setBackgroundResource(R.mipmap.erweima);
                            mSetImage.setBackgroundResource(R.mipmap.live_set);
                            imageSao.setBackgroundResource(R.drawable.saoyisao1);
                            textName.setTextColor(Color.BLACK);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so events posted while the fragment is
        // paused are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getTopMes(ToTOpBean bean){
        // Only a where value of 3 reacts; autoRefresh plays the refresh animation and invokes the
        // onRefresh listener, which reloads the profile and the match info.
        if (bean.getWhere() ==3){
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe
    public void reFreshData(Boolean flag){
        if (flag){
            getMineData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Renders the cached login info at once, so the page is filled before any refetch; a null
        // cache clears the counts and shows the default head.
        setPersonalData(APP.mApp.getLoginIfo());
        if (isChange) {
            isChange = false;
            getMineData();
        }
        if (matchInfo) {
            matchInfo = false;
            getMatchInfo();
        }
    }
    private  void  getMineData() {
        // Tagged with this so that onDestroy can cancel the request. onError is empty, so a failed
        // request leaves the page as it was.
        OkHttpUtils.post().url("http://api_dev7.photoapp.example/api/getUserInfoByUCode").tag(this).addParams("UCode", APP.getUcode(getActivity())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body makes Gson return null; the call on it then throws and is
                    // caught below, leaving data unchanged.
                    BeanLogin beanLogin = new Gson().fromJson(response, BeanLogin.class);
                    data = beanLogin.getData();
                    //保存登录信息
                    if (data != null) {
                        // Saved as JSON under "login_json" and pushed into the app singleton;
                        // onStart and setUserVisibleHint later render from that singleton copy.
                        SharedPreferencesUtils.setParam(getContext(), "login_json", GsonTools.toJson(data));
                        APP.getInstance().setmLoginInof(data);

                        if (data.getAuthID()!=null){
                            AuthID = data.getAuthID();
                        }
                        setPersonalData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a dialog only for a non-null profile whose isApprovePhotoSale is false. The bank
     * button opens MyBankActivity and then dismisses; the other button only dismisses. The dialog
     * is built before the listeners, which capture it.
     */
    private void checkIsApprovePhotoSale(BeanLogin.DataBean dataBean) {
        if (dataBean != null && !dataBean.isApprovePhotoSale()) {
            AlertDialog.Builder builder;
            AlertDialog alertDialog;

            builder = new AlertDialog.Builder(getActivity(), R.style.updateDialogStyle);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.check_isapprovephotosale, null);
            builder.setView(view);
            alertDialog = builder.create();

            view.findViewById(R.id.gobank_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MyBankActivity.class));
                    alertDialog.dismiss();
                }
            });
            view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only OkHttpUtils requests tagged with this: the profile and match fetches. The
        // untagged real-name request and the OkGo service request are not affected.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void getMatchInfo() {
        // The user code is sent under "uCode" with a lowercase u, while getMineData sends "UCode".
        OkHttpUtils.post().url("http://api_dev7.photoapp.example/api/getUnReceiveMatchPrize").tag(this).addParams("uCode", APP.getUcode(getActivity()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);
                    // The new list is replaced at once by getData(), so matchList ends up null
                    // when the response has no data field.
                    matchList = new ArrayList<>();
                    matchList = matchInfoBean.getData();
                    // A non-empty list shows the prize text and its view; a null or empty list
                    // hides both. A parse failure is caught and leaves them as they were.
                    if (matchList != null && matchList.size() > 0) {
                        textViewMatch.setVisibility(View.VISIBLE);
                        viewMatch.setVisibility(View.VISIBLE);
                    } else {
                        textViewMatch.setVisibility(View.GONE);
                        viewMatch.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Required by the implemented interface but empty; the active scroll handling sits in
     * initListeners.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }
    /**
     * A null profile clears the counts and name, hides the badge and loads the default head. The
     * toolbar title, background, sex icon and certificate texts keep their previous contents.
     */
    private void setPersonalData(BeanLogin.DataBean data) {
        if (data != null) {
            fans.setText(data.getFanCount());
            recom.setText(data.getAttenCount());
            name.setText(data.getNickName());
            photocount.setText(data.getPhotoCount());
            textName.setText(data.getNickName());

            // The same isAnchor == 1 test decides in onClick whether the live icon opens the live
            // center or the application web page.
            if (data.getIsAnchor() == 1) {
                imageViewLive.setBackgroundResource(R.mipmap.mine_live_center);
            } else {
                imageViewLive.setBackgroundResource(R.mipmap.shenqing_anchor);
            }

            // Stored before loading so that the skin button can pass the same path to
            // SkinActivity.
            bgUrl = data.getBackgroundPath();
            // Loaded as a Bitmap into a SimpleTarget, so the image appears only once decoding
            // finishes; the request follows the activity's lifecycle through Glide.with.
            Glide.with(getActivity()).asBitmap().load(data.getBackgroundPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageBg.setImageBitmap(resource);
                }
            });
            Glide.with(getActivity()).load(data.getUserHead()).into(icon);
            // An IDCardCheck of 1 selects the verified icon; any other value keeps the unverified
            // one set in initView.
            if (data.getIDCardCheck() == 1) {
                imageViewRename.setBackgroundResource(R.mipmap.realname1);    //认证过的
            } else {
                imageViewRename.setBackgroundResource(R.mipmap.realname);
            }

            imageViewSex.setVisibility(View.VISIBLE);
            // Only the two known sex strings show an icon; null or any other value hides it.
            if (data.getSex() != null && data.getSex().equals("男")) {
                imageViewSex.setBackgroundResource(R.mipmap.sex_man);
            } else if (data.getSex() != null && data.getSex().equals("女")) {
                imageViewSex.setBackgroundResource(R.mipmap.sex_women);
            } else {
                imageViewSex.setVisibility(View.GONE);
            }

            // A company account gets the company badge only; its certificate texts are not set in
            // this branch. Other accounts go by CertType C, B or A, and anything else, including
            // null, shows the apply prompt. Each equals is called on the literal, so a null type
            // does not throw.
            if ("1".equals(data.getIsCompany())) {
                vipImg.setVisibility(View.VISIBLE);
                vipImg.setImageResource(R.mipmap.company);
            }else {
                vipImg.setVisibility(View.VISIBLE);
                if ("C".equals(data.getCertType())) {
                    vipImg.setImageResource(R.mipmap.putonghuiyuan);
                    textViewVipDesc.setText("您已是光影认证会员");
                    textViewVipRenZheng.setText("权益说明");
                    textViewVipDate.setText("证书有效期:" + data.getCertLastDate());
                    imageViewRenZheng.setBackgroundResource(R.mipmap.head_np);
                } else if ("B".equals(data.getCertType())) {
                    vipImg.setImageResource(R.mipmap.gaojihuiyuan);
                    textViewVipDesc.setText("您已是高级认证会员");
                    textViewVipRenZheng.setText("权益说明");
                    textViewVipDate.setText("证书有效期:" + data.getCertLastDate());
                    imageViewRenZheng.setBackgroundResource(R.mipmap.head_gaoji_np);
                } else if ("A".equals(data.getCertType())) {
                    vipImg.setImageResource(R.mipmap.zuanshihuiyuan);
                    textViewVipDesc.setText("您已是钻石认证会员");
                    textViewVipRenZheng.setText("权益说明");
                    textViewVipDate.setText("证书有效期:" + data.getCertLastDate());
                    imageViewRenZheng.setBackgroundResource(R.mipmap.head_zuanshi_np);
                } else {
                    vipImg.setImageResource(R.mipmap.renzheng_vip);
                    textViewVipDesc.setText("申请认证会员");
                    textViewVipRenZheng.setText("立即认证");
                    imageViewRenZheng.setBackgroundResource(R.mipmap.head_np);
                    textViewVipDate.setText("您还不是光影官方认证会员");
                }
            }
        } else {
            vipImg.setVisibility(View.INVISIBLE);
            fans.setText("");
            recom.setText("");
            name.setText("");
            photocount.setText("");
            Glide.with(getActivity()).load(R.mipmap.default_head).into(icon);
        }
    }

    /**
     * Handles only the scan request code shared with FragmentMainHome; the scanner returns its
     * text in the "codedContent" extra, and a null intent means there is no result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FragmentMainHome.REQUEST_CODE_SCAN) {
            if (null == data) {
                return;
            }
            final String content = data.getStringExtra("codedContent");
            LogUtils.e(content);
            try {
                // The prefixes are checked in order and the first match wins. A null content
                // throws in startsWith, and the outer catch swallows the exception.
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    if (content.startsWith("http://www.photoapp.example/tuzhiboh5_detail.html?BPID=")) {
                        // replace removes every occurrence of the prefix, not only the leading
                        // one; the prefix followed by "123" yields the id "123".
                        String bpid = content.replace("http://www.photoapp.example/tuzhiboh5_detail.html?BPID=", "");
                        LogUtils.i(bpid);
                        PhotoliveDetailActivity.goThis(getContext(), bpid);
                    } else if (content.startsWith("https://photoapp.example/downApp.html?u=")) {
                        String userCode = content.replace("https://photoapp.example/downApp.html?u=", "");
                        Intent intent = new Intent(getActivity(), MasterHpageActivity.class);
                        intent.putExtra("TUcode", userCode);
                        startActivity(intent);
                    } else if (content.startsWith("https://www.photoapp.example") && content.contains("oauthToken=")) {
                        try {
                            Intent loginIntent = new Intent(getContext(), QrCodeLogin.class);
                            loginIntent.putExtra("oauthToken", content.split("oauthToken=")[1]);
                            startActivity(loginIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WebViewActivity.toThisActivity(getContext(), content);
                    }
                } else {
                    // Text that is not a web link is shown as-is in an alert with a single dismiss
                    // button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage(content);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Started with startActivityForResult on the fragment, so the scan result comes back to this
     * fragment's onActivityResult under FragmentMainHome.REQUEST_CODE_SCAN.
     */
    public void zxing() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        /*ZxingConfig是配置类*/
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(false);   //是否播放扫描声音
        config.setShake(true);      //是否震动
        config.setReactColor(R.color.FF8100);
        config.setScanLineColor(R.color.FF8100); //扫描线颜色
        config.setFullScreenScan(false); //是否全屏扫描，设为false则只在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, FragmentMainHome.REQUEST_CODE_SCAN);
    }

    /**
     * Returns true only when ContextCompat reports PERMISSION_GRANTED for the given permission.
     */
    private boolean hasPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids without a matching case do nothing.
        switch (v.getId()) {
            case R.id.lin_to_mine_home:
                MasterHpageActivity.start(getContext(), APP.getUcode(getActivity()));   //看看自己主页的样子
                break;
            case R.id.image_live:
                // A missing profile counts as not an anchor and opens the anchor application page.
                if (data != null && data.getIsAnchor() == 1) {
                    startActivity(new Intent(getContext(), LiveCenterActivity.class));
                } else {
                    WebViewActivity.toThisActivity(getContext(), "https://photoapp.example/applyAnchorAd.html?a=1");
                }
                break;
            case R.id.lin_mine_zuopin:
                MasterHpageActivity.start(getContext(), APP.getUcode(getActivity()));
                break;
            case R.id.lin_mine_fans:
                // An empty user code counts as logged out and leads to the login screen. These two
                // cases differ only in the type extra, "1" versus "2".
                if (!TextUtils.isEmpty(APP.getUcode(getContext()))) {
                    intentFans = new Intent(getActivity(), FansListActivity.class);
                    intentFans.putExtra("type", "1");
                    intentFans.putExtra("ucode", APP.getUcode(getContext()));
                    intentFans.putExtra("userType", "mine");
                    startActivity(intentFans);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.lin_mine_recomm:
                if (!TextUtils.isEmpty(APP.getUcode(getContext()))) {
                    intentFans = new Intent(getActivity(), FansListActivity.class);
                    intentFans.putExtra("type", "2");
                    intentFans.putExtra("ucode", APP.getUcode(getContext()));
                    intentFans.putExtra("userType", "mine");
                    startActivity(intentFans);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.mine_realname:
                // Fetched on each tap. Code 200 with data opens the authentication details with
                // that data; any other reply opens the real-name entry screen; a parse failure
                // shows a toast.
                OkHttpUtils.post().url("https://api_dev7.photoapp.example/api/getRealIDInfo").addParams("UCode", APP.getUcode(getContext())).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            RealIdINfoBean realIdINfoBean = GsonTools.getObj(response, RealIdINfoBean.class);
                            if (realIdINfoBean.getCode()==200 && realIdINfoBean.getData()!=null){
                                RealAuthenticationActivity.go(getContext(),realIdINfoBean.getData());
                            }else {
                                startActivity(new Intent(getContext(), RealnameActivity.class));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.getInstance()._long(getActivity(), "获取实名信息失败");
                        }
                    }
                });

                break;
            case R.id.mine_erweima:
                // Needs a loaded profile; with data null the tap does nothing.
                if (data != null) {
                    Intent er_intent = new Intent(getActivity(), QRActivity.class);
                    er_intent.putExtra("nickname", data.getNickName());
                    er_intent.putExtra("head", data.getUserHead());
                    er_intent.putExtra("backImage", data.getBackgroundPath());
                    startActivity(er_intent);
                }
                break;
            case R.id.mine_shezhi:
                // Reads the app singleton rather than the data field, so it works from cached
                // login info before the first fetch returns.
                if (APP.mApp.getLoginIfo() != null) {
                    Intent mine_intent = new Intent(getActivity(), SetActivity.class);
                    mine_intent.putExtra("name", APP.mApp.getLoginIfo().getNickName());
                    mine_intent.putExtra("head", APP.mApp.getLoginIfo().getUserHead());
                    startActivity(mine_intent);
                }
                break;
            // All three ids open the personal data editor with the current name and head, and only
            // when a profile is loaded.
            case R.id.mine_desc:
            case R.id.mine_head_icon:
            case R.id.mine_name:
                if (data != null) {
                    Intent in_intent = new Intent(getActivity(), PersonalDataActivity.class);
                    in_intent.putExtra("name", data.getNickName());
                    in_intent.putExtra("head", data.getUserHead());
                    startActivity(in_intent);
                }
                break;
            case R.id.mine_vip_info:
                WebViewActivity.toThisActivity(getContext(), "http://photoapp.example/memberCard_h5New.html");
                break;
            case R.id.mine_skin:
                if (bgUrl != null && !bgUrl.equals("")) {
                    Intent skin_intent = new Intent(getActivity(), SkinActivity.class);
                    skin_intent.putExtra("bgUrl", bgUrl);
                    startActivity(skin_intent);
                }
                break;
            case R.id.mine_saoyisao:
                try {
                    // With the camera permission the scanner opens at once. Otherwise a rationale
                    // dialog that cannot be cancelled comes first, and confirming requests the
                    // permission with code 0, which onPermissionsGranted matches.
                    final String[] perms = {Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                        zxing();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("是否允许'光影'使用您的相机？");
                        builder.setMessage("为了用户使用扫一扫扫描二维码，识别内容或者拍照");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EasyPermissions.requestPermissions(FragmentMainMine.this, "必要的权限", 0, perms);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    ToastUtil.getInstance()._long(getActivity(), e.getMessage());
                }
                break;
            case R.id.rel_mine_make_center:
                startActivity(new Intent(getContext(), CreateCenterActivity.class));
                break;
            case R.id.rel_mine_saishi:
                startActivity(new Intent(getContext(), CampNewActivity.class));
                break;
            case R.id.rel_mine_msg:
                // Passes the private and group conversation types to RongIM, each mapped to false;
                // without cached login info it opens the login screen.
                if (APP.mApp.getLoginIfo() != null) {
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                    map.put(Conversation.ConversationType.GROUP.getName(), false);
                    RongIM.getInstance().startConversationList(getActivity(), map);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.rel_mine_wallet:
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(getActivity(), PropertyActivity.class));
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.rel_mine_order:
                startActivity(new Intent(getContext(), GoodsOrderActivity.class));
                break;
            case R.id.rel_mine_collect:
                startActivity(new Intent(getContext(), MyColectActivity.class));
                break;
            case R.id.rel_mine_service:
                showService();
                break;
            case R.id.rel_mine_shouce:
                WebViewActivity.toThisActivity(getContext(), "http://photoapp.example/photoappProche.html");
                break;
            case R.id.rel_mine_vip:
                // Appends the current user code as a query parameter so the page can identify the
                // user.
                WebViewActivity.toThisActivity(getContext(),"http://www.photoapp.example/hbVip.html?ucode="+APP.getUcode(getContext()) );
                break;
            case R.id.rel_mine_advertising:
                WebViewActivity.toThisActivity(getContext(), "https://photoapp.example/advertisingH5checkOrder.html");
                break;
            case R.id.rel_mine_renzheng:
                WebViewActivity.toThisActivity(getContext(), "http://photoapp.example/memberCard_h5New.html");
                break;
            case R.id.lin_renzheng:
                WebViewActivity.toThisActivity(getContext(), "http://photoapp.example/memberCard_h5New.html");
                break;
        }

    }

    /**
     * The app-wide loading dialog is shown first, and onFinish hides it after success or failure.
     * The service dialog is built only for a successful body with code 200 and non-null data.
     */
    private void showService() {
        APP.mApp.showDialog(getActivity());
        OkGo.<String>post("http://api_dev7.photoapp.example/api/indexPageText").tag(this).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    ServiceText serviceText = new Gson().fromJson(response.body(), ServiceText.class);
                    if (serviceText.getCode() == 200 && serviceText.getData() != null) {
                        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.dialog_give_up);
                        Window window = dialog.getWindow();
                        View decorView = window.getDecorView();
                        // Zero decor padding with a MATCH_PARENT width lets the dialog span the
                        // full screen width.
                        decorView.setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.CENTER;
                        window.setAttributes(lp);
                        TextView tv_up = window.findViewById(R.id.give_up);
                        TextView tv_down = window.findViewById(R.id.go_on);
                        TextView tv_text = window.findViewById(R.id.text_give_up);
                        tv_text.setText(serviceText.getData().getText());
                        // Only one button stays visible and relabelled, and it simply closes the
                        // dialog.
                        tv_up.setVisibility(View.GONE);
                        tv_down.setText("我知道了");
                        tv_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && (isChange || matchInfo)) {
            setPersonalData(APP.mApp.getLoginIfo());
            if (isChange) {
                isChange = false;
                getMineData();
            }
            if (matchInfo) {
                matchInfo = false;
                getMatchInfo();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Code 0 is the camera request made from the scan button, so a grant opens the scanner
        // right away.
        if (requestCode == 0) {
            zxing();
        }
    }

    /**
     * A denial does nothing; another tap on the scan button shows the rationale dialog again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }
}
