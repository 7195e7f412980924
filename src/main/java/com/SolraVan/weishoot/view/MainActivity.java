/*
 * MainActivity is the app's tabbed home screen. A bottom bar of tab layouts drives a non-swipeable
 * CustomViewPager of three fragments, and a publish button opens a bottom sheet of ways to
 * publish. onCreate runs a fixed sequence: EventBus registration, routing of a tapped push
 * notification, view binding and pager setup, RongIM user and group providers, an update check, a
 * home message popup, a forced-logout observer, a permission request and deep-link routing. Later
 * lifecycle callbacks reconnect and report on every start and listen for screenshots only between
 * onResume and onPause. EventBus subscribers turn push-message beans into popups or live-info
 * requests. The static helpers getLiveInfo and checkUpdata take any Context, so other screens can
 * call them too.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCircle;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.FreshBean;
import com.SolraVan.weishoot.bean.HuDongBean;
import com.SolraVan.weishoot.bean.JPushMsgBean;
import com.SolraVan.weishoot.bean.JPushOfficialBean;
import com.SolraVan.weishoot.bean.JPushWeiBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.bean.UpVerison;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.dialog.DialogHomeMsg;
import com.SolraVan.weishoot.fragment.FindFragment;
import com.SolraVan.weishoot.fragment.FragmentMainHeadline;
import com.SolraVan.weishoot.fragment.FragmentMainHome;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.FragmentWebView;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.Constant_APP;
import com.SolraVan.weishoot.jpush.JPushReceiver;
import com.SolraVan.weishoot.newstart.entity.report.DataReportBean;
import com.SolraVan.weishoot.newstart.utils.ScreenShot.ScreenShotListenManager;
import com.SolraVan.weishoot.utils.CommonDialogs;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.SolraVan.weishoot.utils.DoubleClickBackToContentTopListener;
import com.SolraVan.weishoot.utils.VersionUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements FragmentTab.homeClick so a fragment can open the same publish sheet as the publish
 * button, and implements EasyPermissions.PermissionCallbacks to receive the result of the
 * permission request made in onCreate.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, FragmentTab.homeClick {
    /**
     * State codes that getMsgCount compares against JPushMsgBean.getState(). A state of 10000
     * selects one popup text and 10001 selects the other; any other state shows nothing.
     */
    public static int APP_IN_TUIJIAN = 10000;
    public static int APP_IN_JINGPIN = 10001;
    private LinearLayout shouye;
    private LinearLayout daquan;
    private LinearLayout toutiao;
    private LinearLayout wode;
    private ImageView fabu;
    private ImageView sy, tt, dk, wd;
    private TextView msgCount;
    /**
     * Holds the "type" field parsed from the push extras in handleOpenClick, and that value picks
     * the routing branch. jump declares a local of the same name, so this field does not affect
     * deep links.
     */
    private String type;
    /**
     * Built only for a "live_in" push, and it carries the anchor head image URL taken from the
     * payload.
     */
    private LiveIListBean.DataBean dataBean;
    /**
     * Updated by getCircle's response. It becomes true when the user's own circle list has entries
     * and false when that list is empty. It stays unchanged when the data or list is null or the
     * JSON fails to parse.
     */
    private boolean isCircle;
    private TextView textHome;
    private TextView textTopLine;
    private TextView textMaster;
    private TextView textMine;
    boolean isMsg;
    /**
     * Result of parsing the push payload's "JumpJson" string with Gson. Its type and data decide
     * which screen handleOpenClick opens.
     */
    private JPushOfficialBean jPushOfficialBean;
    /**
     * Static, so it is shared by every instance of this activity. jPushWindow dismisses whatever
     * popup is still showing before it replaces the reference, so at most one message popup is
     * visible at a time.
     */
    public static PopupWindow popupwindow;
    private TextView mTextView;
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    /**
     * Key under which the notification JSON carries its extras as a string. That string is parsed
     * a second time to reach "type" and the per-type fields.
     */
    private static final String KEY_EXTRAS = "n_extras";
    public static boolean isShowMessageLin = true;
    /**
     * The pager is set to no-scroll in initV, so pages change only through the tab click handlers,
     * which use indices 0, 1 and 2.
     */
    private CustomViewPager vp;
    private FragmentMainHome fragshouye;
    private FragmentMainMine fragwode;
    private FragmentMainHeadline fragtoutiao;
    /**
     * Page list whose positions are the pager indices: 0 is the home fragment, 1 the find fragment
     * and 2 the mine fragment. Tab handlers hard-code these indices, so reordering the list
     * changes which tab shows which page.
     */
    private List<Fragment> fraglist;
    /**
     * Created in onCreate. Its init() is called when the mine tab (page 2) is selected, while the
     * other tabs call setWindow instead.
     */
    private ImmersionBar mImmersionBar;
    private ImageView homePopSaleImg;
    /**
     * Set to this activity early in onCreate. Listeners and callbacks that use it assume onCreate
     * has already run.
     */
    private Context context;
    /**
     * Stores the code carried by the last FreshBean event before getCircle refreshes the circle
     * state.
     */
    private String tCode;
    /**
     * Created as the last step of onCreate. Because onResume always follows onCreate,
     * startScreenShotListen finds it non-null on the first resume.
     */
    private ScreenShotListenManager screenShotListenManager;
    private static final String KEY_MSGID = "msg_id";
    /**
     * Filled by dataReport on every onStart. It falls back to "0" when no one is logged in or the
     * stored id is empty.
     */
    private String authID;
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    /**
     * Always the most recently shown screenshot dialog. Its buttons cancel through this field, so
     * they cancel the newest dialog.
     */
    AlertDialog alertDialog;
    private static final String TAG = "OpenClickActivity";

    /**
     * The order of these calls matters. EventBus is registered before handleOpenClick so that
     * events posted while routing a notification also reach this instance. initV must run before
     * initData because initData fills the list and fragments that initV creates.
     * setRongCloudUserInFo and jump read the stored login, so they act only for a logged-in user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mImmersionBar = ImmersionBar.with(this);
        context = this;
        EventBus.getDefault().register(this); // 注册
        APP.getInstance().initSDK();
        // For a "live_in" push this calls finish(), but the rest of onCreate still runs to
        // completion in the same call.
        handleOpenClick();
        initV();
        setWindow();
        initData();
        setRongCloudUserInFo();
        // A null callback is allowed, because every callback call inside checkUpdata is
        // null-guarded. In that case only the update dialog appears, and only when an update is
        // found.
        checkUpdata(mContext, null);
        getMsgHome();
        // Registers this activity with the app-wide activity list. onDestroy removes it again.
        APP.mApp.addActivity(mContext);
        // 融云被挤下线监听
        offlineListener();
        // 检查读写权限 相机权限 读取手机状态权限
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};
        // Maps each permission name to a readable label by array position, so perms and permsC
        // must stay in the same order. The field initializers for permsMap and permsC have already
        // run here, even though the fields are declared further down. onPermissionsDenied uses the
        // map to name the denied permissions.
        permsMap.put(perms[0], permsC[0]);
        permsMap.put(perms[1], permsC[1]);
        permsMap.put(perms[2], permsC[2]);
        permsMap.put(perms[3], permsC[3]);
        // The request is made only when at least one of the four permissions is missing, using
        // request code 1. The answer comes back through onRequestPermissionsResult, which hands it
        // to EasyPermissions, and EasyPermissions then calls onPermissionsGranted or
        // onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "需要读写存储、相机和读取手机状态权限", 1, perms);
        }
        // The "home_refresh" channel drives the home tab's refresh state. A value of 1 turns the
        // home icon into a spinning refresh icon with the "刷新" label. Any other value stops the
        // spin, restores the icon and label, and re-enables the three tabs that the home tab's tap
        // handler disabled.
        MyLiveData.get().getChannel("home_refresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == 1) {
                    sy.setBackgroundResource(R.drawable.home_refresh);
                    // The icon turns -360000 degrees around its own centre over 420000 ms. That is
                    // about 857 degrees per second, or roughly 2.4 counter-clockwise turns per
                    // second, at constant speed because of the linear interpolator. It repeats
                    // until clearAnimation runs on a non-1 value.
                    RotateAnimation animation = new RotateAnimation(0f, -360f * 1000, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(420000);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    sy.setAnimation(animation);
                    textHome.setText("刷新");
                } else {
                    shouye.setEnabled(true);
                    toutiao.setEnabled(true);
                    wode.setEnabled(true);
                    sy.clearAnimation();
                    sy.setBackgroundResource(R.mipmap.shouye1);
                    textHome.setText("首页");
                }
            }
        });
        // 处理链接跳转
        jump();
        // 初始化截屏管理实例
        screenShotListenManager = ScreenShotListenManager.newInstance(this);

    }

    // 当前有已连接的网络时返回 true，否则返回 false
    public static boolean isNetworkAvailable(Context ctx) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if ((info != null) && (info.isConnected())
                    && (info.getState() == NetworkInfo.State.CONNECTED)) {
                result = true;
            }
        }
        return result;
    }

    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScreenShotListen();
    }

    /**
     * overridePendingTransition(0, 0) is called before super so that leaving this screen plays no
     * transition animation. Screenshot listening stops here, so screenshots are handled only while
     * this activity is in the foreground.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
        stopScreenShotListen();
    }

    /**
     * Guards against registering the screenshot listener twice. startScreenShotListen sets it and
     * stopScreenShotListen clears it, which keeps start and stop balanced across resume and pause
     * cycles.
     */
    private boolean isHasScreenShotListener = false;

    /**
     * A fresh listener is installed on every start. The screenshot's image path is ignored, and
     * each detected screenshot shows a new dialog through dialogScreen.
     */
    private void startScreenShotListen() {
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    LogUtils.d("执行");
                    dialogScreen();
                }
            });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    /**
     * Public, so callers outside this class can stop listening. It does nothing unless listening
     * was started, which makes repeated calls harmless.
     */
    public void stopScreenShotListen() {
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * The dialog is shown first and its window content is replaced afterwards. Its width is set to
     * 80 percent of the display width, for example 864 px on a 1080 px wide display. Because it is
     * not cancelable, back presses and outside taps leave it open, and only the close image or the
     * confirm text dismiss it.
     */
    private void dialogScreen() {

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_screen_shot);
        window.setGravity(Gravity.CENTER);
        ImageView imgClose = window.findViewById(R.id.img_close);
        TextView textContent = window.findViewById(R.id.text_content);
        TextView textToHongBao = window.findViewById(R.id.text_sure);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        textToHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

    }

    /**
     * 厂商推送点击后处理的响应动作
     */
    private void handleOpenClick() {
        String data;
        // 先从 Intent 的 data 中取推送附带信息
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        } else {
            data = null;
        }

        // 没有时再从 extras 中取
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        Log.d(TAG, "用户点击打开了通知" + data);

        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string when the extras key is absent. The nested parse
            // then throws, and the outer catch logs it.
            String payloads = jsonObject.optString(KEY_EXTRAS);
            JSONObject jsonObjectExtines = new JSONObject(payloads);
            // getString throws when the extras have no "type", so such a payload ends in the catch
            // without opening anything.
            type = jsonObjectExtines.getString("type");

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (type) {
                // The live id is stored in JPushReceiver's static field and a type "2" (live)
                // lookup is sent. finish() is called right after the request is issued, so the
                // response starts PushActivity after this activity has begun finishing.
                case "live_in":
                    dataBean = new LiveIListBean.DataBean();
                    dataBean.setHeadUrl(jsonObjectExtines.getString("headUrl")); //主播头像
                    JPushReceiver.LIVE_ID = jsonObjectExtines.getString("liveId");
                    getLiveInfo(mContext, JPushReceiver.LIVE_ID, "2");
                    finish();
                    break;
                // Posts JPushWeiBean with state 5 before routing. The if blocks below are
                // independent, but the comparisons are against distinct strings, so at most one of
                // them matches a given type. A null type or missing nested object throws and ends
                // in the outer catch.
                case "weishootMsg":
                    Gson gson = new Gson();
                    Log.e(TAG, "内容:" + jsonObjectExtines.getString("JumpJson"));
                    jPushOfficialBean = gson.fromJson(jsonObjectExtines.getString("JumpJson"), JPushOfficialBean.class);
                    if (jPushOfficialBean != null) {
                        EventBus.getDefault().post(new JPushWeiBean(true, 5));
                        if (jPushOfficialBean.getData() != null) {
                            // A comment notification opens the commented item. A VideoDetail
                            // target opens the video by code. A TopicDetail target whose original
                            // type is "1" opens PicDetailActivity, and any other original type
                            // opens ZhuanPicDetailActivity, both using the topic's tType and the
                            // data code.
                            if (jPushOfficialBean.getType().equals("Comment")) {
                                if (jPushOfficialBean.getData().getType().equals("VideoDetail")) {
                                    VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getCode());
                                } else if (jPushOfficialBean.getData().getType().equals("TopicDetail")) {
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                        bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        bean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(mContext, bean);
                                    } else {
                                        BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                        bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        bean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(mContext, bean);
                                    }
                                }
                            }
                            // For an action jump, the android sub-object's type selects the
                            // screen. When isLogin is 1 and nobody is logged in, only
                            // LoginActivity opens, started as a new task because it may be
                            // launched from a finishing context. The two switches are identical,
                            // so a new target type must be added to both.
                            if (jPushOfficialBean.getType().equals("actionJump")) {
                                if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                    if (APP.mApp.getLoginIfo() != null) {

                                        if (jPushOfficialBean.getData().getAndroid() != null) {
                                            switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                case "topic":
                                                    // The topic case always sets tType "1", whatever the
                                                    // payload says, and takes the code from the android
                                                    // data's TCode.
                                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                                    bean.setTType("1");
                                                    bean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(mContext, bean);
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;
                                                case "shoot":
                                                    // This overload receives the page address and the
                                                    // SCode as separate arguments, together with null
                                                    // and 1, instead of a single pre-joined URL.
                                                    WebViewActivity.toThisActivity(mContext,
                                                            "https://app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData()
                                                                    .getSCode(), null, 1);
                                                    break;
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(mContext, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                                case "match":
                                                    WebViewActivity.toThisActivity(mContext, "http://app.example/matchNewH5details.html?cid=" +
                                                            jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                    break;
                                                // Unknown android target types fall through and open
                                                // nothing.
                                                default:
                                            }
                                        }
                                    } else {
                                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent1);
                                    }
                                } else {
                                    if (jPushOfficialBean.getData().getAndroid() != null) {
                                        switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                            case "topic":
                                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                                bean.setTType("1");
                                                bean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                PicDetailActivity.toThis(mContext, bean);
                                                break;
                                            case "video":
                                                VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                break;
                                            case "shoot":
                                                WebViewActivity.toThisActivity(mContext, "https://app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData()
                                                        .getSCode(), null, 1);
                                                break;
                                            case "photoLive":
                                                PhotoliveDetailActivity.goThis(mContext, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                break;
                                            case "match":
                                                WebViewActivity.toThisActivity(mContext, "http://app.example/matchNewH5details.html?cid="
                                                        + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                break;
                                            default:
                                        }
                                    }
                                }
                            }
                            if (jPushOfficialBean.getType().equals("TopicDetail")) {
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                    bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    bean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(mContext, bean);
                                } else {
                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                    bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    bean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(mContext, bean);
                                }
                            }
                            // For H5 the data code is itself the page URL. A null or empty code
                            // opens nothing. If login is required and nobody is logged in, the
                            // login screen opens instead of the page.
                            if (jPushOfficialBean.getType().equals("H5")) {
                                if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                    if (APP.mApp.getLoginIfo() == null) {
                                        LoginActivity.start(mContext);
                                    } else if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(mContext, jPushOfficialBean.getData().getCode());
                                    }
                                } else {
                                    if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(mContext, jPushOfficialBean.getData().getCode());
                                    }
                                }
                            }
                            // Unlike TopicDetail, this branch and VideoDetail read their ids from
                            // the android sub-object rather than the data code. A payload without
                            // that object throws, and the outer catch logs it.
                            if (jPushOfficialBean.getType().equals("StoryDetail")) {
                                WebViewActivity.toThisActivity(mContext, "https://app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData()
                                        .getSCode(), null, 1);
                            }
                            if (jPushOfficialBean.getType().equals("VideoDetail")) {
                                VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());

                            }
                            // Here the data code is used as the match id appended to the match
                            // page address.
                            if (jPushOfficialBean.getType().equals("MatchDetail")) {
                                WebViewActivity.toThisActivity(mContext, "http://app.example/matchNewH5details.html?cid=" + jPushOfficialBean.getData().getCode());
                            }
                            // MatchGetPrize and MyVideoList open fixed screens as new tasks and
                            // use no payload fields.
                            if (jPushOfficialBean.getType().equals("MatchGetPrize")) {

                                Intent intent1 = new Intent(mContext, CampNewActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent1);
                            }
                            if (jPushOfficialBean.getType().equals("MyVideoList")) {
                                Intent intent1 = new Intent(mContext, MyVideoActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent1);
                            }
                            // PhotoDetail always opens PicDetailActivity, whatever the topic's
                            // original type.
                            if (jPushOfficialBean.getType().equals("PhotoDetail")) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                bean.setTCode(jPushOfficialBean.getData().getCode());
                                PicDetailActivity.toThis(mContext, bean);
                            }

                            // ForwardTopic chooses between the two detail screens by original
                            // type, the same way TopicDetail does.
                            if (jPushOfficialBean.getType().equals("ForwardTopic")) {
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                    bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    bean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(mContext, bean);
                                } else {
                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                    bean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    bean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(mContext, bean);
                                }
                            }

                        } else {
                            // With no data object, only UserAttention does anything: it opens
                            // OfficialActivity on its "hudong" view. Every other type does nothing
                            // here.
                            if (jPushOfficialBean.getType().equals("UserAttention")) {
                                OfficialActivity.startActivity(mContext, "hudong");
                            }
                        }

                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any JSON, Gson or null-field failure while routing lands here. The error is logged,
            // and the activity stays open with no screen opened.
            Log.e(TAG, "处理通知点击失败", e);
        }
    }

    // 回首页弹框
    private void getMsgHome() {
        OkGo.<String>post("http://api.app.example/api/getMessageIndexPageAlert").tag(this)
                .params("UCode", APP.getUcode(context))
                .headers("version", "8.01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                HuDongBean bean = GsonTools.getObj(response.body(), HuDongBean.class);
                                if (bean.getCode() == 200) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        DialogHomeMsg homeMsg = new DialogHomeMsg(mContext, bean.getData().get(0));
                                        homeMsg.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    void getData() {
        //获取data
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                Log.i("MainActivity", "appData=" + appData.toString());
                Toast.makeText(MainActivity.this, "appData=" + appData.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("MainActivity", "Get install trace info error. code=" + code + ",msg=" + msg);
                ToastUtils.showToast(MainActivity.this, "appData=Get install trace info error. code=" + code + ",msg=" + msg);
            }
        });
    }

    /**
     * Starts a 5 second countdown that dismisses the popup when it ends, and dismissing the popup
     * cancels the countdown. Each dismiss listener captures its own timer. So when an older popup
     * is dismissed here, only that popup's timer is cancelled and the new one keeps running. The
     * popup spans the full width, is 200dp tall after APP.dpToPx, and is shown at the top of the
     * decor view.
     */
    private void jPushWindow(Context context, String bean) {
        CountDownTimer mDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Logs the remaining whole seconds on each one-second tick.
                Log.e("发起后倒计时", millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        };
        mDownTimer.start();
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.jg_appin, null);
        TextView mTextView = view.findViewById(R.id.text_msg);
        mTextView.setText(bean);
        TextView toDetail = view.findViewById(R.id.to_detail);

        RelativeLayout relativeLayoutbg = (RelativeLayout) view.findViewById(R.id.rel_close_pop);
        relativeLayoutbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static field, which still points to this popup unless a
                // newer one has replaced it.
                popupwindow.dismiss();
            }
        });

        popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, APP.dpToPx(context, 200f));
        popupwindow.setAnimationStyle(R.style.popupAnimation);
        popupwindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mDownTimer != null) {
                            mDownTimer.cancel();
                        }
                    }
                }
        );
        popupwindow.setFocusable(true);
        popupwindow.setBackgroundDrawable(new ColorDrawable());
        popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);


    }

    /**
     * Dismiss listener that restores the window to full opacity through backgroundAlpha(1f),
     * undoing any dimming applied while a popup was shown.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Routes deep links only for a logged-in user. TalkDetail uses "talkCode". "live" and "video"
     * look up live info with type "2" and "1", using "liveId" and "videoId". "shortVideo" opens
     * the video detail for "vid". Unknown types, a missing URI or a missing "type" parameter do
     * nothing, and exceptions are only printed.
     */
    private void jump() {
        if (APP.getInstance().getLoginIfo() == null)
            return;
        try {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return;
            }
            String type = uri.getQueryParameter("type");
            if (type == null) {
                return;
            }
            LogUtils.e(type + "  " + uri.getQueryParameter("vid"));
            if (type.equals("TalkDetail")) {
                SquareDetailActivity.toThis(mContext, uri.getQueryParameter("talkCode"));
            } else
                switch (type) {
                    case "live":
                        getLiveInfo(context, uri.getQueryParameter("liveId"), "2");
                        break;
                    case "video":
                        getLiveInfo(context, uri.getQueryParameter("videoId"), "1");
                        break;
                    case "shortVideo":
                        VideoDetailsActivity.tothis(mContext, uri.getQueryParameter("vid"));
                        break;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 融云登出 （被挤下线）
    private void offlineListener() {
        MyLiveData.get().getChannel("KICKED_OFFLINE_BY_OTHER_CLIENT").observe(this, observed -> {
            // observed 这个参数没有用
            APP.getInstance().clearLoginInfo();
            if (RongIM.getInstance() != null)
                RongIM.getInstance().logout();
            new AlertDialog.Builder(this).setTitle("您已被迫下线")
                    .setMessage("您的微摄账号已经在另一设备登录，如果不是您本人操作，请尽快修改您的密码")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        APP.getInstance().eixt();
                        LoginActivity.start(mContext);
                    }).create().show();
        });
    }

    /**
     * 根据视频id或直播id获取直播信息
     */
    public static void getLiveInfo(Context context, String id, String type) {
        OkGo.<String>post("http://api.app.example/api/getLiveRecordInfo").tag(context)
                .isMultipart(true)
                .params("uCode", APP.getUcode(context))
                .params("id", id)//视频id或直播id
                .params("type", type) //1视频2直播
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                LogUtils.i(response.body());
                                JSONObject object = new JSONObject(response.body());
                                if (object.getInt("code") == 200) {
                                    LiveIListBean.DataBean bean = GsonTools.getObj(object.getString("data"), LiveIListBean.DataBean.class);
                                    if (bean.getType() == 1) {
                                        bean.setRecordId(bean.getId());
                                    }
                                    PushActivity.start(context, bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * setIntent is needed because jump reads getIntent(). Without it, a reused instance would
     * re-route the original launch URI instead of the new one. handleOpenClick is not rerun for
     * new intents.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        jump();
    }

    /**
     * Shows the app loading dialog and dismisses it on error, on response and again in onAfter, so
     * every outcome closes it. Only the "my" circle list affects isCircle, and the full stack
     * trace of a parse failure is logged.
     */
    private void getCircle() {
        APP.mApp.showDialog(this);
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/getCircles")
                .addParams("UCode", APP.getUcode(this))
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    BeanCircle bean = new Gson().fromJson(response, BeanCircle.class);
                    if (bean.getData() != null && bean.getData().getMy() != null) {
                        if (bean.getData().getMy().size() > 0) {
                            isCircle = true;
                        } else {
                            isCircle = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    Log.e("这是json错误信息", sw.toString());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.mApp.dismissDialog();
            }
        });

    }

    /**
     * The activity is removed from the app list before super runs, and EventBus is unregistered
     * after it. This matches the registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        APP.mApp.removeActivity(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解注册
    }


    /**
     * Behaves the same as the publish button. When logged in, it stores 1 under "homePopSaleImg"
     * so initV no longer shows the promo image on later launches, hides the image, and opens the
     * publish sheet. Otherwise the login screen opens.
     */
    @Override
    public void homeclick() {
        if (APP.mApp.getLoginIfo() != null) {
            SharedPreferencesUtils.setParam(context, "homePopSaleImg", 1);
            homePopSaleImg.setAnimation(null);
            homePopSaleImg.setVisibility(View.GONE);
            showPubWindow();
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share or third-party login flows started
        // from this screen receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads UpVerison from the version endpoint. A start event goes to onStart, and a load failure
     * reports onSuccess(false). On code 200, a compareVersion result of -1 between the local and
     * server versions counts as an update and shows the dialog; any other result reports
     * onSuccess(false). Any other server code calls no callback at all.
     */
    public static void checkUpdata(Context context, OnUpdateCheckSuccess onUpdateCheckSuccess) {
        new MPresenterImpl<>(new MView<UpVerison>() {
            @Override
            public void onSart() {
                if (onUpdateCheckSuccess != null) {
                    onUpdateCheckSuccess.onStart();
                }
            }

            @Override
            public void showLoadFailMsg(String msg) {
                if (onUpdateCheckSuccess != null) {
                    onUpdateCheckSuccess.onSuccess(false);
                }
            }

            @Override
            public void refreshData(UpVerison upVerison) {
                if (upVerison.getCode() == 200) {
                    try {
                        LogUtils.i(VersionUtil.compareVersion(APP.getLocalVersionName(context), upVerison.getData().getVersion()) + "");
                        if (VersionUtil.compareVersion(APP.getLocalVersionName(context), upVerison.getData().getVersion()) == -1) {
                            if (onUpdateCheckSuccess != null) {
                                onUpdateCheckSuccess.onSuccess(true);
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.updateDialogStyle);
                            View view = LayoutInflater.from(context).inflate(R.layout.update_layout, null);
                            builder.setView(view);
                            // A forced update makes the dialog non-cancelable, and further down
                            // the close icon is hidden too, so the only way out is the update
                            // button.
                            builder.setCancelable(upVerison.getData().isForce() ? false : true);
                            // 控件声明
                            NumberProgressBar bar = (NumberProgressBar) view.findViewById(R.id.update_progress_bar);
                            TextView update_version = view.findViewById(R.id.update_version);
                            TextView update_content = view.findViewById(R.id.update_content);
                            Button update_btn = view.findViewById(R.id.update_btn);
                            ImageView dialog_pay_del = view.findViewById(R.id.dialog_pay_del);

                            update_version.setText("V" + upVerison.getData().getVersion());
                            update_content.setText(upVerison.getData().getContent());

                            AlertDialog dialog = builder.create();
                            update_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The saved file name is the last path segment of the download
                                    // URL. For example, ".../apk/app-release.apk" is saved as
                                    // "app-release.apk" in the fixed "/sdcard/WeiShoot" directory.
                                    final String[] urlarray = upVerison.getData().getUrl().split("/");
                                    String name = urlarray[urlarray.length - 1];
                                    OkHttpUtils.get()//
                                            .url(upVerison.getData().getUrl())//
                                            .build()//
                                            .execute(new FileCallBack("/sdcard/WeiShoot", name)//
                                            {
                                                @Override
                                                public void onBefore(Request request, int id) {
                                                    super.onBefore(request, id);
                                                    ToastUtils.showToast(context, "正在下载请耐心等待");
                                                    update_btn.setVisibility(View.GONE);
                                                    bar.setVisibility(View.VISIBLE);
                                                    dialog_pay_del.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void inProgress(float progress, long total, int id) {
                                                    super.inProgress(progress, total, id);
                                                    // Progress arrives as a fraction from 0 to 1 and is
                                                    // scaled to a percentage. For example, 0.37 is shown
                                                    // as 37.
                                                    bar.setProgress((int) (progress * 100));
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Log.e("UP_ERROR", e.getMessage());
                                                    dialog.dismiss();
                                                    Uri webpage = Uri.parse(upVerison.getData().getUrl());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                                    context.startActivity(intent);

                                                }

                                                @Override
                                                public void onResponse(File file, int id) {

                                                    // The downloaded APK's absolute path is passed to
                                                    // APP.install.
                                                    APP.install(context, file.getAbsolutePath());
                                                }
                                            });
                                }
                            });
                            dialog_pay_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            if (upVerison.getData().isForce()) {
                                dialog_pay_del.setVisibility(View.GONE);
                            }
                            dialog.show();
                        } else {
                            if (onUpdateCheckSuccess != null) {
                                onUpdateCheckSuccess.onSuccess(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while comparing versions or building the dialog also falls
                        // back to opening the download URL with ACTION_VIEW.
                        Uri webpage = Uri.parse(upVerison.getData().getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        context.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }).loadData(UpVerison.class, "https://api.app.example/api/version", null);
    }

    /**
     * Callback for checkUpdata. onStart fires when the request begins. onSuccess(true) means an
     * update dialog is being shown, and onSuccess(false) means a load failure or an up-to-date
     * version. Neither is called when the server returns a code other than 200.
     */
    public interface OnUpdateCheckSuccess {
        void onStart();

        void onSuccess(boolean isUpdate);
    }

    /**
     * Runs every time the activity becomes visible, so APP.connect and the data report repeat on
     * each return to the foreground, not only at launch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        APP.connect();
        dataReport();
    }


    /**
     * Last access code saved by SPUtils. It is read afresh at the start of each dataReport and
     * sent back in the "access-code" header.
     */
    String accessCode = "";

    /**
     * Sends nodeType 1 with three headers. "auth-id" holds the login id, or "0" when logged out or
     * empty. "client-access" has the form "<app version>,<model>,Android <SDK name>".
     * "access-code" holds the last saved code. A non-empty access code in the reply is stored,
     * with the true flag asking SPUtils to commit, and is used by the next report. Errors are
     * ignored.
     */
    private void dataReport() {
        accessCode = SPUtils.getInstance().getString("accessCode");
        authID = APP.mApp.getLoginIfo() == null ? null : APP.mApp.getLoginIfo().getAuthID();
        if (TextUtils.isEmpty(authID) || "0".equals(authID)) {
            authID = "0";
        }
        String appVersion = AppUtils.getAppVersionName();
        String model = DeviceUtils.getModel();
        String systemVersion = DeviceUtils.getSDKVersionName();
        Map<String, String> headers = new HashMap<>();
        headers.put("auth-id", authID);
        headers.put("client-access", appVersion + "," + model + "," + "Android " + systemVersion);
        headers.put("access-code", accessCode);
        LogUtils.d("accessCode=====" + accessCode);
        OkHttpUtils.post().url("http://api.app.example/api/gatherReport")
                .headers(headers)
                .addParams("nodeType", "1")
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    DataReportBean reportBean = GsonUtils.fromJson(response, DataReportBean.class);
                    if (reportBean.getData() != null) {
                        if (!TextUtils.isEmpty(reportBean.getData().getAccessCode())) {
                            SPUtils.getInstance().put("accessCode", reportBean.getData().getAccessCode(), true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }

    // 设置融云用户信息
    private void setRongCloudUserInFo() {
        // Does nothing for a logged-out user. The current user's code, nickname and head image are
        // given to RongIM so that conversation screens show this user.
        BeanLogin.DataBean dataBean = APP.getInstance().getLoginIfo();
        if (dataBean != null) {
            UserInfo userInfo = new UserInfo(dataBean.getUCode(), dataBean.getNickName(), Uri.parse(dataBean.getUserHead()));
            RongIM.getInstance().setCurrentUserInfo(userInfo); // 会话界面显示当前用户侧
            // The provider returns null right away and fetches the nickname and avatar in the
            // background. When the reply arrives, refreshUserInfoCache supplies the information,
            // and the true flag asks RongIM to cache what it receives.
            RongIM.setUserInfoProvider(userId -> {
                OkHttpUtils.post()
                        .url("http://api.app.example/api/getAvatarByUCode")
                        .addParams("UCode", userId)
                        .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                        UserBean  userBean =GsonTools.getObj(response,UserBean.class);
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userBean.getData().getNickName(),
                                    Uri.parse(userBean.getData().getUserHead())));//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return null;
            }, true);
            //提供群组信息,根据ID
            RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                @Override
                public Group getGroupInfo(String id) {
                    //根据群组id从服务器获取群组信息（群名称.群头像地址），然后刷新本地缓存
                    OkHttpUtils.post()
                            .url("http://api.app.example/api/circle/getCircleNameImg")
                            .addParams("CCode", id)
                            .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                JSONObject object = new JSONObject(response);

                                    if (object.getInt("code") == 200) {
                                        JSONObject object1 = object.getJSONObject("data");
                                        RongIM.getInstance().refreshGroupInfoCache(new Group(id,
                                                object1.getString("CName"),
                                                Uri.parse(object1.getString("ICoin"))));

                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    return null;
                }
            }, true);
        }
    }

    /**
     * On Lollipop and later this requests light status-bar styling on a transparent status bar,
     * and on older versions it requests a stable layout. The support action bar is then hidden.
     * Tab handlers call it again when they switch to the home or find page.
     */
    private void setWindow() {
        // 浅色状态栏图标，状态栏透明
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        //然后隐藏上方的标题栏。
        getSupportActionBar().hide();
    }

    //初始化控件
    private void initV() {
        homePopSaleImg = (ImageView) findViewById(R.id.home_pop_sale_img);
        shouye = (LinearLayout) this.findViewById(R.id.main_shouye);
        daquan = (LinearLayout) this.findViewById(R.id.main_daquan);
        toutiao = (LinearLayout) this.findViewById(R.id.main_toutiao);
        wode = (LinearLayout) this.findViewById(R.id.main_wode);
        fabu = (ImageView) this.findViewById(R.id.main_fabu);
        sy = (ImageView) this.findViewById(R.id.ima_sy);
        tt = (ImageView) this.findViewById(R.id.ima_tt);
        dk = (ImageView) this.findViewById(R.id.ima_dk);
        wd = (ImageView) this.findViewById(R.id.ima_wd);
        msgCount = findViewById(R.id.msg_count);
        vp = (CustomViewPager) findViewById(R.id.main_vp);
        vp.setNoScroll(true);
        textHome = (TextView) findViewById(R.id.main_tv_sy);
        textTopLine = (TextView) findViewById(R.id.main_tv_tt);
        textMaster = (TextView) findViewById(R.id.main_tv_sys);
        textMine = (TextView) findViewById(R.id.main_tv_wd);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.menushow);
        int isdon = (int) SharedPreferencesUtils.getParam(context, "homePopSaleImg", 0);
        if (isdon == 0) {
            homePopSaleImg.postDelayed(() -> {
                homePopSaleImg.setVisibility(View.VISIBLE);
                homePopSaleImg.setAnimation(animation);
            }, 1000);
        }

        // Tapping home while already on page 0 disables all three tabs and posts an empty value on
        // "shouye_home". The tabs stay disabled until "home_refresh" receives a value other than
        // 1. On any other page, the tap just switches to page 0.
        shouye.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void onTapClick(View view) {
                sy.setBackgroundResource(R.mipmap.shouye1);
                tt.setBackgroundResource(R.mipmap.tutoutiao);
                dk.setBackgroundResource(R.mipmap.sheyingshi);
                wd.setBackgroundResource(R.mipmap.wode);
                textHome.setTextColor(ContextCompat.getColor(mContext, R.color.a1));
                textTopLine.setTextColor(Color.parseColor("#999999"));
                textMaster.setTextColor(Color.parseColor("#999999"));
                textMine.setTextColor(Color.parseColor("#999999"));
                if (vp.getCurrentItem() == 0) {
                    shouye.setEnabled(false);
                    toutiao.setEnabled(false);
                    wode.setEnabled(false);
                    MyLiveData.get().getChannel("shouye_home").setValue("");
                } else {
                    vp.setCurrentItem(0);
                }
                setWindow();
            }

            @Override
            public void onDoubleClick(View view) {
            }
        }));

        // A double tap posts ToTOpBean(5). A single tap switches to page 1 and highlights this tab
        // only for a logged-in user; otherwise MainLoginActivity opens.
        toutiao.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void onDoubleClick(View view) {
                EventBus.getDefault().post(new ToTOpBean(5));
            }

            @Override
            public void onTapClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    vp.setCurrentItem(1);
                    sy.setBackgroundResource(R.mipmap.shouye);
                    tt.setBackgroundResource(R.mipmap.tutoutiao1);
                    dk.setBackgroundResource(R.mipmap.sheyingshi);
                    wd.setBackgroundResource(R.mipmap.wode);
                    textTopLine.setTextColor(ContextCompat.getColor(mContext, R.color.a1));
                    textHome.setTextColor(Color.parseColor("#999999"));
                    textMaster.setTextColor(Color.parseColor("#999999"));
                    textMine.setTextColor(Color.parseColor("#999999"));
                    setWindow();
                } else {
                    startActivity(context, MainLoginActivity.class);
                }
            }
        }));


        // This tab does not change the pager page. A tap opens the mall web page in
        // WebViewActivity with mode 2, or the login screen when logged out. A double tap posts
        // ToTOpBean(2).
        daquan.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void onDoubleClick(View view) {
                EventBus.getDefault().post(new ToTOpBean(2));
            }

            @Override
            public void onTapClick(View view) {
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(context);
                } else {
                    WebViewActivity.toThisActivity(mContext, "http://mall.app.example/app/index.php?i=1&c=entry&m=ewei_shopv2&do=mobile", 2);
                }
            }
        }));


        // Selects page 2 and highlights this tab only when logged in. It calls
        // mImmersionBar.init() rather than setWindow, so the status bar setup differs from the
        // other tabs. A double tap posts ToTOpBean(3).
        wode.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void onDoubleClick(View view) {
                EventBus.getDefault().post(new ToTOpBean(3));
            }

            @Override
            public void onTapClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    vp.setCurrentItem(2);
                    sy.setBackgroundResource(R.mipmap.shouye);
                    tt.setBackgroundResource(R.mipmap.tutoutiao);
                    dk.setBackgroundResource(R.mipmap.sheyingshi);
                    wd.setBackgroundResource(R.mipmap.wode1);
                    textMine.setTextColor(ContextCompat.getColor(mContext, R.color.a1));
                    textHome.setTextColor(Color.parseColor("#999999"));
                    textMaster.setTextColor(Color.parseColor("#999999"));
                    textTopLine.setTextColor(Color.parseColor("#999999"));
                    mImmersionBar.init();
                } else {
                    startActivity(context, MainLoginActivity.class);
                }

            }
        }));

        fabu.setOnClickListener(this);
        homePopSaleImg.setOnClickListener(this);
        fraglist = new ArrayList<>();
        fragshouye = new FragmentMainHome();
        fragwode = new FragmentMainMine();

    }

    /**
     * 初始化数据
     */
    public void initData() {
        //碎片顺序不能错  存进集合里面
        fraglist.add(fragshouye);
        fraglist.add(new FindFragment());
        FragmentWebView fragmentWebView = new FragmentWebView();
        Bundle bundle = new Bundle();
        bundle.putString("mUrl", "http://mall.app.example/app/index.php?i=1&c=entry&m=ewei_shopv2&do=mobile");
        fragmentWebView.setArguments(bundle);
        fraglist.add(fragwode);
        //创建pagerAdapter  适配器
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            //传入当前位置返回fragment
            @Override
            public Fragment getItem(int i) {
                return fraglist.get(i);
            }

            //返回碎片的个数
            @Override
            public int getCount() {
                return fraglist.size();
            }
        };
        //绑定ViewPager
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(adapter);
    }

    /**
     * The promo image and the publish button run the same logic. When logged in, both store the
     * dismissed flag, hide the promo image and open the publish sheet. When logged out, both open
     * the login screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_pop_sale_img://直接发布摄影号
                if (APP.mApp.getLoginIfo() != null) {
                    SharedPreferencesUtils.setParam(context, "homePopSaleImg", 1);
                    homePopSaleImg.setAnimation(null);
                    homePopSaleImg.setVisibility(View.GONE);
                    showPubWindow();
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.main_fabu:
                if (APP.mApp.getLoginIfo() != null) {
                    SharedPreferencesUtils.setParam(context, "homePopSaleImg", 1);
                    homePopSaleImg.setAnimation(null);
                    homePopSaleImg.setVisibility(View.GONE);
                    showPubWindow();
                } else {
                    LoginActivity.start(context);
                }
                break;
        }

    }

    /**
     * The publish sheet currently open. showOpenSave dismisses it, so that dialog relies on
     * showPubWindow having set this field first.
     */
    private Dialog dialog;

    //显示发布作品弹窗
    private void showPubWindow() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.pop_pub_works);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        LinearLayout pubPictureLl = (LinearLayout) window.findViewById(R.id.lin_pub_pic);
        LinearLayout pubTushuoLl = (LinearLayout) window.findViewById(R.id.lin_pub_tushuo);
        LinearLayout pubTemplateLl = (LinearLayout) window.findViewById(R.id.lin_pub_board);
        LinearLayout pubShootLl = (LinearLayout) window.findViewById(R.id.lin_pub_shoot);
        LinearLayout pubVideoLl = (LinearLayout) window.findViewById(R.id.lin_pub_video);
        LinearLayout Lin_gonglue = (LinearLayout) window.findViewById(R.id.lin_gonglue);
        TextView agreement = (TextView) window.findViewById(R.id.lin_agreement);
        CheckBox checkBox = (CheckBox) window.findViewById(R.id.check_agree_http);
        RelativeLayout popImgClose = (RelativeLayout) window.findViewById(R.id.pop_pub_close);

        Lin_gonglue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(mContext, "http://www.app.example/userGuideDetail.html?Ugcode=C3D64269-0F13-40A6-BC01-8AADAD179578");
            }
        });
        pubPictureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(MainActivity.this, SendPictureActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        pubTushuoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogs.setTushuoDialog(mContext);
                dialog.dismiss();
            }
        });
        pubTemplateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PictorialActivity1.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        pubShootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pubShoot is set to "2" before any check, so it is set even when this entry ends
                // on the login screen or at a failed real-name check.
                PubWorksActivity.pubShoot = "2";
                if (APP.mApp.getLoginIfo() != null) {
                    // A non-null saved draft under "BeanShoot"/"shoot" leads to the
                    // resume-or-discard dialog. Without a draft, a realNameCheck result other than
                    // 1 returns early with the sheet still open. A result of 1 clears the shared
                    // draft bean and opens the editor empty.
                    if (SharedPreferencesUtils.get(MainActivity.this, "BeanShoot", "shoot") != null) {
                        showOpenSave();
                    } else {
                        if (APP.getInstance().realNameCheck(mContext, "亲爱的用户\n" +
                                "为了您的摄影号符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可发布摄影号") != 1)
                            return;
                        Constant_APP.dataBean = null;
                        Intent intent = new Intent(MainActivity.this, PhotoGraphyActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                } else {
                    // When logged out, this entry also finishes this activity after opening the
                    // login screen, which the other entries do not do.
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    MainActivity.this.startActivity(intent);
                    dialog.dismiss();
                    finish();
                }
            }
        });
        pubVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(MainActivity.this, PubVideoActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        popImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 选择直播方式
     */
    private void showLiveType() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_camp);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        TextView zhengying = (TextView) window.findViewById(R.id.dialog_camp_share);
        TextView xingxuan = (TextView) window.findViewById(R.id.dialog_camp_zheng);
        TextView cancel = (TextView) window.findViewById(R.id.dialog_camp_cancel);
        zhengying.setText("手机直播");
        xingxuan.setText("PC直播");
        xingxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(context, PCLiveActivity.class);
            }
        });
        zhengying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(context, OpenLiveActivity.class);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //弹出是否编辑完成
    private void showOpenSave() {
        final Dialog giveUpDialog = new Dialog(this, R.style.BottomDialogStyle1);
        giveUpDialog.setContentView(R.layout.dialog_give_up);
        Window window = giveUpDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView giveUp = (TextView) window.findViewById(R.id.give_up);
        TextView goOn = (TextView) window.findViewById(R.id.go_on);
        TextView textGiveUp = (TextView) window.findViewById(R.id.text_give_up);
        textGiveUp.setText("是否继续上次未编辑完成的摄影号?");
        giveUp.setText("否");
        goOn.setText("是");

        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveUpDialog.dismiss();
                dialog.dismiss();
                Constant_APP.dataBean = null;
                SharedPreferencesUtils.save(MainActivity.this, "BeanShoot", "shoot", null);
                Intent intent = new Intent(MainActivity.this, PhotoGraphyActivity.class);
                startActivity(intent);
            }
        });

        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveUpDialog.dismiss();
                dialog.dismiss();
                Constant_APP.dataBean = (BeanShoot.DataBean) SharedPreferencesUtils.get(MainActivity.this, "BeanShoot", "shoot");
                if (Constant_APP.dataBean != null) {//清空本地已不存在的图片路径
                    if (Constant_APP.dataBean.getCoverImgNew() != null) {
                        Log.e("databean1", Constant_APP.dataBean.getCoverImgNew());
                        // Missing covers are blanked rather than removed, so every position is
                        // kept. For example, "a.jpg,b.jpg" with b.jpg deleted becomes "a.jpg,"
                        // after the join below.
                        String[] contentImg = Constant_APP.dataBean.getCoverImgNew().split(",");
                        List<String> list = Arrays.asList(contentImg);     //注意 字符串数组转集合不可变 所以要想增加删除就要再新建ArrayList
                        List<String> list1 = new ArrayList<>(list);
                        for (int i = 0; i < list.size(); i++) {
                            if (!fileIsExists(list.get(i))) {
                                list1.set(i, "");
                            }
                        }
                        String[] content = new String[list1.size()];
                        list1.toArray(content);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < content.length; i++) {
                            if (i == 0) {
                                stringBuffer.append(content[i]);
                            } else {
                                stringBuffer.append(",");
                                stringBuffer.append(content[i]);
                            }
                        }
                        Constant_APP.dataBean.setCoverImgNew(stringBuffer.toString());
                    }
                    if (Constant_APP.dataBean != null) {
                        if (Constant_APP.dataBean.getHtmlContent() != null) {
                            Gson gson = new Gson();
                            List<PhotoGraphyBean> photoGraphyBean = new ArrayList<>();
                            // Gson returns null for empty input, which the next check turns into
                            // an empty list, so the content ends up as "[]".
                            photoGraphyBean = gson.fromJson(Constant_APP.dataBean.getHtmlContent(), new TypeToken<List<PhotoGraphyBean>>() {
                            }.getType());
                            if (photoGraphyBean == null) {
                                photoGraphyBean = new ArrayList<>();
                            }
                            String jsonString = "";
                            int length = photoGraphyBean.size();
                            for (int i = 0; i < length; i++) {
                                if (photoGraphyBean.get(i).getPicture() != null) {
                                    if (!fileIsExists(photoGraphyBean.get(i).getPicture())) {
                                        photoGraphyBean.get(i).setPicture("");
                                    }
                                }
                                if (photoGraphyBean.get(i).getVideo() != null) {
                                    if (!fileIsExists(photoGraphyBean.get(i).getVideo())) {
                                        photoGraphyBean.get(i).setVideo("");
                                    }
                                }

                                // The content is rebuilt by joining each item's toString() inside
                                // brackets. This assumes PhotoGraphyBean.toString() produces the
                                // item's JSON form.
                                if (i == 0) {
                                    jsonString = photoGraphyBean.get(i).toString();
                                } else {
                                    jsonString += "," + photoGraphyBean.get(i).toString();
                                }
                            }
                            Constant_APP.dataBean.setHtmlContent("[" + jsonString + "]");
                        }
                    }
                }
                Intent intent = new Intent(MainActivity.this, PhotoGraphyActivity.class);
                intent.putExtra("dataBean", Constant_APP.dataBean);
                startActivity(intent);
            }
        });
        giveUpDialog.show();
    }


    /**
     * Returns false when the path does not exist, and also when File construction or the existence
     * check throws, for example for a null path. Otherwise it returns true.
     */
    public boolean fileIsExists(String uri) {
        try {
            File f = new File(uri);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    // 默认选中首页
    public void initializeHome() {
        if (vp != null && sy != null && tt != null && dk != null && wd != null) {
            vp.setCurrentItem(0);
            sy.setBackgroundResource(R.mipmap.shouye1);
            tt.setBackgroundResource(R.mipmap.tutoutiao);
            dk.setBackgroundResource(R.mipmap.sheyingshi);
            wd.setBackgroundResource(R.mipmap.wode);
        }
    }

    /**
     * Runs on each FreshBean event posted through EventBus. The event's topic code is stored and
     * the circle state is requested again.
     */
    @Subscribe
    public void setCircle(FreshBean bean) {
        if (bean != null) {
            tCode = bean.getTCode();
            getCircle();
        }
    }

    // 极光推送收到消息
    @Subscribe
    public void getMsgCount(JPushMsgBean bean) {
        if (bean.isMsg() && bean.getState() == APP_IN_TUIJIAN) {
            jPushWindow(context, "图片被设为推荐");
        }
        if (bean.isMsg() && bean.getState() == APP_IN_JINGPIN) {
            jPushWindow(context, "图片被设为精品");
        }
    }

    /**
     * Only state 3 triggers a live lookup, using the "liveId" extra of the current intent. The
     * state-5 bean that handleOpenClick posts is therefore ignored here.
     */
    @Subscribe
    public void getLive(JPushWeiBean bean) {
        if (bean.isMsg() && bean.getState() == 3) {
            getLiveInfo(this, getIntent().getStringExtra("liveId"), "2");
        }
    }

    /**
     * super is not called. The home screen is launched instead, so back moves the app to the
     * background and this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    Map<String, String> permsMap = new HashMap<>();
    /**
     * Readable labels listed in the same order as the permission array in onCreate. permsMap pairs
     * them by index.
     */
    String[] permsC = new String[]{"读存储设备", "写存储设备", "摄像头", "获取设备信息"};

    /**
     * 回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * Builds a space-separated list of labels for the denied permissions. For example, a denied
     * camera and phone-state pair gives "摄像头 获取设备信息 ", and a permission missing from permsMap adds
     * "null ". Confirming the dialog opens this app's system settings through APP.toSelfSetting.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        LogUtils.i("获取失败的权限" + list.toString());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(permsMap.get(list.get(i)) + " ");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("需要手动打开" + sb + "权限，否则无法正常使用，是否打开设置");
        builder.setPositiveButton("确定", (dialog, which) -> {
            APP.toSelfSetting(context);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();

    }

    private void anchorDialog() {
    }
}
