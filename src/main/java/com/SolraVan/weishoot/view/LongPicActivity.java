/*
 * Shows a long picture that is held in a static longBitmap field of Dialog_Bottom_Home or
 * Dialog_Bottom_Zhuan, and lets the user save it to a file or hand it to Dialog_Bottom for
 * sharing. init reads the bitmap once, and the screen closes at once when neither field holds one.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.tool.CommonUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.Dialog_Bottom;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Zhuan;

/**
 * 分享长图：显示分享框（首页或转发）生成的长图，可保存或分享
 */
public class LongPicActivity extends BaseActivity {

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_long_pic, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("长图");
        ImageView imageView = findViewById(R.id.long_pic_img);
        // Dialog_Bottom_Home's bitmap wins when both are set. The value is captured in a final
        // local, so the save and share buttons keep using this bitmap even if the static fields
        // change later.
        final Bitmap longBitmap = Dialog_Bottom_Home.longBitmap != null ? Dialog_Bottom_Home.longBitmap : Dialog_Bottom_Zhuan.longBitmap;
        // Finishing and returning here keeps the image view and both buttons from being set up
        // with no bitmap.
        if (longBitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmap(longBitmap);
        findViewById(R.id.long_pic_save).setOnClickListener(v -> {
            if (CommonUtils.saveBitmap2file(longBitmap, mContext)) {
                ToastUtils.showToast(mContext, "图片已保存");
            } else {
                ToastUtils.showToast(mContext, "图片保存失败");
            }
        });
        findViewById(R.id.long_pic_share).setOnClickListener(v -> new Dialog_Bottom(mContext, longBitmap).show());
    }
}
