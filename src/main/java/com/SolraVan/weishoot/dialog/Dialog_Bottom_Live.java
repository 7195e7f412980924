/*
 * A bottom share dialog for one link. Each constructor builds a UMWeb for the URL with a fixed
 * thumbnail image and a description: a random entry of titleStr, or a caller-supplied text when
 * one is given. Each click applies the title and then either shares to the chosen platform and
 * posts "1" on the "Dialog_Bottom_Live" channel, or copies the URL to the clipboard.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Random;

public class Dialog_Bottom_Live extends Dialog implements View.OnClickListener {

    /**
     * Used both as the shared web link and as the text copied by the copy button.
     */
    private String ShareUrl="";
    private ShareAction shareAction;
    private UMWeb web;
    private String mTitle;
    /**
     * The pool of descriptions; random.nextInt(7) picks an index from 0 to 6 when no description
     * is supplied.
     */
    private String[] titleStr={"图片社交+图头条+图爆料+图笑话，图友就这样火了！"
            ,"图片社交平台火了，都市白领、蓝领都在这里拍拍拍！"
            ,"读图时代，图友成为图片社交平台的领航者！"
            ,"摄影爱好者的家园，最牛的大咖们都在这里！"
            ,"这里的图片实在太棒了！邀您成为好友一起分享图片！"
            ,"图友成为无数摄影人和手机用户的新选择！"
            ,"摄影的家园、图片的家园。图友，手机上火爆的图片社交世界！"};

    private Random random = new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_liveshare);
        initView();
    }

    /**
     * The context is cast to Activity for ShareAction, so passing any other Context throws
     * ClassCastException.
     */
    public Dialog_Bottom_Live(Context context, String shareUrl, String title) {
        super(context, R.style.BottomDialogStyle);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        ShareUrl =shareUrl;
        shareAction = new ShareAction((Activity) context);
        web = new UMWeb(ShareUrl);
        LogUtils.i(ShareUrl);
        UMImage umImage = new UMImage(context, "http://static.gallery.example/Images/appShare.png");
        web.setThumb(umImage);
        mTitle=title;
        web.setDescription(titleStr[random.nextInt(titleStr.length)]);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value falls back to a random
     * description.
     */
    public Dialog_Bottom_Live(Context context, String shareUrl, String title, String desc) {
        super(context, R.style.BottomDialogStyle);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        ShareUrl =shareUrl;
        shareAction = new ShareAction((Activity) context);
        web = new UMWeb(ShareUrl);
        UMImage umImage = new UMImage(context, "http://static.gallery.example/Images/appShare.png");
        web.setThumb(umImage);
        mTitle=title;
        if (TextUtils.isEmpty(desc)){
            web.setDescription(titleStr[random.nextInt(titleStr.length)]);
        }else {
            web.setDescription(desc);
        }
    }
    /**
     * Registers this dialog as the click handler for the four platform buttons and the copy
     * button.
     */
    private void initView() {
        LinearLayout vx_share = findViewById(R.id.vx_share);
        LinearLayout pyq_share = findViewById(R.id.pyq_share);
        LinearLayout qq_share = findViewById(R.id.qq_share);
        LinearLayout vb_share = findViewById(R.id.vb_share);
        LinearLayout fz = findViewById(R.id.fz);
        vx_share.setOnClickListener(this);
        pyq_share.setOnClickListener(this);
        qq_share.setOnClickListener(this);
        vb_share.setOnClickListener(this);
        fz.setOnClickListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {

        Log.e("这是分享链接",ShareUrl);

        // The title is applied at click time, so every share uses the title given to the
        // constructor.
        web.setTitle(mTitle);
        switch (v.getId()) {
            // Each share case starts the share and posts "1" with postValue, which may be called
            // from any thread. The QQ case posts before and after starting the share and attaches
            // no callback.
            case R.id.vx_share:
                LogUtils.i(ShareUrl+"  "+mTitle);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();
                MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).postValue("1");
                break;
            case R.id.pyq_share:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share();
                MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).postValue("1");
                break;
            case R.id.qq_share:
                MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).postValue("1");
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
                MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).postValue("1");
                break;
            case R.id.vb_share:
                shareAction.setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(listener).share();
                MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).postValue("1");
                break;
            // Copies the raw share URL as plain text under the label "Label" and shows a toast;
            // the dialog stays open.
            case R.id.fz:
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", ShareUrl);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.del_share:
                dismiss();
                break;
        }
    }
    /**
     * Every callback is empty, so share outcomes are not reported anywhere.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
