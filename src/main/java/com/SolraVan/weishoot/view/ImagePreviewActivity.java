/*
 * A full-size viewer for one photo of a topic, with a save button. getoOriginal() checks the index
 * and starts the screen with that photo's image name as the url extra. init() loads the image as a
 * bitmap with Glide into a zoomable view and keeps the bitmap. The save button writes that bitmap
 * through CommonUtils.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.CommonUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 查看原图：显示作品某张图的原图，可保存到本地
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Null until Glide delivers the image, so saving before then reports failure.
     */
    private Bitmap original;

    /** 打开作品第 index 张图的原图（已购买或自己的作品） */
    public static void getoOriginal(Context context, BeanTopicList.DataBean dataBean, int index) {
        // Returns without opening anything on a null bean or photo list, or an index outside the
        // list. For example, index 3 with three photos opens nothing.
        if (dataBean == null || dataBean.getPhotolist() == null || index < 0 || index >= dataBean.getPhotolist().size()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The image name is passed as it is, and Glide loads it as the image address.
        intent.putExtra("url", dataBean.getPhotolist().get(index).getImgName());
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_image_original, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("原图");
        final ZoomImageView imageView = findViewById(R.id.original_img);
        // A CustomTarget is used instead of loading straight into the view, so the bitmap can be
        // kept for saving.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("url")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                original = resource;
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        findViewById(R.id.original_save).setOnClickListener(v -> {
            // A missing bitmap and a failed write both show the same failure toast.
            if (original != null && CommonUtils.saveBitmap2file(original, mContext)) {
                ToastUtils.showToast(mContext, "原图已保存");
            } else {
                ToastUtils.showToast(mContext, "保存失败");
            }
        });
    }
}
