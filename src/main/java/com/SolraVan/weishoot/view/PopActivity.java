/*
 * Publish menu with three entries: the pictorial topic screen, a photography post editor and a
 * picture post screen. Each entry first checks APP.mApp.getLoginIfo() and sends a user without a
 * login to LoginActivity, finishing this activity after each navigation so it never stays under
 * the screen it opens. A draft saved in SharedPreferences under "BeanShoot"/"shoot" makes the
 * photography entry ask whether to discard or resume it. Resuming blanks any cover, picture or
 * video path whose local file is gone, then hands the draft to PhotoGraphyActivity through both
 * Constant_APP.dataBean and an intent extra.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.shinichi.library.utils.SharedPreferencesUtils;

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

public class PopActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView syh;
    private ImageView tp;
    private ImageView hu;
    private ImageView back;
    private boolean btn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);
        setWindow();
        initView();
    }

    private void initView() {
        hu = (ImageView) findViewById(R.id.ima_fabu_hb);
        syh = (ImageView) findViewById(R.id.ima_fabu_syh);
        tp = (ImageView) findViewById(R.id.ima_fabu_tp);
        back = (ImageView) findViewById(R.id.fabu_back);
        //下面两个Animation是定义动画效果的变量
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
        animation.setFillAfter(true);  //保持动画旋转后的状态
        back.startAnimation(animation);
        Animation addAnimation;
        addAnimation = AnimationUtils.loadAnimation(this,
                R.anim.tran_next_enter);
        addAnimation.setFillAfter(true);
        // Only the picture entry gets the enter animation, and fillAfter keeps it at its end
        // position.
        tp.startAnimation(addAnimation);
        //绑定所有的点击事件
        hu.setOnClickListener(this);
        syh.setOnClickListener(this);
        tp.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // On Lollipop and later the content is laid out under a transparent status bar with dark
        // icons; older versions only get the layout flags, since setStatusBarColor needs Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//改变状态栏颜色
        } else {
            int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOption);
        }
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ima_fabu_hb:
                // The topic-tab screen is opened with no extras, so it fetches its topic list
                // itself.
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(this, PictorialActivity1.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }

                break;
            case R.id.ima_fabu_syh:
                if (APP.mApp.getLoginIfo() != null) {
                    // Any non-null value under this key counts as an unfinished draft and is
                    // offered for resume.
                    Object dataBean = SharedPreferencesUtils.get(PopActivity.this, "BeanShoot", "shoot");
                    if (dataBean != null) {
                        showOpenSave();
                    } else {
                        // Clears any draft held in memory so the editor starts empty.
                        Constant_APP.dataBean = null;
                        startActivity(new Intent(this, PhotoGraphyActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }

                break;
            case R.id.ima_fabu_tp:
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(this, SendPictureActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.fabu_back:
                // Plays the reverse rotation, then closes the activity straight away.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat2);
                animation.setFillAfter(true);  //保持动画旋转后的状态
                back.startAnimation(animation);
                finish();
                break;
        }
    }

    /**
     * Same reverse animation and finish as the back button's click case.
     */
    public void clinck(View view) {
        Animation animation = AnimationUtils.loadAnimation(PopActivity.this, R.anim.rotaterepeat2);
        animation.setFillAfter(true);  //保持动画旋转后的状态
        back.startAnimation(animation);
        finish();
    }

    //弹出是否使用暂存数据的dialg
    private void showOpenSave() {
        // Builds a full-width, centered dialog from dialog_give_up and relabels its two actions as
        // "否" and "是".
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        TextView give_up = dialogWindow.findViewById(R.id.give_up);
        TextView go_on = dialogWindow.findViewById(R.id.go_on);
        TextView text_give_up = dialogWindow.findViewById(R.id.text_give_up);
        text_give_up.setText("是否继续上次未编辑完成的摄影号?");
        give_up.setText("否");
        go_on.setText("是");
        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Discarding clears both the in-memory draft and the saved one, saved as null,
                // before opening a fresh editor.
                Constant_APP.dataBean = null;
                SharedPreferencesUtils.save(PopActivity.this, "BeanShoot", "shoot", null);
                Intent intent = new Intent(PopActivity.this, PhotoGraphyActivity.class);
                startActivity(intent);
                finish();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reloads the draft from preferences rather than relying on a value held in
                // memory.
                Constant_APP.dataBean = (BeanShoot.DataBean) SharedPreferencesUtils.get(PopActivity.this, "BeanShoot", "shoot");
                if (Constant_APP.dataBean.getCoverImgNew() != null) {
                    Log.e("databean1", Constant_APP.dataBean.getCoverImgNew());
                    //封面图的异常文件处理
                    String[] coverPaths = Constant_APP.dataBean.getCoverImgNew().split(",");
                    List<String> list = Arrays.asList(coverPaths);
                    // The copy receives the blanked slots while list still holds the original
                    // paths being checked.
                    List<String> list2 = new ArrayList<>(list);
                    for (int i = 0; i < list.size(); i++) {
                        if (!fileIsExists(list.get(i))) {
                            list2.set(i, "");
                        }
                    }

                    String[] strings = new String[list2.size()];
                    list2.toArray(strings);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < strings.length; i++) {
                        if (i == 0) {
                            buffer.append(strings[i]);
                        } else {
                            buffer.append(",").append(strings[i]);
                        }

                    }
                    Constant_APP.dataBean.setCoverImgNew(buffer.toString());
                }

                if (Constant_APP.dataBean.getHtmlContent() != null) {
                    Gson gson = new Gson();
                    List<PhotoGraphyBean> beans = new ArrayList<>();
                    // HtmlContent is parsed as a JSON array of PhotoGraphyBean items; an empty
                    // string makes Gson return null, which is replaced by an empty list.
                    List<PhotoGraphyBean> beans2 = gson.fromJson(Constant_APP.dataBean.getHtmlContent(), new TypeToken<List<PhotoGraphyBean>>() {
                    }.getType());
                    if (beans2 == null) {
                        beans2 = new ArrayList<>();
                    }
                    String content = "";
                    for (int i = 0; i < beans2.size(); i++) {
                        if (beans2.get(i).getPicture() != null) {
                            // A missing local picture or video path is blanked, while the item
                            // itself stays in the list.
                            if (!fileIsExists(beans2.get(i).getPicture())) {
                                beans2.get(i).setPicture("");
                            }
                        }
                        if (beans2.get(i).getVideo() != null) {
                            if (!fileIsExists(beans2.get(i).getVideo())) {
                                beans2.get(i).setVideo("");
                            }
                        }
                        if (i == 0) {
                            content = beans2.get(i).toString();
                        } else {
                            content += "," + beans2.get(i).toString();
                        }
                    }
                    // Rebuilt from each item's toString, joined by commas inside brackets; an
                    // empty list becomes "[]".
                    Constant_APP.dataBean.setHtmlContent("[" + content + "]");
                }
                Intent intent = new Intent(PopActivity.this, PhotoGraphyActivity.class);
                // The editor receives the draft both as this extra and through
                // Constant_APP.dataBean.
                intent.putExtra("dataBean", Constant_APP.dataBean);
                startActivity(intent);
                finish();

            }
        });
        dialog.show();

    }


    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // new File(null) throws NullPointerException, which the catch turns into false, as it does
        // for any other exception.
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
