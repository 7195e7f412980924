/*
 * Screen for publishing a new short video or editing one already on the server. The user picks a
 * local video, which is cropped, and its first frame is saved as a JPEG cover; they then enter a
 * title, description, category and an optional sale price, and tap the title bar's right text to
 * publish. The publish handler checks the form and uploads the cover over HTTP. For a new or
 * replaced video it also fetches an upload credential with authExecute and hands the file to the
 * VOD upload client through MyCallBack, whose success callback calls pubVideo; when only the
 * metadata or cover changed, pubVideo runs at once. Fields such as file, coverUrl, coverUrl1,
 * videoId, videoTime, price, mTid and the isEdit, isChangeVideo and isChangeImg flags carry state
 * between the pickers in onActivityResult, the network callbacks and pubVideo. Edit mode is set up
 * inside getCategory's reply from a serialized item passed under the intent key "editVideo".
 */
package com.SolraVan.weishoot.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.bean.UploadAuth;
import com.SolraVan.weishoot.bean.VideoCoverBean;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.bean.VideoSuccessBean;
import com.SolraVan.weishoot.customview.MsgEditText;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.MyAsyncTask;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.bean.AlivcCropInputParam;
import com.aliyun.demo.crop.bean.AlivcCropOutputParam;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnClickListener itself, so one switch in onClick handles every tappable view that
 * initView registers.
 */
public  class PubVideoActivity extends BaseActivity implements View.OnClickListener {
    private int isSale = 0;  //0代表不出售，1代表出售
    private int isOnlyMoney = 0;//0代表图贝，1代表元

    TextView textSale1;
    TextView textSale2;
    TextView textSale3;
    TextView textSale4;
    TextView linTubei;
    TextView linMoney;
    LinearLayout linSale;
    private EditText editTextTitle;
    private ImageView imageView;
    private TextView textViewHttp;
    private MsgEditText msgEditText;
    EditText editTextSale;
    public SwitchButton switchButton;
    LinearLayout linearLayoutType;
    public SinglePickerView mSinglePickerView;
    private TextView text_pic_type;
    /**
     * Category display names, filled by getCategory in the same order as taglistBeans, so index i
     * in one list finds the matching bean in the other.
     */
    private List<String> Taglist;
    /**
     * Category id sent as Type by pubVideo; set by the picker in setDialog, or from the edited
     * item in edit mode, and required before publishing.
     */
    private String mTid;//分类id
    private List<GetTopicTypeBean.DataBean>   taglistBeans;
    CheckBox checkBox;
    /**
     * Cover image sent as the "Avatar" part of every cover upload; setVideoData sets it to the
     * saved first frame, and the cover picker in onActivityResult replaces it with the chosen
     * image.
     */
    private File file;
    /**
     * Static so that upload and MyCallBack reach the client created in init; onDestroy sets it
     * back to null.
     */
    private static VODUploadClient uploader;
    /**
     * Whole number parsed from editTextSale when publishing; pubVideo rescales it when the unit is
     * yuan before sending it as Price.
     */
    private int price;
    /**
     * In edit mode this is replaced by the intent's "editVideo" item inside getCategory; after a
     * successful publish pubVideo overwrites its display fields.
     */
    private  VideoList.DataBean  dataBean = new VideoList.DataBean();//编辑视频
    /**
     * coverUrl holds the path returned by the cover upload, or the stored original cover when
     * editing, and pubVideo sends it as CoverURL; coverUrl1 holds the returned URL and is only
     * copied into dataBean after a successful publish.
     */
    private String  coverUrl = "";
    private String  coverUrl1;
    private  boolean isEdit = false;
    /**
     * Server id of the video, taken from the edited item or, after a fresh upload, from the
     * credential once MyCallBack reports success.
     */
    private  String videoId = "";
    /**
     * Duration in whole seconds, sent as Duration; derived from the crop result or read from the
     * edited item.
     */
    private  int videoTime = 0;

    ImageView video_tag;
    private  ArrayList<String> selImageList = new ArrayList<>();
    private TextView textChangeCover;
    /**
     * Edit-mode flags that choose the publish branch: both become true after a new video is
     * cropped, only isChangeImg after a new cover is picked, and both are false when nothing was
     * replaced.
     */
    private  boolean isChangeVideo = false;
    private  boolean isChangeImg = false;
    /**
     * Describes the chosen local video; setVideoData replaces it, and the publish handler attaches
     * the upload credential and cover URL before calling upload.
     */
    PhotoGraphyBean  photographyBean= new PhotoGraphyBean();
    @Override
    protected View setBodyView() {
        View rootView = layoutInflater.inflate(R.layout.activity_pub_video, null);
        return rootView;
    }

    @Override
    protected void init() {
        super.init();

        // A new upload client for each screen instance, stored in the static field that upload and
        // MyCallBack use.
        uploader = new VODUploadClientImpl(getApplicationContext());
        titlelayout.setTitle("发布视频");
        titlelayout.setRightTitleDesc("发布");
        text_pic_type = findViewById(R.id.text_pic_type);
        // Publish action. The checks run in this order, and each failure shows a toast and stops:
        // title not empty, a video chosen (skipped in edit mode), the price rules when the sale
        // switch is on, the agreement box, and a category. Then one of four paths runs, each
        // described at its branch below.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextTitle.getText() != null && !editTextTitle.getText().toString().equals(""))
                {
                    // In edit mode the server already holds the video, so an empty or missing
                    // photographyBean video is accepted.
                    if   (!isEdit&&   (photographyBean == null || photographyBean.getVideo() == null || photographyBean.getVideo().equals( ""))){
                        ToastUtils.showToast(PubVideoActivity.this, "请选择视频", false);

                    }
                    else
                    {
                        // Price rules apply only while selling: the value must be above zero and
                        // at most 1000 for yuan (isOnlyMoney 1) or 100000 for 图贝; for example 1500
                        // passes as 图贝 but is rejected as yuan.
                        if (switchButton.isChecked()) {
                            if (editTextSale.getText() == null || editTextSale.getText().toString().equals("")) {
                                ToastUtils.showToast(PubVideoActivity.this, "请选择价格", false);
                                return;
                            } else {
                                price = Integer.parseInt(editTextSale.getText().toString());
                                if (price <= 0) {
                                    ToastUtils.showToast(PubVideoActivity.this, "请输入价格", false);

                                    return;
                                }else if (isOnlyMoney == 1)
                            {
                                if   (price > 1000) {
                                    ToastUtils.showToast(PubVideoActivity.this, "单价不能高于1000元", false);
                                    return;}

                            }
                            else {
                                    if   (price > 100000) {
                                        ToastUtils.showToast(PubVideoActivity.this, "单价不能高于100000图贝", false);
                                        return;
                                    }
                                }
                            }
                            // The sale agreement checkbox is required only when the sale switch is
                            // on; the unpaid path never looks at it.
                            if (!checkBox.isChecked()) {
                                ToastUtils.showToast(PubVideoActivity.this, "请先阅读并同意视频售卖协议", false);
                                return;
                            }


                        }
                        if        ( mTid == null || mTid.equals(""))
                        {
                            ToastUtils.showToast(PubVideoActivity.this, "请选择分类", false);
                            return;
                        }

                        if(isEdit)
                        {
                            // Edit with a new cover but the same video: upload the cover, then
                            // republish the metadata against the existing videoId without touching
                            // the video file.
                            if (isChangeImg)
                            {
                                if (!isChangeVideo)
                                {
                                    // Multipart POST of the cover file together with the user
                                    // code; onBefore opens the shared progress dialog, onError
                                    // closes it, and on success pubVideo's onFinish closes it.
                                    OkHttpUtils.post()
                                            .url("http://api.site.example/api/addVlogImg")
                                            .addParams("UCode", APP.getUcode(mContext))
                                            .addFile("Avatar", "video_cover", file)
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            APP.mApp.dismissDialog();
                                            ToastUtils.showToast(PubVideoActivity.this, e.getMessage(), false);
                                        }

                                        @Override
                                        public void onBefore(Request request, int id) {
                                            super.onBefore(request, id);
                                            APP.mApp.showDialog(mContext);
                                            APP.mApp.showProgress("封面上传中");
                                        }
                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                Gson gson = new Gson();
                                                VideoCoverBean videoCoverBean = gson.fromJson(response, VideoCoverBean.class);
                                                // Code 200 means the cover is stored; the reply
                                                // carries both the storage path and the display URL
                                                // used later.
                                                if (videoCoverBean.getCode() == 200) {

                                                    // The worker thread only assigns the two cover
                                                    // fields and calls pubVideo, whose OkGo request is
                                                    // itself asynchronous.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            coverUrl = videoCoverBean.getData().getPath();
                                                            coverUrl1 = videoCoverBean.getData().getUrl();
                                                            pubVideo(videoId);
                                                        }
                                                    }).start();

                                                } else {
                                                    ToastUtils.showToast(mContext, videoCoverBean.getMsg(), false);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }
                                else
                                {
                                    // Edit with a replaced video (the crop result sets both
                                    // flags): upload the cover, then fetch a credential and upload
                                    // the new file; pubVideo then runs from
                                    // MyCallBack.onUploadSucceed with the new videoId.
                                    OkHttpUtils.post()
                                            .url("http://api.site.example/api/addVlogImg")
                                            .addParams("UCode", APP.getUcode(mContext))

                                            .addFile("Avatar", "video_cover", file)
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            APP.mApp.dismissDialog();
                                            ToastUtils.showToast(PubVideoActivity.this, e.getMessage(), false);
                                        }

                                        @Override
                                        public void onBefore(Request request, int id) {
                                            super.onBefore(request, id);
                                            APP.mApp.showDialog(mContext);
                                            APP.mApp.showProgress("封面上传中");
                                        }
                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {

                                                Gson gson = new Gson();
                                                VideoCoverBean videoCoverBean = gson.fromJson(response, VideoCoverBean.class);
                                                if (videoCoverBean.getCode() == 200)
                                                {
                                                    // A worker thread is needed because authExecute
                                                    // makes a blocking network call, which Android does
                                                    // not allow on the main thread.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            APP.mApp.dismissDialog();
                                                            UploadAuth auth = authExecute(photographyBean);
                                                            photographyBean.setAuth(auth);
                                                            photographyBean.setVideoCover(videoCoverBean.getData().getUrl());
                                                            coverUrl = videoCoverBean.getData().getPath();
                                                            coverUrl1 = videoCoverBean.getData().getUrl();
                                                            // authExecute returns an empty UploadAuth when
                                                            // anything fails, so a missing data block means no
                                                            // upload is started after the dialog has closed.
                                                            if (photographyBean.getAuth() != null&& photographyBean.getAuth().getData() != null)
                                                            {
                                                                upload(photographyBean,PubVideoActivity.this);
                                                            }

                                                        }
                                                    }).start();


                                                }


                                                else
                                                {
                                                    ToastUtils.showToast(mContext, videoCoverBean.getMsg(), false);

                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }

                            else
                            {
                                // Edit without new media: reuse the stored original cover path and
                                // display URL and republish only the metadata.
                                coverUrl = dataBean.getCoverURLOriginal();
                                coverUrl1 = dataBean.getCoverURL();
                                pubVideo(videoId);
                            }
                        }

                        else
                            {
                                // New video: the same cover upload, credential fetch and VOD
                                // upload as the replaced-video branch; the first frame saved by
                                // setVideoData is the cover unless the user picked another image.
                                OkHttpUtils.post()
                                        .url("http://api.site.example/api/addVlogImg")
                                        .addParams("UCode", APP.getUcode(mContext))

                                        .addFile("Avatar", "video_cover", file)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        APP.mApp.dismissDialog();
                                        ToastUtils.showToast(PubVideoActivity.this, e.getMessage(), false);
                                    }

                                    @Override
                                    public void onBefore(Request request, int id) {
                                        super.onBefore(request, id);
                                        APP.mApp.showDialog(mContext);
                                        APP.mApp.showProgress("封面上传中");
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {

                                            Gson gson = new Gson();
                                            VideoCoverBean videoCoverBean = gson.fromJson(response, VideoCoverBean.class);
                                            if (videoCoverBean.getCode() == 200)
                                            {
                                                // The blocking credential request runs here, off the
                                                // main thread, before the shared bean gets its auth
                                                // and cover URL.
                                                new Thread(() -> {
                                                    APP.mApp.dismissDialog();
                                                    UploadAuth auth = authExecute(photographyBean);
                                                    photographyBean.setAuth(auth);
                                                    photographyBean.setVideoCover(videoCoverBean.getData().getUrl());
                                                    coverUrl = videoCoverBean.getData().getPath();
                                                    coverUrl1 = videoCoverBean.getData().getUrl();
                                                    // Unlike the edit branch, the credential check and
                                                    // upload start are posted back to the UI thread.
                                                    mContext.runOnUiThread(() -> {
                                                        if (photographyBean.getAuth() != null&& photographyBean.getAuth().getData() != null)
                                                        {
                                                            upload(photographyBean,PubVideoActivity.this);
                                                        }
                                                    });

                                                }).start();


                                            }


                                            else
                                            {
                                                ToastUtils.showToast(mContext, videoCoverBean.getMsg(), false);

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });



                            }


                    }
                } else
                {
                    ToastUtils.showToast(PubVideoActivity.this, "请输入标题", false);
                    return;
                }

            }
        });
        // Requests the category list; initView then binds the views that getCategory's reply fills
        // in when editing.
        getCategory();
        initView();
    }

    private void initView()
    {
        // Binds the views, routes their taps to onClick, hides the price panel, the cover-change
        // button and the video badge until a video or an edit item exists, and installs the input
        // filters.
        textSale1 = findViewById(R.id.text_sale1);
        textSale2 = findViewById(R.id.text_sale2);
        textSale3 = findViewById(R.id.text_sale3);
        textSale4 = findViewById(R.id.text_sale4);
        linTubei = findViewById(R.id.text_tubei);
        linMoney = findViewById(R.id.text_money);

        checkBox = findViewById(R.id.check_agree_http);
        video_tag = findViewById(R.id.video_tag);
        video_tag.setVisibility(View.GONE);
        textViewHttp = findViewById(R.id.lin_agreement);
        switchButton = findViewById(R.id.sendp_swb);
        editTextTitle = findViewById(R.id.tushuo_title);
        msgEditText = findViewById(R.id.tushuo_public_edit_text);
        imageView = findViewById(R.id.video_img);
        linearLayoutType = findViewById(R.id.tushuo_fenlei);
        linSale = findViewById(R.id.lin_tubei_money);
        editTextSale = findViewById(R.id.edit_desc_tubei_money);

        textSale1.setOnClickListener(this);
        textSale2.setOnClickListener(this);
        textSale3.setOnClickListener(this);
        textSale4.setOnClickListener(this);
        linTubei.setOnClickListener(this);
        linMoney.setOnClickListener(this);
        textViewHttp.setOnClickListener(this);
        imageView.setOnClickListener(this);
        linearLayoutType.setOnClickListener(this);
        linSale.setVisibility(View.GONE);
        textChangeCover = findViewById(R.id.text_change_cover);
        textChangeCover.setOnClickListener(this);
        textChangeCover.setVisibility(View.GONE);

        // Turning the switch on requires real-name verification, meaning getIDCardCheck equals 1;
        // without it a prompt is shown and isSale and the price panel stay as they were.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                if(isChecked)
                {
                    if   (APP.mApp.getLoginIfo().getIDCardCheck()!=1)
                    {   APP.getInstance().realNameCheck(mContext,"亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证，认证完成后即可上传作品至图片银行");
                        return;
                    }
                    linSale.setVisibility(View.VISIBLE);
                    isSale = 1;
                } else {
                    linSale.setVisibility(View.GONE);
                    isSale = 0;
                }
            }
        });

        setEmojiFilter(editTextTitle);
        setEmojiFilter1(msgEditText);
        initImagePicker();


    }


    /**
     * The four preset chips behave as a single choice: the tapped chip gets the checked background
     * and dark text, the other three are reset, and its label minus the unit suffix goes into the
     * price box, so "20000图贝" becomes "20000".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sale1:
                textSale1.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setTextColor(Color.parseColor("#333333"));

                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);

                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));
                editTextSale.setText(textSale1.getText().toString().replace("图贝","").replace("元",""));
                break;

            case R.id.text_sale2:
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#333333"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));

                textSale2.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                editTextSale.setText(textSale2.getText().toString().replace("图贝","").replace("元",""));
                break;

            case R.id.text_sale3:
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#333333"));
                textSale4.setTextColor(Color.parseColor("#999999"));

                textSale3.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                editTextSale.setText(textSale3.getText().toString().replace("图贝","").replace("元",""));
                break;

            case R.id.text_sale4:
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#333333"));

                textSale4.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                editTextSale.setText(textSale4.getText().toString().replace("图贝","").replace("元",""));
                break;

            // Switching the unit to 图贝 relabels the presets, clears any highlighted preset and the
            // typed price, so a number entered in one unit never carries over to the other.
            case R.id.text_tubei:
                isOnlyMoney = 0;
                textSale1.setText("5000图贝");
                textSale2.setText("10000图贝");
                textSale3.setText("20000图贝");
                textSale4.setText("50000图贝");

                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                editTextSale.setText("");

                linTubei.setBackgroundResource(R.drawable.shape_sale_checkl);
                linMoney.setBackgroundResource(R.drawable.shape_sale_right_uncheckl);
                linTubei.setTextColor(Color.parseColor("#000000"));
                linMoney.setTextColor(Color.parseColor("#FF999999"));


                break;

            // Switching to yuan mirrors the 图贝 case with smaller preset amounts, and pubVideo
            // scales this unit before sending.
            case R.id.text_money:
                isOnlyMoney = 1;
                textSale1.setText("50元");
                textSale2.setText("100元");
                textSale3.setText("200元");
                textSale4.setText("500元");
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);

                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));

                linMoney.setTextColor(Color.parseColor("#000000"));
                linMoney.setBackgroundResource(R.drawable.shape_sale_right_checkl);
                linTubei.setBackgroundResource(R.drawable.shape_sale_uncheckl);
                linTubei.setTextColor(Color.parseColor("#FF999999"));
                editTextSale.setText("");

                break;

            // Opens the sale agreement page in WebViewActivity.
            case R.id.lin_agreement:

                WebViewActivity.toThisActivity(this,"http://www.site.example/userGuideDetail.html?Ugcode=45FC4811-A5ED-4C7B-81FC-CFFBC4953BF8");
                break;

            case R.id.tushuo_fenlei:
                setDialog();
                break;

            // Storage permission is requested first; if granted, Matisse lets the user pick
            // exactly one video and returns to onActivityResult under REQUEST_CODE_CHOOSE,
            // otherwise a toast reports the refusal.
            case R.id.video_img:
                new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted)
                    {
                        Matisse.from(mContext)
                                .choose(MimeType.ofVideo(), false) // 只选择视频
                                .theme(R.style.Matisse_Dracula)
                                .countable(true)
                                .maxSelectable(1) //  视频数量上限
                                .originalEnable(true)
                                .maxOriginalSize(10)
                                .imageEngine(new GlideEngine())  //用Glide加载
                                .showSingleMediaType(true)
                                .forResult(REQUEST_CODE_CHOOSE);   //回调界面为 onActivityResult中 requestCode = REQUEST_CODE_CHOOSE
                    } else {
                        Toast.makeText(this, "权限申请被拒绝", Toast.LENGTH_LONG).show();
                    }
                }, Throwable::printStackTrace);


                break;

            // Opens the single-image picker with camera enabled and a crop box of screen width by
            // 200 dp; the chosen image comes back to onActivityResult under request code 1000.
            case R.id.text_change_cover:
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
               ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(false)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.GRAY )
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLUE )
                    // 状态栏颜色
                    .statusBarColor(Color.parseColor("#FFFFFF"))
                    // 返回图标ResId
                    .backResId(R.drawable.back )
                    .title("图片")
                    .titleColor(Color.BLACK )
                    .titleBgColor(Color.parseColor("#FFFFFF"))
                    .cropSize(ScreenUtils.getScreenWidth(this),APP.dpToPx(this,200), ScreenUtils.getScreenWidth(this), APP.dpToPx(this,200))
                    .needCrop(true)
                    // 是否显示相机
                    .needCamera(true)
                   .maxNum(1)
                    .build();
            ISNav.getInstance().toListActivity(this, config,1000);
                break;

            default:
                break;
        }
    }


    /**
     * 选择分类
     */
    private void setDialog() {
        // Maps the chosen display name back to its id by walking Taglist and taglistBeans
        // together; if two categories share a name, the last match wins.
        mSinglePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
            @Override
            public void handle(String s) {
                text_pic_type.setText(s);
                for (int i=0;i<Taglist.size();i++)
                {   GetTopicTypeBean.DataBean   tagBean= taglistBeans.get(i);
                    if (tagBean.getTCName().equals(s))
                    {
                        mTid=tagBean.getTId()+"";
                    }
                }
            }
        }, Taglist);
        // Taglist stays empty until getCategory succeeds, so a slow or failed load shows a toast
        // instead of the picker.
        if (Taglist.size() > 0) {
            mSinglePickerView.show();
        } else {
            ToastUtils.showToast(this, "分类获取失败");
        }
    }


    /**
     * Request code for the Matisse video picker; 10 is used for the crop screen and 1000 for the
     * cover picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==10)
        {
            if (resultCode == RESULT_OK && data != null) {
                AlivcCropOutputParam outputParam = (AlivcCropOutputParam)data.getSerializableExtra("outputParam");
                LogUtils.i("文件路径为 " + outputParam.getOutputPath() + " 时长为 " + outputParam.getDuration());
                // Durations are in milliseconds and anything over 300000 (five minutes) is
                // rejected; for example, 125400 ms passes and videoTime becomes 125 seconds.
                if (outputParam.getDuration()>300000)
                {
                    ToastUtils.showToast(this, "视频时长不得大于五分钟", false);
                    return;
                }
                videoTime = (int) (outputParam.getDuration() / 1000);
                Log.e("选择视频回传路径", outputParam.getOutputPath());
                // A new video in edit mode also needs its new first-frame cover uploaded, so both
                // flags are set.
                if(isEdit)
                {
                    isChangeVideo = true;
                    isChangeImg = true;
                }
                setVideoData(outputParam.getOutputPath());

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(PubVideoActivity.this, "用户取消裁剪", Toast.LENGTH_SHORT).show();
            }

            return;
        }
        // Only the first picked path is sent to cropping; maxSelectable(1) already limits the
        // picker to one video.
        if(requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK){
            // 选中的视频交给裁剪页面处理
            List<String> videoPaths = Matisse.obtainPathResult(data);
            Log.e("本地视频信息：", videoPaths.toString());
            AlivcCropInputParam cropParam = new AlivcCropInputParam.Builder()
                    .setPath(videoPaths.get(0))
                    .build();
            cropParam.setWeiShoot(false);
            Log.e("本地视频信息1：",GsonTools.toJson(cropParam));
            AliyunVideoCropActivity.startVideoCropForResult(mContext, cropParam, 10);


            return;
        }

        /**更换封面*/
        if (data != null && requestCode == 1000) {
            // The picker's "result" list holds the chosen image path; its first entry becomes the
            // cover file and the preview.
            selImageList = data.getStringArrayListExtra("result");
            if (selImageList != null) {
                    file = new File(selImageList.get(0));
                    // The preview is stretched to fill its parent once it shows a real image, as
                    // is also done in setVideoData and the edit setup.
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                    imageView.setLayoutParams(linearParams);
                Log.e("选择图片回传路径", selImageList.get(0));
                // A cover picked while editing routes the publish click through the cover-only
                // branch.
                if(isEdit)
                {
                    isChangeImg = true;
                    isChangeVideo = false;
                }
                 Glide.with(PubVideoActivity.this).load(selImageList.get(0)).into(imageView);
            }
        }

    }





    // 获取视频上传凭证
    private static UploadAuth authExecute(PhotoGraphyBean refBean) {
        // Blocking POST that asks the server for an upload credential, sending the video's file
        // name as the title, file name and description. It returns the parsed credential, or a new
        // empty UploadAuth when the reply is unsuccessful or any exception occurs, which is why
        // callers test getData() before uploading.
        String fileName = MyAsyncTask.getFileName(refBean.getVideo());
        UploadAuth uploadAuth= new UploadAuth();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("title", fileName)
                .add("fileName",fileName)
                .add("Description", fileName)
                .add("cateId", "1000138952")
                .build();
        Request request = new Request.Builder()
                .url("http://api.site.example/api/createUploadVideo")
                .post(body)
                .build();
        // try-with-resources closes the response on every path, including when parsing throws.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {

                String s =  response.body().string();
                LogUtils.i(s);
                uploadAuth= GsonTools.getObj(s, UploadAuth.class);
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadAuth;
    }

    /**
     * Installs one InputFilter on the title. It drops any insertion that contains the listed ASCII
     * or full-width punctuation, or a character in the listed surrogate-pair ranges or
     * U+2600–U+27FF. It strips other characters outside ASCII letters, digits and U+4E00–U+9FA5,
     * and caps the text at 20 characters; setFilters replaces whatever filters the view had.
     */
    private void setEmojiFilter(EditText editText){
        //过滤表情和特殊字符，并限制字数
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            String regEx  = "[^a-zA-Z0-9\u4E00-\u9FA5]";
           String regEx1 = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Pattern p1 = Pattern.compile(regEx1);

            @Override
            public CharSequence  filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                Matcher emojiMatcher1 = p1.matcher(charSequence);
                if (emojiMatcher1.find()) {
                    return "";
                }
                Matcher emojiMatcher = pattern.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                Matcher m = p.matcher(charSequence);
                if (m.find()) {
                    // Characters that are not allowed are removed and the trimmed remainder is run
                    // through this same filter; it is kept only if that pass accepts it unchanged
                    // (returns null), otherwise the whole insertion is dropped. For example,
                    // pasting "ab cd" inserts "abcd" when there is room.
                    String kept = m.replaceAll("").trim();
                    return filter(kept, 0, kept.length(), spanned, dstart, dend) == null ? kept : "";
                }

                //禁止空格
                if (charSequence.equals(" ")){

                    return "";
                }
                int destLen = spanned.length();
                int maxLen = 20;

                // Room left is maxLen minus the current length without the span being replaced;
                // with 18 characters present and nothing selected, inserting 3 leaves room 2 < 3,
                // so the whole insertion is refused with a toast rather than cut short.
                if (maxLen - (destLen - (dend - dstart)) < (end - start)) {
                    ToastUtils.showToast(PubVideoActivity.this, "标题字数已达20字上限",false);
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Same rules as setEmojiFilter, applied to the description with a 40-character cap and its own
     * toast.
     */
    private void setEmojiFilter1(EditText editText){
        //过滤表情和特殊字符，并限制字数
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            String regEx  = "[^a-zA-Z0-9\u4E00-\u9FA5]";
            String regEx1 = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Pattern p1 = Pattern.compile(regEx1);

            @Override
            public CharSequence  filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                Matcher emojiMatcher1 = p1.matcher(charSequence);
                if (emojiMatcher1.find()) {
                    return "";
                }
                Matcher emojiMatcher = pattern.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                Matcher m = p.matcher(charSequence);
                if (m.find()) {
                    String kept = m.replaceAll("").trim();
                    return filter(kept, 0, kept.length(), spanned, dstart, dend) == null ? kept : "";
                }

                //禁止空格
                if (charSequence.equals(" ")){

                    return "";
                }
                int destLen = spanned.length();
                int maxLen = 40;

                // With 38 characters present and 2 of them selected, the room is 40 − 36 = 4, so
                // typing up to 4 characters over the selection is accepted.
                if (maxLen - (destLen - (dend - dstart)) < (end - start)) {
                    ToastUtils.showToast(PubVideoActivity.this, "视频介绍已达40字上限",false);
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /*图片选择器配置*/
    private void initImagePicker()
    {
        // Sets up the shared ImagePicker singleton for single selection without camera or
        // cropping, with focus and output sizes in pixels; because it is a singleton, these
        // settings apply wherever else that instance is used.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //设置为单选模式
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);               //保存文件的高度。单位像素


    }

    /**
     * Stores the cropped path in a fresh photographyBean, shows the video's first frame as the
     * preview, reveals the badge and cover-change button, and saves that frame as the default
     * cover file.
     */
    private void setVideoData(String path)
    {
        photographyBean = new PhotoGraphyBean();
        photographyBean.setVideo(true);
        photographyBean.setVideo(path);
        photographyBean.isLocalVideo();
        photographyBean.setAnnationVis(true);

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(linearParams);

        String videoPath = photographyBean.getVideo();
        try{
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // getFrameAtTime with no argument returns a representative frame; the retriever is
            // released right after, since only the bitmap is kept.
            media.setDataSource(videoPath);// videoPath 本地视频的路径
            Bitmap bitmap = media.getFrameAtTime();
            media.release();
            Glide.with(mContext).load(bitmap).placeholder(R.drawable.tianjiatp_new).into(imageView);
            video_tag.setVisibility(View.VISIBLE);
            textChangeCover.setVisibility(View.VISIBLE);
            file = getFile(bitmap);
        }
        catch (Exception e)
        {
            // On failure the video path is cleared, so a new-video publish fails the video check;
            // the replace-video flag is dropped, and isChangeImg stays true only if a cover file
            // already exists.
            e.printStackTrace();
            photographyBean.setVideo("");
            isChangeVideo = false;
            isChangeImg = file != null;
            ToastUtils.showToast(mContext, "视频封面获取失败", false);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and writes it to temp.jpg in the external
     * storage root, overwriting the previous file, so each new video replaces the last default
     * cover. Write errors are only logged, and the File object is returned in every case.
     */
    public File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // The compressed bytes are copied in chunks of 100 KB (102400 bytes) from an in-memory
            // stream to the file.
            byte[] b = new byte[1024 * 100];
            int len;
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }



    /*阿里云上传相关*/
    @Override
    protected void onDestroy() {
        // Closes the shared progress dialog and drops the static client so it does not outlive
        // this screen.
        APP.mApp.dismissDialog();
        uploader = null;
        super.onDestroy();
    }
    /**
     * The MyCallBack constructor runs before init is called, so the file is already queued on the
     * client when init receives the callback; start then begins the transfer.
     */
    public void upload(PhotoGraphyBean refBean,Activity context) {
        uploader.init(new MyCallBack(refBean,context));
        uploader.start();

    }

    /**
     * Supplies credentials to the VOD client and reports the result on the UI thread; list holds
     * one credential per queued file, and index points at the credential that the next started
     * file takes.
     */
    class MyCallBack extends VODUploadCallback {

        private String uploadAddress;
        private String uploadAuth;

        private int index = 0;
        private Activity context;
        private List<UploadAuth.DataBean> list;

        public MyCallBack(PhotoGraphyBean refBean,Activity context)
        {
            this.context = context;
            list = new ArrayList<>();
            // Only a local video is queued; otherwise list stays empty and nothing is added to the
            // client.
            if (refBean.isVideo()&&refBean.isLocalVideo())
            {
                VodInfo vodInfo = new VodInfo();
                vodInfo.setTitle(MyAsyncTask.getFileName(refBean.getVideo()));
                vodInfo.setDesc("短视频");
                vodInfo.setCateId(1000138952);
                vodInfo.setIsProcess(true);
                list.add(refBean.getAuth().getData());
                uploader.addFile(refBean.getVideo(), vodInfo);
                // Uploads in parts of 1 MiB, which is 1048576 bytes.
                uploader.setPartSize(1024*1024*1);


            }

        }
        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    APP.mApp.showDialog(PubVideoActivity.this);
                    APP.mApp.showProgress("微视频上传中...");
                }
            });

            // 设置上传地址和上传凭证
            LogUtils.e("onUploadStarted " + uploadFileInfo.getVodInfo().getTitle());
            // Each started file takes the next credential in queue order; with the single queued
            // video, index moves from 0 to 1.
            uploadAuth = list.get(index).getUploadAuth();
            uploadAddress = list.get(index).getUploadAddress();
            index++;
            uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);

        }

        @Override
        public void onUploadSucceed(UploadFileInfo info) {
            // index equals list.size() once every queued file has started, which for one file
            // holds at its first success; the new server video id is then read from the
            // credential.
            if (index==list.size())
            {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoId = photographyBean.getAuth().getData().getVideoId();
                       pubVideo(videoId);
                    }
                });

            }
        }
        /**
         * A failed upload closes the dialog and shows a toast; nothing is retried from here.
         */
        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, java.lang.String code, java.lang.String message) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(context, "上传失败");
                }
            });

        }
        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * An expired credential ends the attempt in the same way as a failure, without requesting
         * a new one.
         */
        @Override
        public void onUploadTokenExpired() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(context, "上传失败");
                }
            });
        }
        @Override
        public void onUploadRetry(java.lang.String s, java.lang.String s1) {
            // 上传重试
        }
        @Override
        public void onUploadRetryResume() {
            // 上传重试成功
        }

    }


    /**
     * 发布视频
     */

    void pubVideo(String  videoId) {
        // Posts the title, category, description, sale settings, price, cover path and duration to
        // the server; in edit mode VId identifies the item being updated. Yuan prices are sent
        // multiplied by 100, so 50 元 is sent as 5000, while 图贝 prices are sent as typed.
        if (isOnlyMoney==1)
        {
            price = price *100;
        }
        else
        {
            price = price;
        }
        PostRequest request = OkGo.<String>post("http://api.site.example/api/addVlogVideo").tag(this)
                .params("Title", editTextTitle.getText().toString())//标题
                .params("Type", mTid)//类型
                .params("CreateUCode", APP.getUcode(this))//创建者的usercode
                .params("Intro", msgEditText.getText().toString())//简介
                .params("VideoId",videoId)//videoId--
                .params("IsSale", isSale)//是否出售,0代表没有，1代表有
                .params("isOnlyMoney", isOnlyMoney)//0代表图贝，1代表元
                .params("Price", price)//售价
                .params("CoverURL",coverUrl)//封面
                .params("Duration",videoTime);//时长
        if  (isEdit)
        {
            request.params("VId",dataBean.getVId());
        }
        // onStart opens the dialog and onFinish closes it; on code 200 the local dataBean is
        // refreshed, MyVideoActivity is opened and this screen finishes, while other codes only
        // show the server message.
        request.execute(new com.lzy.okgo.callback.StringCallback() {
                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                if (response.isSuccessful()) {
                                    VideoSuccessBean bean = new Gson().fromJson(response.body(), VideoSuccessBean.class);
                                    if (bean.getCode() == 200) {
                                        APP.mApp.dismissDialog();
                                        ToastUtils.showToast(PubVideoActivity.this,bean.getMsg(), true);
                                        dataBean.setNickName(APP.mApp.getLoginIfo().getNickName());
                                        dataBean.setUserHead(APP.mApp.getLoginIfo().getUserHead());
                                        dataBean.setCoverURL(coverUrl1);
                                        dataBean.setTitle(editTextTitle.getText().toString());
                                        // Qualified with PubVideoActivity.this because the
                                        // parameter videoId hides the field of the same name.
                                        dataBean.setVideoId(PubVideoActivity.this.videoId);
                                        dataBean.setVId(bean.getData().getVId());
                                        Intent intent =new Intent(PubVideoActivity.this,MyVideoActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtils.showToast(PubVideoActivity.this, bean.getMsg(), true);
                                    }
                                }
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                super.onError(response);
                                ToastUtils.showToast(PubVideoActivity.this, "发布失败", true);
                            }

                            @Override
                            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                                super.onStart(request);
                                APP.mApp.showDialog(mContext);
                                APP.mApp.showProgress("微视频发布中...");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                APP.mApp.dismissDialog();
                            }
                        }
                );
    }





    /*---------------------------分类列表-----------------------------------*/
    private   void  getCategory(){
        // Loads the category names for Type 10 into Taglist and taglistBeans; Taglist starts as a
        // new empty list, so setDialog sees nothing until this reply succeeds, and request errors
        // are ignored.
        Taglist = new ArrayList<String>();
        OkHttpUtils.post()
                .addParams("Type", "10")
                .addParams("UCode", APP.getUcode(this))
                .addParams("Only", "1")
                .url("http://api.site.example/api/getAllTopicType")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            GetTopicTypeBean bean = gson.fromJson(response, GetTopicTypeBean.class);
                            if (bean.getCode() == 200) {
                                taglistBeans = bean.getData();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    Taglist.add(bean.getData().get(i).getTCName());
                                }
                                // Edit mode is entered only here, so if the category request fails
                                // the screen stays in new-video mode.
                                if (getIntent().getSerializableExtra("editVideo")!=null)
                                {
                                    isEdit = true;
                                    dataBean = (VideoList.DataBean) getIntent().getSerializableExtra("editVideo");
                                    imageView.setVisibility(View.VISIBLE);
                                    video_tag.setVisibility(View.VISIBLE);
                                    textChangeCover.setVisibility(View.VISIBLE);
                                    // The stored duration text is parsed to an int for videoTime,
                                    // so an unchanged video keeps its original duration.
                                    videoTime= Integer.parseInt(dataBean.getDurationOriginal());
                                    mTid = dataBean.getType();
                                    videoId = dataBean.getVideoId();
                                    // Prefers the original cover for CoverURL and falls back to
                                    // the display URL when the original is null or empty.
                                    if   (dataBean.getCoverURLOriginal()!=null&&!dataBean.getCoverURLOriginal().equals(""))
                                    {
                                        coverUrl = dataBean.getCoverURLOriginal();
                                    }
                                    else
                                    {
                                        coverUrl = dataBean.getCoverURL();
                                    }
                                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                                    imageView.setLayoutParams(linearParams);
                                    Glide.with(PubVideoActivity.this).load(dataBean.getCoverURL()).into(imageView);

                                    // Filters are removed while the saved title and description
                                    // are set, so the length caps and character rules do not cut
                                    // the existing text, then reinstalled for later typing.
                                    editTextTitle.setFilters(new InputFilter[0]);
                                    msgEditText.setFilters(new InputFilter[0]);
                                    editTextTitle.setText(dataBean.getTitle());
                                    msgEditText.setText(dataBean.getIntro());
                                    setEmojiFilter(editTextTitle);
                                    setEmojiFilter1(msgEditText);
                                    if (dataBean.getIsSale()!=null&&dataBean.getIsSale().equals("1"))
                                    {
                                        isSale = 1;
                                        switchButton.setChecked(true);
                                        // Restores the unit by repeating the same relabelling as
                                        // the 图贝 and yuan taps in onClick.
                                        if (dataBean.getIsOnlyMoney().equals("1"))
                                        {
                                            isOnlyMoney = 1;
                                            textSale1.setText("50元");
                                            textSale2.setText("100元");
                                            textSale3.setText("200元");
                                            textSale4.setText("500元");
                                            textSale1.setBackgroundResource(R.drawable.shape_tag);
                                            textSale2.setBackgroundResource(R.drawable.shape_tag);
                                            textSale3.setBackgroundResource(R.drawable.shape_tag);
                                            textSale4.setBackgroundResource(R.drawable.shape_tag);

                                            textSale1.setTextColor(Color.parseColor("#999999"));
                                            textSale2.setTextColor(Color.parseColor("#999999"));
                                            textSale3.setTextColor(Color.parseColor("#999999"));
                                            textSale4.setTextColor(Color.parseColor("#999999"));

                                            linMoney.setTextColor(Color.parseColor("#000000"));
                                            linMoney.setBackgroundResource(R.drawable.shape_sale_right_checkl);
                                            linTubei.setBackgroundResource(R.drawable.shape_sale_uncheckl);
                                            linTubei.setTextColor(Color.parseColor("#FF999999"));
                                            editTextSale.setText("");
                                        }
                                        else
                                        {
                                            isOnlyMoney = 0;
                                            textSale1.setText("5000图贝");
                                            textSale2.setText("10000图贝");
                                            textSale3.setText("20000图贝");
                                            textSale4.setText("50000图贝");

                                            textSale1.setBackgroundResource(R.drawable.shape_tag);
                                            textSale2.setBackgroundResource(R.drawable.shape_tag);
                                            textSale3.setBackgroundResource(R.drawable.shape_tag);
                                            textSale4.setBackgroundResource(R.drawable.shape_tag);
                                            editTextSale.setText("");

                                            linTubei.setBackgroundResource(R.drawable.shape_sale_checkl);
                                            linTubei.setTextColor(Color.parseColor("#000000"));

                                            linMoney.setTextColor(Color.parseColor("#FF999999"));
                                            linMoney.setBackgroundResource(R.drawable.shape_sale_right_uncheckl);
                                        }
                                        // The price is restored after the unit branch because both
                                        // branches clear the price box.
                                        editTextSale.setText(dataBean.getPrice());
                                    }
                                    else
                                    {
                                        isSale = 0;
                                        isOnlyMoney = 0;
                                    }







                                    // Shows the name of the category whose id equals the item's
                                    // type; return ends the callback at the first match.
                                    if (taglistBeans!=null&&taglistBeans.size()>0)
                                    {
                                        for (int i=0;i<taglistBeans.size();i++)
                                        {
                                            if (dataBean.getType()!=null&& dataBean.getType().equals(taglistBeans.get(i).getTId()))
                                            {
                                                text_pic_type.setText(taglistBeans.get(i).getTCName());
                                                return;
                                            }
                                        }

                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Logs the full stack trace of a parse or setup error under its own
                            // tag; the screen stays usable with whatever was filled in before the
                            // error.
                            StringWriter writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer,true);
                            e.printStackTrace(printWriter);

                            Log.e("这是json错误信息",writer.toString());

                        }
                    }
                });
    }

}
