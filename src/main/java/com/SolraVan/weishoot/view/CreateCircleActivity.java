/*
 * Provides a form for creating a circle, or, when it is started with a CType extra, an art-gallery
 * variant whose category is fixed and whose category selector is hidden. onCreate sets the layout,
 * adjusts the window, and then calls initView and init. initView binds the views and starts
 * fetching category names in the background. The names reach list on the main thread, and
 * setDialog maps the picked name back to a category code. The icon image comes from the image
 * picker as a File, and codes of invited users arrive through onNewIntent. Submitting checks the
 * fields in order and then uploads everything as one multipart request.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanTopicCircle;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CreateCircleActivity extends BaseActivity implements View.OnClickListener {
    private static final int CODE_GALLERY_REQUEST = 0x0a0;
    private static final int CODE_RESULT_REQUEST = 0x0a2;
    /**
     * Category names in the same order as topicCircle.getData(). The list is filled only on the
     * main thread.
     */
    private ArrayList<String> list = new ArrayList<>();
    private BeanTopicCircle topicCircle;
    private EditText name, introduction;
    private TextView select;
    TextView yaoqing, title;
    LinearLayout lselect;
    /**
     * The base address is joined with pathcreate or pathtopic to form each request URL.
     */
    private String path = "https://api_dev7.photoshare.example";
    private String pathcreate = "/api/addCircle";
    private String pathtopic = "/api/getCircleTypes";
    private ImageView icon = null;
    private Handler handler = new Handler();
    /**
     * Empty until onNewIntent delivers a non-empty value. It is sent as it is, so an empty string
     * means no invitees.
     */
    private String UCodes = "";
    /**
     * circleTypeCode stays null until a category is picked or CType supplies one, and submitting
     * is refused while it is null.
     */
    private String namestr, circleTypeCode, introductionstr;
    private String Ucode;
    private File file;
    public SinglePickerView mSinglePickerView;
    String cType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createcircle);
        setWindow();
        // initView must run before init, because init writes to title, name, introduction, lselect
        // and yaoqing.
        initView();
        init();
    }


    @Override
    protected void init() {
        // A preset CType fills circleTypeCode, so the category check on submit passes and the category
        // selector is hidden.
        cType=getIntent().getStringExtra("CType");
        if(cType!=null){
            circleTypeCode=cType;
            title.setText("创建艺术馆");
            name.setHint("请输入艺术馆名称，2-10个字");
            introduction.setHint("请输入艺术馆简介，不超过50个字");
            lselect.setVisibility(View.GONE);
            yaoqing.setText("邀请好友加入艺术馆(非必选)");
        }

    }

    private void initView() {
        title=findViewById(R.id.title);
        yaoqing=findViewById(R.id.yaoqing);
        // Ucode falls back to "" when nothing is stored, and that value is sent as CreateUCode.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        ImageView back = (ImageView) findViewById(R.id.create_circle_back);
        icon = (ImageView) findViewById(R.id.create_circle_icon);
        name = (EditText) findViewById(R.id.create_circle_name);
        TextView put = (TextView) findViewById(R.id.create_circle_put);
        introduction = (EditText) findViewById(R.id.create_circle_introduction);
        select = (TextView) findViewById(R.id.create_circle_tvselect);
        lselect = (LinearLayout) findViewById(R.id.create_circle_select);
        RelativeLayout invite = (RelativeLayout) findViewById(R.id.create_circle_invite);

        back.setOnClickListener(this);
        icon.setOnClickListener(this);
        put.setOnClickListener(this);
        lselect.setOnClickListener(this);
        invite.setOnClickListener(this);
        // Starts the category fetch early, so the names are usually ready before the selector is
        // opened.
        getCircletopic();
        PersonalDataActivity.initImagePicker();



    }


    @Override
    protected void requestTask() {

    }

    @Override
    protected View setBodyView() {
        return null;
    }

    /**
     * On API 21 and later, the layout is drawn under a transparent status bar with the light
     * status bar flag set. On older versions only the fullscreen and stable layout flags are set.
     * The action bar is hidden in both cases.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_circle_back:
                finish();
                break;
            case R.id.create_circle_icon:
                // Limits the picker to one image. Request code 1000 is matched in
                // onActivityResult.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.create_circle_put:
                // The checks run in the order name, introduction, category, icon. The first that
                // fails shows a toast and stops, so createCircle runs only when all four are set.
                namestr = name.getText().toString();
                introductionstr = introduction.getText().toString();
                if (namestr == null || namestr.equals("")) {
                    ToastUtil.getInstance()._short(this, "名称不能为空");
                    return;
                }

                if (introductionstr == null || introductionstr.equals("")) {
                    ToastUtil.getInstance()._short(this, "请填写描述");
                    return;
                }
                if(circleTypeCode==null){
                    ToastUtil.getInstance()._short(this, "请选择分类");
                    return;
                }
                if(file==null){
                    ToastUtil.getInstance()._short(this, "请选择头像");
                    return;
                }
                createCircle();

                break;
            case R.id.create_circle_invite:
                Intent intent2 = new Intent(this, ShareActivity.class);
                intent2.putExtra("type", "CreateCircle");
                intent2.putExtra("tab", "0");
                startActivity(intent2);
                break;
            case R.id.create_circle_select:
                setDialog();
                break;
        }
    }

    /**
     * Sends an empty form POST. On success the JSON is parsed on OkHttp's thread and list is
     * rebuilt on the main thread. On failure list stays empty, and setDialog then shows a toast
     * instead of the picker.
     */
    private void getCircletopic() {

        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        Request.Builder builder = new Request.Builder().url(path + pathtopic).post(formBody);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    LogUtils.i(jsonData);
                    Gson gson = new Gson();
                    topicCircle = gson.fromJson(jsonData, BeanTopicCircle.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before refilling keeps list in step with topicCircle if the
                            // fetch runs again.
                            list.clear();
                            for (int i = 0; i < topicCircle.getData().size(); i++) {
                                list.add(topicCircle.getData().get(i).getCName());
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });

    }


    /**
     * Shows the app-wide dialog, which both callbacks dismiss. The fields are read again here, and
     * the icon File is uploaded under the part name circleHead together with the form fields.
     */
    private void createCircle() {
        APP.mApp.showDialog(this);
        namestr = name.getText().toString();
        introductionstr = introduction.getText().toString();

        OkHttpUtils
                .post()
                .addFile("circleHead", "path_file", file)
                .addParams("CreateUCode", Ucode)
                .addParams("UCodes", UCodes)
                .addParams("CType", circleTypeCode)
                .addParams("CName", namestr)
                .addParams("Introduction", introductionstr)
                .url(path + pathcreate)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the dialog closes and the error is logged, leaving the form
                        // filled in so the user can retry.
                        APP.mApp.dismissDialog();
                        Log.e("这是错误", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        // The refresh event is posted for every response that arrives, before the
                        // server code is checked.
                        EventBus.getDefault().post(new Event_CircleRefresh(0));
                        Gson gson=new Gson();
                        UserBean userBean=gson.fromJson(response,UserBean.class);
                        // On code 200 the activity finishes. For one specific category code it
                        // first opens MyArtMusumActivity. The server message is shown as a toast
                        // in both the success and failure cases.
                        if(userBean.getCode()==200){
                            if(CreateCircleActivity.this.circleTypeCode.equals("540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC")){
                                startActivity(new Intent(mContext, MyArtMusumActivity.class));
                            }
                            finish();
                        }
                        ToastUtil.getInstance()._short(CreateCircleActivity.this,userBean.getMsg());
                    }
                });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty UCodes extra replaces the stored value, so an intent without it keeps
        // earlier invitees.
        if (intent.getStringExtra("UCodes") != null && !intent.getStringExtra("UCodes").equals("")) {
            UCodes = intent.getStringExtra("UCodes");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the picker's result code and request code 1000 must match. The first image is shown
        // in icon, and its path becomes the File that is uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1000) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    Glide.with(this).load(images.get(0).path).into(icon);
                    file=new File(images.get(0).path);
                }
            }
        }

    }



    /**
     * Builds the picker over the current list. A chosen name is shown in select at once, even
     * before it is mapped to a code.
     */
    private void setDialog() {
            mSinglePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
                @Override
                public void handle(String s) {
                    select.setText(s);
                    // A null choice keeps the previous circleTypeCode. Names map back to codes by index,
                    // because list was built from topicCircle in the same order. If names repeat,
                    // the last match wins.
                    if(s!=null){
                        // Walks list and topicCircle by the same index. For example, if list holds
                        // two names and the second matches, circleTypeCode becomes the second
                        // item's code.
                        for (int i = 0; i < list.size(); i++) {
                            BeanTopicCircle.DataBean dataBean = topicCircle.getData().get(i);
                            if (dataBean.getCName().equals(s)) {
                                circleTypeCode = dataBean.getCTCode();
                            }
                        }
                    }

                }
            }, list);

        // With an empty list, for example when the fetch failed or has not finished yet, a toast
        // is shown instead of the picker.
        if (list.size() > 0) {
            mSinglePickerView.show();
        } else {
            ToastUtils.showToast(this,"分类获取失败");
        }
    }
}
