/*
 * A bottom-anchored, full-width dialog for sharing one topic. The constructor keeps the topic
 * bean, takes the first photo's image name as the preview image and sizes the window; onCreate
 * then inflates the layout and wires the views. Each of the four platform buttons goes through
 * onClick to share(), which builds a web link from the topic's UCode and TCode and hands it to the
 * share SDK. Tapping the image opens LongPicActivity only while the static longBitmap is set, and
 * every dismissal clears that bitmap. addVisit posts a share record and, on a 200 reply, chains
 * into addTuBei, which toasts the reward returned by the server.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ShareAdsBean;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.view.LongPicActivity;
import com.bumptech.glide.Glide;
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

public class Dialog_Bottom_Zhuan extends Dialog implements View.OnClickListener {
    /**
     * Read by the text watcher: when set, its image URL is passed to initNewShare in place of
     * null.
     */
    ShareAdsBean.DataBean mAdsBean;
    private Context mContext;
    ImageView shareImg;
    private UMWeb web;
    private BeanTopicList.DataBean.OriginalTopicBean mDateBean;
    private ShareAction shareAction;
    private String ShareUrl = "";
    private String imgUrl;
    LinearLayout rb1, rb2;
    int mType;
    RadioButton rbLeft, rbRight;
    EditText dialog_share_home_et;
    /**
     * Static, so one bitmap is shared by every instance and by other classes; both dismissal paths
     * reset it to null.
     */
    public static Bitmap longBitmap;
    private List<BeanTopicList.DataBean.OriginalTopicBean.PhotoListBean> mPicList = new ArrayList<>();

    public Dialog_Bottom_Zhuan(Activity context, BeanTopicList.DataBean.OriginalTopicBean mDateBean) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        this.mDateBean = mDateBean;
        // Both checks leave imgUrl null when the topic has no photo list or an empty one, so
        // initView hands Glide a null source instead of throwing.
        if (mDateBean.getPhotoList() != null) {
            if (mDateBean.getPhotoList().size() > 0) {
                imgUrl = mDateBean.getPhotoList().get(0).getImgName();
            }
        }
        shareAction = new ShareAction(context);
        // Holds the topic's own list reference, which may be null.
        mPicList = mDateBean.getPhotoList();
        // Runs in the constructor, before onCreate, so the window is bottom-anchored and
        // full-width by the time the dialog is first shown.
        setWindow();
    }

    private void setWindow() {
        Window w = getWindow();
        // Clearing the decor padding is what lets the MATCH_PARENT width reach both screen edges.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        w.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_home);
        initView();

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
                String shareTitle = s.toString();
                // An emptied field falls back to the fixed default slogan, so the share text is
                // never blank.
                if (shareTitle.length() <= 0) {
                    shareTitle = "为时代存照，为人民画像；传递真善美，传递正能量。 ---- 微摄";
                }
                if (mAdsBean != null) {
                    initNewShare(shareTitle, mAdsBean.getImgUrl());
                } else {
                    initNewShare(shareTitle, null);
                }
            }
        });
    }

    private void initNewShare(String content, String imgUrl) {
    }


    private void initView() {
        TextView title = findViewById(R.id.share_title);
        ImageView del = findViewById(R.id.dialog_del_home);
        ImageView urlImg = findViewById(R.id.dialog_share_url_img);
        shareImg = findViewById(R.id.dialog_share_img_img);
        dialog_share_home_et = findViewById(R.id.dialog_share_home_et);

        // Replaces the action made in the constructor; the cast holds because the constructor only
        // accepts an Activity.
        shareAction = new ShareAction((Activity) mContext);
        TextView wx = findViewById(R.id.dialog_wx_home);
        TextView pyq = findViewById(R.id.dialog_pyq_home);
        TextView qq = findViewById(R.id.dialog_qq_home);
        TextView wb = findViewById(R.id.dialog_wb_home);
        RadioGroup RadioGroup = findViewById(R.id.dialog_share_rg);
        rbLeft = findViewById(R.id.dialog_share_img_rburl);
        rbRight = findViewById(R.id.dialog_share_img_rbimg);

        rb1 = findViewById(R.id.dialog_share_img);
        // The image-share panel and the text field start hidden, leaving only the link panel,
        // which is highlighted and has the right radio button checked.
        rb1.setVisibility(View.GONE);
        rb2 = findViewById(R.id.dialog_share_url);
        dialog_share_home_et.setVisibility(View.GONE);

        rbRight.setChecked(true);
        rb2.setBackgroundResource(R.drawable.mokuai_shape_bg);
        Glide.with(mContext).load(imgUrl).into(urlImg);
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longBitmap != null) {
                    Intent intent = new Intent(mContext, LongPicActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        rbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are toggled by hand rather than by the RadioGroup, and the two panel
                // backgrounds are swapped to match.
                rbRight.setChecked(true);
                rbLeft.setChecked(false);
                rb1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rb2.setBackgroundResource(R.drawable.mokuai_shape_bg);
            }
        });
        del.setOnClickListener(this);
        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        qq.setOnClickListener(this);
        wb.setOnClickListener(this);

        // Cancels any OkHttpUtils request tagged with this dialog and drops the shared bitmap when
        // the dialog goes away.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                longBitmap = null;
                OkHttpUtils.getInstance().cancelTag(Dialog_Bottom_Zhuan.this);
            }
        });
        findViewById(R.id.dialog_download_home).setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Also clears the bitmap here, so a direct dismiss() call resets it even before the
        // dismiss listener runs.
        super.dismiss();
        longBitmap = null;
    }

    /**
     * The pool for the share description; share() picks one entry at random each time.
     */
    private String[] titleStr = {"微摄—最火热的图片社交平台，人气太旺了！",
            "微摄—这里有关于摄影与图片的一切！",
            "微摄—摄影人的图文创作与分享平台！",
            "微摄—最好用的图文公众号发布平台",
            "手机、微信、微摄，一个都不能少",
            "微摄—人气旺旺的图片社交+图片交易平台",
            "2亿人在手机上玩微摄"};

    private void share(SHARE_MEDIA media) {
        // Rebuilt on every share, so the link always carries the current bean's user and topic
        // codes.
        ShareUrl = "https://pc.example/SharePage?u=" + mDateBean.getUCode() + "&t=" + mDateBean.getTCode();
        web = new UMWeb(ShareUrl);
        web.setTitle("来自" + mDateBean.getNickName() + "的【微摄】精彩图片分享");//标题
        // nextInt(7) returns 0 to 6, so every entry of the seven-entry pool can be chosen.
        web.setDescription(titleStr[new Random().nextInt(titleStr.length)]);//描述
        web.setThumb(new UMImage(mContext, "http://story.example/Images/share.png"));
        // The platform, the media and the callback are set on the same ShareAction before share()
        // starts the platform's flow.
        shareAction.setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses; each of the other four ids maps to one SHARE_MEDIA target.
        switch (v.getId()) {
            case R.id.dialog_del_home://关闭
                dismiss();
                break;
            case R.id.dialog_pyq_home://朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_qq_home://qq
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.dialog_wb_home://微博
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_wx_home://微信
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * All four callbacks are empty, so the result of a share causes no change in this dialog.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    public void addVisit(final String uCode, final String tCode) {
        // Tagged with the context, not the dialog, so the dismiss listener's cancelTag on the
        // dialog does not reach this request.
        OkGo.<String>post("http://api.example/api/addTopicShare")
                .tag(mContext)
                .params("UCode", uCode)
                .params("TCode", tCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Only an HTTP success whose JSON code is 200 goes on to request the
                            // reward; parse errors and other codes are swallowed silently.
                            if (response.isSuccessful()) {
                                VisitBean bean = new Gson().fromJson(response.body(), VisitBean.class);
                                if (bean.getCode() == 200) {
                                    addTuBei(uCode, tCode);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    public void addTuBei(String uCode, String tCode) {
        // Posts the same codes and, on a 200 reply, reports the reward points.
        OkHttpUtils.post()
                .url("http://api.example/api/getInteByShareTopic")
                .addParams("TCode", tCode)
                .addParams("UCode", uCode)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     LogUtils.e(response);
                                     JSONObject jsonObject = new JSONObject(response);
                                     // A missing "code", "msg", "data" or "count" raises
                                     // JSONException, which is printed instead of shown; for
                                     // example, msg "分享成功" with count "5" gives the toast
                                     // "分享成功获得5图贝".
                                     int code = jsonObject.getInt("code");
                                     if (code == 200) {
                                         ToastUtils.showToast(mContext, jsonObject.getString("msg") + "获得" + jsonObject.getJSONObject("data").getString("count") + "图贝");
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                );
    }

}
