/*
 * Renders share posters as bitmaps from feed data. Each public load method downloads its images
 * with Glide on an RxJava io thread and collects them in a holder bean. On the main thread it then
 * inflates a layout offscreen, fills it, forces a measure and layout pass without attaching it to
 * a window, and draws it into an RGB_565 bitmap that goes to a Mylistener callback. The good-night
 * path places every element from template coordinates scaled by one factor, and can restore or
 * report the zoom matrix of its content image through the same listener. The other two paths size
 * the poster to the screen width and let its height follow the content through measureView.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.FinEyeShareBean;
import com.SolraVan.weishoot.bean.GoodNightBitmapInfo;
import com.SolraVan.weishoot.bean.PicSayShareBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.grantland.widget.AutofitTextView;

/**
 * Holds no state of its own; the only per-call state is what the anonymous observers and listeners
 * inside each load method capture.
 */
public class LoadUtils {

    /**
     * Passes no saved matrix, so the scaled content image starts from PhotoView's own fit and the
     * listener is told its live display matrix.
     */
    public static void loadGoodNight(int size, Context mContext, PicBoardBean.DataBean mDataBean, Mylistener mylistener) {
        loadGoodNight(size, mContext, mDataBean, mylistener,null);
    }

    /**
     * size is the output width in pixels, and 750 renders at template size. The map step runs on
     * Schedulers.io because Glide's submit().get() blocks until the image arrives. Each download
     * sits in its own try, so a failed or empty URL leaves only that field null while the others
     * still load. The result is observed on the main thread, where the view is built and drawn.
     */
    public static void loadGoodNight(int size, Context mContext, PicBoardBean.DataBean mDataBean, Mylistener mylistener,Matrix matrix) {
        Observable.just(mDataBean)
                .map(new Function<PicBoardBean.DataBean, GoodNightBitmapInfo>() {
                    @Override
                    public GoodNightBitmapInfo apply(PicBoardBean.DataBean dataBean) throws Exception {
                        GoodNightBitmapInfo goodNightBitmapInfo = new GoodNightBitmapInfo();

                        try {
                            // A null make-info object throws inside this try and just leaves the
                            // board bitmap null.
                            if (!TextUtils.isEmpty(dataBean.getGreetCoverMakeInfo().getTempImgUrl()))
                                goodNightBitmapInfo.setBoardBitmap(Glide.with(mContext).asBitmap().load(dataBean.getGreetCoverMakeInfo().getTempImgUrl()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!TextUtils.isEmpty(dataBean.getGreetCoverMakeInfo().getMakeContentImg().getImgUrl()))
                                goodNightBitmapInfo.setContentBitmap(Glide.with(mContext).asBitmap().load(dataBean.getGreetCoverMakeInfo().getMakeContentImg().getImgUrl()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Fetched only for a logged-in user; otherwise the head stays null,
                            // which matches the render step, where head and nickname are skipped
                            // when nobody is logged in.
                            if (APP.getInstance().getLoginIfo() != null)
                                goodNightBitmapInfo.setUserHead(Glide.with(mContext).asBitmap().load(APP.getInstance().getLoginIfo().getUserHead()).placeholder(R.mipmap.default_head).error(R.mipmap.default_head).submit().get());
                        } catch (Exception e) {
                        }
                        // Always returns a holder, even with every bitmap null, so onNext can
                        // still render the template text.
                        return goodNightBitmapInfo;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodNightBitmapInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodNightBitmapInfo goodNightBitmapInfo) {
                        // Inflated with a null parent, so the root's XML layout params are
                        // dropped; inlfaterViewAndrShare sets its own.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.share_goodnight_layout, null);
                        inlfaterViewAndrShare(view, mDataBean, goodNightBitmapInfo, size, mylistener,matrix);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the pipeline signals an error; no bitmap reaches the
                        // listener in that case.
                        ToastUtils.showToast(mContext, "图片生成失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Lets a detached view be drawn to a canvas by running a full measure and layout pass at an
     * exact size. The first layout gives the view a frame before measuring. The second applies the
     * measured size, which equals width and height because both specs are EXACTLY.
     */
    public static void layoutView(View v, int width, int height) {

        v.layout(0, 0, width, height);
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Builds the poster synchronously; it is called from onNext on the main thread. Each template
     * element is placed with FrameLayout margins taken from its left and top, scaled by am.
     * Elements whose make-info is null keep the layout's defaults. The finished bitmap goes to
     * mylistener.
     */
    public static void inlfaterViewAndrShare(View view, PicBoardBean.DataBean mDataBean, GoodNightBitmapInfo goodNightBitmapInfo, int size, Mylistener mylistener,Matrix matrix) {
        // A one-element array lets the anonymous listeners below clear the saved matrix, which
        // they could not do by reassigning a captured local. Null here means the user has moved
        // the image, so the live matrix now counts.
        Matrix matrix1[] = {matrix};
        int width = 750;
        int height = 1334;

        // template coordinates are given for a 750x1334 design, scaled to the requested width
        float am = size / 750f;
        boolean isAM = false;
        // For size 1080, am is 1.44 and height becomes (int)(1334 * 1.44) = 1920. For size 750, am
        // is exactly 1 and every template value is used unchanged.
        if (size != 750) {
            width = size;
            height = (int) (height * am);
            isAM = true;
        }
        // Records the target size on the root; layoutView below is given width and height
        // directly.
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        ((ImageView) view.findViewById(R.id.board_img)).setImageBitmap(goodNightBitmapInfo.getBoardBitmap());

        PicBoardBean.DataBean.GreetCoverMakeInfoBean data = mDataBean.getGreetCoverMakeInfo();

        // Scaled posters use content_img1, which is cast to PhotoView below and so must be one in
        // the layout; the design-size poster uses content_img2.
        ImageView contentImge = isAM ? view.findViewById(R.id.content_img1) : view.findViewById(R.id.content_img2);
        // The content image is positioned and shown only when the template supports it; otherwise
        // it is GONE and takes no space. Example: a template left of 100 at am 1.44 becomes a 144
        // px margin.
        if (mDataBean.getIsImgSupport() == 1) {
            PicBoardBean.DataBean.GreetCoverMakeInfoBean.MakeContentImgBean makeContentImg = data.getMakeContentImg();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentImge.getLayoutParams();
            layoutParams.leftMargin = (int) (makeContentImg.getLeft() * am);
            layoutParams.topMargin = (int) (makeContentImg.getTop() * am);
            layoutParams.width = (int) (makeContentImg.getWidth() * am);
            layoutParams.height = (int) (makeContentImg.getHeight() * am);

            if (isAM) {
                PhotoView photoView = (PhotoView) contentImge;
                // The restored matrix is applied after layoutView below, because layout resets
                // PhotoView's matrix.
                photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rectF) {

                        Matrix curr = new Matrix();
                        ((PhotoView)contentImge).getDisplayMatrix(curr);
                        // Until the user flings or scales, the saved matrix is reported instead of
                        // the live one. Matrix changes caused by layout or by setting the bitmap
                        // therefore don't replace the caller's saved value.
                        if (matrix1[0] == null) {
                            if (mylistener != null)
                                mylistener.myMatrix(curr);
                        } else {
                            if (mylistener != null)
                                mylistener.myMatrix(matrix1[0]);
                        }
                    }
                });

                photoView.setOnSingleFlingListener(new OnSingleFlingListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // Returning false leaves the fling to PhotoView's normal handling; only
                        // the saved matrix is dropped.
                        matrix1[0] = null;
                        return false;
                    }
                });

                photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
                    @Override
                    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                        // Any pinch or double-tap zoom means the user has taken over, so the live
                        // matrix is reported from now on.
                        matrix1[0] = null;

                    }
                });
                // Center-crop sets PhotoView's base fit, which any user zoom then builds on.
                photoView.getAttacher().setScaleType(ImageView.ScaleType.CENTER_CROP);

            }else{
                // The design-size poster uses a plain ImageView. The saved matrix is applied
                // directly, with no listeners, so nothing is reported back on this path.
                if(matrix!=null)
                    contentImge.setImageMatrix(matrix);
            }

            // After a failed download the content bitmap is null, and the view keeps whatever the
            // layout gives it.
            if (goodNightBitmapInfo.getContentBitmap() != null)
                contentImge.setImageBitmap(goodNightBitmapInfo.getContentBitmap());
            contentImge.setVisibility(View.VISIBLE);
        } else {

            contentImge.setVisibility(View.GONE);
        }

        TextView verseTv = view.findViewById(R.id.verse_tv);
        if (mDataBean.getIsVerseSupport() == 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) verseTv.getLayoutParams();
            // Only the left and top margins come from the template; right and bottom are zero.
            layoutParams.setMargins((int) (data.getMakeVerse().getLeft() * am), (int) (data.getMakeVerse().getTop() * am), 0, 0);

            // Truncated to int before both the text size and the width use it. Example: size 30 at
            // am 1.44 gives 43 px, and with 10 characters per line the width is 430 px.
            int verseTextSize = (int) (data.getMakeVerse().getSize() * am);
            verseTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, verseTextSize);
            layoutParams.width = verseTextSize * data.getVerseMaxLineSize();
            // Template colors are hex digits without the '#', such as RRGGBB or AARRGGBB;
            // Color.parseColor throws IllegalArgumentException on anything else.
            verseTv.setTextColor(Color.parseColor("#" + data.getMakeVerse().getColor()));
            // setLines fixes the height to exactly this many lines, whatever the length of the
            // text.
            verseTv.setLines(data.getVerseMaxLine());
            // The extra spacing is scaled like every other template value; the multiplier of 1
            // keeps the font's own line height.
            verseTv.setLineSpacing(data.getMakeVerse().getRowSpace() * am, 1);
            if (!TextUtils.isEmpty(data.getMakeVerse().getVerseContent()))
                verseTv.setText(data.getMakeVerse().getVerseContent());
            verseTv.setVisibility(View.VISIBLE);
        } else {
            verseTv.setVisibility(View.GONE);
        }
        // Each date part is optional; a null entry leaves that TextView as inflated.
        if (data.getMakeYm() != null) {
            TextView ym = view.findViewById(R.id.makeYm);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ym.getLayoutParams();
            ym.setTextColor(Color.parseColor("#" + data.getMakeYm().getColor()));
            ym.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (data.getMakeYm().getSize() * am));
            lp.setMargins((int) (data.getMakeYm().getLeft() * am), (int) (data.getMakeYm().getTop() * am), 0, 0);
            ym.setText(data.getMakeYm().getYm());
        }

        if (data.getMakeDay() != null) {
            TextView day = view.findViewById(R.id.makeDay);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) day.getLayoutParams();
            day.setTextColor(Color.parseColor("#" + data.getMakeDay().getColor()));
            day.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (data.getMakeDay().getSize() * am));
            // Only the heavy font is loaded from assets. It draws lower, so the view is lifted by
            // 0.8 of its scaled size and moved 8 px left. Example: size 40 at am 1 moves the top
            // margin up by 32 and the left by 8; the 8 px is not scaled by am.
            float liftRatio = 0;
            if (TextUtils.equals("SourceHanSansCN-Heavy.otf", data.getMakeDay().getFontName())) {
                day.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + data.getMakeDay().getFontName()));
                liftRatio = 0.8f;
            }
            lp.setMargins((int) (data.getMakeDay().getLeft() * am - (liftRatio != 0 ? 8 : 0)), (int) (data.getMakeDay().getTop() * am - data.getMakeDay().getSize() * am * liftRatio), 0, 0);
            day.setText(data.getMakeDay().getDay());
        }

        if (data.getMakeMonth() != null) {
            TextView month = view.findViewById(R.id.makeMonth);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) month.getLayoutParams();
            month.setTextColor(Color.parseColor("#" + data.getMakeMonth().getColor()));
            month.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (data.getMakeMonth().getSize() * am));
            lp.setMargins((int) (data.getMakeMonth().getLeft() * am), (int) (data.getMakeMonth().getTop() * am), 0, 0);
            month.setText(data.getMakeMonth().getMonth());
        }

        if (data.getMakeYear() != null) {
            TextView year = view.findViewById(R.id.makeYear);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) year.getLayoutParams();
            year.setTextColor(Color.parseColor("#" + data.getMakeYear().getColor()));
            year.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (data.getMakeYear().getSize() * am));
            lp.setMargins((int) (data.getMakeYear().getLeft() * am), (int) (data.getMakeYear().getTop() * am), 0, 0);
            year.setText(data.getMakeYear().getYear());
        }

        if (data.getMakeWeekDay() != null) {
            TextView weekday = view.findViewById(R.id.makeWeekDay);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) weekday.getLayoutParams();
            weekday.setTextColor(Color.parseColor("#" + data.getMakeWeekDay().getColor()));
            weekday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (data.getMakeWeekDay().getSize() * am));
            weekday.setText(data.getMakeWeekDay().getWeekDay());
            // Same lift rule as the day, without the 8 px horizontal shift.
            float liftRatio = 0;
            if (TextUtils.equals("SourceHanSansCN-Heavy.otf", data.getMakeWeekDay().getFontName())) {
                weekday.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + data.getMakeWeekDay().getFontName()));
                liftRatio = 0.8f;
            }
            lp.setMargins((int) (data.getMakeWeekDay().getLeft() * am), (int) (data.getMakeWeekDay().getTop() * am - data.getMakeWeekDay().getSize() * am * liftRatio), 0, 0);
        }

        // Head and nickname are drawn only for a logged-in user; otherwise those views keep their
        // inflated state.
        if (APP.getInstance().getLoginIfo() != null) {

            if (data.getMakeUserHead() != null) {

                ImageView makeUserHead = view.findViewById(R.id.makeUserHead);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) makeUserHead.getLayoutParams();
                lp.leftMargin = (int) (data.getMakeUserHead().getLeft() * am);
                lp.topMargin = (int) (data.getMakeUserHead().getTop() * am);
                // The diameter sets both sides, giving a square box for the head.
                lp.width = (int) (data.getMakeUserHead().getDiameter() * am);
                lp.height = (int) (data.getMakeUserHead().getDiameter() * am);
                makeUserHead.setImageBitmap(goodNightBitmapInfo.getUserHead());
            }
            if (data.getMakeNickName() != null) {

                TextView name = view.findViewById(R.id.makeNickName);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) name.getLayoutParams();
                name.setTextColor(Color.parseColor("#" + data.getMakeNickName().getColor()));
                // Unlike the other text sizes here, the nickname size is not truncated to int.
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getMakeNickName().getSize() * am);
                lp.leftMargin = (int) (data.getMakeNickName().getLeft() * am);
                lp.topMargin = (int) (data.getMakeNickName().getTop() * am);
                name.setText(APP.getInstance().getLoginIfo().getNickName());
            }
        }
        // Must come after every param change, because margins and sizes set on a detached view
        // only take effect in a layout pass.
        layoutView(view, width, height);
        // Applies only to a scaled poster with a content image, and only while no fling or scale
        // has cleared the saved matrix.
        if (isAM && mDataBean.getIsImgSupport() == 1 && matrix1[0] != null)
            contentImge.setImageMatrix(matrix1[0]);

        // RGB_565 uses two bytes per pixel and has no alpha channel; a 1080 by 1920 poster needs
        // about 4.1 MB.
        Bitmap bm = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);

        // The listener is optional here, unlike in measureAndLoadBit, which always calls it.
        if (mylistener != null)
            mylistener.mylistener(bm);


    }

    /**
     * A photo-news poster built with the same io-then-main pipeline as loadGoodNight. It makes
     * seven independent downloads: two ad images, the content photo, the background, the top and
     * bottom template images and the user head. Any of them may end up null. The layout is
     * screen-wide and its height follows its content.
     */
    public static void loadFinEye(Context mContext, BeanTopicList.DataBean mDateBean, Mylistener mylistener) {
        Observable.just(mDateBean)
                .map(new Function<BeanTopicList.DataBean, FinEyeShareBean>() {
                    @Override
                    public FinEyeShareBean apply(BeanTopicList.DataBean dataBean) {
                        FinEyeShareBean finEyeShareBean = new FinEyeShareBean();
                        try {
                            if (!TextUtils.isEmpty(dataBean.getPhotoNewsTpl().getTypeAdImg()))
                                finEyeShareBean.setAdBitmap(Glide.with(mContext).asBitmap().load(dataBean.getPhotoNewsTpl().getTypeAdImg()).submit().get());
                        } catch (Exception e) {
                        }

                        try {
                            // Uses the first photo; an empty or null list throws inside the try
                            // and leaves the content bitmap null.
                            finEyeShareBean.setContentImgBitmap(Glide.with(mContext).asBitmap().load(dataBean.getPhotolist().get(0).getImgName()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Loaded as a Drawable rather than a Bitmap so it can be set directly
                            // as a view background.
                            finEyeShareBean.setBgDrawable(Glide.with(mContext).asDrawable().load(dataBean.getPhotoNewsTpl().getTemplateBaseMap()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            finEyeShareBean.setBootomBitmap(Glide.with(mContext).asBitmap().load(dataBean.getPhotoNewsTpl().getTemplateBottomImg()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            finEyeShareBean.setHeadBitmap(Glide.with(mContext).asBitmap().placeholder(R.mipmap.default_head).error(R.mipmap.default_head).load(dataBean.getUserHead()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            finEyeShareBean.setTopBitmap(Glide.with(mContext).asBitmap().load(dataBean.getPhotoNewsTpl().getTemplateTopImg()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            finEyeShareBean.setAdBitmap2(Glide.with(mContext).asBitmap().load(dataBean.getPhotoNewsTpl().getTopTypeAdImg()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return finEyeShareBean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinEyeShareBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FinEyeShareBean finEyeShareBean) {
                        // Calls the observer's private helper below, not the static method of the
                        // same name.
                        inlfaterViewAndrShare(finEyeShareBean);
                    }

                    private void inlfaterViewAndrShare(FinEyeShareBean finEyeShareBean) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.fin_eye_share_layout, null);
                        // Width is fixed to the screen width and height is WRAP_CONTENT;
                        // measureView reads these params and measures the height without a limit.
                        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        ImageView topImg = view.findViewById(R.id.top_img);
                        TextView date = view.findViewById(R.id.date);
                        View hengGang = view.findViewById(R.id.heng_gang);
                        TextView subTitle = view.findViewById(R.id.sub_title);
                        AutofitTextView title = view.findViewById(R.id.title);
                        ImageView contentimage = view.findViewById(R.id.contentimage);
                        AnimationImage headimage = view.findViewById(R.id.share_new_head);
                        TextView nickname = view.findViewById(R.id.nickname);
                        ImageView adImg = view.findViewById(R.id.ad_img);
                        ImageView newAdImg = view.findViewById(R.id.new_ad_img);
                        TextView content = view.findViewById(R.id.content);
                        ImageView bottomImage = view.findViewById(R.id.botoom1_img);
                        ConstraintLayout bg = view.findViewById(R.id.bg);

                        // Title sizes are picked by character count from 5 to 10; any other length
                        // keeps the layout's sizes. For 7 characters, the text size is 50dp with a
                        // 60dp maximum for AutofitTextView.
                        switch (mDateBean.getNewsTitle().length()) {
                            case 5:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
                                break;
                            case 6:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 59);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 59);
                                break;
                            case 7:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
                                break;
                            case 8:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 47);
                                break;
                            case 9:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 41);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
                                break;
                            case 10:
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
                                title.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
                                break;

                        }
                        title.setPadding(0, 0, 0, APP.dpToPx(mContext, 3));
                        // Unlike the good-night colors, this template color must already include
                        // the '#'.
                        date.setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
                        title.setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
                        subTitle.setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
                        hengGang.setBackgroundColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
                        date.setText(APP.timet(mDateBean.getCreateDate()));

                        contentimage.setImageBitmap(finEyeShareBean.getContentImgBitmap());

                        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/cuti.TTF");
                        title.setTypeface(typeFace);
                        title.setText(mDateBean.getNewsTitle());

                        // A one-character string whose "i" is drawn as the logo through an
                        // ImageSpan with 13dp square bounds. It is appended after two spaces so
                        // the logo trails the content text.
                        SpannableString spannableString = new SpannableString("i");
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.share_logo);
                        drawable.setBounds(0, 0, APP.dpToPx(mContext, 13), APP.dpToPx(mContext, 13));
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The subtitle is set and shown only when non-empty; otherwise it keeps
                        // its visibility from the layout.
                        if (!TextUtils.isEmpty(mDateBean.getSubTitle())) {
                            subTitle.setText(mDateBean.getSubTitle());
                            subTitle.setVisibility(View.VISIBLE);
                        }
                        content.setText(mDateBean.getTitle());
                        content.append(new SpannableString("  "));
                        content.append(spannableString);
                        headimage.setImageBitmap(finEyeShareBean.getHeadBitmap());
                        nickname.setText(mDateBean.getNickName());
                        // The background and both ad images are replaced only when their download
                        // succeeded, so the layout's own images remain as fallbacks.
                        if (finEyeShareBean.getBgDrawable() != null)
                            bg.setBackground(finEyeShareBean.getBgDrawable());
                        topImg.setImageBitmap(finEyeShareBean.getTopBitmap());
                        bottomImage.setImageBitmap(finEyeShareBean.getBootomBitmap());
                        if (finEyeShareBean.getAdBitmap() != null)
                            adImg.setImageBitmap(finEyeShareBean.getAdBitmap());
                        if (finEyeShareBean.getAdBitmap2() != null)
                            newAdImg.setImageBitmap(finEyeShareBean.getAdBitmap2());
                        // Must run after all content is set, because the poster height is measured
                        // from that content.
                        measureAndLoadBit(view, mylistener);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showToast(mContext, "图片生成失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A picture-say poster with four downloads: the first photo as content, background entry 1 as
     * the logo bitmap, background entry 0 as the drawable background, and the user head. mDateBean
     * and dataBean are the same object here, since the Observable was created from it.
     */
    public static void loadPicsay(Context mContext, BeanTopicList.DataBean mDateBean, Mylistener mylistener) {
        Observable.just(mDateBean)
                .map(new Function<BeanTopicList.DataBean, PicSayShareBean>() {
                    @Override
                    public PicSayShareBean apply(BeanTopicList.DataBean dataBean) {
                        PicSayShareBean picSayShareBean = new PicSayShareBean();
                        try {
                            // An empty photo list throws inside the try, leaving the content null
                            // without any log output.
                            if (!TextUtils.isEmpty(mDateBean.getPhotolist().get(0).getImgName()))
                                picSayShareBean.setContent(Glide.with(mContext).asBitmap().load(mDateBean.getPhotolist().get(0).getImgName()).submit().get());
                        } catch (Exception e) {
                        }

                        try {
                            picSayShareBean.setTushuoLogo(Glide.with(mContext).asBitmap().load(mDateBean.getBackground().get(1)).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            picSayShareBean.setBg(Glide.with(mContext).asDrawable().load(mDateBean.getBackground().get(0)).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            picSayShareBean.setUserHead(Glide.with(mContext).asBitmap().load(dataBean.getUserHead()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return picSayShareBean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PicSayShareBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PicSayShareBean picSayShareBean) {
                        inlfaterViewAndrShare(picSayShareBean);
                    }

                    private void inlfaterViewAndrShare(PicSayShareBean picSayShareBean) {
                        // Inflated with a null parent and given screen-width, wrap-content params,
                        // so measureAndLoadBit decides the height.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share11, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView date = view.findViewById(R.id.date);
                        TextView nickname = view.findViewById(R.id.nickname);
                        ImageView contentimage = view.findViewById(R.id.contentimage);
                        ImageView tushuo = view.findViewById(R.id.tushuo);
                        View bg = view.findViewById(R.id.bg);
                        ImageView headimage = view.findViewById(R.id.share_new_head);
                        ImageView logo = view.findViewById(R.id.logo);
                        TextView text1 = view.findViewById(R.id.text1);
                        TextView text2 = view.findViewById(R.id.text2);

                        date.setText(TimeUtil.timet(mDateBean.getCreateDate()));
                        nickname.setText(mDateBean.getNickName());
                        // Gives the content image a 3:2 box; a 1080 px screen gives a 720 px
                        // height.
                        int height = (int) (ScreenUtils.getScreenWidth(mContext) / 1.5);
                        contentimage.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), height));
                        contentimage.setImageBitmap(picSayShareBean.getContent());
                        tushuo.setImageBitmap(picSayShareBean.getTushuoLogo());
                        // After a failed load the drawable is null, and setBackground(null)
                        // removes the layout's background.
                        bg.setBackground(picSayShareBean.getBg());
                        headimage.setImageBitmap(picSayShareBean.getUserHead());
                        logo.setImageResource(R.drawable.weiweiwei2);
                        text1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        text2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // An empty title or news title is set to GONE, so its space collapses out
                        // of the measured height.
                        if (!TextUtils.isEmpty(mDateBean.getTitle()))
                            ((TextView) view.findViewById(R.id.content)).setText(mDateBean.getTitle());
                        else
                            view.findViewById(R.id.content).setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(mDateBean.getNewsTitle()))
                            ((TextView) view.findViewById(R.id.newstitle)).setText(mDateBean.getNewsTitle());
                        else
                            view.findViewById(R.id.newstitle).setVisibility(View.GONE);
                        // Runs last, so the height it measures includes every text and image set
                        // above.
                        measureAndLoadBit(view, mylistener);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showToast(mContext, "图片生成失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Measures the view's natural height from its params, lays it out at screen width and that
     * height, and draws it into a bitmap. The listener must be non-null here, since it is called
     * without a check.
     */
    private static void measureAndLoadBit(View view, Mylistener mylistener) {
        int[] res = measureView(view);
        // Width comes from the screen directly; only the measured height from res is used.
        layoutView(view, ScreenUtils.getScreenWidth(view.getContext()), res[1]);
        Bitmap bm = Bitmap.createBitmap(ScreenUtils.getScreenWidth(view.getContext()),
                res[1],
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);
        mylistener.mylistener(bm);
    }

    /**
     * Measures a detached view from its own layout params and returns its width and height in
     * pixels. A parent spec of 0 (UNSPECIFIED, size 0) with no padding turns a fixed pixel width
     * into EXACTLY, so a 1080 px param measures at 1080.
     */
    public static int[] measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // Missing params default to match-parent width and wrap-content height.
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempHeight = p.height;
        // Only a positive fixed height is exact. WRAP_CONTENT (-2), MATCH_PARENT (-1) and 0 are
        // measured without a limit, so the view reports its natural content height.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(width, height);
        // The returned array is width first, then height.
        return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /**
     * Callback base with empty default methods, so callers override only the events they need.
     */
    public static abstract class Mylistener {

        /**
         * Receives the finished poster bitmap, called on the main thread from each load path.
         */
        public void mylistener(Bitmap bm) {
        }

        /**
         * Receives the content image matrix of a scaled good-night poster: the saved matrix until
         * the user flings or scales, then the live display matrix.
         */
        public void myMatrix(Matrix matrix) {
        }
    }
}
