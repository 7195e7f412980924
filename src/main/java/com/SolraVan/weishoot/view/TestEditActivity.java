/*
 * Runs the photo-publishing screen: it gathers up to nine images, a caption with inline user and
 * topic mentions, a category, tags, location, device and source text and optional sale pricing,
 * then uploads them in one multipart POST. The "tushuotype" extra switches to a second layout
 * built around one cropped image with a title, optional subtitle and long description, which
 * either creates or edits an entry. Mention spans live in each AitEditText's range manager:
 * insertText adds a range, whenDelText keeps ranges aligned while typing, and getUploadFormatText
 * rebuilds the upload string. onActivityResult keeps selImageList and maxImgCount in step with the
 * picker; publicPic validates before goPub or the edit request.
 */
package com.SolraVan.weishoot.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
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

import zhy.com.highlight.HighLight;

/**
 * One instance serves four listener roles: view clicks, image-grid item clicks, location callbacks
 * and tag-adapter clicks. The two onItemClick overloads come from different interfaces and are
 * told apart by their parameter lists.
 */
public class TestEditActivity extends BaseActivity implements View.OnClickListener, SendPictureAdapter.OnRecyclerViewItemClickListener, AMapLocationListener, TagAdapter.OnItemClickListener {
    /**
     * Orange underlined help-link text. The price watchers put it back whenever the entered price
     * is in range, and the textWhatTuBei watcher keys clickability off its exact text.
     */
    private SpannableString spannableString;
    /**
     * Static, so it outlives any one instance; goPub writes the news title here before sending,
     * and onDestroy resets it to null.
     */
    public static String IMAGE_NEW_TITLE = "";

    /**
     * When true, onResume recomputes maxImgCount as nine minus the selected count, so three
     * selected images leave six slots.
     */
    public static boolean isRealName = false;
    private LinearLayout tag_dialog;
    private SpannableString spannableString1;

    private static final String MASK_STR = "@";
    private static final String MASK_STR2 = "#";
    /**
     * Position the image adapter reports for the add cell; onItemClick opens the picker instead of
     * the preview when it sees this value.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Width-to-height ratio for the single-image crop box: a 1080-pixel-wide screen gives 1080 /
     * 1.5 = 720 pixels of height.
     */
    public static final double RADIO_TUSHUO_1 = 1.5;
    private EditText editText;
    private EditText editFrom;
    private TextView phoneModel;
    public SwitchButton swb;
    private CheckBox checkBoxFrom;
    private TextView textViewPub;
    private LinearLayout linTubei;
    private LinearLayout linMoney;
    private TextView textTubei;
    private TextView textMuBan;
    private TextView textHttp;
    private TextView textMoney;
    private TextView textWhatTuBei;
    private EditText editTextSale;
    /**
     * The mode-specific price watcher currently installed, kept so the lin_tubei and lin_money
     * branches can remove it before adding their own. The watcher added in initView is anonymous
     * and stays attached alongside it.
     */
    private TextWatcher saleWatcher;
    private TextView textSale1;
    private TextView textSale2;
    private TextView textSale3;
    private TextView textSale4;
    private TextView textSale5;
    private TextView textZidingyi;
    private RecyclerView rv;
    private SendPictureAdapter adapter;
    /**
     * Static category name. On publish it is matched against tagListBeans to find mTid, and
     * publicPic falls back to it as the mark text when no tags are chosen; onDestroy nulls it.
     */
    public static String type = "";
    private Dialog dialog;
    private ImageView imageBack;
    /**
     * Free image slots, nine minus the selected count. A value of nine therefore means no image is
     * selected, which both the sale switch and the delete handler test.
     */
    private int maxImgCount = 9;
    /**
     * Images in display order. Dragging swaps entries in place, the picker appends to it, and
     * preview and single-image results replace it outright.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Category id string sent as Tid. In the single-image mode it is a comma-joined path beginning
     * with fixed ids; in the multi-image form it is a bare id from tagListBeans. A non-empty value
     * also counts as unsaved input on back.
     */
    private String mTid;
    /**
     * Price string exactly as sent. In money mode it holds the entered value times 100, so an
     * entry of 5 becomes "500".
     */
    private String mPrice = "";
    /**
     * Sent as IsSale: "1" while selling is on, "0" otherwise.
     */
    private String mIsSale = "0";
    //0是售价均为多少图贝，1是售卖价格为多少多少钱
    private String mIsOnlyMoney = "0";
    /**
     * Source context from the launching intent. goPub sends at most one of CampID, TsCode or
     * CCode, and the success routing checks them in the same order.
     */
    private String CampID;
    private String CampName = "";
    private String cCode = "";
    private String tsCode = "";
    /**
     * "1" opens the screen with the sale switch on and the price panel showing.
     */
    private String isBank = "";

    /**
     * Extra id from the intent. When non-empty, goPub appends it to mTid and adds no campaign
     * parameter.
     */
    private String Tid = "";
    RelativeLayout rl_root;
    /**
     * Reused upload list; it is cleared before each fill so a repeated publish does not send stale
     * files.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * When set from the intent, the screen publishes at a preset price: one image, no bank or
     * goods sections, and publicPic skips price entry.
     */
    private String DTid;
    /**
     * Source text sent as Camera. It is copied from editFrom only when the checkbox is checked
     * while the field is non-empty, and cleared when the box is unchecked.
     */
    private String from;
    private String filePath;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    AMapLocationClientOption option = new AMapLocationClientOption();
    private LinearLayout linClass;
    private LinearLayout linTag;
    private LinearLayout linPhotoInfo;
    private LinearLayout line_up_bank;
    private ImageView imageTypeDowm;
    private ImageView imageTagDown;
    private ImageView imageInfoDown;
    private LinearLayout linShowClass;
    private LinearLayout linShowTag;
    private LinearLayout linShowInfo;
    private LinearLayout linShowUpBank;
    private EditText editTextTag;
    private RecyclerView recyclerViewType;
    /**
     * Both lists feed only the unsaved-input check on back. onNewIntent replaces tagSelectList
     * with a comma-split PicTag extra.
     */
    private List<String> tagSelectList = new ArrayList<>();
    private List<String> tagSelectList1 = new ArrayList<>();
    /**
     * Comma-joined tags built in publicPic; reset to empty after every upload response.
     */
    private String PIC_TAG;
    HighLight mHightLight;
    private String mark;
    private LinearLayout lin_bottom_pl;
    private TextView image_close;
    public TextView textViewPicType;
    /**
     * "0" uses the slot-counted picker and delete logic in onItemClick; any other value uses the
     * capture picker with request 1005 and no slot counting.
     */
    private String sendType = "0";
    /**
     * Selection limit handed to the multi-image picker; initView lowers it to 1 in the DTid flow.
     */
    private int imageCount = 9;
    TextView textTagNum;
    /**
     * Topic suggestions. recomendBeans backs huaTiAdapter from the reward-topic request;
     * recommList backs the fallback adapter from getTuiTalk.
     */
    private List<NearTalkBean.DataBean.DataListBean> recommList = new ArrayList<>();
    private List<TalkBean.DataBean> recomendBeans = new ArrayList<>();
    private TalkBean.DataBean talkBean;
    int istushuo = 0;//发布图说的标识
    private TextView textRemind;
    /**
     * Set once the layout listener sees a height gap exactly equal to the navigation bar. From
     * then on the bar height is added back to the visible bottom before measuring.
     */
    boolean flag = false;
    /**
     * Inflated lazily the first time the keyboard appears, then reused.
     */
    View atView;
    private TextView textRule;
    /**
     * Result codes returned by child screens: user pick, topic pick and goods list.
     * onActivityResult dispatches on these first and checks request codes second.
     */
    public static int AT_RESULT = 310;
    public static int AT_RESULT2 = 311;
    public static int AT_RESULT3 = 312;
    private String mUcode;
    private CheckBox check_agree_http;
    private View bg_view;
    /**
     * Progress dialog shown from onStart until the response of both upload requests.
     */
    private DialogLoad dialogLoad;
    private ImageView guanlian2;
    private EditText editTextImageNews;
    ImageView tushuoImg;
    EditText tushuoTitle;
    EditText edtSubTitle;
    TextView textViewAllTalk;
    AitEditText tushuoEditText;
    ImageView tushuoTypedown;
    RecyclerView tushuoRecycle;
    /**
     * Parallel lists: name i in tuShuoTaglist belongs to bean i in tagListBeans. setDialog depends
     * on this to map a picked name back to its id.
     */
    List<String> tuShuoTaglist = new ArrayList<>();
    List<GetTopicTypeBean.DataBean> tagListBeans = new ArrayList<>();
    private LinearLayout linearLayoutImageNews;
    private LinearLayout guanlian;
    TextView bianji;
    RecyclerView goods_rv;

    HuaTiAdapter huaTiAdapter;

    //图说的选择图片的意数只有一张自己进行裁剪
    public static void startTushuo(Context mContext, int type_type) {
        Intent intent = new Intent(mContext, SendPictureActivity.class);
        intent.putExtra("tushuotype", 1);
        intent.putExtra("type_type", type_type);
        mContext.startActivity(intent);
    }

    /**
     * Same single-image launch, but carrying an existing entry. initView uses it to prefill the
     * title, image, category and description for editing.
     */
    public static void startTushuo(Context mContext, BeanTopicList.DataBean dataBean) {
        Intent intent = new Intent(mContext, SendPictureActivity.class);
        intent.putExtra("tushuotype", 1);
        intent.putExtra("dataBean", dataBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (istushuo != 1) {
            initImagePicker();
            if (isRealName) {
                maxImgCount = 9 - selImageList.size();
            }
        }
        // Checked on each resume, so the sale switch stays off for accounts whose ID check is not
        // 1.
        if (APP.mApp.getLoginIfo().getIDCardCheck() != 1 && swb != null) {
            swb.setChecked(false);
        }
    }

    // 是否是第一次
    public static String isFirst = "1";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_edit);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setWindow();
        initView();
        // The device model is shown, and later sent as Device, only with phone-state permission.
        // Otherwise the label is hidden and request code 1 goes out; onRequestPermissionsResult
        // handles the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            phoneModel.setVisibility(View.GONE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            phoneModel.setVisibility(View.VISIBLE);
            phoneModel.setText(SystemUtil.getSystemModel());
        }
        // Campaign, circle, topic and mark context. getStringExtra yields null for missing keys,
        // and that null is what goPub's checks distinguish.
        CampID = getIntent().getStringExtra("CampID");
        CampName = getIntent().getStringExtra("CampName");
        cCode = getIntent().getStringExtra("ccode");
        tsCode = getIntent().getStringExtra("TsCode");
        Tid = getIntent().getStringExtra("TId");
        mark = getIntent().getStringExtra("mark");
        // A topic passed in at launch is inserted into whichever caption box the current mode
        // shows.
        if (getIntent().getSerializableExtra("result") != null) {
            TalkBean.DataBean talkBean = (TalkBean.DataBean) getIntent().getSerializableExtra("result");
            if (istushuo == 1) {
                insertText(new TopicBean(talkBean.getTalkCode(), talkBean.getTalkTitle()), tushuoEditText);
            } else {
                insertText(new TopicBean(talkBean.getTalkCode(), talkBean.getTalkTitle()), publicEditText);
            }
        }
        // The header view is looked up after the request starts. OkGo delivers the callback later
        // on the main thread, after onCreate has returned.
        getHUatiList();
        remenhuati_tv = findViewById(R.id.remenhuati_tv);
    }

    /**
     * Inserts the display text at the caret, colors it, and records its range together with its
     * upload text, so getUploadFormatText can swap the upload form back in. Example: with the
     * caret at 5 and a five-character display text, the text goes in at 5, the color span covers
     * 5..10, and FormatRangBean(5, 10) is recorded.
     */
    private void insertText(InsertData data, AitEditText editText) {
        if (data == null) {
            return;
        }
        String showText = data.showText();
        String uploadText = data.uploadFormatText();
        int color = data.color();
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = start + showText.length();
        // Inserting fires the caption watcher first. Existing ranges at or after the caret
        // therefore receive the inserted length through whenDelText before the new range is added.
        editable.insert(start, showText);
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRangBean rangBean = new FormatRangBean(start, end);
        rangBean.setUploadFormatText(uploadText);
        // Added after the insert, so the watcher's shift does not move the new range.
        editText.mRangeManager.add(rangBean);
    }

    private TextView remenhuati_tv;

    //获取话题列表
    private void getHUatiList() {
        OkGo.<String>post("http://api.photo-app.example/api/getRewardTopicTalkTag")
                .tag(this)
                .params("talkStatus", 0)
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                TalkBean baseBean = new Gson().fromJson(response.body(), TalkBean.class);
                                // Only code 200 is acted on; other codes leave the topic row empty
                                // and show no message.
                                if (baseBean.getCode() == 200) {
                                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                                        TestEditActivity.this.recomendBeans.addAll(baseBean.getData());
                                        huaTiAdapter.notifyDataSetChanged();

                                    } else {
                                        remenhuati_tv.setText("推荐话题");
                                        getTuiTalk();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter errors = new StringWriter();
                            e.printStackTrace(new PrintWriter(errors, true));
                            Log.e("这是json错误信息", errors.toString());
                        }
                    }
                });
    }

    //        推荐话题
    private void getTuiTalk() {
        OkGo.<String>post("http://api.photo-app.example/api/getRecommendTalkTag")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                NearTalkBean nearTalkBean = new Gson().fromJson(response.body(), NearTalkBean.class);
                                if (nearTalkBean.getCode() == 200) {
                                    if (nearTalkBean.getData() != null) {
                                        if (nearTalkBean.getData().getDataList() != null && nearTalkBean.getData().getDataList().size() > 0) {
                                            recommList.addAll(nearTalkBean.getData().getDataList());
                                            MyAdaapter3 myAdaapter3 = new MyAdaapter3(TestEditActivity.this, R.layout.sub_item2, recommList);
                                            rvHUati.setAdapter(myAdaapter3);
                                            myAdaapter3.notifyDataSetChanged();
                                        }

                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Topic chip row backed by recomendBeans. Tapping a chip inserts the topic as a colored span
     * in the main caption.
     */
    class HuaTiAdapter extends CommonAdapter<TalkBean.DataBean> {
        public HuaTiAdapter(Context context, int layoutId, List<TalkBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TalkBean.DataBean item, int position) {
            holder.setText(R.id.huati, "#" + item.getTalkTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Refuses the insert once the caption plus the title would reach 140
                    // characters. With a 6-character title, 134 existing characters already fail,
                    // since 134 >= 140 − 6.
                    if (publicEditText.getText().toString().length() >= 140 - item.getTalkTitle().length()) {
                        ToastUtils.showToast(mContext, "最多支持140字");
                        return;
                    }
                    TopicBean topicBean = new TopicBean(item.getTalkCode(), item.getTalkTitle());
                    insertText(topicBean, publicEditText);
                }
            });
        }
    }

    /**
     * Same chip behaviour for the fallback list, with the coin icon hidden.
     */
    class MyAdaapter3 extends CommonAdapter<NearTalkBean.DataBean.DataListBean> {
        public MyAdaapter3(Context context, int layoutId, List<NearTalkBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final NearTalkBean.DataBean.DataListBean item, int position) {
            holder.setText(R.id.huati, "#" + item.getTalkTitle());
            ImageView imageView = holder.itemView.findViewById(R.id.jinbi);
            imageView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publicEditText.getText().toString().length() >= 140 - item.getTalkTitle().length()) {
                        ToastUtils.showToast(mContext, "最多支持140字");
                        return;
                    }
                    TalkBean.DataBean item2 = new TalkBean.DataBean();
                    item2.setTalkTitle(item.getTalkTitle());
                    item2.setTalkCode(item.getTalkCode());
                    TopicBean topicBean = new TopicBean(item.getTalkCode(), item.getTalkTitle());
                    insertText(topicBean, publicEditText);
                }
            });

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("location") != null && !intent.getStringExtra("location").equals("")) {
            editText.setText(intent.getStringExtra("location"));
            adress = editText.getText().toString();
        }
        if (intent.getStringExtra("coordinate") != null && !intent.getStringExtra("coordinate").equals("")) {
            coordinate = intent.getStringExtra("coordinate");
        }
        // While isFirst is "1" the images are appended; after that the extra replaces the list. In
        // both cases the free slots become nine minus the extra's size, so 4 images leave 5.
        if ((ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem") != null && ((ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem")).size() > 0) {
            if (isFirst != null && isFirst.equals("1")) {
                selImageList.addAll((ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem"));
                isFirst = "2";
                maxImgCount = 9 - ((ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem")).size();
            } else {
                selImageList = (ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem");
                isFirst = "2";
                maxImgCount = 9 - ((ArrayList<ImageItem>) intent.getSerializableExtra("ImageItem")).size();
            }
            adapter.setImages(selImageList);
        }
        if (intent.getStringExtra("PicTag") != null && !intent.getStringExtra("PicTag").equals("")) {
            // Arrays.asList returns a fixed-size list, so nothing may add to or remove from
            // tagSelectList after this.
            tagSelectList = Arrays.asList(intent.getStringExtra("PicTag").split(","));
        }
    }


    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]{1,4}";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Existing entry being edited. When it is non-null and the upload is not a sale, publicPic
     * sends the edit request instead of goPub.
     */
    BeanTopicList.DataBean mDataBean;
    /**
     * Single-image layout variant: 0 is a free title, 1 a title of 5–8 characters, 2 a title of
     * 9–10 characters plus a subtitle. It also selects the category Type sent by getTushuoTagList.
     */
    int type_type;

    /**
     * Reads the launch extras, wires every view and watcher, then chooses between the multi-image
     * form and the single-image layout. istushuo and the DTid price must be set before the layout
     * branch and the picker setup below read them.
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
        // DTid flow: the price arrives from the intent, and "12.00" is trimmed to "12". When
        // NeedDetailActivity.isOnlyMoney is "1" it is stored times 100 as "1200", which matches
        // the units publicPic uses.
        if (getIntent().getStringExtra("DTid") != null && !getIntent().getStringExtra("DTid").equals("")) {
            DTid = getIntent().getStringExtra("DTid");
            mPrice = getIntent().getStringExtra("price").replace(".00", "");
            mIsSale = "1";
            mIsOnlyMoney = NeedDetailActivity.isOnlyMoney;

            if (mIsOnlyMoney.equals("1")) {
                mPrice = "" + Integer.parseInt(mPrice) * 100;
            } else {
                mPrice = mPrice.toString();
            }
            // This flow allows only one image and hides the bank and goods-link sections.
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
        // Opens the topic list; its answer arrives with AT_RESULT2 under request
        // REQUEST_TAG_APPEND.
        textViewAllTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubjectActivity.class);
                startActivityForResult(intent, REQUEST_TAG_APPEND);
            }
        });
        findViewById(R.id.tushuo_fenlei).setOnClickListener(this);
        tushuoImg = findViewById(R.id.tushuo_img);
        tushuoImg.setOnClickListener(this);
        tushuoTitle = findViewById(R.id.tushuo_title);
        tushuoEditText = findViewById(R.id.tushuo_public_edit_text);
        tushuoTypedown = findViewById(R.id.tushuo_type_down);

        tushuoRecycle = (RecyclerView) findViewById(R.id.tuchuo_recycle);
        rvHUati = (RecyclerView) findViewById(R.id.remenhuati);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHUati.setLayoutManager(linearLayoutManager);
        // The adapter is bound to recomendBeans here, so getHUatiList only has to add to that list
        // and notify.
        huaTiAdapter = new HuaTiAdapter(mContext, R.layout.sub_item2, recomendBeans);
        rvHUati.setAdapter(huaTiAdapter);
        guanlian2 = findViewById(R.id.guanlian_img);
        bianji = findViewById(R.id.bianji);
        goods_rv = findViewById(R.id.goods_rv);
        goods_rv.setLayoutManager(new LinearLayoutManager(this));
        // publicAdapter shares alist; the goods result clears and refills that list in place.
        publicAdapter = new MyAdapter(mContext, R.layout.item_goods, alist);
        goods_rv.setAdapter(publicAdapter);

        guanlian = findViewById(R.id.guanlian);
        linearLayoutImageNews = findViewById(R.id.lin_image_news);
        editTextImageNews = findViewById(R.id.edit_image_news);
        // Length caps: 17 for the news and single-image titles, 140 for the description. Variants
        // 1 and 2 tighten the title cap further below.
        editTextImageNews.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        tushuoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        imageBack = (ImageView) findViewById(R.id.sendp_back);
        imageBack.setOnClickListener(this);
        mUcode = APP.getUcode(this);
        textRemind = findViewById(R.id.text_remind);
        dialogLoad = new DialogLoad(this, R.style.dialog);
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
        swb = (SwitchButton) findViewById(R.id.sendp_swb);
        // Opening in sale mode here bypasses the checks in the switch listener, because
        // setSwithbutton has not attached that listener yet.
        if (isBank.equals("1")) {
            swb.setChecked(true);
            linShowUpBank.setVisibility(View.VISIBLE);
            mIsSale = "1";
        }
        publicEditText = (AitEditText) findViewById(R.id.public_edit_text);
        textCount = (TextView) findViewById(R.id.text_count);
        publicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // The caption watcher keeps mention ranges aligned and turns a typed @ into the user
        // picker.
        publicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reports every change to whenDelText, with count characters replaced by after. A
                // two-character deletion at 10 calls whenDelText(10, 12, -2), and a one-character
                // insert at 10 calls whenDelText(10, 10, 1). Changes at the very end are skipped,
                // since no range lies past the end.
                if (start < publicEditText.getText().length()) {
                    whenDelText(start, start + count, after - count, publicEditText);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = publicEditText.getText().toString();
                textCount.setText(str.length() + "/140");
                // Only a single typed character is inspected, so pasting text that contains @ does
                // not open the picker.
                boolean callNeeded = count == 1;
                if (callNeeded && !TextUtils.isEmpty(s)) {
                    char ch = s.toString().charAt(start);
                    final int select = publicEditText.getSelectionStart();
                    // The @ is removed after the picker launches; the chosen user comes back
                    // through onActivityResult as a colored span at the caret. A typed # is simply
                    // removed, so topics can only come from the chip rows or the topic list.
                    if (ch == '@') {
                        Intent intent = new Intent(mContext, FansListActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("ucode", APP.getUcode(mContext));
                        startActivityForResult(intent, REQUEST_USER_APPEND);
                        publicEditText.getText().delete(select - 1, select);
                    }
                    //对#号进行屏蔽
                    else if (ch == '#') {
                        publicEditText.getText().delete(select - 1, select);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Same watcher for the single-image description. It shares the counter label and does not
        // block #.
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
                boolean callNeeded = count == 1;
                if (callNeeded && !TextUtils.isEmpty(s)) {
                    char ch = s.toString().charAt(start);
                    final int select = tushuoEditText.getSelectionStart();
                    if (ch == '@') {
                        Intent intent = new Intent(mContext, FansListActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("ucode", APP.getUcode(mContext));
                        startActivityForResult(intent, REQUEST_USER_APPEND);
                        tushuoEditText.getText().delete(select - 1, select);
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Estimates keyboard height from the visible frame. Example: root 2340, visible bottom
        // 2214 and bar 126 give a gap of 126, equal to the bar, so flag is set and the result is
        // 0. After that the bar is added back: a visible bottom of 1400 becomes 1526, giving a
        // height of 814 for the mention bar.
        final ViewTreeObserver.OnGlobalLayoutListener keyboardSizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int rootHeight = getWindow().getDecorView().getRootView().getHeight();
                int navigationBarHeight = BarUtils.getNavBarHeight();
                int visibleBottom = r.bottom;
                if (flag) {
                    visibleBottom += navigationBarHeight;
                }
                int heightDiff = rootHeight - visibleBottom;
                LogUtils.i(r.bottom + "  " + visibleBottom);

                if (!flag && heightDiff == navigationBarHeight) {
                    flag = true;
                    heightDiff -= navigationBarHeight;
                }
                LogUtils.i("Keyboard Size" + heightDiff);
                showAViewOverKeyBoard(heightDiff);

            }
        };
        //监听输入法是否弹出
        tushuoTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While this field has focus the keyboard listener is detached, so the mention bar
                // does not appear for a field that takes no mentions. Losing focus attaches it
                // again.
                if (hasFocus) {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(keyboardSizeListener);
                } else {
                    mContext.getWindow().getDecorView().getViewTreeObserver()
                            .addOnGlobalLayoutListener(keyboardSizeListener);
                }
            }
        });
        // Same detach-while-focused rule for the source field.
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
        // Same detach-while-focused rule for the tag input.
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
        // Initial attachment; focus changes on the plain input fields detach and reattach the
        // listener.
        publicEditText.getViewTreeObserver().addOnGlobalLayoutListener(keyboardSizeListener);

        recyclerViewType = findViewById(R.id.recy_pic_class);
        // Five-column grid for the category list.
        recyclerViewType.setLayoutManager(new GridLayoutManager(this, 5));


        imageTagDown = findViewById(R.id.image_tag_down);
        imageTypeDowm = findViewById(R.id.image_type_down);
        imageInfoDown = findViewById(R.id.image_info_down);
        imageTagDown.setBackgroundResource(R.mipmap.jiantou_right);
        imageTypeDowm.setBackgroundResource(R.mipmap.jiantou_right);
        imageInfoDown.setBackgroundResource(R.mipmap.jiantou_right);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);


        textViewPicType = findViewById(R.id.text_pic_type);
        checkBoxFrom = (CheckBox) findViewById(R.id.image_from);
        checkBoxFrom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the source text sent as Camera. Checking copies editFrom only
                // when it is non-empty, so later edits to the field are not picked up until the
                // box is toggled again.
                if (isChecked == false) {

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
        // Grey underlined label for the custom-price entry.
        spannableString1 = new SpannableString("自定义售价");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF999999"));
        spannableString1.setSpan(colorSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        spannableString1.setSpan(underlineSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWhatTuBei.setText(spannableString);
        textWhatTuBei.setOnClickListener(this);

        //        根据售卖价格提示
        textWhatTuBei.setClickable(true);
        textWhatTuBei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the help-link text stays clickable; once a price warning replaces it, taps
                // do nothing.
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
        setSwithbutton();
        setPhotolist();
        editTextSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Initial price watcher: above 10000 it shows a too-large note, below 200 a
                // too-small note, otherwise it restores the help link, so 150 and 20000 both warn.
                // It runs before any mode watcher added later, so the mode watcher's text wins.
                if (editTextSale.getText().toString().equals("") || editTextSale.getText() == null) {

                } else {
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
        // Focusing the price field detaches the keyboard listener, like the other plain inputs.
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


        /*
            图说代码段
         */
        if (istushuo == 1) {
            findViewById(R.id.tushuo).setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            if (mDataBean != null) {
                tushuoTitle.setText(mDataBean.getNewsTitle());
                // Prefill from the entry. Version 1 pins type_type to 0 with a two-part mTid.
                // Version 2 adds a fixed middle id and infers the variant from the title length: 9
                // or 10 characters means variant 2 with a subtitle, anything else variant 1.
                if (mDataBean.getPhotoNewsVersion() == 1) {
                    type_type = 0;
                    mTid = "41" + "," + mDataBean.getTypeCode();
                } else if (mDataBean.getPhotoNewsVersion() == 2) {
                    mTid = "41" + "," + 5109 + "," + mDataBean.getTypeCode();
                    if (mDataBean.getNewsTitle() != null) {
                        switch (mDataBean.getNewsTitle().length()) {
                            case 9:
                            case 10:
                                type_type = 2;
                                edtSubTitle.setText(mDataBean.getSubTitle());
                                break;
                            default:
                                type_type = 1;
                                break;
                        }
                    }
                }
                // The existing remote image becomes the only selected item. publicPic's
                // at-least-one-image check then passes, and the edit request skips re-uploading
                // while the path starts with http.
                ImageItem imageItem = new ImageItem();
                imageItem.path = mDataBean.getPhotolist().get(0).getImgName();
                selImageList.add(imageItem);
                Glide.with(mContext).load(mDataBean.getPhotolist().get(0).getImgName()).placeholder(R.mipmap.default_img).into(tushuoImg);
                textViewPicType.setText(mDataBean.getTypeTitle());

                tushuoEditText.setText(mDataBean.getTitle());


            }
            // Categories are fetched here, after type_type is final, because the request's Type
            // depends on it.
            getTushuoTagList();//获取分类列表

            if (type_type == 1) {
                tushuoTitle.setHint("请输入标题（5～8字）");
                tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (type_type == 2) {

                edtSubTitle.setVisibility(View.VISIBLE);
                edtSubTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                tushuoTitle.setHint("请输入标题（9～10字）");
                tushuoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }

            // Crop picker configured last; onResume skips the multi-image setup in this mode, so
            // this configuration stays in place.
            initImagePickerTushuo();

        } else {
            findViewById(R.id.tushuo).setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            initImagePicker();

        }
        // While the tag panel is open, the input bar is lifted by a fixed 864-pixel margin when
        // the keyboard shows and dropped back to the bottom when it hides. The reported height is
        // not used.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (tag_dialog.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.bottomMargin = 810 + 54;
                    lin_bottom_pl.setLayoutParams(params);
                }


            }

            @Override
            public void keyBoardHide(int height) {
                if (tag_dialog.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.bottomMargin = 0;
                    lin_bottom_pl.setLayoutParams(params);
                }


            }
        });


    }

    /**
     * Builds the agreement line from three parts and makes the two titles tappable. Offsets follow
     * the appended lengths of 6, 16 and 14 characters, giving spans over 6..22 and 22..36.
     */
    private void setTextHttp() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String acceptText = "我同意并接受";
        int start1 = stringBuilder.length();
        stringBuilder.append(acceptText);
        int end1 = stringBuilder.length();

        String serviceTermsText = "《光影图片版权存证确权服务条款》";
        int start2 = end1;
        stringBuilder.append(serviceTermsText);
        int end2 = stringBuilder.length();

        String saleAgreementText = "《光影个人版权图片售卖协议》";
        int start3 = end2;
        stringBuilder.append(saleAgreementText);
        int end3 = stringBuilder.length();
        ClickableSpan serviceTermsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.toThisActivity(TestEditActivity.this, "http://www.photo-app.example/userGuideDetail.html?Ugcode=6D210938-0059-48BB-AAD2-666EA389169D");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);       // 去除超链接的下划线
            }

        };

        ClickableSpan saleAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.toThisActivity(TestEditActivity.this, "http://www.photo-app.example/userGuideDetail.html?Ugcode=7E263124-DBA2-4609-A5D9-6B2C07EE8814");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);       // 去除超链接的下划线
            }

        };

        // Each title gets a click span and its own color span. A single span object can occupy
        // only one range in a Spannable, hence the two separate color spans.
        stringBuilder.setSpan(serviceTermsSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(saleAgreementSpan, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFC9AA79"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFC9AA79"));
        stringBuilder.setSpan(colorSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan2, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textHttp.setText(stringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would not
        // respond.
        textHttp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebuilds the category names for the single-image mode, with Type "9" for variant 0 and "12"
     * otherwise. The response also replaces tagListBeans, so the name list and the bean list stay
     * index-aligned.
     */
    private void getTushuoTagList() {
        tuShuoTaglist = new ArrayList<>();

        OkGo.<String>post("http://api.photo-app.example/api/getAllTopicType")
                .tag(this)
                .headers("version", "7.5")
                .params("UCode", APP.getUcode(mContext))
                .params("Type", type_type == 0 ? "9" : "12")
                .params("Only", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetTopicTypeBean getTopicTypeBean = new Gson().fromJson(response.body(), GetTopicTypeBean.class);
                        if (getTopicTypeBean.getCode() == 200) {
                            tagListBeans = getTopicTypeBean.getData();
                            for (int i = 0; i < getTopicTypeBean.getData().size(); i++) {
                                tuShuoTaglist.add(getTopicTypeBean.getData().get(i).getTCName());
                            }
                        }

                    }
                });
    }

    /**
     * Shows a single-choice picker of category names. The picked name goes into the label and is
     * matched back by index to its bean to build mTid: id 7 gives "41,7" for variant 0 or
     * "41,5109,7" otherwise. An empty list shows a failure toast instead.
     */
    private void setDialog() {
        SinglePickerView singlePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
            @Override
            public void handle(String time) {
                textViewPicType.setText(time);
                for (int i = 0; i < tuShuoTaglist.size(); i++) {
                    GetTopicTypeBean.DataBean dataBean = tagListBeans.get(i);
                    if (dataBean.getTCName().equals(time)) {
                        if (type_type == 0) {
                            mTid = "41" + "," + dataBean.getTId();
                        } else {
                            mTid = "41" + "," + 5109 + "," + dataBean.getTId();
                        }
                    }
                }


            }
        }, tuShuoTaglist);
        if (tuShuoTaglist.size() > 0) {
            singlePickerView.show();

        } else {
            ToastUtils.showToast(this, "分类获取失败");
        }
    }

    /**
     * Shows or hides the mention/topic bar above the keyboard in the multi-image form; the
     * single-image mode returns at once.
     */
    private void showAViewOverKeyBoard(final int height) {

        if (istushuo == 1) {
            return;
        }
        if (height > 0) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                // Scrolls the form to the bottom so the caption area sits above the keyboard
                // before the bar appears 100 ms later.
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (atView == null) {
                        // The bar is inflated once, with its bottom margin set to the keyboard
                        // height seen at that moment; later calls only toggle its visibility.
                        atView = View.inflate(mContext, R.layout.at_item, null);
                        TextView id1 = atView.findViewById(R.id.id1);
                        TextView id2 = atView.findViewById(R.id.id2);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams.bottomMargin = height;
                        rl_root.addView(atView, layoutParams);
                        id1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                                            0);
                                }
                                // Same user picker as typing @; it answers with AT_RESULT.
                                Intent intent = new Intent(mContext, FansListActivity.class);
                                intent.putExtra("type", "3");
                                intent.putExtra("ucode", APP.getUcode(mContext));
                                startActivityForResult(intent, REQUEST_USER_APPEND);
                            }
                        });
                        id2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                                            0);
                                }
                                // Topic picker; it answers with AT_RESULT2.
                                Intent intent = new Intent(mContext, SubjectActivity.class);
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

    /**
     * Fetches one page of 20 suggested tags, replaces tagList with their names and opens the tag
     * panel. onFinish dismisses the shared loading dialog whatever the outcome. A response without
     * code 200 or data leaves the panel closed.
     */
    private void getTagList(int page) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photo-app.example/api/getTopicTagsNew")
                .tag(this)
                .params("pageSize", "20")
                .params("page", page)
                .params("UCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TopicTagBean baseBean = new Gson().fromJson(response.body(), TopicTagBean.class);
                        if (baseBean.getCode() == 200 && baseBean.getData() != null) {
                            tagList = new ArrayList<>();
                            for (int i = 0; i < baseBean.getData().size(); i++) {
                                tagList.add(baseBean.getData().get(i).getName());
                            }
                            showTagWindow();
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
     * 设置照片列表
     */
    private void setPhotolist() {
        selImageList = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.sendp_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SendPictureAdapter(maxImgCount, this, selImageList, sendType);
        adapter.setOnItemClickListener(this);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        myItemTouchHelper = new MyItemTouchHelper(onItemTouchCallbackListener);
        myItemTouchHelper.attachToRecyclerView(rv);
        //开启拖拽
        myItemTouchHelper.setDragEnable(true);
        //禁用滑动
        myItemTouchHelper.setSwipeEnable(false);


    }

    private MyItemTouchHelper myItemTouchHelper;
    private NewItemTouchHelper.OnItemTouchCallbackListener onItemTouchCallbackListener = new NewItemTouchHelper.OnItemTouchCallbackListener() {

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Index selImageList.size() is the add cell after the last image, so dropping onto it
            // is refused: with 4 images, a move to 4 returns false.
            if (targetPosition == selImageList.size()) {
                return false;
            }
            if (selImageList != null) {
                // Swaps the two positions in the list and tells the adapter, so each drag step
                // moves one item.
                Collections.swap(selImageList, srcPosition, targetPosition);
                adapter.notifyItemMoved(srcPosition, targetPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(int i) {
        }
    };


    /**
     * Wires the sale switch and the two goods-link buttons. Turning the switch on runs three
     * checks in order: ID verification, at least one image, and at least three tags.
     */
    private void setSwithbutton() {
        swb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                if (isChecked == true) {
                    if (APP.mApp.getLoginIfo().getIDCardCheck() != 1) {
                        APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证，认证完成后即可上传作品至图片银行");
                        return;
                    }
                    // Nine free slots means no image is selected. The switch is turned back off
                    // when the toast view attaches, which happens after this listener has
                    // returned.
                    if (maxImgCount == 9) {
                        Toast toast = Toast.makeText(TestEditActivity.this, "还没有作品,快去上传吧", Toast.LENGTH_SHORT);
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

                    // With fewer than three tags, saleTag records the attempt so that closing the
                    // tag panel with enough tags turns the switch on again; getTagList then opens
                    // the panel.
                    if (tagSelect == null || tagSelect.size() < 3) {

                        saleTag = true;
                        Toast toast = Toast.makeText(TestEditActivity.this, "请先添加3个以上标签再进行售卖", Toast.LENGTH_SHORT);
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

                        getTagList(1);
                        return;
                    }
                    linShowUpBank.setVisibility(View.VISIBLE);
                    mIsSale = "1";

                } else {
                    // Switching off hides pricing, clears the preset highlight and the price, and
                    // marks the upload as not for sale.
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
        // Both buttons open the goods picker with request 0, and its answer arrives with
        // AT_RESULT3. The edit button also passes the current alist.
        guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublicGoodsActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublicGoodsActivity.class);
                intent.putExtra("qwer", (Serializable) alist);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Multi-select without crop or camera. The limit set here is imageCount; onItemClick narrows
     * it to maxImgCount just before each open.
     */
    private void initImagePicker() {

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);                      //设置多选模式
        imagePicker.setShowCamera(false);                  //显示拍照按钮
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(imageCount);               //最大选中图片数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);

        imagePicker.setOutPutX(1000);                   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                  //保存文件的高度。单位像素
    }

    /**
     * Single image with camera and a crop box as wide as the screen at a 1.5 ratio. The output
     * matches the box, for example 1080 × 720 pixels.
     */
    private void initImagePickerTushuo() {
        int width = ScreenUtils.getScreenWidth(mContext);
        int heigth = (int) (width / RADIO_TUSHUO_1);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setCrop(true);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(1);               //最大选中图片数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(width);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(heigth);
        imagePicker.setOutPutX(width);                   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(heigth);                  //保存文件的高度。单位像素
    }

    /**
     * Request codes: 100 for the picker and 101 for the preview, 4 for a user mention and 8 for a
     * topic. Child screens answer with their own result codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_USER_APPEND = 4;//用户@
    public static final int REQUEST_TAG_APPEND = 8;//话题

    @Override
    public void onItemClick(View view, int position) {
        if (sendType.equals("0")) {
            if (view.getId() == R.id.del_imge) {

                // Removes the item from the adapter and from selImageList and gives a slot back.
                // Reaching nine free slots means no image is left, so selling is switched off.
                adapter.remove(position);
                maxImgCount += 1;
                if (maxImgCount == 9) {
                    swb.setChecked(false);
                }
                selImageList.remove(position);
            } else {
                if (position != IMAGE_ITEM_ADD) {
                    Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                } else {
                    // The picker is limited to the free slots, so with 6 images only 3 more can be
                    // chosen. A fresh empty list is passed so nothing is preselected.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount);
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", new ArrayList<ImageItem>());
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                }
            }
        } else {
            // Other send types only drop the item from the list and do not track slots.
            if (view.getId() == R.id.del_imge) {

                selImageList.remove(position);
            } else {
                if (position != IMAGE_ITEM_ADD) {
                    Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                } else {
                    // Opens the picker in capture mode; request 1005 results are appended without
                    // a slot recount.
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, 1005);
                }
            }

        }

    }


    /**
     * Draws under a transparent status bar with dark icons on API 21 and above, and hides the
     * action bar, so the layout has to leave room for the status bar itself.
     */
    private void setWindow() {
        View decorview = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();

    }

    /**
     * Expand state of the collapsible sections; each tap flips the flag, the section's visibility
     * and its arrow icon together.
     */
    boolean showTag = false;
    boolean showClass = false;
    boolean showInfo = false;
    /**
     * Mirrors the source checkbox; from is cleared when it goes false.
     */
    boolean showFrom = false;

    private TextView text_sure;
    private MultipleRecyclerAdapter multipleRecyclerAdapterSelect;
    private MultipleRecyclerAdapter multipleRecyclerAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Working selection while the tag panel is open. It is rebuilt from tagModleList each time the
     * panel opens and is null until the first opening.
     */
    private List<String> tagSelect;
    /**
     * Committed tags, copied from tagSelect when the panel's close button is tapped.
     */
    private List<String> tagModleList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tushuo_img:
                // Single-image cover: passes the current selection, and the result replaces
                // selImageList with the one new image.
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("IMAGES", selImageList);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.lin_biaoqian:
                getTagList(1);


                break;
            case R.id.lin_pic_tag:
                getTagList(1);
                break;
            // Tapping the backdrop hides the panel without committing tagSelect to tagModleList.
            case R.id.bg_view:
                tag_dialog.setVisibility(View.GONE);
                bg_view.setVisibility(View.GONE);
                lin_bottom_pl.setVisibility(View.GONE);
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
            case R.id.public_text:
                // In the multi-image form, mTid comes from matching the static category name
                // against tagListBeans; if several match, the last one wins.
                if (istushuo != 1) {
                    for (int i = 0; i < tagListBeans.size(); i++) {
                        if (tagListBeans.get(i).getTCName().equals(type)) {
                            mTid = tagListBeans.get(i).getTId();
                        }
                    }
                }

                publicPic();
                break;
            case R.id.sendp_back:
                // Any pending input asks for confirmation before leaving. Two or more entries in
                // tagSelectList count as input; a single entry does not.
                if ((publicEditText.getText() != null && !publicEditText.getText().toString().equals(""))
                        || (tagSelectList != null && tagSelectList.size() >= 2)
                        || (tagSelectList1 != null && tagSelectList1.size() != 0)
                        || (mTid != null && !mTid.equals(""))
                        || (adress != null && !adress.equals(""))
                        || (editFrom.getText() != null && !editFrom.getText().toString().equals(""))
                        || (editTextSale.getText() != null && !editTextSale.getText().toString().equals(""))
                        ) {
                    showGiveUpDia();
                    return;
                } else {
                    finish();
                }
                break;

            case R.id.text_cunzheng:
                WebViewActivity.toThisActivity(this, "http://www.photo-app.example/userGuideDetail.html?Ugcode=531BBC95-DECC-4DC7-AA80-CFF28076CAF9");
                break;
            case R.id.text_cunzheng_moban:
                WebViewActivity.toThisActivity(this, "http://www.photo-app.example/userGuideDetail.html?Ugcode=88058664-7E6F-4002-ABEF-D9FC783AB5F4");
                break;
            case R.id.text_what_tubei:
                WebViewActivity.toThisActivity(this, "http://www.photo-app.example/userGuideDetail.html?Ugcode=CB0043DA-F1EE-4FD7-ADBB-6898DC2991A7");
                break;
            // Closing commits the working tags and updates the count label. With fewer than three
            // tags, selling is switched off and saleTag is set. With three or more after a failed
            // attempt, the switch is turned on again, which reruns its checks.
            case R.id.image_close:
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
                if (tagSelect.size() < 3) {
                    Toast.makeText(this, "请先添加3个以上标签再进行售卖", Toast.LENGTH_SHORT).show();
                    saleTag = true;
                    swb.setChecked(false);
                    return;
                }
                if (saleTag) {
                    swb.setChecked(true);
                    saleTag = false;
                }


                break;
            // Coin pricing: presets from 200 to 5000, the price field cleared, and a new watcher
            // that replaces the previous mode watcher. It accepts 200 to 100000, and once the
            // value is in range it drops focus from the field, so entering 350 both restores the
            // help link and ends editing.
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
                textTubei.setTextColor(Color.parseColor("#FF000000"));
                textMoney.setTextColor(Color.parseColor("#FF999999"));
                textMoney.setBackgroundResource(R.drawable.shape_sale_right_uncheckl);
                textWhatTuBei.setVisibility(View.VISIBLE);
                // Removing before adding keeps one mode watcher at a time. saleWatcher is null on
                // the first tap, and removing null finds nothing to remove.
                editTextSale.removeTextChangedListener(saleWatcher);
                editTextSale.addTextChangedListener(saleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (editTextSale.getText().toString().equals("") || editTextSale.getText() == null) {
                            textWhatTuBei.setVisibility(View.VISIBLE);
                            textWhatTuBei.setText(spannableString);
                        } else {
                            if (Integer.parseInt(editTextSale.getText().toString()) > 100000) {
                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖图贝偏大");
                            } else if (Integer.parseInt(editTextSale.getText().toString()) < 200) {

                                textWhatTuBei.setVisibility(View.VISIBLE);
                                textWhatTuBei.setText("售卖图贝偏小");
                            } else {
                                //取消输入框的焦点
                                editTextSale.setCursorVisible(false);
                                editTextSale.setFocusableInTouchMode(false);
                                editTextSale.clearFocus();
                                textWhatTuBei.setText(spannableString);
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            // Money pricing: presets from 2 to 50 shown with two decimals, and warnings outside
            // the range 2 to 1000. publicPic later multiplies the entered value by 100, so 7 is
            // sent as 700.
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
                textSale1.setTextColor(Color.parseColor("#FF999999"));
                textSale2.setTextColor(Color.parseColor("#FF999999"));
                textSale3.setTextColor(Color.parseColor("#FF999999"));
                textSale4.setTextColor(Color.parseColor("#FF999999"));
                textSale5.setTextColor(Color.parseColor("#FF999999"));
                textMoney.setTextColor(Color.parseColor("#FF000000"));
                textMoney.setBackgroundResource(R.drawable.shape_sale_right_checkl);
                textTubei.setBackgroundResource(R.drawable.shape_sale_uncheckl);
                textTubei.setTextColor(Color.parseColor("#FF999999"));
                editTextSale.setText("");
                editTextSale.removeTextChangedListener(saleWatcher);
                editTextSale.addTextChangedListener(saleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (editTextSale.getText().toString().equals("") || editTextSale.getText() == null) {
                        } else {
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
            // Highlights one preset and writes its number into the price field by stripping the
            // unit suffix: "400图贝" gives "400" and "4.00元" gives "4". Setting the text runs the
            // price watchers.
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


            // Location needs coarse permission. Without it, request code 2 goes out, and a grant
            // opens the place search.
            case R.id.image_Location:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                } else {
                    startActivity(new Intent(this, SearchPoiActivity.class));
                }

                break;
            case R.id.tushuo_fenlei://选择分类
                setDialog();
                break;
        }
    }

    /**
     * Opens the tag panel with the keyboard forced up, suggestions from tagList, and the working
     * selection copied from tagModleList. Both adapters and their listeners are rebuilt each time
     * the panel opens.
     */
    private void showTagWindow() {
        tagSelect = new ArrayList<String>();//已选
        if (tagModleList != null && tagModleList.size() > 0) {
            tagSelect.addAll(tagModleList);
        }

        InputMethodManager imm = (InputMethodManager) editTextTag.getContext().getSystemService(INPUT_METHOD_SERVICE);
        tag_dialog.setVisibility(View.VISIBLE);
        bg_view.setVisibility(View.VISIBLE);
        lin_bottom_pl.setVisibility(View.VISIBLE);
        editTextTag.setFocusable(true);
        editTextTag.requestFocus();
        editTextTag.setFocusableInTouchMode(true);

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        // Installs the filter that caps typed tags at seven characters and strips symbols.
        // setFilters replaces any filters already on the field.
        setEmojiFilter(editTextTag);
        multipleRecyclerAdapter = new MultipleRecyclerAdapter(this, tagList, 0);
        multipleRecyclerAdapter.setOnItemClickListener(new MultipleRecyclerAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int position) {
                // Allows up to ten tags: the add is refused once the list already holds more than
                // nine.
                if (tagSelect.size() > 9) {
                    ToastUtils.showToast(mContext, "标签数量已达上限", false);
                    return;
                }
                // Duplicates are found by exact string match only, so "Cat" and "cat" count as
                // different tags.
                for (int i = 0; i < tagSelect.size(); i++) {
                    if (tagList.get(position).equals(tagSelect.get(i))) {
                        ToastUtils.showToast(mContext, "请勿添加重复的标签", false);
                        return;
                    }
                }

                tagSelect.add(tagList.get(position));
                multipleRecyclerAdapterSelect.notifyDataSetChanged();
            }
        });

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }


        };
        text_sure = findViewById(R.id.text_sure);

        RecyclerView tagRecy = (RecyclerView) findViewById(R.id.tag_recycler);
        tagRecy.setLayoutManager(flexboxLayoutManager);
        tagRecy.setAdapter(multipleRecyclerAdapter);

        RecyclerView tagSelectRecy = (RecyclerView) findViewById(R.id.tag_select_recycler);
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The selected tags are shown by a second adapter; tapping a chip removes it.
        multipleRecyclerAdapterSelect = new MultipleRecyclerAdapter(this, tagSelect, 1);
        tagSelectRecy.setLayoutManager(flexboxLayoutManager2);
        tagSelectRecy.setAdapter(multipleRecyclerAdapterSelect);
        multipleRecyclerAdapterSelect.setOnItemClickListener(new MultipleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                tagSelect.remove(position);
                multipleRecyclerAdapterSelect.notifyDataSetChanged();
            }
        });
        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a custom tag from the input. Empty text is ignored, the same limit and
                // duplicate checks apply, and the field is cleared and refocused for the next
                // entry.
                if (editTextTag.getText() == null || editTextTag.getText().toString().equals("")) {
                    return;
                }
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
                InputMethodManager imm = (InputMethodManager) editTextTag.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Set when selling failed for lack of tags. image_close uses it to re-enable the switch once
     * three tags exist, then clears it.
     */
    private boolean saleTag = false;

    @Override
    public void onItemClick(View view, int position, String data, int type) {
    }

    /**
     * Validates in order: the ID check when selling, the single-image title and description rules,
     * at least one image, a category, then price and tags for the multi-image form, and finally
     * the agreement checkbox. It then dispatches to the confirmation dialog, the edit request or
     * goPub.
     */
    private void publicPic() {
        if (swb.isChecked()) {
            if (APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的作品收益资金安全及相关法律法规要求，请您先去实名认证，认证完成后即可上传作品至图片银行") != 1) {
                return;
            }
        }
        // tag is rebuilt on each attempt, so a retry does not repeat earlier marks.
        tag = "";
        if (istushuo == 1) {
            // Title rules by variant: 0 must be non-empty, 1 needs at least 5 characters, 2 needs
            // at least 9 plus a subtitle. The description needs 80 characters, so 79 is refused.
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
        }

        LogUtils.i(GsonTools.toJson(titleBeans));

        // Both modes need an image; single-image edits already hold the prefilled one.
        if (selImageList.size() == 0) {
            ToastUtils.showToast(this, "最少上传一张图片", false);
            return;
        }

        // A category is required. The multi-image form sets it on publish from the static name;
        // the single-image mode sets it through setDialog or the prefilled entry.
        if (mTid == null || mTid.equals("")) {
            ToastUtils.showToast(this, "请选择分类", false);
            return;
        }

        if (istushuo != 1) {
            // The DTid flow keeps its preset price; otherwise the field is required and multiplied
            // by 100 in money mode, while not selling sends 200. Both modes then share the range
            // 200..100000: 1 yuan becomes 100 and fails, 3 becomes 300 and passes.
            if (mIsSale.equals("1")) {
                if (DTid != null && mPrice != null && !mPrice.equals("")) {

                } else if (editTextSale.getText() == null || editTextSale.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入单张图片的售卖价格");
                    return;
                } else {

                    if (mIsOnlyMoney.equals("1")) {
                        mPrice = "" + Integer.parseInt(editTextSale.getText().toString()) * 100;
                    } else {
                        mPrice = editTextSale.getText().toString();
                    }
                }
            } else {
                mPrice = "200";
            }
            if (Integer.parseInt(mPrice) > 100000) {
                ToastUtils.showToast(this, "售卖金额偏大", false);
                return;
            }
            if (Integer.parseInt(mPrice) < 200) {
                ToastUtils.showToast(this, "售卖金额偏小", false);
                return;
            }
            // Tags are joined with commas, so ["a","b","c"] gives "a,b,c"; with no tags the static
            // category name is used instead.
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


        if (!check_agree_http.isChecked()) {
            ToastUtils.showToast(this, "请您同意服务条款和售卖协议", false);
            return;
        }
        // A sale goes through the confirmation dialog before goPub; only non-sale edits of an
        // existing entry use the edit request.
        if (mIsSale != null && mIsSale.equals("1")) {
            firstPubDialog();
        } else if (mDataBean != null) {
            // Edit request for an existing entry. The description, title and category are always
            // sent; the subtitle only if the entry already had one.
            PostRequest postRequest = OkGo.<String>post("http://api.photo-app.example/api/editTopic").
                    tag(this).
                    params("UCode", mUcode)
                    .params("TCode", mDataBean.getTCode())
                    .params("Tid", mTid)
                    .params("Title", tushuoEditText.getText().toString())
                    .params("NewsTitle", tushuoTitle.getText().toString());
            if (!TextUtils.isEmpty(mDataBean.getSubTitle())) {
                postRequest.params("SubTitle", edtSubTitle.getText().toString());
            }
            // The cover is uploaded only when it is a local path; a path beginning with http means
            // the original image was kept.
            if (!selImageList.get(0).path.startsWith("http")) {
                fileList.clear();
                fileList.add(new File(selImageList.get(0).path));
                postRequest.addFileParams("TopicImg[]", fileList);
            }
            postRequest.execute(new StringCallback() {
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
                        JSONObject j = new JSONObject(response.body());
                        int code = j.getInt("code");
                        if (code == 200) {
                            // On code 200, a blank value is posted on a LiveData channel for its
                            // observers and the screen closes; other codes show the server
                            // message.
                            MyLiveData.get().getChannel("sMasterHpageActivity.tartps").setValue("");
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, j.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            goPub();
        }


    }

    private void setEmojiFilter(EditText et) {

        InputFilter emojiFilter = new InputFilter() {

            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
            String teshu = "[`~!@#$%^&*()+_=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Pattern p1 = Pattern.compile(teshu);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher m1 = p1.matcher(source);
                if (m1.find()) {
                    return "";
                }
                Matcher emojiMatcher = pattern.matcher(source);


                if (emojiMatcher.find()) {
                    return "";
                }
                Matcher m = p.matcher(source);
                if (m.find()) {
                    String cleaned = m.replaceAll("").trim();
                    // The length after the edit is the kept text plus the cleaned chunk. Typing
                    // "a-bc" with 5 characters kept cleans to "abc", and 5 + 3 = 8 exceeds 7, so
                    // nothing is inserted.
                    if ((dest.length() - (dend - dstart)) + cleaned.length() > 7) {
                        ToastUtils.showToast(TestEditActivity.this, "标签字数已达7字上限", false);
                        return "";
                    }
                    return cleaned;
                }
                if (source.equals(" ")) {
                    return "";
                }

                // Room left after replacing dstart..dend. With "abcde" and nothing selected, keep
                // is 2, so typing "xyz" is refused while "xy" is accepted; returning null keeps
                // the input unchanged.
                int keep = 7 - (dest.length() - (dend - dstart));
                if (keep < (end - start)) {
                    ToastUtils.showToast(TestEditActivity.this, "标签字数已达7字上限", false);
                    return "";

                }

                return null;
            }

        };

        et.setFilters(new InputFilter[]{emojiFilter});
    }

    private AitEditText publicEditText;
    private TextView textCount;
    private TextView imageLocation;
    private MyAdapter publicAdapter;

    /**
     * Builds and sends the multipart create request from the current state, then routes to the
     * success screen. fileList is filled from selImageList in display order, so the drag order is
     * the upload order.
     */
    private void goPub() {

        fileList.clear();
        for (int i = 0; i < selImageList.size(); i++) {
            ImageItem imageItem = selImageList.get(i);
            File file = new File(imageItem.path);
            fileList.add(file);
        }
        PostRequest postRequest = OkGo.<String>post("http://api.photo-app.example/api/addTopic")
                .tag(this)
                .isMultipart(true)//多文件上传这里设置为true
                .addFileParams("TopicImg[]", fileList)
                .params("UCode", mUcode)//
                .params("IsSale", mIsSale)//图贝  是  1  否  0
                .params("Price", mPrice)//售价  IS sale为1的时候才具备生效
                .params("agreementVersion", "1")//协议版本
                .params("Title", titleBeans.size() == 0 ? "" : GsonTools.toJson(titleBeans))
                .params("TType", "1")
                .params("RegFrom", "YOUR_REG_FROM_ID")
                .params("isOnlyMoney", mIsOnlyMoney)
                .params("PicAddress", adress)
                .params("Coordinate", coordinate)
                .params("Device", phoneModel.getText().toString())
                .params("Camera", from);
        if (istushuo != 1) {
            // A visible news panel requires its title; returning here stops before the request is
            // sent.
            if (linearLayoutImageNews.getVisibility() == View.VISIBLE) {
                if (editTextImageNews.getText() == null || editTextImageNews.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "请输入新闻标题");
                    return;
                }
                IMAGE_NEW_TITLE = editTextImageNews.getText().toString();
                postRequest.params("NewsTitle", IMAGE_NEW_TITLE);
            }
        } else {
            if (!TextUtils.isEmpty(tushuoTitle.getText().toString())) {
                postRequest.params("NewsTitle", tushuoTitle.getText().toString());
            }
            if (!TextUtils.isEmpty(edtSubTitle.getText().toString())) {
                postRequest.params("SubTitle", edtSubTitle.getText().toString());
            }
        }
        Log.e("话题数据:", "" + GsonTools.toJson(titleBeans));
        // A present Tid is appended to the category, so "41,7" plus "9" gives "41,7,9", and no
        // campaign parameter is added. Otherwise the first non-null of CampID, tsCode and cCode is
        // sent.
        String tid = mTid;
        if (Tid != null && !Tid.equals("")) {
            tid = mTid + "," + Tid;
        } else if (CampID != null) {
            postRequest.params("CampID", CampID);
        } else if (tsCode != null) {
            postRequest.params("TsCode", tsCode);
        } else if (cCode != null) {
            postRequest.params("CCode", cCode);
        }
        if (DTid != null && !DTid.equals("")) {
            postRequest.params("DTid", Integer.parseInt(DTid));
        }
        // Mark gets mark and CampName appended when they are non-null: tags "a,b", mark "m" and
        // CampName null give "a,b,m". An empty CampName still adds a trailing comma.
        if (mark != null) {
            tag = tag + "," + mark;
        }

        if (CampName != null) {
            tag = tag + "," + CampName;
        }
        if (!TextUtils.isEmpty(goodsId)) {
            postRequest.params("GoodsId", goodsId);
        }
        postRequest.params("Tid", tid);
        postRequest.params("Mark", tag);
        Log.e("sendPicInfo", tag);

        // Both response handlers reset PIC_TAG and dismiss the progress dialog.
        postRequest.execute(new StringCallback() {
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
                PIC_TAG = "";
                ToastUtils.showToast(mContext, "发图失败");
            }

            @Override
            public void onSuccess(Response<String> response) {
                dialogLoad.dismiss();
                Log.e("发布图片返回结果", response.body());
                PIC_TAG = "";
                try {
                    HeadBean headBean = new Gson().fromJson(response.body(), HeadBean.class);
                    // Code 200 shows the server message, adding the awarded count when it is
                    // non-zero, then opens the result screen for the source and finishes. Other
                    // codes show the server message.
                    if (headBean.getCode() == 200) {
                        if (headBean.getData() != null && headBean.getData().getAddIntegralCount() != 0) {
                            MsgTools.tip(TestEditActivity.this, headBean.getMsg() + "+" + headBean.getData().getAddIntegralCount() + "图贝", true);
                        } else {
                            MsgTools.tip(TestEditActivity.this, headBean.getMsg(), true);
                        }

                        if (istushuo != 1) {
                            Intent intent = new Intent(TestEditActivity.this, PublicSuccessActivity.class);
                            // The "from" code and the refresh flag follow the source, checked in
                            // the order Tid, CampID, tsCode, cCode. A plain upload posts a
                            // FreshBean carrying the new item's code.
                            if (Tid != null) {
                                intent.putExtra("from", "0");
                            } else if (CampID != null) {
                                intent.putExtra("from", "2");
                                intent.putExtra("cid", CampID);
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
                            MasterHpageActivity.startps(mContext, mUcode);
                            startActivity(new Intent(mContext, PicSayActivity.class));
                        }

                        FragmentMainMine.isChange = true;
                        finish();
                    } else {
                        ToastUtil.getInstance()._short(TestEditActivity.this, headBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "发图失败");
                }
            }

        });
    }

    /**
     * Full-width, centered dialog: give up finishes the activity, continue only dismisses the
     * dialog. The instance is kept in dialog so onDestroy can dismiss it.
     */
    private void showGiveUpDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView give_up = (TextView) window.findViewById(R.id.give_up);

        TextView go_on = (TextView) window.findViewById(R.id.go_on);

        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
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
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (istushuo == 1) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    //选择的是一张，觉得放进来的数据只是选择的是一张
                    selImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Glide.with(mContext).load(selImageList.get(0).path).placeholder(R.mipmap.default_img).into(tushuoImg);

                }
            } else {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    // Appends and recounts: 3 images plus 2 picked leave 9 − 5 = 4 free slots.
                    selImageList.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));

                    if (selImageList != null) {
                        adapter.setImages(selImageList);
                        maxImgCount = 9 - selImageList.size();
                    }
                }

                else if (data != null && requestCode == 1005) {
                    // Capture results are appended without a slot recount.
                    selImageList.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));

                    if (selImageList != null) {
                        adapter.setImages(selImageList);

                    }
                }

            }


        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the whole list after any deletions, and that list replaces
                // selImageList; maxImgCount is not recounted here.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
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
            // The result extra is read before the request-code check, so data must be present for
            // this result code.
            final BeanFansList.DataBean item = (BeanFansList.DataBean) data.getSerializableExtra("result");
            if (requestCode == REQUEST_USER_APPEND) {
                // The total after the insert must stay below 140: a 5-character name with 135
                // characters already present gives 140, which is refused.
                if (item.getNickName().length() + editText.getText().toString().length() > 139) {
                    ToastUtils.showToast(this, "字数不能大于140字", false);
                    return;
                }
                UserBean userBean = new UserBean(item.getUCode(), item.getNickName());
                insertText(userBean, editText);
            }


        } else if (resultCode == AT_RESULT2) {
            AitEditText editText;
            if (istushuo == 1) {
                editText = tushuoEditText;
            } else {
                editText = publicEditText;
            }
            final TalkBean.DataBean talk = (TalkBean.DataBean) data.getSerializableExtra("result");
            if (requestCode == REQUEST_TAG_APPEND) {
                //                判断只能输入140字
                if (talk.getTalkTitle().length() + editText.getText().toString().length() > 139) {
                    ToastUtils.showToast(this, "字数不能大于140字", false);
                    return;
                }
                TopicBean topicBean = new TopicBean(talk.getTalkCode(), talk.getTalkTitle());
                insertText(topicBean, editText);
            }


        } else if (resultCode == AT_RESULT3) {
            // Refills the goods list in place, so publicAdapter, which shares it, only needs a
            // notify.
            alist.clear();
            alist.addAll((List<GoodsBean.DataBean>) data.getSerializableExtra("qwer"));
            publicAdapter.notifyDataSetChanged();
            if (alist == null) {
                return;
            }

            // With goods linked, the edit button replaces the link icon. The ids are joined with
            // commas, so 3 and 8 give "3,8", which is sent as GoodsId.
            if (alist.size()>0) {
                bianji.setVisibility(View.VISIBLE);
                guanlian2.setVisibility(View.GONE);
            }else {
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

    /**
     * Goods rows: cover image, discounted price, title, and the list price struck through.
     */
    public class MyAdapter extends CommonAdapter<GoodsBean.DataBean> {
        List<GoodsBean.DataBean> datas;

        public MyAdapter(Context context, int layoutId, List<GoodsBean.DataBean> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, GoodsBean.DataBean item, int position) {
            Glide.with(mContext).load(item.getGoodCover()).into( (ImageView) holder.getView(R.id.item_image_goods));
            holder.setText(R.id.goods_price, "¥" + item.getDiscountPrice());
            holder.setText(R.id.goods_desc, item.getTitle());
            holder.setText(R.id.goods_price_del, "¥" + item.getPrice());
            TextView price = holder.getView(R.id.goods_price_del);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间直线

        }
    }


    /**
     * Launches SendPictureActivity for a campaign; CampID then routes the upload, and CampName is
     * appended to the mark.
     */
    public static void toThisActivity(Context context, String campID, String name) {
        Intent intent = new Intent(context, SendPictureActivity.class);
        intent.putExtra("CampID", campID);
        intent.putExtra("CampName", name);
        context.startActivity(intent);
    }

    /**
     * Address text sent as PicAddress. It is set from the location callback or onNewIntent, and a
     * non-empty value counts as unsaved input.
     */
    private String adress = "";
    private String coordinate = "";
    private String street = "";
    /**
     * Comma-joined linked goods ids; sent only when non-empty.
     */
    String goodsId = "";
    /**
     * Mark text for the upload; rebuilt by publicPic and extended by goPub.
     */
    String tag = "";
    List<GoodsBean.DataBean> alist = new ArrayList<>();
    private RecyclerView rvHUati;

    /**
     * Serialized to JSON for the Title parameter, which is sent as an empty string when the list
     * has no items.
     */
    private List<TitleBean> titleBeans = new ArrayList<>();
    private List<BeanFansList.DataBean> fansList = new ArrayList<>();
    private List<TalkBean.DataBean> talkList = new ArrayList<>();

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        APP.mApp.dismissDialog();
        mLocationClient.stopLocation();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude;
                double longitude;
                //可在其中解析amapLocation获取相应内容。
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                String province = aMapLocation.getProvince();//省
                String city = aMapLocation.getCity();//市
                String district = aMapLocation.getDistrict();
                street = aMapLocation.getStreet();
                String number = aMapLocation.getStreetNum();
                // Example: when province and city are both "X", the text is "X" followed by
                // district, street and number, rather than "XX…".
                if (aMapLocation.getProvince().equals(aMapLocation.getCity())) {
                    editText.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                } else {
                    editText.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                }

                adress = editText.getText().toString();
                mLocationClient.stopLocation();
                Intent intent = new Intent(this, SearchPoiActivity.class);
                intent.putExtra("street", street);
                startActivity(intent);

            } else {
                //                  定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                mLocationClient.stopLocation();
            }
        }


    }


    /**
     * Either shows the news-title panel with an empty field or hides it; goPub demands a title
     * only while the panel is visible.
     */
    public void showEditNews(boolean isTag) {
        if (isTag) {
            linearLayoutImageNews.setVisibility(View.VISIBLE);
            editTextImageNews.setText("");
        } else {
            linearLayoutImageNews.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (type != null) {
            type = null;
            IMAGE_NEW_TITLE = null;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_APP_SWITCH:
                break;
            case KeyEvent.KEYCODE_BACK:
                if (tag_dialog.getVisibility() == View.VISIBLE || lin_bottom_pl.getVisibility() == View.VISIBLE) {
                    tag_dialog.setVisibility(View.GONE);
                    lin_bottom_pl.setVisibility(View.GONE);
                    bg_view.setVisibility(View.GONE);
                    return false;
                }
                if (((publicEditText.getText() != null && !publicEditText.getText().toString().equals(""))
                        || (tagSelectList != null && tagSelectList.size() >= 2)
                        || (tagSelectList1 != null && tagSelectList1.size() != 0)
                        || (mTid != null && !mTid.equals(""))
                        || (adress != null && !adress.equals(""))
                        || (editFrom.getText() != null && !editFrom.getText().toString().equals(""))
                        || (editTextSale.getText() != null && !editTextSale.getText().toString().equals(""))
                        || (selImageList != null
                        && selImageList.size() != 0))) {
                    showGiveUpDia();
                    return false;
                } else {
                    finish();
                }


                break;

        }

        return super.onKeyDown(keyCode, event);
    }


    private String getUploadFormatText(AitEditText mAitEditText) {
        String text = mAitEditText.getText().toString();
        Collections.sort(mAitEditText.mRangeManager);
        StringBuilder uploadFormatText = new StringBuilder("");

        int startIndex = 0;
        for (FormatRangBean bean : mAitEditText.mRangeManager) {
            uploadFormatText.append(text.substring(startIndex, bean.getFrom()))
                    .append(bean.getUploadFormatText());
            startIndex = bean.getTo();
        }

        uploadFormatText.append(text.substring(startIndex));
        return uploadFormatText.toString();
    }

    /**
     * Keeps recorded ranges in step with a change where start..delTo is replaced and the length
     * changes by delCount. Ranges for which isWrapped reports true are dropped, and ranges
     * starting at or after delTo receive delCount through setOffset. Removing through the iterator
     * avoids a concurrent-modification error during the loop.
     */
    private void whenDelText(int start, int delTo, int delCount, AitEditText mAitEditText) {
        Iterator<FormatRangBean> iterator = mAitEditText.mRangeManager.iterator();
        while (iterator.hasNext()) {
            RangBean range = iterator.next();
            if (range.isWrapped(start, delTo)) {
                iterator.remove();
            } else if (range.getFrom() >= delTo) {
                range.setOffset(delCount);
            }
        }
    }


    private NestedScrollView scrollView;

    //点击后显示格式化之后的数据
    public void getString(AitEditText mAitEditText) {
        String uploadText = getUploadFormatText(mAitEditText);
        //控制超链接有效
        mAitEditText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = AitpeopleUtil.getSpStr(uploadText, this);
        mAitEditText.setText(spannableString);
        //去除多次点击出现的背景色
        mAitEditText.setHighlightColor(Color.parseColor("#00000000"));

        Log.e("转发信息：", "" + spannableString);

    }

    //去发布的弹框
    private void firstPubDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_first_send);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {

                return true;
            }
        });

        window.setAttributes(lp);

        ImageView imageView = (ImageView) window.findViewById(R.id.dialog_tag_close);
        TextView confirm_pub = (TextView) window.findViewById(R.id.dialog_tag_btn_add);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_pub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goPub();
            }
        });


        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneModel.setVisibility(View.VISIBLE);
                    phoneModel.setText(SystemUtil.getSystemModel());
                } else {
                    phoneModel.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您需要在设置中打开必要权限才能正常使用");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            APP.toSelfSetting(TestEditActivity.this);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
                break;
            // A granted location permission opens the place search directly.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, SearchPoiActivity.class));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您需要在设置中打开必要权限才能正常使用");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            APP.toSelfSetting(TestEditActivity.this);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            default:
                break;
        }
    }
}
