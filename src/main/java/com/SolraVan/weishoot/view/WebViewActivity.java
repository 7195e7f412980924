/*
 * Hosts an in-app web page in a WebView and links it to native screens, payments and sharing. init
 * reads the launch extras (URL, ID, type, HTML, bean), sets up the WebView and its two clients,
 * and registers the JS object that pages reach as window.android. The page then drives native
 * flows through that object's get and enter methods, through alerts and through navigation.
 * Several fields are shared between page callbacks and native listeners: payType and linkUrl
 * decide where a payment result leads, and allowShare and shareContent, scraped after each load,
 * feed the share menu. The type extra picks the title-bar action, the load mode, how alerts are
 * read and what onDestroy does.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.CampDetail;
import com.SolraVan.weishoot.bean.MyWeiShootbookList;
import com.SolraVan.weishoot.bean.ShareBean;
import com.SolraVan.weishoot.bean.UserAgent;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.shoot.StoryShareTallyBean;
import com.SolraVan.weishoot.utils.MyAsyncTask;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.my_webview)
    WebView mWv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Receives full-screen video views from MyWebChromeClient while they are shown.
     */
    @BindView(R.id.frame_content)
    FrameLayout frameContent;

    /**
     * Base page addresses; those ending in "=" expect init to append the ID extra, e.g. a base
     * ending "?BPID=" with ID "42" loads "...?BPID=42".
     */
    public static final String ABOUT = "http://img1.photo-app.example/app6_0/";
    public static final String LOGO = "http://story.photo-app.example/Images/appShare.png";
    public static final String BOOKSHOP = "https://shop.photo-app.example/front/store/orderConfirm.html";
    public static final String WANFA_PHOTO_LIVE = "http://www.photo-app.example/tuzhiboh5_rule.html";
    public static final String ACTIVITY_DETAIL = "http://www.photo-app.example/tuzhiboh5_detail.html?BPID=";
    public static final String HUABAO_VIP = "http://www.photo-app.example/hbVip.html?ucode=";
    public static final String SHOPPING = "https://shop.photo-app.example/front/store/index.html";
    public static final String GUIDE_LINE_DETAIL = "http://www.photo-app.example/userGuideDetail.html?Ugcode=";
    public static final String shootMatchDetails = "http://photo-app.example/matchNewH5details.html?cid=";
    public static final String memberCard_h5 = "http://api-dev.photo-app.example/front/pc/memberCard_h5.html"; //会员卡详情
    /**
     * Intent extra key for the page type; when it is absent init falls back to TYPE_SHOP.
     */
    public static final String TYPE = "type";

    /**
     * TYPE_SHE_DETAIL makes alerts carry payment data, TYPE_SHOP and TYPE_VOTE (and 0) make alerts
     * carry share data, and TYPE_CAMP turns any alert into opening the competition screen.
     */
    public static final int TYPE_SHE_DETAIL = 1;
    public static final int TYPE_SHOP = 2;
    public static final int TYPE_VOTE = 3;
    public static final int TYPE_CARD = 4;
    /**
     * Rich-text pages get a text action instead of the menu icon, receive the html extra after
     * each load and skip the onDestroy redirect.
     */
    public static final int TYPE_RICH_TXT = 5;
    /**
     * For previews mUrl holds HTML markup rather than an address.
     */
    public static final int TYPE_PREVIEW = 6;
    public static final int TYPE_CAMP = 9;

    /**
     * Request codes for the two file-chooser flows; onActivityResult uses them to pick which
     * stored callback receives the chosen image.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    /**
     * Address on screen; shouldOverrideUrlLoading overwrites it on each in-page navigation, so
     * sharing uses the current page.
     */
    private String mUrl;
    /**
     * linkUrl is where a successful payment leads; allowShare and shareContent come from the
     * page's meta tags via showSource; htmlContent is rich text passed in by the caller.
     */
    private String ID, linkUrl, htmlContent, shareContent, allowShare;

    private int type = TYPE_SHOP;
    /**
     * Type of the last message sent to JS.get; the DataManager listener set in init reads it to
     * choose between opening linkUrl and reloading.
     */
    private String payType = "";
    /**
     * The shoot item passed as dataBean; setDialog uses it for the creator check and the collect,
     * edit, print and advertising actions.
     */
    private BeanShoot.DataBean beanShoot;

    DataManager datamanager;
    private MyPayTask payTask;

    /**
     * Pending file-chooser callbacks, held until onActivityResult delivers the picked file and
     * then cleared; this one takes a single Uri, the next an array.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Splits a payment payload from its pay-type code in alert and Membership messages, e.g.
     * "P#@#20" gives "P" and "20".
     */
    private final String separator = "#@#";
    /**
     * Gates the download listener, which sets it back to true after every download request.
     */
    boolean isDownload = true;

    @Override
    protected View setBodyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.my_webview, null);
    }

    /**
     * Asks the page's mobileChangeFn for its edited content and returns it to the caller under
     * "result" with result code 919. evaluateJavascript hands back the value JSON-encoded, so a
     * text result arrives with surrounding quotes and escapes. The keyboard is hidden first so it
     * does not stay open over the previous screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void getHtml(View view) {
        mWv.evaluateJavascript("javascript:mobileChangeFn()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Intent intent = getIntent();
                intent.putExtra("result", value);
                setResult(919, intent);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Finishing inside the callback, after setResult, means the caller gets the page's
                // answer; finishing outside it would return before the script replies.
                WebViewActivity.this.finish();

            }
        });
    }

    /**
     * Replaces the right title action with a text button. On rich-text pages it returns the page
     * content via getHtml; on previews it reads coverImage, mlist and beanshoot from the launch
     * intent and publishes them through MyAsyncTask. Any other pageType makes the button do
     * nothing.
     */
    private void setRightTxt(String txt, int pageType) {

        titlelayout.setRightTitleDesc(txt);
        titlelayout.setRightTextListener(v -> {
            if (pageType == TYPE_RICH_TXT) {
                getHtml(v);
            } else if (pageType == TYPE_PREVIEW) {
                // Unchecked casts; a missing extra gives null, which is passed on as is.
                List<String> coverImage = (List<String>) getIntent().getSerializableExtra("coverImage");
                List<String> mlist = (List<String>) getIntent().getSerializableExtra("mlist");
                BeanShoot.DataBean beanShoot = (BeanShoot.DataBean) getIntent().getSerializableExtra("beanshoot");

                MyAsyncTask asyncTask = new MyAsyncTask(WebViewActivity.this, beanShoot);
                asyncTask.execute(coverImage, mlist);
            }

        });
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        // All launch state is read before setup, since the title action and load mode below depend
        // on type.
        ID = getIntent().getStringExtra("ID");
        type = getIntent().getIntExtra(TYPE, TYPE_SHOP);
        mUrl = getIntent().getStringExtra("mUrl");
        htmlContent = getIntent().getStringExtra("html");
        beanShoot = (BeanShoot.DataBean) getIntent().getSerializableExtra("dataBean");

        // e.g. a base ending "?cid=" with ID "7" loads "...?cid=7". If mUrl is null while ID is
        // set, string concatenation yields the text "null" followed by the ID.
        if (ID != null) {
            mUrl += ID;
        }

        // Rich text and preview get a text action; every other type gets the menu icon that opens
        // setDialog.
        if (type == TYPE_RICH_TXT) {
            setRightTxt("完成", TYPE_RICH_TXT);
        } else if (type == TYPE_PREVIEW) {
            setRightTxt("发布", TYPE_PREVIEW);

        } else {
            titlelayout.setRightIconVis();
            titlelayout.setOnRightImgOnClickListener(this::setDialog);
        }


        // Back walks the WebView history first (see onBackPressed), while the extra close button
        // finishes at once.
        titlelayout.head_back.setOnClickListener(view -> onBackPressed());
        //设置关闭按钮
        titlelayout.head_back_x.setVisibility(View.VISIBLE);
        titlelayout.head_back_x.setOnClickListener(view -> finish());


        WebSettings webSettings = mWv.getSettings();

        // JS must stay on for the window.android bridge, the showSource injection and the
        // getMobileFn call.
        webSettings.setJavaScriptEnabled(true);//允许加载js资源
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过js打开新窗口

        // No network cache, so each load and reload fetches fresh content, e.g. the reload after a
        // payment.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setAllowFileAccess(true);//允许访问本地文件

        webSettings.setBlockNetworkLoads(false);//允许加载网络资源
        webSettings.setBlockNetworkImage(false);//允许显示网络图片

        webSettings.setDefaultTextEncodingName("utf-8");//默认编码
        //开启Application Cache 功能
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多可以有8M
        //设置存放路径
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        // File URLs may read local files but not reach other file or web origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // Appends the OS, user code and app version to the user agent as "weishootBrowser="
        // followed by JSON, so pages can tell they run in the app and for which user; the JSON
        // follows the default string with no separator.
        UserAgent userAgent1 = new UserAgent();
        userAgent1.setOS("Android");
        userAgent1.setUcode(APP.getUcode(mContext));
        userAgent1.setVersion(APP.getLocalVersionName(this));

        webSettings.setUserAgentString(webSettings.getUserAgentString() + "weishootBrowser=" + GsonTools.toJson(userAgent1));

        // Mixed content mode exists only from Lollipop; compatibility mode lets https pages load
        // some http resources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        mWv.setWebViewClient(new MyWebViewClient());
        mWv.setWebChromeClient(new MyWebChromeClient());

        // Downloads go to an outside app through a browsable VIEW intent; an exception such as no
        // matching app is caught and printed.
        mWv.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            LogUtils.i("DownloadListener-->APPMADE=" + url + " " + isDownload);
            if (isDownload) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isDownload = true;
        });


        // Pages call this object's get, enter and showSource methods through window.android.
        mWv.addJavascriptInterface(new JS(), "android");

        // For previews the markup in mUrl is loaded with a file base, so relative resources
        // resolve against file URLs.
        if (type == TYPE_PREVIEW) {
            mWv.loadDataWithBaseURL("file://", mUrl, "text/html", "UTF-8", null);
        } else {
            mWv.loadUrl(mUrl);
        }
        // Payment result listener: after a status change, ordinary or basic payments with a link
        // open linkUrl in a new page; anything else reloads so the page shows the new state.
        // JS.get may install a different listener for a specific payment.
        datamanager = DataManager.instance(getApplication());
        datamanager.setStatusChangeListener(s -> {
            //支付结果回调
            if (payType != null && (payType.equals("普通支付") || payType.equals("basicPay"))
                    && linkUrl != null) {
                toThisActivity(mContext, linkUrl);
            } else {
                mWv.reload();
            }
        });
        payTask = new MyPayTask(mContext);


        // Any string posted on the "WebViewActivity" channel reloads the page; the observer is
        // bound to this activity's lifecycle.
        MyLiveData.get().getChannel("WebViewActivity", String.class).observe(this, str -> {
            mWv.reload();
        });

    }

    /**
     * Builds and shows the bottom menu behind the title icon. Logged-in creators of beanShoot get
     * edit, print and advertising made visible; other logged-in users get report and collect,
     * labelled by the current collect flag; logged-out users have report and collect hidden. Share
     * is made visible when the page's allowShare meta is "1". The window is dimmed to half alpha
     * while the menu shows and restored by the dismiss listener.
     */
    private void setDialog(View view) {

        // TextUtils.equals treats two nulls as equal, so a missing creator code and a missing user
        // code count as a match.
        boolean isCreator = beanShoot != null && TextUtils.equals(beanShoot.getCreateUCode(), APP.getUcode(mContext));
        boolean shareAllow = allowShare != null && allowShare.equals("1");

        View contentView = View.inflate(mContext, R.layout.webview_content, null);
        TextView refresh = contentView.findViewById(R.id.shoot_set_refresh);
        TextView shareTxt = contentView.findViewById(R.id.shoot_set_share);
        TextView editTxt = contentView.findViewById(R.id.shoot_set_edit);
        TextView printTxt = contentView.findViewById(R.id.shoot_set_print);
        TextView collectTxt = contentView.findViewById(R.id.shoot_set_shoucang);
        TextView CancelTxt = contentView.findViewById(R.id.shoot_cancel);
        TextView advertisingTxt = contentView.findViewById(R.id.shoot_set_advertising);
        TextView reportTxt = contentView.findViewById(R.id.shoot_set_jubao);

        if (shareAllow) {
            shareTxt.setVisibility(View.VISIBLE);
        }
        if (APP.mApp.getLoginIfo() != null) {
            reportTxt.setVisibility(View.VISIBLE);
            collectTxt.setVisibility(View.GONE);

            if (beanShoot != null) {
                if (isCreator) {
                    //分享者=登录者
                    editTxt.setVisibility(View.VISIBLE);
                    printTxt.setVisibility(View.VISIBLE);
                    advertisingTxt.setVisibility(View.VISIBLE);
                } else {
                    reportTxt.setVisibility(View.VISIBLE);
                    collectTxt.setVisibility(View.VISIBLE);
                    if ("1".equals(beanShoot.getISCollect())) {
                        collectTxt.setText("取消收藏");
                    } else {
                        collectTxt.setText("收藏");
                    }
                }
            }
        } else {
            reportTxt.setVisibility(View.GONE);
            collectTxt.setVisibility(View.GONE);
        }
        PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置窗口的进入和退出动画
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);


        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });

        //设置窗口获取焦点
        popWindow.setFocusable(true);
        //设置面板本身的背景为透明
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //对窗口以外（不包含窗口）的区域的事件处理
        popWindow.setOutsideTouchable(true);
        // A background is set so outside touches and back dismiss the popup on older platform
        // versions as well.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each item runs its action, then the popup is dismissed after the switch, so only
                // cancel dismisses explicitly.
                switch (view.getId()) {
                    case R.id.shoot_cancel:

                        popWindow.dismiss();
                        break;
                    case R.id.shoot_set_advertising:
                        toThisActivity(mContext, "https://photo-app.example/advertisingH5index.html?syhid=" + beanShoot.getSCode());
                        break;
                    case R.id.shoot_set_edit:
                        Intent intent = new Intent(mContext, PhotoGraphyActivity.class);
                        intent.putExtra("isBianji", "1");
                        intent.putExtra("dataBean", beanShoot);
                        startActivity(intent);

                        break;
                    case R.id.shoot_set_jubao:
                        Intent intent1 = new Intent(WebViewActivity.this, ReportActivity.class);
                        intent1.putExtra("code", ID);
                        intent1.putExtra("codeType", "2");
                        startActivity(intent1);
                        break;
                    case R.id.shoot_set_print:

                        toThisActivity(mContext, "https://shop.photo-app.example/front/store/bookKind.html?sourceType=PhotoNumMade&SCode=" + beanShoot.getSCode());
                        break;
                    case R.id.shoot_set_refresh:
                        mWv.reload();//刷新
                        break;
                    case R.id.shoot_set_share:
                        // The share tally is sent only for a non-empty ID; the dialog opens
                        // regardless with the current URL, title and shareContent.
                        if (ID != null && !"".equals(ID)) {
                            storyShareTally();
                        }

                        new Dialog_Bottom_web(mContext, mUrl, titlelayout.getTitle(), shareContent).show();

                        break;
                    case R.id.shoot_set_shoucang:

                        // "0" means not collected, so it calls add; any other value calls remove.
                        // On success the flag flips, e.g. "0" becomes "1", so the next menu shows
                        // the other label.
                        Tab1Adapter.shoucang("0".equals(beanShoot.getISCollect()) ? "/api/addCollect" : "/api/removeCollect",
                                mContext, beanShoot.getSCode(), "3", new FragmentTab.OnSuccess() {
                                    @Override
                                    public void onsuccess(String result) {
                                        beanShoot.setISCollect("0".equals(beanShoot.getISCollect()) ? "1" : "0");

                                    }
                                });

                        break;
                }
                // Guarded because cancel has already dismissed the popup.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };

        refresh.setOnClickListener(listener);
        shareTxt.setOnClickListener(listener);
        editTxt.setOnClickListener(listener);
        printTxt.setOnClickListener(listener);
        collectTxt.setOnClickListener(listener);
        CancelTxt.setOnClickListener(listener);
        advertisingTxt.setOnClickListener(listener);
        reportTxt.setOnClickListener(listener);

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * 分享统计
     **/
    private void storyShareTally() {

        // Reports a share of this item by posting the user code and ID; outcomes are only logged
        // and network errors are ignored.
        String soucePath = "http://api-dev.photo-app.example/api/storyShareTally";
        OkHttpUtils.post().url(soucePath).addParams("ucode", APP.getUcode(mContext)).addParams("sCode", ID).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        // A malformed body or null field throws inside the try and is logged with
                        // its stack trace instead of crashing the callback.
                        StoryShareTallyBean bean = new Gson().fromJson(response, StoryShareTallyBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                if (bean.getData().isResult()) {
                                    LogUtils.d("摄影号分享上报成功");
                                } else {
                                    LogUtils.d("摄影号分享上报失败啦");
                                }
                            }
                        } else {
                            LogUtils.d("摄影号分享上报失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw, true));
                        Log.e("这是json错误信息", sw.toString());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Flips the requested orientation: portrait goes to landscape, any other orientation goes to
     * portrait.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    /**
     * Its methods run on the WebView's bridge thread, not the UI thread, which is why dialogs are
     * posted with runOnUiThread; each takes one JSON string from the page.
     */
    class JS {//供网页通过 window.android 调用的接口
        /**
         * Dispatches on the message's "type". Payment types store linkUrl and pay by WeChat or
         * Alipay with the "payment" string, then open linkUrl on success; other types open share
         * dialogs, book making, profile or real-name screens, contest entry, membership payment or
         * topic detail. A message with no recognised type must carry vipType and price for the
         * picture-book VIP purchase. Any JSON error, such as a missing key, is caught and the
         * message is dropped.
         */
        @JavascriptInterface
        public void get(String s) {
            LogUtils.i(s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                // Stored before branching so the listener from init can later route the payment
                // result.
                payType = jsonObject.getString("type");
                if (jsonObject.getString("type").equals("普通支付")) {
                    linkUrl = jsonObject.getString("link_url");
                    // Here "30" selects WeChat and "40" Alipay; basicPay and contest entry use
                    // "20" and "10" instead.
                    if (jsonObject.getString("pay_type").equals("30")) {
                        // WeChat results arrive later through DataManager, so a listener is set
                        // that opens linkUrl; Alipay reports through its own callback.
                        datamanager.setStatusChangeListener(new DataManager.StatusChangeListener() {
                            @Override
                            public void statuschange(String status) {
                                toThisActivity(mContext, linkUrl);
                            }
                        });
                        MyPayTask.weChatPay(jsonObject.getString("payment"), mContext);
                    } else if (jsonObject.getString("pay_type").equals("40")) {
                        payTask.aliPay(jsonObject.getString("payment"), new MyPayTask.OnAlPaySuccess() {
                            @Override
                            public void onSuccess() {

                                toThisActivity(mContext, linkUrl);

                            }
                        });
                    }

                } else if (jsonObject.getString("type").equals("微摄商城分享")) {
                    String shareurl = jsonObject.getString("shareurl");
                    String shareTitle = jsonObject.getString("shareTitle");
                    String sharedes = jsonObject.getString("sharedes");

                    // Dialogs need the UI thread, so the share sheet is posted there from the
                    // bridge thread.
                    runOnUiThread(() -> new Dialog_Bottom_web(mContext, shareurl, shareTitle, sharedes).show());

                } else if (jsonObject.getString("type").equals("appBookMade")) {
                    // Purchase details reach WeiShootBookActivity through static fields, which
                    // must be set before startActivity.
                    WeiShootBookActivity.token = jsonObject.getString("token");
                    WeiShootBookActivity.goods_id = jsonObject.getString("goods_id");
                    WeiShootBookActivity.goods_sku_id = jsonObject.getString("goods_sku_id");
                    WeiShootBookActivity.buyNumber = jsonObject.getString("buyNumber");

                    startActivity(new Intent(WebViewActivity.this, WeiShootBookActivity.class));

                } else if (jsonObject.getString("type").equals("basicPay")) {


                    linkUrl = jsonObject.getString("link_url");
                    if (jsonObject.getString("pay_type").equals("20")) {
                        datamanager.setStatusChangeListener(new DataManager.StatusChangeListener() {
                            @Override
                            public void statuschange(String status) {
                                toThisActivity(mContext, linkUrl);
                            }
                        });
                        MyPayTask.weChatPay(jsonObject.getString("payment"), mContext);
                    } else if (jsonObject.getString("pay_type").equals("10")) {

                        payTask.aliPay(jsonObject.getString("payment"), new MyPayTask.OnAlPaySuccess() {
                            @Override
                            public void onSuccess() {

                                toThisActivity(mContext, linkUrl);

                            }
                        });
                    }

                } else if (jsonObject.getString("type").equals("closeBrowser")) {
                    // Opens MyShootActivity; this page itself stays open.
                    Intent intent = new Intent(mContext, MyShootActivity.class);
                    startActivity(intent);
                } else if ("idCardCheck".equals(payType)) {
                    runOnUiThread(() -> APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证"));
                } else if ("updateUserInfo".equals(payType)) {
                    startActivity(new Intent(mContext, PersonalDataActivity.class));
                } else if ("摄影号分享".equals(payType)) {
                    runOnUiThread(() -> new Dialog_Bottom_web(mContext, mUrl, titlelayout.getTitle(), shareContent).show());

                } else if ("matchNewH5apply".equals(payType)) {
                    //参赛
                    if (!jsonObject.has("pay_type")) {
                        try {
                            SendPictureActivity.toThisActivity(mContext, jsonObject.getString("campId"), jsonObject.getString("campName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String pay_type = jsonObject.getString("pay_type");
                        if ("20".equals(pay_type)) {
                            //微信支付
                            DataManager.instance(getApplication()).setStatusChangeListener(new DataManager.StatusChangeListener() {
                                @Override

                                public void statuschange(String status) {
                                    try {
                                        SendPictureActivity.toThisActivity(mContext, jsonObject.getString("campId"), jsonObject.getString("campName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            MyPayTask.weChatPay(jsonObject.getString("payment"), mContext);
                        } else if ("10".equals(pay_type)) {
                            //  支付宝支付
                            payTask.aliPay(jsonObject.getString("payment"), new MyPayTask.OnAlPaySuccess() {
                                @Override
                                public void onSuccess() {
                                    try {
                                        SendPictureActivity.toThisActivity(mContext, jsonObject.getString("campId"), jsonObject.getString("campName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }


                } else if ("Membership".equals(payType)) {
                    String dataJson = jsonObject.getString("data");
                    // data is "payload#@#code": code "20" pays by WeChat, any other code by Alipay
                    // with no success callback. Without the separator dataSplit[1] throws and the
                    // outer catch drops the message.
                    String[] dataSplit = dataJson.split(separator);
                    LogUtils.i(dataJson);
                    if (dataSplit[1].equals("20")) {
                        MyPayTask.weChatPay(dataSplit[0], mContext);
                    } else {
                        payTask.aliPay(dataSplit[0], null);
                    }
                } else if ("matchdetail".equals(payType)) {
                    // data is an array holding the topic code and then its type, e.g. ["T1","2"].
                    JSONArray datasJson = jsonObject.getJSONArray("data");
                    String tcode = datasJson.getString(0);
                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                    bean.setTCode(tcode);
                    bean.setTType(datasJson.getString(1));
                    PicDetailActivity.toThis(mContext, bean);
                } else {
                    // Both keys are read before the type check, so a message lacking them fails
                    // here even when its type matches neither branch below.
                    String vipType = jsonObject.getString("vipType");
                    String price = jsonObject.getString("price");
                    if (jsonObject.getString("type").equals("hb-wxpay")) {
                        // Calls payRequest with "7" and the channel "20" for WeChat or "10" for
                        // Alipay, then pays with the data it returns. After Alipay success
                        // MakePictorialActivity.isefreshR is set and the page reloads.
                        MyPayTask.payRequest(mContext, "7", "20", vipType, price, new MyPayTask.OnPaySuccess() {
                            @Override
                            public void onPaySuccess(String data) {
                                MyPayTask.weChatPay(data, mContext);
                            }
                        });
                    } else if (jsonObject.getString("type").equals("hb-alipay")) {
                        MyPayTask.payRequest(mContext, "7", "10", vipType, price, new MyPayTask.OnPaySuccess() {
                            @Override
                            public void onPaySuccess(String data) {
                                payTask.aliPay(data, new MyPayTask.OnAlPaySuccess() {
                                    @Override
                                    public void onSuccess() {
                                        MakePictorialActivity.isefreshR = true;
                                        mWv.reload();

                                    }
                                });
                            }
                        });
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Handles navigation messages with "type" and "data". webClickSyhList parses data as a
         * shoot bean and opens its detail page; the zone message parses the whole message, not
         * data, as CampDetail; createOrUpdateMyBook clears the book statics and fills them when
         * data parses, so a null result starts a new book. Unknown types do nothing, and data is
         * required for every type since getString throws without it.
         */
        @JavascriptInterface
        public void enter(String s) {
            LogUtils.i(s);
            try {
                JSONObject jsonObj = new JSONObject(s);
                String type = jsonObj.getString("type");
                String data = jsonObj.getString("data");
                switch (type) {
                    case "webClickSyhList":
                        //html端点击摄影号
                        BeanShoot.DataBean bean = GsonTools.getObj(data, BeanShoot.DataBean.class);
                        // Type 1 is TYPE_SHE_DETAIL, so alerts on the opened page are read as
                        // payments.
                        toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", bean.getSCode(), bean, 1);
                        break;
                    case "进入赛区":
                        //点击赛区
                        CampDetail campDetail = GsonTools.getObj(s, CampDetail.class);
                        Intent intent = new Intent(mContext, PhotoCompetitionActivity.class);
                        intent.putExtra("campDetail", campDetail);
                        startActivity(intent);

                        break;
                    case "createOrUpdateMyBook":
                        //微相册
                        MyWeiShootBookActivity.bookContent = "";
                        MyWeiShootBookActivity.PCID = "";
                        MyWeiShootbookList.DataBean dataBean = GsonTools.getObj(data, MyWeiShootbookList.DataBean.class);
                        if (dataBean != null) {
                            //修改 其他的是创建
                            MyWeiShootBookActivity.bookContent = dataBean.getContent();
                            MyWeiShootBookActivity.PCID = dataBean.getPCId();
                        }
                        startActivity(new Intent(WebViewActivity.this, WeiShootBookActivity.class));
                        break;

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Receives the markup injected by onPageFinished and reads the allowShare and shareContent
         * meta values for the share menu. If a tag is missing, get(0) throws and the exception is
         * swallowed, so allowShare may update while shareContent keeps the previous page's value.
         */
        @JavascriptInterface
        public void showSource(String html) {
            if (!TextUtils.isEmpty(html)) {
                try {
                    Document document = Jsoup.parse(html);
                    allowShare = document.select("meta[name=allowShare]").get(0).attr("content");
                    shareContent = document.select("meta[name=shareContent]").get(0).attr("content");

                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Keeps http(s) navigation inside the WebView, sends other schemes out, and scrapes share
     * metadata after each load.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i(url);
            // Tracks each in-page navigation so share and the menu use the current address.
            mUrl = url;
            // Schemes the WebView cannot load, such as payment app links, go to the system;
            // "https" also starts with "http" and passes this check. A missing handler is caught.
            if (!url.startsWith("http")) {  //拦截非 http 协议（如微信支付）交给系统处理
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (url.startsWith("http://a.app.qq.com") || url.startsWith("https://a.app.qq.com")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                // Other http(s) links are loaded manually with a fixed Referer header, and true is
                // returned so the WebView does not also load the URL itself.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://partner.example");

                view.loadUrl(url, extraHeaders);
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page fails instead of continuing.
            handler.cancel();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Sends the document's inner HTML, wrapped in a head tag, back to showSource; this
            // runs after every load, so share settings follow the latest page.
            view.loadUrl("javascript:window.android.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            // Rich-text content is pushed only once the page has loaded, when getMobileFn can
            // exist.
            if (htmlContent != null && type == TYPE_RICH_TXT) {
                LogUtils.e("" + htmlContent);
                setHtml(htmlContent);
            }

        }

    }


    /**
     * Handles full-screen video, JS dialogs, progress, title and file-chooser requests for the
     * page.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;// 用来存放视频的

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Kept so onHideCustomView removes the same view from frameContent.
            mCustomView = view;
            frameContent.addView(view);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView != null) {
                frameContent.removeView(mCustomView);
            }

            super.onHideCustomView();
        }

        @Override
        public void onCloseWindow(WebView window) {

            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * Reads alerts as commands by page type. For TYPE_CAMP any alert opens the competition
         * screen with the launch ID; for TYPE_SHE_DETAIL the message is "payload#@#code"; for
         * TYPE_SHOP, TYPE_VOTE and 0 it is ShareBean JSON opening a share dialog. Handled alerts
         * call confirm so the page's alert call returns; failures and other types fall back to the
         * default alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtils.i(result.toString() + "     " + message + "          " + type);

            // type 1：摄影号网页支付；type 2、3、0：分享
            if (type == TYPE_CAMP) {
                //点击赛区 传递摄影号码
                Intent intent = new Intent(WebViewActivity.this.mContext, PhotoCompetitionActivity.class);
                intent.putExtra("ID", WebViewActivity.this.getIntent().getStringExtra("ID"));
                WebViewActivity.this.startActivity(intent);
                result.confirm();
                return true;
            }
            if (type == TYPE_SHE_DETAIL) {
                try {
                    // e.g. "P#@#20" pays by WeChat, any other code by Alipay; a message without
                    // "#@#" throws on dataSplit[1] and falls through to the default alert.
                    String[] dataSplit = message.split(separator);
                    LogUtils.i(message);
                    if (dataSplit[1].equals("20")) {
                        MyPayTask.weChatPay(dataSplit[0], mContext);
                    } else {
                        payTask.aliPay(dataSplit[0], null);
                    }
                    result.confirm();
                    return true;
                } catch (Exception e) {

                }
            } else if (type == TYPE_SHOP || type == TYPE_VOTE || type == 0) {

                try {
                    ShareBean shareBean = GsonTools.getObj(message, ShareBean.class);
                    new Dialog_Bottom_web(mContext, shareBean.getShareurl(), shareBean.getShareTitle(), shareBean.getSharedes()).show();
                    result.confirm();
                    return true;
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return super.onJsAlert(view, url, message, result);
            }

            return super.onJsAlert(view, url, message, result);

        }

        // 处理html5 beforeunload事件的弹出框.
        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        /**
         * Native confirm dialog: OK confirms and cancel or dismissal cancels, so the page's
         * confirm() gets true or false. The key listener consumes every key, back included, so a
         * button must be pressed. Returning true tells the WebView the dialog is handled.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle("提示");
            b.setMessage(message);
            b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });

            b.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            b.create().show();
            return true;
        }

        // 设置响应js 的Prompt方法
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Prompt dialog prefilled with defaultValue; OK returns the typed text to the page's
            // prompt(), cancel returns no value. Keys are consumed as in onJsConfirm.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle("提示");
            b.setMessage(message);

            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            b.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm(et.getText().toString());
                }
            });

            b.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            b.create().show();

            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shown on every change and hidden at 100, so each new load shows the bar again from
            // its first update.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            // The title bar follows the page title, which the share dialogs also read.
            titlelayout.setTitle(title);
        }

        @Override
        public void onRequestFocus(WebView view) {

            super.onRequestFocus(view);
        }


        // For Android 5.0 以下
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Older WebViews call this public method by name rather than through an override, so
            // its signature must stay as is.
            openFileChooserImpl(valueCallback);
        }

        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

            // Returning true tells the WebView the callback will be answered later, in
            // onActivityResult.
            onenFileChooseImpleForAndroid(uploadMsg);
            return true;
        }
    }


    /**
     * Stores the callback and opens a system chooser for images, answered under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "File Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Same image picker built as an explicit ACTION_CHOOSER for the array callback, answered under
     * the Android 5 code.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick and a missing intent both give null.
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();

        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // Returns before the share SDK forwarding below when no callback is pending.
                if (null == mUploadMessage) return;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5) return;
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // A cancel still answers with an empty array; clearing the callback afterwards
                    // keeps each request answered once.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    //上传取消
                }
                mUploadMessageForAndroid5 = null;
                break;
        }


        // Every other result, such as the share SDK's, is forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 把内容传给网页的 getMobileFn
     *
     * @param html 要传入的内容
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setHtml(String html) {
        // JSONObject.quote turns the text into a JS string literal, e.g. a"b becomes "a\"b", so
        // quotes and newlines in the content cannot break the call.
        mWv.loadUrl("javascript:getMobileFn(" + JSONObject.quote(html) + ")");
    }


    /**
     * Launch helpers; each sets NEW_TASK so a non-activity Context can start the page. Overloads
     * without type leave init to default to TYPE_SHOP, and those without ID load path unchanged.
     */
    public static void toThisActivity(Context aty, String path, String ID, BeanShoot.DataBean dataBean, int type) {
        Intent intent2 = new Intent(aty, WebViewActivity.class);
        intent2.putExtra("ID", ID);
        intent2.putExtra("mUrl", path);
        intent2.putExtra("dataBean", dataBean);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra(TYPE, type);
        aty.startActivity(intent2);
    }

    public static void toThisActivity(Context aty, String path, int type) {
        Intent intent = new Intent(aty, WebViewActivity.class);
        intent.putExtra("mUrl", path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE, type);
        aty.startActivity(intent);
    }

    public static void toThisActivity(Context aty, String path, String ID) {
        Intent intent2 = new Intent(aty, WebViewActivity.class);
        intent2.putExtra("ID", ID);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("mUrl", path);
        aty.startActivity(intent2);
    }

    public static void toThisActivity(Context aty, String path) {
        Intent intent2 = new Intent(aty, WebViewActivity.class);
        intent2.putExtra("mUrl", path);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        aty.startActivity(intent2);
    }


    /**
     * Nothing to request here; the page loads itself in init.
     */
    @Override
    protected void requestTask() {

    }

    /**
     * After a publish flow, PubWorksActivity.pubShoot chooses where to go when this page closes:
     * "1" opens MyShootActivity, "2" MainActivity, "3" PhotoActivity. The flag is cleared first so
     * the redirect happens once; a null flag just finishes, and rich-text pages skip all of this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type != TYPE_RICH_TXT) {
            //从发布页面进入 手动关闭后需要做详细操作
            if (PubWorksActivity.pubShoot == null) {
                finish();
            } else {
                if (PubWorksActivity.pubShoot != null && PubWorksActivity.pubShoot.equals("1")) {
                    PubWorksActivity.pubShoot = null;
                    this.startActivity(this, MyShootActivity.class);
                    finish();
                }
                if (PubWorksActivity.pubShoot != null && PubWorksActivity.pubShoot.equals("2")) {
                    PubWorksActivity.pubShoot = null;
                    this.startActivity(this, MainActivity.class);
                    finish();
                }

                if (PubWorksActivity.pubShoot != null && PubWorksActivity.pubShoot.equals("3")) {
                    PubWorksActivity.pubShoot = null;
                    this.startActivity(this, PhotoActivity.class);
                    finish();
                }
            }

        }
    }

    /**
     * Back walks the page history; only on the first page does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if (mWv.canGoBack()) {
            mWv.goBack();
        } else {

            finish();
        }
    }


}
