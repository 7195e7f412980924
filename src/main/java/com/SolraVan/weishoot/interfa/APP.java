/*
 * Holds process-wide state: the single instance in mApp, the login record cached from
 * SharedPreferences, the open activities and one loading dialog. onCreate must run before any
 * static helper that reaches through mApp. initSDK sets up one shared OkHttp client for both HTTP
 * wrappers, plus the push and chat SDKs. connect, eixt and realNameCheck read the user through
 * getLoginIfo, which re-parses only when the stored JSON changes. The remaining methods are
 * stateless helpers for dates, amounts, versions, installing and settings.
 */
package com.SolraVan.weishoot.interfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.OkhttpProcessor;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.rongcloud.ReceivedItemProvider;
import com.SolraVan.weishoot.rongcloud.ReceivedMessage;
import com.SolraVan.weishoot.rongcloud.RedPacketExtensionModule;
import com.SolraVan.weishoot.rongcloud.RedpacketsItemProvider;
import com.SolraVan.weishoot.rongcloud.RedpacketsMessage;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import okhttp3.OkHttpClient;

/**
 * The application: the logged-in user (kept in SharedPreferences under "Ucode", "login_json" and
 * "Utokenkey"), the open activities, the loading dialog, the SDK set-up and small format helpers.
 */
public class APP extends Application {

    /**
     * Set in onCreate; connect reads the user through it, so connect must not run before onCreate.
     */
    public static APP mApp;

    /**
     * Open activities in the order they were added, with no duplicates.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Lets dismissDialog be called from any thread by posting itself to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;
    private TextView loadingText;
    /**
     * The JSON last parsed into loginInfo; getLoginIfo compares the stored string with it to skip
     * re-parsing.
     */
    private String loginJson;
    private BeanLogin.DataBean loginInfo;
    /**
     * Set on the first initSDK call, so later calls return at once.
     */
    private boolean sdkReady;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }

    public static APP getInstance() {
        return mApp;
    }

    /**
     * Sets up the HTTP clients and the SDKs; LaunchActivity calls it once the user has agreed to the privacy terms.
     */
    public void initSDK() {
        if (sdkReady) {
            return;
        }
        sdkReady = true;
        // One client with 15-second connect, read and write timeouts is shared by OkHttpUtils and
        // OkGo.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
        OkGo.getInstance().init(this).setOkHttpClient(client);
        HttpHelper.obtain().init(new OkhttpProcessor());

        JPushInterface.init(this);

        RongIM.init(this);
        RongIM.registerMessageType(RedpacketsMessage.class);
        RongIM.registerMessageType(ReceivedMessage.class);
        RongIM.registerMessageTemplate(new RedpacketsItemProvider());
        RongIM.registerMessageTemplate(new ReceivedItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new RedPacketExtensionModule());
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                // Only being logged out by another client is passed on, as the status name posted
                // to the "KICKED_OFFLINE_BY_OTHER_CLIENT" channel; every other status is ignored.
                if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    MyLiveData.get().getChannel("KICKED_OFFLINE_BY_OTHER_CLIENT").postValue(status.name());
                }
            }
        });
    }

    /**
     * Connects the logged-in user to RongCloud chat with the token the login gave.
     */
    public static void connect() {
        final BeanLogin.DataBean info = mApp.getLoginIfo();
        // Does nothing when nobody is logged in or when the login carried no chat token.
        if (info == null || TextUtils.isEmpty(info.getRongCloudToken())) {
            return;
        }
        RongIM.connect(info.getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // A missing head image becomes a null Uri instead of passing null to Uri.parse.
                Uri head = info.getUserHead() == null ? null : Uri.parse(info.getUserHead());
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(info.getUCode(), info.getNickName(), head));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    // ---- logged-in user ----

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public BeanLogin.DataBean getLoginIfo() {
        // Reads the stored JSON on every call, so a change written by setmLoginInof or
        // clearLoginInfo shows on the next call.
        String json = (String) SharedPreferencesUtils.getParam(this, "login_json", "");
        if (TextUtils.isEmpty(json)) {
            loginJson = null;
            loginInfo = null;
        } else if (!json.equals(loginJson)) {
            loginInfo = GsonTools.getObj(json, BeanLogin.DataBean.class);
            loginJson = json;
        }
        return loginInfo;
    }

    /**
     * Stores the code and the whole record as JSON; the next getLoginIfo re-parses it whenever the
     * text differs from the cached one.
     */
    public void setmLoginInof(BeanLogin.DataBean info) {
        SharedPreferencesUtils.setParam(this, "Ucode", info.getUCode());
        SharedPreferencesUtils.setParam(this, "login_json", GsonTools.toJson(info));
    }

    /**
     * Blanks all three keys rather than removing them, so afterwards getUcode gives "" and
     * getLoginIfo gives null; the cache fields are cleared at once as well.
     */
    public void clearLoginInfo() {
        SharedPreferencesUtils.setParam(this, "Ucode", "");
        SharedPreferencesUtils.setParam(this, "login_json", "");
        SharedPreferencesUtils.setParam(this, "Utokenkey", "");
        loginJson = null;
        loginInfo = null;
    }

    /**
     * The logged-in user's code, "" when logged out.
     */
    public static String getUcode(Context context) {
        return (String) SharedPreferencesUtils.getParam(context, "Ucode", "");
    }

    /**
     * Logs out: forgets the user, leaves the chat and closes the open screens.
     */
    public void eixt() {
        clearLoginInfo();
        RongIM.getInstance().logout();
        // Loops over a copy, so the loop is not disturbed if finishing an activity removes it from
        // the list; the list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 1 when the logged-in user's identity is verified; otherwise shows msg with a way to the
     * verification screen and gives 0.
     */
    public int realNameCheck(final Context context, String msg) {
        BeanLogin.DataBean info = getLoginIfo();
        // getIDCardCheck must be exactly 1; a logged-out user, whose info is null, always sees the
        // dialog.
        if (info != null && info.getIDCardCheck() == 1) {
            return 1;
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClassName(context, "com.SolraVan.weishoot.view.RealnameActivity");
                        context.startActivity(intent);
                    }
                })
                .show();
        // Returns 0 at once, before the user picks a button, so the caller must stop its own
        // action and leave the rest to the dialog.
        return 0;
    }

    // ---- open activities ----

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, not subclasses; each match is removed from the list
            // and finished.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    // ---- loading dialog ----

    public void showDialog(Context context) {
        // Only one loading dialog exists at a time: any earlier one is closed first.
        dismissDialog();
        Activity activity = findActivity(context);
        // Shows nothing when the context does not lead to a live Activity, such as an application
        // context; loadingDialog then stays null and showProgress does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dpToPx(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        loadingText = new TextView(activity);
        loadingText.setTextColor(Color.DKGRAY);
        loadingText.setVisibility(View.GONE);
        layout.addView(loadingText);
        dialog.setContentView(layout);
        // Only taps outside the dialog are blocked; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * Shows text on the loading dialog opened by showDialog.
     */
    public void showProgress(String text) {
        if (loadingDialog != null && loadingText != null) {
            loadingText.setText(text);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    public void dismissDialog() {
        // Off the main thread this method posts itself and returns, so the fields and the dialog
        // are touched here only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
            return;
        }
        Dialog dialog = loadingDialog;
        // The fields are cleared before the dialog is dismissed, so a later showProgress cannot
        // reach the closing dialog.
        loadingDialog = null;
        loadingText = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; a chain that ends in a
        // non-activity base gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- helpers ----

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5
        // = 5.0, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Seconds since 1970 as "yyyy-MM-dd HH:mm:ss"; an empty or non-numeric value comes back as it is.
     */
    public static String timet(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        // The seconds are multiplied by 1000 for Date, and the output uses the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time) * 1000L));
    }

    /**
     * Seconds since 1970 as "yyyy-MM-dd"; an empty or non-numeric value comes back as it is.
     */
    public static String timet2(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time) * 1000L));
    }

    /**
     * Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timet3(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * An amount with two decimals ("12" gives "12.00"); a value that is no number comes back as it is.
     */
    public static String toDecimal(String money) {
        try {
            // "12.5" gives "12.50"; a null or unparseable value such as "abc" makes parsing throw
            // and is returned unchanged.
            return new DecimalFormat("0.00").format(Double.parseDouble(money));
        } catch (Exception e) {
            return money;
        }
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the system installer for a downloaded APK.
     */
    public static void install(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.SolraVan.weishoot.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Opens this app's page in the system settings (e.g. to grant a refused permission).
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
