/*
 * Builds the repost screen for a topic: the topic passed in the "dataBean" intent extra is
 * previewed, and the user writes up to 140 characters of commentary with @-mentions before posting
 * it to the topicForward endpoint. Mentions are inserted as colored spans whose positions are kept
 * in editText.mRangeManager. The text watcher shifts or drops those ranges as the text is edited,
 * and getUploadFormatText swaps them for their upload strings. Typing '@', or tapping the bar
 * shown above the keyboard, opens FansListActivity, and onActivityResult inserts the chosen user
 * at the cursor. On send, the visible text is split into "text" and "friend" TitleBean segments,
 * serialized with Gson and posted together with the visibility and comment flags.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.ZhuanBean;
import com.SolraVan.weishoot.fragment.FragmentMineTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.model.FormatRangBean;
import com.SolraVan.weishoot.model.RangBean;
import com.SolraVan.weishoot.model.UserBean;
import com.SolraVan.weishoot.utils.AitEditText;
import com.SolraVan.weishoot.utils.AitpeopleUtil;
import com.SolraVan.weishoot.utils.InsertData;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZhuanActivity extends BaseActivity {
    /**
     * Sent as isComment: 1 while the comment checkbox is checked and 0 when it is unchecked; it
     * starts at 1.
     */
    private int pin = 1;
    /**
     * Sent as isPublic with the opposite sense: 0 while the all-can-look checkbox is checked and 1
     * when it is unchecked; it starts at 0.
     */
    private int allCanLook = 0;
    private TextView rightText;
    private ImageView zhuan_back;
    private TextView textCount;
    private AitEditText editText;
    private CheckBox checkBoxPin;
    private CheckBox checkBoxAll;
    private List<BeanFansList.DataBean> fansList = new ArrayList<>();
    private LinearLayout linearLayoutContent;
    private TextView textZhuanTitle;
    private TextView textZhuanContent;
    private ImageView imageView;
    private ImageView imgTag;
    /**
     * Topic being reposted, read from the "dataBean" extra; setData and the send handler
     * dereference it directly, so the extra must be present.
     */
    BeanTopicList.DataBean dataBean;
    RelativeLayout rl_root;
    /**
     * Set once the layout listener has seen a gap equal to the navigation bar height; after that,
     * the bar height is added back to the visible bottom so that the gap measures only the
     * keyboard.
     */
    boolean flag = false;
    /**
     * Mention bar above the keyboard, inflated on first need in showAViewOverKeyBoard and reused
     * afterwards.
     */
    View atView;
    public static final int REQUEST_TAG_APPEND = 8;
    /**
     * 用户at标记消息时打开
     */
    public static final int REQUEST_USER_APPEND = 0x04;

    /**
     * 话题 #xxx#
     */
    private static final String TOPIC = "#[\u4e00-\u9fa5\\w]+#";
    /**
     * 用户 @xxx
     */
    private static final String AT = "@[\u4e00-\u9fa5\\w]+";

    /**
     * 表情 [xxx]
     */
    private static final String EMOJI = "\\[[\u4e00-\u9fa5\\w]+\\]";
    private static final String MASK_STR = "@";
    private List<TitleBean> mList = new ArrayList<>();

    private int TEXT_CHANGE_LISTENER_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan);

        // Must run after setContentView, because initView looks up every view by id.
        initView();
    }

    @Override
    protected void init() {
        super.init();
    }

    private List<TitleBean> titleBeans = new ArrayList<>();
    /**
     * The text watcher is attached before setData runs, so the prefilled forward chain also passes
     * through it and updates the counter.
     */
    private void initView() {
        rightText = findViewById(R.id.zhuan_public_text);
        rightText.setVisibility(View.VISIBLE);
        zhuan_back = findViewById(R.id.zhuan_back);
        zhuan_back.setOnClickListener(v -> finish());
        textCount = findViewById(R.id.text_count);
        editText = findViewById(R.id.zhuan_edit_text);

        checkBoxPin = findViewById(R.id.check_pinglun);
        checkBoxAll = findViewById(R.id.check_all_look);
        linearLayoutContent = findViewById(R.id.ll_zhuan);
        textZhuanTitle = findViewById(R.id.text_zhuan_title);
        textZhuanContent = findViewById(R.id.text_zhuan_content);
        imageView = findViewById(R.id.zhuan_img);
        imgTag = findViewById(R.id.zhuan_video_tag);
        rl_root = findViewById(R.id.rl_root);
        dataBean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("dataBean");
        checkBoxPin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pin = 1;
                } else {
                    pin = 0;
                }
            }
        });
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    allCanLook = 0;
                } else {
                    allCanLook = 1;
                }
            }
        });
        // Estimates keyboard height as root height minus the visible bottom. For example, with a
        // root height of 2340 and a 126 navigation bar, a hidden keyboard gives a bottom of 2214
        // and a gap of 126, which sets flag and yields 0. A later bottom of 1400 becomes 1526,
        // giving a keyboard of 814.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int navBarHeight = 0;
                //适配全面屏
                int bottom = r.bottom;
                navBarHeight = BarUtils.getNavBarHeight();
                if (flag) {
                    bottom = r.bottom + navBarHeight;
                }
                int heightDifference = screenHeight - bottom;
                LogUtils.i(r.bottom +"  "+bottom);
                // Only the first gap that equals exactly the bar height is treated as no keyboard;
                // after that, flag keeps the correction in the bottom value itself.
                if (!flag && heightDifference == navBarHeight) {
                    flag = true;
                    heightDifference -= navBarHeight;
                }
                LogUtils.i("Keyboard Size" + (heightDifference));
                // A result of 0 or less hides the mention bar, and a positive result shows it at
                // that height.
                showAViewOverKeyBoard(heightDifference);
            }
        };
        editText.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The counter text and the nickname check in onActivityResult use the same 140 limit.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(140)
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An append at the end (start equal to the length) cannot touch any range, so
                // ranges are updated only for edits inside the text. For example, deleting 2
                // characters at 5 calls whenDelText(5, 7, -2).
                if (start < editText.getText().length()) {
                    whenDelText(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = editText.getText().toString();
                textCount.setText(string.length() + "/140");

                // Only single-character insertions are checked. For an '@' typed at position 3,
                // start is 3 and the cursor is 4, so delete(3, 4) removes it and the picked user's
                // span takes its place.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char character = s.toString().charAt(start);
                    int index = editText.getSelectionStart();
                    if (character == '@') {
                        Intent intent1 = new Intent(mContext, FansListActivity.class);
                        intent1.putExtra("type", "3");
                        intent1.putExtra("ucode", APP.getUcode(mContext));
                        startActivityForResult(intent1, REQUEST_USER_APPEND);
                        // This delete re-enters the watcher: beforeTextChanged shifts later ranges
                        // by -1, and onTextChanged then sees count 0, so the picker is not opened
                        // twice.
                        editText.getText().delete(index - 1, index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setData(dataBean);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str = editText.getText().toString();
                // When the text is empty, titleBeans stays empty, so content is sent as an empty
                // string.
                titleBeans = new ArrayList<>();
                if (!str.equals("")) {
                    titleBeans = new ArrayList<>();
                    // Mentions are found by comparing each returned item's text with substrings of
                    // the visible text that begin at an '@'.
                    List<TitleBean> titleBeans1 = AitpeopleUtil.getBean(getUploadFormatText(), ZhuanActivity.this);
                    String content = editText.getText().toString();
                    StringBuffer stringBuffer = new StringBuffer();
                    // For "hi @Tom ok" with "@Tom" returned: "hi " is flushed as text because the
                    // next character is '@', "@Tom" becomes a friend segment, and " ok" is flushed
                    // at the last character.
                    for (int i = 0; i < content.length(); i++) {
                        String s = ""+ content.charAt(i);
                        if (s.equals("@")) {
                            String mentionText ="";
                            int pos = i;
                            int match = -1;

                            // Tries every prefix from the '@' to the end of the text; each later
                            // matching prefix overwrites match, so the longest one wins.
                            for (int j = i ; j < content.length(); j++) {
                                mentionText = mentionText+content.charAt(j);
                                for (int k = 0; k < titleBeans1.size(); k++) {
                                    if (titleBeans1.get(k).getText().equals(mentionText)) {
                                        match = k;
                                        break;
                                    }
                                }
                            }
                            if (match >= 0) {
                                TitleBean titleBean = new TitleBean();
                                titleBean.setCode(titleBeans1.get(match).getCode());
                                titleBean.setType("friend");
                                titleBean.setText(titleBeans1.get(match).getText() );
                                titleBeans.add(titleBean);
                                // pos ends on the last character of the longest matched mention,
                                // so the outer loop's i++ resumes just after it.
                                pos +=(titleBeans1.get(match).getText().length()-1);
                            }
                            // With no match, i stays on the '@', so that character is skipped and
                            // goes into no segment.
                            i = pos;
                        } else {
                            stringBuffer = stringBuffer.append(content.charAt(i));
                            // Buffered text is emitted either at the end of the content or just
                            // before the next '@'.
                            if (i + 1 == content.length()) {
                                TitleBean titleBean = new TitleBean();
                                titleBean.setType("text");
                                titleBean.setText(stringBuffer.toString());
                                titleBeans.add(titleBean);
                                stringBuffer = new StringBuffer();
                            } else if (i + 1 < content.length() && (""+ content.charAt(i + 1)).equals("@")) {
                                TitleBean titleBean = new TitleBean();
                                titleBean.setType("text");
                                titleBean.setText(stringBuffer.toString());
                                titleBeans.add(titleBean);
                                stringBuffer = new StringBuffer();
                            }
                        }
                    }
                    Log.e("转发标题信息",GsonTools.toJson(titleBeans));
                }
                APP.mApp.showDialog(ZhuanActivity.this);
                Log.e("转发信息", GsonTools.toJson(titleBeans));
                String tCode = dataBean.getTCode();
                // Sends tCode, the JSON segments (or an empty string when there are none) and both
                // checkbox flags, with the user code and a fixed version as headers.
                OkGo.<String>post("http://api.example/api/topicForward")
                        .headers("ucode", APP.getUcode(mContext))
                        .headers("version", "8.00")
                        .params("tCode", tCode)
                        .params("content", titleBeans.size()==0?"":GsonTools.toJson(titleBeans))
                        .params("isPublic", allCanLook)
                        .params("isComment", pin)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                APP.mApp.dismissDialog();
                                if (response.isSuccessful()) {
                                    ZhuanBean zhuanBean = new Gson().fromJson(response.body(), ZhuanBean.class);
                                    // Only a body code of 200 counts as success; any other code
                                    // just closes the dialog and leaves the screen open without a
                                    // message.
                                    if (zhuanBean.getCode() == 200) {
                                        ToastUtils.showToast(ZhuanActivity.this,"转发成功",true);
                                        // Notifies EventBus subscribers with the string "fresh"
                                        // and sets FragmentMineTab.isChange before leaving.
                                        EventBus.getDefault().post("fresh");
                                        FragmentMineTab.isChange = true;
                                        finish();
                                        // After finishing, opens the current user's page, found
                                        // through the user code.
                                        MasterHpageActivity.start(mContext, APP.getUcode(mContext));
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
        });
    }

    /**
     * 获取编辑框格式化文本
     */
    private String getUploadFormatText() {
        // Ranges must lie inside the text and must not overlap after sorting, otherwise
        // substring(start, from) throws. For example, "hi @Tom ok" with one range from 3 to 7
        // returns "hi " + upload text + " ok".
        String content = editText.getText().toString();
        // Sorts with FormatRangBean's natural ordering, because the loop below needs the ranges in
        // text order.
        Collections.sort(editText.mRangeManager);
        StringBuilder ret = new StringBuilder("");
        int start = 0;
        //按顺序遍历，把用户的名字和话题替换成标记字符串
        for (FormatRangBean formatRangBean : editText.mRangeManager) {
            ret.append(content.substring(start, formatRangBean.getFrom()));
            ret.append(formatRangBean.getUploadFormatText());
            // Text between ranges is copied as it is, and each range's visible characters are
            // replaced rather than copied.
            start = formatRangBean.getTo();

        }
        ret.append(content.substring(start));
        return ret.toString();
    }


    /**
     * 删除文本激活事件
     *
     * @param replaceStart 替换开始
     * @param replaceEnd   替换结束
     * @param offset       偏移量
     */
    private void whenDelText(int replaceStart, int replaceEnd, int offset) {
        // Ranges that isWrapped reports as inside the replaced span are dropped. Ranges starting
        // at or after its end move by offset, for example by +4 after inserting 4 characters
        // before them.
        Iterator<FormatRangBean> iterator = editText.mRangeManager.iterator();
        while (iterator.hasNext()) {
            RangBean range = iterator.next();
            if (range.isWrapped(replaceStart, replaceEnd)) {
                iterator.remove();
            } else if (range.getFrom() >= replaceEnd) {
                range.setOffset(offset);
            }
        }
    }

    public void getString() {
        // Replaces the editor content with a spannable built from the upload format, so the
        // rendered mentions come from AitpeopleUtil.getSpStr.
        String string = getUploadFormatText();
        editText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = AitpeopleUtil.getSpStr(string, this);
        editText.setText(spannableString);
        // A fully transparent highlight keeps tapped link spans from showing a selection color.
        editText.setHighlightColor(Color.parseColor("#00000000"));
        Log.e("转发信息：", "" + spannableString);
    }

    private void setData(BeanTopicList.DataBean dataBean) {
        Log.e("转发信息", dataBean.getNickName() + "    " + dataBean.getDescribe());
        // With a null originalType, the preview keeps whatever the layout shows.
        if (dataBean.getOriginalType() != null) {
            // Type "1" previews this topic's own nickname, title and first photo, and any other
            // type previews originalTopic; either way the photo list needs at least one entry.
            if (dataBean.getOriginalType().equals("1")) {
                textZhuanTitle.setText(dataBean.getNickName());
                if (dataBean.getTitle() != null && !dataBean.getTitle().equals("")) {
                    textZhuanContent.setText(dataBean.getTitle());
                }
                Glide.with(ZhuanActivity.this).load(dataBean.getPhotolist().get(0).getImgName()).into(imageView);
            } else {
                textZhuanTitle.setText(dataBean.getOriginalTopic().getNickName());
                if (dataBean.getOriginalTopic().getTitle() != null && !dataBean.getOriginalTopic().getTitle().equals("")) {
                    textZhuanContent.setText(dataBean.getOriginalTopic().getTitle());
                }
                Glide.with(ZhuanActivity.this).load(dataBean.getOriginalTopic().getPhotoList().get(0).getImgName()).into(imageView);

            }
        }
        // A non-empty forward chain prefills the editor as the current user's mention, then "//:",
        // then the previous segments.
        if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
            UserBean inserData = new UserBean(APP.getUcode(ZhuanActivity.this), APP.mApp.getLoginIfo().getNickName());

            String content = inserData.showText();
            String formatContent = inserData.uploadFormatText();
            int color = inserData.color();
            int start = 0;
            int end = start + content.length();
            Editable editable = editText.getText();
            // When the editor is empty, beforeTextChanged sees start 0 equal to length 0 and skips
            // whenDelText, so inserting before registering the range leaves the range list
            // unchanged.
            editable.insert(start, content);
            editable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FormatRangBean rangBean = new FormatRangBean(start, end);
            rangBean.setUploadFormatText(formatContent);
            editText.mRangeManager.add(rangBean);
            editText.getText().insert(editText.getText().toString().length(), "//");
            editText.getText().insert(editText.getText().toString().length(), ":");

            //转发传过来的内容
            Type type = new TypeToken<List<TitleBean>>() {
            }.getType();
            // Text segments are appended raw, while friend segments are rebuilt as spans with
            // ranges so they stay mentions on the next send.
            List<TitleBean> list = new Gson().fromJson(dataBean.getForwardContent(), type);
            Log.e("转发传过来的内容", GsonTools.toJson(list));
            for (int i = 0; i < list.size(); i++) {
                if ("text".equals(list.get(i).getType())) {
                    editText.getText().insert(editText.getText().toString().length(), list.get(i).getText());
                }
                if ("friend".equals(list.get(i).getType())) {
                    // Friend segments written by the send handler start with '@', so substring(1)
                    // passes the name without that first character.
                    UserBean inserData1 = new UserBean(list.get(i).getCode(), list.get(i).getText().substring(1,list.get(i).getText().length()));

                    String content1 = inserData1.showText();
                    String formatContent1 = inserData1.uploadFormatText();
                    int color1 = inserData1.color();
                    // Each span starts at the current end of the text, so no existing range needs
                    // shifting.
                    int start1 = editText.getText().toString().length();
                    int end1 = start1 + content1.length();
                    Editable editable1 = editText.getText();
                    editable1.insert(start1, content1);
                    editable1.setSpan(new ForegroundColorSpan(color1), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    FormatRangBean rangBean1 = new FormatRangBean(start1, end1);
                    rangBean1.setUploadFormatText(formatContent1);
                    editText.mRangeManager.add(rangBean1);
                }

            }
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Returns without change for null. Otherwise it inserts at the cursor, colors the inserted
     * text and records its range.
     */
    private void insertText(InsertData inserData) {
        if (inserData == null)
            return;
        String content = inserData.showText();
        String formatContent = inserData.uploadFormatText();
        int color = inserData.color();
        int start = editText.getSelectionStart();
        int end = start + content.length();
        Editable editable = editText.getText();
        // The insert runs the watcher, which shifts existing ranges at or after the cursor by the
        // content length. The new range is added only afterwards, so it is not shifted itself.
        editable.insert(start, content);
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRangBean rangBean = new FormatRangBean(start, end);
        rangBean.setUploadFormatText(formatContent);
        editText.mRangeManager.add(rangBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only FansListActivity results carrying SendPictureActivity.AT_RESULT and data are
        // handled; anything else goes straight to super.
        if (resultCode == SendPictureActivity.AT_RESULT && null != data) {
            switch (requestCode) {
                case REQUEST_USER_APPEND:
                    BeanFansList.DataBean dataBean = (BeanFansList.DataBean) data.getSerializableExtra("result");
                    //如果添加的昵称长度大于140字，就不能添加。
                    if ( dataBean.getNickName().length() + editText.getText().toString().length() > 139) {
                        ToastUtils.showToast(ZhuanActivity.this, "字数不能大于140字", false);
                        return;
                    }
                    UserBean inserData = new UserBean(dataBean.getUCode(), dataBean.getNickName());
                    insertText(inserData);
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示atView
     *
     * @param height
     */
    private void showAViewOverKeyBoard(final int height) {
        // Shows the bar after a 100 ms delay when height is positive, and hides it otherwise.
        if (height > 0) {//显示atView
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view is created only once, so its bottom margin keeps the height of the
                    // first call, and later calls only toggle its visibility.
                    if (atView == null) {
                        atView = View.inflate(mContext, R.layout.at_item, null);
                        TextView id1 = atView.findViewById(R.id.id1);
                        TextView id2 = atView.findViewById(R.id.id2);
                        id2.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //添加到布局中
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lp.bottomMargin = height;
                        rl_root.addView(atView, lp);
                        id1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the keyboard before opening the picker, using the same
                                // request code as the typed '@'.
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
                    }
                    atView.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {//隐藏atView
            // Only hides the bar, so it can be shown again without inflating it anew.
            if (atView != null) {
                atView.setVisibility(View.GONE);
            }
        }
    }
}
