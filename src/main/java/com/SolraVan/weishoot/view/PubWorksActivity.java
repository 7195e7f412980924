/*
 * Shows the "publish works" menu and routes each tile click to the matching publishing screen, but
 * only while the agreement checkbox is ticked; otherwise it shows a toast. The photography tile
 * goes through several steps in order: it checks login, then looks for a saved draft, then runs
 * the real-name check. If a draft exists, showOpenSave offers to resume it or discard it. Resuming
 * loads the stored BeanShoot.DataBean, blanks out any local image or video path whose file is
 * gone, puts the result in Constant_APP.dataBean and passes it on. fileIsExists is the file check
 * used for those paths.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.Constant_APP;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles every clickable view itself through onClick, so each listener registered in init lands
 * in the single switch below.
 */
public class PubWorksActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rel_pub_send, rel_pub_more, rel_pub_board, rel_pub_shoot;
    private CheckBox checkBox;
    /**
     * Static flags that outlive this screen; this class only ever writes "1" into them, just
     * before it opens the pictorial or photography screens.
     */
    public static String pubPic = "", pubShoot;
    private TextView lin_agreement, pub_text_xieyi;

    @Override
    protected View setBodyView() {
        View v = View.inflate(this, R.layout.activity_pub_works, null);
        return v;
    }

    @Override
    protected void init() {
        super.init();
        checkBox = (CheckBox) findViewById(R.id.check_agree_http);
        titlelayout.setTitle("发布作品");
        rel_pub_send = (RelativeLayout) findViewById(R.id.rel_pub_send);
        rel_pub_more = (RelativeLayout) findViewById(R.id.rel_pub_more);
        rel_pub_board = (RelativeLayout) findViewById(R.id.rel_pub_board);
        rel_pub_shoot = (RelativeLayout) findViewById(R.id.rel_pub_shoot);
        pub_text_xieyi = (TextView) findViewById(R.id.pub_text_xieyi);
        lin_agreement = (TextView) findViewById(R.id.lin_agreement);
        lin_agreement.setOnClickListener(this);
        // Highlights part of the manual prompt. The span runs from index 4 up to length minus 2,
        // so in this 10-character text indices 4 to 7 get the colour and underline, and the first
        // four and last two characters stay plain.
        SpannableString s = new SpannableString("快去看看微摄手册吧!");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF8833"));
        s.setSpan(foregroundColorSpan, 4, s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        s.setSpan(underlineSpan, 4, s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
        slide.setFillAfter(true);
        pub_text_xieyi.setText(s);
        rel_pub_send.setOnClickListener(this);
        rel_pub_more.setOnClickListener(this);
        rel_pub_board.setOnClickListener(this);
        rel_pub_shoot.setOnClickListener(this);
        pub_text_xieyi.setOnClickListener(this);
        lin_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Every publishing tile checks checkBox first, so nothing is launched until the user
        // accepts the agreement; the two text links open web pages without that check.
        switch (view.getId()) {
            case R.id.pub_text_xieyi:
                WebViewActivity.toThisActivity(this, "http://www.photoapp.example/manual.html");
                break;
            case R.id.lin_agreement:
                WebViewActivity.toThisActivity(PubWorksActivity.this, "http://api.photoapp.example/front/pc/agreement_H5.html");
                break;
            case R.id.rel_pub_send:
                if (checkBox.isChecked()) {
                    intent = new Intent(this, SendPictureActivity.class);
                    startActivity(intent);
                } else
                    ToastUtils.showToast(PubWorksActivity.this, "请先阅读并同意使用协议",false);
                break;
            case R.id.rel_pub_more:
                if (checkBox.isChecked()) {
                    intent = new Intent(this, SendPictureActivity.class);
                    // Opens the same screen as rel_pub_send, but with tushuotype set to 1 so the
                    // target can tell the two entry points apart.
                    intent.putExtra("tushuotype", 1);
                    startActivity(intent);
                } else
                    ToastUtils.showToast(PubWorksActivity.this, "请先阅读并同意使用协议",false);
                break;
            case R.id.rel_pub_board:
                if (checkBox.isChecked()) {
                    pubPic = "1";
                    intent = new Intent(this, PictorialActivity1.class);
                    startActivity(intent);
                } else
                    ToastUtils.showToast(PubWorksActivity.this, "请先阅读并同意使用协议",false);
                break;
            case R.id.rel_pub_shoot:
                if (checkBox.isChecked()) {
                    // The flag is set before the login check, so it is already "1" even when the
                    // user is sent to the login screen instead.
                    pubShoot = "1";
                    if (APP.mApp.getLoginIfo() != null) {
                        // A non-null value stored under "BeanShoot"/"shoot" means an unfinished
                        // draft exists; that case asks whether to resume it instead of going
                        // straight to a blank editor.
                        if (SharedPreferencesUtils.get(PubWorksActivity.this, "BeanShoot", "shoot") != null) {
                            showOpenSave();
                        } else {
                            // Only a result of 1 from the real-name check goes on to the editor;
                            // any other result leaves the user on this screen.
                            if (APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的摄影号符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可发布摄影号") == 1) {
                                // Clears any draft left in the shared static so the editor starts
                                // empty.
                                Constant_APP.dataBean = null;
                                intent = new Intent(this, PhotoGraphyActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // 未登录时跳转到登录页
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        // This screen is closed after sending the user to log in, so they do not
                        // come back to it with a stale state.
                        finish();
                    }
                } else
                    ToastUtils.showToast(PubWorksActivity.this, "请先阅读并同意使用协议",false);
                break;
        }
    }

    /**
     * Builds the resume-draft dialog from dialog_give_up and relabels its texts. Both buttons
     * dismiss it and then open PhotoGraphyActivity, either blank or with the restored draft.
     */
    private void showOpenSave() {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);

        Window dialogWindow = dialog.getWindow();
        // Removing the decor padding and using MATCH_PARENT width lets the dialog span the full
        // screen width, centred.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        TextView mGiveUp = (TextView) dialogWindow.findViewById(R.id.give_up);
        TextView mGoOn = (TextView) dialogWindow.findViewById(R.id.go_on);
        TextView text_give_up = (TextView) dialogWindow.findViewById(R.id.text_give_up);
        text_give_up.setText("是否继续上次未编辑完成的摄影号?");
        mGiveUp.setText("否");
        mGoOn.setText("是");

        mGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Discarding clears both the in-memory draft and the saved one (by storing null),
                // so the next visit does not offer to resume.
                Constant_APP.dataBean = null;
                SharedPreferencesUtils.save(PubWorksActivity.this, "BeanShoot", "shoot", null);
                Intent intent = new Intent(PubWorksActivity.this, PhotoGraphyActivity.class);
                startActivity(intent);
            }
        });
        mGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Restores the saved draft into the shared static that the editor works with.
                Constant_APP.dataBean = (BeanShoot.DataBean) SharedPreferencesUtils.get(PubWorksActivity.this, "BeanShoot", "shoot");
                if (Constant_APP.dataBean.getCoverImgNew() != null) {
                    Log.e("databean1", Constant_APP.dataBean.getCoverImgNew());
                    // Checks each comma-separated cover path and blanks any missing file while
                    // keeping its position. For example, "a.jpg,b.jpg" with b.jpg deleted becomes
                    // "a.jpg,".
                    List<String> list = Arrays.asList(Constant_APP.dataBean.getCoverImgNew().split(","));
                    List<String> checkedPaths = new ArrayList<String>(list);
                    for (int i = 0; i < list.size(); i++) {
                        if (!fileIsExists(list.get(i))) {
                            checkedPaths.set(i, "");
                        }
                    }
                    // Joins the checked paths back with commas, with no comma before the first
                    // one, so the count and order of entries match the original string.
                    String[] checkedPathArray = new String[checkedPaths.size()];
                    checkedPaths.toArray(checkedPathArray);
                    StringBuffer joinedPaths = new StringBuffer();
                    for (int i = 0; i < checkedPathArray.length; i++) {
                        if (i == 0) {
                            joinedPaths.append(checkedPathArray[i]);
                        } else {
                            joinedPaths.append(",");
                            joinedPaths.append(checkedPathArray[i]);
                        }
                    }

                    Constant_APP.dataBean.setCoverImgNew(joinedPaths.toString());
                }
                // The HTML content is parsed as a JSON list of PhotoGraphyBean. Missing picture or
                // video files are blanked per item, and the list is then rebuilt from each item's
                // toString.
                if (Constant_APP.dataBean.getHtmlContent() != null) {
                    Gson gson = new Gson();
                    List<PhotoGraphyBean> photoList = new ArrayList<>();
                    photoList = gson.fromJson(Constant_APP.dataBean.getHtmlContent(), new TypeToken<List<PhotoGraphyBean>>() {
                    }.getType());
                    // Gson returns null for empty input; an empty list here makes the rebuilt
                    // content "[]".
                    if (photoList == null) {
                        photoList = new ArrayList<>();
                    }
                    String mHtml = "";
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).getPicture() != null && !fileIsExists(photoList.get(i).getPicture())) {
                            photoList.get(i).setPicture("");
                        }
                        if (photoList.get(i).getVideo() != null && !fileIsExists(photoList.get(i).getVideo())) {
                            photoList.get(i).setVideo("");
                        }
                        if (i == 0) {
                            mHtml = photoList.get(i).toString();
                        } else {
                            mHtml = mHtml + "," + photoList.get(i).toString();
                        }
                    }
                    mHtml = "[" + mHtml + "]";
                    Constant_APP.dataBean.setHtmlContent(mHtml);
                }
                Intent intent = new Intent(PubWorksActivity.this, PhotoGraphyActivity.class);
                // The restored draft is passed both as this extra and through
                // Constant_APP.dataBean.
                intent.putExtra("dataBean", Constant_APP.dataBean);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when the path names an existing file. Any exception from building or
     * probing the File, including a null path, counts as missing.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
