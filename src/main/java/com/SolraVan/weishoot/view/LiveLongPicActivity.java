/*
 * Builds one tall image from the photo records passed in the intent. Each photo is loaded with
 * Glide into a new ImageView stacked in liveLongLin, sized to the screen width with its aspect
 * ratio kept. The Glide callbacks share the counters flag and hight. When flag reaches the list
 * size, buildLongBitmap draws the whole scroll view, including a caption text view below the
 * photos, into longBitmap. Save and share hand longBitmap on, and confirming a caption reruns
 * getBitmap so the total height is recomputed.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.bean.DetailPhotoList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.Dialog_Bottom;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenShotUtil;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class LiveLongPicActivity extends BaseActivity {

    @BindView(R.id.live_long_lin)
    LinearLayout liveLongLin;
    @BindView(R.id.live_long_scroll)
    ScrollView liveLongScroll;
    @BindView(R.id.live_edit_wenzi)
    EditText liveEditWenzi;
    @BindView(R.id.wenzi_cancle)
    ImageView wenziCancle;
    @BindView(R.id.wenzi_ok)
    ImageView wenziOk;
    @BindView(R.id.bootom_lin_wenzi)
    LinearLayout bootomLinWenzi;
    @BindView(R.id.livewenzi)
    ImageView livewenzi;
    @BindView(R.id.livesave)
    ImageView livesave;
    @BindView(R.id.liveshare)
    ImageView liveshare;
    @BindView(R.id.bootom_lin_main)
    LinearLayout bootomLinMain;
    @BindView(R.id.wenzi_sc_btom)
    TextView wenziScBtom;

    /**
     * Running pixel height of the long image. Each loaded photo adds its shown height plus an 8 px
     * bottom margin, and buildLongBitmap then adds the caption height and 20 dp.
     */
    int hight = 0;
    /**
     * Counts Glide requests that have finished, whether loaded or failed. Reaching list.size()
     * signals that every row is laid out.
     */
    int flag = 0;

    /**
     * Null from the start of each getBitmap call until buildLongBitmap creates it, and again after
     * recycleBitmap.
     */
    Bitmap longBitmap;

    List<DetailPhotoList.DataBean> list;


    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_long_pic, null);
    }

    @Override
    protected void init() {
        // Unchecked cast of the serializable extra; getBitmap iterates this list directly.
        list = (List<DetailPhotoList.DataBean>) getIntent().getSerializableExtra("list");
        getBitmap();
    }


    @Override
    protected void requestTask() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
    }

    /**
     * Recycling frees the pixel memory at once, and the null assignment lets later checks see that
     * no image exists.
     */
    private void recycleBitmap() {
        if (longBitmap != null && !longBitmap.isRecycled())
            longBitmap.recycle();
        longBitmap = null;
    }


    private void getBitmap() {

        // Resetting first lets this method run again after a caption edit: the old bitmap, both
        // counters and all image rows are discarded before new requests go out.
        recycleBitmap();
        flag = 0;
        hight = 0;
        APP.mApp.showDialog(mContext);
        liveLongLin.removeAllViews();
        for (DetailPhotoList.DataBean data : list) {
            //获取图片尺寸，并动态设置LinearLayout的布局参数
            final ImageView imageView = new ImageView(mContext);
            // The row is added before its image arrives, so rows keep list order even when
            // callbacks finish out of order.
            liveLongLin.addView(imageView);
            Glide.with(mContext).asBitmap().load(data.getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            flag++;
                            // Example: a 1080x720 photo gives bi 1.5, so on a 1080 px wide screen
                            // realHight is 720 and hight grows by 728. The compound assignment
                            // narrows the double sum back to int.
                            double bi = resource.getWidth() / (double) resource.getHeight();//宽高比
                            double realHight = ScreenUtils.getScreenWidth(mContext) / bi;//实际显示的高
                            hight += realHight + 8;
                            LogUtils.i(resource.getWidth() + "*" + resource.getHeight() + "  --- " + bi + "  " + realHight);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), (int) realHight);
                            params.setMargins(0, 0, 0, 8);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setImageBitmap(resource);
                            LogUtils.i(flag + "");
                            // Only the callback that finishes last triggers the build, whichever
                            // request that is.
                            if (flag == list.size()) {
                                buildLongBitmap();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed load still counts toward flag so the build is not held up;
                            // its empty row adds nothing to hight.
                            flag++;
                            if (flag == list.size()) {
                                buildLongBitmap();
                            }
                        }
                    });
        }
    }

    private void buildLongBitmap() {
        // Hands the scroll view, the screen width and the photo height total to
        // Dialog_Bottom_Home.layoutView before drawing.
        Dialog_Bottom_Home.layoutView(liveLongScroll, ScreenUtils.getScreenWidth(mContext), hight);
        // A MeasureSpec of 0 is UNSPECIFIED, so the caption reports its natural height.
        wenziScBtom.measure(0, 0);
        LogUtils.i(wenziScBtom.getMeasuredHeight());
        hight += wenziScBtom.getMeasuredHeight() + APP.dpToPx(mContext, 20);
        try {
            // RGB_565 uses two bytes per pixel with no alpha. createBitmap throws if hight is not
            // positive; the catch absorbs this and leaves longBitmap null.
            longBitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(mContext), hight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(longBitmap);
            liveLongScroll.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes the loading dialog opened in getBitmap.
        APP.mApp.dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.wenzi_cancle, R.id.livesave, R.id.liveshare, R.id.livewenzi, R.id.wenzi_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.livesave:
                // A non-null result from ScreenShotUtil.savePic is treated as a successful save.
                if (ScreenShotUtil.savePic(longBitmap) != null) {
                    ToastUtils.showToast(mContext, "图片已保存到微摄文件夹");
                } else {
                    ToastUtils.showToast(mContext, "图片保存失败");
                }
                break;
            case R.id.liveshare:
               new Dialog_Bottom(mContext,longBitmap).show();
                break;
            // The caption editor bar and the main action bar replace each other; cancel switches
            // back without touching the caption.
            case R.id.livewenzi:
                bootomLinWenzi.setVisibility(View.VISIBLE);
                bootomLinMain.setVisibility(View.GONE);
                break;
            case R.id.wenzi_cancle:
                bootomLinWenzi.setVisibility(View.GONE);
                bootomLinMain.setVisibility(View.VISIBLE);
                break;
            case R.id.wenzi_ok:
                bootomLinWenzi.setVisibility(View.GONE);
                bootomLinMain.setVisibility(View.VISIBLE);
                // The caption changes the total height, so confirming text rebuilds the whole
                // image and reloads every photo rather than drawing onto the old bitmap.
                wenziScBtom.setText(liveEditWenzi.getText().toString());
                getBitmap();
                break;
        }
    }
}
