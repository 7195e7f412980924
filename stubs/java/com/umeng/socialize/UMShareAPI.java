// Stand-in for the Umeng share SDK's sign-in (UMShareAPI): no WeChat client or sign-in service can be had here, so WeChat
// counts as installed and authorised, and getPlatformInfo answers with a stand-in WeChat account read from the system
// properties stubs.wechat.openid, stubs.wechat.name and stubs.wechat.head (defaults: "wx-standin", "WeChat user", "").
// Other platforms are neither installed nor authorised, and their info requests answer through onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform != SHARE_MEDIA.WEIXIN) {
                    listener.onError(platform, 2, new IllegalStateException(platform + " sign-in service is not reachable"));
                    return;
                }
                String openid = System.getProperty("stubs.wechat.openid", "wx-standin");
                Map<String, String> account = new HashMap<>();
                account.put("openid", openid);
                account.put("uid", openid);
                account.put("unionid", openid);
                account.put("name", System.getProperty("stubs.wechat.name", "WeChat user"));
                account.put("profile_image_url", System.getProperty("stubs.wechat.head", ""));
                listener.onComplete(platform, 2, account);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
