/*
 * Lets the user put a chosen photo into a pictorial template and upload the result. On start,
 * `getDate` reads the template data and identifiers from the launching Intent. `isVIP` then calls
 * `getPictorialNumber`, and `showOrDiss` uses the stored `isVIP`, `isAvailable`, `number` and
 * `price` values to decide which use and VIP buttons show. Tapping the use button opens either a
 * payment dialog or the photo picker. `onActivityResult` places a zoomable `PhotoView` inside
 * `frame_conter` over the template. The title's right-hand text then snapshots that view into a
 * file, and `publicPaper` uploads it as a multipart form.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cc.shinichi.library.tool.BitmapUtils;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyPayTask;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.MakeInfoBean;
import com.SolraVan.weishoot.bean.PictorialIsVipBean;
import com.SolraVan.weishoot.bean.PictorialNumber;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MakePictorialActivity extends BaseActivity implements View.OnClickListener {
    private ImageView boardView, imageTi;
    private TextView useTxt;
    /**
     * Static, so other screens can set it. `onStart` checks it, clears it and re-runs `isVIP` to
     * refresh the usage state once; `init` resets it to false.
     */
    public static boolean isefreshR;
    /**
     * Raw template rectangle parsed from `bean` in `onActivityResult`, in the template's own
     * 1080-wide units. When `bean` is set, `width` and `height` are sent unscaled as `PWidth` and
     * `PHeight` on publish.
     */
    private int width, height, left, top;
    //画报跳转
    MakeInfoBean.NewspaperBean bean;
    /**
     * Remaining uses returned by `getChargeCoverTplInfo`. Zero or less, together with `isVIP` not
     * 0 and `isAvailable` not 1, means the user must pay.
     */
    private int number;
    private String price;

    public static final int REQUEST_CODE_SELECT = 100;
    private FrameLayout frame_conter;
    private String picName;
    ArrayList<String> images = null;
    PhotoView photoView;
    /**
     * First holds the picked image path. The publish click replaces it with a snapshot of the
     * `PhotoView`, and that snapshot is what `publicPaper` uploads.
     */
    private File file;
    private String makeInfo;
    private String typeName, typeId;
    /**
     * `isVIP` comes from the Intent extra (default 0, which counts as free); `isAvailable` comes
     * from the server in `isVIP()`. A value of 1 for `isAvailable` also counts as free.
     */
    private int isVIP,isAvailable;
    private RelativeLayout useFree, useVIP;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_make_pictorial, null);
    }

    /**
     * Shows the tip overlay only once per stored preferences. The marker key is written before the
     * overlay is added, so every later call finds a non-empty value and skips. Tapping the overlay
     * removes it from `id_container`.
     */
    public void showKnownTipView(){


        String huabaoTip =  (String) SharedPreferencesUtils.getParam(mContext,"huabao_tip","");
        if(TextUtils.isEmpty(huabaoTip)){
            SharedPreferencesUtils.setParam(mContext,"huabao_tip","huabao_tip");
            View healthView = LayoutInflater.from(mContext).inflate(R.layout.huabao_tip_layout,null);
            healthView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            final RelativeLayout container = (RelativeLayout)findViewById(R.id.id_container);

            container.addView(healthView);
            healthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeView(healthView);
                }
            });
        }

    }

    @Override
    protected void init() {
        super.init();

        imageTi = findViewById(R.id.image_ti);
        // The publish click does nothing until a photo has been picked, because `photoView` is
        // only created in `onActivityResult`. The drawing cache captures the view as currently
        // panned and zoomed, not the original file.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                if (photoView != null) {
                    photoView.setDrawingCacheEnabled(true);
                    photoView.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
                    photoView.setDrawingCacheEnabled(false);
                    file = BitmapUtils.getFile(bitmap, mContext);
                    // With no template rectangle, the upload size is the screen width and the
                    // measured height of the board image (index 1 of `measureView`). Otherwise the
                    // template's raw width and height are used.
                    if (bean == null) {
                        publicPaper(ScreenUtils.getScreenWidth(MakePictorialActivity.this) + "", Dialog_Bottom_Home.measureView(boardView)[1] + "");
                    } else
                        publicPaper(width + "", height + "");
                }
            }
        });
        useTxt = findViewById(R.id.text_use);

        frame_conter = findViewById(R.id.frame_conter);
        boardView = findViewById(R.id.boardImage);
        useFree = findViewById(R.id.btn_use);
        useVIP = findViewById(R.id.btn_vip);
        useFree.setOnClickListener(this);
        useVIP.setOnClickListener(this);
        getDate();
        titlelayout.setTitle(picName);

        initImagePicker();

        //支付回调
        DataManager.instance(getApplication()).setStatusChangeListener(new DataManager.StatusChangeListener() {

            @Override
            public void statuschange(String total_fee) {
                LogUtils.i("微信支付成功回调");
                isVIP();
            }
        });
        // First query of the usage state; the loading dialog opens in the request's `onStart`.
        isVIP();
        isefreshR =false;

    }

    /**
     * Decision table. If `isVIP` is 0 or `isAvailable` is 1, only `useFree` is made visible and
     * the text is left as is. Otherwise, with `number`=3, the text reads "剩余3次" and VIP is hidden.
     * With `number`=0 and `price` "9.9", the text reads "9.9元/次" and the VIP button shows.
     */
    private void showOrDiss() {
        LogUtils.i(isVIP + "  " + isAvailable + "   " + number + "   " + price);

        if (isVIP == 0 || isAvailable ==1) {
            useFree.setVisibility(View.VISIBLE);
        } else {
            if (number > 0) {
                useTxt.setText("剩余" + number + "次");
                useFree.setVisibility(View.VISIBLE);
                useVIP.setVisibility(View.GONE);
            } else {
                useFree.setVisibility(View.VISIBLE);
                useTxt.setText(price + "元/次");
                useVIP.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Step one of a two-request chain. On code 200 it stores `isAvailable`, keeping the old value
     * if `data` is null, then calls `getPictorialNumber`, which finally calls `showOrDiss`. The
     * loading dialog is dismissed in this request's `onFinish`, and again in the second request's
     * `onFinish`.
     */
    public void isVIP() {
        PostRequest<String> request = OkGo.<String>post("http://api_dev7.photoapp.example/api/getCoverVipInfo").tag(this);
        request.isMultipart(true).params("UCode", APP.getUcode(MakePictorialActivity.this)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                APP.mApp.showDialog(MakePictorialActivity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    final PictorialIsVipBean isVipBean = gson.fromJson(response.body(), PictorialIsVipBean.class);
                    LogUtils.i(response.body());
                    // On a non-200 code the chain stops after a toast, so `number` and the button
                    // state keep their previous values.
                    if (isVipBean.getCode() == 200) {

                        if (isVipBean.getData() != null) {
                            isAvailable = isVipBean.getData().getIsAvailable();
                        }
                        getPictorialNumber(typeId);

                    } else {
                        ToastUtil.getInstance()._short(MakePictorialActivity.this, isVipBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * Sends the template id (`CPId`) and user code. Only a 200 code updates `number` and redraws
     * the buttons; a null `data` leaves `number` unchanged but still redraws.
     */
    public void getPictorialNumber(String cId) {
        PostRequest<String> request = OkGo.<String>post("http://api_dev7.photoapp.example/api/getChargeCoverTplInfo").tag(this);
        request.isMultipart(true).params("CPId", cId).params("UCode", APP.getUcode(MakePictorialActivity.this)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    LogUtils.i(response.body());
                    PictorialNumber isVipBean = gson.fromJson(response.body(), PictorialNumber.class);
                    if (isVipBean.getCode() == 200) {
                        if (isVipBean.getData() != null) {
                            number = isVipBean.getData().getUseableNum();
                        }
                        showOrDiss();
                    } else {
                        ToastUtil.getInstance()._short(MakePictorialActivity.this, isVipBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * Reads every launch parameter from the Intent. "APPMADE" is the preview shown first; "urlPng"
     * is the template that replaces it once a photo is picked. "cid" is read later, in
     * `publicPaper`.
     */
    private void getDate() {
        String urlPng = getIntent().getStringExtra("APPMADE");
        Glide.with(this).load(urlPng).into(boardView);
        String uriPng = getIntent().getStringExtra("urlPng");
        LogUtils.i(uriPng);
        makeInfo = getIntent().getStringExtra("makeInfo");
        Gson gson = new Gson();
        MakeInfoBean makeInfoBean = gson.fromJson(makeInfo, MakeInfoBean.class);
        bean = makeInfoBean.getNewspaper();

        isVIP = getIntent().getIntExtra("isVIP", 0);
        typeName = getIntent().getStringExtra("typeName");
        picName = getIntent().getStringExtra("picName");
        typeId = getIntent().getStringExtra("CPId");
        price = getIntent().getStringExtra("price");
    }

    /**
     * Single-image selection with camera, cropping off, circle crop style and 800/1000 focus and
     * output sizes, set on the shared `ImagePicker` instance.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data == null)
                return;
            if (requestCode == REQUEST_CODE_SELECT) {
                images = PictureUtil.getImgList(data);
                titlelayout.setRightTitle();
                titlelayout.setRightTitleDesc("发布");
                imageTi.setVisibility(View.VISIBLE);
                useTxt.setText("更换图片");
                file = new File(images.get(0));
                // A fresh view is created on each pick; `removeAllViews` below drops the previous
                // one from the frame.
                photoView = new PhotoView(MakePictorialActivity.this);
                photoView.setAdjustViewBounds(true); //保持图片的宽高比例，剪切显示。
                PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                attacher.setScaleType(ImageView.ScaleType.CENTER_CROP); //设置填满，居中裁剪

                showKnownTipView();
                if (bean != null) {

                    Log.e("画报内容：", "1");
                    // The template coordinates use a 1080-wide design, scaled by screen width /
                    // 1080. For a 540 px screen, ratio 0.5: left 108 becomes 54, width 540 becomes
                    // 270, and height 301 becomes 150, because the cast truncates.
                    left = Integer.parseInt(bean.getLeft());
                    top = Integer.parseInt(bean.getTop());
                    width = Integer.parseInt(bean.getWidth());
                    height = Integer.parseInt(bean.getHeight());
                    double ratio = (ScreenUtils.getScreenWidth(this)) / 1080.0;
                    int newLeft = (int) (left * ratio);
                    int newTop = (int) (top * ratio);
                    int newWidth = (int) (width * ratio);
                    int newHeight = (int) (height * ratio);

                    LogUtils.i(newLeft + " " + newTop + " " + newWidth + " " + newHeight);
                    // The frame's margins position it over the template's photo hole, and the
                    // `PhotoView` is sized to fill that frame exactly.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(newWidth, newHeight);
                    lp.setMargins(newLeft, newTop, 0, 0);

                    photoView.setLayoutParams(new LinearLayout.LayoutParams(newWidth, newHeight));
                    frame_conter.setLayoutParams(lp);
                    frame_conter.removeAllViews();
                    frame_conter.addView(photoView);
                    // Swaps the preview for the "urlPng" template before loading the user's photo
                    // into the hole.
                    Glide.with(this).load(getIntent().getStringExtra("urlPng")).into(boardView);
                    Glide.with(this).load(images.get(0)).into(photoView);
                } else {
                    Log.e("画报内容：", "2");
                    // Without a rectangle, waits for the template bitmap. It then sizes the
                    // `PhotoView` to `boardView`'s current width and height, so the photo spans
                    // the whole board.
                    Glide.with(MakePictorialActivity.this)
                            .asBitmap()
                            .load(getIntent().getStringExtra("urlPng"))
                            .into(new SimpleTarget<Bitmap>() {
                                       @Override
                                       public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                           boardView.setImageBitmap(resource);
                                           Log.e("画报模块宽",boardView.getWidth()+"画报模板高"+boardView.getHeight());
                                           LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(boardView.getWidth(),boardView.getHeight());
                                           photoView.setLayoutParams(layoutParams);

                                           frame_conter.removeAllViews();
                                           frame_conter.addView(photoView);
                                           Glide.with(MakePictorialActivity.this).load(images.get(0)).into(photoView);                                       }
                                   }

                            );
                }

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One-shot refresh requested by another screen; clearing the flag first avoids repeating
        // it on later starts.
        if(isefreshR){
            isefreshR=false;
            isVIP();
        }
    }
    @Override
    public void onClick(View v) {
        // The use button checks the same condition as `showOrDiss`'s paid branch. The payment
        // dialog opens only when `isVIP` is not 0, `isAvailable` is not 1 and no uses remain;
        // otherwise the photo picker opens.
        switch (v.getId()) {
            //使用免费或者付费
            case R.id.btn_use:
                if (isVIP != 0 && isAvailable != 1 && number <= 0) {
                    //需要付费，弹出支付框
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BottomDialogStyle_pay);
                    View payView = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog_library, null);
                    builder.setView(payView);
                    builder.setCancelable(true);
                    final ImageView weixinImg = payView.findViewById(R.id.weixin_img);
                    final ImageView zfbImg = payView.findViewById(R.id.zfb_img);
                    final RadioButton wxButton = payView.findViewById(R.id.dialog_pay_rbwx);
                    final RadioButton zfbButton = payView.findViewById(R.id.dialog_pay_rbzfb);
                    RadioButton tbButton = payView.findViewById(R.id.dialog_pay_rbtb);
                    RadioButton yeButton = payView.findViewById(R.id.dialog_pay_rbye);
                    TextView unitText = payView.findViewById(R.id.tv_danwei);
                    ImageView dialogPic = payView.findViewById(R.id.dialog_pic);
                    TextView priceText = payView.findViewById(R.id.dialog_pay_tv);
                    TextView whoText = payView.findViewById(R.id.dialog_who);
                    // Only two payment options stay visible in the dialog, handled by `wxButton`
                    // and `zfbButton` below.
                    tbButton.setVisibility(View.GONE);
                    yeButton.setVisibility(View.GONE);
                    whoText.setText(picName);
                    priceText.setText(price);
                    Glide.with(mContext).load(getIntent().getStringExtra("APPMADE")).into(dialogPic);
                    final AlertDialog alertDialog = builder.create();
                    payView.findViewById(R.id.dialog_pay_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    payView.findViewById(R.id.dialog_pay_put).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both options call `payRequest` with `typeId` and `price`, differing
                            // only in the third argument. For `wxButton` the refresh after paying
                            // comes from the `DataManager` listener set in `init`; for `zfbButton`
                            // it comes from `aliPay`'s `onSuccess` calling `isVIP()`.
                            if (wxButton.isChecked()) {
                                //微信支付
                                MyPayTask.payRequest(mContext, "6", "20", typeId, price, new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String payInfo) {
                                        MyPayTask.weChatPay(payInfo, mContext);
                                    }
                                });
                            } else if (zfbButton.isChecked()) {
                                //支付宝支付
                                MyPayTask.payRequest(mContext, "6", "10", typeId, price, new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String payInfo) {
                                        new MyPayTask(mContext).aliPay(payInfo, new MyPayTask.OnAlPaySuccess() {
                                            @Override
                                            public void onSuccess() {
                                                isVIP();
                                            }
                                        });
                                    }
                                });
                            }
                            // The dialog closes as soon as a request is started. If neither option
                            // is checked it simply closes.
                            alertDialog.dismiss();
                        }
                    });
                    // Each option's listener unchecks the other and swaps the selected and
                    // unselected backgrounds and marker images, so only one option appears chosen.
                    wxButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            weixinImg.setVisibility(View.VISIBLE);
                            zfbImg.setVisibility(View.GONE);
                            wxButton.setBackgroundResource(R.drawable.zhifu_select);
                            zfbButton.setBackgroundResource(R.drawable.zhifu_unselect);
                            zfbButton.setChecked(false);
                        }
                    });
                    zfbButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            weixinImg.setVisibility(View.GONE);
                            zfbImg.setVisibility(View.VISIBLE);
                            wxButton.setBackgroundResource(R.drawable.zhifu_unselect);
                            zfbButton.setBackgroundResource(R.drawable.zhifu_select);
                            wxButton.setChecked(false);
                        }
                    });
                    alertDialog.show();
                } else {
                    //可以使用
                    new ISListConfig.Builder()
                            //是否多选
                            .multiSelect(false)
                            //是否记住上次选中记录
                            .rememberSelected(false)
                            //确定按钮背景色
                            .btnBgColor(Color.parseColor("#C9AA79"))
                            //确定按钮文字颜色
                            .btnTextColor(Color.WHITE)
                            //使用沉浸式状态栏
                            .statusBarColor(Color.BLACK)
                            //返回图标ResId
                            .backResId(R.drawable.back)
                            //标题
                            .title("图片")
                            //标题文字颜色
                            .titleColor(Color.BLACK)
                            //TitleBar背景色
                            .titleBgColor(Color.parseColor("#FFFFFF"))
                            .needCrop(false)
                            //是否显示相机
                            .needCamera(true)
                            //最大选择图片数量
                            .maxNum(1)
                            .build();
                    // Opens the picker for a single image; the result comes back through
                    // `onActivityResult` with `REQUEST_CODE_SELECT`.
                    PictureUtil.selectPicture(this, REQUEST_CODE_SELECT, 1);
                }
                break;

            case R.id.btn_vip:
                // Opens the VIP page in a `WebView`, passing the user code as the `ucode` query
                // parameter.
                WebViewActivity.toThisActivity(mContext, "http://www.photoapp.example/hbVip.html?ucode=" + APP.getUcode(mContext));

                break;
        }
    }

    /**
     * Uploads the snapshot in `file` with metadata. `Mark` joins "画报", `typeName` and `picName`
     * with commas, and `PX`/`PY` are fixed at 0. `NickName` is empty when no login info exists.
     * Callbacks run on OkHttp's worker thread, not the main thread.
     */
    public void publicPaper(String PWidth, String PHeight) {
        BeanLogin.DataBean beanData = APP.getInstance().getLoginIfo();

        APP.mApp.showDialog(this);
        LogUtils.i("campID " + getIntent().getStringExtra("cid"));
        OkHttpClient client = new OkHttpClient();
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Files", "photoapp", imgBody)
                .addFormDataPart("UCode", APP.getUcode(MakePictorialActivity.this))
                .addFormDataPart("Mark", "画报," + typeName + "," + picName)
                .addFormDataPart("NickName", beanData != null ? beanData.getNickName() : "")
                .addFormDataPart("PWidth", PWidth)
                .addFormDataPart("PHeight", PHeight)
                .addFormDataPart("PX", "0")
                .addFormDataPart("PY", "0")
                .addFormDataPart("CPId", typeId)
                .addFormDataPart("RegFrom", "YOUR_REG_FROM_ID");
        // `CampID` is added only when the screen was launched with a "cid" extra.
        if (getIntent().getStringExtra("cid") != null)
            builder.addFormDataPart("CampID", getIntent().getStringExtra("cid"));

        MultipartBody body = builder.build();
        okhttp3.Request req = new okhttp3.Request.Builder()
                .url("http://api_dev7.photoapp.example/api/addCover")
                .post(body)
                .build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(MakePictorialActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                APP.mApp.dismissDialog();

                if (response.isSuccessful()) {  //判断接口是否请求成功
                    Gson gson = new Gson();
                    // The response body is read once with `string()` and parsed into `UserBean`.
                    final UserBean bean = gson.fromJson((response.body().string()), UserBean.class);
                    // On code 200 it sets the refresh flags and posts "fresh" on `EventBus`. It
                    // then closes the pictorial list screens, opens `MyPictorialActivity` and
                    // finishes. The server message is shown for any parsed response, success or
                    // not.
                    if (bean.getCode() == 200) {
                        PhotoCompetitionActivity.isPublicRefresh = true;
                        EventBus.getDefault().post("fresh");
                        APP.mApp.finishActivity(PictorialActivity1.class);
                        APP.mApp.finishActivity(AllPictorialActivity.class);
                        FragmentMainMine.isChange = true;
                        startActivity(new Intent(MakePictorialActivity.this, MyPictorialActivity.class));
                        finish();
                    }
                    ToastUtil.getInstance()._long(MakePictorialActivity.this, bean.getMsg());
                } else {
                    // For a non-2xx HTTP status, only the status message is shown and the screen
                    // stays open.
                    ToastUtil.getInstance()._short(MakePictorialActivity.this, response.message());
                }
            }
        });
    }
}
