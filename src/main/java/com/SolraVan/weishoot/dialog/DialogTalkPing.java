/*
 * Shows one top-level comment of a talk and its replies in a bottom-sheet dialog, and lets the
 * user like that comment or post a reply. onCreate inflates the layout, initView wires the views
 * and adapter, and lazyLoad calls commentList, which requests a page from getCommentNew. Its
 * success callback fills the header from the first returned comment and copies that comment's
 * nested replies into the list the adapter draws. The fields pcode and rcode hold the reply target
 * for the next send. Tapping the header or a reply sets them, and a successful sendComment clears
 * them and reloads page 1.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CommentExpandAdapter2;
import com.SolraVan.weishoot.adapter.TalkExpandAdapter;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.TalkEvent;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.utils.TimeUtil;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaren.lib.view.LikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogTalkPing extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView replyRecyclerView;
    /**
     * Paging state: a pull-to-refresh sets isRefresh to true and page to 1, while a load-more sets
     * isRefresh to false and increments page before the same request is sent.
     */
    private boolean isRefresh = true;
    private int page = 1;
    private LinearLayout linTop;
    private TextView textName, textTime, textContent, dzcount;
    TextView count;
    private CommentExpandAdapter2 adapter;
    /**
     * Top-level comments as parsed from the server; every header view and the like button read
     * element 0 only.
     */
    private List<NewComments.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * The same list instance given to TalkExpandAdapter, so it is cleared and refilled in place
     * and then notifyDataSetChanged is called; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<NewComments.DataBeanX.DataBean> adapterList = new ArrayList<>();
    private LikeView likeView;
    private AnimationImage animationImage;
    private View emptyView;
    private EditText editText;
    /**
     * pcode and rcode are the parent and replied-to comment codes sent with the next comment.
     * talkCode is sent as FCode and PCode as the parent filter on every load.
     */
    private String pcode = "", rcode = "", talkCode, PCode = "";
    private TextView add_comment;
    private SmartRefreshLayout smartJp;
    private TalkExpandAdapter talkExpandAdapter;
    private boolean isFirst = true;

    /**
     * Sets the window to full width, anchored to the bottom centre, before any content is set.
     */
    public DialogTalkPing(Context context, String talkCode) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        this.talkCode = talkCode;
        this.context = context;
    }

    public DialogTalkPing(Context context, String talkCode, String PCode) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        this.talkCode = talkCode;
        this.PCode = PCode;
        // Seeds the reply target with the given parent, so a send made without tapping anything
        // replies to that comment.
        pcode = PCode;
        this.context = context;
    }


    /**
     * Focusable flags are set and focus is requested before showSoftInput, because the input
     * method only opens for a view that holds focus.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talk_ping);
        // initView must run before lazyLoad, since the network callback writes into the views it
        // looks up.
        initView();
        emptyView = findViewById(R.id.emptyview);
        TextView empty_tv = emptyView.findViewById(R.id.empty_tv);
        empty_tv.setText("暂无评论");
        lazyLoad();
    }


    private void initView() {
        ImageView delImage = findViewById(R.id.dialog_dz_del);
        dzcount = findViewById(R.id.dzcount);
        count = findViewById(R.id.dialog_dz_count);
        replyRecyclerView = findViewById(R.id.detail_page_lv_comment);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        linTop = findViewById(R.id.itemview);
        textName = findViewById(R.id.comment_item_userName);
        textTime = findViewById(R.id.comment_item_time);
        animationImage = findViewById(R.id.comment_item_logo);
        textContent = findViewById(R.id.comment_item_content);
        likeView = findViewById(R.id.lv_icon);
        linTop.setOnClickListener(this);
        animationImage.setOnClickListener(this);
        likeView.setOnClickListener(this);
        talkExpandAdapter = new TalkExpandAdapter(context, adapterList);
        talkExpandAdapter.setOnTalkExpandItemClick(new TalkExpandAdapter.OnTalkExpandClick() {
            @Override
            public void itemClick(View view, int pos) {
                // pos indexes parent.getComments(), which lines up with the adapter rows because
                // adapterList is copied from that list in the same order on refresh. Sets pcode to
                // the top comment and rcode to the tapped reply.
                NewComments.DataBeanX.DataBean parent = list.get(0);
                pcode = parent.getCCode();
                NewComments.DataBeanX.DataBean dataBean = parent.getComments().get(pos);
                rcode = dataBean.getCCode();
                showSoftInputFromWindow(editText);
                editText.setHint("回复 " + dataBean.getNickName());
            }
        });
        replyRecyclerView.setAdapter(talkExpandAdapter);
        editText = findViewById(R.id.edit_text);
        add_comment = findViewById(R.id.add_comment);
        add_comment.setOnClickListener(this);
        smartJp = findViewById(R.id.smart_dzlist);
        // The refresh listener below restarts at page 1. The load-more listener advances page, so
        // PageIndex in the next request is page + 1.
        smartJp.setEnableLoadMore(true);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                lazyLoad();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                lazyLoad();
            }
        });
        delImage.setOnClickListener(this);
    }

    public void lazyLoad() {
        commentList();
    }

    /**
     * Posts a form with a fixed CType of 11, a page size of 10 and the current page number; the
     * response is handled by the callback below.
     */
    private void commentList() {
        Map<String, String> map = new HashMap<>();
        map.put("CType", "11");
        map.put("FCode", talkCode);
        map.put("UCode", APP.getUcode(context));
        map.put("PageSize", "10");
        map.put("PageIndex", page + "");
        map.put("PCode", PCode);
        Map<String, String> mapheader = new HashMap<>();
        mapheader.put("version", "8.00");
        HttpHelper.obtain().post("http://api.example/api/Comment/getCommentNew", mapheader, map, new ICallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // An empty data list makes list.get(0) throw further down. That exception,
                    // like a parse failure, is caught at the end and only printed, leaving the
                    // views as they were.
                    NewComments newComments = GsonTools.getObj(result, NewComments.class);
                    // Both lists are cleared before refilling, so repeated refreshes do not pile
                    // up duplicate rows.
                    if (isRefresh) {
                        list.clear();
                        adapterList.clear();
                        if (newComments.getCode() == 200) {
                            if (newComments.getData() != null) {
                                list.addAll(newComments.getData().getData());
                                //一级评论头部数据
                                Glide.with(context).load(list.get(0).getUserHead()).into(animationImage);
                                textName.setText(list.get(0).getNickName());
                                // An IsGood of 1 marks the comment as already liked, so the heart
                                // is shown checked and disabled to block a second like.
                                if (1 == list.get(0).getIsGood()) {
                                    likeView.setCheckedWithoutAnimator(true);
                                    likeView.setEnabled(false);
                                } else {
                                    likeView.setEnabled(true);
                                    likeView.setCheckedWithoutAnimator(false);
                                }
                                // A zero or negative like count shows blank text instead of "0".
                                if (list.get(0).getGoodsNum() > 0) {
                                    dzcount.setText(list.get(0).getGoodsNum() + "");
                                } else {
                                    dzcount.setText("");
                                }
                                showCommentContent();
                                textTime.setText(TimeUtil.getShortTime(list.get(0).getCreateDate()) + " · " + "回复");
                                //二级评论列表数据
                                if (list != null && list.size() > 0) {
                                    if (isRefresh) {
                                        //评论列表
                                        if (list.get(0).getComments() != null && list.get(0).getComments().size() > 0) {
                                            adapterList.clear();
                                            adapterList.addAll(list.get(0).getComments());
                                            replyRecyclerView.setVisibility(View.VISIBLE);
                                            emptyView.setVisibility(View.GONE);
                                            // For example, three replies show the text "3条回复".
                                            count.setText(adapterList.size() + "条回复");
                                            talkExpandAdapter.notifyDataSetChanged();
                                        } else {
                                            replyRecyclerView.setVisibility(View.GONE);
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (list.get(0).getComments() != null && list.get(0).getComments().size() > 0) {
                                            adapterList.addAll(list.get(0).getComments());
                                            count.setText(adapterList.size() + "条评论");
                                            talkExpandAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                // Both finish calls are made because this one callback serves both refresh and
                // load-more, and only one of them is running.
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void showCommentContent() {
        List<TitleBean> titleBeans = new Gson().fromJson(list.get(0).getContents(),
                new TypeToken<List<TitleBean>>() {
                }.getType());
        List<TitleBean> friendBeans = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < titleBeans.size(); i++) {
            if ("text".equals(titleBeans.get(i).getType())) {
                content.append(titleBeans.get(i).getText());
            }
            if ("friend".equals(titleBeans.get(i).getType())) {
                starts.add(content.length());
                content.append(titleBeans.get(i).getText());
                friendBeans.add(titleBeans.get(i));
            }
        }
        SpannableStringBuilder builderAt = new SpannableStringBuilder();
        builderAt.append("" + content.toString());
        int flag = 0;
        for (int i = 0; i < builderAt.length(); i++) {
            // flag indexes starts and friendBeans in parallel, which works because both are
            // appended together in the loop above.
            if (flag < starts.size() && i == starts.get(flag)) {
                // The anonymous span captures a final copy, because flag keeps changing after the
                // span is created.
                int finalFlag = flag;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Removes the default link underline, leaving the colour span as the only
                        // marker of a mention.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        MasterHpageActivity.start(context, friendBeans.get(finalFlag).getCode());
                    }
                };

                builderAt.setSpan(clickableSpan, i, i + friendBeans.get(flag).getText().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builderAt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")),
                        i, i + friendBeans.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                flag++;
                // Moves i to the last character of the mention, so the loop's increment resumes
                // right after it.
                i = i + friendBeans.get(flag - 1).getText().length() - 1;
            }
        }
        textContent.setText(builderAt);
        // An empty or all-unknown segment list hides the content view rather than leaving a blank
        // line.
        if (TextUtils.isEmpty(content.toString())) {
            textContent.setVisibility(View.GONE);
        } else {
            textContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_comment:
                // The lambda runs only when sendComment reports success. It signals the new
                // comment on the "getNewCommentCount" channel, hides the keyboard, clears the
                // reply target and the text, reloads page 1, restores the default hint and posts a
                // TalkEvent.
                sendComment(context, editText.getEditableText().toString(), talkCode, pcode, rcode, result -> {
                    MyLiveData.get().getChannel("getNewCommentCount", Integer.class).setValue(1);
                    MakeGoodNightActivity.hidSoftInputFromWindow(editText);
                    if ("1".equals(result)) {
                        pcode = "";
                        rcode = "";
                        editText.setText("");
                        isRefresh = true;
                        page = 1;
                        commentList();
                        editText.setHint("发评论交个朋友...");
                        EventBus.getDefault().post(new TalkEvent("1"));
                    }
                });
                break;
            case R.id.itemview:
                // Targets the top comment as parent. rcode is left as it was.
                NewComments.DataBeanX.DataBean parent = list.get(0);
                pcode = parent.getCCode();
                editText.setHint("回复 " + parent.getNickName());
                showSoftInputFromWindow(editText);
                break;
            case R.id.dialog_dz_del:
                dismiss();
                break;
            case R.id.comment_item_logo:
                MasterHpageActivity.start(context, list.get(0).getUCode());
                break;
            case R.id.lv_icon:
                // Like requires a logged-in user, otherwise the login screen opens. The heart and
                // count update before the request. The stored IsGood and GoodsNum are only changed
                // in the callback, so a later refresh shows the server's values.
                if (APP.getInstance().getLoginIfo() != null) {
                    likeView.setChecked(true);
                    likeView.setEnabled(false);
                    dzcount.setText((list.get(0).getGoodsNum() + 1) + "");
                    FragmentTab.dianzan(context, list.get(0).getCCode(), list.get(0).getUCode(), 8, result -> {
                        list.get(0).setIsGood(1);
                        list.get(0).setGoodsNum(list.get(0).getGoodsNum() + 1);
                        EventBus.getDefault().post(new TalkEvent("1"));
                    });
                } else {
                    LoginActivity.start(context);
                }
                break;
        }
    }

    /**
     * Empty input only shows a toast, and no request is sent. A progress dialog is shown on start
     * and dismissed on completion. Any success response calls back with "1" without reading the
     * body, and a failure does nothing.
     */
    public void sendComment(Context context, String contents, String tCode, String pcode, String rcode, FragmentTab.OnSuccess onSuccess) {
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.showToast(context, "请输入评论");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("FCode", tCode);
        map.put("UCode", APP.getUcode(context));
        map.put("PCode", pcode);
        map.put("Contents", contents);
        map.put("CType", "11");
        map.put("RCode", rcode);
        Map<String, String> mapheader = new HashMap<>();
        mapheader.put("version", "8.00");
        HttpHelper.obtain().post("https://api.example/api/Comment/addComment", mapheader, map, new ICallBack() {
            @Override
            public void onStart() {
                APP.mApp.showDialog(context);
                APP.mApp.showProgress("评论中");
            }

            @Override
            public void onComplete() {
                APP.mApp.dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                onSuccess.onsuccess("1");
                MsgTools.tip(context, "评论成功", true);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
