package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Random;

/**
 * A share sheet that builds one UMWeb link card and sends it through one ShareAction to the
 * platform of the tapped button. The constructors set the link, the thumbnail, a stored title and
 * a description. The first two use the caller's title and, when no text is given, a random line
 * from titleStr. The third builds an event title, uses the cover photo when there is one, and sets
 * a fixed description. The title is applied to the card on each click, not in the constructor. The
 * share callback only logs errors, and the dialog stays open after a share.
 */
public class Dialog_Bottom_web extends Dialog implements View.OnClickListener {
    //分享按钮   vx，朋友圈，QQ，微博
    private String ShareUrl ="";
    /**
     * Built once per dialog and reused for every share, so each platform receives the same card.
     */
    private UMWeb web;
    private String mTitle;
    /**
     * Not read in this class; the constructors pass the thumbnail URL to UMImage directly.
     */
    private String Logo="https://static.photoapp.example/Images/appShare.png";
    private ShareAction shareAction;
    /**
     * Seven stock descriptions; random.nextInt(7) picks index 0 to 6 when no description is
     * supplied.
     */
    private String [] titleStr={"图片社交+图头条+图爆料+图笑话，影趣就这样火了！","图片社交平台火了，都市白领、蓝领都在这里拍拍拍！","读图时代，影趣成为图片社交平台的领航者！","摄影爱好者的家园，最牛的大咖们都在这里！","这里的图片实在太棒了！邀您成为好友一起分享图片！","影趣成为无数摄影人和手机用户的新选择！","摄影的家园、图片的家园。影趣，手机上火爆的图片社交世界！"};
    private Random random= new Random();
    /**
     * The context must be an Activity because ShareAction is built from a cast; any other Context
     * throws ClassCastException here.
     */
    public Dialog_Bottom_web(Context context,String sharaurl,String title) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满屏幕，底部居中显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        ShareUrl=sharaurl;
        shareAction= new ShareAction((Activity) context);
        web= new UMWeb(ShareUrl);
        web.setThumb(new UMImage(context,"http://static.photoapp.example/Images/appShare.png"));
        mTitle=title;
        // One random line is chosen at construction, so reopening the same dialog instance keeps
        // the same description.
        web.setDescription(titleStr[random.nextInt(titleStr.length)]);
    }

    public Dialog_Bottom_web(Context context, String sharaurl, String title, String share_content) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满屏幕，底部居中显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        ShareUrl=sharaurl;
        shareAction= new ShareAction((Activity) context);
        web= new UMWeb(ShareUrl);
        web.setThumb(new UMImage(context,"http://static.photoapp.example/Images/appShare.png"));
        mTitle=title;

        // A null or empty share_content falls back to a random stock line.
        if (TextUtils.isEmpty(share_content)) {
            web.setDescription(titleStr[random.nextInt(titleStr.length)]);
        }else {
            web.setDescription(share_content);
        }
    }

    /**
     * The title is built from eventName. A null eventName would appear as the text "null" through
     * string concatenation. The host argument is not read in this constructor.
     */
    public Dialog_Bottom_web(Context context , String sharaurl, String eventName, String host, String coverPhoto) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满屏幕，底部居中显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        ShareUrl=sharaurl;
        shareAction= new ShareAction((Activity) context);
        web= new UMWeb(ShareUrl);
        // A null or empty coverPhoto uses the default app thumbnail instead.
        if (coverPhoto!=null&&!coverPhoto.equals("")) {
            web.setThumb(new UMImage(context, coverPhoto));
        } else {
            web.setThumb(new UMImage(context, "http://static.photoapp.example/Images/appShare.png"));
        }
        mTitle = "快来参与“" + eventName + "”，一起聊聊怎么能拍出大片？";
        web.setDescription("世界各地的摄影爱好者都在此探讨摄影经验，分享有趣的摄影故事");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initView();
    }

    private void initView() {
        ImageView dele = (ImageView) findViewById(R.id.del_share);
        LinearLayout vx =  (LinearLayout) findViewById(R.id.vx_share);
        LinearLayout pyq =  (LinearLayout) findViewById(R.id.pyq_share);
        LinearLayout qq = (LinearLayout) findViewById(R.id.qq_share);
        LinearLayout vb = (LinearLayout) findViewById(R.id.vb_share);
        dele.setOnClickListener(this);
        vx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        qq.setOnClickListener(this);
        vb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e("这是分享链接",ShareUrl);
        // Runs before the switch, so even the close button sets the title first.
        web.setTitle(mTitle);
        switch (v.getId()) {
            case R.id.vx_share:
                LogUtils.i(ShareUrl+"  "+mTitle);
                // setPlatform replaces the previous target on the shared ShareAction, so repeated
                // taps share again with the newly chosen platform.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();
                break;
            case R.id.pyq_share:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share();
                break;
            case R.id.qq_share:
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(listener).share();
                break;
            case R.id.vb_share:
                shareAction.setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(listener).share();
                break;
            case R.id.del_share:
                dismiss();
                break;
        }
    }
    /**
     * Start, result and cancel are ignored; only errors are logged.
     */
    UMShareListener listener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


}
