/*
 * Lets a user compose a photography post: an ordered list of picture, video and rich-text items,
 * three cover pictures, a title and a category, then preview it, publish it or save it as a draft.
 * The items live in mList, which is the same list shown by PGAdapter. The add popup and the item
 * buttons store a target index in addPosition or imgPosition and launch a picker or an editor.
 * onActivityResult then inserts or replaces items at that index. Publishing checks the fields and
 * hands covers and items to MyAsyncTask; the static upload sends local videos through the shared
 * uploader, and its callback calls publicPicture to post the form. The back button and back key
 * offer to save the unfinished post to shared preferences.
 */
package com.SolraVan.weishoot.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PGAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.bean.PublicPhoto;
import com.SolraVan.weishoot.bean.PublicSuccessBean;
import com.SolraVan.weishoot.bean.UploadAuth;
import com.SolraVan.weishoot.fragment.FragmentMinePhotoTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.Constant_APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ImageRotateUtil;
import com.SolraVan.weishoot.utils.MyAsyncTask;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.bean.AlivcCropInputParam;
import com.aliyun.demo.crop.bean.AlivcCropOutputParam;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄影号发图文
 */
public class PhotoGraphyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of video items in mList. It is counted when a post is restored and in setVideoData,
     * and decreased when a video item is deleted. The popup's video button refuses to add another
     * once this reaches 5.
     */
    private int videoCount;
    private LinearLayout lin_content;
    private NestedScrollView scrollView;
    private RecyclerView rv;
    private PGAdapter adapter;
    /**
     * Content items in display order. The same list object is passed to PGAdapter, so any change
     * here must be followed by a notify call on the adapter. initView may replace it with a list
     * parsed from JSON, but it does so before the adapter is built.
     */
    private List<PhotoGraphyBean> mList = new LinkedList<>();
    /**
     * Always holds three slots, created in init. Slot i belongs to cover view i+1 and to request
     * code 9181+i. Publishing needs all three to have a picture.
     */
    private List<PhotoGraphyBean> coverList = new ArrayList<>();
    private ImageView back;
    private EditText editTitle;
    private String mTid;
    private TextView tv_select;
    private TextView tv_public;
    private ImageView graphyAdd;
    /**
     * Index of the item whose picture is being replaced or annotated. onActivityResult reads it
     * for request codes 1111 and 2019.
     */
    private int imgPosition;
    private boolean isOpenSave;
    /**
     * Cap on the number of content items. addPicData lets the picker return at most maxImgCount -
     * mList.size() pictures, for example 120 - 7 = 113.
     */
    private int maxImgCount = 120;   //允许选择图片最大数
    /**
     * Created on the UI thread, so the runnables it posts run on the main thread. It is used to
     * defer the adapter refresh and the popup scroll.
     */
    Handler handler = new Handler();
    /**
     * Message 0x00 opens the add popup below graphyAdd at index mList.size(), which means
     * appending at the end. initView sends it with a 500 ms delay when a new post is started.
     */
    private Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x00) {
                // mList.isEmpty() decides whether a touch outside the popup may dismiss it.
                creatPopWindow(graphyAdd, mList.isEmpty(), mList.size());
            }
        }
    };
    boolean isTan = false;
    /**
     * Category beans and their names, filled by getTagList. They share indices: Taglist.get(i) is
     * the name of taglistBeans.get(i). setDialog relies on this to map a picked name back to an
     * id.
     */
    private List<GetTopicTypeBean.DataBean> taglistBeans;
    private List<String> Taglist;
    public SinglePickerView mSinglePickerView;

    @Override
    protected View setBodyView() {
        // Inflated without a parent; BaseActivity receives the view as this screen's body.
        return layoutInflater.inflate(R.layout.activity_photography,null);
    }

    @Override
    protected void init() {
        context = this;
         // The uploader is a static field. upload() and MyCallBack read it, so a video upload
         // works only after some instance has run init and before onDestroy sets it to null.
         uploader = new VODUploadClientImpl(getApplicationContext());
        titlelayout.setVisibility(View.GONE);
        // Three empty cover slots are created so that later set and get calls on indices 0 to 2
        // stay in range.
        coverList.add(new PhotoGraphyBean());
        coverList.add(new PhotoGraphyBean());
        coverList.add(new PhotoGraphyBean());
        initView();
        // Loads categories asynchronously. Until the response arrives, setDialog sees an empty
        // list and shows an error toast.
        getTagList();
        SizeUtils.getMeasuredHeight(lin_content);
    }

    /**
     * ImagePicker is a shared singleton, and the single-mode setup overwrites this one. That is
     * why each picker launch calls one of the two setup methods first.
     */
    private void initImagePickerMultiMode() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Single-pick setup used before replacing an item's picture or picking a cover. The selection
     * limit is 1.
     */
    private void initImagePickerSingleMode() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(false);
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Posts a request for the category list. Taglist is created before the call, so it is empty
     * rather than null until a response with code 200 fills both lists. Any other code leaves the
     * lists empty.
     */
    private void getTagList() {
        Taglist = new ArrayList();
        OkGo.<String>post("http://api.picstudio.example/api/getAllTopicType")
                .tag(this)
                .params("UCode", "")
                .params("Type", "3")
                .params("Only", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed straight into GetTopicTypeBean. A response that is
                        // not JSON makes Gson throw inside this callback.
                        GetTopicTypeBean mGetTopicTypeBean = new Gson().fromJson(response.body(), GetTopicTypeBean.class);
                        if (mGetTopicTypeBean.getCode() == 200) {
                            taglistBeans = mGetTopicTypeBean.getData();
                            // Keeps the names in the same order as getData(), so each name's index
                            // matches its bean in taglistBeans.
                            for (int i = 0; i < mGetTopicTypeBean.getData().size(); i++) {
                                Taglist.add(mGetTopicTypeBean.getData().get(i).getTCName());
                            }
                        }
                    }
                });
    }

    /**
     * Binds the views and restores a post when a "dataBean" extra is present; otherwise it
     * schedules the add popup. It then builds the adapter over mList, enables drag reordering and
     * wires the header add button.
     */
    private void initView() {
        // Series id from the launching intent. It is sent unchanged as STId when publishing.
        STId = getIntent().getStringExtra("STId");
        lin_content = (LinearLayout) findViewById(R.id.lin_content);
        findViewById(R.id.sendg_lay).setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        graphyAdd = (ImageView) findViewById(R.id.graphy_add);
        tv_select = (TextView) findViewById(R.id.sendg_tvselect);
        tv_public = (TextView) findViewById(R.id.publish);
        editTitle = (EditText) findViewById(R.id.edit_title);
        back = (ImageView) findViewById(R.id.sendg_back);
        rv = (RecyclerView) findViewById(R.id.sendg_rv);
        back.setOnClickListener(this);
        tv_public.setOnClickListener(this);


        // A "dataBean" extra means an earlier post or a draft is being reopened. Each field is
        // copied only when it is non-null.
        if (getIntent().getSerializableExtra("dataBean") != null) {
            BeanShoot.DataBean dataBean = (BeanShoot.DataBean) getIntent().getSerializableExtra("dataBean");
            if (dataBean.getCType() != null) {
                mTid = dataBean.getCType();
            }
            if (dataBean.getCName() != null) {
                tv_select.setText(dataBean.getCName());
            }
            // HtmlContent is a JSON array of PhotoGraphyBean. It replaces mList before the adapter
            // is created, so the adapter shows the restored items.
            if (dataBean.getHtmlContent() != null && !dataBean.getHtmlContent().equals("")) {
                String htmlContent = dataBean.getHtmlContent();
                Gson gson = new Gson();
                mList = gson.fromJson(htmlContent, new TypeToken<List<PhotoGraphyBean>>() {
                }.getType());
                // The JSON holds only strings, so the display flags are rebuilt here. Items with a
                // picture or a video show the annotation control. Items with a video string are
                // marked as video and counted toward the five-video limit.
                for (PhotoGraphyBean mPhotoGraphyBean : mList) {
                    if (!TextUtils.isEmpty(mPhotoGraphyBean.getPicture())) {
                        mPhotoGraphyBean.setAnnationVis(true);
                    }
                    if (!TextUtils.isEmpty(mPhotoGraphyBean.getVideo())) {
                        videoCount++;
                        mPhotoGraphyBean.setAnnationVis(true);
                        mPhotoGraphyBean.setVideo(true);
                    }
                }
                LogUtils.i(htmlContent);
            }
            if (dataBean.getTitle() != null) {
                editTitle.setText(dataBean.getTitle());
            }
            if (dataBean.getCoverImgNew() != null) {
                // The cover string is comma-separated. For example, "a,,c" splits into
                // ["a","","c"], which fills slots 0 and 2 and leaves slot 1 untouched. Slots
                // beyond index 2 are ignored.
                String[] coverImg = dataBean.getCoverImgNew().split(",");
                try {
                    for (int i = 0; i < coverImg.length; i++) {
                        if (i == 0 && coverImg[i] != null && !coverImg[i].equals("")) {
                            // setPicture returns the bean, so set() stores the same updated object
                            // back in its slot.
                            coverList.set(0, coverList.get(0).setPicture(coverImg[0]));
                            Glide.with(mContext).load(coverList.get(0).getPicture()).placeholder(R.drawable.photograpth_addcover).into(cover1);
                        }
                        if (i == 1 && coverImg[i] != null && !coverImg[i].equals("")) {
                            coverList.set(1, coverList.get(1).setPicture(coverImg[1]));
                            Glide.with(mContext).load(coverList.get(1).getPicture()).placeholder(R.drawable.photograpth_addcover).into(cover2);
                        }
                        if (i == 2 && coverImg[i] != null && !coverImg[i].equals("")) {
                            coverList.set(2, coverList.get(2).setPicture(coverImg[2]));
                            Glide.with(mContext).load(coverList.get(2).getPicture()).placeholder(R.drawable.photograpth_addcover).into(cover3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dataBean.getSCode() != null) {
                // A non-null sCode marks an existing post. publicPicture then uses the update
                // endpoint and sends SCode.
                sCode = dataBean.getSCode();
            }
        } else {
            // New post: the add popup opens after 500 ms so the screen is laid out before the
            // popup is anchored.
            popupHandler.sendEmptyMessageDelayed(0x00, 500);
        }
        // The shared static hand-off bean is cleared once this screen has started.
        Constant_APP.dataBean = null;
        // The adapter is created after mList may have been reassigned, so it holds the current
        // list object.
        adapter = new PGAdapter(this, mList);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter);
        // Posted to the main queue, so the refresh runs after the rest of this setup has finished.
        handler.post(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        // Long-press dragging reorders mList. Swiping is turned off by a swipe flag of zero and by
        // isItemViewSwipeEnabled returning false.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            /**
             * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
             * @param viewHolder   The ViewHolder for which the movement information is necessary.
             * @return flags specifying which movements are allowed on this ViewHolder.
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                // Four drag directions apply only to a grid. This screen uses LinearLayoutManager,
                // so items can move only up or down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // 首先回调的方法 返回int表示是否监听该方向
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 拖动时一直回调的方法 交换数据并刷新界面
                LogUtils.e("onMove");
                //得到当拖拽的viewHolder的Position
                int fromPosition = viewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的viewHolder
                int toPosition = target.getAdapterPosition();
                // Moves the dragged item one adjacent swap at a time. For example, from 1 to 4 it
                // swaps (1,2), (2,3) and (3,4): the item ends at 4 and items 2 to 4 each shift up
                // one place, the same as a remove followed by an insert.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mList, i, i - 1);
                    }
                }
                // Only the adapter's animation is updated; mList already has the new order.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            // 滑动删除item，这里没有使用
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // 滑动删除 这里设置删除数据和刷新界面
                LogUtils.e("onSwiped");
                int position = viewHolder.getAdapterPosition();
                mList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 改变item位置状态时回调
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 恢复当前item的状态
                super.clearView(recyclerView, viewHolder);
                LogUtils.e("clearView");
                // When a drag or touch interaction ends, the header add button and the adapter's
                // add controls are shown again.
                graphyAdd.setVisibility(View.VISIBLE);
                adapter.setAddVisable(true);
            }

            // 是否可以滑动删除，这里关闭
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }


            // 长按是否可以被拖拽 默认true
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }


        });

        // 添加拖动
        itemTouchHelper.attachToRecyclerView(rv);

        // Toggles the popup. When it opens from here it uses index 0, so items added from the
        // header button go to the front of the list.
        graphyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWindow is the most recently built popup, so this checks only that one.
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    popWindow.getPopupWindow().dismiss();
                } else {
                    creatPopWindow(v, mList.isEmpty(), 0);
                }
            }
        });
    }

    /**
     * Insert index for the next picker or editor result. It is set by the popup buttons and by
     * text editing. setImgData and setVideoData increase it after each insert, so several results
     * keep their order.
     */
    int addPosition;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Evaluates to true exactly when mList is null or empty.
        boolean isNull = (mList != null && (mList == null || !mList.isEmpty())) ? false : true;
        // The popup is reopened on focus change only when isTan is set and the list is empty.
        // isTan is cleared first so this happens once.
        if (isTan && isNull) {
            isTan = false;
            creatPopWindow(graphyAdd, mList.isEmpty(), 0);
        }
    }


    //列表条目的点击事件
    PGAdapter.OnitemClickListener listener = new PGAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, PhotoGraphyBean bean) {
            switch (view.getId()) {
                case R.id.item_add:
                    // position + 1 makes new content go directly after the tapped item.
                    creatPopWindow(view, mList.isEmpty(), position + 1);
                    break;
                case R.id.item_image_del:  //删除图片
                    // A deleted video releases a place under the five-video limit.
                    if (bean.isVideo()) {
                        videoCount--;
                    }
                    adapter.deleteData(bean);

                    break;
                case R.id.photo_img:       //替换图片或播放视频
                    imgPosition = position;
                    // A video is played from its stored value, which is a local path or a server
                    // video id. A picture is replaced with a single pick under request code 1111.
                    if (bean.isVideo()) {
                        LogUtils.i(bean.getVideo());
                        Intent intent = new Intent(context, VideoViewActivity.class);
                        intent.putExtra("videoId", bean.getVideo());
                        startActivity(intent);
                    } else {
                        initImagePickerSingleMode();
                        PictureUtil.selectPicture(PhotoGraphyActivity.this, 1111, 1);
                    }
                    break;
                case R.id.pic_annotation:  //添加注解
                    // The annotation editor is started with request code 2019. onActivityResult
                    // accepts its answer only when the result code is also 2019.
                    imgPosition = position;
                    Intent intent = new Intent(mContext, AddAnnationActivity.class);
                    intent.putExtra("addAnnationText", bean.getPicture_ext());
                    startActivityForResult(intent, 2019);
                    break;
                case R.id.item_sendp_et:   //编辑文字
                    // Edit text in place: addPosition points at this item. The request code 9191
                    // makes addTextData overwrite the item instead of inserting a new one.
                    addPosition = position;
                    LogUtils.i(bean.getContent_html() + " " + bean.getContent());
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("mUrl", "http://picstudio.example/shootNumberDetailsH5.html");
                    intent1.putExtra("type", 5);
                    intent1.putExtra("html", bean.getContent_html());
                    context.startActivityForResult(intent1, 9191);
                    break;
            }


        }
    };

    /**
     * The activity itself, set in init. It is used to start activities and to request permissions.
     */
    Activity context;

    /**
     * The most recently built popup; every creatPopWindow call replaces it.
     */
    CustomPopWindow popWindow;
    /**
     * Code of the post being edited, or null for a new post.
     */
    String sCode;
    @BindView(R.id.cover_1)
    ImageView cover1;
    @BindView(R.id.cover_2)
    ImageView cover2;
    @BindView(R.id.cover_3)
    ImageView cover3;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.recycle_lin)
    LinearLayout recycleLin;
    private String STId;
    private Dialog dialog;

    /**
     * Dismisses the app-wide dialog and any open popup. The static uploader is then set to null,
     * so upload() needs a later init before it is called again.
     */
    @Override
    protected void onDestroy() {
        APP.mApp.dismissDialog();
        if (popWindow!=null&&popWindow.getPopupWindow().isShowing()){
            popWindow.dissmiss();
        }
        uploader = null;
        super.onDestroy();
    }

    /**
     * Publish taps closer together than TIME_INTERVAL (500 ms) are ignored. mLastClickTime is
     * updated only after realNameCheck returns 1, so a rejected tap does not start the wait.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500L;
    private static VODUploadClient uploader;

    /**
     * Blank view added to the end of lin_content so there is room for a popup under the last item.
     * The dismiss listener removes it.
     */
    View popupSpacer;

    /**
     * Builds and shows the add popup under anchor. Its picture, video and text buttons all set
     * addPosition to position. anchor must be an ImageView because it is cast, and its icon shows
     * the open state until the popup is dismissed.
     */
    private void creatPopWindow(View anchor, boolean isNull, int position) {
        ImageView addImg = (ImageView) anchor;
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(R.layout.graphy_pop_layout)
                .setFocusable(false)
                .setOutsideTouchable(!isNull).create();
        // Centers the popup under the anchor. For example, a popup 300 px wide and an anchor 60 px
        // wide give 150 - 30 - 3 = 117, and showing at -117 shifts the popup left by that amount.
        int xOffset = popWindow.getWidth() / 2 - addImg.getWidth() / 2 - 3;
        View contentView = popWindow.getPopupWindow().getContentView();
        // Vertical space left for content: the screen height minus 45 dp minus the popup height.
        int contentRoom = ScreenUtils.getScreenHeight(context) - APP.dpToPx(context, 45) - popWindow.getHeight();
        // When appending at the end and the content is taller than that space, a spacer as tall as
        // the popup is added. The view scrolls to the bottom, and the popup is shown 100 ms later
        // so the anchor has reached its final position.
        if (position == mList.size() && SizeUtils.getMeasuredHeight(lin_content) > contentRoom) {
            popupSpacer = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, popWindow.getHeight());
            popupSpacer.setLayoutParams(layoutParams);
            lin_content.addView(popupSpacer);

            handler.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popWindow.showAsDropDown(anchor, -xOffset, 0, Gravity.CENTER);
                        }
                    }, 100);

                }
            });
        } else {
            popWindow.showAsDropDown(anchor, -xOffset, 0, Gravity.CENTER);
        }

        // Runs however the popup closes. It removes the spacer and restores the anchor's normal
        // icon and enabled state.
        popWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupSpacer != null) {
                    lin_content.removeView(popupSpacer);
                    popupSpacer = null;
                }
                addImg.setImageResource(R.drawable.graphy_add);
                addImg.setEnabled(true);

            }
        });
        ImageView pop_pic = (ImageView) contentView.findViewById(R.id.pop_pic);
        ImageView pop_video = (ImageView) contentView.findViewById(R.id.pop_video);
        ImageView pop_txt = (ImageView) contentView.findViewById(R.id.pop_txt);
        pop_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets up multi-pick mode before addPicData, whose result arrives under
                // REQUEST_CODE_SELECT.
                initImagePickerMultiMode();
                addPosition = position;
                addPicData();
                popWindow.dissmiss();
            }
        });
        pop_video.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Five videos at most, counted by videoCount.
                if (videoCount >= 5) {
                    ToastUtils.showToast(mContext, "最多传五段视频");
                    return;
                }
                addPosition = position;
                // The storage permission is requested asynchronously. Once it is granted, one
                // video is chosen and returned under REQUEST_CODE_CHOOSE. The popup is dismissed
                // right away, without waiting for the request.
                new RxPermissions(context).
                        request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        subscribe(granted -> {
                            if (granted) {
                                Matisse.from(mContext)
                                        .choose(MimeType.ofVideo(), false)
                                        .theme(R.style.Matisse_Dracula)
                                        .countable(true)
                                        .maxSelectable(1)
                                        .originalEnable(true)
                                        .maxOriginalSize(10)
                                        .imageEngine(new GlideEngine())
                                        .showSingleMediaType(true)
                                        .forResult(REQUEST_CODE_CHOOSE);
                            } else {
                                Toast.makeText(context, "权限申请被拒绝", Toast.LENGTH_LONG).show();
                            }
                        }, Throwable::printStackTrace);
                popWindow.dissmiss();
            }
        });
        // Opens the web rich-text editor (type 5) with request code 9190. Its result is inserted
        // as a new text item at addPosition.
        pop_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPosition = position;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("mUrl", "http://picstudio.example/shootNumberDetailsH5.html");
                intent.putExtra("type", 5);
                context.startActivityForResult(intent, 9190);
                popWindow.dissmiss();
            }
        });

        // The anchor shows the open-state icon while the popup is up; the dismiss listener
        // switches it back.
        addImg.setImageResource(R.drawable.graphy_add_un);
    }

    /**
     * Single-select gallery setup without cropping. The result comes back under requestCode.
     */
    private void selectOnePicture(int requestCode) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#C9AA79"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.BLACK)
                // 返回图标ResId
                .backResId(R.drawable.back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .needCrop(false)
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    private void addPicData() {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(true)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#C9AA79"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.BLACK)
                // 返回图标ResId
                .backResId(R.drawable.back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .needCrop(false)
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(maxImgCount - mList.size())
                .build();
        // Limits the pick to the room left under maxImgCount. For example, 120 with 118 items
        // allows 2. The paths come back under REQUEST_CODE_SELECT and are inserted from
        // addPosition.
        PictureUtil.selectPicture(PhotoGraphyActivity.this, REQUEST_CODE_SELECT, maxImgCount - mList.size());
    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendg_back:    //返回
                // When isBianji is "1", the screen closes without offering to save a draft.
                if (getIntent().getStringExtra("isBianji") != null && getIntent().getStringExtra("isBianji").equals("1")) {
                    finish();
                    return;
                }
                // The screen closes directly only when no cover, item, title or category has been
                // set. Otherwise the save dialog is shown. "请选择分类" is the category label's
                // unselected text.
                if ((coverList.get(0) == null || coverList.get(0).getPicture().equals("")) &&
                        (coverList.get(1) == null || coverList.get(1).getPicture().equals("")) &&
                        (coverList.get(2) == null || coverList.get(2).getPicture().equals("")) &&
                        (mList == null || mList.size() <= 0) &&
                        ((editTitle.getText() == null || editTitle.getText().toString().equals("")) &&
                                (mTid == null || mTid.equals("")) && tv_select.getText().toString().equals("请选择分类"))) {
                    finish();
                } else {
                    showSaveDia();
                }
                break;
            case R.id.publish:
                long currentTime = System.currentTimeMillis();
                if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                    // Publishing continues only when the real-name check returns 1.
                    if (APP.getInstance().realNameCheck(mContext, "亲爱的用户\n" +
                            "为了您的摄影号符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可发布摄影号") == 1) {
                        mLastClickTime = currentTime;

                        // The checks run in this order: title, category, all three covers, at
                        // least one item. The first failure shows a toast and stops.
                        if (TextUtils.isEmpty(editTitle.getText().toString())) {
                            ToastUtil.getInstance()._short(this, "标题不能为空");
                            return;
                        }

                        if (TextUtils.isEmpty(mTid)) {
                            ToastUtil.getInstance()._short(this, "请选择分类");
                            return;
                        }
                        for (PhotoGraphyBean mPhotoGraphyBean : coverList) {
                            if (TextUtils.isEmpty(mPhotoGraphyBean.getPicture())) {
                                ToastUtil.getInstance()._short(this, "请上传3张封面");
                                return;
                            }
                        }
                        if (mList == null || mList.size() == 0) {
                            ToastUtil.getInstance()._short(this, "最少添加一条内容");
                            return;
                        }
                        // Collects the form fields. MyAsyncTask receives the covers first and the
                        // items second, the same order in which upload and publicPicture read
                        // urlList[0] and urlList[1].
                        BeanShoot.DataBean dataBean = new BeanShoot.DataBean();
                        dataBean.setTitle(editTitle.getText().toString());
                        dataBean.setSCode(sCode);
                        dataBean.setSTId(STId);
                        dataBean.setmTid(mTid);
                        new MyAsyncTask(mContext, dataBean).execute(coverList, mList);
                    }
                }
                break;
            case R.id.sendg_lay:   //选择分类
                setDialog();

                break;
        }

    }


    /**
     * Each cover view has its own request code, 9181 to 9183. onActivityResult uses it to choose
     * which slot to fill.
     */
    @OnClick({R.id.cover_1, R.id.cover_2, R.id.cover_3})
    public void onViewClicked(View view) {
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.cover_1:
                requestCode = 9181;
                break;
            case R.id.cover_2:
                requestCode = 9182;
                break;
            case R.id.cover_3:
                requestCode = 9183;
                break;
        }
        initImagePickerSingleMode();
        PictureUtil.selectPicture(PhotoGraphyActivity.this, requestCode, 1);

    }


    @OnClick(R.id.edit_delete)
    public void onViewClicked() {
        editTitle.setText("");
    }

    /**
     * Drives the upload of local videos. The constructor queues each local video and keeps its
     * auth data in list, in the same order. onUploadStarted gives the file at position index its
     * auth and address. onUploadSucceed publishes once index has reached the number of queued
     * files.
     */
    static class MyCallBack extends VODUploadCallback {
        private List<PhotoGraphyBean>[] urlList;
        private Activity context;
        private List<UploadAuth.DataBean> list;
        private String uploadAuth;
        private String uploadAddress;
        private BeanShoot.DataBean dataBean;
        private int index = 0;
        private boolean isReView;

        public MyCallBack(boolean isReView, List<PhotoGraphyBean>[] urlList, Activity context, BeanShoot.DataBean dataBean) {
            this.isReView = isReView;
            this.urlList = urlList;
            this.context = context;
            this.dataBean = dataBean;
            list = new ArrayList<>();
            // Only items that are both video and local are uploaded; videos already on the server
            // are left as they are.
            for (PhotoGraphyBean mPhotoGraphyBean : urlList[1]) {
                if (mPhotoGraphyBean.isVideo() && mPhotoGraphyBean.isLocalVideo()) {
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setTitle(MyAsyncTask.getFileName(mPhotoGraphyBean.getVideo()));
                    vodInfo.setDesc("摄影号视频");
                    vodInfo.setCateId(1000085375);
                    vodInfo.setIsProcess(true);
                    // The auth data already attached to the item supplies the upload credentials
                    // and the server video id.
                    UploadAuth.DataBean data = mPhotoGraphyBean.getAuth().getData();
                    list.add(data);
                    uploader.addFile(mPhotoGraphyBean.getVideo(), vodInfo);
                    // The local path is replaced by the server video id at queue time, so
                    // publicPicture sends ids rather than file paths.
                    mPhotoGraphyBean.setVideo(mPhotoGraphyBean.getAuth().getData().getVideoId());
                    // Upload part size of 1048576 bytes, which is 1 MiB.
                    uploader.setPartSize(1048576L);
                }
            }
        }

        @Override
        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
            // index counts uploads that have started. Publishing happens on a success callback
            // received once every queued file has started.
            if (index == list.size()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        APP.mApp.dismissDialog();
                        // publicPicture runs on the UI thread after the loading dialog has been
                        // dismissed.
                        publicPicture(isReView, urlList, context, dataBean);
                    }
                });
            }
        }

        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
            // An upload failure hides the dialog and shows a toast; nothing is published.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(context, "上传失败");
                }
            });

        }

        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {

        }

        @Override
        public void onUploadTokenExpired() {
            // An expired upload token is handled like a failure.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(context, "上传失败");
                }
            });
        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }

        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            LogUtils.e("onUploadStarted " + uploadFileInfo.getVodInfo().getTitle());
            // Auth entries are handed out in queue order, so this depends on files starting in the
            // order they were added.
            uploadAuth = list.get(index).getUploadAuth();
            uploadAddress = list.get(index).getUploadAddress();
            index++;

            uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
        }
    }

    /**
     * Needs the static uploader to be set by init and not yet cleared by onDestroy. A new callback
     * is installed before start, so each upload uses fresh state.
     */
    public static void upload(boolean isReView, List<PhotoGraphyBean>[] urlList, Activity context, BeanShoot.DataBean dataBean) {
        uploader.init(new MyCallBack(isReView, urlList, context, dataBean));
        uploader.start();
    }


    /**
     * Builds the item list for the server and picks the endpoint: preview when isReView, update
     * when the bean has an SCode, add otherwise. It then posts the form. Afterwards it opens the
     * preview page, or fetches the new post and opens its detail page.
     */
    public static void publicPicture(boolean isReView, List<PhotoGraphyBean>[] urlList, Activity context, BeanShoot.DataBean dataBean) {
        try {
            LogUtils.e("publicPicture");
            List<PublicPhoto> photoList = new ArrayList<>();
            List<PhotoGraphyBean> coverImg = urlList[0];
            List<PhotoGraphyBean> allImg = urlList[1];
            for (PhotoGraphyBean mPhotoGraphyBean : allImg) {
                PublicPhoto mPublicPhoto = new PublicPhoto(mPhotoGraphyBean.getContent(), mPhotoGraphyBean.getContent_html(),
                        mPhotoGraphyBean.getPicture(), mPhotoGraphyBean.getPicture_ext(), mPhotoGraphyBean.getVideo());
                // For a preview, local pictures (paths not starting with "http") also send their
                // EXIF rotation as degree.
                if (isReView && !mPhotoGraphyBean.getPicture().startsWith("http")) {
                    LogUtils.i(ImageRotateUtil.getBitmapDegree(mPhotoGraphyBean.getPicture()));
                    mPublicPhoto.setDegree(ImageRotateUtil.getBitmapDegree(mPhotoGraphyBean.getPicture()) + "");
                }
                photoList.add(mPublicPhoto);
            }
            LogUtils.i(GsonTools.toJson(photoList));
            String url;
            if (isReView) {
                url = "http://api.picstudio.example/api/Html/shootPreview";
            } else if (dataBean.getSCode() != null) {
                url = "http://api.picstudio.example/api/updateShootNew";
            } else {
                url = "http://api.picstudio.example/api/addShootNew";
            }
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url(url)
                    .addParams("Title", dataBean.getTitle())  //标题
                    .addParams("UCode", APP.getUcode(context))
                    .addParams("CType", dataBean.getmTid())  //分类号
                    .addParams("HtmlContent", GsonTools.toJson(photoList))  //摄影号内容json
                    .addParams("CreateUCode", APP.getUcode(context))  //用户ucode
                    .addParams("CoverImg", coverImg.get(0).getPicture()    //上传的封面图片，多个中间用逗号隔开
                            + "," + coverImg.get(1).getPicture()
                            + "," + coverImg.get(2).getPicture());
            // STId and SCode are sent only when present, so a new post leaves them out.
            if (dataBean.getSTId() != null) {
                postFormBuilder.addParams("STId", dataBean.getSTId());
            }
            if (dataBean.getSCode() != null) {
                postFormBuilder.addParams("SCode", dataBean.getSCode());
            }
            postFormBuilder.build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            APP.mApp.dismissDialog();
                            ToastUtil.getInstance()._short(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            // Sets static flags so the other screens reload, and clears the
                            // in-memory draft and the saved draft.
                            FragmentMinePhotoTab.isRefresh2 = true;
                            MyShootActivity.isRefresh2 = true;
                            PubWorksActivity.pubShoot = "1";
                            Constant_APP.dataBean = null;
                            SharedPreferencesUtils.save(context, "BeanShoot", "shoot", null);
                            // A preview opens WebViewActivity type 6 with the returned URL,
                            // covers, items and bean. This screen stays open.
                            if (isReView) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("mUrl", response);
                                intent.putExtra("type", 6);
                                intent.putExtra("coverImage", (Serializable) coverImg);
                                intent.putExtra("mlist", (Serializable) allImg);
                                intent.putExtra("beanshoot", dataBean);
                                context.startActivity(intent);
                            } else {
                                // A publish counts as successful only with code "200". The new
                                // post's details are then fetched to open its page, and onAfter
                                // finishes this screen once that request completes.
                                PublicSuccessBean mPublicSuccessBean = GsonTools.getObj(response, PublicSuccessBean.class);
                                if (mPublicSuccessBean != null && mPublicSuccessBean.getCode().equals("200")) {
                                    String sCode = mPublicSuccessBean.getData().getSCode();
                                    OkHttpUtils.post().url("http://api.picstudio.example/api/getShootDetail")
                                            .addParams("SCode", sCode)
                                            .addHeader("ucode", APP.getUcode(context)).build()
                                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                                @Override
                                                public void onAfter(int id) {
                                                    super.onAfter(id);
                                                    context.finish();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        LogUtils.i(response);
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        BeanShoot.DataBean mDataBean = GsonTools.getObj(jsonObject.getString("data"), BeanShoot.DataBean.class);
                                                        // If the details cannot be parsed, or the request
                                                        // fails, the page is still opened, with a null bean.
                                                        WebViewActivity.toThisActivity(context, "https://picstudio.example/shootNumberDetailsPublishWeb.html?SCode=", sCode, mDataBean, 1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        WebViewActivity.toThisActivity(context, "https://picstudio.example/shootNumberDetailsPublishWeb.html?SCode=", sCode, null, 1);
                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    WebViewActivity.toThisActivity(context, "https://picstudio.example/shootNumberDetailsPublishWeb.html?SCode=", sCode, null, 1);
                                                }
                                            });

                                } else {
                                    // Shows the server's message, or a generic failure text when
                                    // the response could not be parsed.
                                    ToastUtil.getInstance()._short(context, mPublicSuccessBean != null ? mPublicSuccessBean.getMsg() : "上传失败");
                                }
                            }


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(requestCode + " " + resultCode + "  " + data);
        // Request 10 is the video crop result. The duration is in milliseconds, and 3600 * 1000 =
        // 3,600,000 ms is 60 minutes, so longer clips are rejected.
        if (requestCode == 10) {//视频裁剪
            if (resultCode == Activity.RESULT_OK && data != null) {
                AlivcCropOutputParam mCropOutputParam = (AlivcCropOutputParam) data.getSerializableExtra("outputParam");
                LogUtils.i("文件路径为 " + mCropOutputParam.getOutputPath() + " 时长为 " + mCropOutputParam.getDuration());
                if (mCropOutputParam.getDuration() > 3600 * 1000L) {
                    ToastUtils.showToast(this, "视频时长不得大于60分钟", false);
                    return;
                }
                setVideoData(mCropOutputParam.getOutputPath());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "用户取消裁剪", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The chosen video goes to the crop screen with request code 10. The full chain is popup,
        // permission, chooser (23), crop (10), setVideoData.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //点击选择视频回调
            List<String> mPathResult = Matisse.obtainPathResult(data);
            LogUtils.i(mPathResult.toString());
            AlivcCropInputParam mCropInputParam = new AlivcCropInputParam.Builder().setPath(mPathResult.get(0)).build();
            mCropInputParam.setWeiShoot(true);
            AliyunVideoCropActivity.startVideoCropForResult(mContext, mCropInputParam, 10);
        } else {
            // Picture results carry a Photo list under "keyOfEasyPhotosResult". Single-pick codes
            // use only the first path.
            if (data != null) {
                if (requestCode == 1111) {//替换一条数据的图片
                    //具体结果
                    List<String> mPathList = new ArrayList<>();
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            Photo photo = resultPhotos.get(i);
                            mPathList.add(photo.path);
                        }
                        // Replaces the picture of the item at imgPosition and shows its annotation
                        // control.
                        mList.get(imgPosition).setPicture(mPathList.get(0));
                        adapter.setAnnationisable(true, imgPosition);
                    }
                }
                if (requestCode == 9181) {//封面1图片选择
                    //具体结果
                    List<String> mPathList = new ArrayList<>();
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            Photo photo = resultPhotos.get(i);
                            mPathList.add(photo.path);
                        }
                        Glide.with(mContext).load(mPathList.get(0)).placeholder(R.drawable.photograpth_addcover).into(cover1);
                        // Stores the picked path in cover slot 0; codes 9182 and 9183 fill slots 1
                        // and 2.
                        coverList.set(0, coverList.get(0).setPicture(mPathList.get(0)));
                    }
                }
                if (requestCode == 9182) {//封面2图片选择
                    //具体结果
                    List<String> mPathList = new ArrayList<>();
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            Photo photo = resultPhotos.get(i);
                            mPathList.add(photo.path);
                        }
                        Glide.with(mContext).load(mPathList.get(0)).placeholder(R.drawable.photograpth_addcover).into(cover2);
                        coverList.set(1, coverList.get(1).setPicture(mPathList.get(0)));
                    }
                }
                if (requestCode == 9183) {//封面3图片选择
                    //具体结果
                    List<String> mPathList = new ArrayList<>();
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            Photo photo = resultPhotos.get(i);
                            mPathList.add(photo.path);
                        }
                        Glide.with(mContext).load(mPathList.get(0)).placeholder(R.drawable.photograpth_addcover).into(cover3);
                        coverList.set(2, coverList.get(2).setPicture(mPathList.get(0)));
                    }
                }
                if (requestCode == REQUEST_CODE_SELECT) {//添加多条图片数据
                    //具体结果
                    List<String> mPathList = new ArrayList<>();
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            Photo photo = resultPhotos.get(i);
                            mPathList.add(photo.path);
                        }
                        // Inserts every picked path starting at addPosition.
                        setImgData(mPathList);
                    }
                }
            }


        }
        // A preview returned with the back result also inserts its paths at addPosition.
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (requestCode == REQUEST_CODE_PREVIEW && data != null) {
                //调用预览回调
                ArrayList<String> pathList = data.getStringArrayListExtra("extra_image_items");
                if (pathList != null) setImgData(pathList);
            }
        }
        // The annotation is accepted only when both the request code and the result code are 2019.
        if (requestCode == 2019 && resultCode == 2019) {
            String addAnnationText = data.getStringExtra("addAnnationText");
            mList.get(imgPosition).setPicture_ext(addAnnationText);
            adapter.notifyDataSetChanged();
        }
        // The rich-text editor returns result code 919 with JSON whose "xxx" is plain text and
        // "yyy" is HTML. Request code 9190 inserts a new item; any other code edits the item at
        // addPosition.
        if (resultCode == 919) {
            //富文本编辑返回
            String result = data.getStringExtra("result");
            try {
                JSONObject jsonObject = new JSONObject(result);
                String text = jsonObject.getString("xxx");
                String html = jsonObject.getString("yyy");
                LogUtils.e(html);
                addTextData(requestCode == 9190, addPosition, text, html);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Inserts each path in order and refreshes once. For example, addPosition 2 with paths [a, b]
     * puts a at 2 and b at 3 and leaves addPosition at 4.
     */
    private void setImgData(List<String> pathList) {
        for (int i = 0; i < pathList.size(); i++) {
            PhotoGraphyBean mGraphyBean = new PhotoGraphyBean();
            mGraphyBean.setPicture(pathList.get(i));
            mGraphyBean.setAnnationVis(true);
            mList.add(addPosition, mGraphyBean);
            addPosition++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the video, marks the item as video and stores the local path. The uploader replaces
     * the path with a server id when the post is published. addPosition is increased so the next
     * insert follows this item.
     */
    private void setVideoData(String path) {
        videoCount++;
        PhotoGraphyBean mPhotoGraphyBean = new PhotoGraphyBean();
        mPhotoGraphyBean.setVideo(true);
        mPhotoGraphyBean.setVideo(path);
        mPhotoGraphyBean.setAnnationVis(true);
        mList.add(addPosition, mPhotoGraphyBean);
        addPosition++;
        adapter.notifyDataSetChanged();
    }

    /**
     * The addPosition parameter hides the field and is not increased. Inserting pushes the old
     * item at that index one place down, while editing mutates the existing item.
     */
    private void addTextData(boolean isAdd, int addPosition, String text, String html) {
        if (isAdd) {
            PhotoGraphyBean mGraphyBean = new PhotoGraphyBean();
            mGraphyBean.setContent(text);
            mGraphyBean.setContent_html(html);
            mList.add(addPosition, mGraphyBean);
        } else {
            PhotoGraphyBean mGraphyBean = mList.get(addPosition);
            mGraphyBean.setContent(text);
            mGraphyBean.setContent_html(html);
            mList.set(addPosition, mGraphyBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择标签
     */
    private void setDialog() {
        // When a name is picked, the label is set and mTid takes the id of the bean with that
        // name. If names repeat, the last match wins. The loop is bounded by Taglist, which has
        // the same size as taglistBeans after a successful load.
        mSinglePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
            @Override
            public void handle(String select) {
                tv_select.setText(select);
                for (int i = 0; i < Taglist.size(); i++) {
                    GetTopicTypeBean.DataBean dataBean = taglistBeans.get(i);
                    if (dataBean.getTCName().equals(select)) {
                        mTid = dataBean.getTId() + "";
                    }
                }
            }
        }, Taglist);
        // The picker is shown only after the categories have loaded; otherwise a toast reports the
        // failure.
        if (Taglist.size() > 0) {
            mSinglePickerView.show();
        } else {
            ToastUtils.showToast(this, "分类获取失败");
        }


    }

    /**
     * 《摄影号作者服务协议》
     */
    public void agreement(View v) {
        // Opens the author service agreement page in WebViewActivity.
        WebViewActivity.toThisActivity(mContext, "http://api.picstudio.example/front/weshoot_pc/agreement_H5.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // When isBianji is "1", the screen closes without offering to save a draft.
                if (getIntent().getStringExtra("isBianji") != null && getIntent().getStringExtra("isBianji").equals("1")) {
                    finish();
                    return false;
                }
                // Uses the same test as the back button, written the other way round: any cover,
                // item, title or category shows the save dialog.
                if ((coverList.get(0) != null && !coverList.get(0).getPicture().equals("")) ||
                        (coverList.get(1) != null && !coverList.get(1).getPicture().equals("")) ||
                        (coverList.get(2) != null && !coverList.get(2).getPicture().equals("")) ||
                        (mList != null && mList.size() > 0) ||
                        (editTitle.getText() != null && !editTitle.getText().toString().equals("")) ||
                        (mTid != null && !mTid.equals("")) || !tv_select.getText().toString().equals("请选择分类")) {
                    showSaveDia();
                    // Returns before super, so the default back action does not close the screen
                    // while the dialog is up.
                    return false;
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_HOME://Home键

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bottom dialog asking whether to keep the edit. "否" clears the saved draft and closes the
     * screen. "是" stores the current post as a draft, then closes the screen.
     */
    private void showSaveDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_give_up);
        //初始化控件
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Removes the window padding and sets the width to match parent, so the dialog spans the
        // screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);

        TextView giveUp = dialogWindow.findViewById(R.id.give_up);
        TextView goOn = dialogWindow.findViewById(R.id.go_on);
        TextView text_give_up = dialogWindow.findViewById(R.id.text_give_up);
        text_give_up.setText("是否保留此次编辑?");
        giveUp.setText("否");
        goOn.setText("是");
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard clears both the in-memory hand-off bean and the draft stored under
                // "BeanShoot"/"shoot".
                Constant_APP.dataBean = null;
                SharedPreferencesUtils.save(PhotoGraphyActivity.this, "BeanShoot", "shoot", null);
                finish();
            }
        });
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the cover paths with commas. For example, covers a, b and c give "a,b,c",
                // which initView splits back into the three slots.
                String coverImg = "";
                String htmlImg = "";
                if (coverList != null && coverList.size() > 0) {
                    for (int i = 0; i < coverList.size(); i++) {
                        if (i == 0 && coverList.get(i) != null && coverList.get(i).getPicture() != null) {
                            coverImg = coverList.get(i).getPicture();
                        } else {
                            coverImg += "," + coverList.get(i).getPicture();
                        }
                    }
                }

                if (mList != null && mList.size() > 0) {
                    // Copies only content, HTML, picture, video and annotation into fresh beans.
                    // The display flags are rebuilt by initView on restore.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == 0 && mList.get(i) != null) {
                            PhotoGraphyBean photoBean = new PhotoGraphyBean();
                            photoBean.setContent(mList.get(i).getContent());
                            photoBean.setContent_html(mList.get(i).getContent_html());
                            photoBean.setPicture(mList.get(i).getPicture());
                            photoBean.setVideo(mList.get(i).getVideo());
                            photoBean.setPicture_ext(mList.get(i).getPicture_ext());
                            // initView reads HtmlContent as a JSON array, so the draft can be
                            // restored only if PhotoGraphyBean.toString returns a JSON object.
                            htmlImg = photoBean.toString();
                        } else {
                            PhotoGraphyBean photoBean2 = new PhotoGraphyBean();
                            photoBean2.setContent(mList.get(i).getContent());
                            photoBean2.setContent_html(mList.get(i).getContent_html());
                            photoBean2.setPicture(mList.get(i).getPicture());
                            photoBean2.setVideo(mList.get(i).getVideo());
                            photoBean2.setPicture_ext(mList.get(i).getPicture_ext());
                            htmlImg += "," + photoBean2.toString();
                        }
                    }
                }

                BeanShoot.DataBean dataBean = new BeanShoot.DataBean();
                dataBean.setTitle(editTitle.getText().toString());
                dataBean.setCName(tv_select.getText().toString());
                dataBean.setCType(mTid);
                dataBean.setCoverImgNew(coverImg);
                // Wrapping the comma-joined items in brackets forms the array that initView
                // parses.
                dataBean.setHtmlContent("[" + htmlImg + "]");
                // Stored under the same "BeanShoot"/"shoot" key that publishing and discarding
                // clear.
                SharedPreferencesUtils.save(PhotoGraphyActivity.this, "BeanShoot", "shoot", dataBean);

                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

}
