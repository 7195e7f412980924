/*
 * Lets the user pick one cropped picture, preview it as the host screen's background, give it a
 * name and upload it as a shared background. init builds the views and configures the ImagePicker
 * singleton. The select button starts the picker with request code 1000. onActivityResult stores
 * the chosen path in the file field and in fields of the host SkinActivity, then reveals the name
 * and agreement rows. The upload button requires a non-empty name and a ticked agreement box
 * before upToData posts the file, the user code and the name. The reply opens showSuccess or
 * showError, and the error dialog's retry button calls upToData again with the same file and name.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.SkinActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * The host activity must be a SkinActivity, because onActivityResult casts getActivity() to it and
 * writes its preview fields.
 */
public class FragmentUpBg extends BaseFragment implements View.OnClickListener {
    private TextView desc, textViewUpHttp;
    private ImageView imageSelect;
    private Dialog dialog;
    private ImageView imageUp;
    private CheckBox checkBox;
    /**
     * Mirrors the checkbox through its change listener; the upload check in onClick reads
     * checkBox.isChecked() directly.
     */
    private boolean isCheck;
    private EditText editText;
    private LinearLayout linearLayoutHttp, linearLayoutUp;
    /**
     * Passed to the picker as the current selection and replaced by the list the picker returns.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Set only when a pick succeeds, and sent as the upload's file part by every upToData call,
     * including retries.
     */
    private File file;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_up_bg;
    }

    @Override
    protected void init(Bundle arguments) {
        initView(mView);
    }

    /**
     * ImagePicker is a process-wide singleton, so these settings also apply to any later picker
     * launch that does not set its own. The crop box and the saved file share roughly a 16:9
     * shape: 335/189 ≈ 1.77 and 1600/900 ≈ 1.78. As a result, a cropped area is scaled to 1600×900
     * without visible stretching.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);//单选模式
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Converted from dp so the crop frame has the same physical size on screens of different
        // density.
        imagePicker.setFocusWidth(APP.dpToPx(getActivity(), 335));   //裁剪框的宽度
        imagePicker.setFocusHeight(APP.dpToPx(getActivity(), 189));  //裁剪框的高度
        imagePicker.setOutPutX(1600);//保存文件的宽度
        imagePicker.setOutPutY(900);//保存文件的高度
    }

    private void initView(View view) {
        desc = view.findViewById(R.id.text_up_desc);
        imageSelect = view.findViewById(R.id.image_btn_select);
        imageSelect.setBackgroundResource(R.mipmap.select_image);
        imageUp = (ImageView) view.findViewById(R.id.image_btn_up);
        checkBox = (CheckBox) view.findViewById(R.id.check_up_bg);
        editText = (EditText) view.findViewById(R.id.edit_up_bg);
        // Limits the field's width in ems, not the number of characters that can be typed.
        editText.setMaxEms(6);
        textViewUpHttp = view.findViewById(R.id.text_up_http);
        desc.setText("\t\t\t\t" + getText(R.string.ub_backgroud));
        linearLayoutHttp = view.findViewById(R.id.lin_up_bg_http);
        linearLayoutUp = view.findViewById(R.id.lin_up_bg_todata);
        SpannableString spannableString = new SpannableString("我同意《拍友用户背景图片分享使用协议》");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF8833"));
        // Both spans start at index 3, so the first three characters keep the default style and
        // the rest of the text is coloured and underlined as a link to the agreement.
        spannableString.setSpan(span, 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewUpHttp.setText(spannableString);
        // This fragment handles all three clicks in onClick, which tells them apart by view id.
        textViewUpHttp.setOnClickListener(this);
        imageUp.setOnClickListener(this);
        imageSelect.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }
            }
        });
        initImagePicker();
    }

    /**
     * Three actions: open the picker, validate and upload, or open the agreement page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn_select:
                Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES, selImageList);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult, which checks the same 1000.
                startActivityForResult(intent1, 1000);
                break;
            case R.id.image_btn_up:
                // Checks run in order: an empty name gives one toast, an unticked agreement gives
                // another, and only when both checks pass does the upload start.
                if (editText.getText() != null && !editText.getText().toString().equals("")) {
                    if (!checkBox.isChecked()) {
                        ToastUtils.showToast(getActivity(), "抱歉，请先阅读并接受条款后再上传", false);
                    } else {
                        upToData();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "请先输入背景名称", false);
                }
                break;
            case R.id.text_up_http:
                // Opens the agreement text in the in-app web view.
                WebViewActivity.toThisActivity(getContext(), "http://www.photo-app.example/userGuideDetail.html?Ugcode=E73D8AC8-C3A3-4A49-8B5E-E442F2E2C009");
                break;
        }
    }

    /**
     * Builds a multipart POST with the picked file under the part name "File", plus the user code
     * from APP and the typed name. The JSON reply decides which dialog is shown.
     */
    private void upToData() {
        OkHttpUtils.post()
                .addFile("File", "path_file", file)
                .addParams("UCode", APP.getUcode(getActivity()))
                .addParams("Name", editText.getText().toString())
                .url("http://api-dev.photo-app.example/api/uploadOpenBackgroundImg")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Once the fragment is detached, getActivity() is null and no dialog can
                        // be built, so the callback stops after dismissing the loading dialog.
                        APP.mApp.dismissDialog();
                        if (getActivity() == null) return;
                        showError("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        if (getActivity() == null) return;
                        Gson gson = new Gson();
                        UserBean bean = gson.fromJson(response, UserBean.class);
                        // A code of 200 counts as success; any other code shows the server's msg
                        // text in the error dialog.
                        if (bean.getCode() == 200) {
                            showSuccess();
                        } else {
                            showError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Reuses the dialog_give_up layout as a full-width, centred dialog. The left button only
     * closes it; the right button closes it and uploads again. The dialog field is overwritten on
     * every call, and the listeners dismiss whatever dialog that field holds when they run.
     */
    private void showError(final String msg) {
        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        TextView giveUp = (TextView) window.findViewById(R.id.give_up);
        TextView goOn = (TextView) window.findViewById(R.id.go_on);
        TextView textView = (TextView) window.findViewById(R.id.text_give_up);
        textView.setText(msg);
        giveUp.setText("返回");
        goOn.setText("再试一次");
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissed before re-posting so a second failure opens a fresh dialog instead of
                // stacking on this one.
                upToData();
            }
        });
        dialog.show();
    }

    /**
     * Same layout as the error dialog, but the left button is hidden, leaving a single acknowledge
     * button that only closes it.
     */
    private void showSuccess() {
        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        TextView giveUp = (TextView) window.findViewById(R.id.give_up);
        TextView goOn = (TextView) window.findViewById(R.id.go_on);
        TextView textView = (TextView) window.findViewById(R.id.text_give_up);
        textView.setText(getString(R.string.up_success));
        giveUp.setVisibility(View.GONE);
        goOn.setText("我知道了");
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS means the picker finished with a selection. RESULT_CODE_BACK means the
        // user left a preview screen, and only then is the returned list kept for request code
        // 1002.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1000) {
                //添加图片返回
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selImageList != null) {
                    // Only the first item is read, which matches the selection limit of 1 set in
                    // initImagePicker.
                    SkinActivity.bgUrl = selImageList.get(0).path;
                    file = new File(selImageList.get(0).path);
                    ((SkinActivity) getActivity()).saveFile = file;
                    Glide.with(getActivity()).load(SkinActivity.bgUrl).into(((SkinActivity) getActivity()).imageSkinBg);
                    ((SkinActivity) getActivity()).UP_TYPE = "0";
                    ((SkinActivity) getActivity()).textViewKeep.setVisibility(View.VISIBLE);
                    ((SkinActivity) getActivity()).imageHelp.setVisibility(View.GONE);
                    // The name and agreement rows stay hidden until a picture has been chosen, and
                    // the select button switches to its "select again" image.
                    linearLayoutUp.setVisibility(View.VISIBLE);
                    linearLayoutHttp.setVisibility(View.VISIBLE);
                    imageSelect.setBackgroundResource(R.mipmap.select_image_again);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 1002) {
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
    }

    /**
     * Nothing is loaded lazily; all setup happens in init.
     */
    @Override
    public void lazyLoad() {

    }

}
