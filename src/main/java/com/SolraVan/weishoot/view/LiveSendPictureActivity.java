/*
 * An activity for choosing pictures, ordering them and uploading them to a live broadcast. The
 * chosen paths live in selImageList, which feeds a 3-column grid where pictures can be dragged to
 * reorder, tapped to preview, or deleted. New picks arrive in onActivityResult under request code
 * 1000, and preview edits arrive under REQUEST_CODE_PREVIEW; both rewrite the list and reset
 * maxImgCount. The upload button sends every path as one multipart POST along with the BPId and
 * UCode values, showing a progress dialog. On a 200 reply the activity opens
 * PhotoliveDetailActivity with a refresh flag and finishes itself.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SendPictureAdapter;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.MyItemTouchHelper;
import com.SolraVan.weishoot.utils.NewItemTouchHelper;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播间发图
 */
public class LiveSendPictureActivity extends BaseActivity implements View.OnClickListener, SendPictureAdapter.OnRecyclerViewItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Holds the grid's order, which is also the upload order. The preview result swaps this field
     * for a new list, so the adapter is handed the new list each time.
     */
    private ArrayList<String> selImageList = new ArrayList<>();//当前选择的所有图片
    /**
     * Starts at 100, goes up by one on each delete and is reset to 100 minus the picked count
     * after each selection and each return from the preview.
     */
    private int maxImgCount = 100;//允许选择图片最大数
    ArrayList<String> images = null;
    /**
     * Shown when the upload starts, its text follows the upload progress, and it is dismissed in
     * onFinish.
     */
    private DialogLoad dialogLoad;
    private Button btnUp;
    private TitleLayout titleLayout;
    private SendPictureAdapter adapter;
    /**
     * Stays empty when there is no login info, and is then sent as an empty UCode param.
     */
    private String uCode = "";
    /**
     * Taken from the "BPId" intent extra only when that extra is non-empty; otherwise it stays
     * empty.
     */
    private String bPID = "";
    private MyItemTouchHelper myItemTouchHelper;

    /**
     * Swipe is turned off in setPhotolist, so only onMove does work here.
     */
    private NewItemTouchHelper.OnItemTouchCallbackListener onItemTouchCallbackListener = new NewItemTouchHelper.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
        }

        @Override
        public boolean onMove(int srcPosition, final int targetPosition) {
            // Refuses a drop on the slot just after the last picture, so a picture never moves
            // past the end of the list.
            if (targetPosition == selImageList.size()) {
                return false;
            }
            if (selImageList != null) {
                // Swaps the paths and tells the adapter, so the grid and the upload order stay the
                // same. Example: dragging item 0 onto item 1 swaps the first two paths.
                Collections.swap(selImageList, srcPosition, targetPosition);
                adapter.notifyItemMoved(srcPosition, targetPosition);

            }
            return true;
        }
    };

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * onItemClick compares a tapped position with this value to choose between opening the picker
     * and previewing.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Rebuilt from selImageList in publicPic just before each upload.
     */
    private List<File> fileList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_send);
        setWindow();
        // initView and setPhotolist must run before any click or result, since those handlers use
        // btnUp and adapter.
        initView();
        setPhotolist();
    }

    private void initView() {
        dialogLoad = new DialogLoad(this, R.style.dialog);
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }

        // Reads the extra and checks it for null and for empty before copying it.
        if (getIntent().getStringExtra("BPId") != null && !getIntent().getStringExtra("BPId").equals("")) {
            bPID = getIntent().getStringExtra("BPId");
        }

        btnUp = (Button) findViewById(R.id.live_pic_up);
        btnUp.setOnClickListener(this);
        titleLayout = (TitleLayout) findViewById(R.id.live_send_title);
        titleLayout.setTitle("上传图片");
    }


    private void setPhotolist() {
        // A new list replaces the field's initial one; the adapter below is built on this
        // instance.
        selImageList = new ArrayList<String>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_live_send);
        recyclerView.setLayoutManager(new GridLayoutManager(LiveSendPictureActivity.this, 3));
        // The adapter gets the limit as it stands at construction, which is 100 here.
        adapter = new SendPictureAdapter(maxImgCount, this, selImageList, "0");
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Attaches drag handling that routes moves to onItemTouchCallbackListener.
        myItemTouchHelper = new MyItemTouchHelper(onItemTouchCallbackListener);
        myItemTouchHelper.attachToRecyclerView(recyclerView);
        // 设置拖拽
        myItemTouchHelper.setDragEnable(true);
        // 设置滑动
        myItemTouchHelper.setSwipeEnable(false);
    }

    private void setWindow() {
        View view = getWindow().getDecorView();

        // On API 21 and up, content is drawn under a transparent status bar with dark icons; older
        // versions get a stable fullscreen layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21为5.0
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        getSupportActionBar().hide();   //隐藏标题栏
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//true 多选
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);        //允许裁剪(单选 才有效)
        imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setSaveRectangle(true);

        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);   //保存文件的高度。单位像素

    }

    /**
     * 图片上传
     */
    private void publicPic() {
        // 按当前选择的图片重新生成上传文件列表
        fileList.clear();
        for (String path : selImageList) {
            fileList.add(new File(path));
        }
        // The request is tagged with this activity so onDestroy can cancel it. Every file goes
        // under the same "Imgs[]" key, next to BPId and UCode.
        OkGo.<String>post("https://api.photo-app.example/api/uploadPhotoToBroadcast")
                .tag(this)
                .params("BPId", bPID)
                .params("UCode", uCode)
                .addFileParams("Imgs[]", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        dialogLoad.show();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // Turns the 0..1 fraction into a whole percent by truncation. Example:
                        // 0.427 becomes 42 and shows as "42%".
                        int percent = (int) (progress.fraction * 100);
                        LogUtils.i("" + percent);
                        dialogLoad.setProgress(percent + "%");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A SocketException gets a size message; any other failure gets a general
                        // failure message.
                        if (response.getException() instanceof SocketException) {
                            ToastUtil.getInstance()._short(LiveSendPictureActivity.this, "发图失败,文件大小不能超过1G");
                        } else {
                            ToastUtil.getInstance()._short(LiveSendPictureActivity.this, "发图失败");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // The body is parsed as a UserBean. Only code 200 counts as success; any
                        // other code just shows the server's message.
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);

                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(LiveSendPictureActivity.this, userBean.getMsg());
                                // Opens the detail screen with isRefresh set to "1" and then
                                // closes this screen, so the user returns to a refreshed view.
                                Intent intent = new Intent(LiveSendPictureActivity.this, PhotoliveDetailActivity.class);
                                intent.putExtra("isRefresh", "1");
                                startActivity(intent);
                                finish();

                            } else {
                                ToastUtil.getInstance()._short(LiveSendPictureActivity.this, userBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LogUtils.e("onFinish-------------------");
                        // Runs after both success and error, so the dialog closes either way.
                        dialogLoad.dismiss();

                    }


                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity in publicPic.
        OkGo.getInstance().cancelTag(this);//取消

    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            // The delete control removes the picture at the tapped position and frees one slot of
            // the limit.
            case R.id.del_imge:
                adapter.remove(position);
                maxImgCount = maxImgCount + 1;

                selImageList.remove(position);
                adapter.notifyDataSetChanged();
                // With nothing left, the upload button is disabled; otherwise it is turned black
                // and enabled.
                if (selImageList.size() == 0) {
                    btnUp.setEnabled(false);
                } else {
                    btnUp.setBackgroundColor(Color.BLACK);
                    btnUp.setEnabled(true);
                }
                break;
            default:
                // IMAGE_ITEM_ADD opens the picker; any other position opens the preview of the
                // current pictures at that index.
                if (position != IMAGE_ITEM_ADD) {
                    //预览图片
                    Intent intent1 = new Intent(this, ImagePreviewDelActivity.class);
                    intent1.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<String>) adapter.getImages());
                    intent1.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent1.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    // The preview replies with ImagePicker.RESULT_CODE_BACK, which
                    // onActivityResult handles.
                    startActivityForResult(intent1, REQUEST_CODE_PREVIEW);
                } else {
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选, 默认true
                            .multiSelect(false)
                            // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                            .rememberSelected(false)
                            // “确定”按钮背景色
                            .btnBgColor(Color.GRAY)
                            // “确定”按钮文字颜色
                            .btnTextColor(Color.BLUE)
                            // 状态栏颜色
                            .statusBarColor(Color.parseColor("#FFFFFF"))
                            // 返回图标ResId
                            .backResId(R.drawable.back)
                            .title("图片")
                            .titleColor(Color.BLACK)
                            .titleBgColor(Color.parseColor("#FFFFFF"))
                            // 裁剪尺寸
                            .cropSize(ScreenUtils.getScreenWidth(this), APP.dpToPx(this, 200), ScreenUtils.getScreenWidth(this), APP.dpToPx(this, 200))
                            .needCrop(true)
                            .needCamera(true)
                            .maxNum(1)
                            .build();

                    // Request code 1000 is the one onActivityResult matches for picker results,
                    // and the current maxImgCount is passed along with it.
                    PictureUtil.selectPicture(LiveSendPictureActivity.this, 1000, maxImgCount);
                }
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths of the picked photos are appended after the existing ones, keeping earlier picks.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (int i = 0; i < resultPhotos.size(); i++) {
                String path = resultPhotos.get(i).path;
                selImageList.add(path);
            }

            if (selImageList != null) {
                adapter.setImages(selImageList);
                // Resets the remaining limit from the total. Example: after 3 picks, 100 - 3 = 97.
                maxImgCount = 100 - selImageList.size();
            }

            for (int j = 0; j < selImageList.size(); j++) {
                String img = selImageList.get(j);
                File f = new File(img);
                fileList.add(f);
            }
            // Sets the button state the same way as after a delete.
            if (selImageList.size() == 0) {
                btnUp.setEnabled(false);
            } else {
                btnUp.setBackgroundColor(Color.BLACK);
                btnUp.setEnabled(true);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && requestCode == REQUEST_CODE_PREVIEW && data != null) {
            // The preview answers with the pictures left after its deletions.
            selImageList = data.getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            // The adapter is pointed at the new list, because the field now refers to a different
            // object.
            adapter.setImages(selImageList);
            maxImgCount = 100 - selImageList.size();
            // Enables upload only when at least one picture is left.
            btnUp.setEnabled(selImageList.size() != 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the upload button is handled here; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.live_pic_up:
                publicPic();
                break;
        }
    }
}
