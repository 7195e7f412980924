/*
 * Settings screen for one circle, or for an art-gallery variant whose texts change when a "CType"
 * extra is present. It fills the name, icon and description from intent extras. The user can pick
 * a new icon, rename the circle through a dialog, edit the description, save, or dissolve the
 * circle. Saving takes one of two paths: with no picked image it posts only the text update; with
 * an image it first uploads the icon and, on success, chains into that same text update. The
 * picked image lives in the file list, which onActivityResult writes and updateHead sends.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName SetCircleActivity
 * @Purpose 圈子设置页面
 */

public class SetCircleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView. init may then overwrite its text, so onCreate must call initView
     * before init.
     */
    TextView title;
    //头像
    private ImageView icon;
    private LinearLayout linCircleHead;
    private LinearLayout linCircleName;
    private TextView circle_name;
    /**
     * Read from SharedPreferences with "" as the default and sent only by the dissolve request.
     * updateHead takes the code from APP.getUcode instead.
     */
    private String Ucode;
    /**
     * Circle code from the "Ccode" extra, sent as CCode by the upload, update and dissolve
     * requests.
     */
    private String ccode;
    /*
     *圈子名称
     * */
    private String circleName;
    /**
     * Joined with pathdel to build the dissolve URL in delCircle.
     */
    private String path = "http://api_dev7.app.example";
    private String pathupdate = "/api/updateCircle";
    private String pathdel = "/api/deleteCircle";
    private EditText et;
    /**
     * Holds at most one picked image, because onActivityResult clears the list before adding.
     * Whether it is empty decides the save path in onClick.
     */
    private List<File> file = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        // PersonalDataActivity.initImagePicker runs before any pick can start from this screen.
        setContentView(R.layout.activity_setcircle);
        setWindow();//修改状态栏/
        initView();
        PersonalDataActivity.initImagePicker();
        init();
    }

    @Override
    protected void init() {
        super.init();

        // 改文字
        if (getIntent().getStringExtra("CType") != null) {
            // Only the title changes here. The dissolve button's text is swapped in initView on
            // the same "CType" check.
            title.setText("设置艺术馆");
        }
    }

    /*
     * 初始化控件
     * */
    private void initView() {

        title = findViewById(R.id.title);

        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        Intent intent = getIntent();
        String name = intent.getStringExtra("Cname");
        String head = intent.getStringExtra("Cicon");
        String describe = intent.getStringExtra("Cms");
        ccode = intent.getStringExtra("Ccode");
        circle_name = (TextView) findViewById(R.id.circle_name);
        circle_name.setText(name);
        // Snapshot of the name as first shown. TextView turns a null "Cname" extra into "", so
        // this is never null. CircleUpdate compares the current label with it to decide whether
        // CName is sent.
        circleName = circle_name.getText().toString();

        linCircleHead = (LinearLayout) findViewById(R.id.lin_circle_head);
        linCircleName = (LinearLayout) findViewById(R.id.lin_circle_name);
        linCircleHead.setOnClickListener(this);
        linCircleName.setOnClickListener(this);

        findViewById(R.id.sc_icon).setOnClickListener(this);

        findViewById(R.id.sc_back).setOnClickListener(this);
        TextView delete = (TextView) findViewById(R.id.sc_exit);
        if (getIntent().getStringExtra("CType") != null) {
            delete.setText("解散艺术馆");
        }
        delete.setOnClickListener(this);
        findViewById(R.id.sc_put).setOnClickListener(this);

        et = ((EditText) findViewById(R.id.sc_et));
        icon = ((ImageView) findViewById(R.id.sc_icon));
        icon.setOnClickListener(this);
        // Shows the current icon from the "Cicon" extra until the user picks a replacement.
        Glide.with(this).load(head).into(icon);
        et.setText(describe);

    }

    /*
     * 修改状态栏颜色
     * */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // On Lollipop and later, content is drawn under a transparent status bar and the
        // light-status-bar flag is set. Older versions get only the layout flags, because
        // setStatusBarColor needs API 21.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getSupportActionBar().hide();
    }

    /**
     * 动画 注销
     */
    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still shown by updateHead so it does not outlive this
        // screen.
        APP.mApp.dismissDialog();
        super.onDestroy();
    }

    /**
     * 修改头像
     */
    private void updateHead() {
        // Multipart upload of the picked image under "ICoin", with updateField naming that field.
        // On success the progress dialog is left open: CircleUpdate's onFinish dismisses it, so
        // one dialog covers both requests.
        OkGo.<String>post("http://api_dev7.app.example/api/updateCircleImg")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(this))
                .addFileParams("ICoin", file)
                .params("updateField", "ICoin")
                .params("CCode", ccode)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The failure branches dismiss the dialog themselves, because no chained
                        // request follows them.
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(SetCircleActivity.this, userBean.getMsg());
                                // The flag is set before CircleUpdate runs, so
                                // CircleParticularsActivity sees it even if the text update later
                                // fails.
                                CircleParticularsActivity.isRefresh = true;
                                CircleUpdate();
                            } else {
                                APP.mApp.dismissDialog();
                                ToastUtil.getInstance()._short(SetCircleActivity.this, userBean.getMsg());
                            }
                        } else {
                            APP.mApp.dismissDialog();
                            ToastUtil.getInstance()._short(SetCircleActivity.this, response.message());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtil.getInstance()._short(SetCircleActivity.this, "网络异常，请稍后再试");
                    }
                });

    }

    /*
     * 修改圈子描述内容
     * */
    private void CircleUpdate() {
        PostRequest<String> request = OkGo.<String>post("http://api_dev7.app.example/api/updateCircle").tag(this);
        // Example: a circle opened as "A" and renamed to "B" sends updateField
        // "Introduction,CName" with CName "B". An unchanged name sends only Introduction. The
        // description goes out either way, edited or not.
        if (!circle_name.getText().toString().equals(circleName)) {
            request.params("updateField", "Introduction,CName")
                    .params("CName", circle_name.getText().toString())
                    .params("Introduction", et.getText().toString())
                    .params("CCode", ccode);
        } else {
            request.params("updateField", "Introduction")
                    .params("Introduction", et.getText().toString())
                    .params("CCode", ccode);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                    if (userBean.getCode() == 200) {
                        // On code 200, EventBus subscribers get Event_CircleRefresh(0) and
                        // CircleParticularsActivity.isRefresh is set before the screen closes.
                        EventBus.getDefault().post(new Event_CircleRefresh(0));
                        ToastUtil.getInstance()._short(SetCircleActivity.this, userBean.getMsg());

                        CircleParticularsActivity.isRefresh = true;
                        APP.mApp.dismissDialog();
                        finish();
                    } else {
                        // On a non-200 code the screen stays open with the edits in place, so the
                        // user can retry.
                        ToastUtil.getInstance()._short(SetCircleActivity.this, userBean.getMsg());
                    }
                } else {
                    ToastUtil.getInstance()._short(SetCircleActivity.this, response.message());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.getInstance()._short(SetCircleActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after error, so the progress dialog opened by
                // updateHead is closed on every path.
                APP.mApp.dismissDialog();
            }
        });

    }

    /**
     * 各个控件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sc_back:
                finish();
                break;
            case R.id.sc_put://保存修改的圈子描述
                // No picked image: only the text update is sent. Otherwise updateHead uploads
                // first and chains into CircleUpdate.
                if (file == null || file.size() == 0) {
                    CircleUpdate();
                } else {
                    updateHead();
                }
                break;
            case R.id.lin_circle_head://修改圈子头像
                // Limited to one image, matching onActivityResult, which reads only the first
                // item. Request code 1000 is checked there.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(SetCircleActivity.this, ImageGridActivity.class), 1000);
                break;
            case R.id.lin_circle_name://修改圈子名称
                setCircleName();
                break;
            case R.id.sc_icon:
                // The icon itself opens the same picker as the icon row.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(SetCircleActivity.this, ImageGridActivity.class), 1000);
                break;
            case R.id.sc_exit://解散圈子
                delCircle();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only with ImagePicker's result code and request code 1000. A
        // cancelled pick leaves any earlier choice in file.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);//存有多图片选图结果
                if (images != null) {
                    // The preview updates at once. The upload waits until save.
                    Glide.with(this).load(images.get(0).path).into(icon);
                    file.clear();
                    file.add(new File(images.get(0).path));
                }
            }
        }
    }

    /*
     * 用户编辑自己的圈子名称
     * */
    private void setCircleName() {
        // The dialog only changes the circle_name label. Nothing is sent until save, where
        // CircleUpdate compares the label with circleName.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_circle_name);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        dialogWindow.setAttributes(layoutParams);

        final EditText nameEdit = (EditText) dialogWindow.findViewById(R.id.text_circle_name);
        // The filter is attached before setText, and TextView passes set text through its filters,
        // so the pre-filled name is also checked and capped at 10 characters.
        setEmojiFilter(nameEdit);
        nameEdit.setText(circle_name.getText().toString());
        TextView update = (TextView) dialogWindow.findViewById(R.id.dialog_circle_btn);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is refused with a toast and the dialog stays open.
                if (nameEdit.getText() == null || nameEdit.getText().toString().equals("")) {
                    ToastUtils.showToast(SetCircleActivity.this, "请输入需要修改的圈子名称", false);
                    return;
                }
                circle_name.setText(nameEdit.getText().toString());
                dialog.dismiss();
            }
        });

        TextView close = dialogWindow.findViewById(R.id.dialog_circle_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Installs one InputFilter that judges each insertion as a whole. Returning "" rejects it,
     * returning null keeps it as typed, and any other string replaces it.
     */
    private void setEmojiFilter(final EditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    // The three patterns are compiled once per filter instance, not on every
                    // keystroke.
                    Pattern pattern = Pattern.compile(
                            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    //英文,汉字,数字可以
                    String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
                    String teshu =
                            //特殊字符
                            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern regExPattern = Pattern.compile(regEx);
                    Pattern teshuPattern = Pattern.compile(teshu);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                               int dend) {
                        // dest 当前控件的数值
                        //source 来源于输入的数值
                        if (teshuPattern.matcher(source).find()) {
                            return "";
                        }
                        Matcher matcher = pattern.matcher(source);
                        // A match of the first pattern likewise rejects the entire insertion.
                        if (matcher.find()) {
                            return "";
                        } else {
                            Matcher regMatcher = regExPattern.matcher(source);
                            // Characters outside letters, digits and the CJK range are stripped
                            // and the rest is kept if it fits. Example: the field holds "abcdefgh"
                            // (8 characters); pasting "x y" cleans to "xy", and 8 + 2 = 10 is
                            // accepted.
                            if (regMatcher.find()) {
                                String cleaned = regMatcher.replaceAll("").trim();
                                // dest.length() - (dend - dstart) is the text left after the
                                // replaced span is removed, so a selection being overwritten is
                                // not counted twice.
                                if ((dest.length() - (dend - dstart)) + cleaned.length() > 10) {
                                    ToastUtils.showToast(SetCircleActivity.this, "标签字数已达10字上限", false);
                                    return "";
                                }
                                return cleaned;
                            } else if (source.equals(" ")) {
                                return "";

                            } else {
                                //如果输入的汉字+已经编辑的汉字》10字的话，
                                if ((dest.length() - (dend - dstart)) + (end - start) > 10) {
                                    ToastUtils.showToast(SetCircleActivity.this, "标签字数已达10字上限", false);
                                    return "";
                                } else {
                                    return null;
                                }
                            }
                        }

                    }
                }});

    }


    /*
     * 解散圈子
     * */
    private void delCircle() {
        // The confirmation dialog reuses a shared layout: give_up is relabelled as the cancel
        // button, and go_on performs the dissolve.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_score_60);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        TextView giveUp = (TextView) dialogWindow.findViewById(R.id.give_up);
        TextView goOn = (TextView) dialogWindow.findViewById(R.id.go_on);
        goOn.setTextColor(Color.parseColor("#FF999999"));
        TextView giveUpText = (TextView) dialogWindow.findViewById(R.id.text_give_up);
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        giveUp.setText("取消");
        giveUp.setTextColor(Color.parseColor("#FFFF8833"));
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request uses OkHttpUtils rather than OkGo. parseNetworkResponse turns the
                // body into a UserBean, which onResponse receives as Object and casts.
                OkHttpUtils.post().url(path + pathdel)
                        .addParams("UCode", Ucode)
                        .addParams("CCode", ccode)
                        .build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), UserBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.getInstance()._short(SetCircleActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        UserBean bean = (UserBean) response;
                        // A null bean or a non-200 code shows a toast and leaves both the dialog
                        // and the screen open.
                        if (bean == null || bean.getCode() != 200) {
                            ToastUtil.getInstance()._short(SetCircleActivity.this, bean == null ? "解散失败" : bean.getMsg());
                            return;
                        }
                        // 判断是否从艺术馆进入
                        if (getIntent().getStringExtra("CType") != null) {
                            MyLiveData.get()
                                    .getChannel("MyArtMusumActivity", String.class)
                                    .postValue("000");
                        } else {
                            EventBus.getDefault().post(new Event_CircleRefresh(0));
                        }
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });
        // The prompt text is set after the listeners, just before the dialog is shown.
        giveUpText.setText("您确定解散此圈子吗？");
        dialog.show();
    }


}
