/*
 * Shows a bottom-anchored share dialog for one topic entry. On creation it asks the server for an
 * ad, then builds a share picture: it inflates a layout matched to the photo count, fills it with
 * bitmaps that a background task fetches, and draws that view into the static longBitmap shown as
 * the preview. Each edit in the caption box runs the same composition again with the new caption.
 * The share buttons send the composed picture, a network image or a web link through the share
 * library, and a successful share calls the server to record it and request a reward. mType,
 * typetushuo and the radio choice decide which path each step takes; dismissing clears longBitmap
 * and cancels the requests tagged with the dialog.
 */
package com.SolraVan.weishoot.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.CommonUtils;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ShareAdsBean;
import com.SolraVan.weishoot.bean.ShareSquareBean;
import com.SolraVan.weishoot.bean.ShareTitleBean;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.LoadUtils;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.TimeUtil;
import com.SolraVan.weishoot.view.LongPicActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页分享
 */

@SuppressLint("NonConstantResourceId")
public class Dialog_Bottom_Home extends Dialog implements View.OnClickListener {
    /**
     * Activity passed to the constructor; initView casts it back to Activity for ShareAction, and
     * it is used for Glide loads, inflation and toasts.
     */
    private Context mContext;

    /**
     * Topic being shared; nearly every step reads from it and nothing replaces it after
     * construction.
     */
    private BeanTopicList.DataBean mDateBean;

    /**
     * Link payload that share() builds again for each link share.
     */
    private UMWeb web;
    /**
     * Link built by the last link share; the log call in the link branch prints this previous
     * value, empty before the first link share.
     */
    private String ShareUrl = "";
    /**
     * Photos of the topic, or an empty list when it has none; its size picks the layout in
     * initNewShare and its order fixes which bitmap lands in which slot.
     */
    private List<BeanTopicList.DataBean.PhotolistBean> mPicList = new ArrayList<>();
    /**
     * Pool of seven link descriptions; share() picks one with Random.nextInt(7), so each index 0
     * to 6 is equally likely on every link share.
     */
    private String[] titleStr = new String[]{"微摄—最火热的图片社交平台，人气太旺了！",
            "微摄—这里有关于摄影与图片的一切！",
            "微摄—摄影人的图文创作与分享平台！",
            "微摄—最好用的图文公众号发布平台",
            "手机、微信、微摄，一个都不能少",
            "微摄—人气旺旺的图片社交+图片交易平台",
            "2亿人在手机上玩微摄"};
    /**
     * Composed share picture. Being static, it is one slot shared by every instance of this
     * dialog: share, download and the preview click act only while it is non-null, and dismissing
     * any instance sets it back to null.
     */
    public static Bitmap longBitmap;
    /**
     * Sent as IsBest with the ad request; the constructor sets it to "1" when the topic is either
     * recommended or marked best, otherwise it stays "0".
     */
    String IsBest = "0";
    /**
     * Count of photo loads finished in initLongBitmap; the long picture is drawn when it reaches
     * the list size.
     */
    int flag;
    /**
     * Scroll view and inner column from the shotlayout template; initLongBitmap appends one
     * ImageView per photo to longLv and then draws longSv.
     */
    ScrollView longSv;
    LinearLayout longLv;

    /**
     * Footer of the shotlayout template, measured in initLongBitmap so its height is added to the
     * long picture.
     */
    LinearLayout linBootom;
    /**
     * Screen width in pixels, read in onCreate; every composed layout is laid out at exactly this
     * width.
     */
    private int swith;
    private int sHight;
    /**
     * Running height in pixels of the long picture built by initLongBitmap.
     */
    private int hight;

    /**
     * Caption box; each edit rebuilds the share picture with its text.
     */
    EditText dialog_share_home_et;
    /**
     * Preview of the composed picture; tapping it opens LongPicActivity once longBitmap exists.
     */
    ImageView shareImg;
    /**
     * Containers for the picture option (rb1) and the link option (rb2); the radio listeners move
     * the highlight background between them.
     */
    LinearLayout rb1;
    LinearLayout rb2;
    /**
     * Manually paired choice: with rbLeft checked share() sends the composed picture, otherwise it
     * sends a link.
     */
    RadioButton rbLeft;
    RadioButton rbRight;
    /**
     * Ad data from the last successful ad reply; the caption watcher reuses its image as the logo
     * when rebuilding.
     */
    ShareAdsBean.DataBean mAdsBean;

    /**
     * Picture-news mode: the caption box and link option are hidden, only one-photo topics get a
     * composed picture, and a successful share records a visit before the reward request.
     */
    boolean typetushuo = false;

    /**
     * Sets typetushuo, IsBest and mType from the topic, remembers the first photo URL, and pins
     * the window to the bottom before the dialog is shown.
     */
    public Dialog_Bottom_Home(@NonNull Activity context, BeanTopicList.DataBean beanTopicList) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        mDateBean = beanTopicList;
        // Any non-zero photo-news version turns picture-news mode on; version 0 leaves it off.
        if (beanTopicList.getPhotoNewsVersion() != 0) {
            typetushuo = true;
        }
        if ("1".equals(beanTopicList.getIsRecommend()) || "1".equals(beanTopicList.getIsBest())) {
            IsBest = "1";
        }

        // Example: TType "6" with IsCoverCountry "0" gives TYPE_HUA_BAO; TType "6" with "2" starts
        // getShareTitle("2") and gives TYPE_KA; any other TType gives TYPE_KA. TType "6" with a
        // null IsCoverCountry leaves mType at 0, which equals neither constant, so initView and
        // share() treat it the way they treat TYPE_KA.
        if (beanTopicList.getTType().equals("6")) {
            if (beanTopicList.getIsCoverCountry() != null) {
                if (beanTopicList.getIsCoverCountry().equals("0")) {
                    mType = TYPE_HUA_BAO;
                } else {
                    getShareTitle(beanTopicList.getIsCoverCountry());
                    mType = TYPE_KA;
                }
            }
        } else {
            mType = TYPE_KA;
        }
        // The first photo URL is used as the link thumbnail in initView and as the shared image
        // for TYPE_HUA_BAO.
        if (beanTopicList.getPhotolist() != null && beanTopicList.getPhotolist().size() > 0) {
            imgUrl = beanTopicList.getPhotolist().get(0).getImgName();
        }
        // initView creates another ShareAction and overwrites this one; that later instance is
        // what share() uses.
        shareAction = new ShareAction(context);
        // The empty-list fallback lets initNewShare and initLongBitmap call size() without null
        // checks.
        mPicList = beanTopicList.getPhotolist() != null ? beanTopicList.getPhotolist() : new ArrayList<>();
        // Window attributes can be set before show(), so the dialog opens already at full width
        // and bottom gravity.
        setWindow();
    }

    /**
     * Same setup as the other constructor, except typetushuo comes from the caller rather than the
     * photo-news version.
     */
    public Dialog_Bottom_Home(@NonNull Activity context, BeanTopicList.DataBean beanTopicList,boolean typetushuo) {
        super(context, R.style.BottomDialogStyle);
        this.typetushuo = typetushuo;
        mContext = context;
        mDateBean = beanTopicList;
        if ("1".equals(beanTopicList.getIsRecommend()) || "1".equals(beanTopicList.getIsBest())) {
            IsBest = "1";
        }

        if (beanTopicList.getTType().equals("6")) {
            if (beanTopicList.getIsCoverCountry() != null) {
                if (beanTopicList.getIsCoverCountry().equals("0")) {
                    mType = TYPE_HUA_BAO;
                } else {
                    getShareTitle(beanTopicList.getIsCoverCountry());
                    mType = TYPE_KA;
                }
            }
        } else {
            mType = TYPE_KA;
        }
        if (beanTopicList.getPhotolist() != null && beanTopicList.getPhotolist().size() > 0) {
            imgUrl = beanTopicList.getPhotolist().get(0).getImgName();
        }
        shareAction = new ShareAction(context);
        mPicList = beanTopicList.getPhotolist() != null ? beanTopicList.getPhotolist() : new ArrayList<>();
        setWindow();
    }


    /**
     * TYPE_HUA_BAO (10) shares the first photo as a network image, with no picture/link choice;
     * TYPE_KA (11) offers the composed picture or a link.
     */
    public static final int TYPE_HUA_BAO = 10;
    public static final int TYPE_KA = TYPE_HUA_BAO + 1;
    /**
     * Stays 0 when TType is "6" and IsCoverCountry is null.
     */
    int mType;

    private String imgUrl;
    private ShareAction shareAction;

    /**
     * Filled by getShareTitle; for a cover type other than "0", share() refuses a link share until
     * both are non-empty.
     */
    String webShareTitle = "";
    String webShareUrl = "";

    /**
     * Asks the server for the link title and base address of a cover type. Only a 200 reply with
     * data fills webShareTitle and webShareUrl; any other reply, a non-successful response or a
     * parse exception leaves them empty. The request is tagged with this dialog, so the dismiss
     * listener cancels it.
     */
    private void getShareTitle(String type) {


        OkGo.<String>post("http://api-dev.photo-app.example/api/getTopicCoverTypeWords")
                .tag(this)
                .params("isCoverCountry", type)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed title request still triggers a picture composition, with no
                        // caption and no ad logo.
                        initNewShare(null, null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                LogUtils.i(response.body());
                                ShareTitleBean bean = GsonTools.getObj(response.body(), ShareTitleBean.class);
                                // A non-200 code or missing data leaves the fields empty, which
                                // later blocks link sharing for this cover type.
                                if (bean.getCode() == 200 && bean.getData() != null) {
                                    webShareTitle = bean.getData().getText();
                                    webShareUrl = bean.getData().getUrl();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Removes the decor padding and stretches the window to MATCH_PARENT width with bottom,
     * centered gravity; the height is left to the layout.
     */
    private void setWindow() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    /**
     * initView runs first because the caption watcher and the picture-news block below use views
     * it finds, and swith is read before the ad request is issued so its reply handlers see the
     * screen width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share_home);
        initView();
        swith = ScreenUtils.getScreenWidth(getContext());
        sHight = ScreenUtils.getScreenHeight(getContext());
        // Inflated without a parent and never attached; only initLongBitmap draws it.
        View longView = LayoutInflater.from(mContext).inflate(R.layout.shotlayout, null);
        longSv = longView.findViewById(R.id.long_scrollview);
        longLv = longView.findViewById(R.id.long_linearLayout);
        TextView shoot_title = longView.findViewById(R.id.shoot_title);
        TextView shoot_nickname = longView.findViewById(R.id.shoot_nickname);
        ImageView shoot_head = longView.findViewById(R.id.shoot_head);
        linBootom = longView.findViewById(R.id.lin_botoom);

        Glide.with(mContext).load(mDateBean.getUserHead()).into(shoot_head);
        shoot_nickname.setText(mDateBean.getNickName());
        // Every edit rebuilds the composed picture with the typed caption.
        dialog_share_home_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i(s.toString());
                String articleTitle = s.toString();
                // An empty caption falls back to a fixed default slogan, so the layout never gets
                // an empty title.
                if (articleTitle.length() <= 0) {
                    articleTitle = "为时代存照，为人民画像；传递真善美，传递正能量。 ---- 微摄";
                }
                // The ad image serves as the logo once the ad request has succeeded; before that,
                // or after a failure, the picture has no ad logo.
                if (mAdsBean != null) {
                    initNewShare(articleTitle, mAdsBean.getImgUrl());
                } else {
                    initNewShare(articleTitle, null);
                }
            }
        });

        // Ad request keyed by IsBest and the topic's TId, tagged with this dialog so dismissal
        // cancels it. Each outcome except a non-successful response or an exception ends in
        // exactly one initNewShare call, which is how the preview is first filled.
        OkGo.<String>post("http://api-dev.photo-app.example/api/getShareAds")
                .tag(this)
                .params("IsBest", IsBest)
                .params("Type", mDateBean.getTId())
                .headers("version", "7.1")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An empty topic title becomes null, so initNewShare leaves the layout's
                        // own caption text in place.
                        initNewShare(TextUtils.isEmpty(mDateBean.getTitle()) ? null : mDateBean.getTitle(), null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                // GsonTools may hand back null, which the check below routes to
                                // the no-ad branch.
                                ShareAdsBean bean = GsonTools.getObj(response.body(), ShareAdsBean.class);
                                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                                    mAdsBean = bean.getData();
                                    // Caption priority: the topic title; else, when a campaign ID
                                    // is set, the campaign name followed by a fixed suffix; else
                                    // the describe text the server sent.
                                    if (!TextUtils.isEmpty(mDateBean.getTitle())) {
                                        bean.getData().setDescribe(mDateBean.getTitle());
                                    } else {
                                        if (!TextUtils.isEmpty(mDateBean.getCampID())) {
                                            bean.getData().setDescribe(mDateBean.getCampName() + "参赛作品欣赏");
                                        }
                                    }
                                    // The ad image URL is passed as the logo that MyTask downloads
                                    // and setBootmView places.
                                    initNewShare(bean.getData().getDescribe(), bean.getData().getImgUrl());
                                } else {
                                    initNewShare(TextUtils.isEmpty(mDateBean.getTitle()) ? null : mDateBean.getTitle(), null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // Picture-news mode keeps only the picture option and resizes the preview: a 337 dp tall
        // container holding a 178 by 317 dp image.
        if (typetushuo) {
            dialog_share_home_et.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            findViewById(R.id.text_ka).setVisibility(View.GONE);
            findViewById(R.id.dialog_share_img_rburl).setVisibility(View.GONE);
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) rb1.getLayoutParams();
            lp.height = APP.dpToPx(getContext(), 337);
            rb1.setLayoutParams(lp);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareImg.getLayoutParams();
            lp1.width = APP.dpToPx(getContext(), 178);
            lp1.height = APP.dpToPx(getContext(), 317);
            shareImg.setLayoutParams(lp1);
        }

    }


    /**
     * Measures a detached view. The width spec comes from getChildMeasureSpec with an unspecified
     * parent of size 0, so a fixed layout width becomes an exact width. Height is exact for a
     * positive layout height, otherwise unspecified. Example: params (1080, WRAP_CONTENT) measure
     * exactly 1080 px wide at the view's natural height; missing params default to MATCH_PARENT by
     * WRAP_CONTENT.
     */
    public static int[] measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // The returned array is {measuredWidth, measuredHeight}; callers here use only the height.
        v.measure(childWidthSpec, childHeightSpec);
        return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /**
     * Target for the current MyTask result; each initNewShare branch replaces it, so a task
     * started by an earlier call delivers its bitmaps to the newest layout.
     */
    Mylistener onLoadfinish = null;


    /**
     * Builds the layout for the current photo count and registers the callback that fills it once
     * MyTask returns bitmaps. It is called from the ad reply, the title-request error and every
     * caption edit, and each call makes a new task. A task started before onLoadfinish is assigned
     * below still reaches it, because onPostExecute is posted to the UI thread, where these
     * callers run this method.
     */
    private void initNewShare(String articleTitle, String ads) {
        MyTask myTask = new MyTask(mDateBean.getUserHead(), ads);
        // In picture-news mode the task does not start here; only the one-photo version-1 branch
        // starts it, after its background drawable loads.
        if (!typetushuo)
            myTask.execute(mPicList);
        String title = articleTitle;
        // For TId "41" the topic's own title overrides the caption passed in, including text typed
        // in the box.
        if (mDateBean.getTId().equals("41") && !TextUtils.isEmpty(mDateBean.getTitle())) {
            title = mDateBean.getTitle();
        }
        // Width fixed at the screen width with wrapping height, which measureView turns into an
        // exact width and an unspecified height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(swith, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sizes 1 to 8 each have their own layout; 9 and 10 share the nine-slot layout, so a tenth
        // bitmap is downloaded but not shown. Any other size matches no case and leaves
        // onLoadfinish as it was.
        switch (mPicList.size()) {
            case 1:
                if (typetushuo) {
                    // Version 1 composes the picture here; version 2 gets a finished bitmap from
                    // LoadUtils; any other version produces no picture.
                    if (mDateBean.getPhotoNewsVersion() == 1) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share11, null);
                        view.setLayoutParams(lp);
                        TextView time = view.findViewById(R.id.date);
                        time.setText(TimeUtil.timet(mDateBean.getCreateDate()));
                        TextView nickName = view.findViewById(R.id.nickname);
                        nickName.setText(mDateBean.getNickName());
                        ImageView contentImage = view.findViewById(R.id.contentimage);
                        // The image box is two thirds of the screen width tall: a 1080 px screen
                        // gives 720 px.
                        int h = (int) (ScreenUtils.getScreenWidth(getContext()) / 1.5);
                        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(swith, h);
                        contentImage.setLayoutParams(imageLp);
                        Glide.with(getContext()).load(mDateBean.getPhotolist().get(0).getImgName()).into(contentImage);

                        ImageView tushuo = view.findViewById(R.id.tushuo);

                        // Background list: index 1 fills the tushuo image and index 0 becomes the
                        // view background below.
                        Glide.with(getContext()).load(mDateBean.getBackground().get(1)).into(tushuo);

                        Glide.with(getContext()).asDrawable().load(mDateBean.getBackground().get(0)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                view.findViewById(R.id.bg).setBackground(resource);
                                // The task starts only once the background drawable is in place,
                                // so the view drawn afterwards includes it.
                                myTask.execute(mPicList);

                            }
                        });
                        ImageView logo = view.findViewById(R.id.logo);
                        TextView text1 = view.findViewById(R.id.text1);
                        TextView text2 = view.findViewById(R.id.text2);
                        TextView content = view.findViewById(R.id.content);
                        TextView newstitle = view.findViewById(R.id.newstitle);
                            logo.setImageResource(R.drawable.weiweiwei2);
                        text1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        text2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        // The content text hides itself when the topic title is empty; newstitle
                        // below does the same for an empty news title.
                        if (TextUtils.isEmpty(mDateBean.getTitle())) {
                            content.setVisibility(View.GONE);
                        } else {
                            content.setText(mDateBean.getTitle());
                        }
                        if (!TextUtils.isEmpty(mDateBean.getNewsTitle())) {
                            newstitle.setText(mDateBean.getNewsTitle());
                        } else {
                            newstitle.setVisibility(View.GONE);
                        }

                        // This layout skips setBootmView: only the head is filled before drawing,
                        // and no bank logo is placed.
                        onLoadfinish = new Mylistener() {
                            @Override
                            public void mylistener(ShareSquareBean bean) {
                                ImageView userHead = view.findViewById(R.id.share_new_head);
                                userHead.setImageBitmap(bean.getUserHead());
                                measureAndLoadBit(view);
                            }
                        };
                    } else if (mDateBean.getPhotoNewsVersion() == 2) {
                        // LoadUtils returns a finished bitmap, which becomes longBitmap and the
                        // preview directly; MyTask never runs in this case.
                        LoadUtils.loadFinEye(mContext, mDateBean, new LoadUtils.Mylistener() {
                            @Override
                            public void mylistener(Bitmap _bitmap) {
                                longBitmap = _bitmap;
                                Glide.with(mContext).load(longBitmap).into(shareImg);
                            }
                        });
                    }
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share1, null);
                    view.setLayoutParams(lp);
                    // A non-empty IsCoverCountry hides the bottom include of the one-photo layout.
                    if (!TextUtils.isEmpty(mDateBean.getIsCoverCountry()))
                        view.findViewById(R.id.sharenew_bootom_include).setVisibility(View.GONE);

                    TextView nickname = (TextView) view.findViewById(R.id.share_new_nickname);
                    nickname.setText(mDateBean.getNickName());
                    // A null title leaves whatever caption text the layout defines.
                    if (title != null) {
                        TextView mNewTextShare = (TextView) view.findViewById(R.id.new_share_text);
                        mNewTextShare.setText(title);
                    }
                    ImageView sharePic1_1 = (ImageView) view.findViewById(R.id.share_pic1_1);
                    onLoadfinish = new Mylistener() {
                        @Override
                        public void mylistener(ShareSquareBean bean) {
                            // Bitmaps arrive in photo-list order; a failed download is a null
                            // entry, which leaves that slot empty.
                            sharePic1_1.setImageBitmap(bean.getBitmaps().get(0));
                            setBootmView(view, bean);
                        }
                    };
                }
                break;
            case 2:
                // Same pattern for every size from here on: find one ImageView per photo, set the
                // caption, then on the task result fill the slots by index and let setBootmView
                // draw the view.
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_share2, null);
                view2.setLayoutParams(lp);

                ImageView sharePic2_1 = (ImageView) view2.findViewById(R.id.lin_share_pic2_1);
                ImageView sharePic2_2 = (ImageView) view2.findViewById(R.id.lin_share_pic2_2);
                if (title != null) {
                    TextView mNewTextShare2 = (TextView) view2.findViewById(R.id.new_share_text);
                    mNewTextShare2.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic2_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic2_2.setImageBitmap(bean.getBitmaps().get(1));
                        setBootmView(view2, bean);
                    }
                };
                break;
            case 3:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.layout_share3, null);
                view3.setLayoutParams(lp);
                ImageView sharePic3_1 = (ImageView) view3.findViewById(R.id.lin_share_pic3_1);
                ImageView sharePic3_2 = (ImageView) view3.findViewById(R.id.lin_share_pic3_2);
                ImageView sharePic3_3 = (ImageView) view3.findViewById(R.id.lin_share_pic3_3);
                if (title != null) {
                    TextView mNewTextShare3 = (TextView) view3.findViewById(R.id.new_share_text);
                    mNewTextShare3.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic3_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic3_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic3_3.setImageBitmap(bean.getBitmaps().get(2));

                        setBootmView(view3, bean);
                    }
                };
                break;
            case 4:
                View view4 = LayoutInflater.from(mContext).inflate(R.layout.layout_share4, null);
                view4.setLayoutParams(lp);
                ImageView sharePic4_1 = (ImageView) view4.findViewById(R.id.lin_share_pic4_1);
                ImageView sharePic4_2 = (ImageView) view4.findViewById(R.id.lin_share_pic4_2);
                ImageView sharePic4_3 = (ImageView) view4.findViewById(R.id.lin_share_pic4_3);
                ImageView sharePic4_4 = (ImageView) view4.findViewById(R.id.lin_share_pic4_4);
                if (title != null) {
                    TextView mNewTextShare4 = (TextView) view4.findViewById(R.id.new_share_text);
                    mNewTextShare4.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic4_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic4_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic4_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic4_4.setImageBitmap(bean.getBitmaps().get(3));

                        setBootmView(view4, bean);
                    }
                };
                break;
            case 5:
                View view5 = LayoutInflater.from(mContext).inflate(R.layout.layout_share5, null);
                view5.setLayoutParams(lp);
                ImageView sharePic5_1 = (ImageView) view5.findViewById(R.id.lin_share_pic5_1);
                ImageView sharePic5_2 = (ImageView) view5.findViewById(R.id.lin_share_pic5_2);
                ImageView sharePic5_3 = (ImageView) view5.findViewById(R.id.lin_share_pic5_3);
                ImageView sharePic5_4 = (ImageView) view5.findViewById(R.id.lin_share_pic5_4);
                ImageView sharePic5_5 = (ImageView) view5.findViewById(R.id.lin_share_pic5_5);
                if (title != null) {
                    TextView mNewTextShare5 = (TextView) view5.findViewById(R.id.new_share_text);
                    mNewTextShare5.setText(title);
                }

                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic5_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic5_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic5_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic5_4.setImageBitmap(bean.getBitmaps().get(3));
                        sharePic5_5.setImageBitmap(bean.getBitmaps().get(4));

                        setBootmView(view5, bean);
                    }
                };
                break;
            case 6:
                View view6 = LayoutInflater.from(mContext).inflate(R.layout.layout_share6, null);
                view6.setLayoutParams(lp);
                ImageView sharePic6_1 = (ImageView) view6.findViewById(R.id.lin_share_pic6_1);
                ImageView sharePic6_2 = (ImageView) view6.findViewById(R.id.lin_share_pic6_2);
                ImageView sharePic6_3 = (ImageView) view6.findViewById(R.id.lin_share_pic6_3);
                ImageView sharePic6_4 = (ImageView) view6.findViewById(R.id.lin_share_pic6_4);
                ImageView sharePic6_5 = (ImageView) view6.findViewById(R.id.lin_share_pic6_5);
                ImageView sharePic6_6 = (ImageView) view6.findViewById(R.id.lin_share_pic6_6);
                if (title != null) {
                    TextView mNewTextShare6 = (TextView) view6.findViewById(R.id.new_share_text);
                    mNewTextShare6.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic6_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic6_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic6_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic6_4.setImageBitmap(bean.getBitmaps().get(3));
                        sharePic6_5.setImageBitmap(bean.getBitmaps().get(4));
                        sharePic6_6.setImageBitmap(bean.getBitmaps().get(5));

                        setBootmView(view6, bean);
                    }
                };
                break;
            case 7:
                View view7 = LayoutInflater.from(mContext).inflate(R.layout.layout_share7, null);
                view7.setLayoutParams(lp);
                ImageView sharePic7_1 = (ImageView) view7.findViewById(R.id.lin_share_pic7_1);
                ImageView sharePic7_2 = (ImageView) view7.findViewById(R.id.lin_share_pic7_2);
                ImageView sharePic7_3 = (ImageView) view7.findViewById(R.id.lin_share_pic7_3);
                ImageView sharePic7_4 = (ImageView) view7.findViewById(R.id.lin_share_pic7_4);
                ImageView sharePic7_5 = (ImageView) view7.findViewById(R.id.lin_share_pic7_5);
                ImageView sharePic7_6 = (ImageView) view7.findViewById(R.id.lin_share_pic7_6);
                ImageView sharePic7_7 = (ImageView) view7.findViewById(R.id.lin_share_pic7_7);
                if (title != null) {
                    TextView mNewTextShare7 = (TextView) view7.findViewById(R.id.new_share_text);
                    mNewTextShare7.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic7_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic7_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic7_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic7_4.setImageBitmap(bean.getBitmaps().get(3));
                        sharePic7_5.setImageBitmap(bean.getBitmaps().get(4));
                        sharePic7_6.setImageBitmap(bean.getBitmaps().get(5));
                        sharePic7_7.setImageBitmap(bean.getBitmaps().get(6));

                        setBootmView(view7, bean);
                    }
                };
                break;
            case 8:
                View view8 = LayoutInflater.from(mContext).inflate(R.layout.layout_share8, null);
                view8.setLayoutParams(lp);
                ImageView sharePic8_1 = (ImageView) view8.findViewById(R.id.lin_share_pic8_1);
                ImageView sharePic8_2 = (ImageView) view8.findViewById(R.id.lin_share_pic8_2);
                ImageView sharePic8_3 = (ImageView) view8.findViewById(R.id.lin_share_pic8_3);
                ImageView sharePic8_4 = (ImageView) view8.findViewById(R.id.lin_share_pic8_4);
                ImageView sharePic8_5 = (ImageView) view8.findViewById(R.id.lin_share_pic8_5);
                ImageView sharePic8_6 = (ImageView) view8.findViewById(R.id.lin_share_pic8_6);
                ImageView sharePic8_7 = (ImageView) view8.findViewById(R.id.lin_share_pic8_7);
                ImageView sharePic8_8 = (ImageView) view8.findViewById(R.id.lin_share_pic8_8);
                if (title != null) {
                    TextView mNewTextShare8 = (TextView) view8.findViewById(R.id.new_share_text);
                    mNewTextShare8.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic8_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic8_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic8_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic8_4.setImageBitmap(bean.getBitmaps().get(3));
                        sharePic8_5.setImageBitmap(bean.getBitmaps().get(4));
                        sharePic8_6.setImageBitmap(bean.getBitmaps().get(5));
                        sharePic8_7.setImageBitmap(bean.getBitmaps().get(6));
                        sharePic8_8.setImageBitmap(bean.getBitmaps().get(7));

                        setBootmView(view8, bean);
                    }
                };
                break;
            case 9:
            case 10:
                // Nine-slot layout used for both 9 and 10 photos; only indexes 0 to 8 are filled.
                View view9 = LayoutInflater.from(mContext).inflate(R.layout.layout_share9, null);
                view9.setLayoutParams(lp);
                ImageView sharePic9_1 = (ImageView) view9.findViewById(R.id.lin_share_pic9_1);
                ImageView sharePic9_2 = (ImageView) view9.findViewById(R.id.lin_share_pic9_2);
                ImageView sharePic9_3 = (ImageView) view9.findViewById(R.id.lin_share_pic9_3);
                ImageView sharePic9_4 = (ImageView) view9.findViewById(R.id.lin_share_pic9_4);
                ImageView sharePic9_5 = (ImageView) view9.findViewById(R.id.lin_share_pic9_5);
                ImageView sharePic9_6 = (ImageView) view9.findViewById(R.id.lin_share_pic9_6);
                ImageView sharePic9_7 = (ImageView) view9.findViewById(R.id.lin_share_pic9_7);
                ImageView sharePic9_8 = (ImageView) view9.findViewById(R.id.lin_share_pic9_8);
                ImageView sharePic9_9 = (ImageView) view9.findViewById(R.id.lin_share_pic9_9);
                if (title != null) {
                    TextView mNewTextShare9 = (TextView) view9.findViewById(R.id.new_share_text);
                    mNewTextShare9.setText(title);
                }


                onLoadfinish = new Mylistener() {
                    @Override
                    public void mylistener(ShareSquareBean bean) {
                        sharePic9_1.setImageBitmap(bean.getBitmaps().get(0));
                        sharePic9_2.setImageBitmap(bean.getBitmaps().get(1));
                        sharePic9_3.setImageBitmap(bean.getBitmaps().get(2));
                        sharePic9_4.setImageBitmap(bean.getBitmaps().get(3));
                        sharePic9_5.setImageBitmap(bean.getBitmaps().get(4));
                        sharePic9_6.setImageBitmap(bean.getBitmaps().get(5));
                        sharePic9_7.setImageBitmap(bean.getBitmaps().get(6));
                        sharePic9_8.setImageBitmap(bean.getBitmaps().get(7));
                        sharePic9_9.setImageBitmap(bean.getBitmaps().get(8));

                        setBootmView(view9, bean);
                    }
                };
                break;
        }
    }

    /**
     * Fills the footer shared by the multi-photo layouts (nickname, head, optional bank logo from
     * the ad image) and then draws the view into longBitmap.
     */
    private void setBootmView(View view, ShareSquareBean bean) {
        TextView nickname = view.findViewById(R.id.share_new_nickname);
        nickname.setText(mDateBean.getNickName());
        ImageView userHead = view.findViewById(R.id.share_new_head);
        userHead.setImageBitmap(bean.getUserHead());
        // A null logo (no ad or a failed download) leaves the layout's own logo image untouched.
        if (bean.getBankLogo() != null) {
            ImageView banklogo_img = view.findViewById(R.id.banklogo_img);
            banklogo_img.setImageBitmap(bean.getBankLogo());
        }

        measureAndLoadBit(view);
    }

    /**
     * Measures the view to its natural height, lays it out at swith by that height, and draws it
     * into a new RGB_565 bitmap, which uses 2 bytes per pixel and has no alpha. Example: 1080 by
     * 2000 px takes about 4.3 MB. The new bitmap replaces longBitmap before the preview loads it.
     */
    private void measureAndLoadBit(View view) {
        int[] size = measureView(view);
        //开始绘制layout
        layoutView(view, swith, size[1]);
        longBitmap = Bitmap.createBitmap(swith, size[1], Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(longBitmap);
        view.draw(canvas);
        try {
            // An exception from Glide here is only logged; longBitmap is already set, so sharing
            // and saving still work.
            Glide.with(mContext).load(longBitmap).into(shareImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background loader: blocks on Glide futures for every photo, the user head and the logo, then
     * hands them to onLoadfinish on the UI thread. An AsyncTask instance runs once, which is why
     * initNewShare creates a new one on each call.
     */
    @SuppressLint("CheckResult")
    class MyTask extends AsyncTask<List<BeanTopicList.DataBean.PhotolistBean>, Integer, ShareSquareBean> {
        private String mUserHand;
        private String mLogo;

        /**
         * userHand is the head image URL; logo is the ad image URL, which may be null.
         */
        public MyTask(String userHand, String logo) {
            mUserHand = userHand;
            mLogo = logo;
        }

        @Override
        protected ShareSquareBean doInBackground(List<BeanTopicList.DataBean.PhotolistBean>... params) {
            List<Bitmap> bitmaps = new ArrayList<>();
            Bitmap userHand;
            // Only params[0] is read. Exactly one entry is added per photo, null on failure, so
            // list indexes keep matching layout slots.
            for (int i = 0; i < params[0].size(); i++) {
                try {
                    // submit().get() blocks until the bitmap is ready, which is why this runs in
                    // doInBackground and not on the UI thread.
                    bitmaps.add(Glide.with(mContext).asBitmap().load(params[0].get(i).getImgName()).submit().get());
                } catch (Exception e) {
                    bitmaps.add(null);
                    e.printStackTrace();
                }
            }
            // Placeholder and error drawables point at the default head; if the future still
            // throws, the default head is decoded from resources, so the head bitmap is not left
            // unset.
            try {
                userHand = Glide.with(mContext).asBitmap()
                        .placeholder(R.mipmap.default_head)
                        .error(R.mipmap.default_head)
                        .load(mUserHand).submit().get();
            } catch (Exception e) {
                userHand = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.default_head);
                e.printStackTrace();
            }
            Bitmap logo;
            // Any exception leaves logo null, which setBootmView treats as no logo.
            try {
                logo = Glide.with(mContext).asBitmap()
                        .load(mLogo).submit().get();
            } catch (Exception e) {
                logo = null;
                e.printStackTrace();
            }
            return new ShareSquareBean(bitmaps, userHand, logo);
        }

        //该方法运行在UI线程当中 可以对UI空间进行设置
        @Override
        protected void onPostExecute(ShareSquareBean bitmaps) {
            //在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用， 后台的计算结果将通过该方法传递到UI线程，
            //并且在界面上展示给用户.
            if (onLoadfinish != null) {
                // Skipped when no layout registered a listener, as for a photo count outside 1 to
                // 10 on the first call.
                onLoadfinish.mylistener(bitmaps);
            }
        }

        /**
         * Nothing calls publishProgress, so this stays empty.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            //在doInBackground方法当中，每次调用publishProgress方法都会触发onProgressUpdate执行
            //onProgressUpdate是在UI线程中执行，所有可以对UI空间进行操作

        }
    }

    /**
     * Callback from MyTask to the layout chosen in initNewShare, invoked on the UI thread with the
     * loaded bitmaps.
     */
    interface Mylistener {
        void mylistener(ShareSquareBean bean);
    }


    /**
     * Only drops the static reference; the bitmap is left to the garbage collector.
     */
    private void recycleBitmap() {   // 清理内存
       longBitmap = null;
    }

    /**
     * Builds one tall picture by stacking every photo at screen width in longLv, then drawing
     * longSv with its footer. Loads are asynchronous, so ImageViews are added in the order loads
     * finish, not list order, and the picture is drawn only when the last one arrives. A load that
     * never calls onResourceReady keeps the picture from being drawn.
     */
    private void initLongBitmap() {
        flag = 0;
        hight = 0;
        recycleBitmap();
        for (int i = 0; i < mPicList.size(); i++) {
            final BeanTopicList.DataBean.PhotolistBean entity = mPicList.get(i);
            synchronized (mContext) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(entity.getImgName())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                flag += 1;
                                //计算绘制后的高度
                                int imgWidth = resource.getWidth();
                                int imgsHight = resource.getHeight();
                                // Scales each photo to swith while keeping its aspect ratio.
                                // Example: swith 1080 and a 2000 by 1000 image give scal 2.0 and h
                                // 540, so hight grows by 540 plus 8 for the bottom margin. The
                                // compound assignment truncates the double sum back to int.
                                double scal = imgWidth / (double) imgsHight;
                                double h = swith / scal;
                                hight += h;
                                hight += 8;
                                ImageView img = new ImageView(mContext);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swith, (int) h);
                                lp.setMargins(0, 0, 0, 8);
                                img.setLayoutParams(lp);
                                img.setScaleType(ImageView.ScaleType.FIT_XY);
                                img.setImageBitmap(resource);
                                longLv.addView(img);
                                LogUtils.i(flag + "");
                                // After the last photo the footer's natural height and 10 dp of
                                // padding are added, then the scroll view is laid out and drawn.
                                if (flag == mPicList.size()) {
                                    // measure(0, 0) passes unspecified specs, giving the footer's
                                    // natural size.
                                    linBootom.measure(0, 0);
                                    hight += linBootom.getMeasuredHeight();
                                    hight += APP.dpToPx(mContext, 10);
                                    LogUtils.i(hight + "  ");
                                    //开始绘制layout
                                    layoutView(longSv, swith, hight);
                                    //绘制长图

                                    try {
                                        // An exception is only logged; if createBitmap itself
                                        // throws, longBitmap stays null and share() keeps showing
                                        // the wait message.
                                        longBitmap = Bitmap.createBitmap(swith, hight, Bitmap.Config.RGB_565);
                                        Canvas canvas = new Canvas(longBitmap);
                                        longSv.draw(canvas);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.default_img);
                                    Glide.with(mContext).load(longBitmap).apply(options).into(shareImg);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Forces v to exactly width by hight: an initial layout, a measure with exact specs, then a
     * final layout at the measured size, so children have positions before draw.
     */
    public static void layoutView(View v, int width, int hight) {
        int widthMS=View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMS=View.MeasureSpec.makeMeasureSpec(hight, View.MeasureSpec.EXACTLY);
        v.layout(0, 0, width, hight);
        v.measure(widthMS, heightMS);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Finds the views and wires the listeners; must run after setContentView. For TYPE_HUA_BAO the
     * picture/link choice and caption box are hidden, since share() ignores them in that mode.
     */
    private void initView() {
        TextView share_title = findViewById(R.id.share_title);
        ImageView dialog_del = findViewById(R.id.dialog_del_home);
        ImageView dialog_share_url_img = findViewById(R.id.dialog_share_url_img);
        shareImg = findViewById(R.id.dialog_share_img_img);
        dialog_share_home_et = findViewById(R.id.dialog_share_home_et);
        // Replaces the ShareAction built in the constructor; share() uses this instance.
        shareAction = new ShareAction((Activity) mContext);
        TextView mWX = findViewById(R.id.dialog_wx_home);
        TextView mFriend = findViewById(R.id.dialog_pyq_home);
        TextView mQQ = findViewById(R.id.dialog_qq_home);
        TextView mWaiBo = findViewById(R.id.dialog_wb_home);
        RadioGroup radioGroup = findViewById(R.id.dialog_share_rg);
        rbLeft = findViewById(R.id.dialog_share_img_rburl);
        rbRight = findViewById(R.id.dialog_share_img_rbimg);
        rb1 = findViewById(R.id.dialog_share_img);
        rb2 = findViewById(R.id.dialog_share_url);
        if (mType == TYPE_HUA_BAO) {
            radioGroup.setVisibility(View.GONE);
            dialog_share_home_et.setVisibility(View.GONE);
        }
        // The link option's thumbnail is the first photo, or Glide's empty load when the topic has
        // no photos.
        Glide.with(mContext).load(imgUrl).into(dialog_share_url_img);
        // Opens LongPicActivity without extras, and only once longBitmap exists.
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longBitmap != null){
                    Intent intent = new Intent(mContext,LongPicActivity.class);
                    mContext.startActivity(intent);

                }
            }
        });
        // The two buttons are toggled by hand: checking one unchecks the other and moves the
        // highlight from one container to the other (rbLeft lights rb1, rbRight lights rb2).
        rbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbLeft.setChecked(true);
                rbRight.setChecked(false);
                rb1.setBackgroundResource(R.drawable.mokuai_shape_bg);
                rb2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });
        rbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbRight.setChecked(true);
                rbLeft.setChecked(false);
                rb1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rb2.setBackgroundResource(R.drawable.mokuai_shape_bg);
            }
        });
        dialog_del.setOnClickListener(this);
        mWX.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWaiBo.setOnClickListener(this);


        // Clears the shared bitmap and cancels requests tagged with this dialog, namely the ad and
        // share-title requests. addVisit tags with the context instead, so dismissal leaves it
        // running.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                longBitmap = null;
                OkHttpUtils.getInstance().cancelTag(Dialog_Bottom_Home.this);
                OkGo.getInstance().cancelTag(Dialog_Bottom_Home.this);
            }
        });
        // Saves longBitmap through CommonUtils; taps are ignored while the picture is still being
        // built.
        findViewById(R.id.dialog_download_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longBitmap != null) {
                    CommonUtils.saveBitmap2file(longBitmap, getContext());
                }
            }
        });
    }

    /**
     * Clears longBitmap here as well as in the dismiss listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        longBitmap = null;
    }

    /**
     * Maps each share button to a platform; the close button dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_del_home:
                dismiss();
                break;
            case R.id.dialog_pyq_home:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_qq_home:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.dialog_wb_home:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_wx_home:
                share(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }


    /**
     * Chooses the payload. TYPE_HUA_BAO sends the first photo URL as an image; otherwise rbLeft
     * sends the composed longBitmap, and any other state sends a web link. It returns early with a
     * toast when the picture is not ready, or when link data for a cover type other than "0" is
     * missing.
     */
    private void share(SHARE_MEDIA shareMedia) {
        if (mType == TYPE_HUA_BAO) {
            UMImage image = new UMImage(mContext, imgUrl);//网络图片
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
            image.setTitle(mDateBean.getTitle());
            // The image serves as its own thumbnail.
            image.setThumb(image);
            shareAction.setPlatform(shareMedia)
                    .withMedia(image).setCallback(listener)
                    .share();
        } else {
            if (rbLeft.isChecked()) {
                // Picture mode needs the composed bitmap; until MyTask or LoadUtils finishes, only
                // a wait message shows.
                if (longBitmap == null) {
                    ToastUtils.showToast(mContext, "图片生成中，请稍后再试", false);
                    return;
                }
                // All three branches build the same image payload from longBitmap and the topic
                // title.
                if (mDateBean.getIsCoverCountry() != null) {
                    if (mDateBean.getIsCoverCountry().equals("0")) {
                        UMImage image = new UMImage(mContext, longBitmap);
                        image.setTitle(mDateBean.getTitle());
                        image.setThumb(new UMImage(mContext, longBitmap));
                        shareAction.setPlatform(shareMedia)
                                .withMedia(image).setCallback(listener)
                                .share();
                    } else {
                        UMImage image = new UMImage(mContext, longBitmap);
                        image.setTitle(mDateBean.getTitle());
                        image.setThumb(new UMImage(mContext, longBitmap));
                        shareAction.setPlatform(shareMedia)
                                .withMedia(image).setCallback(listener)
                                .share();
                    }
                } else {
                    UMImage image = new UMImage(mContext, longBitmap);
                    image.setTitle(mDateBean.getTitle());
                    image.setThumb(new UMImage(mContext, longBitmap));
                    shareAction.setPlatform(shareMedia)
                            .withMedia(image).setCallback(listener)
                            .share();
                }

            } else {
                // Logs the link from the previous share (empty on the first), since ShareUrl is
                // rebuilt below.
                Log.e("这是分享链接", ShareUrl);

                // Link target: cover type "0" or no cover type uses the fixed share page with the
                // u and t codes and a nickname-based title; any other cover type uses the base
                // address and title from getShareTitle. Example: base X with UCode a and TCode b
                // gives X?u=a&t=b.
                if (mDateBean.getIsCoverCountry() != null) {
                    if (mDateBean.getIsCoverCountry().equals("0")) {
                        ShareUrl = "https://pc.photo-app.example/SharePage?u=" + mDateBean.getUCode() + "&t=" + mDateBean.getTCode();
                        web = new UMWeb(ShareUrl);
                        web.setTitle("来自" + mDateBean.getNickName() + "的【微摄】精彩图片分享");//标题
                        web.setDescription(titleStr[new Random().nextInt(titleStr.length)]);//描述
                        web.setThumb(new UMImage(mContext, "http://story.photo-app.example/Images/appShare.png"));
                    } else {
                        // Both values come from getShareTitle; if that request failed or has not
                        // yet answered, the share is refused.
                        if (!webShareTitle.equals("") && !webShareUrl.equals("")) {
                            ShareUrl = webShareUrl + "?u=" + mDateBean.getUCode() + "&t=" + mDateBean.getTCode();
                            web = new UMWeb(ShareUrl);
                            web.setDescription(titleStr[new Random().nextInt(titleStr.length)]);//描述
                            web.setThumb(new UMImage(mContext, "http://story.photo-app.example/Images/appShare.png"));
                            web.setTitle(webShareTitle);
                        } else {
                            ToastUtils.showToast(mContext, "获取分享信息失败，请重试", false);
                            return;
                        }
                    }
                } else {
                    ShareUrl = "https://pc.photo-app.example/SharePage?u=" + mDateBean.getUCode() + "&t=" + mDateBean.getTCode();
                    web = new UMWeb(ShareUrl);
                    web.setTitle("来自" + mDateBean.getNickName()
                            + "的【微摄】精彩图片分享");//标题
                    web.setDescription(titleStr[new Random().nextInt(titleStr.length)]);//描述
                    web.setThumb(new UMImage(mContext, "http://story.photo-app.example/Images/appShare.png"));
                }

                shareAction.setPlatform(shareMedia)
                        .withMedia(web).setCallback(listener)
                        .share();
            }
        }
    }

    /**
     * Share result callback; only a successful result does anything.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Picture-news shares record a visit first, which then requests the reward; other
            // shares request the reward directly. A null topic sends an empty TCode.
            if (typetushuo) {
                addVisit(APP.getUcode(mContext), mDateBean != null ? mDateBean.getTCode() : "");
            } else {
                addTuBei(APP.getUcode(mContext), mDateBean != null ? mDateBean.getTCode() : "");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Posts the share record tagged with the context, so dismissing the dialog does not cancel it.
     * Only a 200 code continues to addTuBei; any exception while parsing is swallowed.
     */
    public void addVisit(String uCode, final String tcode) {
        OkGo.<String>post("http://api-dev.photo-app.example/api/addTopicShare")
                .tag(mContext)
                .params("UCode", uCode)
                .params("TCode", tcode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                VisitBean visitBean = new Gson().fromJson(response.body(), VisitBean.class);
                                if (visitBean.getCode() == 200) {
                                    addTuBei(uCode, tcode);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Requests the share reward through OkHttpUtils; on code 200 it shows the server message
     * together with data.count. JSON errors are logged and network errors are ignored.
     */
    public void addTuBei(String uCode, final String tcode) {

        OkHttpUtils
                .post()
                .url("http://api-dev.photo-app.example/api/getInteByShareTopic")
                .addParams("TCode", tcode)
                .addParams("UCode", uCode)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(response);
                            JSONObject object = new JSONObject(response);
                            // getInt throws JSONException when code is missing, which the catch
                            // below logs.
                            if (object.getInt("code") == 200) {
                                ToastUtils.showToast(mContext, object.getString("msg") +
                                        "获得" + object.getJSONObject("data").getString("count") + "图贝");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


}
