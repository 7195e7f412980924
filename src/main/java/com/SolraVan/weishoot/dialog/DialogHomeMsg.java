/*
 * Shows one pushed message in a full-width dialog and turns a tap on it into navigation. The
 * message appears either as a single image or as a title with an optional link line. onCreate
 * picks the mode from the message's jump data. onViewClicked maps the jump's Android type string
 * to a screen, may also open a web page from the jump code, and can require a logged-in user
 * first. The message bean is fixed at construction and read on every tap, and every branch ends in
 * dismiss, which frees the ButterKnife bindings.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.HuDongBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogHomeMsg extends Dialog {
    @BindView(R.id.home_msg_del)
    ImageView home_msg_del;
    @BindView(R.id.home_msg_title)
    TextView title;
    @BindView(R.id.home_msg_desc)
    TextView desc;
    /**
     * Holds the ButterKnife binding between onCreate and dismiss, and is null after dismiss.
     */
    Unbinder bind;
    @BindView(R.id.msg_only_img)
    RoundedImageView onlyImage;
    @BindView(R.id.text_i_know)
    TextView text_i_know;
    @BindView(R.id.ll_only_lin)
    LinearLayout ll_only_lin;
    private Context mContext;
    /**
     * Read on every tap. getJumpJson().getData() must be non-null, since onCreate and the click
     * handler both call through it without checks.
     */
    private final HuDongBean.DataBeanXX mDataBean;

    /**
     * Only the width is forced to match the screen, and gravity and the rest come from the style.
     * The decor padding is removed first so the full-width window has no inset.
     */
    public DialogHomeMsg(Context context, HuDongBean.DataBeanXX dataBean) {
        super(context, R.style.BottomDialogStyle_pay);
        Window window = getWindow();
        //去掉dialog的默认padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        window.setAttributes(layoutParams);
        this.mContext = context;
        this.mDataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nwe_msg);
        bind = ButterKnife.bind(this);
        // Image mode is chosen when jumpPhoto is non-null and non-empty. The image and the close
        // icon show and the whole text block is hidden, so the image is the only tap target
        // besides the close icon. Otherwise text mode shows the title, the text_i_know button and
        // possibly the link line.
        if (mDataBean.getJumpJson().getData().getJumpPhoto() != null && !mDataBean.getJumpJson().getData().getJumpPhoto().equals("")) {
            onlyImage.setVisibility(View.VISIBLE);
            home_msg_del.setVisibility(View.VISIBLE);
            ll_only_lin.setVisibility(View.GONE);
            // Glide loads the image asynchronously from whatever jumpPhoto holds, and the dialog
            // shows without waiting for it.
            Glide.with(mContext).load(mDataBean.getJumpJson().getData().getJumpPhoto()).into(onlyImage);
        } else {
            ll_only_lin.setVisibility(View.VISIBLE);
            onlyImage.setVisibility(View.GONE);
            home_msg_del.setVisibility(View.GONE);
            title.setText(mDataBean.getTitle());
            // With no jumpTitle the link line is hidden and text_i_know is the only button left. A
            // jumpTitle such as "See more" is shown as "See more>".
            if (mDataBean.getJumpJson().getData().getJumpTitle() == null || mDataBean.getJumpJson().getData().getJumpTitle().equals("")) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(mDataBean.getJumpJson().getData().getJumpTitle() + ">");
            }
        }
    }

    @Override
    public void dismiss() {
        // Bindings are released after the window is gone. Clearing bind lets dismiss run again
        // without a second unbind, which ButterKnife's generated unbind rejects with an exception.
        super.dismiss();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    /**
     * The link line and the image share one navigation path, written out below for each of them.
     * The close icon and text_i_know only dismiss.
     */
    @OnClick({R.id.home_msg_del, R.id.text_i_know, R.id.home_msg_desc, R.id.msg_only_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_msg_desc:
                // isLogin == 1 marks a jump that needs a user: without login info the login screen
                // opens instead and no jump happens. Any other value jumps directly.
                if (mDataBean.getJumpJson().getData().getIsLogin() == 1) {
                    if (APP.mApp.getLoginIfo() != null) {
                        // type stays -1 when the Android jump is absent or its type string is not
                        // one of the five known values, and -1 falls to the default case, which
                        // does nothing.
                        int type = -1;
                        if (mDataBean.getJumpJson().getData().getAndroid() != null) {
                            // A switch on a String calls hashCode, so a null type throws
                            // NullPointerException here even though getAndroid() was checked.
                            switch (mDataBean.getJumpJson().getData().getAndroid().getType()) {
                                case "topic":
                                    type = 0;
                                    break;
                                case "match":
                                    type = 1;
                                    break;
                                case "video":
                                    type = 2;
                                    break;
                                case "shoot":
                                    type = 3;
                                    break;
                                case "photoLive":
                                    type = 4;
                                    break;
                            }
                            switch (type) {
                                default:
                                    break;
                                case 0:
                                    // A topic jump builds a fresh list bean with TType fixed to
                                    // "1" and only TCode filled in, then opens the picture detail
                                    // screen.
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType("1");
                                    topicBean.setTCode(mDataBean.getJumpJson().getData().getAndroid().getData().getTCode());
                                    PicDetailActivity.toThis(mContext, topicBean);
                                    break;
                                case 1:
                                    // The cid is appended as the query value, so a cid of 42 ends
                                    // the address in cid=42.
                                    WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + mDataBean.getJumpJson().getData().getAndroid().getData().getCId());
                                    break;
                                case 2:
                                    VideoDetailsActivity.tothis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getVId());
                                    break;
                                case 3:
                                    // Here the SCode is passed as a separate argument instead of
                                    // being appended; the null and the 1 are passed through as
                                    // they stand.
                                    WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", mDataBean.getJumpJson().getData().getAndroid().getData().getSCode(), null, 1);
                                    break;
                                case 4:
                                    PhotoliveDetailActivity.goThis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getBPId());
                                    break;
                            }
                        }
                        // Checked after the typed jump and independently of it. When both an
                        // Android jump and a code are present, two screens start, and the web
                        // page, started last, ends up on top.
                        if (mDataBean.getJumpJson().getData().getCode() != null && !mDataBean.getJumpJson().getData().getCode().equals("")) {
                            WebViewActivity.toThisActivity(mContext, mDataBean.getJumpJson().getData().getCode());
                        }
                    } else {
                        // The dialog still closes after sending the user to log in, so the jump is
                        // not retried after login.
                        LoginActivity.start(mContext);
                    }
                } else {
                    // Same mapping and dispatch as the logged-in branch, run without any login
                    // check.
                    int type = -1;
                    if (mDataBean.getJumpJson().getData().getAndroid() != null) {
                        switch (mDataBean.getJumpJson().getData().getAndroid().getType()) {
                            case "topic":
                                type = 0;
                                break;
                            case "match":
                                type = 1;
                                break;
                            case "video":
                                type = 2;
                                break;
                            case "shoot":
                                type = 3;
                                break;
                            case "photoLive":
                                type = 4;
                                break;
                        }
                        switch (type) {
                            default:
                                break;
                            case 0:
                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                topicBean.setTType("1");
                                topicBean.setTCode(mDataBean.getJumpJson().getData().getAndroid().getData().getTCode());
                                PicDetailActivity.toThis(mContext, topicBean);
                                break;
                            case 1:
                                WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + mDataBean.getJumpJson().getData().getAndroid().getData().getCId());
                                break;
                            case 2:
                                VideoDetailsActivity.tothis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getVId());
                                break;
                            case 3:
                                WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", mDataBean.getJumpJson().getData().getAndroid().getData().getSCode(), null, 1);
                                break;
                            case 4:
                                PhotoliveDetailActivity.goThis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getBPId());
                                break;
                        }
                    }
                    // As in the logged-in branch, the code page opens in addition to any typed
                    // jump.
                    if (mDataBean.getJumpJson().getData().getCode() != null && !mDataBean.getJumpJson().getData().getCode().equals("")) {
                        WebViewActivity.toThisActivity(mContext, mDataBean.getJumpJson().getData().getCode());
                    }
                }
                // Reached on every path through this case, including the redirect to login.
                dismiss();
                break;
            case R.id.home_msg_del:
                // The close icon and text_i_know both only close the dialog.
                dismiss();
                break;
            case R.id.text_i_know:
                dismiss();
                break;
            case R.id.msg_only_img:
                // Repeats the link-line logic exactly, so a tap on the image in image mode
                // navigates the same way. A change to one of the four copies of this dispatch must
                // be made in the other three as well.
                if (mDataBean.getJumpJson().getData().getIsLogin() == 1) {
                    if (APP.mApp.getLoginIfo() != null) {
                        int type = -1;
                        if (mDataBean.getJumpJson().getData().getAndroid() != null) {
                            // Same type-to-screen mapping as above: unknown types leave -1 and
                            // open nothing, and a null type throws.
                            switch (mDataBean.getJumpJson().getData().getAndroid().getType()) {
                                case "topic":
                                    type = 0;
                                    break;
                                case "match":
                                    type = 1;
                                    break;
                                case "video":
                                    type = 2;
                                    break;
                                case "shoot":
                                    type = 3;
                                    break;
                                case "photoLive":
                                    type = 4;
                                    break;
                            }
                            switch (type) {
                                default:
                                    break;
                                case 0:
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType("1");
                                    topicBean.setTCode(mDataBean.getJumpJson().getData().getAndroid().getData().getTCode());
                                    PicDetailActivity.toThis(mContext, topicBean);
                                    break;
                                case 1:
                                    WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + mDataBean.getJumpJson().getData().getAndroid().getData().getCId());
                                    break;
                                case 2:
                                    VideoDetailsActivity.tothis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getVId());
                                    break;
                                case 3:
                                    WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", mDataBean.getJumpJson().getData().getAndroid().getData().getSCode(), null, 1);
                                    break;
                                case 4:
                                    PhotoliveDetailActivity.goThis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getBPId());
                                    break;
                            }
                        }
                        if (mDataBean.getJumpJson().getData().getCode() != null && !mDataBean.getJumpJson().getData().getCode().equals("")) {
                            WebViewActivity.toThisActivity(mContext, mDataBean.getJumpJson().getData().getCode());
                        }
                    } else {
                        LoginActivity.start(mContext);
                    }
                } else {
                    // Login-free path for the image, matching the one for the link line.
                    int type = -1;
                    if (mDataBean.getJumpJson().getData().getAndroid() != null) {
                        switch (mDataBean.getJumpJson().getData().getAndroid().getType()) {
                            case "topic":
                                type = 0;
                                break;
                            case "match":
                                type = 1;
                                break;
                            case "video":
                                type = 2;
                                break;
                            case "shoot":
                                type = 3;
                                break;
                            case "photoLive":
                                type = 4;
                                break;
                        }
                        switch (type) {
                            default:
                                break;
                            case 0:
                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                topicBean.setTType("1");
                                topicBean.setTCode(mDataBean.getJumpJson().getData().getAndroid().getData().getTCode());
                                PicDetailActivity.toThis(mContext, topicBean);
                                break;
                            case 1:
                                WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + mDataBean.getJumpJson().getData().getAndroid().getData().getCId());
                                break;
                            case 2:
                                VideoDetailsActivity.tothis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getVId());
                                break;
                            case 3:
                                WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", mDataBean.getJumpJson().getData().getAndroid().getData().getSCode(), null, 1);
                                break;
                            case 4:
                                PhotoliveDetailActivity.goThis(mContext, mDataBean.getJumpJson().getData().getAndroid().getData().getBPId());
                                break;
                        }
                    }
                    // Optional web page from the code, opened after any typed jump.
                    if (mDataBean.getJumpJson().getData().getCode() != null && !mDataBean.getJumpJson().getData().getCode().equals("")) {
                        WebViewActivity.toThisActivity(mContext, mDataBean.getJumpJson().getData().getCode());
                    }
                }
                // As with the link line, the dialog closes whether or not anything was opened.
                dismiss();
                break;
        }
    }
}
