/*
 * Lets the user pick a background image. Three fragment tabs sit in a pager above a preview image,
 * and a save button sends the choice to the server in one of two ways. The save reads the public
 * fields bgUrl, BId, UP_TYPE and saveFile. This class only gives them their starting values, so
 * they must be set before the user taps save. A successful save in either path sets
 * FragmentMainMine.isChange to true and shows a success toast.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.fragment.FragmentGoodUserBg;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.fragment.FragmentOfficialBg;
import com.SolraVan.weishoot.fragment.FragmentUpBg;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SkinActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    public ImageView imageHelp;
    private TabLayout tableLayout;
    private CustomViewPager viewPager;
    /**
     * The adapter receives these titles together with the fragment list, so their order must match
     * the order in which the fragments are added in initView.
     */
    private String[] titles = {"官方推荐背景", "优质用户背景", "本地上传"};
    private List<Fragment> fragments = new ArrayList<>();
    public ImageView imageSkinBg;
    public TextView textViewKeep;
    /**
     * Static, so the value is shared by all instances and is still there after the activity
     * finishes; the save button loads it into the preview.
     */
    public static String bgUrl;//选择后用于显示在试图上的地址
    DialogLoad dialogLoad;
    /**
     * Sent as the BId parameter when the save goes by id; it is an empty string until something
     * assigns it.
     */
    public static String BId = "";//选择背景的主键id
    /**
     * Only the exact value "1" selects the save-by-id request. Any other value tries the file
     * upload, and only when saveFile is non-null; otherwise the save button sends nothing.
     */
    public String UP_TYPE = "";
    public File saveFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        initView();
    }

    private void initView() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        ImmersionBar.with(this)
                .init();
        backImage = findViewById(R.id.image_left_back);
        imageHelp = findViewById(R.id.image_help);
        viewPager = findViewById(R.id.skin_vp);
        tableLayout = findViewById(R.id.skin_tab);
        imageSkinBg = findViewById(R.id.image_skin_bg);
        textViewKeep = findViewById(R.id.text_skin_keep);
        backImage.setOnClickListener(this);
        // Caps the preview at a 16:9 box of the screen width, using integer maths. For example,
        // 1080 px gives 1080 * 9 / 16 = 607 px.
        imageSkinBg.setMaxHeight(width * 9 / 16);
        imageSkinBg.setMaxWidth(width);
        imageHelp.setOnClickListener(this);
        textViewKeep.setOnClickListener(this);

        fragments.add(new FragmentOfficialBg());
        fragments.add(new FragmentGoodUserBg());
        fragments.add(new FragmentUpBg());
        viewPager.setAdapter(new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager()));
        tableLayout.setupWithViewPager(viewPager);
        Intent intent = getIntent();
        String url = intent.getStringExtra("bgUrl");
        // The first preview comes from the launching intent's "bgUrl" extra, not from the static
        // bgUrl field.
        Glide.with(SkinActivity.this).load(url).into(imageSkinBg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left_back:
                finish();
                break;
            case R.id.text_skin_keep:
                // The bitmap load is asynchronous. The server request below starts at once,
                // without waiting for the preview to update.
                Glide.with(this)
                        .asBitmap()
                        .load(bgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageSkinBg.setImageBitmap(resource);
                            }
                        });
                if (UP_TYPE.equals("1")) {
                    saveImageBgChange();
                } else if (saveFile != null) {
                    saveImageBgFile();
                }


                break;
        }
    }

    //保存背景
    private void saveImageBgChange() {
        // Tagging the request with this activity ties it to the activity in OkGo's tag-based
        // request handling.
        OkGo.<String>post("http://api.photoapp.example/api/updateUserBackgroundImg")
                .tag(this)
                .params("UCode", APP.getUcode(this))//登录码
                .params("BId", BId)//选中的背景key用于后台存储
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // The reply is parsed into a UserBean. Code 200 counts as success; any
                        // other code shows the server's message.
                        UserBean userBean = gson.fromJson(response.body(), UserBean.class);

                        if (userBean.getCode() == 200) {
                            FragmentMainMine.isChange = true;
                            ToastUtils.showToast(SkinActivity.this, "保存成功", true);
                        } else {
                            ToastUtils.showToast(SkinActivity.this, userBean.getMsg());
                        }

                    }
                });
    }

    //上传文件，保存背景
    private void saveImageBgFile() {
        // Sends a multipart upload: the image in form field "File" with file name "path_file",
        // plus the login code.
        OkHttpUtils.post()
                .addFile("File", "path_file", saveFile)
                .addParams("UCode", APP.getUcode(this))
                .url("http://api.photoapp.example/api/uploadUserBackgroundImg")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures show only the exception message; no flag is
                        // set.
                        ToastUtils.showToast(SkinActivity.this, e.getMessage());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //图片上传成功回调用户对象
                        Gson gson = new Gson();
                        // The upload reply is handled the same way as the save-by-id reply: code
                        // 200 sets the change flag, and any other code shows the server's message.
                        UserBean userBean = gson.fromJson(response, UserBean.class);
                        if (userBean.getCode() == 200) {
                            FragmentMainMine.isChange = true;
                            ToastUtils.showToast(SkinActivity.this, "保存成功", true);
                        } else {
                            ToastUtils.showToast(SkinActivity.this, userBean.getMsg());
                        }
                    }
                });
    }
}
