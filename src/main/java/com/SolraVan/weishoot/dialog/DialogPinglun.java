/*
 * Shows a bottom-sheet comment dialog for one item, tcode: it loads pages of comments from the
 * server into an expandable list of comments and their replies, and lets the user reply to the
 * item, to a comment or to a reply, or copy a comment's text. The current reply target lives in
 * pcode and rcode; group and child clicks set it, while closing the keyboard or sending a comment
 * resets it to the default PCode. Unsent text is kept per target in the static commentMap, keyed
 * by SetComment.toString(), so a draft survives switching targets and reopening the dialog in the
 * same process. Refresh and load-more set page and isRefresh before commentList() runs, and its
 * callback reads them to decide whether to clear or append.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CommentExpandAdapter2;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogPinglun extends Dialog implements View.OnClickListener {
    /**
     * When true, the next successful response replaces commentList; when false, it appends to it.
     */
    private boolean isRefresh = true;
    /**
     * One-based page index sent as PageIndex; refresh sets it to 1 and load-more increments it.
     */
    private int page = 1;
    private TextView add_comment;
    private ExpandableListView expandableListView;
    private CommentExpandAdapter2 commentExpandAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<NewComments.DataBeanX.DataBean> commentList = new ArrayList<>();
    private String tcode;
    private SmartRefreshLayout smartJp;
    private EditText editText;
    /**
     * Parent comment code of the current reply target; equals PCode when replying at the default
     * level.
     */
    private String pcode = "";
    /**
     * Code of the reply being answered; empty when answering a comment or the item itself.
     */
    private String rcode = "";
    /**
     * Default parent code given to the three-argument constructor; when empty, the dialog lists
     * top-level comments, otherwise one comment thread.
     */
    private String PCode = "";
    private LinearLayout comment_lin_bootom;
    /**
     * Cleared only when an empty result is shown, so the keyboard opens automatically only on the
     * first empty result.
     */
    private boolean isFirst = true;
    boolean flag = false;
    SetComment setComment;

    private View emptyView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes when it opens so the input bar stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_pinglun);
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run first because the code below uses expandableListView, editText and
        // add_comment, which it looks up.
        initView();
        emptyView = findViewById(R.id.emptyview);
        // A tap on the outer layout closes the dialog.
        findViewById(R.id.parent).setOnClickListener(view -> dismiss());
        // This empty listener consumes taps on the title area so they do not reach the parent and
        // close the dialog.
        findViewById(R.id.title_lin).setOnClickListener(v -> {
        });
        comment_lin_bootom = findViewById(R.id.comment_lin_bootom);
        ((TextView) (emptyView.findViewById(R.id.empty_tv))).setText("暂无评论");

        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter2(context, tcode, commentList, PCode);
        expandableListView.setAdapter(commentExpandAdapter);
        // CType is fixed to "1" and FCode to tcode, so the draft key differs only by user, parent
        // and reply code.
        setComment = new SetComment(APP.getUcode(context), rcode, "1", pcode, tcode);
        // Restores any draft saved for the default target.
        editText.setText(commentMap.get(setComment.toString()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setComment.setPCode(pcode);
                setComment.setRCode(rcode);
                commentMap.put(setComment.toString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                NewComments.DataBeanX.DataBean dataBean = commentList.get(groupPosition);
                pcode = dataBean.getCCode();
                rcode = "";
                editText.setHint("回复 " + dataBean.getNickName());
                MakeGoodNightActivity.showSoftInputFromWindow(editText);
                setComment.setPCode(pcode);
                setComment.setRCode(rcode);
                String content = commentMap.get(setComment.toString());
                editText.setText(commentMap.get(setComment.toString()));
                if (!TextUtils.isEmpty(content)) {
                    // Puts the cursor at the end of the restored draft.
                    editText.setSelection(content.length());
                }
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                NewComments.DataBeanX.DataBean dataBean = commentList.get(groupPosition);
                pcode = dataBean.getCCode();
                NewComments.DataBeanX.DataBean replyBean = dataBean.getComments().get(childPosition);
                rcode = replyBean.getCCode();
                MakeGoodNightActivity.showSoftInputFromWindow(editText);
                editText.setHint("回复 " + replyBean.getNickName());
                setComment.setPCode(pcode);
                setComment.setRCode(rcode);
                String content = commentMap.get(setComment.toString());
                editText.setText(content);
                if (!TextUtils.isEmpty(content)) {
                    editText.setSelection(content.length());
                }
                return false;
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int groupPosition = (int) view.getTag(R.id.group_id);
                int childPosition = (int) view.getTag(R.id.child_id);

                if (childPosition == ExpandableListView.INVALID_POSITION) {
                    showCopyDialog(commentList.get(groupPosition).getContents());
                } else {
                    showCopyDialog(commentList.get(groupPosition).getComments().get(childPosition).getContents());
                }
                return true;
            }

            // Opens a full-width bottom dialog offering to copy the comment or cancel.
            private void showCopyDialog(String copy) {
                Dialog copyDialog = new Dialog(context, R.style.BottomDialogStyle1);
                copyDialog.setContentView(R.layout.comment_copy);
                Window window = copyDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                window.setAttributes(attributes);
                copyDialog.findViewById(R.id.copy).setOnClickListener(v -> {
                    // The contents are a JSON list of typed parts. For example, parts of types
                    // text, image and text yield the two text pieces joined. If parsing fails, the
                    // exception is printed and the copy dialog stays open.
                    try {
                        // Only the text parts of the rich comment content are copied
                        List<TitleBean> titleBeans = new Gson().fromJson(copy, new TypeToken<List<TitleBean>>() {
                        }.getType());
                        StringBuilder contentString = new StringBuilder();
                        for (int i = 0; i < titleBeans.size(); i++) {
                            if ("text".equals(titleBeans.get(i).getType())) {
                                contentString.append(titleBeans.get(i).getText());
                            }
                        }
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", contentString.toString());
                        clipboard.setPrimaryClip(clip);
                        copyDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
                copyDialog.findViewById(R.id.cancel).setOnClickListener(v -> copyDialog.dismiss());
                copyDialog.show();
            }
        });

        add_comment.setOnClickListener(v -> {
            // Sends the typed text to the current target; the rest runs in the send callback.
            PicDetailActivity.sendComment(context, editText.getEditableText().toString(), tcode, pcode, rcode, result -> {
                // Posts 1 on the shared getNewCommentCount channel so observers elsewhere can
                // update their comment counts.
                MyLiveData.get().getChannel("getNewCommentCount", Integer.class).setValue(1);
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the keyboard, closing it after typing.
                inputMethodManager.toggleSoftInput(0, 0);
                // Clears the draft under the key built from the target that was just answered,
                // before the target is reset.
                commentMap.put(setComment.toString(), "");
                pcode = PCode;
                rcode = "";
                editText.setHint("写评论...");
                // Only a result of "1" reloads the first page and empties the field; otherwise the
                // text stays in the field.
                if ("1".equals(result)) {
                    isRefresh = true;
                    page = 1;
                    commentList();
                    // pcode and rcode are already reset here, so this setText also stores an empty
                    // draft under the default key.
                    editText.setText("");
                }
            });
        });

        editText.setOnClickListener(v -> {
            // Opens the login screen when no login info is present; the tap still reaches the
            // field.
            if (APP.getInstance().getLoginIfo() == null)
                LoginActivity.start(context);
        });
        // The context is cast to Activity, so this dialog must be built with an Activity context.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Once the keyboard closes, the input goes back to the default target and shows
                // that draft.
                pcode = PCode;
                rcode = "";
                setComment.setPCode(pcode);
                setComment.setRCode(rcode);
                String content = commentMap.get(setComment.toString());
                editText.setText(content);
                editText.setHint("写评论...");
                if (!TextUtils.isEmpty(content)) {
                    editText.setSelection(content.length());
                }
            }
        });

        lazyLoad();
    }

    /**
     * Holds the fields that identify a draft; only its toString output is used as the commentMap
     * key.
     */
    private static class SetComment {
        private String RCode;
        private String CType;
        private String PCode;
        private String FCode;
        private String Ucode;

        @Override
        public String toString() {
            return "SetComment{" +
                    "RCode='" + RCode + '\'' +
                    ", CType='" + CType + '\'' +
                    ", PCode='" + PCode + '\'' +
                    ", FCode='" + FCode + '\'' +
                    ", Ucode='" + Ucode + '\'' +
                    '}';
        }

        public SetComment(String ucode, String RCode, String CType, String PCode, String FCode) {
            Ucode = ucode;
            this.RCode = RCode;
            this.CType = CType;
            this.PCode = PCode;
            this.FCode = FCode;
        }

        public String getUcode() {
            return Ucode;
        }

        public void setUcode(String ucode) {
            Ucode = ucode;
        }

        public String getRCode() {
            return RCode;
        }

        public void setRCode(String RCode) {
            this.RCode = RCode;
        }

        public String getCType() {
            return CType;
        }

        public void setCType(String CType) {
            this.CType = CType;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        public String getFCode() {
            return FCode;
        }

        public void setFCode(String FCode) {
            this.FCode = FCode;
        }

    }

    // Unsent comment drafts, keyed by the reply target
    private static Map<String, String> commentMap = new HashMap<>();

    /**
     * Opens one comment thread under PCode and starts with that thread as the reply target.
     */
    public DialogPinglun(Context context, String tcode, String PCode) {
        super(context, R.style.updateDialogStyle);
        // The window is set up here, before onCreate inflates the content.
        setWindow();
        this.tcode = tcode;
        this.PCode = PCode;
        this.pcode = PCode;
        this.context = context;
    }

    /**
     * Makes the dialog window span the screen width and sit at the bottom.
     */
    private void setWindow() {
        Window window = getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;      //设置宽度充满屏幕
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;        //设置位置在底部
        window.setAttributes(lp);
    }

    /**
     * Lists top-level comments: PCode and pcode keep their empty initial values.
     */
    public DialogPinglun(Context context,String tcode) {
        super(context, R.style.updateDialogStyle);
        setWindow();
        this.tcode = tcode;
        this.context = context;
        // Posted to the current thread's looper, so the loading dialog appears after the
        // constructor returns; commentList's onComplete dismisses it.
        new Handler().post(() -> APP.getInstance().showDialog(context));
    }

    /**
     * Label for the total comment count, set from each successful response that adds comments.
     */
    TextView count;

    private void initView() {
        ImageView delView = findViewById(R.id.dialog_dz_del);
        count = findViewById(R.id.dialog_dz_count);
        expandableListView = findViewById(R.id.detail_page_lv_comment);
        // Lets focusable views inside the rows take focus before the list does.
        expandableListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        editText = findViewById(R.id.edit_text);
        add_comment = findViewById(R.id.add_comment);
        smartJp = findViewById(R.id.smart_dzlist);
        smartJp.setEnableLoadMore(true);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                lazyLoad();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                ++page;
                lazyLoad();
            }
        });
        delView.setOnClickListener(this);
    }


    /**
     * Loads the page chosen by page and isRefresh.
     */
    public void lazyLoad() {
        commentList();
    }

    // 获取评论
    private void commentList() {
        // Requests ten comments per page for item tcode, scoped to PCode.
        Map<String, String> map = new HashMap<>();
        map.put("CType", "1");
        map.put("FCode", tcode);
        map.put("UCode", APP.getUcode(context));
        map.put("PageSize", "10");
        map.put("PageIndex", page + "");
        map.put("PCode", PCode);

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("version", "8.00");
        HttpHelper.obtain().post("https://api-dev.photoapp.example/api/Comment/getCommentNew", stringMap, map, new ICallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
                APP.getInstance().dismissDialog();
            }

            @Override
            public void onSuccess(String data) {

                try {
                    NewComments comment = GsonTools.getObj(data, NewComments.class);
                    // On refresh the list is emptied first. That is why the PCode branch below
                    // sees an empty list on page 1 and a filled one on later pages.
                    if (isRefresh) {
                        commentList.clear();
                    }
                    // 刷新评论列表
                    if (TextUtils.isEmpty(PCode)) {
                        // The count label changes only when the response code is 200 and data is
                        // present.
                        if (comment.getCode() == 200 && comment.getData() != null) {
                            commentList.addAll(comment.getData().getData());
                            count.setText(comment.getData().getCount() + "条评论");
                        }
                    } else {
                        if (commentList.size() != 0) {
                            if (comment.getCode() == 200 && comment.getData() != null) {
                                // In thread mode the first returned entry is taken as the parent,
                                // and its replies are appended to the first group's replies. For
                                // example, page 2 adds ten more replies under the one comment
                                // shown.
                                NewComments.DataBeanX.DataBean dataBean = comment.getData().getData().get(0);
                                if (dataBean.getComments() != null) {
                                    List<NewComments.DataBeanX.DataBean> comments = commentList.get(0).getComments();
                                    if (comments != null) {
                                        comments.addAll(dataBean.getComments());
                                    }
                                }
                            }
                        } else {
                            if (comment.getCode() == 200 && comment.getData() != null) {
                                commentList.addAll(comment.getData().getData());
                                count.setText(comment.getData().getCount() + "条评论");
                            }
                        }
                    }
                    // The empty view replaces the list when nothing is loaded.
                    if (commentList.size() > 0) {
                        expandableListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        expandableListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (isFirst) {
                            MakeGoodNightActivity.showSoftInputFromWindow(editText);
                        }
                        isFirst = false;
                    }
                    expandableListView.setGroupIndicator(null);
                    // Expands every group so that replies are always visible under their comment.
                    for (int i = 0; i < commentList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    commentExpandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String str) {
                // A failed load-more undoes the increment, so the next load-more asks for the same
                // page again. For example, page 2 fails, page returns to 1, and the next attempt
                // requests 2.
                if (!isRefresh) {
                    --page;
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The delete icon closes the dialog.
            case R.id.dialog_dz_del:
                dismiss();
                break;
        }
    }
}
