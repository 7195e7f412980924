/*
 * Composes and publishes a picture post: up to nine images, a description of at most 140
 * characters whose @-mentions and single #-topic are kept as colored spans in the edit text's
 * range list, a category, tags, and optional sale settings. When the "tushuotype" extra is 1 it
 * switches to a layout with one cropped image, a title and a longer description, and with a
 * "dataBean" extra it edits an existing item. Picker results come back through onActivityResult
 * and onNewIntent into shared fields such as selImageList, talkList, tagSelect and mTid. publicPic
 * validates those fields and splits the description into TitleBean segments, and goPub uploads
 * them.
 */
package com.SolraVan.weishoot.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MultipleRecyclerAdapter;
import com.SolraVan.weishoot.adapter.SendPictureAdapter;
import com.SolraVan.weishoot.adapter.TagAdapter;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.bean.FreshBean;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.GoodsBean;
import com.SolraVan.weishoot.bean.HeadBean;
import com.SolraVan.weishoot.bean.NearTalkBean;
import com.SolraVan.weishoot.bean.TagBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.TopicTagBean;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.model.FormatRangBean;
import com.SolraVan.weishoot.model.RangBean;
import com.SolraVan.weishoot.model.TopicBean;
import com.SolraVan.weishoot.model.UserBean;
import com.SolraVan.weishoot.newstart.utils.photo.GlideEngine;
import com.SolraVan.weishoot.utils.AitEditText;
import com.SolraVan.weishoot.utils.AitpeopleUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.InsertData;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.utils.MyItemTouchHelper;
import com.SolraVan.weishoot.utils.NewItemTouchHelper;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.SolraVan.weishoot.utils.SystemUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.suke.widget.SwitchButton;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SendPictureActivity extends BaseActivity implements View.OnClickListener, SendPictureAdapter.OnRecyclerViewItemClickListener, AMapLocationListener, TagAdapter.OnItemClickListener {

    /**
     * Static, so it outlives this instance: goPub stores the news title typed in editTextImageNews
     * here before sending it as NewsTitle, and onDestroy sets it to null only when type is
     * non-null.
     */
    public static String IMAGE_NEW_TITLE = "";
    /**
     * Position value that onItemClick compares with the tapped position; a match means the add
     * cell was tapped, so a picker opens instead of the preview or delete path.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Width-to-height ratio for the single cropped image in tushuo mode: crop height is screen
     * width divided by 1.5, so a 1080-pixel-wide screen gives a 1080 × 720 crop.
     */
    public static final double RADIO_TUSHUO_1 = 1.5;
    /**
     * Request code for ImageGridActivity when setInstallPermission opens it; the grid picker
     * opened from onItemClick uses 1005 instead.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for ImagePreviewDelActivity; onActivityResult takes the edited image list from
     * it only when the result code is ImagePicker.RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PERMISSIONS = 101;
    public static String isFirst = "1";
    /**
     * Static category name: the publish click looks for a category in tagListBeans whose TCName
     * equals it to set mTid, and publicPic uses it as the Mark value when no tags were chosen.
     * onDestroy resets it to null.
     */
    public static String type = "";
    private String filePath;
    private SendPictureAdapter adapter;
    private AitEditText publicEditText;
    private ImageView imageBack;
    private TextView textCount;
    private TextView imageLocation;
    private EditText editText;
    EditText editTextTag;
    private TextView phoneModel;
    private LinearLayout linClass;
    private LinearLayout linEditTag;
    private LinearLayout linTag;
    private LinearLayout linPhotoInfo;
    private LinearLayout linShowClass;
    private LinearLayout linShowTag;
    private LinearLayout linShowInfo;
    private LinearLayout linShowUpBank;
    public SwitchButton swb;
    private RecyclerView recyclerViewType;
    private ImageView imageTagDown;
    private ImageView imageTypeDowm;
    private ImageView imageInfoDown;
    public TextView textViewPicType;
    private CheckBox checkBoxFrom;
    private RecyclerView rv;
    private EditText edtSubTitle;
    private EditText editFrom;
    /**
     * Source text sent as the Camera field; filled from editFrom only when the checkbox is
     * switched on with non-empty text, and set to an empty string when switched off.
     */
    private String from;
    private TextView textViewPub;
    /**
     * Code from the "ccode" extra; onCreate overwrites the empty default, so it is null when the
     * extra is absent, and goPub sends it as CCode only when Tid is empty and campID and tsCode
     * are null.
     */
    private String cCode = "";
    private String tsCode = "";
    private DialogLoad dialogLoad;
    /**
     * When the "isBank" extra is "1", initView starts with the sale switch on and the sale panel
     * shown.
     */
    private String isBank = "";
    private TextView textTubei;
    private LinearLayout linTubei;
    private LinearLayout linMoney;
    private TextView textMoney;
    private TextView textWhatTuBei;
    private TextView textZidingyi;
    private TextView textSale1;
    private TextView textSale2; 
    private TextView textSale3;
    private TextView textSale4;
    private TextView textSale5;
    /**
     * Category id from the "TId" extra; when non-empty goPub appends it to mTid, and its non-null
     * value also selects the "0" origin on the success screen.
     */
    private String Tid = "";
    private TextView textRule;
    private TextView textMuBan;
    private TextView textHttp;
    /**
     * Prompt text kept so the price watchers can restore it after showing a warning;
     * spannableString1 styles the custom price label.
     */
    private SpannableString spannableString;
    private SpannableString spannableString1;
    /**
     * Upload files shared by both request paths; each path clears it before adding, so files from
     * an earlier attempt are not sent again.
     */
    private List<File> fileList = new ArrayList<>();
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    AMapLocationClientOption option = new AMapLocationClientOption();
    private EditText editTextImageNews;
    private LinearLayout linearLayoutImageNews;
    private CheckBox check_agree_http;
    private EditText editTextSale;
    private CheckBox checkZhuan;

    private String campID;
    /**
     * Tags delivered through onNewIntent as a comma-separated "PicTag" extra; the back handlers
     * treat two or more of them as unsaved input. Arrays.asList gives a fixed-size list, so it can
     * be read but not grown.
     */
    private List<String> tagSelectList = new ArrayList<>();
    /**
     * Read only by the back handlers, which treat any entry as unsaved input.
     */
    private List<String> tagSelectList1 = new ArrayList<>();
    RelativeLayout rl_root;

    /**
     * Remaining image slots, recomputed as 9 minus the number of selected images: with 3 chosen it
     * is 6. It is the picker's maxNum, and 9 means nothing is chosen, which blocks turning selling
     * on and turns it off after the last deletion.
     */
    private int maxImgCount = 9;

    /**
     * Selected image paths in display order; drag moves swap entries here, and goPub turns each
     * entry into a File in this order. Some results replace the list object, so the adapter is
     * refreshed with setImages afterwards.
     */
    private ArrayList<String> selImageList = new ArrayList<>();
    private String mark;
    private String CampName = "";
    private LinearLayout lin_bottom_pl;
    /**
     * Image flow selector from the "sendType" extra: "0" uses the multi-select ISNav picker with
     * preview and slot counting, any other value uses ImageGridActivity with request code 1005 and
     * plain list removal.
     */
    private String sendType = "0";
    private TextView image_close;
    /**
     * Backdrop, panel and bottom bar of the tag panel; their visibility is checked by the keyboard
     * listener and the back key.
     */
    private View bg_view;
    private LinearLayout tag_dialog;
    private LinearLayout textViewAllTalk;
    TextView text_sure;
    private BeanTopicList.DataBean mDataBean;
    private int imageCount = 9;
    /**
     * Mirrors checkZhuan and is sent as the isAllowForward boolean; starts true.
     */
    private boolean isAllowForward = true;
    /**
     * Request code for the unknown-sources settings screen opened by
     * toInstallPermissionSettingIntent.
     */
    int INSTALL_PERMISS_CODE = 1086;

    /**
     * Opens the activity in tushuo mode with a title format: type_type 0 needs any non-empty title
     * of up to 17 characters, 1 limits the title to 5–8 characters, and 2 to 9–10 characters plus
     * a subtitle of up to 20.
     */
    public static void startTushuo(Context context, int type_type) {
        Intent intent = new Intent(context, SendPictureActivity.class);
        intent.putExtra("tushuotype", 1);
        intent.putExtra("type_type", type_type);
        context.startActivity(intent);
    }

    /**
     * Opens tushuo mode to edit an existing item; initView fills the fields from dataBean and
     * derives type_type and mTid from its PhotoNewsVersion and title length.
     */
    public static void startTushuo(Context context, BeanTopicList.DataBean dataBean) {
        Intent intent = new Intent(context, SendPictureActivity.class);
        intent.putExtra("tushuotype", 1);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * Result codes, not request codes, for results carrying a fan, a topic and a goods list;
     * onActivityResult branches on them after the image cases, and AT_RESULT3 carries the goods
     * under "qwer".
     */
    public static int AT_RESULT = 310;
    public static int AT_RESULT2 = 311;
    public static int AT_RESULT3 = 312;

    /**
     * Title format in tushuo mode, see startTushuo; getTushuoTagList asks for category Type "9"
     * when it is 0 and "12" otherwise, and setDialog prefixes mTid differently for 0.
     */
    private int type_type;
    /**
     * 1 when the "tushuotype" extra is 1; selects the tushuo layout, the edit text that mentions
     * and topics go into, and the validation in publicPic.
     */
    int istushuo = 0;
    EditText tushuoTitle;
    AitEditText tushuoEditText;
    ImageView tushuoTypedown;
    /**
     * Parallel lists in tushuo mode: tuShuoTaglist holds the TCName of each entry of tagListBeans
     * at the same index, and setDialog relies on that to map a picked name back to its TId. In
     * normal mode setFraglist also fills tagListBeans for the publish click.
     */
    List<GetTopicTypeBean.DataBean> tagListBeans = new ArrayList<>();
    List<String> tuShuoTaglist = new ArrayList<>();

    /**
     * On API 26 and above, opens ImageGridActivity with the selection limit set to maxImgCount
     * when the app may request package installs, and otherwise shows a non-cancelable dialog whose
     * confirm button opens the matching settings screen. Below API 26 it does nothing.
     */
    public void setInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                ImagePicker.getInstance().setSelectLimit(maxImgCount);
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                ArrayList<ImageItem> images1 = new ArrayList<>();
                intent1.putExtra("IMAGES", images1);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
            } else {
                showAlert(mContext, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a non-cancelable alert with one positive button, so the dialog closes only through
     * that button and the given listener.
     */
    public static void showAlert(Context context, final String title, String msg, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", onClickListener).setCancelable(false).create().show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package URI scopes the unknown-sources settings screen to this app.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), INSTALL_PERMISS_CODE);
    }

    /**
     * Runs on every return to the screen. In normal mode, when the static isRealName is set, the
     * slot count is recomputed from the current selection, e.g. 4 images leave 5. Whenever the
     * login info's IDCardCheck is not 1 the sale switch is turned off, so selling cannot stay
     * enabled for such an account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (istushuo!=1){
            if (isRealName == true) {
                maxImgCount = 9 - selImageList.size();
            }
        }
        if (APP.mApp.getLoginIfo().getIDCardCheck() != 1) {
            if(swb!=null){
                swb.setChecked(false);
            }
        }
    }

    /**
     * Inserts a mention or topic at the cursor, colors it, and records its range with the upload
     * form in editText.mRangeManager, which getUploadFormatText later uses to swap the visible
     * text for that form. A 4-character showText at cursor 5 covers 5..9. The text watcher's
     * beforeTextChanged runs during the insert and shifts ranges that start at or after the cursor
     * by 4.
     */
    private void insertText(InsertData insertData, AitEditText editText) {
        if (insertData == null) {
            return;
        }
        String showText = insertData.showText();
        String formatText = insertData.uploadFormatText();
        int color = insertData.color();
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = start + showText.length();
        editable.insert(start, showText);
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRangBean rang = new FormatRangBean(start, end);
        rang.setUploadFormatText(formatText);
        editText.mRangeManager.add(rang);
    }
    /**
     * Replaces the current topic with a new one. The first '#' in the text is taken as the old
     * topic's start and the span is that '#' plus titleLength characters: in "hi #Sky!" with old
     * title "Sky", '#' is at 3 and end is 3 + 3 + 1 = 7, so 3..7 becomes the new showText. The
     * replace passes through the text watcher, which hands the old span to whenDelText before the
     * new range is added.
     */
    private void replaceInsertText(InsertData insertData, AitEditText editText, int titleLength) {
        if (insertData == null) {
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(editText.getText().toString());
        String showText = insertData.showText();
        String formatText = insertData.uploadFormatText();
        int color = insertData.color();
        LogUtils.e(showText + "  " + formatText);
        Editable editable = editText.getText();
        int start = 0;
        int end = start + showText.length();
        for (int i = 0; i < stringBuilder.length(); i++) {
            char index = stringBuilder.charAt(i);
            String indexstr = index + "";
            if (indexstr.equals(MASK_STR2)) {
                // Assumes the old topic is displayed as '#' followed by its title, which is why
                // callers pass the title length of the first talkList entry.
                end = i + titleLength + 1;
                start = i;
                break;
            }
        }
        editable.replace(start, end, showText);
        // Recomputed because the new showText may be longer or shorter than the span it replaced.
        end=start+showText.length();
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRangBean rang = new FormatRangBean(start, end);
        rang.setUploadFormatText(formatText);
        editText.mRangeManager.add(rang);
    }

    /**
     * Markers for mentions and the topic: replaceInsertText finds the topic by the first '#', and
     * publicPic splits the display text into segments at these characters.
     */
    private static final String MASK_STR = "@";
    private static final String MASK_STR2 = "#";

    /**
     * Order matters: setContentView comes before setWindow and initView, and initView runs before
     * the "result" extra is handled because it sets istushuo and the two edit texts. A topic
     * passed in "result" is inserted as a span and kept as the single entry of talkList;
     * getTuiTalk then loads the recommended topics.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpicture);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setWindow();
        initImagePicker();
        initView();
        // Each of these becomes null when its extra is absent, replacing the empty-string
        // defaults; goPub and its success callback test them for null.
        campID = getIntent().getStringExtra("CampID");
        CampName = getIntent().getStringExtra("CampName");
        cCode = getIntent().getStringExtra("ccode");
        tsCode = getIntent().getStringExtra("TsCode");
        Tid = getIntent().getStringExtra("TId");
        mark = getIntent().getStringExtra("mark");
        if( getIntent().getSerializableExtra("result")!=null){
            TalkBean.DataBean result=(TalkBean.DataBean) getIntent().getSerializableExtra("result");
            AitEditText editText;
            if (istushuo == 1) {
                editText = tushuoEditText;
            } else {
                editText = publicEditText;
            }
            TopicBean topicBean = new TopicBean(result.getTalkCode(), result.getTalkTitle());
            talkList.add(result);
            insertText(topicBean, editText);
        }
        getTuiTalk();
        // Assigned after getTuiTalk starts; it is only written by the empty-result branch of
        // getHUatiList.
        remenhuati_tv=findViewById(R.id.remenhuati_tv);
    }

    /**
     * Fetches the first 10 reward topics. With data, they are appended to recomendBeans and
     * huaTiAdapter is refreshed; with an empty list the header text changes and getTuiTalk is used
     * instead. Parse errors are logged with their full stack trace, and other outcomes leave the
     * list unchanged.
     */
    private void getHUatiList() {
        OkGo.<String>post("http://api.photoshare.example/api/getRewardTopicTalkTag")
                .tag(mContext)
                .params("talkStatus", 0)
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            if (response.isSuccessful()) {
                                Gson g = new Gson();
                                TalkBean talkBeans = g.fromJson(response.body(), TalkBean.class);
                                if (talkBeans.getCode() == 200) {
                                    if (talkBeans.getData() != null && talkBeans.getData().size() > 0) {
                                        recomendBeans.addAll(talkBeans.getData());
                                        huaTiAdapter.notifyDataSetChanged();
                                    } else {
                                        remenhuati_tv.setText("推荐话题");
                                        getTuiTalk();

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter w = new StringWriter();
                            e.printStackTrace(new PrintWriter(w, true));
                            Log.e("这是json错误信息", w.toString());
                        }
                    }

                });
    }

    /**
     * Recommended topics; each successful getTuiTalk appends to it rather than replacing it.
     */
    private List<NearTalkBean.DataBean.DataListBean> recommList=new ArrayList<>();

    private TextView remenhuati_tv;
    /**
     * Posts classId "-1", page 1, 10 per page, with the ucode header. On code 200 with a non-empty
     * list it appends to recommList and sets a new MyAdaapter3 on rvHUati, replacing the
     * huaTiAdapter set in initView. Exceptions are swallowed, leaving the row as it was.
     */
    private void getTuiTalk() {
        OkGo.<String>post("https://api.photoshare.example/api/topicTalkClassData")
                .tag(mContext)
                .headers("ucode", APP.getUcode(mContext))
                .params("classId", "-1")
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson g = new Gson();
                                String s = response.body();
                                LogUtils.i(s);
                                NearTalkBean talkBean = g.fromJson(s, NearTalkBean.class);
                                if (talkBean.getCode() == 200) {
                                    if (talkBean.getData() != null && talkBean.getData().getDataList() != null && talkBean.getData().getDataList().size() > 0) {
                                        recommList.addAll(talkBean.getData().getDataList());
                                        MyAdaapter3 adaapter = new MyAdaapter3(SendPictureActivity.this, R.layout.sub_item2, recommList);
                                        rvHUati.setAdapter(adaapter);
                                        adaapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                });

    }

    /**
     * Binds one recommended topic and, on tap, puts it into publicEditText only, keeping at most
     * one topic in the text and in talkList.
     */
    class MyAdaapter3 extends CommonAdapter<NearTalkBean.DataBean.DataListBean> {

        public MyAdaapter3(Context context, int layoutId, List<NearTalkBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final NearTalkBean.DataBean.DataListBean dataBean, int position) {
            holder.setText(R.id.huati, "#" + dataBean.getTalkTitle());
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.jinbi);
            // The coin image is shown only for a non-zero reward type.
            if (dataBean.getTalkRewardType() == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies title and code into a TalkBean.DataBean so talkList holds one type
                    // whichever list the topic came from.
                    TalkBean.DataBean dataBean1 = new TalkBean.DataBean();
                    dataBean1.setTalkTitle(dataBean.getTalkTitle());
                    dataBean1.setTalkCode(dataBean.getTalkCode());
                    // One topic at a time: an existing one is replaced in place, using its title
                    // length to find the old span, and talkList is reset to the new entry.
                    if (talkList.size() > 0) {
                        TopicBean topicBean = new TopicBean(dataBean1.getTalkCode(), dataBean1.getTalkTitle());
                        String title = talkList.get(0).getTalkTitle();
                        SendPictureActivity.this.replaceInsertText(topicBean, publicEditText, title
                                .length());
                        talkList.clear();
                        talkList.add(dataBean1);
                    } else {

                        // Rejects when title plus current text exceeds 140: 130 + 12 = 142 is
                        // refused, while 128 + 12 = 140 is accepted here.
                        if (dataBean1.getTalkTitle().length() + publicEditText.getText().toString().length() > 140) {
                            ToastUtils.showToast(mContext, "最多支持140字");
                            return;
                        } else {
                            TopicBean topicBean = new TopicBean(dataBean1.getTalkCode(), dataBean1.getTalkTitle());
                            insertText(topicBean, publicEditText);
                            talkList.add(dataBean1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same tap behaviour as MyAdaapter3 for TalkBean items, without the reward image.
     */
    class HuaTiAdapter extends CommonAdapter<TalkBean.DataBean> {

        public HuaTiAdapter(Context context, int layoutId, List<TalkBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TalkBean.DataBean dataBean, int position) {
            holder.setText(R.id.huati, "#" + dataBean.getTalkTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (talkList.size() > 0) {
                        TopicBean topicBean = new TopicBean(dataBean.getTalkCode(), dataBean.getTalkTitle());
                        String title = talkList.get(0).getTalkTitle();
                        SendPictureActivity.this.replaceInsertText(topicBean, publicEditText, title
                                .length());
                        talkList.clear();
                        talkList.add(dataBean);
                    } else {

                        // Accepts only when the text is shorter than 140 minus the title length:
                        // with a 12-character title, 127 characters pass and 128 are refused, one
                        // fewer than MyAdaapter3 allows.
                        if (publicEditText.getText().toString().length() < 140 - dataBean.getTalkTitle().length()) {
                            TopicBean topicBean = new TopicBean(dataBean.getTalkCode(), dataBean.getTalkTitle());
                            insertText(topicBean, publicEditText);
                            talkList.add(dataBean);
                        } else {
                            ToastUtils.showToast(mContext, "最多支持140字");
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles intents delivered to this existing instance: a non-empty "location" fills the
     * address field and adress, "coordinate" is stored for goPub, and "PicTag" replaces
     * tagSelectList. A topic in "result" is taken only while isSendPic is set, which the
     * topic-list launchers set; it is cleared first so the same topic is not taken twice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent calls pointing at the newest intent.
        setIntent(intent);
        if (intent.getStringExtra("location") != null && !intent.getStringExtra("location").equals("")) {
            editText.setText(intent.getStringExtra("location"));
            adress = editText.getText().toString();
        }
        if (intent.getStringExtra("coordinate") != null && !intent.getStringExtra("coordinate").equals("")) {
            coordinate = intent.getStringExtra("coordinate");
        }
        if (intent.getStringExtra("PicTag") != null && !intent.getStringExtra("PicTag").equals("")) {
            tagSelectList = Arrays.asList(intent.getStringExtra("PicTag").split(","));
        }
        if (intent.getSerializableExtra("result")!=null&&isSendPic){
            isSendPic=false;
           TalkBean.DataBean result=(TalkBean.DataBean) intent.getSerializableExtra("result");
            Log.e("创建完回传", result.getTalkCode() + result.getTalkTitle());
            AitEditText editText;
            if (istushuo == 1) {
                editText = tushuoEditText;
            } else {
                editText = publicEditText;
            }
            if (talkList.size()>0){
                TopicBean topicBean = new TopicBean(result.getTalkCode(), result.getTalkTitle());
                String title = talkList.get(0).getTalkTitle();
                SendPictureActivity.this.replaceInsertText(topicBean, editText, title.length());
                talkList.clear();
                talkList.add(result);
            } else {
              int  textNum = editText.getText().toString().length();
                // Rejects when title plus text exceeds 139, so 120 + 20 = 140 is refused.
                if(result.getTalkTitle().length()+textNum>139){
                    ToastUtils.showToast(this, "字数不能大于140字", false);
                    return;
                }
                TopicBean topicBean = new TopicBean(result.getTalkCode(), result.getTalkTitle());
                insertText(topicBean, editText);
                talkList.add(result);
            }

        }

    }

    /**
     * Removes every character that is not an ASCII letter, digit or CJK ideograph in
     * U+4E00–U+9FA5, one to four per match, so longer runs go across several matches, then trims:
     * "a!!b c" becomes "abc".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]{1,4}";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Reads mode extras, binds every view and listener, then lays out the normal or tushuo screen.
     * setPhotolist creates a new selImageList, so the edit-mode image must be added after it, as
     * it is further down, or it would land in a list that is then discarded.
     */
    private void initView() {
        mDataBean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("dataBean");
        type_type = getIntent().getIntExtra("type_type", 0);
        if (getIntent().getStringExtra("sendType") != null && !getIntent().getStringExtra("sendType").equals("")) {
            sendType = getIntent().getStringExtra("sendType");
        }
        if (getIntent().getStringExtra("isBank") != null && !getIntent().getStringExtra("isBank").equals("")) {
            isBank = getIntent().getStringExtra("isBank");
        }

        istushuo = getIntent().getIntExtra("tushuotype", 0);
        // With a "DTid" extra the price is preset: ".00" is stripped and, when
        // NeedDetailActivity.isOnlyMoney is "1", the yuan value is multiplied by 100, so "5.00"
        // becomes "500". Selling is forced on, imageCount drops to 1 and the bank and link
        // sections are hidden. Integer.parseInt needs a whole number after stripping.
        if (getIntent().getStringExtra("DTid") != null && !getIntent().getStringExtra("DTid").equals("")) {
            DTid = getIntent().getStringExtra("DTid");
            mPrice = getIntent().getStringExtra("price");
            mPrice = mPrice.replace(".00", "");
            mIsSale = "1";
            mIsOnlyMoney = NeedDetailActivity.isOnlyMoney;
            if (mIsOnlyMoney.equals("1")) {
                mPrice =  Integer.parseInt(mPrice)
                        * 100 + "";
            }
            else{
                mPrice=mPrice.toString();
            }
            imageCount = 1;
            findViewById(R.id.lin_to_bank).setVisibility(View.GONE);
            findViewById(R.id.lin_guanlian).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lin_to_bank).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_guanlian).setVisibility(View.VISIBLE);
        }
        textTagNum = findViewById(R.id.text_pic_tag);
        scrollView = findViewById(R.id.scrollview);
        textViewAllTalk = findViewById(R.id.all_talk);
        edtSubTitle = findViewById(R.id.edt_sub_title);
        // isSendPic is set before launching so onNewIntent accepts the topic that comes back.
        textViewAllTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSendPic = true;
                Intent intent = new Intent(mContext, AllTalkActivity.class);
                startActivityForResult(intent, REQUEST_TAG_APPEND);
            }
        });
        findViewById(R.id.tushuo_fenlei).setOnClickListener(this);
        tushuoImg = findViewById(R.id.tushuo_img);
        tushuoImg.setOnClickListener(this);
        tushuoTitle = findViewById(R.id.tushuo_title);
        tushuoEditText = findViewById(R.id.tushuo_public_edit_text);
        tushuoTypedown = findViewById(R.id.tushuo_type_down);
        tushuoRecycle = findViewById(R.id.tuchuo_recycle);

        rvHUati=findViewById(R.id.remenhuati);

        // Horizontal topic row; huaTiAdapter starts on the empty recomendBeans and is replaced
        // when getTuiTalk succeeds.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);


        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHUati.setLayoutManager(layoutManager2);
        huaTiAdapter = new HuaTiAdapter(mContext, R.layout.sub_item2, recomendBeans);



        rvHUati.setAdapter(huaTiAdapter);
        guanlian2 = findViewById(R.id.guanlian_img);
        bianji = findViewById(R.id.bianji);
        goods_rv = findViewById(R.id.goods_rv);
        goods_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Linked goods list backed by alist, which onActivityResult refills from the goods page.
        publicAdapter = new MyAdapter(mContext, R.layout.item_goods, alist);
        goods_rv.setAdapter(publicAdapter);
        guanlian = findViewById(R.id.guanlian);
        linearLayoutImageNews = findViewById(R.id.lin_image_news);
        editTextImageNews = findViewById(R.id.edit_image_news);
        // setFilters replaces any previous filters. Titles start at 17 characters and both
        // descriptions at 140; the tushuo title limit is tightened for type_type 1 and 2 further
        // down.
        editTextImageNews.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        tushuoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        imageBack = findViewById(R.id.sendp_back);
        imageBack.setOnClickListener(this);
        mUcode = APP.getUcode(mContext);
        textRemind = findViewById(R.id.text_remind);
        dialogLoad = new DialogLoad(mContext, R.style.dialog);
        imageLocation = findViewById(R.id.image_Location);
        imageLocation.setOnClickListener(this);
        editText = findViewById(R.id.edit_location);
        editFrom = findViewById(R.id.edit_from);
        phoneModel = findViewById(R.id.text_phoneModel);
        linClass = findViewById(R.id.lin_class);
        linTag = findViewById(R.id.lin_biaoqian);
        linPhotoInfo = findViewById(R.id.lin_photo_info);
        line_up_bank = findViewById(R.id.line_up_bank);

        tag_dialog = findViewById(R.id.tag_dialog);
        tag_dialog.setOnClickListener(this);
        image_close = findViewById(R.id.image_close);
        bg_view = findViewById(R.id.bg_view);
        lin_bottom_pl = findViewById(R.id.lin_bottom_pl);
        editTextTag = findViewById(R.id.edit_bottom);
        bg_view.setOnClickListener(this);
        image_close.setOnClickListener(this);
        linClass.setOnClickListener(this);
        linTag.setOnClickListener(this);
        linPhotoInfo.setOnClickListener(this);
        line_up_bank.setOnClickListener(this);
        linShowClass = findViewById(R.id.lin_show_class);
        linShowInfo = findViewById(R.id.lin_show_info);
        linShowUpBank = findViewById(R.id.lin_show_up_bank);
        swb = findViewById(R.id.sendp_swb);
        // Checked before setSwithbutton attaches the switch listener, so this setChecked skips the
        // real-name, image and tag checks that run on a user toggle.
        if (isBank.equals("1")) {
            swb.setChecked(true);
            linShowUpBank.setVisibility(View.VISIBLE);
            mIsSale = "1";
        }
        publicEditText = findViewById(R.id.public_edit_text);
        textCount = findViewById(R.id.text_count);
        publicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // Keeps mention and topic ranges in step with edits: beforeTextChanged reports the
        // replaced span and the length change, after minus count, so deleting 2 characters gives
        // -2 and typing 1 gives +1. It is skipped when start is at the end of the text, where no
        // range can begin.
        publicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start < publicEditText.getText().length()) {
                    whenDelText(start, start + count, after - count, publicEditText);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = publicEditText.getText().toString();
                textCount.setText(str.length() + "/140");
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    final int selectionStart = publicEditText.getSelectionStart();
                    if (c == '@') {
                        Intent intent = new Intent(mContext, FansListActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("ucode", APP.getUcode(mContext));
                        startActivityForResult(intent, REQUEST_USER_APPEND);
                        publicEditText.getText().delete(selectionStart - 1, selectionStart);
                    } else if (c == '#') {
                        Intent intent = new Intent(mContext,AllTalkActivity.class);
                        startActivityForResult(intent, REQUEST_TAG_APPEND);
                        isSendPic = true;
                        publicEditText.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Mirror of the publicEditText watcher for the tushuo description, sharing the same
        // textCount label. Its '#' branch does not set isSendPic, so a topic from here arrives
        // only through the AT_RESULT2 result.
        tushuoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start < tushuoEditText.getText().length()) {
                    whenDelText(start, start + count, after - count, tushuoEditText);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = tushuoEditText.getText().toString();
                textCount.setText(str.length() + "/140");
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    final int selectionStart = tushuoEditText.getSelectionStart();
                    if (c == '@') {
                        Intent intent = new Intent(mContext, FansListActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("ucode", APP.getUcode(mContext));
                        startActivityForResult(intent, REQUEST_USER_APPEND);
                        tushuoEditText.getText().delete(selectionStart - 1, selectionStart);
                    } else if (c == '#') {
                        Intent intent = new Intent(mContext, AllTalkActivity.class);
                        startActivityForResult(intent, REQUEST_TAG_APPEND);
                        tushuoEditText.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Measures the keyboard from the visible frame: screen height minus r.bottom, plus the nav
        // bar height once flag is set. With a 2340-pixel screen, a 126-pixel nav bar and r.bottom
        // 2214, the first result equals the nav bar height, so flag turns on and the height
        // becomes 0; later, r.bottom 1300 gives 2340 - (1300 + 126) = 914. The height drives the
        // @/# bar.
        final ViewTreeObserver.OnGlobalLayoutListener keyboardSizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                SendPictureActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = SendPictureActivity.this.getWindow().getDecorView().getRootView().getHeight();
                int navBarHeight = BarUtils.getNavBarHeight();
                int keyboardHeight = screenHeight - (r.bottom + (flag ? navBarHeight : 0));
                LogUtils.i(r.bottom + "  " + (r.bottom + (flag ? navBarHeight : 0)));
                if (!flag && keyboardHeight == navBarHeight) {
                    flag = true;
                    keyboardHeight -= navBarHeight;
                }
                LogUtils.i("Keyboard Size" + keyboardHeight);
                showAViewOverKeyBoard(keyboardHeight);
            }
        };
        // While the title, source, tag and price fields have focus the layout listener is
        // detached, so the @/# bar does not follow the keyboard for them; losing focus attaches it
        // again.
        tushuoTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(keyboardSizeListener);

                } else {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .addOnGlobalLayoutListener(keyboardSizeListener);
                }
            }
        });
        editFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(keyboardSizeListener);

                } else {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .addOnGlobalLayoutListener(keyboardSizeListener);
                }
            }
        });
        editTextTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(keyboardSizeListener);

                } else {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .addOnGlobalLayoutListener(keyboardSizeListener);
                }
            }
        });

        // First registration; the description field has no such focus listener, so the bar follows
        // the keyboard while it is edited.
        publicEditText.getViewTreeObserver().addOnGlobalLayoutListener(keyboardSizeListener);
        recyclerViewType = findViewById(R.id.recy_pic_class);
        // Categories appear in a 5-column grid filled by setFraglist.
        recyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 5));
        imageTagDown = findViewById(R.id.image_tag_down);
        imageTypeDowm = findViewById(R.id.image_type_down);
        imageInfoDown = findViewById(R.id.image_info_down);
        imageTagDown.setBackgroundResource(R.mipmap.jiantou_right);
        imageTypeDowm.setBackgroundResource(R.mipmap.jiantou_right);
        imageInfoDown.setBackgroundResource(R.mipmap.jiantou_right);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textViewPicType = findViewById(R.id.text_pic_type);
        checkBoxFrom = findViewById(R.id.image_from);
        // The source text is read once when the box is checked, and only if editFrom is non-empty;
        // later edits to editFrom do not change from until the box is toggled again.
        checkBoxFrom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    showFrom = false;
                    from = "";
                } else {
                    if (editFrom.getText() != null && !editFrom.getText().toString().equals("")) {
                        from = editFrom.getText().toString();
                    }
                    showFrom = true;
                }
            }
        });
        textViewPub = findViewById(R.id.public_text);
        textViewPub.setOnClickListener(this);
        linTubei = findViewById(R.id.lin_tubei);
        linMoney = findViewById(R.id.lin_money);
        linTubei.setOnClickListener(this);
        linMoney.setOnClickListener(this);
        textTubei = findViewById(R.id.text_tubei);
        textMoney = findViewById(R.id.text_money);
        textWhatTuBei = findViewById(R.id.text_what_tubei);
        textZidingyi = findViewById(R.id.text_zidingyi);
        spannableString1 = new SpannableString("自定义售价");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF999999"));
        spannableString1.setSpan(colorSpan1, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new UnderlineSpan(), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textZidingyi.setText(spannableString1);
        textSale1 = findViewById(R.id.text_sale1);
        textSale2 = findViewById(R.id.text_sale2);
        textSale3 = findViewById(R.id.text_sale3);
        textSale4 = findViewById(R.id.text_sale4);
        textSale5 = findViewById(R.id.text_sale5);
        rl_root = findViewById(R.id.rl_root);
        textSale1.setOnClickListener(this);
        textSale2.setOnClickListener(this);
        textSale3.setOnClickListener(this);
        textSale4.setOnClickListener(this);
        textSale5.setOnClickListener(this);
        spannableString = new SpannableString("什么是图贝？");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.FF8100));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWhatTuBei.setText(spannableString);
        textWhatTuBei.setOnClickListener(this);
        textWhatTuBei.setClickable(true);
        // The help text is clickable only while it shows the original prompt, so warnings placed
        // in the same view do not open the help page.
        textWhatTuBei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWhatTuBei.getText().toString().equals("什么是图贝？")) {
                    textWhatTuBei.setClickable(true);
                } else {
                    textWhatTuBei.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextSale = findViewById(R.id.edit_desc_tubei_money);
        // setSwithbutton needs swb, the sale chips, guanlian and bianji looked up above, and
        // setPhotolist creates the list the edit-mode branch below adds to.
        setSwithbutton();
        setPhotolist();
        // Base price watcher, kept for the life of the screen: it is not stored in
        // saleModeWatcher, so the mode watchers added by the points and cash buttons run beside
        // it. Values above 10000 show the too-large warning, below 200 the too-small one, and
        // others restore the prompt.
        editTextSale.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editTextSale.getText().toString().equals("")) {

                    if (Integer.parseInt(editTextSale.getText().toString()) > 10000 && Integer.parseInt(editTextSale.getText().toString()) < Integer.MAX_VALUE) {
                        textWhatTuBei.setVisibility(View.VISIBLE);
                        textWhatTuBei.setText("售卖金额偏大");

                    } else if (Integer.parseInt(editTextSale.getText().toString()) < 200) {
                        textWhatTuBei.setVisibility(View.VISIBLE);
                        textWhatTuBei.setText("售卖金额偏小");
                    } else {
                        textWhatTuBei.setText(spannableString);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same detach and reattach of the keyboard listener as the other secondary fields.
        editTextSale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(keyboardSizeListener);

                } else {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .addOnGlobalLayoutListener(keyboardSizeListener);
                }
            }
        });

        check_agree_http = findViewById(R.id.check_agree_http);
        textRule = findViewById(R.id.text_cunzheng);
        textMuBan = findViewById(R.id.text_cunzheng_moban);
        textHttp = findViewById(R.id.text_http);
        textMuBan.setOnClickListener(this);
        textRule.setOnClickListener(this);
        setTextHttp();
       // Tushuo layout. When editing, PhotoNewsVersion 1 gives type_type 0 and mTid "41," plus the
       // type code; version 2 gives "41,5109," plus the code, and a 9- or 10-character news title
       // selects type_type 2 with its subtitle, any other length type_type 1.
       if (istushuo==1){
           findViewById(R.id.tushuo).setVisibility(View.VISIBLE);
           scrollView.setVisibility(View.GONE);
           if (mDataBean!=null){
               tushuoTitle.setText(mDataBean.getNewsTitle());
               if (mDataBean.getPhotoNewsVersion()==1){
                   type_type=0;
                   mTid="41,"+mDataBean.getTypeCode();
               }else if(mDataBean.getPhotoNewsVersion()==2){
                   mTid="41,5109,"+mDataBean.getTypeCode();
                   if (mDataBean.getNewsTitle()!=null){
                       String newsTitle = mDataBean.getNewsTitle();
                       int length = newsTitle.length();
                       if (length==9||length==10){
                           type_type=2;
                           edtSubTitle.setText(mDataBean.getSubTitle());
                       }else{
                           type_type=1;
                       }
                   }

               }

               // The existing first photo goes into selImageList; publicPic uploads a file only
               // when the first entry does not start with "http", that is after the user picks a
               // new image.
               selImageList.add(mDataBean.getPhotolist().get(0).getImgName());
               Glide.with(mContext).load(mDataBean.getPhotolist().get(0).getImgName()).placeholder(R.mipmap.default_img).into(tushuoImg);
               textViewPicType.setText(mDataBean.getTypeTitle());
               tushuoEditText.setText(mDataBean.getTitle());
           }
           // Called after type_type may have changed, since the category Type parameter depends on
           // it.
           getTushuoTagList();
           // These filters replace the 17-character limit set earlier.
           if (type_type==1){
               tushuoTitle.setHint("请输入标题（5～8字）");
               tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
           }else if (type_type==2){
               edtSubTitle.setVisibility(View.VISIBLE);
               edtSubTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
               tushuoTitle.setHint("请输入标题（9～10字）");
               tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
           }
       }else{
           // Normal layout: categories are loaded and the tushuo container is hidden.
           setFraglist();
           findViewById(R.id.tushuo).setVisibility(View.GONE);
           scrollView.setVisibility(View.VISIBLE);
           publicEditText.setFocusable(true);
       }
        // When the keyboard shows while the tag panel is visible, lin_bottom_pl is placed at the
        // bottom with a margin equal to the keyboard height, using the same measurement as
        // keyboardSizeListener; when it hides, the margin goes back to 0.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Rect r = new Rect();
                SendPictureActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = SendPictureActivity.this.getWindow().getDecorView().getRootView().getHeight();
                int navBarHeight = BarUtils.getNavBarHeight();
                int keyboardHeight = screenHeight - (r.bottom + (flag ? navBarHeight : 0));
                LogUtils.i(r.bottom + "  " + (r.bottom + (flag ? navBarHeight : 0)));
                if (!flag && keyboardHeight == navBarHeight) {
                    flag = true;
                    keyboardHeight -= navBarHeight;
                }
                if (tag_dialog.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = keyboardHeight;
                    lin_bottom_pl.setLayoutParams(layoutParams);
                } else {
                    publicEditText.setFocusable(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (tag_dialog.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = 0;
                    lin_bottom_pl.setLayoutParams(layoutParams);
                }
            }
        });
        checkZhuan = findViewById(R.id.check_zhuan);
        checkZhuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isAllowForward=true;
                }else{
                    isAllowForward=false;
                }
            }
        });
        // Device model, sent as Device by goPub.
        phoneModel.setText(SystemUtil.getSystemModel());
    }

    /**
     * Only the span from index 6 to the end, the bracketed agreement title, is clickable and
     * colored; the first six characters stay plain. LinkMovementMethod is needed for the
     * ClickableSpan to receive taps, and the transparent highlight color hides the tap flash.
     */
    private void setTextHttp() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我同意并接受《光影个人版权图片售卖协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.toThisActivity(SendPictureActivity.this, "http://www.photoshare.example/userGuideDetail.html?Ugcode=6D210938-0059-48BB-AAD2-666EA389169D");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.toThisActivity(SendPictureActivity.this, "http://www.photoshare.example/userGuideDetail.html?Ugcode=7E263124-DBA2-4609-A5D9-6B2C07EE8814");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan2, 6, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), 6, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textHttp.setText(builder);
        textHttp.setHighlightColor(Color.parseColor("#00000000"));
        textHttp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads tushuo categories; Type is "9" for type_type 0 and "12" otherwise. tuShuoTaglist is
     * recreated before the request, and on code 200 both lists are filled in the same order. A
     * failed request leaves the names list empty, so setDialog shows its failure toast.
     */
    private void getTushuoTagList() {
        tuShuoTaglist = new ArrayList<>();

        OkGo.<String>post("http://api.photoshare.example/api/getAllTopicType")
                .tag(mContext)
                .headers("version", "7.5")
                .params("UCode", APP.getUcode(mContext))
                .params("Type", type_type == 0 ? "9" : "12")
                .params("Only", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson g = new Gson();
                        GetTopicTypeBean topicTypeBean = g.fromJson(response.body(), GetTopicTypeBean.class);
                        if (topicTypeBean.getCode() == 200) {
                            tagListBeans = topicTypeBean.getData();
                            for (int i = 0; i < topicTypeBean.getData().size(); i++) {
                                tuShuoTaglist.add(topicTypeBean.getData().get(i).getTCName());
                            }
                        }
                    }
                });
    }

    /**
     * Shows a single-choice picker of category names. The picked name is shown and matched against
     * tagListBeans by index to build mTid: "41," plus the TId for type_type 0, otherwise
     * "41,5109," plus the TId. With duplicate names the last match wins.
     */
    private void setDialog() {
        SinglePickerView pickerView = new SinglePickerView(mContext, new SinglePickerView.ResultHandler() {

            @Override
            public void handle(String result) {
                textViewPicType.setText(result);
                for (int i = 0; i < tuShuoTaglist.size(); i++) {
                    GetTopicTypeBean.DataBean dataBean = tagListBeans.get(i);
                    if (dataBean.getTCName().equals(result)) {
                        if (type_type==0){
                            mTid = "41," + dataBean.getTId();
                        }else{
                            mTid = "41,5109," + dataBean.getTId();
                        }
                    }
                }
            }

        }, tuShuoTaglist);
        // With no names loaded the picker is not shown and a failure toast appears instead.
        if (tuShuoTaglist.size() > 0) {
            pickerView.show();
        } else {
            ToastUtils.showToast(mContext, "分类获取失败");
        }
    }

    /**
     * Shows the @/# shortcut bar above the keyboard in normal mode only. A positive height posts,
     * after 100 ms, creation of the bar the first time, bottom-aligned in rl_root with a margin of
     * that height; later calls only make it visible, so the margin keeps its first value. Zero or
     * less hides it.
     */
    private void showAViewOverKeyBoard(final int keyboardHeight) {
        if (istushuo == 1) {
            return;
        }
        if (keyboardHeight > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (atView == null) {
                        atView = View.inflate(mContext, R.layout.at_item, null);
                        TextView id1 = atView.findViewById(R.id.id1);
                        TextView id2 = atView.findViewById(R.id.id2);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.bottomMargin = keyboardHeight;
                        rl_root.addView(atView, layoutParams);
                        // id1 hides the keyboard and opens the fans list; id2 does the same for
                        // the topic list after setting isSendPic.
                        id1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                Intent intent = new Intent(mContext, FansListActivity.class);
                                intent.putExtra("type", "3");
                                intent.putExtra("ucode", APP.getUcode(mContext));
                                startActivityForResult(intent, REQUEST_USER_APPEND);
                            }
                        });
                        id2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                isSendPic = true;
                                Intent intent = new Intent(mContext, AllTalkActivity.class);
                                startActivityForResult(intent, REQUEST_TAG_APPEND);
                            }
                        });
                    }
                    atView.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            if (atView != null) {
                atView.setVisibility(View.GONE);
            }
        }
    }

    private List<TagBean> tagBeanList = new ArrayList<>();
    /**
     * Category chips for the normal-mode grid; each successful setFraglist appends to it.
     */
    private List<TagBean> typeBeanList = new ArrayList<>();
    private TagAdapter tagAdapter;

    /**
     * Loads normal-mode categories; tagListBeans keeps the beans for the publish click, which
     * turns the name in type into mTid, and a new TagAdapter in mode 1 shows the names with this
     * activity as listener.
     */
    private void setFraglist() {
        OkGo.<String>post("http://api.photoshare.example/api/getTopicType")
                .tag(mContext)
                .params("UCode", APP.getUcode(mContext))
                .params("Only", "1")
                .params("Default", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson g = new Gson();
                        GetTopicTypeBean topicTypeBean = g.fromJson(response.body(), GetTopicTypeBean.class);
                        if (topicTypeBean.getCode() == 200) {
                            tagListBeans = topicTypeBean.getData();
                            for (int i = 0; i < topicTypeBean.getData().size(); i++) {
                                TagBean tagBean = new TagBean();
                                tagBean.setName(topicTypeBean.getData().get(i).getTCName());
                                tagBean.settId(topicTypeBean.getData().get(i).getTId());
                                typeBeanList.add(tagBean);
                            }
                            tagAdapter = new TagAdapter(typeBeanList, SendPictureActivity.this, 1 );
                            recyclerViewType.setAdapter(tagAdapter);
                        }
                    }
                });
    }

    /**
     * 获取标签
     */

    private void getTagList(int page) {
        // Shows the global loading dialog and fetches one page of 20 suggested tags. On code 200
        // with data, tagList is replaced with their names and the tag panel opens; onFinish
        // dismisses the dialog on success and on error alike.
        APP.mApp.showDialog(mContext);
        OkGo.<String>post("http://api.photoshare.example/api/getTopicTagsNew")
                .tag(mContext)
                .params("pageSize", "20")
                .params("page", page)
                .params("UCode", APP.getUcode(mContext))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson g = new Gson();
                        TopicTagBean topicTagBean = g.fromJson(response.body(), TopicTagBean.class);
                        if (topicTagBean.getCode() == 200) {
                            if (topicTagBean.getData() != null) {
                                tagList = new ArrayList<>();
                                for (int i = 0; i < topicTagBean.getData().size(); i++) {
                                    tagList.add(topicTagBean.getData().get(i).getName());
                                }
                                showTagWindow();
                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Creates a fresh selImageList and the 3-column image grid, then enables drag reordering and
     * disables swipe.
     */
    private void setPhotolist() {
        selImageList = new ArrayList<>();
        rv = findViewById(R.id.sendp_rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new SendPictureAdapter(maxImgCount, this, selImageList, sendType);
        adapter.setOnItemClickListener(this);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        myItemTouchHelper = new MyItemTouchHelper(onItemTouchCallbackListener);
        myItemTouchHelper.attachToRecyclerView(rv);
        myItemTouchHelper.setDragEnable(true);
        myItemTouchHelper.setSwipeEnable(false);
    }


    /**
     * Drag reordering: a move onto the position equal to the list size, one past the last image,
     * is refused. Otherwise the two entries are swapped in selImageList, so the upload order
     * follows what the user sees.
     */
    private NewItemTouchHelper.OnItemTouchCallbackListener onItemTouchCallbackListener = new NewItemTouchHelper.OnItemTouchCallbackListener() {

        @Override
        public void onSwiped(int adapterPosition) {

        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (targetPosition == selImageList.size()) {
                return false;
            }
            if (selImageList != null) {
                Collections.swap(selImageList, srcPosition, targetPosition);
                adapter.notifyItemMoved(srcPosition, targetPosition);
            }
            return true;
        }
    };

    private boolean saleTag = false;

    /**
     * Turning the switch on requires IDCardCheck 1, otherwise the real-name prompt shows and
     * nothing else happens; with no images a toast shows and, once its view is attached, the
     * switch is turned back off. With fewer than 3 tags, saleTag is set and the tag panel opens so
     * saveTag can set the switch again. Past these checks the sale panel shows and mIsSale becomes
     * "1"; turning it off resets chips and price and sets "0".
     */
    private void setSwithbutton() {
        swb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (APP.mApp.getLoginIfo().getIDCardCheck() != 1) {
                        APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证，认证完成后即可上传作品至图片银行");
                        return;
                    }
                    if (maxImgCount == 9) {//说明没有选择图片
                        Toast toast= Toast.makeText(SendPictureActivity.this, "还没有作品,快去上传吧", Toast.LENGTH_SHORT);
                        toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                swb.setChecked(false);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {

                            }
                        });
                        toast.show();

                        return;
                    }
                    if (tagSelect==null||tagSelect.size() < 3) {
                        saleTag = true;
                        ToastUtils.showToast(SendPictureActivity.this, "请先添加3个以上标签再进行售卖", false);
                        getTagList(1);
                    }
                    linShowUpBank.setVisibility(View.VISIBLE);
                    mIsSale = "1";
                } else {
                    linShowUpBank.setVisibility(View.GONE);
                    textSale1.setBackgroundResource(R.drawable.shape_tag);
                    textSale2.setBackgroundResource(R.drawable.shape_tag);
                    textSale3.setBackgroundResource(R.drawable.shape_tag);
                    textSale4.setBackgroundResource(R.drawable.shape_tag);
                    textSale5.setBackgroundResource(R.drawable.shape_tag);
                    textSale1.setTextColor(Color.parseColor("#999999"));
                    textSale2.setTextColor(Color.parseColor("#999999"));
                    textSale3.setTextColor(Color.parseColor("#999999"));
                    textSale4.setTextColor(Color.parseColor("#999999"));
                    textSale5.setTextColor(Color.parseColor("#999999"));
                    editTextSale.setText("");
                    mIsSale = "0";
                }
            }
        });
        // guanlian opens the goods page empty, bianji passes the current alist under "qwer"; both
        // use request code 0, and the result is matched by the AT_RESULT3 result code.
        guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PublicGoodsActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PublicGoodsActivity.class);
                intent.putExtra("qwer", (Serializable) alist);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Sets the Glide-based loader on the shared ImagePicker instance, which ImageGridActivity
     * uses.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
    }

    /**
     * Configures the shared ImagePicker for one rectangular crop: output width is the screen width
     * and height that width divided by 1.5, so 1080 gives 720.
     */
    private void initImagePickerTushuo() {
        int cropWidth = ScreenUtils.getScreenWidth(mContext);
        int cropHeight = (int) (cropWidth / RADIO_TUSHUO_1);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(cropWidth);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(cropHeight);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(cropWidth);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(cropHeight);//保存文件的高度。单位像素

    }

    /**
     * Handles taps on the image grid. Without camera permission a confirm dialog comes first, and
     * inside it a storage dialog when storage permission is also missing; confirming continues
     * with the same action table as the granted case, and the dialogs do not request the
     * permissions.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!hasPermission(mContext, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(SendPictureActivity.this).setTitle("是否允许'光影'访问您的相机？").setMessage("为了您更好的发布作品").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                new AlertDialog.Builder(mContext).setTitle("是否允许'光影'访问您的存储？").setMessage("为了您更好的发布作品").setCancelable(false)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // sendType "0": the delete button removes the image
                                                // from adapter and list and frees one slot, and the
                                                // sale switch turns off once all 9 slots are free
                                                // again; tapping an image opens the preview; the add
                                                // cell opens the ISNav picker for up to maxImgCount
                                                // images with request code 1000.
                                                if (sendType.equals("0")) {
                                                    if (view.getId() == R.id.del_imge) {
                                                        adapter.remove(position);
                                                        maxImgCount++;
                                                        if (maxImgCount == 9) {
                                                            swb.setChecked(false);
                                                        }
                                                        selImageList.remove(position);
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        if (position != IMAGE_ITEM_ADD) {
                                                            Intent intent = new Intent(SendPictureActivity.this, ImagePreviewDelActivity.class);
                                                            intent.putExtra("extra_image_items", (ArrayList) adapter.getImages());
                                                            intent.putExtra("selected_image_position", position);
                                                            intent.putExtra("extra_from_items", true);
                                                            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                                                        } else {

                                                            ISListConfig config = new ISListConfig.Builder()
                                                                    // 是否多选
                                                                    .multiSelect(true)
                                                                    // 是否记住上次选中记录
                                                                    .rememberSelected(false)
                                                                    // “确定”按钮背景色
                                                                    .btnBgColor(Color.parseColor("#C9AA79"))
                                                                    // “确定"按钮文字颜色。白色
                                                                    .btnTextColor(Color.WHITE)
                                                                    // 状态栏颜色：黑色
                                                                    .statusBarColor(Color.BLACK)
                                                                    // 返回图标ResId
                                                                    .backResId(R.drawable.back)
                                                                    // 标题:图片
                                                                    .title("图片")
                                                                    // 标题“图片” 颜色。 黑色
                                                                    .titleColor(Color.BLACK)
                                                                    // 标题背景。白色
                                                                    .titleBgColor(Color.parseColor("#FFFFFF"))
                                                                    // 裁剪大小
                                                                    .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200))
                                                                    .needCrop(false)
                                                                    // 是否显示相机
                                                                    .needCamera(true)
                                                                    // 最大选择图片数量
                                                                    .maxNum(maxImgCount)
                                                                    .build();
                                                            ISNav.getInstance().toListActivity(mContext, config, 1000);
                                                        }
                                                    }
                                                } else {
                                                    // Any other sendType: delete removes the entry and
                                                    // resets the adapter list; the add cell opens
                                                    // ImageGridActivity with TAKE set, answered with
                                                    // request code 1005.
                                                    if (view.getId() == R.id.del_imge) {
                                                        selImageList.remove(position);
                                                        adapter.setImages(selImageList);
                                                    } else {
                                                        if (position == IMAGE_ITEM_ADD) {
                                                            Intent intent1 = new Intent(SendPictureActivity.this, ImageGridActivity.class);
                                                            intent1.putExtra("TAKE", true);
                                                            startActivityForResult(intent1, 1005);
                                                        }
                                                    }
                                                }
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            } else {
                                // Storage is already granted here, so the action table runs
                                // without a second dialog.
                                if (sendType.equals("0")) {
                                    if (view.getId() == R.id.del_imge) {
                                        adapter.remove(position);
                                        maxImgCount++;
                                        if (maxImgCount == 9) {
                                            swb.setChecked(false);
                                        }
                                        selImageList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (position != IMAGE_ITEM_ADD) {
                                            Intent intent = new Intent(SendPictureActivity.this, ImagePreviewDelActivity.class);
                                            intent.putExtra("extra_image_items", (ArrayList) adapter.getImages());
                                            intent.putExtra("selected_image_position", position);
                                            intent.putExtra("extra_from_items", true);
                                            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                                        } else {
                                            ISListConfig config = new ISListConfig.Builder()
                                                    // 是否多选
                                                    .multiSelect(true)
                                                    // 是否记住上次选中记录
                                                    .rememberSelected(false)
                                                    // “确定”按钮背景色
                                                    .btnBgColor(Color.parseColor("#C9AA79"))
                                                    // “确定"按钮文字颜色。白色
                                                    .btnTextColor(Color.WHITE)
                                                    // 状态栏颜色：黑色
                                                    .statusBarColor(Color.BLACK)
                                                    // 返回图标ResId
                                                    .backResId(R.drawable.back)
                                                    // 标题:图片
                                                    .title("图片")
                                                    // 标题“图片” 颜色。 黑色
                                                    .titleColor(Color.BLACK)
                                                    // 标题背景。白色
                                                    .titleBgColor(Color.parseColor("#FFFFFF"))
                                                    // 裁剪大小
                                                    .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200))
                                                    .needCrop(false)
                                                    // 是否显示相机
                                                    .needCamera(true)
                                                    // 最大选择图片数量
                                                    .maxNum(maxImgCount)
                                                    .build();
                                            ISNav.getInstance().toListActivity(mContext, config, 1000);
                                        }
                                    }
                                } else {
                                    if (view.getId() == R.id.del_imge) {
                                        selImageList.remove(position);
                                        adapter.setImages(selImageList);
                                    } else {
                                        if (position == IMAGE_ITEM_ADD) {
                                            Intent intent1 = new Intent(SendPictureActivity.this, ImageGridActivity.class);
                                            intent1.putExtra("TAKE", true);
                                            startActivityForResult(intent1, 1005);
                                        }
                                    }
                                }
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        } else {
            // Camera granted but storage missing: one confirm dialog, then the same action table.
            if (!hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(mContext).setTitle("是否允许'光影'访问您的存储？").setMessage("为了您更好的发布作品").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (sendType.equals("0")) {
                                    if (view.getId() == R.id.del_imge) {
                                        adapter.remove(position);
                                        maxImgCount++;
                                        if (maxImgCount == 9) {
                                            swb.setChecked(false);
                                        }
                                        selImageList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (position != IMAGE_ITEM_ADD) {
                                            Intent intent = new Intent(SendPictureActivity.this, ImagePreviewDelActivity.class);
                                            intent.putExtra("extra_image_items", (ArrayList) adapter.getImages());
                                            intent.putExtra("selected_image_position", position);
                                            intent.putExtra("extra_from_items", true);
                                            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                                        } else {
                                            ISListConfig config = new ISListConfig.Builder()
                                                    // 是否多选
                                                    .multiSelect(true)
                                                    // 是否记住上次选中记录
                                                    .rememberSelected(false)
                                                    // “确定”按钮背景色
                                                    .btnBgColor(Color.parseColor("#C9AA79"))
                                                    // “确定"按钮文字颜色。白色
                                                    .btnTextColor(Color.WHITE)
                                                    // 状态栏颜色：黑色
                                                    .statusBarColor(Color.BLACK)
                                                    // 返回图标ResId
                                                    .backResId(R.drawable.back)
                                                    // 标题:图片
                                                    .title("图片")
                                                    // 标题“图片” 颜色。 黑色
                                                    .titleColor(Color.BLACK)
                                                    // 标题背景。白色
                                                    .titleBgColor(Color.parseColor("#FFFFFF"))
                                                    // 裁剪大小
                                                    .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200))
                                                    .needCrop(false)
                                                    // 是否显示相机
                                                    .needCamera(true)
                                                    // 最大选择图片数量
                                                    .maxNum(maxImgCount)
                                                    .build();
                                            ISNav.getInstance().toListActivity(mContext, config, 1000);
                                        }
                                    }
                                } else {
                                    if (view.getId() == R.id.del_imge) {
                                        selImageList.remove(position);
                                        adapter.setImages(selImageList);
                                    } else {
                                        if (position == IMAGE_ITEM_ADD) {
                                            Intent intent1 = new Intent(SendPictureActivity.this, ImageGridActivity.class);
                                            intent1.putExtra("TAKE", true);
                                            startActivityForResult(intent1, 1005);
                                        }
                                    }
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else {
                // Both permissions granted: the action runs directly.
                if (sendType.equals("0")) {
                    if (view.getId() == R.id.del_imge) {
                        adapter.remove(position);
                        maxImgCount++;
                        if (maxImgCount == 9) {
                            swb.setChecked(false);
                        }
                        selImageList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (position != IMAGE_ITEM_ADD) {
                            Intent intent = new Intent(SendPictureActivity.this, ImagePreviewDelActivity.class);
                            intent.putExtra("extra_image_items", (ArrayList) adapter.getImages());
                            intent.putExtra("selected_image_position", position);
                            intent.putExtra("extra_from_items", true);
                            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                        } else {

                            ISListConfig config = new ISListConfig.Builder()
                                    // 是否多选
                                    .multiSelect(true)
                                    // 是否记住上次选中记录
                                    .rememberSelected(false)
                                    // “确定”按钮背景色
                                    .btnBgColor(Color.parseColor("#C9AA79"))
                                    // “确定"按钮文字颜色。白色
                                    .btnTextColor(Color.WHITE)
                                    // 状态栏颜色：黑色
                                    .statusBarColor(Color.BLACK)
                                    // 返回图标ResId
                                    .backResId(R.drawable.back)
                                    // 标题:图片
                                    .title("图片")
                                    // 标题“图片” 颜色。 黑色
                                    .titleColor(Color.BLACK)
                                    // 标题背景。白色
                                    .titleBgColor(Color.parseColor("#FFFFFF"))
                                    // 裁剪大小
                                    .cropSize(ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200), ScreenUtils.getScreenWidth(mContext), APP.dpToPx(mContext,200))
                                    .needCrop(false)
                                    // 是否显示相机
                                    .needCamera(true)
                                    // 最大选择图片数量
                                    .maxNum(maxImgCount)
                                    .build();
                            ISNav.getInstance().toListActivity(mContext, config, 1000);
                        }
                    }
                } else {
                    if (view.getId() == R.id.del_imge) {
                        selImageList.remove(position);
                        adapter.setImages(selImageList);
                    } else {
                        if (position == IMAGE_ITEM_ADD) {
                            Intent intent1 = new Intent(SendPictureActivity.this, ImageGridActivity.class);
                            intent1.putExtra("TAKE", true);
                            startActivityForResult(intent1, 1005);
                        }
                    }
                }
            }
        }
    }


    /**
     * True only when the permission is currently granted.
     */
    private boolean hasPermission(Context mContext, String permission) {
        int permissionState = ContextCompat.checkSelfPermission(mContext,
                permission);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Lets the layout draw under a transparent status bar on API 21 and above, requesting dark
     * status bar icons, and uses a stable fullscreen layout below that; the support action bar is
     * then hidden.
     */
    private void setWindow() {
        int version = Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendp_back:

                // Back: any unsaved input, that is the description, two or more delivered tags,
                // any entry in tagSelectList1, a category id, an address, a source text or a
                // price, opens the give-up dialog; otherwise the activity finishes. Selected
                // images are not part of this test.
                if (publicEditText.getText()!=null&&!publicEditText.getText().toString().equals("")){
                    showGiveUpDia();
                }
                else{
                    if (tagSelectList!=null&&tagSelectList.size()>=2){
                        showGiveUpDia();

                    }else{
                        if (tagSelectList1!=null&&tagSelectList1.size()!=0){
                            showGiveUpDia();
                        }else{
                            if (mTid!=null&&!mTid.equals("")){
                                showGiveUpDia();
                            }else{
                                if (adress!=null&&!adress.equals("")){
                                    showGiveUpDia();
                                }else{
                                    if (editFrom.getText()!=null&&!editFrom.getText().toString().equals("")){
                                        showGiveUpDia();
                                    }else{
                                        if (editTextSale.getText()!=null&&!editTextSale.getText().toString().equals("")){
                                            showGiveUpDia();
                                        }else{
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.text_cunzheng:
                WebViewActivity.toThisActivity(mContext, "http://www.photoshare.example/userGuideDetail.html?Ugcode=531BBC95-DECC-4DC7-AA80-CFF28076CAF9");
                break;
            case R.id.text_cunzheng_moban:
                WebViewActivity.toThisActivity(mContext, "http://www.photoshare.example/userGuideDetail.html?Ugcode=88058664-7E6F-4002-ABEF-D9FC783AB5F4");
                break;
            // Requests location permissions with code 2, adding background location on API 29 and
            // above; onRequestPermissionsResult opens the place search when the first one is
            // granted.
            case R.id.image_Location:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION", Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                } else {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                }
                break;
            // In normal mode mTid is taken from the category whose name equals the static type;
            // with no match it keeps its previous value. publicPic then validates and sends.
            case R.id.public_text:
                if (istushuo != 1) {
                    for (int i = 0; i < tagListBeans.size(); i++) {
                        if (tagListBeans.get(i).getTCName().equals(type)) {
                            mTid = tagListBeans.get(i).getTId();
                        }
                    }
                }
                publicPic();
                break;
            case R.id.lin_class:
                if (showClass) {
                    linShowClass.setVisibility(View.GONE);
                    imageTypeDowm.setBackgroundResource(R.mipmap.jiantou_right);
                    showClass = false;
                } else {
                    linShowClass.setVisibility(View.VISIBLE);
                    imageTypeDowm.setBackgroundResource(R.mipmap.jiantou_down);
                    showClass = true;
                }

                break;
            // Both tag rows load suggestions first; the panel opens only after the request
            // succeeds.
            case R.id.lin_biaoqian:
            case R.id.lin_pic_tag:
                getTagList(1);
                break;

            case R.id.lin_photo_info:

                if (showInfo) {
                    linShowInfo.setVisibility(View.GONE);
                    imageInfoDown.setBackgroundResource(R.mipmap.jiantou_right);
                    showInfo = false;
                } else {
                    linShowInfo.setVisibility(View.VISIBLE);
                    imageInfoDown.setBackgroundResource(R.mipmap.jiantou_down);
                    showInfo = true;
                }
                break;

            // Points mode: mIsOnlyMoney "0", chips 200 to 5000, chips and price cleared. The
            // previous mode watcher is removed before the new one is added, so only one mode
            // watcher exists; values above 100000 or below 200 show a warning, and a value in
            // range hides the cursor and drops focus from the price field.
            case R.id.lin_tubei:
                mIsOnlyMoney = "0";
                textSale1.setText("200图贝");
                textSale2.setText("400图贝");
                textSale3.setText("600图贝");
                textSale4.setText("1000图贝");
                textSale5.setText("5000图贝");
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                editTextSale.setText("");
                textTubei.setBackgroundResource(R.drawable.shape_sale_checkl);
                textTubei.setTextColor(Color.BLACK);
                textMoney.setTextColor(Color.parseColor("#FF999999"));
                textMoney.setBackgroundResource(R.drawable.shape_sale_right_uncheckl);
                textWhatTuBei.setVisibility(View.VISIBLE);
                editTextSale.removeTextChangedListener(saleModeWatcher);
                editTextSale.addTextChangedListener(saleModeWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!editTextSale.getText().toString().equals("")) {
                            if (Integer.parseInt(editTextSale.getText().toString()) > 100000) {
                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖图贝偏大");
                            } else if (Integer.parseInt(editTextSale.getText().toString()) < 200) {
                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖图贝偏小");
                            } else {
                                editTextSale.setCursorVisible(false);
                                editTextSale.setFocusableInTouchMode(false);
                                editTextSale.clearFocus();
                                textWhatTuBei.setText(spannableString);
                            }
                        } else {
                            textWhatTuBei.setVisibility(View.VISIBLE);
                            textWhatTuBei.setText(spannableString);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case R.id.text_what_tubei:
                WebViewActivity.toThisActivity(mContext, "http://www.photoshare.example/userGuideDetail.html?Ugcode=CB0043DA-F1EE-4FD7-ADBB-6898DC2991A7");
                break;
            // Highlights the picked chip, greys the rest and copies its number into the price
            // field by stripping the points suffix or ".00元": "1000图贝" becomes "1000", "10.00元"
            // becomes "10". The setText runs the active price watchers.
            case R.id.text_sale1:
                textSale1.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setTextColor(Color.parseColor("#333333"));
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));
                textSale5.setTextColor(Color.parseColor("#999999"));
                editTextSale.setText(textSale1.getText().toString().replace("图贝", "").replace(".00元", ""));
                break;
            case R.id.text_sale2:
                textSale2.setTextColor(Color.parseColor("#333333"));
                textSale2.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));
                textSale5.setTextColor(Color.parseColor("#999999"));
                editTextSale.setText(textSale2.getText().toString().replace("图贝", "").replace(".00元", ""));
                break;
            case R.id.text_sale3:
                textSale3.setTextColor(Color.parseColor("#333333"));
                textSale3.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));
                textSale5.setTextColor(Color.parseColor("#999999"));
                editTextSale.setText(textSale3.getText().toString().replace("图贝", "").replace(".00元", ""));
                break;
            case R.id.text_sale4:
                textSale4.setTextColor(Color.parseColor("#333333"));
                textSale4.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale5.setTextColor(Color.parseColor("#999999"));
                editTextSale.setText(textSale4.getText().toString().replace("图贝", "").replace(".00元", ""));
                break;
            case R.id.text_sale5:
                textSale5.setTextColor(Color.parseColor("#333333"));
                textSale5.setBackgroundResource(R.drawable.shape_tag_ischeck);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));

                editTextSale.setText(textSale5.getText().toString().replace("图贝", "").replace(".00元", ""));
                break;
            // Cash mode: mIsOnlyMoney "1", chips from 2 to 50 yuan. Its watcher warns above 1000
            // or below 2 and otherwise hides the hint; publicPic multiplies the entered value by
            // 100, so 10 yuan is sent as 1000 and the shared 200..100000 check covers 2 to 1000
            // yuan.
            case R.id.lin_money:
                mIsOnlyMoney = "1";
                textSale1.setText("2.00元");
                textSale2.setText("4.00元");
                textSale3.setText("6.00元");
                textSale4.setText("10.00元");
                textSale5.setText("50.00元");
                textWhatTuBei.setText(spannableString);
                textSale1.setBackgroundResource(R.drawable.shape_tag);
                textSale2.setBackgroundResource(R.drawable.shape_tag);
                textSale3.setBackgroundResource(R.drawable.shape_tag);
                textSale4.setBackgroundResource(R.drawable.shape_tag);
                textSale5.setBackgroundResource(R.drawable.shape_tag);
                textSale1.setTextColor(Color.parseColor("#999999"));
                textSale2.setTextColor(Color.parseColor("#999999"));
                textSale3.setTextColor(Color.parseColor("#999999"));
                textSale4.setTextColor(Color.parseColor("#999999"));
                textSale5.setTextColor(Color.parseColor("#999999"));
                textMoney.setTextColor(Color.BLACK);
                textMoney.setBackgroundResource(R.drawable.shape_sale_right_checkl);
                textTubei.setBackgroundResource(R.drawable.shape_sale_uncheckl);
                textTubei.setTextColor(Color.parseColor("#FF999999"));

                editTextSale.setText("");
                editTextSale.removeTextChangedListener(saleModeWatcher);
                editTextSale.addTextChangedListener(saleModeWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!editTextSale.getText().toString().equals("")) {
                            if (Integer.parseInt(editTextSale.getText().toString()) > 1000) {
                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖金额偏大");
                            } else if (Integer.parseInt(editTextSale.getText().toString()) < 2) {
                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖金额偏小");
                            } else {
                                textWhatTuBei.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            // Tapping the backdrop or the close image commits the tag selection.
            case R.id.bg_view:
            case R.id.image_close:
                saveTag();
                break;
            case R.id.tushuo_fenlei:
                setDialog();
                break;
            // Opens ISNav for one image with camera and a crop of screen width by width / 1.5; the
            // result comes back with request code 1000.
            case R.id.tushuo_img:
                int cropWidth = ScreenUtils.getScreenWidth(mContext);
                int cropHeight = (int) (cropWidth / RADIO_TUSHUO_1);
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false).rememberSelected(false)
                        .btnBgColor(Color.parseColor("#C9AA79"))
                        .btnTextColor(Color.WHITE)
                        .statusBarColor(Color.BLACK)
                        .backResId(R.drawable.back)
                        .title("图片")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#FFFFFF"))
                        .cropSize(cropWidth, cropHeight, cropWidth, cropHeight)
                        .needCrop(true)
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(mContext, config, 1000);
                break;
        }
    }


    /**
     * Commits the working tags: the soft input mode returns to pan, tagModleList becomes a copy of
     * tagSelect so the panel reopens with it, the panel hides and the count label shows how many
     * are chosen. If the sale switch opened the panel, the switch is set on again and saleTag
     * cleared.
     */
    private void saveTag() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tagModleList = new ArrayList<>();
        if (tagSelect != null && tagSelect.size() > 0) {
            tagModleList.addAll(tagSelect);
        }
        tag_dialog.setVisibility(View.GONE);
        bg_view.setVisibility(View.GONE);
        lin_bottom_pl.setVisibility(View.GONE);
        if (tagSelect.size() > 0) {
            textTagNum.setVisibility(View.VISIBLE);
            textTagNum.setText("已选" + tagSelect.size() + "个标签");
        } else {
            textTagNum.setVisibility(View.GONE);
        }

        if (saleTag) {
            swb.setChecked(true);
            saleTag = false;
        }
    }

    /**
     * tagModleList holds the committed tags; tagSelect is the working copy edited in the panel,
     * and publicPic reads tagSelect for the Mark value and the 3-tag sale rule.
     */
    private List<String> tagModleList;
    private List<String> tagSelect;
    MultipleRecyclerAdapter multipleRecyclerAdapter;
    MultipleRecyclerAdapter multipleRecyclerAdapterSelect;
    /**
     * Expanded state of the collapsible rows toggled in onClick; showFrom follows the source
     * checkbox.
     */
    boolean showTag = false;
    boolean showClass = false;
    boolean showInfo = false;
    boolean showFrom = false;

    /**
     * Opens the tag panel: resize mode keeps it above the keyboard, tagSelect starts as a copy of
     * the committed tags, the input gets focus and the keyboard is forced open, and two flexbox
     * lists show suggestions in mode 0 and chosen tags in mode 1.
     */
    private void showTagWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tagSelect = new ArrayList<>();
        if (tagModleList != null && tagModleList.size() > 0) {
            tagSelect.addAll(tagModleList);
        }
        tag_dialog.setVisibility(View.VISIBLE);
        bg_view.setVisibility(View.VISIBLE);
        lin_bottom_pl.setVisibility(View.VISIBLE);
        editTextTag.setFocusable(true);
        editTextTag.requestFocus();
        editTextTag.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) editTextTag.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS);
        setEmojiFilter(editTextTag);
        multipleRecyclerAdapter = new MultipleRecyclerAdapter(this, tagList, 0);
        multipleRecyclerAdapter.setOnItemClickListener(new MultipleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Refused once more than 9 are selected, so up to 10 tags fit: the 10th is
                // accepted at size 9, the 11th refused at size 10.
                if (tagSelect.size() > 9) {
                    ToastUtils.showToast(mContext, "标签数量已达上限", false);
                    return;
                }
                // Exact string match against the chosen tags; a duplicate is refused.
                for (int i = 0; i < tagSelect.size(); i++) {
                    if (tagList.get(position).equals(tagSelect.get(i))){
                        ToastUtils.showToast(mContext, "请勿添加重复的标签", false);
                        return;
                    }
                }
                tagSelect.add(tagList.get(position));
                multipleRecyclerAdapterSelect.notifyDataSetChanged();
            }
        });
        // Vertical scrolling is turned off so the flexbox lists never scroll vertically on their
        // own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        text_sure = findViewById(R.id.text_sure);
        RecyclerView rvTag = (RecyclerView) findViewById(R.id.tag_recycler);
        rvTag.setLayoutManager(flexboxLayoutManager);
        rvTag.setAdapter(multipleRecyclerAdapter);
        RecyclerView rvTagSelect = findViewById(R.id.tag_select_recycler);

        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        multipleRecyclerAdapterSelect = new MultipleRecyclerAdapter(this, tagSelect, 1);
        rvTagSelect.setLayoutManager(flexboxLayoutManager1);

        rvTagSelect.setAdapter(multipleRecyclerAdapterSelect);
        multipleRecyclerAdapterSelect.setOnItemClickListener(new MultipleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping a chosen tag removes it.
                tagSelect.remove(position);
                multipleRecyclerAdapterSelect.notifyDataSetChanged();
            }
        });
        // Adds the typed tag with the same 10-tag limit and duplicate check; a duplicate also
        // clears the input. After adding, the input is cleared and the keyboard forced open again
        // for the next tag.
        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextTag.getText() != null && !editTextTag.getText().toString().equals("")) {
                    if (tagSelect.size() > 9) {
                        ToastUtils.showToast(mContext, "标签数量已达上限", false);
                        return;
                    }
                    for (int i = 0; i < tagSelect.size(); i++) {
                        if (editTextTag.getText().toString().equals(tagSelect.get(i))) {
                            ToastUtils.showToast(mContext, "请勿添加重复的标签", false);
                            editTextTag.setText("");
                            return;
                        }
                    }
                    tagSelect.add(editTextTag.getText().toString());
                    multipleRecyclerAdapterSelect.notifyDataSetChanged();
                    editTextTag.setText("");
                    editTextTag.setFocusable(true);
                    editTextTag.requestFocus();
                    editTextTag.setFocusableInTouchMode(true);
                    InputMethodManager inputManager = (InputMethodManager) editTextTag.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * Validates the form, prepares price and tags, and builds titleBeans before calling goPub, or,
     * when editing a tushuo item, sends the edit directly. Each failed check shows a toast and
     * returns, leaving the form as it is.
     */
    private void publicPic() {
        // With the sale switch on, realNameCheck must return 1 before anything else is checked.
        if (swb.isChecked() && APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证，认证完成后即可上传作品至图片银行") != 1) {
            return;
        }
        tag = "";
        AitEditText editText;
        // Tushuo checks: type_type 0 needs a title, 1 at least 5 characters, 2 at least 9 plus a
        // subtitle, and every type a description of at least 80 characters.
        if (istushuo == 1) {
            editText = tushuoEditText;
            if (type_type == 0) {
                if (TextUtils.isEmpty(tushuoTitle.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入图说标题");
                    return;
                }
            } else if (type_type == 1) {
                if (tushuoTitle.getText().toString().length() < 5) {
                    ToastUtils.showToast(mContext, "请至少输入5字标题");
                    return;
                }
            } else if (type_type == 2) {
                if (tushuoTitle.getText().toString().length() < 9) {
                    ToastUtils.showToast(mContext, "请至少输入9字标题");
                    return;
                }
                if (TextUtils.isEmpty(edtSubTitle.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入副标题");
                    return;
                }
            }

            if (tushuoEditText.getText().toString().length() < 80) {
                ToastUtils.showToast(mContext, "请输入至少80字描述");
                return;
            }
        } else {
            editText = publicEditText;

        }


        if (selImageList.size() == 0) {
            ToastUtils.showToast(mContext, "最少上传一张图片", false);
            return;
        }
        // A category id is required; without one only the category toast appears.
        if (mTid != null && !mTid.equals("")) {
            // Normal-mode price: when selling without a preset DTid price, the field is read and
            // cash values are multiplied by 100, so "6" becomes "600"; when not selling the price
            // is "200" so the range check passes. Either way the price must then lie in
            // 200..100000.
            if (istushuo != 1) {
                if (mIsSale.equals("1")) {
                    if (TextUtils.isEmpty(DTid) || mPrice == null || mPrice.equals("")) {
                        if (editTextSale.getText()!=null&&!editTextSale.getText().toString().equals("")){
                            if (mIsOnlyMoney.equals("1")) {
                                mPrice = "" + Integer.parseInt(editTextSale.getText().toString()) * 100;
                            } else {
                                mPrice = editTextSale.getText().toString();
                            }
                        } else {
                            ToastUtils.showToast(mContext,"请输入单张图片的售卖价格");
                            return;
                        }
                    }
                } else {
                    mPrice = "200";
                }
                if (Integer.parseInt(mPrice) > 100000) {
                    ToastUtils.showToast(mContext, "售卖金额偏大", false);
                    return;
                }
                if (Integer.parseInt(mPrice) < 200) {
                    ToastUtils.showToast(mContext, "售卖金额偏小", false);
                    return;
                }
                // Chosen tags are joined with commas, e.g. "a", "b", "c" gives "a,b,c"; without
                // tags the static type is used.
                if (tagSelect != null && tagSelect.size() > 0) {
                    for (int i = 0; i < tagSelect.size(); i++) {
                        if (i == 0) {
                            PIC_TAG = tagSelect.get(i);
                        } else {
                            PIC_TAG = PIC_TAG + "," + tagSelect.get(i);
                        }
                    }
                    tag = PIC_TAG;
                } else {
                    tag = type;
                }
            }
            // Selling also needs the agreement box and at least 3 tags; with fewer, saleTag is set
            // and the tag panel opens instead of sending.
            if (mIsSale != null && mIsSale.equals("1")) {
                if (!check_agree_http.isChecked()) {
                    ToastUtils.showToast(mContext, "请您同意图片售卖协议", false);
                } else {
                    if (tagSelect == null || tagSelect.size() < 3) {
                        saleTag = true;
                        ToastUtils.showToast(mContext, "请先添加3个以上标签再进行售卖", false);
                        getTagList(1);
                    } else {
                        // Splits the display text into segments. Plain characters collect in
                        // stringBuffer and become a "text" segment before an '@' or '#' or at the
                        // end. At '@' characters are added one by one until they equal a mention
                        // in listBean, giving a "friend" segment; an '@' matching none is skipped.
                        // At '#' a "talk" segment comes from talkList's first entry and its title
                        // is skipped. In "ab@Ann" with mention "@Ann", "ab" is flushed and i
                        // resumes at 5.
                        String text = (AitpeopleUtil.getSpStr(getUploadFormatText(editText), mContext)).toString();
                        List<TitleBean> listBean = AitpeopleUtil.getBean(getUploadFormatText(editText),this );
                        StringBuffer stringBuffer = new StringBuffer();
                        titleBeans = new ArrayList<>();
                        for (int i = 0; i < text.length(); i++) {
                            char c = text.charAt(i);
                            String charS = c + "";
                            if (charS.equals(MASK_STR)) {
                                String talkTitle = "";
                                int start = i;
                                for (; i < text.length(); i++) {
                                    talkTitle = talkTitle + text.charAt(i);
                                    for (int k = 0; k < listBean.size(); k++) {
                                        if (listBean.get(k).getText().equals(talkTitle)) {
                                            TitleBean titleBean = new TitleBean();
                                            titleBean.setCode(listBean.get(k).getCode());
                                            titleBean.setType("friend");
                                            titleBean.setText(listBean.get(k).getText());
                                            titleBeans.add(titleBean);
                                            start = start + listBean.get(k).getText().length() - 1;
                                            break;
                                        }
                                    }
                                }
                                i = start;
                            } else if (charS.equals(MASK_STR2)) {
                                TitleBean titleBean = new TitleBean();
                                titleBean.setType("talk");
                                titleBean.setText("#" + talkList.get(0).getTalkTitle() );
                                titleBean.setCode(talkList.get(0).getTalkCode());
                                titleBeans.add(titleBean);
                                // Skips the title after '#': with "#Sky" at index 3, i becomes 6
                                // and the loop's increment moves past it.
                                i = i + talkList.get(0).getTalkTitle().length();
                            } else {
                                stringBuffer = stringBuffer.append(c);
                                if (i + 1 == text.length()) {
                                    TitleBean titleBean = new TitleBean();
                                    titleBean.setType("text");
                                    titleBean.setText(stringBuffer.toString());
                                    titleBeans.add(titleBean);
                                } else {
                                    char c1 = text.charAt(i + 1);
                                    String charS1 = c1 + "";
                                    if (charS1.equals(MASK_STR)||charS1.equals(MASK_STR2)) {
                                        TitleBean titleBean = new TitleBean();
                                        titleBean.setType("text");
                                        titleBean.setText(stringBuffer.toString());
                                        titleBeans.add(titleBean);
                                        stringBuffer = new StringBuffer();
                                    }
                                }
                            }
                        }
                        goPub();
                    }
                }
            } else {
                // Editing an existing tushuo item: the subtitle is sent only when the item had
                // one, and the image file only when the first entry is a new local path. The
                // description goes as the edit text's visible text, not as segments. On code 200 a
                // LiveData channel is notified and the activity finishes; otherwise the server
                // message is shown.
                if (mDataBean!=null){
                    PostRequest request =OkGo.<String>post("http://api.photoshare.example/api/editTopic")
                            .tag(mContext)
                            .params("UCode", mUcode)
                            .params("TCode", mDataBean.getTCode())
                            .params("Tid", mTid)
                            .params("Title", tushuoEditText.getText().toString())
                            .params("NewsTitle", tushuoTitle.getText().toString());
                    if (!TextUtils.isEmpty(mDataBean.getSubTitle())){
                        request.params("SubTitle", edtSubTitle.getText().toString());
                    }
                    if (!selImageList.get(0).startsWith("http")) {
                        fileList.clear();
                        fileList.add(new File(selImageList.get(0)));
                        request.addFileParams("TopicImg[]", fileList);
                    }
                    request.execute(new StringCallback() {
                              @Override
                              public void onStart(Request<String, ? extends Request> request) {
                                  super.onStart(request);
                                  dialogLoad.show();
                                  dialogLoad.setProgress("上传中...");
                              }

                              @Override
                              public void onError(Response<String> response) {
                                  super.onError(response);
                                  dialogLoad.dismiss();
                              }

                              @Override
                              public void onSuccess(Response<String> response) {
                                  dialogLoad.dismiss();
                                  Log.e("发布图片返回结果", response.body());
                                  try {
                                      JSONObject jsonObject = new JSONObject(response.body());
                                      if (jsonObject.getInt("code") == 200) {
                                          MyLiveData.get().getChannel("sMasterHpageActivity.tartps").setValue("");
                                          SendPictureActivity.this.finish();
                                      } else {
                                          ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                                      }
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
                    );
                }else{
                    // New post: the same segmentation as the sale path builds titleBeans, logged
                    // as JSON, before goPub sends them.
                    Log.e("输出输入框内容：",(AitpeopleUtil.getSpStr
                        (getUploadFormatText(editText), mContext)).toString());
                    titleBeans = new ArrayList<>();
                    String text = (AitpeopleUtil.getSpStr(getUploadFormatText(editText), mContext)).toString();
                    List<TitleBean> listBean = AitpeopleUtil.getBean(getUploadFormatText(editText),this );
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        String charS = c + "";
                        if (charS.equals(MASK_STR)) {
                            String talkTitle = "";
                            int start = i;
                            for (; i < text.length(); i++) {
                                talkTitle = talkTitle + text.charAt(i);
                                for (int k = 0; k < listBean.size(); k++) {
                                    if (listBean.get(k).getText().equals(talkTitle)) {
                                        TitleBean titleBean = new TitleBean();
                                        titleBean.setCode(listBean.get(k).getCode());
                                        titleBean.setType("friend");
                                        titleBean.setText(listBean.get(k).getText());
                                        titleBeans.add(titleBean);
                                        start = start + listBean.get(k).getText().length() - 1;
                                        break;
                                    }
                                }
                            }
                            i = start;
                        } else if (charS.equals(MASK_STR2)) {
                            TitleBean titleBean = new TitleBean();
                            titleBean.setType("talk");
                            titleBean.setText("#" + talkList.get(0).getTalkTitle() );
                            titleBean.setCode(talkList.get(0).getTalkCode());
                            titleBeans.add(titleBean);
                            i = i + talkList.get(0).getTalkTitle().length();
                        } else {
                            stringBuffer = stringBuffer.append(c);
                            if (i + 1 == text.length()) {
                                TitleBean titleBean = new TitleBean();
                                titleBean.setType("text");
                                titleBean.setText(stringBuffer.toString());
                                titleBeans.add(titleBean);
                            } else {
                                char c1 = text.charAt(i + 1);
                                String charS1 = c1 + "";
                                if (charS1.equals(MASK_STR)||charS1.equals(MASK_STR2)) {
                                    TitleBean titleBean = new TitleBean();
                                    titleBean.setType("text");
                                    titleBean.setText(stringBuffer.toString());
                                    titleBeans.add(titleBean);
                                    stringBuffer = new StringBuffer();
                                }
                            }
                        }
                    }
                    Log.e("输出输入框实体",GsonTools.toJson(titleBeans));

                    goPub();
                }

            }


        } else {
            ToastUtils.showToast(mContext, "请选择分类", false);
        }
    }

    private List<String> tagList = new ArrayList<>();
    String tag = "";
    public TextView textTagNum;
    /**
     * Replaces the tag input's filters with one that drops the whole insertion when it contains a
     * listed special character or an emoji, strips other characters outside letters, digits and
     * CJK while keeping the field within 7 characters, refuses a lone space, and otherwise caps
     * the field at 7. Returning null keeps the insertion unchanged.
     */
    private void setEmojiFilter(EditText editText) {

        editText.setFilters(new InputFilter[]{new InputFilter() {
            //下面是emoji 正则表达式
            Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            //只允许汉字、数字和英文
            String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
            //特殊字符
            String teshu = "[`~!@#$%^&*()+_=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            //汉字、数字和英文匹配
            Pattern root = Pattern.compile(regEx);
            // 特殊字符匹配
            Pattern tesPattern = Pattern.compile(teshu);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher specialCharMatcher = tesPattern.matcher(source);
                if (specialCharMatcher.find()) {
                    return "";
                }
                Matcher emojiMatcher = pattern.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                Matcher disallowedMatcher = root.matcher(source);
                if (disallowedMatcher.find()) {
                    String cleaned = disallowedMatcher.replaceAll("").trim();
                    // Length after the edit is the kept part of dest plus the cleaned insertion.
                    if ((dest.length() - (dend - dstart)) + cleaned.length() > 7) {
                        ToastUtils.showToast(SendPictureActivity.this, "标签字数已达7字上限", false);
                        return "";
                    }
                    return cleaned;
                }
                if (source.equals(" ")) {
                    return "";
                }
                // Room left is 7 minus the untouched part of dest: with "abcde" and no selection,
                // inserting "fgh" needs 3 but only 2 remain, so it is refused whole.
                if (7 - (dest.length() - (dend - dstart)) < end - start) {
                    ToastUtils.showToast(SendPictureActivity.this, "标签字数已达7字上限", false);
                    return "";
                }
                return null;
            }
        }});

    }

    /**
     * Builds the multipart upload from selImageList and the fields prepared by publicPic and the
     * listeners, then posts it with a progress dialog shown while it runs.
     */
    private void goPub() {
        // Each selected path becomes a File in display order, the order the images are sent in
        // TopicImg[].
        fileList.clear();
        for (int i = 0; i < selImageList.size(); i++) {
            String file = selImageList.get(i);
            File file1 = new File(file);
            fileList.add(file1);
        }
        PostRequest request = OkGo.<String>post("http://api.photoshare.example/api/addTopic")
                .tag(mContext)
                .isMultipart(true)
                .addFileParams("TopicImg[]", fileList)
                .params("UCode", mUcode)
                .params("IsSale", mIsSale)
                .params("Price", mPrice)
                .params("agreementVersion", "1")
                .params("Title", titleBeans.size()==0?"":GsonTools.toJson
                        (titleBeans))
                .params("TType", "1")
                .params("RegFrom", "YOUR_REG_FROM_ID")
                .params("isOnlyMoney", mIsOnlyMoney)
                .params("PicAddress", adress)
                .params("Coordinate", coordinate)
                .params("Device", phoneModel.getText().toString())
                .params("Camera", from);
        if (isAllowForward){
            request.params("isAllowForward", true);
        }else{
            request.params("isAllowForward", false);
        }
        if (istushuo==1){
            if (!TextUtils.isEmpty(tushuoTitle.getText().toString())){
                request.params("NewsTitle", tushuoTitle.getText().toString());
            }
            if (!TextUtils.isEmpty(edtSubTitle.getText().toString())){
                request.params("SubTitle", edtSubTitle.getText().toString());
            }
        }else{
            // A visible news title row requires text; returning here happens before the request is
            // sent. The title is stored in the static IMAGE_NEW_TITLE.
            if (linearLayoutImageNews.getVisibility() == View.VISIBLE) {
                if (editTextImageNews.getText() == null || editTextImageNews.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入新闻标题");
                    return;
                }
                IMAGE_NEW_TITLE = editTextImageNews.getText().toString();
                request.params("NewsTitle", IMAGE_NEW_TITLE);
            }
        }

        Log.e("话题数据:",""+GsonTools.toJson(titleBeans));
        // A non-empty Tid is appended to mTid, so "12" and "7" give "12,7"; otherwise the first
        // non-null of campID, tsCode and cCode is attached, in that order.
        String tidParam = mTid;
        if ( Tid!=null&&!Tid.equals("")) {
            tidParam = mTid + "," + Tid;
        } else {
            if (campID != null) {
                request.params("CampID", campID);
            } else if (tsCode != null) {
                request.params("TsCode", tsCode);
            } else if (cCode != null) {
                request.params("CCode", cCode);
            }
        }
        if(DTid!=null&&!DTid.equals("")){
            request.params("DTid", Integer.parseInt(DTid));
        }
        // mark and CampName, when present, are appended to the tag string as extra comma-separated
        // entries: "a,b" with mark "m" becomes "a,b,m".
        if (mark != null) {
            tag = tag + "," + mark;
        }
        if (CampName != null) {
            tag = tag + "," + CampName;
        }
        // GoodsId is the comma-joined id list built from the linked goods.
        if (!TextUtils.isEmpty(goodsId)) {
            request.params("GoodsId", goodsId);

        }
        request.params("Tid", tidParam);
        request.params("Mark", tag);
        Log.e("sendPicInfo", tag);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                dialogLoad.show();
                dialogLoad.setProgress("上传中...");
            }

            // On failure the segment list and joined tags are cleared so a retry rebuilds them
            // from the text.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialogLoad.dismiss();
                PIC_TAG = "";
                titleBeans.clear();
                ToastUtils.showToast(mContext, "发图失败");
            }

            // On code 200 the tip adds the awarded points when the count is non-zero. Normal posts
            // open PublicSuccessActivity with "from" chosen by origin, testing Tid, campID, tsCode
            // and cCode in turn, else "1", and set the origin screen's static refresh flag or post
            // an event. Tushuo posts broadcast "fresh" and open the master page and
            // PicSayActivity. Both then flag the mine and square screens and finish; other codes
            // toast the server message.
            @Override
            public void onSuccess(Response<String> response) {
                dialogLoad.dismiss();
                titleBeans.clear();
                Log.e("发布图片返回结果", response.body());
                PIC_TAG = "";
                try {
                    HeadBean headBean = new Gson().fromJson(response.body(), HeadBean.class);
                    if (headBean.getCode() == 200) {
                        if (headBean.getData() != null && headBean.getData().getAddIntegralCount() != 0) {
                            MsgTools.tip(SendPictureActivity.this, headBean.getMsg() + "+" +
                                    headBean.getData().getAddIntegralCount() + "图贝", true);
                        } else {
                            MsgTools.tip(SendPictureActivity.this, headBean.getMsg(), true);
                        }
                        if (istushuo != 1) {
                            Intent intent = new Intent(SendPictureActivity.this, PublicSuccessActivity.class);
                            // Tid is tested only for null here, so an empty Tid still selects "0".
                            if (Tid != null) {
                                intent.putExtra("from", "0");
                            } else if (campID != null) {
                                intent.putExtra("from", "2");
                                intent.putExtra("cid", campID);
                                PhotoCompetitionActivity.isPublicRefresh = true;
                            } else if (tsCode != null) {
                                intent.putExtra("from", "0");
                                TodayPasActivity.isRefresh = true;
                            } else if (cCode != null) {
                                intent.putExtra("from", "0");
                                CircleParticularsActivity.isRefresh = true;
                                EventBus.getDefault().post("fresh");
                            } else {
                                intent.putExtra("from", "1");
                                EventBus.getDefault().post(new FreshBean(headBean.getData().getTCode()));
                            }
                            intent.putExtra("info", headBean.getData());
                            intent.putExtra("phone", phoneModel.getText().toString());
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post("fresh");
                            MasterHpageActivity.startps(mContext,mUcode);
                            Intent intent = new Intent(mContext, PicSayActivity.class);
                            startActivity(intent);
                        }
                        FragmentMainMine.isChange = true;
                        SquareDetailActivity.change = true;
                        finish();
                    } else {
                        ToastUtil.getInstance()._short(SendPictureActivity.this, headBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    private Dialog dialog;

    /**
     * Full-width, centered give-up dialog: give up finishes the activity, continue only closes the
     * dialog. It is kept in the dialog field so onDestroy can dismiss it.
     */
    private void showGiveUpDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView textGiveUp = window.findViewById(R.id.give_up);
        TextView textGo = window.findViewById(R.id.go_on);
        textGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static flag read by onResume to recompute the remaining slots.
     */
    public static boolean isRealName;


    /**
     * Routes returning results: image pickers by request code with their own result codes, the
     * preview by RESULT_CODE_BACK, and mentions, topics and goods by the AT_RESULT result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ISNav answers 1000 with RESULT_OK and the grid picker answers 1005 with
        // RESULT_CODE_ITEMS; both need data.
        if ((requestCode == 1000 && resultCode == Activity.RESULT_OK || requestCode == 1005 && resultCode == ImagePicker.RESULT_CODE_ITEMS) && data != null) {
            // Tushuo keeps one image: the list is replaced by the picker result and shown in
            // tushuoImg.
            if (istushuo == 1) {
                selImageList = data.getStringArrayListExtra("result");
                Glide.with(mContext).load(selImageList.get(0)).placeholder(R.mipmap.default_img).into(tushuoImg);
            } else if (data != null && requestCode == 1000) {
                // Normal mode appends and recomputes slots: 3 selected plus 2 picked gives 5 and
                // leaves 4.
                selImageList.addAll(data.getStringArrayListExtra("result"));
                if (selImageList != null) {
                    adapter.setImages(selImageList);
                    maxImgCount = 9 - selImageList.size();
                }
            } else if (data != null && requestCode == 1005) {
                // The grid picker answers with ImageItems, whose paths join the list.
                for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                    selImageList.add(item.path);
                }
                if (selImageList != null) {
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the possibly shortened list, which replaces selImageList.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                selImageList = data.getStringArrayListExtra("extra_image_items");
                if (selImageList != null) {
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == AT_RESULT) {
            AitEditText editText;
            if (istushuo == 1) {
                editText = tushuoEditText;
            } else {
                editText = publicEditText;
            }
            BeanFansList.DataBean user= (BeanFansList.DataBean) data.getSerializableExtra("result");
            if (requestCode == REQUEST_USER_APPEND) {
                int textNum = editText.getText().toString().length();
                if(user.getNickName().length()+textNum>139){
                    ToastUtils.showToast(this, "字数不能大于140字", false);
                    return;
                }
                UserBean userBean = new UserBean(user.getUCode(), user.getNickName());
                insertText(userBean, editText);
            }
        } else if (resultCode == AT_RESULT2) {
            isSendPic = false;
            AitEditText editText;
            if (istushuo == 1) {
                editText = tushuoEditText;
            } else {
                editText = publicEditText;
            }
            TalkBean.DataBean result=(TalkBean.DataBean) data.getSerializableExtra("result");
            if (requestCode == REQUEST_TAG_APPEND) {
                if (talkList.size()>0){
                    TopicBean topicBean = new TopicBean(result.getTalkCode()
                            , result.getTalkTitle());
                    String title = talkList.get(0).getTalkTitle();
                    SendPictureActivity.this.replaceInsertText(topicBean, editText, title.length());
                    talkList.clear();
                    talkList.add(result);
                } else {
                    int textNum = editText.getText().toString().length();
                    if(result.getTalkTitle().length()+textNum>139){
                        ToastUtils.showToast(this, "字数不能大于140字", false);
                        return;
                    }
                    TopicBean topicBean = new TopicBean(result.getTalkCode(), result.getTalkTitle());
                    insertText(topicBean, editText);
                    talkList.add(result);
                }
            }
        }else if(resultCode == AT_RESULT3){

            // Goods page result: alist is refilled from "qwer", the edit and link buttons switch
            // on whether any goods remain, and goodsId is rebuilt as comma-joined ids, e.g. 5 and
            // 9 give "5,9".
            alist.clear();
            alist.addAll((List<GoodsBean.DataBean>) data.getSerializableExtra("qwer"));

            publicAdapter.notifyDataSetChanged();
            if (alist == null) {
                return;
            }

            if (alist.size() > 0) {
                bianji.setVisibility(View.VISIBLE);
                guanlian2.setVisibility(View.GONE);
            } else {
                bianji.setVisibility(View.GONE);
                guanlian2.setVisibility(View.VISIBLE);
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < alist.size(); i++) {
                stringBuffer.append(alist.get(i).getGoodId());
                if (i < alist.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            goodsId = stringBuffer.toString();
            LogUtils.i(goodsId);

        }
    }

    List<GoodsBean.DataBean> alist = new ArrayList<>();


    String goodsId = "";

    /**
     * Opens for a campaign: goPub sends CampID when no Tid is set and appends the name to Mark,
     * and the success screen gets "from" "2" with the campaign id.
     */
    public static void toThisActivity(Context context, String campId, String name) {
        Intent intent = new Intent(context, SendPictureActivity.class);
        intent.putExtra("CampID", campId);
        intent.putExtra("CampName", name);
        context.startActivity(intent);
    }

    /**
     * Comma-joined chosen tags built in publicPic; cleared after each upload finishes.
     */
    private String PIC_TAG;
    RecyclerView tushuoRecycle;
    private List<BeanFansList.DataBean> fansList = new ArrayList<>();
    ImageView tushuoImg;
    /**
     * At most one topic: replacing clears it first, and whenDelText clears it when the topic span
     * is deleted.
     */
    private List<TalkBean.DataBean> talkList = new ArrayList<>();
    HuaTiAdapter huaTiAdapter;
    private RecyclerView rvHUati;
    private List<TalkBean.DataBean> recomendBeans = new ArrayList<>();
    LinearLayout guanlian;
    RecyclerView goods_rv;
    private MyAdapter publicAdapter;

    /**
     * Runs once per fix: the dialog is dismissed and updates stop. On success the address is built
     * from province, city, district, street and number, leaving out the province when it equals
     * the city, stored in adress, and the place search opens with the street. Errors are logged
     * with their code.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        APP.mApp.dismissDialog();
        mLocationClient.stopLocation();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//获取区信息
                street = aMapLocation.getStreet();
                aMapLocation.getStreetNum();
                if (aMapLocation.getProvince().equals(aMapLocation.getCity())) {
                    editText.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                } else {
                    editText.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                }
                adress = editText.getText().toString();
                mLocationClient.stopLocation();
                Intent intent = new Intent(mContext, SearchPoiActivity.class);
                intent.putExtra("street", street);
                startActivity(intent);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                mLocationClient.stopLocation();
            }
        }
    }

    /**
     * Shows the news title row with an empty field, or hides it; goPub requires text only while it
     * is shown.
     */
    public void showEditNews(boolean isShow) {
        if (isShow) {
            linearLayoutImageNews.setVisibility(View.VISIBLE);
            editTextImageNews.setText("");
        } else {
            linearLayoutImageNews.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses open dialogs, whose windows would otherwise outlive the activity, resets the
     * static type and news title when type is set, clears isSendPic, and cancels requests tagged
     * with mContext so their callbacks do not reach destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogLoad != null && dialogLoad.isShowing()) {
            dialogLoad.dismiss();
        }
        if ((type != null)) {
            type = null;
            IMAGE_NEW_TITLE = null;
        }
        isSendPic = false;
        OkGo.getInstance().cancelTag(mContext);
    }

    /**
     * Address fields: street from the location fix, adress shown and sent as PicAddress,
     * coordinate from onNewIntent sent as Coordinate.
     */
    String street = "";
    String adress = "";
    String coordinate = "";
    /**
     * Price as a whole-number string; in cash mode it is yuan times 100.
     */
    private String mPrice = "";
    /**
     * "0" for points, "1" for cash; sent as isOnlyMoney and decides the multiplication by 100 in
     * publicPic.
     */
    private String mIsOnlyMoney = "0";
    /**
     * Current mode watcher, kept so switching between points and cash removes the previous one.
     */
    private TextWatcher saleModeWatcher;

    /**
     * Back key: an open tag panel is closed first, without committing its tags and without leaving
     * the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (tag_dialog.getVisibility() == View.VISIBLE || lin_bottom_pl.getVisibility() == View.VISIBLE) {
                    tag_dialog.setVisibility(View.GONE);
                    lin_bottom_pl.setVisibility(View.GONE);
                    bg_view.setVisibility(View.GONE);
                    return false;
                }
                boolean nothingEntered = (publicEditText.getText() == null || publicEditText.getText().toString().equals(""))
                        && (tagSelectList == null || tagSelectList.size() < 2)
                        && (tagSelectList1 == null || tagSelectList1.size() == 0)
                        && (mTid == null || mTid.equals(""))
                        && (adress == null || adress.equals(""))
                        && (editFrom.getText() == null || editFrom.getText().toString().equals(""))
                        && (editTextSale.getText() == null || editTextSale.getText().toString().equals(""))
                        && selImageList == null;
                // 已选了图片时才提示放弃编辑
                if (!nothingEntered && selImageList.size() != 0) {
                    showGiveUpDia();
                    return false;
                }
                // Nothing to confirm: the activity finishes and the key still goes to
                // super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request codes for the topic list and the fans list; onActivityResult checks them together
     * with the result codes.
     */
    public static final int REQUEST_TAG_APPEND = 8;
    public static final int REQUEST_USER_APPEND = 4;
    /**
     * Comma-separated category ids sent as Tid; in normal mode one TId from the category list, in
     * tushuo mode prefixed as setDialog builds it.
     */
    private String mTid;
    private TextView textRemind;
    private String mUcode;
    View atView;
    private LinearLayout line_up_bank;
    /**
     * "1" when selling; decides price handling and the agreement and tag checks in publicPic.
     */
    private String mIsSale = "0";
    /**
     * Preset id from the "DTid" extra; when set, the preset price is kept and goPub sends it as an
     * int.
     */
    private String DTid;


    /**
     * Binds a linked goods row: cover image, discount price, title, and the original price drawn
     * struck through.
     */
    public class MyAdapter extends CommonAdapter<GoodsBean.DataBean> {

        public MyAdapter(Context context, int layoutId, List<GoodsBean.DataBean> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        List<GoodsBean.DataBean> datas;


        @Override
        protected void convert(ViewHolder holder, GoodsBean.DataBean item, int position) {

            Glide.with(mContext).load(item.getGoodCover()).into((ImageView) holder.getView(R.id.item_image_goods));
            holder.setText(R.id.goods_price, "¥" + item.getDiscountPrice());
            holder.setText(R.id.goods_desc, item.getTitle());
            holder.setText(R.id.goods_price_del, "¥" + item.getPrice());

            TextView txt = (TextView) holder.getView(R.id.goods_price_del);
            txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    NestedScrollView scrollView;
    private ImageView guanlian2;
    TextView bianji;

    /**
     * Set once a measured keyboard height equals the nav bar height; afterwards the nav bar height
     * is added to r.bottom before subtracting.
     */
    boolean flag = false;

    private String getUploadFormatText(AitEditText editText) {
        String content = editText.getText().toString();
        Collections.sort(editText.mRangeManager);
        StringBuilder builder = new StringBuilder("");
        int lastEnd = 0;
        for (FormatRangBean rang : editText.mRangeManager) {
            builder.append(content.substring(lastEnd, rang.getFrom()));
            builder.append(rang.getUploadFormatText());
            lastEnd = rang.getTo();
        }
        return builder.append(content.substring(lastEnd)).toString();
    }

    /**
     * Called before each edit: a range the edited span wraps, as isWrapped decides, is dropped,
     * and if it began with '#' talkList is cleared so another topic can be added; that character
     * is read before the edit. Ranges starting at or after end get the offset: deleting 3..5
     * passes -2 to every range starting at 5 or later.
     */
    private void whenDelText(int start, int end, int offset, AitEditText editText) {
        Iterator<FormatRangBean> iterator = editText.mRangeManager.iterator();
        while (iterator.hasNext()) {
            RangBean rang = iterator.next();
            if (rang.isWrapped(start, end)) {
                if ("#".equals("" + editText.getText().toString().charAt(rang.getFrom()))) {
                    talkList.clear();
                }
                Log.e("开始下标的字符", "" + editText.getText().toString().charAt(rang.getFrom()));
                iterator.remove();
                continue;
            }
            if (rang.getFrom() >= end) {
                rang.setOffset(offset);
            }
        }
    }

    /**
     * Converts the field's content to upload form and back to a display SpannableString, then sets
     * it with LinkMovementMethod so its spans take taps and with a transparent highlight. The
     * setText passes through the text watcher, which hands the old span to whenDelText.
     */
    public void getString(AitEditText editText) {
     String uploadText=getUploadFormatText(editText);
        editText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString string = AitpeopleUtil.getSpStr(uploadText, mContext);
        editText.setText(string);
        editText.setHighlightColor(Color.parseColor("#00000000"));
        Log.e("转发信息：",""+string);
    }

    /**
     * Notice that key presses and outside touches cannot close: close only dismisses, and submit
     * dismisses and calls goPub directly, without publicPic's checks. The dialog is a local, not
     * the dialog field, so onDestroy does not dismiss it.
     */
    private void firstPubDialog() {
        Dialog     dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_first_send);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽对话框的按键
                return true;
            }
        });
        window.setAttributes(lp);
        ImageView close = window.findViewById(R.id.dialog_tag_close);
        TextView submit = window.findViewById(R.id.dialog_tag_btn_add);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goPub();
            }
        });
        dialog.show();
    }

    /**
     * Description segments built in publicPic and sent by goPub as JSON in Title, or an empty
     * string when there are none; cleared when the upload ends.
     */
    private List<TitleBean> titleBeans = new ArrayList<>();
    /**
     * Static gate for onNewIntent: set before opening the topic list and cleared when a topic is
     * taken or the screen is destroyed.
     */
    public static boolean isSendPic;


    private MyItemTouchHelper myItemTouchHelper;

    //直接跳转到照片选择框
    private void selectPicture(int requestCode, int count) {
        // Opens the EasyPhotos album with camera, at most count images, and the given request
        // code.
        EasyPhotos.createAlbum(mContext, true, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCount(count)
                .setCameraLocation(0)
                .start(requestCode);
    }


    /**
     * Code 1 shows the device model when granted and otherwise hides it and offers the app
     * settings page; code 2 opens the place search when the first requested location permission is
     * granted. Only grantResults[0] is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意权限申请，可以进行访问
                    phoneModel.setVisibility(View.VISIBLE);
                    phoneModel.setText(SystemUtil.getSystemModel());
                } else {
                    //权限拒绝，
                    phoneModel.setVisibility(View.GONE);
                    //展示一个dialog，点击确定跳转到应用权限设置界面
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("提示");
                    dialog.setMessage("您需要在设置中打开必要权限才能正常使用");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            APP.toSelfSetting(SendPictureActivity.this);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
                break;
            case 2:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                   Intent intent = new Intent(mContext,SearchPoiActivity.class);
                    startActivity(intent);
                }

        }

    }

    /**
     * Empty: taps reported through this four-argument callback change nothing here.
     */
    @Override
    public void onItemClick(View view,int position,String from,int type_type){

    }
}
