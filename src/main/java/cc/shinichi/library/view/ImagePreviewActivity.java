/*
 * Full-screen image viewer built entirely in code from the active ImagePreview settings. onCreate
 * reads the image list and options once. It lays out a black FrameLayout that holds a ViewPager, a
 * page indicator at the top centre and optional close and save buttons in the bottom corners, then
 * moves to the requested start page. Each page is an ImageView loaded by Glide. The save button
 * loads the current page's original image as a bitmap and passes it to
 * CommonUtils.saveBitmap2file. The screen closes at once when there is no active preview or the
 * image list is null or empty.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.CommonUtils;

/**
 * Full-screen pictures opened by {@link ImagePreview#start()}: swipe between them, tap to close,
 * optional "n/m" indicator, close and save buttons.
 */
public class ImagePreviewActivity extends Activity {

    /**
     * Captured once in onCreate; the per-page tap-to-close check and the button setup read this
     * same object.
     */
    private ImagePreview preview;
    private List<ImageInfo> images;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = ImagePreview.getActive();
        // Returning right after finish skips all setup, so no view or field is built for an empty
        // preview.
        if (preview == null || preview.getImageInfoList() == null || preview.getImageInfoList().isEmpty()) {
            finish();
            return;
        }
        images = preview.getImageInfoList();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for each position as the pager asks for it, and
                // destroyItem removes it again.
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageInfo info = images.get(position);
                // With a thumbnail URL, Glide shows the thumbnail until the original image has
                // loaded.
                if (info.getThumbnailUrl() != null) {
                    Glide.with(ImagePreviewActivity.this).load(info.getOriginUrl())
                            .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl())).into(imageView);
                } else {
                    Glide.with(ImagePreviewActivity.this).load(info.getOriginUrl()).into(imageView);
                }
                // Tap-to-close is attached to a page only when the option is on.
                if (preview.isEnableClickClose()) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // Hidden for a single image even when enabled, so "1/1" is never shown.
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // 48 dp in pixels, for example 144 px at density 3.0; both buttons use this square size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        if (preview.isShowCloseButton()) {
            ImageView close = button(preview.getCloseIconResId(), "关闭");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        }
        if (preview.isShowDownButton()) {
            ImageView down = button(preview.getDownIconResId(), "保存");
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page shown at click time decides which image is saved.
                    save(images.get(pager.getCurrentItem()).getOriginUrl());
                }
            });
            root.addView(down, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);

        // showIndex is also called directly below, because selecting index 0 (the pager's first
        // page) does not report a page change.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested start page into range: 7 with 3 images gives 2, and -1 gives 0.
        int index = Math.max(0, Math.min(preview.getIndex(), images.size() - 1));
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private ImageView button(int resId, String description) {
        ImageView button = new ImageView(this);
        // With resource id 0 the button has no image but still takes its 48-dp slot and its
        // clicks.
        if (resId != 0) {
            button.setImageResource(resId);
        }
        button.setContentDescription(description);
        return button;
    }

    private void showIndex(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    private void save(String url) {
        // CustomTarget created without a size loads the bitmap at its original size. onLoadCleared
        // is empty because nothing keeps the bitmap after it is saved.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                CommonUtils.saveBitmap2file(resource, ImagePreviewActivity.this);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
