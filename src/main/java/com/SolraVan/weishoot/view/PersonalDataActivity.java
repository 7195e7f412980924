/*
 * Shows the signed-in user's profile (avatar, nickname, signature, gender and an optional
 * authorization ID) from the login info cached in APP, and lets the user change the avatar and
 * gender directly over HTTP. Nickname and signature edits go out to RenameActivity and come back
 * through onNewIntent, which only updates the labels. Avatar changes follow a fixed path: onClick
 * on the head row, then zero to two confirmation dialogs, then the image list with request code
 * 1000, then onActivityResult stores the chosen file and calls updateHead to upload it. Gender is
 * picked in a bottom dialog, and updateSex posts it and updates the cached login info. State
 * shared across these steps is the file field, Ucode, and the static FragmentMainMine.AuthID and
 * isChange.
 */
package com.SolraVan.weishoot.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanUpadate;
import com.SolraVan.weishoot.bean.BeanUpdateHead;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Profile screen; the bound fields below are filled by PersonalDataActivity_ViewBinding and set
 * back to null on unbind, while head_img and the head and name rows are looked up by hand in init.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base URL; updateHead appends path_head to it, while updateSex writes its full URL inline.
     */
    private String path = "https://api.sample-host.example";
    private String path_head = "/api/updateAvatar";
    /**
     * Set in onActivityResult just before updateHead runs, and read only by updateHead as the
     * multipart avatar part.
     */
    private File file;

    /**
     * Not bound by annotation; init must assign it before getMineData loads the cached avatar into
     * it.
     */
    private ImageView head_img;

    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.personalized_signature)
    LinearLayout personalizedSignature;
    @BindView(R.id.id_gender)
    LinearLayout idGender;
    @BindView(R.id.pic_interest)
    LinearLayout picInterest;
    @BindView(R.id.text_gender)
    TextView textGender;
    //授权ID
    @BindView(R.id.lin_ID)
    LinearLayout linearLayoutID;

    @BindView(R.id.text_ID)
    TextView textViewID;

    @BindView(R.id.text_signature)
    TextView text_signature;

    /**
     * Read once in init and sent by updateHead. updateSex reads the code again at call time
     * instead.
     */
    private String Ucode;


    /**
     * Inflated with a null parent, so its root layout params come from whatever container the
     * returned view is attached to.
     */
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_id, null);
    }

    @Override
    protected void init() {
        // Configures the shared ImagePicker singleton each time the screen is set up; the settings
        // stay on the instance afterwards.
        initImagePicker();
        titlelayout.setTitle("个人资料");
        // Read once here, so updateHead keeps sending this value even if the stored code changes
        // while the screen is open.
        Ucode = APP.getUcode(mContext);
        LinearLayout id_head = (LinearLayout) findViewById(R.id.id_head);
        LinearLayout id_name = (LinearLayout) findViewById(R.id.id_name);
        head_img = (ImageView) findViewById(R.id.id_head_img);
        // A null or empty AuthID hides the whole ID row; any other value is shown as is.
        if (FragmentMainMine.AuthID==null||FragmentMainMine.AuthID.equals("")){

            linearLayoutID.setVisibility(View.GONE);
        }else {
            textViewID.setText(FragmentMainMine.AuthID);
        }
        // Must come after head_img is assigned above, because getMineData loads the avatar into
        // it.
        getMineData();
        id_name.setOnClickListener(this);
        id_head.setOnClickListener(this);
    }

    /**
     * Copies sex, avatar URL, nickname and introduction from the cached login info into the views;
     * with no cached info every view keeps its layout default.
     */
    private void getMineData() {
        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
        if (loginIfo!=null){
            textGender.setText(loginIfo.getSex());
            Glide.with(this).load(loginIfo.getUserHead()).into(head_img);
            textNickname.setText(loginIfo.getNickName());
            text_signature.setText(loginIfo.getIntroduction());
        }
    }

    /**
     * 初始化图片显示
     */
    public static void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every later use of it, not just
        // this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//多选
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示相机
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true);//是圆形还是矩形
        imagePicker.setSelectLimit(1);    //选中数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // This call replaces the value set two lines up, so false is what remains in effect.
        imagePicker.setSaveRectangle(false);
        // The crop box is 800 by 800 pixels and the saved image is scaled to 1000 by 1000 pixels.
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Posts a multipart form with the UCode field and the picked file under part name Avatar, sent
     * with the file name path_file, to path plus path_head. The cached avatar URL in the login
     * info is not updated here.
     */
    private void updateHead() {
        OkHttpUtils.post()
                .addParams("UCode",Ucode)
                .addFile("Avatar", "path_file", file)
                .url(path+path_head)
                .build()
                .execute(new StringCallback() {
                    // onBefore shows the shared progress dialog and onAfter dismisses it, so the
                    // two bracket the whole request.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    // A failure is logged and toasted, and head_img goes back to the cached avatar.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("这是错误",e.toString());
                        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
                        if (loginIfo!=null){
                            Glide.with(PersonalDataActivity.this).load(loginIfo.getUserHead()).into(head_img);
                        }
                        ToastUtils.showToast(mContext, "头像上传失败", true);
                    }

                    // Parses the body as BeanUpdateHead and compares the code as an int. On 200 it
                    // sets the static FragmentMainMine.isChange flag, and it shows the server's
                    // msg whatever the code. An empty body makes Gson return null, so getCode
                    // throws, the catch prints the trace, and no toast is shown.
                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            Gson gson=new Gson();
                            BeanUpdateHead beanUpdateHead = gson.fromJson(s, BeanUpdateHead.class);
                            if (beanUpdateHead.getCode()==200){
                                FragmentMainMine.isChange=true;
                            }
                            ToastUtils.showToast(mContext, beanUpdateHead.getMsg(), true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    protected void requestTask() {
    }

    /**
     * Reads the enumType extra. RENAME writes the name extra into the nickname label and signature
     * writes it into the signature label. Any other value changes neither label, and nothing is
     * sent to the server from here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RenameActivity.Type enumType = (RenameActivity.Type) intent.getExtras().getSerializable("enumType");
        LogUtils.e(""+enumType);
        if (enumType == RenameActivity.Type.RENAME) {
            textNickname.setText(intent.getStringExtra("name"));
        } else if (enumType == RenameActivity.Type.signature) {
            text_signature.setText(intent.getStringExtra("name"));
        }
    }

    /**
     * Handles only the head and name rows registered in init; the other rows reach onViewClicked
     * through the binding class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_head:
                // Four paths depending on camera and storage permission: both granted opens the
                // image list at once, and camera missing with storage granted shows one dialog.
                // Camera granted with storage missing also shows one dialog, while both missing
                // shows the camera dialog and then the storage dialog. The dialogs only ask for
                // confirmation; each positive button leads straight to the image list with request
                // code 1000.
                if (!hasPermission(mContext, Manifest.permission.CAMERA)) {
                    new AlertDialog.Builder(this).setTitle("是否允许'光影'访问您的相机？")
                            .setMessage("为了提供更换头像服务")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Storage is checked only after the user confirms the camera
                                    // dialog; cancelling ends the flow with nothing opened.
                                    if (!hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        new AlertDialog.Builder(mContext).setTitle("是否允许'光影'访问您的存储？")
                                                .setMessage("为了提供更换头像服务")
                                                .setCancelable(false)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    // Single selection with maxNum 1 and a camera entry
                                                    // first, which is why onActivityResult reads only
                                                    // index 0.
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        //配置
                                                        ISListConfig config = new ISListConfig.Builder()
                                                                // 是否多选
                                                                .multiSelect(false)
                                                                // 是否记住上次选中记录
                                                                .rememberSelected(false)
                                                                //按钮背景色
                                                                .btnBgColor(Color.parseColor("#C9AA79"))
                                                                //按钮文字颜色
                                                                .btnTextColor(Color.WHITE)
                                                                //状态栏颜色
                                                                .statusBarColor(Color.BLACK)
                                                                //返回图标ResId
                                                                .backResId(R.drawable.back)
                                                                //标题
                                                                .title("图片")
                                                                //标题文字颜色
                                                                .titleColor(Color.BLACK)
                                                                //TitleBar背景色
                                                                .titleBgColor(Color.parseColor("#FFFFFF"))
                                                                //裁剪大小
                                                                .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200))
                                                                .needCrop(false)
                                                                // 第一个是否显示相机
                                                                .needCamera(true)
                                                                // 最大选择图片数量
                                                                .maxNum(1)
                                                                .build();

                                                        //跳转到图片选择器
                                                        ISNav.getInstance().toListActivity(mContext, config, 1000);
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    // Cancelling only closes this dialog; no picker
                                                    // opens and no upload is made.
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        //配置
                                        ISListConfig config = new ISListConfig.Builder()
                                                // 是否多选
                                                .multiSelect(false)
                                                // 是否记住上次选中记录
                                                .rememberSelected(false)
                                                //按钮背景色
                                                .btnBgColor(Color.parseColor("#C9AA79"))
                                                //按钮文字颜色
                                                .btnTextColor(Color.WHITE)
                                                //状态栏颜色
                                                .statusBarColor(Color.BLACK)
                                                //返回图标ResId
                                                .backResId(R.drawable.back)
                                                //标题
                                                .title("图片")
                                                //标题文字颜色
                                                .titleColor(Color.BLACK)
                                                //TitleBar背景色
                                                .titleBgColor(Color.parseColor("#FFFFFF"))
                                                //裁剪大小
                                                .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200))
                                                .needCrop(false)
                                                // 第一个是否显示相机
                                                .needCamera(true)
                                                // 最大选择图片数量
                                                .maxNum(1)
                                                .build();

                                        //跳转到图片选择器
                                        ISNav.getInstance().toListActivity(mContext, config, 1000);
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Camera already granted, so at most the storage dialog appears before the
                    // image list.
                    if (!hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(mContext).setTitle("是否允许'光影'访问您的存储？")
                                .setMessage("为了提供更换头像服务")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // Same list configuration and request code 1000 as the other
                                    // branches, so every path ends in the same onActivityResult
                                    // case.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //配置
                                        ISListConfig config = new ISListConfig.Builder()
                                                // 是否多选
                                                .multiSelect(false)
                                                // 是否记住上次选中记录
                                                .rememberSelected(false)
                                                //按钮背景色
                                                .btnBgColor(Color.parseColor("#C9AA79"))
                                                //按钮文字颜色
                                                .btnTextColor(Color.WHITE)
                                                //状态栏颜色
                                                .statusBarColor(Color.BLACK)
                                                //返回图标ResId
                                                .backResId(R.drawable.back)
                                                //标题
                                                .title("图片")
                                                //标题文字颜色
                                                .titleColor(Color.BLACK)
                                                //TitleBar背景色
                                                .titleBgColor(Color.parseColor("#FFFFFF"))
                                                //裁剪大小
                                                .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200))
                                                .needCrop(false)
                                                // 第一个是否显示相机
                                                .needCamera(true)
                                                // 最大选择图片数量
                                                .maxNum(1)
                                                .build();

                                        //跳转到图片选择器
                                        ISNav.getInstance().toListActivity(mContext, config, 1000);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        //配置
                        ISListConfig config = new ISListConfig.Builder()
                                // 是否多选
                                .multiSelect(false)
                                // 是否记住上次选中记录
                                .rememberSelected(false)
                                //按钮背景色
                                .btnBgColor(Color.parseColor("#C9AA79"))
                                //按钮文字颜色
                                .btnTextColor(Color.WHITE)
                                //状态栏颜色
                                .statusBarColor(Color.BLACK)
                                //返回图标ResId
                                .backResId(R.drawable.back)
                                //标题
                                .title("图片")
                                //标题文字颜色
                                .titleColor(Color.BLACK)
                                //TitleBar背景色
                                .titleBgColor(Color.parseColor("#FFFFFF"))
                                //裁剪大小
                                .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext, 200))
                                .needCrop(false)
                                // 第一个是否显示相机
                                .needCamera(true)
                                // 最大选择图片数量
                                .maxNum(1)
                                .build();

                        //跳转到图片选择器
                        ISNav.getInstance().toListActivity(mContext, config, 1000);
                    }
                }
                break;
            case R.id.id_name:
                // The edited name comes back through onNewIntent under the RENAME type.
                RenameActivity.toThis(mContext, RenameActivity.Type.RENAME);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 with RESULT_OK and a non-null intent starts an upload; a
        // cancelled pick leaves the avatar and file unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {

            // maxNum(1) limits the picker to one image, so only the first path is used. The
            // preview updates before the upload starts; a failed upload restores the cached one.
            ArrayList<String> imgPathList = data.getStringArrayListExtra("result");
            Glide.with(this).load(imgPathList.get(0)).into(head_img);
            file = new File(imgPathList.get(0));
            updateHead();
        }
    }

    /**
     * Uses ContextCompat so the same check works on every API level; only a PERMISSION_GRANTED
     * result returns true.
     */
    private boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and posts an empty string on the MyLiveData channel named
        // WebViewActivity each time this screen is destroyed.
        MyLiveData.get().getChannel("WebViewActivity", String.class).postValue("");
    }

    /**
     * Reached through the debounced listeners set up in PersonalDataActivity_ViewBinding for the
     * signature, gender and interest rows.
     */
    @OnClick({R.id.id_gender, R.id.personalized_signature, R.id.pic_interest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personalized_signature:
                // The edited signature returns through onNewIntent under the signature type.
                RenameActivity.toThis(mContext, RenameActivity.Type.signature);
                break;
            case R.id.id_gender:
                // A new dialog is built on each tap, so the listeners below are attached fresh
                // every time.
                Dialog dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
                //将布局设置给Dialog
                dialog.setContentView(R.layout.gender_selecter);
                //获取Dialog所在的窗体
                Window dialogWindow = dialog.getWindow();
                // Without zero padding on the decor view, the MATCH_PARENT width below would still
                // leave gaps at the screen edges.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
                //获得窗体的属性
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置Dialog的宽度为当前手机屏幕的宽度
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置Dialog从窗体底部弹出
                // The changed params take effect only once written back with setAttributes.
                dialogWindow.setAttributes(attributes);
                // Looked up through the dialog window because these views live in the
                // gender_selecter layout, not in the activity.
                TextView male = (TextView) dialogWindow.findViewById(R.id.gender_male);
                TextView female = (TextView) dialogWindow.findViewById(R.id.gender_female);
                TextView secret = (TextView) dialogWindow.findViewById(R.id.gender_secret);
                TextView cancel = (TextView) dialogWindow.findViewById(R.id.gender_cancel);

                // Each choice sets the label before the request is sent; a network failure
                // restores the cached value. Cancel only closes the dialog and sends
                // nothing.
                male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textGender.setText("男");
                        updateSex("男");
                        dialog.dismiss();
                    }
                });
                female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textGender.setText("女");
                        updateSex("女");
                        dialog.dismiss();
                    }
                });
                secret.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textGender.setText("保密");
                        updateSex("保密");
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();//显示对话框
                break;
            case R.id.pic_interest:
                startActivity(mContext, PicInterestActivity.class);
                break;
        }
    }

    /**
     * Builds the form fields Sex, updateField set to Sex, UCode and UTokenkey, then posts them to
     * updateUser. UTokenkey comes from shared preferences with an empty default, and UCode is read
     * fresh at call time.
     */
    public void updateSex(final String sex) {
        String Utokenkey = (String) SharedPreferencesUtils.getParam(mContext, "Utokenkey", "");
        Map<String, String> params = new HashMap<>();
        params.put("Sex", sex);
        params.put("updateField", "Sex");
        String ucode = APP.getUcode(mContext);
        params.put("UCode", ucode);
        params.put("UTokenkey", Utokenkey);
        OkHttpUtils.post().params(params).url("https://api.sample-host.example/api/updateUser")
                .build()
                .execute(new StringCallback() {

                    // Shows the shared progress dialog; onAfter below dismisses it after either
                    // onError or onResponse.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    // Errors are toasted. The label goes back to the cached value, and the cached
                    // login info is not touched.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
                        if (loginIfo!=null) {
                            textGender.setText(loginIfo.getSex());
                        }
                        Toast.makeText(mContext, "性别修改失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }

                    // The cached login info takes the new sex only when the code in msg is 200.
                    // The server's msg is shown as a long toast.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            String responseStr = response.toString();
                            Gson gson = new Gson();
                            // An empty body makes Gson return null, which leads to the early
                            // return with no toast; the progress dialog still closes in onAfter.
                            BeanUpadate updateBean = gson.fromJson(responseStr, BeanUpadate.class);
                            if (updateBean == null) {
                                return;
                            }
                            BeanLogin.DataBean loginIfo = APP.mApp.getLoginIfo();
                            // The code is compared as the string 200 here, unlike the int
                            // comparison in updateHead. On any other code the label keeps the
                            // chosen value, because only onError restores it.
                            if (loginIfo!=null && "200".equals(updateBean.getCode())) {
                                loginIfo.setSex(sex);
                            }
                            // Runs whether or not the sex was changed, storing back the same
                            // object, or null when there was no cached info.
                            APP.mApp.setmLoginInof(loginIfo);
                            Toast.makeText(mContext, updateBean.getMsg(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
