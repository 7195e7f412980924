/*
 * Edits an existing photo story as an ordered list of entries, each holding a picture URL or a
 * text. The story arrives as the serializable "dataBean" extra; its escaped JSON content is
 * decoded into resultBean and shown in a drag-sortable RecyclerView. Picked pictures are
 * compressed and uploaded at once, and each returned URL is added to allImage and to the list; a
 * single entry's picture can also be replaced. The category names come from the server, and
 * publishing posts the title, category id, entries JSON and the first three URLs as cover. Network
 * callbacks post back through handler before touching shared lists or the adapter.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PEditAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.EditGraphyBean;
import com.SolraVan.weishoot.bean.EditSuccessBean;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.PublicBean;
import com.SolraVan.weishoot.bean.PublicSuccessBean;
import com.SolraVan.weishoot.utils.BitmapUtils;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.MyItemTouchHelper;
import com.SolraVan.weishoot.utils.NewItemTouchHelper;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the five views wired in initView, and onClick
 * dispatches by view id.
 */
public class PhotographyEditActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code checked for results from the preview screen; the items returned with it replace
     * selImageList.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for the multi-image picker opened by addPicData; its results are compressed and
     * batch-uploaded.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Category picker, rebuilt by setDialog on each tap of the category label.
     */
    public SinglePickerView mSinglePickerView;
    private PEditAdapter adapter;
    private List<EditGraphyBean> mList = new ArrayList();
    private Button addbtn;
    private Button add_text;
    private TextView tv_select;
    private TextView tv_public;
    private EditText editTitle;
    private ImageView back;
    private RecyclerView rv;
    private int maxImgCount = 120;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Last batch returned by the multi-picker, passed back as the "IMAGES" extra on the next
     * picker launch.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Category names kept in the same order as TaglistBeans, so index i in one matches index i in
     * the other; setDialog relies on this.
     */
    private List<String> Taglist;
    private List<GetTopicTypeBean.DataBean> TaglistBeans;
    /**
     * Story code from the intent; it identifies the story in the update request and in the result
     * page URL.
     */
    private String sCode;
    /**
     * Selected category id as a string; publishing is refused while it is null or empty.
     */
    private String mTid;
    private List<PublicSuccessBean.DataBean> publicBean = new ArrayList<>();
    List<String> lastImage = new ArrayList<>();
    /**
     * Picture URLs in the order they were added; the first three become the cover, and
     * publicOneImage replaces entries in place so positions hold.
     */
    List<String> allImage = new ArrayList<>();
    List<String> descList = new ArrayList<>();
    List<File> files;
    List<File> fileList;
    private DialogLoad dialogLoad;
    JSONArray jsonArr = new JSONArray();
    /**
     * Created with the activity on the main thread, so runnables posted to it run there; upload
     * callbacks use it before touching lists or the adapter.
     */
    private Handler handler = new Handler();
    /**
     * The story's entries; reordered by the drag callback and read entry by entry when publishing.
     */
    List<EditGraphyBean> resultBean = new ArrayList<>();
    /**
     * Position of the entry whose picture is being replaced, set on a photo click and read when
     * the single-pick result arrives.
     */
    private int imagePosition;
    private int flag;
    /**
     * Number of batch uploads not yet finished; raised in publicImage and lowered only on the main
     * thread through uploadFinished.
     */
    private int pendingUploads;
    private ArrayList<String> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_photography);
        setWindow();
        initView();
        // The category fetch is asynchronous; until it returns, the picker has no names to offer.
        getTagList();
    }

    /**
     * Configures the shared ImagePicker singleton for multi selection up to maxImgCount; since
     * single mode uses the same singleton, each entry point reconfigures it before opening the
     * picker.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);   //裁剪框的形状
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Single-selection setup for replacing one picture: crop off and a limit of 1, and the second
     * setSaveRectangle call leaves that option false.
     */
    private void initImagePickerSingleMode() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);   //裁剪框的形状
        imagePicker.setSaveRectangle(false);
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 获取分类标签
     */
    private void getTagList() {
        // A fresh name list is made before the request, so names from an earlier response don't
        // carry over.
        Taglist = new ArrayList<>();
        // Posts Type 3 and Only 1 (first level only) with an empty UCode, tagged with this
        // activity.
        OkGo.<String>post("http://api-dev.photostory.example/api/getAllTopicType")
                .tag(this)
                .params("UCode", "")
                .params("Type", "3")
                .params("Only", "1")//是否只显示第一层级
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        GetTopicTypeBean getTopicTypeBean = gson.fromJson(response.body(), GetTopicTypeBean.class);
                        // Only code 200 fills the lists; any other code leaves Taglist empty, so
                        // the picker shows nothing and mTid stays unset, which blocks publishing.
                        if (getTopicTypeBean.getCode() == 200) {
                            // Beans are kept beside the names so a chosen name can be mapped back
                            // to its id.
                            TaglistBeans = getTopicTypeBean.getData();
                            //取出分类名称
                            for (int i = 0; i < getTopicTypeBean.getData().size(); i++) {
                                Taglist.add(getTopicTypeBean.getData().get(i).getTCName());
                            }
                        }

                    }
                });
    }

    private void initView() {
        dialogLoad = new DialogLoad(this, R.style.dialog);
        tv_select = findViewById(R.id.sendg_tvselect);
        tv_public = findViewById(R.id.publish);
        editTitle = findViewById(R.id.edit_title);
        back = findViewById(R.id.sendg_back);
        rv = findViewById(R.id.sendg_rv);
        add_text = findViewById(R.id.add_text);
        addbtn = findViewById(R.id.add_photograhpy);
        addbtn.setOnClickListener(this);
        add_text.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_public.setOnClickListener(this);
        //修改编辑行程
        if (getIntent().getSerializableExtra("dataBean") != null) {
            // Only when an existing story is passed in are the form fields, the adapter and the
            // drag helper set up.
            BeanShoot.DataBean dataBean = (BeanShoot.DataBean) getIntent().getSerializableExtra("dataBean");
            tv_select.setText(dataBean.getCName());
            // The content arrives HTML-escaped; &amp; is undone first, then quotes and
            // apostrophes, before Gson parses it. For example
            // "[{&quot;picture&quot;:&quot;a.jpg&quot;}]" becomes [{"picture":"a.jpg"}].
            String contentJson = dataBean.getContent().replace("&amp;", "&").replace("&quot;", "\"").replace("&apos;", "'");
            editTitle.setText(dataBean.getTitle());
            Gson gson = new Gson();
            resultBean = gson.fromJson(contentJson, new TypeToken<List<EditGraphyBean>>() {
            }.getType());
            Log.e("str", contentJson);
            // Seeds allImage with each non-empty picture in entry order, so existing pictures
            // count toward the three-picture minimum and the cover.
            for (int i = 0; i < resultBean.size(); i++) {
                if (resultBean.get(i).getPicture() != null && !resultBean.get(i).getPicture().equals("")) {
                    allImage.add(resultBean.get(i).getPicture());
                }
            }
            sCode = dataBean.getSCode();
            // The category id comes from CType, so the story can be published again without
            // opening the picker.
            mTid = dataBean.getCType();
            Log.e("bean", dataBean.toString());
            adapter = new PEditAdapter(this);
            rv.setLayoutManager(new LinearLayoutManager(this));
            adapter.setData(resultBean);
            adapter.setOnItemClicklistener(listener);
            rv.setAdapter(adapter);
            // Drag reordering is on and swipe is off; moves reach onItemTouchCallbackListener,
            // which reorders resultBean.
            myItemTouchHelper = new MyItemTouchHelper(onItemTouchCallbackListener);
            myItemTouchHelper.attachToRecyclerView(rv);
            myItemTouchHelper.setDragEnable(true);
            myItemTouchHelper.setSwipeEnable(false);
        }
        // Replaces any layout manager set above with one that refuses vertical scrolling; with
        // nested scrolling also off, the list doesn't scroll by itself.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setFocusable(false);

    }


    /**
     * 设置窗口
     */
    private void setWindow() {
        // Lets the content draw behind the status bar; on API 21 and above the bar is made
        // transparent with the light-bar flag, and older versions use the stable layout flag.
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker is reconfigured for multi mode before launch, since replacing a single
            // picture may have left it in single mode.
            case R.id.add_photograhpy:
                initImagePicker();
                addPicData();
                break;
            case R.id.add_text:
                addTextData();
                break;
            case R.id.sendg_back:
                finish();
                break;
            case R.id.publish:
                // Checks run in order: title, then category, then at least three entries, and
                // publicPicture runs only when all of them pass.
                if (editTitle.getText().toString().equals("") || editTitle.getText() == null) {
                    ToastUtil.getInstance()._short(this, "标题不能为空");
                } else if (mTid == null || mTid.equals("")) {
                    ToastUtil.getInstance()._short(this, "请选择分类");
                } else {
                    // This counts every entry, text included; publicPicture separately requires
                    // three picture URLs.
                    if (resultBean.size()  < 3) {
                        ToastUtil.getInstance()._short(this, "最少上传三张图片");
                    } else
                        publicPicture();
                }
                break;
            case R.id.sendg_tvselect:
                setDialog();
                break;
            default:
                break;
        }

    }

    private void publicPicture() {
        try {
            // Rebuilt on each call, so repeated publish taps don't append the entries twice.
            jsonArr = new JSONArray();
            for (int i = 0; i < resultBean.size(); i++) {
                JSONObject json = new JSONObject();
                //无照片，取输入的描述
                if (resultBean.get(i).getPicture() == null || resultBean.get(i).getPicture().equals("")) {
                    json.put("picture", "");
                    json.put("content", adapter.getEdit(i));
                }
                //仅有照片
                if (resultBean.get(i).getContent() == null || resultBean.get(i).getContent().equals("")) {
                    json.put("picture", resultBean.get(i).getPicture());
                    json.put("content", "");
                }
                //照片 描述都为空
                if ((resultBean.get(i).getPicture() == null || resultBean.get(i).getPicture().equals("")) && (resultBean.get(i).getContent() == null || resultBean.get(i).getContent().equals(""))) {
                    json.put("picture", "");
                    json.put("content", "");
                }
                // These last puts overwrite both keys, so each object ends up with the entry's
                // stored picture and content as they are, whatever the branches above wrote.
                json.put("picture", resultBean.get(i).getPicture());
                json.put("content", resultBean.get(i).getContent());
                jsonArr.put(json);
            }
            // Needs at least three picture URLs; for example, two pictures plus five text entries
            // pass the entry count but stop here.
            if (allImage.size() > 2) {
                dialogLoad.show();
                OkHttpUtils.post()
                        .url("http://api-dev.photostory.example/api/updateShoot")
                        .addParams("Title", editTitle.getText().toString())
                        .addParams("CType", mTid)
                        .addParams("Content", jsonArr.toString())
                        .addParams("SCode", sCode)
                        .addParams("MCode", "001.css")
                        .addParams("CoverImg", allImage.get(0) + "," + allImage.get(1) + "," + allImage.get(2))
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialogLoad.dismiss();
                                ToastUtil.getInstance()._short(PhotographyEditActivity.this, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                dialogLoad.dismiss();
                                Gson gson = new Gson();
                                EditSuccessBean editSuccessBean = gson.fromJson(response, EditSuccessBean.class);
                                // The code is compared as the string "200"; on success the story
                                // page for sCode opens, the collected URLs and descriptions are
                                // cleared, and the activity finishes.
                                if (editSuccessBean.getCode().equals("200")) {
                                    WebViewActivity.toThisActivity(PhotographyEditActivity.this, "http://api-dev.photostory.example/front/story_pc/story.html?SCode=", sCode, null, 1);
                                    allImage.clear();
                                    descList.clear();
                                    finish();
                                } else {
                                    ToastUtil.getInstance()._short(PhotographyEditActivity.this, "保存失败");
                                }
                            }
                        });
            } else {
                ToastUtil.getInstance()._short(this, "最少上传三张图片");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 单次照片
     */
    private void publicOneImage(File file,final int position) {
        // Uploads one compressed file as multipart field "Avatar", together with the user's UCode
        // from shared preferences; on success the returned URL goes into the entry at position.
        dialogLoad.show();
        OkHttpClient client = new OkHttpClient();
        RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Avatar", "weishoot", image)
                .addFormDataPart("UCode", (String) SharedPreferencesUtils.getParam(PhotographyEditActivity.this, "Ucode", ""))
                .build();
        Request requestHead = new Request.Builder()
                .url("http://api-dev.photostory.example/api/uploadStoryImg")
                .post(requestBody)
                .build();
        Call calltostart = client.newCall(requestHead);
        // enqueue runs these callbacks on an OkHttp worker thread, so list and adapter changes are
        // posted to handler.
        calltostart.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
                Log.e("上传图片文件失败：", e.getMessage());

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                dialogLoad.dismiss();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The body is read once here as a string, and the response is closed below.
                    final PublicBean uploadBean = gson.fromJson(response.body().string(), PublicBean.class);
                    final String path = uploadBean.getData().getUrl();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The entry's old URL is looked up so it can be replaced in place and
                            // the cover order kept; if it isn't found, the new URL is appended.
                            // For example [a,b,c] with the entry holding b becomes [a,new,c].
                            int index = allImage.indexOf(resultBean.get(position).getPicture());
                            if (index >= 0) {
                                allImage.set(index, path);
                            } else {
                                allImage.add(path);
                            }
                            resultBean.get(position).setPicture(path);
                            // Clearing the content leaves the replaced entry as picture-only.
                            resultBean.get(position).setContent("");
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Closed whether or not the upload succeeded.
                response.close();
            }
        });
    }

    private void selectOnePicture() {
        //重新选择图片
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        intent1.putExtra("IMAGES", images);
        // Request code 1111 marks the result as a single replacement in onActivityResult.
        startActivityForResult(intent1, 1111);
    }

    private void addPicData() {
        // The limit is the room left under maxImgCount, and text entries count too; for example
        // 120 minus 5 entries allows 115.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - resultBean.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", images);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Dispatches picker results by result code first and then by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Items come back with RESULT_CODE_ITEMS, and the request code then tells a replacement
        // (1111) from a batch add.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<String> imgList = new ArrayList<>();
            if (data != null && requestCode == 1111) {
                // Only the first returned item is used; it is compressed through BitmapUtils and
                // uploaded for the entry at imagePosition.
                String newPath = BitmapUtils.compressImageUpload(((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items")).get(0).path);
                File file = new File(newPath);
                publicOneImage(file, imagePosition);
            }
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // A new file list is made per batch, and publicImage reads it.
                fileList = new ArrayList<>();
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // selImageList keeps growing across batches, while images holds only this
                    // batch.
                    selImageList.addAll(images);
                    for (int i = 0; i < images.size(); i++) {
                        String newPath = BitmapUtils.compressImageUpload(images.get(i).path);
                        fileList.add(new File(newPath));
                    }
                    publicImage();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //从预览界面返回，更新已选图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // A preview result replaces selImageList with the items it returns.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                }
            }
        } else if (requestCode == 1001) {
            //重置已选择数据
            ImageItem imageItem = (ImageItem) data.getSerializableExtra("extra_result_items");
            // The reset result replaces the selection with the single returned item.
            if (imageItem != null) {
                selImageList.clear();
                selImageList.add(imageItem);
            }
        }
    }

    private void publicImage() {
        dialogLoad.show();
        // Added rather than assigned, so a batch started while another is in flight keeps the
        // dialog up until both finish; for example 3 pending plus a new batch of 2 gives 5.
        pendingUploads += fileList.size();
        for (int i = 0; i < fileList.size(); i++) {

            // Each file gets its own client and request and uploads concurrently, so new entries
            // are added in the order responses arrive, which may differ from the selection order.
            OkHttpClient client = new OkHttpClient();
            RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), fileList.get(i));
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Avatar", "weishoot", image)
                    .addFormDataPart("UCode", (String) SharedPreferencesUtils.getParam(PhotographyEditActivity.this, "Ucode", ""))
                    .build();
            Request requestHead = new Request.Builder()
                    .url("http://api-dev.photostory.example/api/uploadStoryImg")
                    .post(requestBody)
                    .build();
            Call calltostart = client.newCall(requestHead);
            calltostart.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure counts as finished too, so the dialog still closes; the failed
                    // file just adds no entry.
                    uploadFinished();
                    Log.e("上传图片文件失败：", e.getMessage());

                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // Counted before parsing, so every response lowers the pending count once.
                    uploadFinished();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        final PublicBean uploadBean = gson.fromJson(response.body().string(), PublicBean.class);
                        final String path = uploadBean.getData().getUrl();
                        final EditGraphyBean bean = new EditGraphyBean();
                        bean.setPicture(path);
                        bean.setContent("");
                        // The URL and the new picture-only entry are added on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                allImage.add(path);
                                adapter.addData(bean);
                            }
                        });

                    }
                    response.close();
                }
            });
        }
    }

    /**
     * The decrement is posted to the main thread so concurrent worker callbacks never update the
     * counter at the same time; the dialog closes when the count reaches zero.
     */
    private void uploadFinished() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The count is clamped at zero so an extra callback can't drive it negative.
                if (--pendingUploads <= 0) {
                    pendingUploads = 0;
                    dialogLoad.dismiss();
                }
            }
        });
    }

    /**
     * A null picture makes this a text entry in the checks publicPicture makes.
     */
    private void addTextData() {
        EditGraphyBean photographyBean = new EditGraphyBean();
        photographyBean.setContent("");
        photographyBean.setPicture(null);
        adapter.addData(photographyBean);

    }

    /**
     * Builds the picker over the category names; on a selection it shows the name and stores the
     * id of the bean with the same name in mTid.
     */
    private void setDialog() {
        mSinglePickerView = new SinglePickerView(this,
                new SinglePickerView.ResultHandler() {
                    @Override
                    public void handle(String selectStr) {
                        tv_select.setText(selectStr);
                        // The loop is bounded by Taglist but indexes TaglistBeans, which works
                        // because both are filled from the same response in the same order; with
                        // duplicate names the last match wins.
                        for (int i = 0; i < Taglist.size(); i++) {
                            GetTopicTypeBean.DataBean bean = TaglistBeans.get(i);
                            if (bean.getTCName().equals(selectStr)) {
                                mTid = bean.getTId() + "";
                            }
                        }
                    }

                }, Taglist);
    }


    private ItemTouchHelper helper;
    private MyItemTouchHelper myItemTouchHelper;
    /**
     * Drag callback; swipe is disabled in initView, so onSwiped does nothing.
     */
    private NewItemTouchHelper.OnItemTouchCallbackListener onItemTouchCallbackListener = new NewItemTouchHelper.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {

        }

        @Override
        public boolean onMove(int srcPosition, int targerPostion) {
            // Moves the item by adjacent swaps so the items between shift by one. For example src
            // 1 to target 3 on [A,B,C,D]: swap(1,2) gives [A,C,B,D], then swap(2,3) gives
            // [A,C,D,B].
            if (srcPosition < targerPostion) {
                // 顺向
                for (int i = srcPosition; i < targerPostion; i++) {
                    Collections.swap(resultBean, i, i + 1);
                }
            } else {
                // 逆向
                for (int i = srcPosition; i > targerPostion; i--) {
                    Collections.swap(resultBean, i, i - 1);
                }
            }
            // Notifies the move for animation, then sets the data again and refreshes every row.
            adapter.notifyItemMoved(srcPosition, targerPostion);
            adapter.setData(resultBean);
            adapter.notifyDataSetChanged();

            // Returning true tells the helper the move was accepted.
            return true;
        }
    };

    /**
     * Only clicks on an entry's photo are handled: the position is recorded, the picker is
     * switched to single mode and opened to replace that picture.
     */
    PEditAdapter.OnitemClickListener listener =new PEditAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, EditGraphyBean bean) {
            switch (v.getId()){
                case R.id.photo_img:
                    imagePosition = position;
                    initImagePickerSingleMode();
                    selectOnePicture();
                    break;
            }
        }

    };

}
