/*
 * Shows a bitmap in a full-width, centered dialog and offers buttons to share it, save it or close
 * the dialog. The constructor sizes the window, then onCreate inflates the layout, binds the views
 * through ButterKnife and creates the Umeng ShareAction. onViewClicked sends each button to a
 * share, a save or dismiss. Each share hands the bitmap to the chosen platform and then posts a
 * tally request built from the data bean's ids, while dismiss releases the view bindings.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.CommonUtils;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DialogGoodNight extends Dialog {
    @BindView(R.id.content_img)
    ImageView contentImg;
    /**
     * Set in onCreate and cleared in dismiss; a null value means no bindings are held, which keeps
     * unbind from running twice.
     */
    Unbinder bind;
    private Context mContext;
    private ShareAction shareAction;
    private Bitmap longBitmap;
    private PicBoardBean.DataBean dataBean;

    private String[] titleStr = new String[]{"微摄—最火热的图片社交平台，人气太旺了！", "微摄—这里有关于摄影与图片的一切！",
            "微摄—摄影人的图文创作与分享平台！", "微摄—最好用的图文公众号发布平台", "手机、微信、微摄，一个都不能少", "微摄—人气旺旺的图片社交+图片交易平台", "2亿人在手机上玩微摄"};

    /**
     * The bitmap is shown and shared as given. dataBean supplies the ids for the tally post and
     * must be non-null before any share button is tapped, and the context is later cast to
     * Activity in onCreate.
     */
    public DialogGoodNight(Context context, Bitmap bitmap, PicBoardBean.DataBean dataBean) {
        super(context, R.style.updateDialogStyle);
        this.longBitmap = bitmap;
        setWindow();
        this.dataBean = dataBean;
        this.mContext = context;
    }

    /**
     * Can run from the constructor because the window already exists once super() returns; the
     * width is forced to the screen width and the content centered, overriding the style for those
     * two attributes.
     */
    private void setWindow() {
        Window window = this.getWindow();
        //去掉dialog的默认padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        //将属性设置给窗体
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_goodnight);
        bind = ButterKnife.bind(this);
        // ShareAction needs an Activity, so the dialog must be built with an Activity context or
        // this cast throws ClassCastException.
        shareAction = new ShareAction((Activity) mContext);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentImg.setImageBitmap(longBitmap);
    }

    @Override
    public void dismiss() {
        // Bindings are cleared after the window closes, and bind is set to null so a second
        // dismiss skips unbind, which throws once its target has been cleared.
        super.dismiss();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    private void share(SHARE_MEDIA share_media) {
        // The same bitmap serves as both the shared image and its thumbnail.
        UMImage imagelocal = new UMImage(mContext, longBitmap);
        imagelocal.setThumb(new UMImage(mContext, longBitmap));
        shareAction.setPlatform(share_media).withMedia(imagelocal).share();
        // Called here rather than from a share callback, so a tally is posted on every tap of a
        // share button.
        coverGreetShareTally();
    }

    //分享统计接口
    private void coverGreetShareTally() {
        LogUtils.e(APP.getUcode(mContext) + "  " + dataBean.getCPId() + " " + dataBean.getCoverGreetTempId() + "  " + dataBean.getVerseId() + "  " + dataBean.getCoverImgId());
        // Fire-and-forget POST: the user code goes in a header and the numeric ids become strings
        // through + "". Both callbacks only log, so a failed request changes nothing in the
        // dialog.
        OkHttpUtils
                .post()
                .url("https://api-dev.photo-app.example/api/coverGreetShareTally")
                .addHeader("ucode", APP.getUcode(mContext))
                .addParams("coverId", dataBean.getCPId())
                .addParams("coverGreetTempId", dataBean.getCoverGreetTempId() + "")
                .addParams("verseId", dataBean.getVerseId() + "")
                .addParams("coverGreetImgId", dataBean.getCoverImgId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(response);
                    }
                });

    }

    //缩放到指定宽高
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @OnClick({R.id.dialog_wx_home, R.id.dialog_download_home,
            R.id.dialog_qq_home, R.id.dialog_pyq_home,
            R.id.dialog_wb_home, R.id.dialog_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_wx_home:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.dialog_download_home:
                // Saving is skipped when the dialog was given no bitmap.
                if (longBitmap != null) {
                    CommonUtils.saveBitmap2file(longBitmap, getContext());
                }
                break;
            case R.id.dialog_qq_home:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.dialog_pyq_home:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_wb_home:
                share(SHARE_MEDIA.SINA);
                break;
            // Goes through the overridden dismiss, so the bindings are released as well.
            case R.id.dialog_del:
                dismiss();
                break;
        }
    }
}
