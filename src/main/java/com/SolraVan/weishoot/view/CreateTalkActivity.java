/*
 * Screen for creating a new discussion topic or, when opened with an "isEdit" extra of "1",
 * editing an existing one. On start it fetches topic classes and purpose types from the server.
 * The classes feed a single-choice picker, and the purpose types fill a wrapping multi-select list
 * capped at three. In edit mode the passed-in topic is applied only after both lists arrive, so
 * its selections can be matched. The cover image comes back from the image selector through
 * onActivityResult, and the title bar's right text runs createTalk, which validates the form,
 * posts a create or modify request and navigates according to the reply code and static flags held
 * by other activities.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MultipleTalkNewAdapter;
import com.SolraVan.weishoot.bean.CreateTalkBean;
import com.SolraVan.weishoot.bean.SubTalkBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TalkTypeBean;
import com.SolraVan.weishoot.bean.TopicTalkDetailBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles taps on the cover area, class row and help row through onClick; the title bar's right
 * text gets its own listener in init.
 */
public class CreateTalkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on every tap of the class row, so it always shows the current Taglist.
     */
    public  SinglePickerView mSinglePickerView;
    private RoundedImageView imageCover;
    private ImageView image_show_type;
    private LinearLayout linTalkType,linTalkClass;
    private EditText editText;
    private EditText textViewTitle;
    /**
     * Last cover image picked; onActivityResult also puts it into files, which is what the
     * requests upload.
     */
    private File file;
    private TextView textViewClass;
    private TextView textViewType;
    /**
     * Chosen class id as a string; createTalk refuses to submit while it is null or empty, so a
     * class must be picked in create mode or copied from the topic in edit mode.
     */
    private String mTid;
    private Dialog dialog;
    /**
     * Cover upload list holding at most the one picked file; empty blocks creating a topic, but an
     * edit without a new cover keeps the server's cover.
     */
    private List<File> files = new ArrayList<>();
    private LinearLayout lin_help_content;
    private RelativeLayout rel_up_cover;
    private RecyclerView recyclerViewType;
    private MultipleTalkNewAdapter multipleTalkNewAdapter;
    /**
     * "0" means create mode and "1" means edit mode; it changes only in init, from the intent
     * extra.
     */
    private String isEdit = "0";
    /**
     * Code of the topic being edited, filled only by setData; it stays empty in create mode and is
     * sent only with the modify request.
     */
    private String talkCode = "";
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private LinearLayout lin_isedit;
    /**
     * Shown once a cover exists, either loaded from the edited topic or picked by the user.
     */
    private TextView changeCover;

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_create_talk, null);
        return view;
    }

    /**
     * Opens create mode with the title filled in and locked, because init disables the title field
     * whenever a non-empty "talkTitle" extra is present.
     */
    public static void start(Context context,String  title){
        Intent starter = new Intent(context, CreateTalkActivity.class);
        starter.putExtra("talkTitle",title);
        context.startActivity(starter);
    }

    /**
     * Opens create mode with an empty, editable title.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, CreateTalkActivity.class);
        context.startActivity(starter);
    }

    /**
     * Installs a single filter on the title field that screens every insertion, whether typed or
     * pasted, before the text changes.
     */
    private void setEmojiFilter(EditText textViewTitle) {
        textViewTitle.setFilters(new InputFilter[]{new InputFilter() {
            // Any inserted chunk containing a character in these ranges is rejected whole.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE
                    | Pattern.CASE_INSENSITIVE);
            String hashRegex = "[#]";
            Pattern hashPattern = Pattern.compile(hashRegex);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                //设置不能出现#
                Matcher hashMatcher = hashPattern.matcher(source);
                // The check covers the whole inserted chunk, so pasting text with one '#' anywhere
                // in it discards the entire paste, not only the '#'.
                if (hashMatcher.find()) {
                    return "";
                }
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                // Only an insertion that is exactly one space is refused; a space inside a longer
                // pasted chunk passes this check.
                if (source.equals(" ")) {
                    return "";
                }

                // Length the field will have without the replaced span. Example: 12 characters
                // shown with 2 selected and replaced gives position 10, so lessnum is 5; pasting 6
                // characters is refused whole with the toast, while 5 would fit.
                int position = dest.length() - (dend - dstart);
                int lessnum = 15 - position;
                if (lessnum < (end - start)) {
                    ToastUtils.showToast(CreateTalkActivity.this, "标题字数已达15字上限", false);
                    return "";
                } else {
                    // Returning null keeps the source unchanged, while the empty strings above
                    // drop the insertion, per the InputFilter contract.
                    return null;
                }
            }
        }});
    }

    @Override
    protected void init() {
        super.init();
        lin_isedit = findViewById(R.id.lin_isedit);
        changeCover = findViewById(R.id.text_change_cover);
        lin_help_content = findViewById(R.id.lin_help_content);
        lin_help_content.setOnClickListener(this);
        // Colors the right-hand action text; init then sets that text to "save" or "create topic"
        // depending on the mode.
        titlelayout.getRightTitle().setTextColor(Color.parseColor("#C9AA79"));
        imageCover = findViewById(R.id.image_talk_cover);
        image_show_type = findViewById(R.id.image_show_type);
        image_show_type.setBackgroundResource(R.mipmap.jiantou_right);
        linTalkClass = findViewById(R.id.lin_talk_class);
        linTalkType = findViewById(R.id.lin_talk_type);
        editText = findViewById(R.id.edit_talk_content);
        textViewTitle = findViewById(R.id.text_talk_title);
        setEmojiFilter(textViewTitle);
        textViewClass = findViewById(R.id.text_talk_class);
        textViewType = findViewById(R.id.text_talk_type);
        rel_up_cover = findViewById(R.id.rel_up_cover);
        recyclerViewType = findViewById(R.id.recycler_talk_type);
        rel_up_cover.setOnClickListener(this);
        linTalkType.setOnClickListener(this);
        linTalkClass.setOnClickListener(this);
        // Both branches call createTalk with the current mode, so the one button creates or saves.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit.equals("0")){
                    createTalk(isEdit);
                }else {
                    createTalk(isEdit);
                }
            }
        });
        // A non-empty "isEdit" extra selects the mode; only "1" changes the title bar and reads
        // the topic, and any other non-empty value skips both branches' setup.
        if (getIntent().getStringExtra("isEdit") != null && !"".equals(getIntent().getStringExtra("isEdit"))){
            isEdit = getIntent().getStringExtra("isEdit");
            if (isEdit.equals("1")){
                titlelayout.setTitle("管理话题");
                titlelayout.setRightTitle();
                titlelayout.setRightTitleDesc("保存");
                titlelayout.getRightTitle().setBackground(null);
                // The topic is only stored here; its fields are written to the views later by
                // setData, once getType has loaded the lists it must match against.
                if (getIntent().getSerializableExtra("talkDetail") != null){
                    topicBean = (TopicTalkDetailBean.DataBean) getIntent().getSerializableExtra("talkDetail");
                    textViewTitle.setEnabled(false);
                }
            }
        } else {
            titlelayout.setTitle("创建话题");
            titlelayout.setRightTitle();
            titlelayout.setRightTitleDesc("创建话题");
            titlelayout.getRightTitle().setBackground(null);
            // A supplied title is shown and locked; without one the field stays editable.
            if (getIntent().getStringExtra("talkTitle") != null && !getIntent().getStringExtra("talkTitle").equals("")){
                textViewTitle.setText(getIntent().getStringExtra("talkTitle"));
                textViewTitle.setEnabled(false);
            }else {
                textViewTitle.setEnabled(true);
            }
        }
        // Called last so every view is already bound when the response callback touches them.
        getType();
    }

    /**
     * Copies an existing topic into the form. It must run after setTypeData, because it marks
     * entries of purposeTypeListBeans and refreshes multipleTalkNewAdapter.
     */
    private void setData(TopicTalkDetailBean.DataBean topicBean) {
        talkCode = topicBean.getTalkCode();
        textViewTitle.setText(topicBean.getTalkTitle());
        if (topicBean.getTalkClassName() != null && !"".equals(topicBean.getTalkClassName())){
        textViewClass.setText(topicBean.getTalkClassName());
        } else {
            textViewClass.setText("请选择分类");
        }
        editText.setText(topicBean.getTalkContent());
        // Setting mTid here lets an edit pass the class check in createTalk without the user
        // reopening the picker.
        mTid = topicBean.getTalkClassId()+"";
        if (topicBean.getTalkPurposeType() != null && topicBean.getTalkPurposeType().size() > 0){
            for (int i = 0; i < topicBean.getTalkPurposeType().size(); i++) {
                // Matches each saved purpose id against the loaded list and marks hits. Example:
                // saved ids 3 and 8 with only 3 in the list marks one entry and raises typeCount
                // by one.
                for (int j = 0; j < purposeTypeListBeans.size(); j++) {
                    if (topicBean.getTalkPurposeType().get(i).getPurposeTypeId().equals(purposeTypeListBeans.get(j).getPurposeTypeId())){
                        purposeTypeListBeans.get(j).setSelect(true);
                        typeCount++;
                        multipleTalkNewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Shows the count after matching; with no saved types it shows the current typeCount.
        setTypeText(typeCount);
        if (topicBean.getTalkContent() != null && !"".equals(topicBean.getTalkContent())){
        editText.setText(topicBean.getTalkContent());
        }
        // The existing cover is only displayed; files stays empty, so a save without a new pick
        // sends no cover file.
        Glide.with(mContext).load(topicBean.getTalkCover()).into(imageCover);
        changeCover.setVisibility(View.VISIBLE);
        // Hides the create-only area, since this runs only in edit mode.
        lin_isedit.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The type row has no case here, so tapping it does nothing; types are chosen directly in
        // the list.
        switch (v.getId()) {
            // Opens a single-image picker with camera and cropping. The crop size is the cover
            // area's current width by 200dp, so the result fits the cover view; the result comes
            // back under request code 1000.
            case R.id.rel_up_cover:
                ScreenUtils.getScreenWidth(mContext);
                //配置你的ISListConfig
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        // 是否记住上次选中记录 / Whether to remember the last selected record
                        .rememberSelected(false)
                        // “确定”和“取消”按钮的背景色
                        .btnBgColor(Color.parseColor("#C9AA79"))
                        // “确定”和“取消”按钮的文字颜色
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
                        // 裁剪大小。needCrop为true的时候配置
                        .cropSize(rel_up_cover.getWidth(), APP.dpToPx(this,200), rel_up_cover.getWidth(), APP.dpToPx(this,200))
                        .needCrop(true)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();
                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(this, config, 1000);
                break;
            // Opens the class picker, or shows a toast if no classes were loaded.
            case R.id.lin_talk_class:
                shotClass();
                break;
            // Shows the help dialog for the topic content.
            case R.id.lin_help_content:
                showHelpDia();
                break;
        }
    }

    /**
     * Builds a full-width dialog centered on screen from the help layout; it keeps no listeners,
     * so closing relies on the dialog's own behavior.
     */
    private void showHelpDia(){
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_content_help);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the cover picker launched in onClick; cancelled or empty
        // results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            file = new File(pathList.get(0));
            // A new list each time, so picking again replaces the cover instead of adding a second
            // file.
            files = new ArrayList<>();
            files.add(file);
            Glide.with(this).load(pathList.get(0)).into(imageCover);
            changeCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads classes and purpose types while a loading dialog is shown; onFinish dismisses the
     * dialog after success or failure.
     */
    private void getType(){
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.photo-talk.example/api/topicTalkClass")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                TalkTypeBean talkTypeBean = new Gson().fromJson(response.body(), TalkTypeBean.class);
                                // Both lists are reset before the code check, so a failed reply
                                // leaves the class picker empty and shotClass shows its failure
                                // toast.
                                listBeans = new ArrayList<>();
                                Taglist = new ArrayList<>();
                                if (talkTypeBean.getCode() == 200){
                                    if (talkTypeBean.getData().getPurposeTypeList() != null && talkTypeBean.getData().getPurposeTypeList().size() > 0){
                                        // The list from the reply becomes the adapter's data, so
                                        // later select flags are written straight into these
                                        // objects.
                                        purposeTypeListBeans = talkTypeBean.getData().getPurposeTypeList();
                                        setTypeData();
                                    }
                                    if (talkTypeBean.getData().getClassList() != null && talkTypeBean.getData().getClassList().size() >0 ){
                                        listBeans = talkTypeBean.getData().getClassList();
                                        // Taglist keeps the class names in the same order as
                                        // listBeans; shotClass relies on this to map a picked name
                                        // back to its id.
                                        for (int i = 0; i < listBeans.size(); i++) {
                                            Taglist.add(listBeans.get(i).getClassName());
                                        }
                                    }
                                    // Edit data is applied only after a code-200 reply; otherwise
                                    // the form stays empty.
                                    if (isEdit.equals("1")){
                                        setData(topicBean);
                                    }
                                }
                            }
                        } catch (Exception e){
                            e.getStackTrace();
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
     * Shows a single-choice picker of class names and maps the chosen name back to a class id.
     */
    private void shotClass() {
        mSinglePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
            @Override
            public void handle(String tag) {
                textViewClass.setText(tag);
                    // Matches by name, so if two classes share a name the later one's id wins.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getClassName().equals(tag)) {
                           mTid = listBeans.get(i).getClassId()+"";
                        }
                    }
            }
        }, Taglist);
        // The picker is shown only when names were loaded; otherwise a toast reports that the
        // classes could not be fetched.
        if (Taglist.size() > 0){
            mSinglePickerView.show();
        }else {
            ToastUtils.showToast(this,"分类获取失败");
        }
    }

    /**
     * Example: typeCount 2 shows "已选择2条类型".
     */
    private void setTypeText(int typeCount){
        textViewType.setText("已选择"+typeCount+"条类型");
    }


    /**
     * Class names shown by the picker, in the same order as listBeans.
     */
    private List<String> Taglist = new ArrayList<>();
    private List<TalkTypeBean.DataBean.ClassListBean> listBeans = new ArrayList<>();
    private List<TalkTypeBean.DataBean.PurposeTypeListBean> purposeTypeListBeans = new ArrayList<>();

    /**
     * Binds the purpose types to a list that wraps items into rows, and handles selecting and
     * deselecting with a cap of three.
     */
    private void setTypeData() {
        multipleTalkNewAdapter = new MultipleTalkNewAdapter(this, purposeTypeListBeans);
        // Vertical scrolling is turned off so the wrapped rows scroll with the page rather than
        // inside the list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW,FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };
        recyclerViewType.setLayoutManager(layoutManager);
        recyclerViewType.setAdapter(multipleTalkNewAdapter);
        multipleTalkNewAdapter.setOnItemClickListener(new MultipleTalkNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // At the cap, only taps on unselected items are refused. Example: with three
                // selected, tapping a fourth shows the toast, while tapping a selected one
                // deselects it and drops the count to 2.
                if (typeCount >= 3 && !purposeTypeListBeans.get(position).isSelect()){
                    ToastUtils.showToast(CreateTalkActivity.this,"最多选择三种类型",false);
                }else {
                    // typeCount and the item's select flag change together, keeping the count
                    // equal to the number of flagged items.
                    if (purposeTypeListBeans.get(position).isSelect()){
                        typeCount--;
                        purposeTypeListBeans.get(position).setSelect(false);
                    }else {
                        typeCount++;
                        purposeTypeListBeans.get(position).setSelect(true);
                    }
                    // Only the tapped row is redrawn, then the summary text is refreshed.
                    multipleTalkNewAdapter.notifyItemChanged(position);
                    setTypeText(typeCount);
                }
            }
        });
    }

    /**
     * Counts the selected purpose types.
     */
    private int typeCount = 0;
    /**
     * Topic passed in for editing; read by setData once getType completes.
     */
    TopicTalkDetailBean.DataBean topicBean;
    /**
     * Existing topic returned with code 230005; the "join" button in showErrorCode sends it back
     * to the caller.
     */
    TalkBean.DataBean dataBean;

    /**
     * Validates the form and posts either a create or a modify request; the checks run in order
     * class, content, title, then cover in create mode, and only the first failure is reported.
     */
    private void createTalk(String isEdit) {
        talkPurpose = null;
        // Joins the selected purpose ids with commas in list order. Example: selected ids 4, 7 and
        // 9 give "4,7,9"; with none selected talkPurpose stays null.
        for (int i = 0; i < purposeTypeListBeans.size();i++){
            if (purposeTypeListBeans.get(i).isSelect()){
                if (talkPurpose != null && !"".equals(talkPurpose)){
                    talkPurpose = talkPurpose+","+purposeTypeListBeans.get(i).getPurposeTypeId();
                }else {
                    talkPurpose = purposeTypeListBeans.get(i).getPurposeTypeId()+"";
                }
            }
        }
        if (mTid != null && !"".equals(mTid)){
            if (editText.getText() != null && !"".equals(editText.getText().toString())){
                if (textViewTitle.getText() != null && !"".equals(textViewTitle.getText().toString())){
                    // The loading dialog opens before the cover check, so that check must close it
                    // itself before returning.
                    APP.mApp.showDialog(this);
                    if (isEdit.equals("0")){
                        // Creating requires a cover; editing does not.
                        if (files ==null || files.size() == 0){
                            APP.mApp.dismissDialog();
                            ToastUtils.showToast(this, "封面不能为空", false);
                            return;
                        }
                        // Sends the form as multipart with the picked cover file and the user code
                        // in the "ucode" header.
                        OkGo.<String>post("https://api.photo-talk.example/api/createTopicTalk")
                                .tag(this)
                                .headers("ucode", APP.getUcode(this))
                                .params("talkClassId",mTid)
                                .params("talkTitle",textViewTitle.getText().toString())
                                .params("talkContent",editText.getText().toString())
                                .params("talkPurpose",talkPurpose)
                                .addFileParams("talkCover", files)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                        try {
                                            if (response.isSuccessful()) {
                                                CreateTalkBean createTalkBean = new Gson().fromJson(response.body(), CreateTalkBean.class);
                                                // On success other screens are told to reload
                                                // through their static flags; a reply with missing
                                                // topic code or title leaves this screen open.
                                                if (createTalkBean.getCode() == 200){
                                                    ToastUtils.showToast(CreateTalkActivity.this,createTalkBean.getMsg(),true);
                                                    SquareDetailActivity.change = true;
                                                    SquareNewActivity.isChange = true;
                                                    // When the image-sending flow is active, a new
                                                    // SendPictureActivity is opened with the new topic;
                                                    // otherwise the topic's detail page opens.
                                                    if (SendPictureActivity.isSendPic){
                                                        if (createTalkBean.getData()!= null&& createTalkBean.getData().getTalkCode() != null
                                                                && createTalkBean.getData().getTalkTitle() != null){
                                                            TalkBean.DataBean talkbean = new TalkBean.DataBean();
                                                            talkbean.setTalkCode(createTalkBean.getData().getTalkCode());
                                                            talkbean.setTalkTitle(createTalkBean.getData().getTalkTitle());
                                                            Intent intent = new Intent(CreateTalkActivity.this, SendPictureActivity.class);
                                                            intent.putExtra("result", talkbean);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }else {
                                                        if (createTalkBean.getData()!= null&& createTalkBean.getData().getTalkCode() != null
                                                                && createTalkBean.getData().getTalkTitle() != null) {
                                                            SquareDetailActivity.toThis(mContext, createTalkBean.getData().getTalkCode());
                                                            finish();
                                                        }
                                                    }
                                                }else if (createTalkBean.getCode() == 230005){
                                                    dataBean = new TalkBean.DataBean();
                                                    dataBean.setTalkCode(createTalkBean.getData().getTalkCode());
                                                    dataBean.setTalkTitle(createTalkBean.getData().getTalkTitle());
                                                    showErrorCode(createTalkBean.getMsg(),createTalkBean.getData().getTalkCode());
                                                }else {
                                                    ToastUtils.showToast(CreateTalkActivity.this,createTalkBean.getMsg(),false);
                                                }
                                            }
                                        } catch (Exception e){
                                            e.getStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        APP.mApp.dismissDialog();
                                    }
                                });
                    } else {
                        // Same fields as create, plus talkCode to name the edited topic.
                        PostRequest<String> postRequest = OkGo.<String>post("https://api.photo-talk.example/api/modifyTopicTalk")
                                .tag(this)
                                .headers("ucode", APP.getUcode(this))
                                .params("talkClassId",mTid)
                                .params("talkCode",talkCode)
                                .params("talkTitle",textViewTitle.getText().toString())
                                .params("talkContent",editText.getText().toString())
                                .params("talkPurpose",talkPurpose);
                        // The cover file is attached only if a new one was picked during this
                        // edit.
                        if (files != null && files.size() > 0){
                            postRequest.addFileParams("talkCover", files);
                        }
                            postRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            SubTalkBean subTalkBean = new Gson().fromJson(response.body(), SubTalkBean.class);
                                            // A save counts only with code 200 and a true result
                                            // flag; anything else shows the server message and
                                            // keeps the screen open.
                                            if (subTalkBean.getCode() == 200 && subTalkBean.getData().isResult()){
                                                ToastUtils.showToast(CreateTalkActivity.this,subTalkBean.getMsg(),true);
                                                SquareDetailActivity.change = true;
                                                finish();
                                            }else {
                                                ToastUtils.showToast(CreateTalkActivity.this,subTalkBean.getMsg(),false);
                                            }
                                        }
                                    } catch (Exception e){
                                        e.getStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    APP.mApp.dismissDialog();
                                }
                            });
                    }
                }else {
                    ToastUtils.showToast(this,"话题标题不能为空",false);
                }
            }else {
                ToastUtils.showToast(this,"话题内容不能为空",false);
            }
        }else {
            ToastUtils.showToast(this,"请选择分类",false);
        }
    }

    /**
     * Comma-joined purpose ids built by createTalk; reset to null at the start of each call.
     */
    private String talkPurpose;
    /**
     * Shows the dialog offered when the title matches an existing topic; the left button returns
     * to editing and the right one joins that topic.
     */
    private void showErrorCode(String msg,String talkCode){
        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_talk_picked);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;

        RelativeLayout lineLayout = window.findViewById(R.id.rel_dialog_desc);
        TextView textView = window.findViewById(R.id.text_dialog_left);
        TextView rightTitle = window.findViewById(R.id.text_dialog_right);
        final TextView textViewContent = window.findViewById(R.id.text_dialog_desc);
        LinearLayout lin = window.findViewById(R.id.lin_picked);
        ImageView imageClose = window.findViewById(R.id.image_close);
        // The description area with the server message is shown and the close icon and the
        // selection list are hidden, so only the two text buttons remain.
        lineLayout.setVisibility(View.VISIBLE);
        imageClose.setVisibility(View.GONE);
        textViewContent.setText(msg);
        lin.setVisibility(View.GONE);
        textView.setText("返回修改");
        rightTitle.setText("直接参与");
        window.setAttributes(lp);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the image-sending flow the existing topic is returned to the caller with
                // AT_RESULT2; otherwise its detail page opens. Both paths close this screen.
                if (SendPictureActivity.isSendPic){
                   if (dataBean != null){
                       Intent intent = new Intent();
                       intent.putExtra("result", dataBean);
                       setResult(SendPictureActivity.AT_RESULT2, intent);
                       finish();
                   }
                } else {
                    SquareDetailActivity.toThis(mContext, talkCode);
                    finish();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // "Return to edit" only dismisses the dialog, so the form keeps what was entered.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initImagePicker() {
    }
}
