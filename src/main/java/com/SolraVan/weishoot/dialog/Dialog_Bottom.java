/*
 * Offers a given bitmap for sharing through the Umeng ShareAction, from a bottom-sheet dialog. The
 * constructor builds one UMImage, with a thumbnail made from the same bitmap, and one ShareAction.
 * Each share button then sets its own platform on that shared ShareAction and shares the same
 * image. The context must be an Activity, because the constructor casts it to create the
 * ShareAction.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SolraVan.weishoot.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class Dialog_Bottom extends Dialog implements View.OnClickListener {
    private Bitmap bitmap;
    private UMImage image;
    ShareAction shareAction;

    /**
     * A context that is not an Activity throws ClassCastException at the cast below.
     */
    public Dialog_Bottom(Context context, Bitmap bitmap) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.bitmap = bitmap;
        shareAction = new ShareAction((Activity) context);
        image = new UMImage(getContext(), bitmap);
        image.setThumb(new UMImage(context, bitmap));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initView();
    }

    private void initView() {
        ImageView delImage = findViewById(R.id.del_share);
        LinearLayout vx_share = findViewById(R.id.vx_share);
        LinearLayout pyq_share = findViewById(R.id.pyq_share);
        LinearLayout qq_share = findViewById(R.id.qq_share);
        LinearLayout vb_share = findViewById(R.id.vb_share);

        delImage.setOnClickListener(this);
        vx_share.setOnClickListener(this);
        pyq_share.setOnClickListener(this);
        qq_share.setOnClickListener(this);
        vb_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The close button dismisses the dialog. The three share cases differ only in the platform
        // constant, WEIXIN, WEIXIN_CIRCLE or QQ, and reuse the same image.
        switch (view.getId()) {
            case R.id.del_share:
                dismiss();
                break;

            case R.id.vx_share:
                shareAction
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .share();
                break;

            case R.id.pyq_share:
                shareAction
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .share();
                break;

            case R.id.qq_share:
                shareAction
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .share();
                break;
        }
    }
}
