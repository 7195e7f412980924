/*
 * Collects the front and back images of an ID card, a phone number with an SMS code, and an
 * agreement tick, then uploads them all in one multipart request. Image picks come back through
 * onActivityResult, keyed by request code, and set frontPath or backPath along with a preview.
 * sendCode requests a code and locks its button for a 60-second countdown. submit checks the
 * inputs in order and shows the first failing hint, and onDestroy stops the countdown and cancels
 * tagged requests.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 实名认证：上传身份证正反面，手机号和验证码，同意协议后提交
 */
public class RealnameActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which side of the card was picked.
     */
    private static final int REQUEST_FRONT = 1001;
    private static final int REQUEST_BACK = 1002;

    CheckBox checkbox;
    ImageView idcard;
    ImageView realIdcard2;
    EditText tv_phone;
    EditText register_yzm;
    TextView register_sendyzm;

    private String frontPath;
    private String backPath;
    /**
     * Kept so onDestroy can stop the countdown.
     */
    private CountDownTimer timer;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_realname, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("实名认证");
        titlelayout.setRightTitleDesc("提交");
        // The title bar's right-hand text acts as the submit button.
        titlelayout.setRightTextListener(v -> submit());
        register_sendyzm.setOnClickListener(v -> sendCode());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_idcard:
                // Each picker is limited to one image.
                PictureUtil.selectPicture(this, REQUEST_FRONT, 1);
                break;
            case R.id.real_idcard2:
                PictureUtil.selectPicture(this, REQUEST_BACK, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no images, leaves the previous image and path
        // unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        List<String> paths = PictureUtil.getImgList(data);
        if (paths.isEmpty()) return;
        if (requestCode == REQUEST_FRONT) {
            // Only the first path is kept, matching the one-image limit.
            frontPath = paths.get(0);
            Glide.with(this).load(frontPath).into(idcard);
        } else if (requestCode == REQUEST_BACK) {
            backPath = paths.get(0);
            Glide.with(this).load(backPath).into(realIdcard2);
        }
    }

    //发送验证码
    private void sendCode() {
        String tel = tv_phone.getText().toString().trim();
        // Only the length is checked: any 11 characters after trimming pass, letters included.
        if (tel.length() != 11) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        OkGo.<String>post("https://api-dev.service.example/api/sendMsgCode")
                .tag(this)
                .params("telephone", tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanSendYZM bean = null;
                        try {
                            bean = new Gson().fromJson(response.body(), BeanSendYZM.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        // Only the server's msg is shown, and a reply that fails to parse shows
                        // nothing.
                        if (bean != null) ToastUtils.showToast(mContext, bean.getMsg());
                    }
                });
        // The countdown starts as soon as the request is sent, not when it succeeds. The button's
        // original colours are saved so they can be restored when the countdown ends.
        final ColorStateList originalColors = register_sendyzm.getTextColors();
        register_sendyzm.setEnabled(false);
        register_sendyzm.setTextColor(Color.GRAY);
        // Counts down sixty seconds in one-second ticks. The button stays disabled the whole time,
        // so it cannot start a second countdown.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds; for example, 59400 / 1000 shows
                // "59s".
                register_sendyzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                register_sendyzm.setEnabled(true);
                register_sendyzm.setTextColor(originalColors);
                register_sendyzm.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        String tel = tv_phone.getText().toString().trim();
        String code = register_yzm.getText().toString().trim();
        // Checks run in order and only the first failure is shown: both card images, then an
        // 11-character phone, then a non-empty code, then the agreement box.
        if (frontPath == null || backPath == null) {
            ToastUtils.showToast(mContext, "请上传身份证正反面");
        } else if (tel.length() != 11) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mContext, "请输入验证码");
        } else if (!checkbox.isChecked()) {
            ToastUtils.showToast(mContext, "请阅读并同意实名认证协议");
        } else {
            // A loading dialog covers the upload, and both onSuccess and onError dismiss it.
            APP.mApp.showDialog(mContext);
            // Sends UCode, the phone and the code along with the two image files, each sent as a
            // one-element list under its own form name.
            OkGo.<String>post("https://api.app.example/api/addRealIDInfo")
                    .tag(this)
                    .isMultipart(true)
                    .params("UCode", APP.getUcode(mContext))
                    .params("Telephone", tel)
                    .params("Code", code)
                    .addFileParams("IDCardFront", Collections.singletonList(new File(frontPath)))
                    .addFileParams("IDCardBack", Collections.singletonList(new File(backPath)))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            APP.mApp.dismissDialog();
                            UserBean bean = null;
                            try {
                                bean = new Gson().fromJson(response.body(), UserBean.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            // A reply that cannot be parsed ends here with no message. Otherwise
                            // the msg is shown, and the screen closes only on code 200.
                            if (bean == null) return;
                            ToastUtils.showToast(mContext, bean.getMsg());
                            if (bean.getCode() == 200) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            APP.mApp.dismissDialog();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its callbacks from touching the button after the screen is
        // gone. timer is null if no code was ever requested.
        if (timer != null) timer.cancel();
        OkGo.getInstance().cancelTag(this);
    }
}
