/*
 * Runs the splash screen. On first launch it shows a consent dialog that cannot be cancelled, and
 * once consent is stored it goes straight to MainActivity. Agreeing stores consent, initialises
 * the SDK and requests a launch ad with two-second timeouts. A loaded ad image is shown with a
 * skip label and a countdown, and any request, parse or image failure falls through to
 * finishAndGoMain. The stored "isFirstAgreeApp" flag is the shared state: true means consent is
 * still pending, so finishAndGoMain reopens the dialog until agree stores false.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LanuchAd;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.privacy.PrivacyBean;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {


    /**
     * Receives the launch ad bitmap; its layout params switch to match-parent with centre crop
     * when the first ad entry has aType 1.
     */
    @BindView(R.id.launch_img)
    ImageView launchImg;
    /**
     * Made visible only once an ad image is ready; it then shows the countdown, and a tap cancels
     * the timer and leaves through finishAndGoMain.
     */
    @BindView(R.id.tiaoguo_launch)
    TextView tiaoguoLaunch;
    /**
     * Created only after an ad bitmap loads, so it stays null on the consent path and every cancel
     * call checks it first.
     */
    private LaunchCountDown countDownTimer;
    /**
     * Used as the connect, read and write timeout of the launch-ad request, so a slow server sends
     * the user on after about two seconds per phase.
     */
    public static final long MILLISECONDS = 2000L;
    /**
     * Set to this activity in onCreate; the dialog builder and the dp conversion read it.
     */
    private Context context;
    /**
     * Title and body read by startDialog; handleFirstEnterApp fills them first, and the span
     * offsets in startDialog need the body to contain both bracketed document names.
     */
    String titlePrivacy = "";
    String strPrivacy = "";
    String linkPrivacy = "";
    /**
     * Opened in WebViewActivity by the first clickable span in the consent text.
     */
    String userAgreementUrl = "http://www.photoshare.example/userGuideDetail.html?Ugcode=80BF5355-1B64-4A2D-90C7-9D97D34B59E9";
    /**
     * Opened in WebViewActivity by the second clickable span in the consent text.
     */
    String privacyPolicyUrl = "http://www.photoshare.example/userGuideDetail.html?Ugcode=2AA579B7-D9EF-4C7F-9052-465DC80BD01C";

    /**
     * Kept as a field so the agree and disagree listeners can close the dialog they belong to.
     */
    AlertDialog alertDialog;


    /**
     * Returns no body view; the layout is set in onCreate with setContentView instead.
     */
    @Override
    protected View setBodyView() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        context = this;
        setWindow();
        // True until the agree button stores false, so a first run shows the dialog. Later runs
        // initialise the SDK and jump straight to MainActivity without requesting an ad.
        if (isFirstAgreeApp()) {
            handleFirstEnterApp();
        } else {
            APP.getInstance().initSDK();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }


        // Registered on both paths; the label only takes effect once the ad countdown makes it
        // visible.
        tiaoguoLaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finishAndGoMain();
            }
        });
    }

    /**
     * 设置window
     */
    private void setWindow() {
        // Lays content out behind the navigation bar with stable insets. On API 21 and up it also
        // makes both bars transparent, since those colour setters exist only from that level.
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The splash draws edge to edge, so any support action bar is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    /**
     * Re-reads the stored flag instead of assuming consent: before agreement it reopens the
     * dialog, and after agreement it starts MainActivity and closes the splash. The skip label,
     * the countdown end, ad failures and ad taps all lead here.
     */
    private void finishAndGoMain() {
        if(isFirstAgreeApp()) {
            handleFirstEnterApp();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 处理用户首次进入app的用户授权问题
     */
    private void handleFirstEnterApp() {
        // Fixed consent title and text; startDialog finds the two bracketed document names in this
        // text by position.
        titlePrivacy = "个人信息保护指引";
        strPrivacy = "欢迎您使用光影APP，请您充分阅读并理解《用户协议》和《隐私政策》，点击“同意”按钮代表你已同意前述协议及以下约定：\n" +
                "1.在仅浏览时，我们可能会申请系统设备权限、手机设备信息、日志信息、用于图片浏览，信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2.摄像机、麦克风、通讯录、相册、位置信息等敏感权限均不会默认开启，只有经过明示授权才会在实现功能或者服务时使用，不会在功能服务不需要时通过您授权的权限收集信息。\n" +
                "3.为帮助你在APP中拨打投诉电话或其他合作资讯热线，我们会申请拨打电话权限，该权限不会收集隐私信息\n" +
                "4.我们会遵循隐私政策收集，使用信息，但不会因同意了隐私政策而进行强制捆绑式的信息收集，会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、，共享或对外提供您的信息。";

        startDialog();
    }

    private void getPrivacy() {
        OkHttpUtils.post()
                .url("http://api-dev7.photoshare.example/api/getPrivacyProtectGuide")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("错误le");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response != null) {
                            try {
                                Gson gson = new Gson();
                                PrivacyBean bean = gson.fromJson(response, PrivacyBean.class);
                                if(bean.getCode() == 200) {
                                    if(bean.getData() != null) {
                                        PrivacyBean.DataBean dataBean = bean.getData();
                                        titlePrivacy = dataBean.getTitle();
                                        List<PrivacyBean.DataBean.TextBean> list = dataBean.getText();
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for(int i = 0; i< list.size(); i++) {
                                            stringBuilder.append(list.get(i).getText());
                                            if(list.get(i).getLink() != null) {
                                                linkPrivacy = "" + list.get(i).getLink();
                                            }
                                        }
                                        strPrivacy = "" + stringBuilder.toString();

                                        startDialog();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void startDialog() {
        // The custom layout is put on the window after show() so it replaces the dialog's own
        // content. Being non-cancelable, the dialog ignores back and outside taps, so the user
        // must press agree or disagree.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (null != window) {
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 80% of the display width; for example, 1080 px gives 864.
            lp.width = (int) (display.getWidth() * 0.8);
            window.setAttributes(lp);
            window.setContentView(R.layout.dialog_privacy);
            window.setGravity(Gravity.CENTER);
            final TextView txtContent = window.findViewById(R.id.text_privacy_content);
            TextView title = window.findViewById(R.id.text_privacy_title);
            final TextView unAgree = window.findViewById(R.id.text_unAgree);
            Button agree = window.findViewById(R.id.btn_agree);

            //设置内容与点击事件
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(strPrivacy);

            // The spans are counted from this first 《. The bracketed agreement name takes six
            // characters including brackets, then one joining character precedes the privacy name,
            // so the spans cover startPri..startPri+6 and startPri+7..startPri+13 with exclusive
            // ends.
            int startPri = strPrivacy.indexOf("《");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Clears the tap highlight before opening the page.
                    avoidHintColor(widget);
                    //通过intent跳转到《用户协议》
                    WebViewActivity.toThisActivity(LaunchActivity.this,userAgreementUrl);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_5dc6ff));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            builder.setSpan(clickableSpan1, startPri, startPri + 6, 0);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    avoidHintColor(widget);
                    //通过intent跳转到《隐私政策》
                    WebViewActivity.toThisActivity(LaunchActivity.this,privacyPolicyUrl);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_5dc6ff));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            builder.setSpan(clickableSpan2, startPri + 7, startPri + 13, 0);

            // LinkMovementMethod routes taps to the clickable spans and lets text taller than the
            // 200 dp maximum scroll.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            txtContent.setMaxHeight(APP.dpToPx(context, 200));
            txtContent.setText(builder, TextView.BufferType.SPANNABLE);
            title.setText(titlePrivacy);

            unAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagree stores true (consent still pending) and closes the splash, so the
                    // next launch shows the dialog again.
                    SPUtils.getInstance().put("isFirstAgreeApp", true);
                    alertDialog.cancel();
                    finish();
                }
            });
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Storing false makes every later finishAndGoMain call open MainActivity
                    // instead of reopening this dialog.
                    SPUtils.getInstance().put("isFirstAgreeApp", false);

                    APP.getInstance().initSDK();
                    APP.mApp.addActivity(mContext);


                    // Requests ads of type "launch"; the connect, read and write phases may each
                    // take up to MILLISECONDS.
                    OkHttpUtils.post()
                            .url("http://api-dev7.photoshare.example/api/getADs")
                            .addParams("Type", "launch")
                            .addHeader("version", "7.1")
                            .build()
                            .readTimeOut(MILLISECONDS)
                            .connTimeOut(MILLISECONDS)
                            .writeTimeOut(MILLISECONDS)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A failed or timed-out request skips the ad.
                                    finishAndGoMain();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    try {
                                        // A parse error, a missing list or an empty first entry
                                        // throws into the catch below, which also goes to the main
                                        // screen.
                                        final LanuchAd lanuchAd = GsonTools.getObj(response, LanuchAd.class);
                                        if (lanuchAd.getCode() == 200 && lanuchAd.getData() != null) {
                                            // Only the first launch1 entry is used; aType 1
                                            // stretches the image view to fill the frame and
                                            // centre-crops it.
                                            if (lanuchAd.getData().getLaunch1().get(0).getAType() == 1) {
                                                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams
                                                        (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                                launchImg.setLayoutParams(flp);
                                                launchImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            }

                                            String aImage = lanuchAd.getData().getLaunch1().get(0).getAImage();
                                            // The bitmap loads first, so the click handler and
                                            // countdown start only once the image is ready.
                                            Glide.with(LaunchActivity.this)
                                                    .asBitmap()
                                                    .load(aImage)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                            Glide.with(mContext)
                                                                    .load(resource)
                                                                    .into(launchImg);

                                                            launchImg.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Taps do nothing when the entry has no link.
                                                                    // Otherwise the timer stops and MainActivity starts
                                                                    // before the link target, so the target opens on top
                                                                    // of it.
                                                                    if (!TextUtils.isEmpty(lanuchAd.getData().getLaunch1().get(0).getALink())) {
                                                                        //跳转去详情，jump to detail
                                                                        if (countDownTimer != null) {
                                                                            countDownTimer.cancel();
                                                                        }
                                                                        finishAndGoMain();
                                                                        // Without login info the user is sent to
                                                                        // LoginActivity and the ad link is dropped.
                                                                        if (APP.mApp.getLoginIfo() == null) {
                                                                            LoginActivity.start(mContext);
                                                                            return;
                                                                        }
                                                                        // For urlType 5, aLink is parsed as JSON and its
                                                                        // "android" object is read; only type "live" acts,
                                                                        // passing its data string to
                                                                        // MainActivity.getLiveInfo. Other urlTypes open
                                                                        // aLink in WebViewActivity along with the urlType.
                                                                        if (5 == lanuchAd.getData().getLaunch1().get(0).getUrlType()) {
                                                                            try {
                                                                                String aLink = lanuchAd.getData().getLaunch1().get(0).getALink();
                                                                                JSONObject jsonObject = new JSONObject(aLink).getJSONObject("android");

                                                                                if (TextUtils.equals(jsonObject.getString("type"), "live")) {
                                                                                    MainActivity.getLiveInfo(mContext, jsonObject.getString("data"), "2");
                                                                                }
                                                                            } catch (Exception e) {
                                                                                // Malformed JSON or missing keys fall back to
                                                                                // finishAndGoMain.
                                                                                finishAndGoMain();
                                                                                e.printStackTrace();
                                                                            }
                                                                        } else if (!TextUtils.isEmpty(lanuchAd.getData().getLaunch1().get(0).getALink())) {
                                                                            WebViewActivity.toThisActivity(LaunchActivity.this, lanuchAd.getData().getLaunch1().get(0).getALink(), lanuchAd.getData().getLaunch1().get(0).getUrlType());
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                            // Runs for aCountDown seconds plus 100 ms, ticking
                                                            // each second. For aCountDown 3 that gives 3100 ms,
                                                            // so the first tick divides to 3; without the extra
                                                            // 100 ms, a reading just under 3000 would show 2.
                                                            countDownTimer = new LaunchCountDown(lanuchAd.getData().getLaunch1().get(0).getACountDown() * 1000 + 100, 1000L);
                                                            countDownTimer.start();
                                                            tiaoguoLaunch.setVisibility(View.VISIBLE);
                                                        }

                                                        @Override
                                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                            // An image that fails to load skips the ad.
                                                            super.onLoadFailed(errorDrawable);
                                                            finishAndGoMain();
                                                        }
                                                    });
                                        } else {
                                            finishAndGoMain();
                                        }
                                    } catch (Exception e) {
                                        finishAndGoMain();
                                    }
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);

                                }
                            });
                }
            });





        }
    }

    /**
     * Updates the skip label each second and leaves the splash when time runs out.
     */
    class LaunchCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LaunchCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down; for example, 2100 ms left shows 2.
            int second = (int) (millisUntilFinished / 1000);
            tiaoguoLaunch.setText("跳转(" + second + ")");
        }

        @Override
        public void onFinish() {
            // The timer is only started after agree has stored false, so this opens MainActivity.
            finishAndGoMain();
        }
    }

    /**
     * 避免点击后背景高亮
     */
    private void avoidHintColor(View view) {
        // A transparent highlight stops the tapped span from keeping a coloured background.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 判断用户是否已同意了隐私政策等权限协议
     */
    public static boolean isFirstAgreeApp() {
        // Defaults to true when nothing is stored, as on a fresh install; it returns false only
        // after agree has stored false.
        return SPUtils.getInstance().getBoolean("isFirstAgreeApp", true);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from calling finishAndGoMain after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
