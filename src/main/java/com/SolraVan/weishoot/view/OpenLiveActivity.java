/*
 * Collects a room name, description, category, notice and cover image, then starts a live
 * broadcast. Name and description come back from LiveInfoSetActivity through onNewIntent, and the
 * notice comes back from LiveNoticeActivity the same way. The cover comes back from the image
 * selector in onActivityResult. Categories load once in init through getTagList and are picked in
 * setDialog, which sets mTid. Both action buttons validate the inputs and then call upCover, which
 * on code 200 chains into openLive; on code 200 that opens PushActivity and closes this screen.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveTypeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenLiveActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout roomName, liveRoomDesc, liveType, liveNotice;
    private TextView textLiveTiaoShi,textOpenLive,textRoomName,textLiveDesc,textLiveNotice,textLiveType;
    private ImageView imageBg, changeBg;
    /**
     * Starts empty so onClick sends no "content" extra to the editor until a name has come back
     * through onNewIntent.
     */
    private String liveRoomName = "";
    private String roomDesc = "";
    /**
     * Sent unchanged as the "notice" parameter in openLive, so it stays an empty string unless
     * LiveNoticeActivity returns a non-empty value.
     */
    private String notice = "";
    /**
     * Id of the chosen category as a string, set only by the setDialog picker handler. While null
     * or empty, the open-live button stops with a toast, but the test button still proceeds and
     * openLive sends an empty liveTag.
     */
    private String mTid;
    /**
     * Cover image chosen in onActivityResult. Both buttons refuse to upload while it is null.
     */
    private File file;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    public SinglePickerView mSinglePickerView;
    /**
     * Tag names filled in the same order as taglistBeans from one response, so index i names the
     * bean at index i. The picker shows these names and the handler maps the chosen name back to
     * an id.
     */
    private List<String> Taglist;
    private List<LiveTypeBean.DataBean> taglistBeans;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_open_live,null);
    }

    /**
     * Edited values come back here as a new intent, not through onActivityResult. Any saveType
     * other than "roomName" is stored as the description; for example saveType "roomDesc" with
     * content "abc" sets roomDesc and the description label to "abc".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("saveType")!= null) {
            if (intent.getStringExtra("saveType").equals("roomName")) {
                liveRoomName = intent.getStringExtra("content");
                textRoomName.setText(liveRoomName);
            }else{
                roomDesc = intent.getStringExtra("content");
                textLiveDesc.setText(roomDesc);
            }
        }
        // A missing or empty notice is ignored, so a notice set earlier is kept rather than
        // cleared.
        if (intent.getStringExtra("liveNotice") != null&&!intent.getStringExtra("liveNotice").equals("")){
            notice = intent.getStringExtra("liveNotice");
            textLiveNotice.setText(notice);
        }
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("开启直播");
        roomName = findViewById(R.id.lin_live_room_name);
        liveRoomDesc = findViewById(R.id.lin_live_desc);
        liveType = findViewById(R.id.lin_live_type);
        liveNotice = findViewById(R.id.lin_live_notice);

        imageBg = findViewById(R.id.image_open);
        textLiveTiaoShi = findViewById(R.id.text_live_tiaoshi);
        textLiveType = findViewById(R.id.text_live_type);
        textOpenLive = findViewById(R.id.text_open_live);
        textRoomName = findViewById(R.id.text_live_room_name);
        textLiveDesc = findViewById(R.id.text_live_room_desc);
        textLiveNotice = findViewById(R.id.text_live_notice);

        // Caps the cover preview at the screen width and a 16:9 height from integer division, e.g.
        // 1080 px wide gives 1080*9/16 = 607 px.
        WindowManager manage =this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manage.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        imageBg.setMaxWidth(width);
        imageBg.setMaxHeight(width*9/16);

        imageBg.setOnClickListener(this);
        roomName.setOnClickListener(this);
        liveRoomDesc.setOnClickListener(this);
        liveType.setOnClickListener(this);
        liveNotice.setOnClickListener(this);
        textLiveTiaoShi.setOnClickListener(this);
        textOpenLive.setOnClickListener(this);
        // The request is asynchronous; if the category row is tapped before it answers, Taglist is
        // still empty and setDialog shows the failure toast instead of the picker.
        getTagList();
    }

    /**
     * 配置选择相关
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(APP.dpToPx(this,335));   //裁剪框的宽度
        imagePicker.setFocusHeight(APP.dpToPx(this,189));  //裁剪框的高度
        imagePicker.setOutPutX(1600);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(900);//保存文件的高度。单位像素
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_open:
                ScreenUtils.getScreenWidth(mContext);
                // Single-image selection with camera and a crop of screen width by 211 dp. The
                // chosen path comes back to onActivityResult under request code 1000.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(false)
                        // 是否记住上次选中记录
                        .rememberSelected(false)

                        // “确定”按钮背景色
                        .btnBgColor(getResources().getColor(R.color.FF8100))
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.WHITE)
                        // 状态栏颜色
                        .statusBarColor(Color.BLACK)
                        // 返回图标ResId
                        .backResId(R.drawable.back)
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.BLACK)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#FFFFFF"))
                        // 裁剪大小
                        .cropSize(ScreenUtils.getScreenWidth(this),
                                APP.dpToPx(this,211),
                                ScreenUtils.getScreenWidth(this),
                                APP.dpToPx(this,211))
                        .needCrop(true)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 图片最大选择数
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, 1000);
                break;
            case R.id.lin_live_room_name:
                Intent intent = new Intent(this,LiveInfoSetActivity.class);
                intent.putExtra("setType","roomName");
                // Pre-fills the editor only when a name already exists, so it opens blank the
                // first time.
                if (liveRoomName != null&& !liveRoomName.equals("")) {
                    intent.putExtra("content",liveRoomName);
                }

                startActivity(intent);
                break;
            case R.id.lin_live_desc:
                Intent intent2 = new Intent(this,LiveInfoSetActivity.class);
                intent2.putExtra("setType","roomDesc");
                if (roomDesc != null&& !roomDesc.equals("")) {
                    intent2.putExtra("content",roomDesc);
                }
                startActivity(intent2);
                break;
            case R.id.lin_live_type:
                // The picker is rebuilt on every tap from whatever tags have loaded so far.
                setDialog();

                break;
            case R.id.lin_live_notice:
                // The current notice is not passed along, so the notice editor does not receive
                // it.
                Intent intent4 = new Intent(this,LiveNoticeActivity.class);
                startActivity(intent4);
                break;
            // The test path passes true to upCover and checks name, description and cover but not
            // the category. Each failed check shows a toast and its break leaves the switch
            // without uploading.
            case R.id.text_live_tiaoshi:
                // Reads the labels rather than the fields; onNewIntent writes both together, so
                // they hold the same text.
                String roomNamePre = textRoomName.getText().toString();
                String roomDescPre = textLiveDesc.getText().toString();
                if (TextUtils.isEmpty(roomNamePre)) {
                    ToastUtils.showToast(mContext,"房间名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(roomDescPre)) {
                    ToastUtils.showToast(mContext,"房间描述不能为空");
                    break;
                }
                if (file==null) {
                    ToastUtils.showToast(mContext,"封面图片不能为空");
                    break;
                }
                upCover(roomNamePre,roomDescPre,true);
                break;
            // The real broadcast also requires a category, then passes false so PushActivity knows
            // it is not the test path.
            case R.id.text_open_live:
                if (TextUtils.isEmpty(textRoomName.getText().toString())) {
                    ToastUtils.showToast(mContext,"房间名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(textLiveDesc.getText().toString())) {
                    ToastUtils.showToast(mContext,"房间描述不能为空");
                    break;
                }
                if (mTid == null || mTid.equals("")) {
                    ToastUtils.showToast(mContext,"请选择分类");
                    break;
                }
                if (file==null) {
                    ToastUtils.showToast(mContext,"封面图片不能为空");
                    break;
                }
                upCover(textRoomName.getText().toString(),textLiveDesc.getText().toString(),false);
                break;
        }
    }

    /**
     * 上传封面
     */
    private void upCover(final String title, final String liveDesc, final boolean istapLive){
        OkHttpUtils
                .post()
                .url("https://api.example/api/applyLiveCover")
                .addParams("uCode", APP.getUcode(mContext))
                .addFile("cover","path_file",file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                        // Shows the exception message directly; there is no retry.
                        ToastUtils.showToast(OpenLiveActivity.this,e.getMessage(),false);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException if "code" is missing or not a number,
                            // which the catch below handles by closing the dialog.
                            Integer code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Only a successful cover upload leads to the room request, so a
                                // broadcast is never requested without a stored cover.
                                openLive(title,liveDesc,istapLive);
                            }else{
                                APP.mApp.dismissDialog();
                                ToastUtils.showToast(mContext,jsonObject.getString("msg"),false);
                            }
                        } catch (JSONException e) {
                            APP.mApp.dismissDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the room details with the user code, sends an empty liveTag when no category was
     * chosen, and forwards isTapLive to PushActivity.
     */
    private void openLive(final String title, final String liveDesc, final boolean isTapLive){
        OkHttpUtils
                .post()
                .url("https://api.example/api/applyLive")
                .addParams("uCode",APP.getUcode(mContext))
                .addParams("liveTitle",title)
                .addParams("liveDesc",liveDesc)
                .addParams("liveTag",mTid == null ? "" : mTid)
                .addParams("notice",notice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter closes the dialog for both error and response, so no branch
                        // below needs to close it.
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(mContext,e.getMessage());
                    }



                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            JSONObject jsonObject = new JSONObject(response);
                            Integer code = jsonObject.getInt("code");
                            if (code == 200) {

                                // Passes the title, description and test flag on, then finishes so
                                // that going back from the push screen does not return to this
                                // form.
                                PushActivity.start(mContext,isTapLive,title,liveDesc);
                                OpenLiveActivity.this.finish();

                            }else {
                                // A non-200 reply keeps this screen open with the server message,
                                // so the user can edit and retry.
                                ToastUtils.showToast(mContext,jsonObject.getString("msg"),false);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast(mContext,e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the selector started with request code 1000, and only when it returned
        // RESULT_OK with data.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if(data!=null){
                // Uses the first path of the "result" list, since the selector allows at most one
                // image; that path becomes the upload file and is also shown as the preview.
                List<String> images = data.getStringArrayListExtra("result");
                file = new File(images.get(0));
                Glide.with(this).load(images.get(0)).into(imageBg);
            }
        }
    }

    /**
     * Fetches the first page of up to 50 live categories. Taglist is replaced before the request,
     * so names from a previous call are dropped.
     */
    private void getTagList(){
        Taglist = new ArrayList<>();
        OkHttpUtils.post()
                .url("https://api.example/api/getLiveTag")
                .addParams("uCode",APP.getUcode(OpenLiveActivity.this))
                .addParams("page","1")
                .addParams("pageSize","50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, so Taglist stays empty and the category row
                        // shows the failure toast.
                        LogUtils.i(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LogUtils.i(response);
                        // Tags are stored only when the parsed code is 200. Otherwise both lists
                        // stay as they were, so Taglist stays empty.
                        LiveTypeBean bean = gson.fromJson(response, LiveTypeBean.class);
                        if (bean.getCode() == 200) {
                            taglistBeans = bean.getData();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                Taglist.add(bean.getData().get(i).getTagName());
                            }
                        }
                    }
                });
    }

    /**
     * Builds a single-choice picker over the tag names and shows it only when at least one tag has
     * loaded.
     */
    private void setDialog() {
        mSinglePickerView = new SinglePickerView(OpenLiveActivity.this, new SinglePickerView.ResultHandler() {
            @Override
            public void handle(String select) {
                textLiveType.setText(select);
                // Scans for the bean whose name equals the chosen text and stores its id as a
                // string; if two tags share a name, the last one wins. For example, choosing the
                // name at index 2 whose bean id is 7 sets mTid to "7".
                for (int i = 0; i < Taglist.size(); i++) {
                    LiveTypeBean.DataBean tagBean = taglistBeans.get(i);
                    if (tagBean.getTagName().equals(select)) {
                        mTid = tagBean.getId()+"";
                    }
                }
            }

        }, Taglist);
        // An empty list means the tag request failed or has not answered yet, so a toast replaces
        // the picker.
        if (Taglist.size()>0) {
            mSinglePickerView.show();
        }else {
            ToastUtils.showToast(this,"分类获取失败");
        }
    }
}
