/*
 * Shows an invitation card built from intent extras (background image, nickname and head image)
 * and lets the user save it or share it as a picture. The save button and the share buttons both
 * snapshot the card layout through its drawing cache into the shared bitmap field. Saving passes
 * the snapshot to CommonUtils.saveBitmap2file. Sharing wraps it in a UMImage and sends it through
 * the single ShareAction that initView creates. A help icon opens a guide page, and setWindow
 * draws the screen under a transparent status bar.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.CommonUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 二维码页面
 */

public class QRActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout shareQQ, shareWX, shareWXCircle;

    /**
     * Bound to the lin_qz_share_weibo id and shared to SHARE_MEDIA.SINA.
     */
    private LinearLayout shareSign;
    private ImageView back;
    private ImageView imageViewHelp;// 帮助
    private ShareAction shareAction;
    File file;
    /**
     * Most recent snapshot of the card; each save or share overwrites it.
     */
    Bitmap bitmap;
    private TextView textViewName;
    private String nickName;
    /**
     * Base for the download link; initView appends the stored Ucode to it once.
     */
    private String path = "https://app.example/downApp.html?u=";
    private String tCode;
    RoundedImageView roundedImageView;
    RelativeLayout relativeLayoutBitmap;

    /**
     * Every callback is empty, so this screen shows nothing on share start, success, error or
     * cancel.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        initView();
        setWindow();
    }

    private void initView() {

        relativeLayoutBitmap = findViewById(R.id.rel_qz_bitmap);
        shareQQ = findViewById(R.id.lin_qz_share_qq);
        shareSign = findViewById(R.id.lin_qz_share_weibo);
        shareWX = findViewById(R.id.lin_qz_share_weixin);
        shareWXCircle = findViewById(R.id.lin_qz_share_weixincircle);
        imageViewHelp = (ImageView) findViewById(R.id.image_qz_help);
        imageViewHelp.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareSign.setOnClickListener(this);
        shareWXCircle.setOnClickListener(this);
        shareWX.setOnClickListener(this);
        roundedImageView = (RoundedImageView) findViewById(R.id.s);

        textViewName = findViewById(R.id.text_qz_name);
        // Ucode falls back to an empty string when it was never stored.
        String Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickname");
        String cover = intent.getStringExtra("head");
        String picUrl = intent.getStringExtra("backImage");

        // backImage fills the rounded image here, and the head extra later fills head_qr.
        Glide.with(QRActivity.this).load(picUrl).into(roundedImageView);
        textViewName.setText(nickName);

        path = path + Ucode;
        back = (ImageView) findViewById(R.id.qr_back);

        TextView qrsave = (TextView) findViewById(R.id.qr_save);
        qrsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshot order: enable the cache, build it, copy it with createBitmap, then
                // disable it. The copy matters because disabling the cache destroys the cached
                // bitmap.
                if (relativeLayoutBitmap != null) {
                    // 启用绘图缓存
                    relativeLayoutBitmap.setDrawingCacheEnabled(true);
                    // 调用下面这个方法才能够真正生成bitmap
                    relativeLayoutBitmap.buildDrawingCache();
                    bitmap = Bitmap.createBitmap(relativeLayoutBitmap.getDrawingCache());// 获取截图
                    // 禁用绘图缓存，从而节省再不需要缓存时的内存
                    relativeLayoutBitmap.setDrawingCacheEnabled(false);
                    CommonUtils.saveBitmap2file(bitmap, getApplicationContext());
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final ImageView imageViewQR = findViewById(R.id.head_qr);
        Glide.with(QRActivity.this).load(cover).into(imageViewQR);

        // One ShareAction is reused for every share. share() sets the platform, media and callback
        // on it each time.
        shareAction = new ShareAction(this);
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // On Lollipop and later the layout extends under a transparent status bar and requests
        // dark status icons. Older versions get a stable fullscreen layout with the status bar
        // colour left unchanged.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(option);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {

        // Maps each share row's id to a platform. The help icon opens a guide page in
        // WebViewActivity instead.
        switch (v.getId()) {
            case R.id.lin_qz_share_qq:

                share(SHARE_MEDIA.QQ);

                break;
            case R.id.lin_qz_share_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.lin_qz_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lin_qz_share_weixincircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.image_qz_help:
                WebViewActivity.toThisActivity(this, "http://www.app.example/userGuideDetail.html?Ugcode=392F6EA7-0793-4854-BE45-7FA41827C65F ");
                break;
        }

    }

    private void share(SHARE_MEDIA share_media) {
        // A fresh snapshot is taken on every share, so changes to the card since the last save are
        // included.
        if (relativeLayoutBitmap != null) {
            // 启用绘图缓存
            relativeLayoutBitmap.setDrawingCacheEnabled(true);
            // 调用下面这个方法才能够真正生成bitmap
            relativeLayoutBitmap.buildDrawingCache();
            bitmap = Bitmap.createBitmap(relativeLayoutBitmap.getDrawingCache());// 获取截图
            // 禁用绘图缓存，从而节省再不需要缓存时的内存
            relativeLayoutBitmap.setDrawingCacheEnabled(false);
        }
        // The same bitmap serves as both the shared image and its thumbnail, and the title is
        // built from the nickname.
        UMImage image = new UMImage(QRActivity.this, bitmap);
        image.setTitle(nickName + "邀请您下载微摄APP");
        image.setThumb(new UMImage(QRActivity.this, bitmap));

        shareAction.setPlatform(share_media)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }
}
