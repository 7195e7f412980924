/*
 * Shows the detail screen of one topic talk: the host's header with a follow/message/manage
 * button, a looping photo carousel of the host's anchor topic, a looping carousel of newly
 * published works, and a pageable comment list with an inline comment box. Data comes from three
 * requests. getData fills topicBean and drives setTopicTalk, which builds both carousels.
 * commentList pages comments into the list shared with TalkCommentAdapter. sendComment posts a
 * comment and then reloads the first comment page. The click handlers read the shared topicBean
 * and return early while it is still null. A TalkEvent with fresh "1" or refresh("1") resets
 * paging and reruns both loads.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.view.DrawableCenterTextView;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PagerSnapHelperAdapter;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.adapter.TalkCommentAdapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.SubTalkBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TalkEvent;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.TopicTalkDetailBean;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.GetTimeAgo;
import com.SolraVan.weishoot.utils.WrapContentHeightViewPager;
import com.SolraVan.weishoot.view.CreateTalkActivity;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.IdeaActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.TalkManageActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentTalkNew extends BaseFragment implements SquareDetailActivity.FreshHome{
    @BindView(R.id.talk_topic_vp)
    WrapContentHeightViewPager wrapContentHeightViewPager;
    @BindView(R.id.image_is_topic_pub)
    ImageView imageIsTopicPub;
    @BindView(R.id.lin_topic_detail)
    LinearLayout linTopicDetail;
    @BindView(R.id.talk_topic_plcount)
    TextView textPLCount;
    @BindView(R.id.talk_topic_dzcount)
    TextView textGoodCount;
    @BindView(R.id.talk_topic_name)
    TextView textTopicTalkNickName;
    @BindView(R.id.talk_topic_head)
    AnimationImage imageTopicTalkHead;
    @BindView(R.id.talk_topic_date)
    TextView textTopicTalkPubDate;
    @BindView(R.id.talk_topic_title)
    TextView textTopicTalkTitle;
    @BindView(R.id.talk_topic_gz)
    DrawableCenterTextView textViewGz;
    @BindView(R.id.icon_good)
    ImageView likeView;
    @BindView(R.id.lin_talk_topic_pl)
    LinearLayout lin_talk_topic_pl;
    @BindView(R.id.lin_topic_talk_info)
    LinearLayout linTalkTopInfo;
    @BindView(R.id.lin_no_comment)
    LinearLayout lin_no_comment;
    @BindView(R.id.lin_fankui)
    LinearLayout lin_fankui;
    @BindView(R.id.talk_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.net_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.smart_talk_new)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bottom_join_talk)
    TextView bottom_join_talk;
    @BindView(R.id.rel_empty_topic_talk)
    RelativeLayout relEmptyTopicTalk;
    @BindView(R.id.topic_talk_manager_days)
    TextView textManagerDays;
    @BindView(R.id.image_apply_topic_talk)
    ImageView imageApplyTopic;
    @BindView(R.id.lin_all_new)
    LinearLayout lin_all_new;
    @BindView(R.id.image_restart_topic_talk)
    ImageView image_retart_topic_talk;
    @BindView(R.id.vp_work_new)
    ViewPager workVp;
    @BindView(R.id.text_empty_work)
    TextView text_empty_work;
    @BindView(R.id.edit_bottom)
    EditText pinglun_edt;
    @BindView(R.id.botoom)
    LinearLayout botoom;

    /**
     * Topic code read from the fragment arguments in init. It is sent as talkCode or FCode on
     * every request this screen makes.
     */
    private String talkCode = "";
    /**
     * Code of the current user taken from APP at init. It is sent as UCode, as the ucode header,
     * or as PCode on the follow request.
     */
    private String uCode = "";
    /**
     * Photos of the host's anchor topic, backing MyAdapter. setTopicTalk swaps in the server's
     * list, and the refresh paths clear it.
     */
    private List<TopicTalkDetailBean.DataBean.AnchorTopicBean.PhotoListBean> list = new ArrayList<>();
    MyAdapter adapter;
    WorkAdapter workAdapter;
    /**
     * Newly published works, backing WorkAdapter. It is replaced in setTopicTalk only when the
     * server returns at least one item.
     */
    private List<TopicTalkDetailBean.DataBean.NewPublishTopicBean> talkNewList = new ArrayList<>();
    private Dialog dialog;
    /**
     * Tells commentList's success callback whether to clear commentList before adding the page
     * (true) or to append it (false, as load-more sets).
     */
    private boolean isRefresh;
    /**
     * One-based comment page index sent as PageIndex. It grows on each load-more and is reset to 1
     * by every refresh path and after a comment is sent.
     */
    int page = 1;
    TalkCommentAdapter commentExpandAdapter;
    /**
     * The same list instance is handed to TalkCommentAdapter, so commentList mutates it in place
     * and then only needs notifyDataSetChanged.
     */
    private List<NewComments.DataBeanX.DataBean> commentList = new ArrayList<>();
    /**
     * Reply targets for sendComment. Each is added to the request only when it is non-empty, and
     * both are reset to "" after a successful send.
     */
    private String rcode, pcode;
    private DialogLoad dialogLoad;
    /**
     * Stays null until getData's first successful response. Every click handler that dereferences
     * it checks for null first.
     */
    TopicTalkDetailBean.DataBean topicBean;

    /**
     * Factory that stores the topic code under "talkCode", the key init reads back from its
     * bundle.
     */
    public static FragmentTalkNew newInstance(String talkCode) {
        Bundle args = new Bundle();
        args.putString("talkCode", talkCode);
        FragmentTalkNew fragment = new FragmentTalkNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_talk_new;
    }

    @Override
    protected void init(Bundle bundle) {
        EventBus.getDefault().register(this);
        talkCode = bundle.getString("talkCode");
        uCode = APP.getUcode(mContext);
        getData();
        // The adapter gets commentList itself, so later clears and addAll calls are visible after
        // notifyDataSetChanged.
        commentExpandAdapter = new TalkCommentAdapter(mContext, commentList, talkCode);
        expandableListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        expandableListView.setAdapter(commentExpandAdapter);
        // Load-more bumps the page and switches to append mode before requesting. finishLoadMore
        // runs right away, not when the response arrives.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                commentList();
                smartRefreshLayout.finishLoadMore();
            }
        });
        commentList();
        // The keyboard state sets the bottom button's label. onClick later reads that label to
        // decide between sending the typed comment ("发布评论", keyboard up) and opening the publish
        // screen ("参与话题").
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                bottom_join_talk.setText("发布评论");

            }

            @Override
            public void keyBoardHide(int height) {
                bottom_join_talk.setText("参与话题");

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a TalkEvent whose fresh value is "1" triggers a reload. It resets the photo list and
     * paging so the first comment page replaces, not appends to, the current comments.
     */
    @Subscribe
    public void reFreshData(TalkEvent event) {
        if (event != null && event.getFresh() != null && event.getFresh().equals("1")) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefresh = true;
            page = 1;
            getData();
            commentList();
        }
    }

    /**
     * Makes the EditText focusable, gives it focus and then asks InputMethodManager to show the
     * keyboard for it. The focus has to come first, because the keyboard attaches to the focused
     * view.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Posts the comment box text as a type "11" comment on this talk. An empty box only shows a
     * toast and sends nothing.
     */
    private void sendComment(String rcode, String pcode) {
        if (TextUtils.isEmpty(pinglun_edt.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入评论");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("FCode", talkCode);
        map.put("UCode", uCode);
        map.put("Contents", pinglun_edt.getText().toString());
        map.put("CType", "11");
        // A null or empty pcode or rcode leaves its key out of the request entirely, so a plain
        // top-level comment carries only FCode, UCode, Contents and CType.
        if (pcode != null && !"".equals(pcode)) {
            map.put("PCode", pcode);
        }
        if (rcode != null && !"".equals(rcode)) {
            map.put("RCode", rcode);
        }


        // MPresenterImpl calls onSart before the request and onCompleted after it. That pair shows
        // and dismisses the global "评论中" progress dialog held by APP.mApp.
        new MPresenterImpl<>(new MView<NewComment.DataBean>() {
            @Override
            public void onSart() {
                APP.mApp.showDialog(mContext);
                APP.mApp.showProgress("评论中");

            }

            @Override
            public void onCompleted() {
                APP.mApp.dismissDialog();

            }

            // On success the reply targets are cleared and the comments reload from page 1 in
            // replace mode, so the new comment appears. The box is then emptied.
            @Override
            public void refreshData(NewComment.DataBean result) {
                FragmentTalkNew.this.rcode = "";
                FragmentTalkNew.this.pcode = "";
                isRefresh =true;
                page = 1;
                commentList();
                pinglun_edt.setText("");

            }

            @Override
            public void showLoadFailMsg(String errorMsg) {

            }
        }).loadData(NewComment.DataBean.class, "https://api-dev.talkapp.example/api/Comment/addComment", map);
    }

    /**
     * Requests one page of ten type "11" comments for this talk, sending the version header
     * "8.00". A DialogLoad is shown while the request runs.
     */
    private void commentList() {
        dialogLoad = new DialogLoad(getContext(), R.style.dialog);
        Map<String, String> map = new HashMap<>();
        map.put("CType", "11");
        map.put("FCode", talkCode);
        map.put("UCode", uCode);
        map.put("PageSize", "10");
        // With page 3 this sends PageIndex "3", so the server returns comments 21 to 30.
        map.put("PageIndex", page + "");
        Map<String, String> headers = new HashMap<>();
        headers.put("version", "8.00");
        HttpHelper.obtain().post("http://api-dev.talkapp.example/api/Comment/getCommentNew", headers, map, new ICallBack() {
            @Override
            public void onStart() {
                dialogLoad.show();
            }

            @Override
            public void onComplete() {
                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    NewComments comments = GsonTools.getObj(data, NewComments.class);
                    // The clear happens before the status check, so a refresh whose response is
                    // not code 200 leaves the list empty and shows the no-comment view.
                    if (isRefresh) {
                        commentList.clear();
                    }
                    if (comments.getCode() == 200) {
                        if (comments.getData() != null) {
                            commentList.addAll(comments.getData().getData());
                        }
                    }
                    // Exactly one of the list and the "no comment" placeholder is visible. Which
                    // one depends on the merged list size, not on the size of this page.
                    if (commentList.size() > 0) {
                        expandableListView.setVisibility(View.VISIBLE);
                        lin_no_comment.setVisibility(View.GONE);
                    } else {
                        expandableListView.setVisibility(View.GONE);
                        lin_no_comment.setVisibility(View.VISIBLE);
                    }
                    expandableListView.setGroupIndicator(null);
                    // Collapses every group after each load, so replies under a comment start
                    // hidden, including comments from earlier pages.
                    for (int i = 0; i < commentList.size(); i++) {
                        expandableListView.collapseGroup(i);
                    }
                    commentExpandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }

    /**
     * Fetches the topic detail with the user code in the ucode header. setTopicTalk runs only when
     * the HTTP call succeeds, the body's code is 200 and data is non-null. Parse errors are caught
     * and discarded.
     */
    private void getData() {
        OkGo.<String>post("http://api-dev.talkapp.example/api/getTopicTalkDetail")
                .tag(this)
                .params("talkCode", talkCode)
                .headers("ucode", uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                TopicTalkDetailBean bean = gson.fromJson(response.body(), TopicTalkDetailBean.class);
                                if (bean.getCode() == 200) {
                                    if (bean.getData() != null) {
                                        // The instance created here is replaced at once by the
                                        // parsed data, so topicBean always ends up as the server
                                        // object.
                                        topicBean = new TopicTalkDetailBean.DataBean();
                                        topicBean = bean.getData();
                                        setTopicTalk(topicBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }


    /**
     * Binds the whole header and both carousels from one detail object. It runs again after every
     * getData, so each branch sets visibility both ways and does not rely on earlier state.
     */
    private void setTopicTalk(TopicTalkDetailBean.DataBean topicBean) {
        textTopicTalkNickName.setText(topicBean.getNickName());
        Glide.with(getContext()).load(topicBean.getUserHead()).into(imageTopicTalkHead);
        textTopicTalkPubDate.setText(topicBean.getCreateDate());
        if (topicBean.getAnchorUCode() != null && !"".equals(topicBean.getAnchorUCode())) {
            textViewGz.setVisibility(View.VISIBLE);

        } else {
            textViewGz.setVisibility(View.VISIBLE);

        }
        // An isAnchor of 1 means the viewer is the host. The button then reads "话题管理" and opens
        // the management popup, the restart icon shows, and the apply icon hides.
        if (topicBean.getIsAnchor() == 1) {
            textViewGz.setText("话题管理");
            textViewGz.setGravity(Gravity.CENTER);
            textViewGz.setCompoundDrawables(null, null, null, null);
            image_retart_topic_talk.setVisibility(View.VISIBLE);
            imageApplyTopic.setVisibility(View.GONE);
        } else {
            image_retart_topic_talk.setVisibility(View.GONE);
            // For a non-host, isFollow 1 shows "私信" with no icon, which onClick routes to a
            // private chat. Otherwise it shows "关注" with a plus icon on the left, which onClick
            // routes to guanzhu.
            if (topicBean.getIsFollow() == 1) {
                textViewGz.setGravity(Gravity.CENTER);
                textViewGz.setText("私信");
                textViewGz.setCompoundDrawables(null, null, null, null);
            } else {
                textViewGz.setText("关注");
                textViewGz.setGravity(Gravity.CENTER_VERTICAL);
                PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.plus_attention, textViewGz);
            }
            // The apply-to-host icon shows only when the topic is neither active nor official.
            if (topicBean.getIsActive() == 1 || topicBean.getIsOfficial() == 1) {
                imageApplyTopic.setVisibility(View.GONE);
            } else {
                imageApplyTopic.setVisibility(View.VISIBLE);
            }
        }
        // A missing anchor topic, a null photo list or an empty photo list all count as "no anchor
        // topic yet": the empty placeholder shows and the detail block and date are hidden.
        if (topicBean.getAnchorTopic() == null || topicBean.getAnchorTopic().getPhotoList() == null || topicBean.getAnchorTopic().getPhotoList().size() == 0) {
            //没有主理话题
            textTopicTalkPubDate.setVisibility(View.GONE);
            relEmptyTopicTalk.setVisibility(View.VISIBLE);
            linTopicDetail.setVisibility(View.GONE);
            if (topicBean.getIsAnchor() == 1) {
                imageIsTopicPub.setVisibility(View.GONE);
            } else {
                imageIsTopicPub.setVisibility(View.GONE);
            }

        } else {
            textTopicTalkPubDate.setVisibility(View.VISIBLE);
            // A null or empty title hides the title view. Otherwise the title is a JSON array of
            // segments, each with text, a type and a code.
            if (topicBean.getAnchorTopic().getTitle() == null || "".equals(topicBean.getAnchorTopic().getTitle())) {
                textTopicTalkTitle.setVisibility(View.GONE);
            } else {
                try {
                    Gson gson = new Gson();
                    // Any parse failure below falls to the catch, which hides the title view.
                    List<TitleBean> titleList = gson.fromJson(topicBean.getAnchorTopic().getTitle(), new TypeToken<List<TitleBean>>() {
                    }.getType());
                    StringBuffer stringBuffer = new StringBuffer();
                    List<TitleBean> talkList = new ArrayList<TitleBean>();
                    List<TitleBean> friend = new ArrayList<TitleBean>();
                    // Concatenates every segment's text into the displayed string. It collects
                    // "friend" and "talk" segments separately in their order of appearance, so the
                    // scan below can match them in order.
                    for (int i = 0; i < titleList.size(); i++) {
                        stringBuffer.append(titleList.get(i).getText());
                        if ("friend".equals(titleList.get(i).getType())) {
                            TitleBean bean = new TitleBean();
                            bean.setText(titleList.get(i).getText());
                            bean.setType(titleList.get(i).getType());
                            bean.setCode(titleList.get(i).getCode());
                            friend.add(bean);
                        }
                        if ("talk".equals(titleList.get(i).getType())) {
                            TitleBean bean = new TitleBean();
                            bean.setText(titleList.get(i).getText());
                            bean.setType(titleList.get(i).getType());
                            bean.setCode(titleList.get(i).getCode());
                            talkList.add(bean);

                        }
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(stringBuffer.toString());
                    int friendIndex = 0, talkIndex = 0;
                    // Walks the plain text and, at an "@" or "#", checks whether the next
                    // unmatched friend or talk segment starts there. Example: segments "Hi "
                    // (text) and "@Ann" (friend) give "Hi @Ann". At i=3 "@Ann" matches, so spans
                    // cover 3 to 7 and i becomes 3+4-1=6, and the loop's increment moves on to 7.
                    for (int i = 0; i < builder.length(); i++) {
                        if (("" + builder.charAt(i)).equals("@") && friendIndex < friend.size() && builder.toString().startsWith(friend.get(friendIndex).getText(), i)) {
                            // A copy of the index is taken because the anonymous ClickableSpan can
                            // only capture an effectively final local. friendIndex keeps advancing
                            // after this point.
                            int finalFriendIndex = friendIndex;
                            ClickableSpan span = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    MasterHpageActivity.start(mContext, friend.get(finalFriendIndex).getCode());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // the mention gets a click span to open the user's page plus a colour span
                            builder.setSpan(span, i, friend.get(friendIndex).getText().length() + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i,
                                    friend.get(friendIndex).getText().length() + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Skips the rest of the mention. The minus one offsets the loop's own
                            // i++.
                            i = i + friend.get(friendIndex).getText().length() - 1;
                            friendIndex++;

                        }
                        // Topic tags get only the colour span, with no click action, and are
                        // consumed one at a time in order like mentions.
                        if (("" + builder.charAt(i)).equals("#") && talkIndex < talkList.size() && builder.toString().startsWith(talkList.get(talkIndex).getText(), i)) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i,
                                    talkList.get(talkIndex).getText().length() + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            i = i + talkList.get(talkIndex).getText().length() - 1;
                            talkIndex++;
                        }
                    }

                    // LinkMovementMethod is what makes the ClickableSpan on mentions react to
                    // taps. Without it the mention would only be coloured.
                    textTopicTalkTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    textTopicTalkTitle.setText(builder);

                    // Hides the title when the concatenated segment text is empty, for example
                    // when the array has no entries.
                    if (!TextUtils.isEmpty(builder)) {
                        textTopicTalkTitle.setVisibility(View.VISIBLE);
                    } else {
                        textTopicTalkTitle.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    textTopicTalkTitle.setVisibility(View.GONE);
                }

            }

            relEmptyTopicTalk.setVisibility(View.GONE);
            linTopicDetail.setVisibility(View.VISIBLE);
            // The host's conduct-day count is inserted into the fixed sentence, so a conductDay of
            // 5 ends with "5天".
            textManagerDays.setText("话题主已打理话题" + topicBean.getConductDay() + "天");
            // likeCount is a string. Null, "" or "0" show the placeholder "点赞", and the like
            // handler later checks for that placeholder.
            if (topicBean.getAnchorTopic().getLikeCount() == null || "0".equals(topicBean.getAnchorTopic().getLikeCount()) || "".equals(topicBean.getAnchorTopic().getLikeCount())) {
                textGoodCount.setText("点赞");
            } else {
                textGoodCount.setText(topicBean.getAnchorTopic().getLikeCount());
            }
            // commentCount is numeric. Zero shows the placeholder "评论", anything else shows the
            // number, for example 7 shows "7".
            if (topicBean.getAnchorTopic().getCommentCount() == 0) {
                textPLCount.setText("评论");
            } else {
                textPLCount.setText("" + topicBean.getAnchorTopic().getCommentCount());
            }

            // An already-liked topic gets the filled heart and a disabled button, so it cannot be
            // liked twice from this screen.
            if (topicBean.getAnchorTopic().getIsLike() == 1) {
                likeView.setEnabled(false);
                likeView.setBackgroundResource(R.drawable.home_xin1);
            } else {
                likeView.setEnabled(true);
                likeView.setBackgroundResource(R.drawable.home_xin);
            }
            // The carousel adapter is rebuilt on each bind, and the page margin and two cached
            // pages on each side are set every time.
            if (topicBean.getAnchorTopic().getPhotoList() != null && topicBean.getAnchorTopic().getPhotoList().size() > 0) {
                list.clear();
                list = topicBean.getAnchorTopic().getPhotoList();
                adapter = new MyAdapter();
                Log.e("话题详情页talkCode", talkCode);
                wrapContentHeightViewPager.setPageMargin(20);
                wrapContentHeightViewPager.setOffscreenPageLimit(2);
                wrapContentHeightViewPager.setAdapter(adapter);
                // With more than one photo, MyAdapter reports a huge count and maps positions
                // modulo the size. Starting at size*1000 puts the pager on photo 0 with room to
                // swipe backwards. For 3 photos it starts at 3000, and 3000%3 gives 0.
                if (list.size() > 1) {
                    wrapContentHeightViewPager.setCurrentItem(list.size() * 1000);

                }
                adapter.notifyDataSetChanged();
            }

        }
        // The works carousel follows the same pattern. With no new works it is hidden and the
        // empty-text label shows instead.
        if (topicBean.getNewPublishTopic() != null && topicBean.getNewPublishTopic().size() > 0) {
            talkNewList.clear();
            talkNewList = topicBean.getNewPublishTopic();
            text_empty_work.setVisibility(View.GONE);
            workVp.setVisibility(View.VISIBLE);
            workVp.setOffscreenPageLimit(2);
            workAdapter = new WorkAdapter();
            workVp.setPageMargin(15);
            workVp.setAdapter(workAdapter);
            // With 4 works the pager starts at 4000, which maps to work 0. A single work is not
            // offset, because WorkAdapter then reports a count of 1.
            if (talkNewList.size() > 1) {
                workVp.setCurrentItem(talkNewList.size() * 1000);
            }
            workAdapter.notifyDataSetChanged();

        } else {
            workVp.setVisibility(View.GONE);
            text_empty_work.setVisibility(View.VISIBLE);

        }
    }

    /**
     * One handler for all the bound clickable views. Actions that need the topic data break out
     * early when topicBean has not loaded yet.
     */
    @OnClick({R.id.image_is_topic_pub, R.id.bottom_join_talk, R.id.lin_all_new, R.id.image_apply_topic_talk, R.id.image_restart_topic_talk, R
            .id.lin_topic_talk_info, R.id.talk_topic_gz, R.id.icon_good, R.id.lin_talk_topic_pl, R.id.lin_fankui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_all_new:
                TalkManageActivity.toThis(mContext, talkCode);
                break;
            case R.id.bottom_join_talk:
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    // The label set by the keyboard listener decides the action. "发布评论" sends the
                    // typed text (an empty box only toasts), and any other label opens the publish
                    // screen for this topic.
                    if (bottom_join_talk.getText().toString().equals("发布评论")) {
                        if (pinglun_edt.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(mContext, "请输入评论内容");
                        } else {
                            sendComment(rcode, pcode);
                        }
                    } else if (topicBean != null) {
                        goPubWork(talkCode, topicBean.getTalkTitle());
                    }
                }
                break;

            case R.id.lin_fankui:
                Intent intent3 = new Intent(mContext, IdeaActivity.class);
                intent3.putExtra("type", "2");
                startActivity(intent3);

                break;
            //点赞
            case R.id.icon_good:
                if (topicBean == null) break;
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    // The liked state shows before the request is sent. The callback then marks
                    // the model liked and bumps the shown count.
                    likeView.setEnabled(false);
                    likeView.setBackgroundResource(R.drawable.home_xin1);
                    BeanTopicList.DataBean  bean = new BeanTopicList.DataBean();
                    bean.setUCode(topicBean.getAnchorTopic().getUCode());
                    bean.setTCode(topicBean.getAnchorTopic().getTCode());

                            FragmentTab.dianzan(mContext, bean, strings -> {
                                topicBean.getAnchorTopic().setIsLike(1);
                                try {
                                    // The placeholder label means there were no likes, so the
                                    // count becomes "1". Otherwise the server's count is parsed
                                    // and incremented, for example "12" becomes "13". If parsing
                                    // fails, the raw string is shown.
                                    if ("点赞".equals(textGoodCount.getText().toString())) {
                                        textGoodCount.setText("1");
                                    } else {
                                        textGoodCount.setText(Integer.parseInt(topicBean.getAnchorTopic().getLikeCount()) + 1 + "");
                                    }
                                } catch (Exception e) {
                                    textGoodCount.setText(topicBean.getAnchorTopic().getLikeCount());
                                }
                            });
                }
                break;
            case R.id.lin_talk_topic_pl:
                if (topicBean == null) break;
                if(APP.mApp.getLoginIfo()==null){
                    LoginActivity.start(mContext);
                }else{
                    // Opens the comment dialog for the anchor topic's own code. This is a
                    // different target from this screen's talk comments, which use talkCode.
                    DialogPinglun dialogPinglun = new DialogPinglun(mContext,topicBean.getAnchorTopic().
                            getTCode());
                    dialogPinglun.show();
                }
                break;

            case R.id.talk_topic_gz:
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    if (topicBean != null) {
                        // Mirrors the label chosen in setTopicTalk: the host gets the management
                        // popup, a follower gets a private chat, and anyone else follows the host.
                        if (topicBean.getIsAnchor() == 1) {
                            showPopwindow(view);
                        } else {
                            if (topicBean.getIsFollow() == 1) {
                                RongIM.getInstance().startPrivateChat(mContext, topicBean.getAnchorUCode(), topicBean.getNickName());
                            } else {
                                guanzhu(mContext, topicBean.getAnchorUCode());
                            }

                        }
                    }
                }

                break;
            case R.id.lin_topic_talk_info:
                if (topicBean == null) break;
                // The host page opens only when the topic has a non-empty host code.
                if (topicBean.getAnchorUCode() != null && !"".equals(topicBean.getAnchorUCode())) {
                    MasterHpageActivity.start(mContext, topicBean.getAnchorUCode());
                }
                break;
            case R.id.image_is_topic_pub:
                if (topicBean == null) break;
                goPubWork(talkCode, topicBean.getTalkTitle());
                break;
            case R.id.image_restart_topic_talk:
                if (topicBean == null) break;
                goPubWork(talkCode, topicBean.getTalkTitle());
                break;
            case R.id.image_apply_topic_talk:
                if (topicBean == null) break;
                if (APP.mApp.getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    applyTopicTalk(topicBean);
                }
                break;


        }
    }

    /**
     * Wraps the talk code and title in a TalkBean.DataBean and passes it to SendPictureActivity
     * under "result".
     */
    private void goPubWork(String talkCode, String talkTitle) {
        TalkBean.DataBean bean = new TalkBean.DataBean();
        bean.setTalkCode(talkCode);
        bean.setTalkTitle(talkTitle);
        Intent intent = new Intent(mContext, SendPictureActivity.class);
        intent.putExtra("result", bean);
        startActivity(intent);
    }

    /**
     * Builds a full-screen bottom menu for the host with restart, edit, manage and cancel options.
     * The activity window is dimmed to 0.5 alpha while it shows.
     */
    private void showPopwindow(View view) {
        View layoutView = View.inflate(mContext, R.layout.talk_bottom_manage, null);
        TextView textRestart = layoutView.findViewById(R.id.restart_talk);
        TextView textEdit = layoutView.findViewById(R.id.edit_talk);
        TextView textManage = layoutView.findViewById(R.id.manage_talk);
        TextView textCancel = layoutView.findViewById(R.id.cancel);

        //new PopupWindow(contentView,宽度,高度)
        PopupWindow popWindow = new PopupWindow(layoutView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        Tab1Adapter.backgroundAlpha(mContext, 0.5f);
        // The dismiss listener comes from Tab1Adapter.popListener, built with the same context
        // that was dimmed just above.
        popWindow.setOnDismissListener(new Tab1Adapter.popListener(mContext));
        popWindow.setFocusable(true);
        layoutView.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the content
        // dismiss the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        popWindow.dismiss();
                        break;
                    case R.id.edit_talk:
                        Intent intent = new Intent(mContext, CreateTalkActivity.class);
                        intent.putExtra("isEdit", "1");
                        // The edit screen gets the whole loaded topicBean plus isEdit "1", so it
                        // opens pre-filled.
                        intent.putExtra("talkDetail", topicBean);
                        startActivity(intent);
                        popWindow.dismiss();
                        break;
                    case R.id.manage_talk:
                        TalkManageActivity.toThis(mContext, talkCode);
                        popWindow.dismiss();
                        break;
                    case R.id.restart_talk:
                        goPubWork(talkCode, topicBean.getTalkTitle());
                        popWindow.dismiss();
                        break;

                }
                // Every option already dismisses. This final check also closes the popup for any
                // id that the switch does not handle.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        textCancel.setOnClickListener(listener);
        textRestart.setOnClickListener(listener);
        textEdit.setOnClickListener(listener);
        textManage.setOnClickListener(listener);
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shows the apply-to-be-host dialog. The layout has three parts: an intro step, the apply step
     * and a result message. The apply button posts the request and swaps in the result message.
     */
    private void applyTopicTalk(TopicTalkDetailBean.DataBean topicBean) {
        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_apply_talk);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        RelativeLayout relDialogDesc = window.findViewById(R.id.rel_dialog_desc);
        LinearLayout lin_talk_next = window.findViewById(R.id.lin_talk_next);
        LinearLayout lin_apply_talk_topic = window.findViewById(R.id.lin_apply_talk_topic);
        TextView textTalkNext = window.findViewById(R.id.text_talk_next);
        TextView textApply = window.findViewById(R.id.text_apply);
        TextView descLeft = window.findViewById(R.id.text_dialog_left);
        TextView descRight = window.findViewById(R.id.text_dialog_right);
        TextView desc = window.findViewById(R.id.text_dialog_desc);

        // The width and gravity changes on lp only take effect once they are written back here,
        // before show is called.
        window.setAttributes(lp);
        lin_talk_next.setVisibility(View.VISIBLE);
        // The intro's next button moves the dialog to the apply step and hides the message area.
        textTalkNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_talk_next.setVisibility(View.GONE);
                lin_apply_talk_topic.setVisibility(View.VISIBLE);
                relDialogDesc.setVisibility(View.GONE);
            }
        });
        textApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is tagged with the click listener, not the fragment, and sends the
                // topic's own talk code with the user code as header.
                OkGo.<String>post("http://api-dev.talkapp.example/api/applyTopicTalkManager")
                        .tag(this)
                        .params("talkCode", topicBean.getTalkCode())
                        .headers("ucode", uCode)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        APP.mApp.dismissDialog();
                                        Gson gson = new Gson();
                                        SubTalkBean talkBean = gson.fromJson(response.body(), SubTalkBean.class);
                                        // A code 200 with a true result, or the other handled
                                        // code, both show the server's message with a single
                                        // "我知道了" button. Other codes leave the apply step showing.
                                        if (talkBean.getCode() == 200) {
                                            if (talkBean.getData().isResult()) {
                                                lin_apply_talk_topic.setVisibility(View.GONE);
                                                relDialogDesc.setVisibility(View.VISIBLE);
                                                lin_talk_next.setVisibility(View.GONE);
                                                desc.setText(talkBean.getMsg());
                                                descRight.setText("我知道了");
                                                descLeft.setVisibility(View.GONE);
                                            }
                                        } else if (talkBean.getCode() == 230004) {
                                            lin_apply_talk_topic.setVisibility(View.GONE);
                                            relDialogDesc.setVisibility(View.VISIBLE);
                                            lin_talk_next.setVisibility(View.GONE);
                                            desc.setText(talkBean.getMsg());
                                            descRight.setText("我知道了");
                                            descLeft.setVisibility(View.GONE);
                                        }
                                        // The detail reloads after every HTTP-successful response,
                                        // whatever the body code, so the header reflects any new
                                        // host state.
                                        getData();

                                    }
                                } catch (Exception e) {
                                    e.getStackTrace();
                                }
                            }
                        });
            }
        });
        descLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        descRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The right button's label decides its role. "我知道了" only closes the dialog, and
                // any other label opens the publish screen for this topic.
                if ("我知道了".equals(descRight.getText().toString())) {
                    dialog.dismiss();
                } else {
                    TalkBean.DataBean bean = new TalkBean.DataBean();
                    bean.setTalkCode(topicBean.getTalkCode());
                    bean.setTalkTitle(topicBean.getTalkTitle());
                    Intent intent = new Intent(mContext, SendPictureActivity.class);
                    intent.putExtra("result", bean);
                    startActivity(intent);

                }
            }
        });
        dialog.show();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void refresh(String str) {
        if ("1".equals(str)) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefresh = true;
            page = 1;
            getData();
            commentList();
        }
    }

    /**
     * Follows the host as a multipart post, with the host code as FCode and the current user as
     * PCode. The global dialog shows until the response arrives.
     */
    private void guanzhu(Context context, String followUCode) {
        APP.mApp.showDialog(context);

        OkGo.<String>post("http://api-dev.talkapp.example/api/attentionOption")
                .tag(context)
                .isMultipart(true)
                .params("FCode", followUCode)
                .params("PCode", uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            BeanGuanzhu bean = gson.fromJson(response.body(), BeanGuanzhu.class);
                            // The follow response carries its code as a string, so it is compared
                            // with "200". Success reloads the detail, which switches the button to
                            // "私信".
                            if (bean.getCode().equals("200")) {
                                ToastUtils.showToast(mContext, bean.getMsg());
                                getData();
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }

                        }
                    }

                    // On an HTTP error the body is still parsed, and its message is toasted when
                    // parsing yields an object.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        Gson gson = new Gson();
                        BeanGuanzhu bean = gson.fromJson(response.body(), BeanGuanzhu.class);
                        if (bean != null) {
                            ToastUtils.showToast(context, bean.getMsg(), false);
                        }
                    }
                });
    }

    /**
     * Looping pager over the anchor topic photos in list. Each page is a rounded cover image that
     * opens the picture detail.
     */
    class MyAdapter extends PagerAdapter {


        /**
         * A single photo gives a count of 1, so it cannot scroll. Any other size reports
         * Integer.MAX_VALUE and relies on instantiateItem's modulo to repeat the photos.
         */
        @Override
        public int getCount() {
            if (list.size() == 1) {
                return list.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        //初始化item
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page view is returned even when list is empty. In that case nothing is added to
            // the container and no click action is set.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.talk_detail_vp, null);
            if (list.size() > 0) {
                TopicTalkDetailBean.DataBean.AnchorTopicBean.PhotoListBean lunboData;
                if (list.size() == 1) {
                    lunboData = list.get(position);

                } else {
                    // Maps the virtual position to a photo. With 3 photos, position 3001 gives
                    // 3001%3 = 1, the second photo.
                    lunboData = list.get(position % list.size());

                }
                RoundedImageView roundedImageView = inflate.findViewById(R.id.topic_talk_cover);

                Glide.with(mContext).load(lunboData.getImageUrl()).error(R.mipmap.bg_recommend).fallback(R.mipmap.bg_recommend).into
                        (roundedImageView);

                container.addView(inflate);
                TopicTalkDetailBean.DataBean.AnchorTopicBean.PhotoListBean finalLunboData = lunboData;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single photo opens the topic detail by topic code and type only. With
                        // several photos the tapped photo's PCode is also passed.
                        if (list.size() == 1) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTCode(topicBean.getAnchorTopic().getTCode());
                            bean.setTType(topicBean.getAnchorTopic().getTType()+"");
                            PicDetailActivity.toThis(mContext,bean);
                        } else {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTCode(topicBean.getAnchorTopic().getTCode());
                            bean.setTType(topicBean.getAnchorTopic().getTType()+"");
                            bean.setPcode(finalLunboData.getPCode());
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    }
                });
            }
            return inflate;
        }

        //销毁item
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem added, which isViewFromObject
            // identifies by reference.
            container.removeView((View) object);
        }


        //表示positon改变。需要刷新界面，否则不刷新。
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a swapped list is redrawn.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            float pageWidth = 1f;
            return pageWidth;
        }
    }

    /**
     * Looping pager over newly published works in talkNewList. It uses the same count and modulo
     * scheme as MyAdapter.
     */
    class WorkAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One work gives a count of 1, anything else gives Integer.MAX_VALUE, with positions
            // mapped by modulo in instantiateItem.
            if (talkNewList.size() == 1) {
                return talkNewList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        //初始化item
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.talk_works_vp, null);
            if (talkNewList.size() > 0) {
                TopicTalkDetailBean.DataBean.NewPublishTopicBean lunboData;
                if (talkNewList.size() == 1) {
                    lunboData = talkNewList.get(position);

                } else {
                    // With 4 works, position 4003 maps to 4003%4 = 3, the last work.
                    lunboData = talkNewList.get(position % talkNewList.size());

                }
                RoundedImageView imageView = inflate.findViewById(R.id.works_item_photo);
                TextView textName = inflate.findViewById(R.id.works_item_nickname);
                TextView textCount = inflate.findViewById(R.id.works_item_count);
                AnimationImage imageHead = inflate.findViewById(R.id.works_item_head);
                TextView textWorkDate = inflate.findViewById(R.id.works_item_date);
                textName.setText(lunboData.getNickName());
                // A photo count of zero hides the count badge instead of showing "0".
                if (lunboData.getPhotoCount() == 0) {
                    textCount.setVisibility(View.GONE);
                } else {
                    textCount.setVisibility(View.VISIBLE);
                    textCount.setText("" + lunboData.getPhotoCount());
                }
                // The relative-time text is built from createDate inside try, so a date that
                // GetTimeAgo cannot handle leaves the date label unset instead of failing the
                // page.
                try {
                    textWorkDate.setText(GetTimeAgo.getTimeAgo(lunboData.getCreateDate()) + "发布了新作品");
                } catch (Exception e) {
                    e.getStackTrace();
                }

                Glide.with(mContext).load(lunboData.getUserHead()).error(R.mipmap.default_head).fallback(R.mipmap.default_head).into
                        (imageHead);
                Glide.with(mContext).load(lunboData.getImageUrl()).error(R.mipmap.bg_recommend).fallback(R.mipmap.bg_recommend).into
                        (imageView);

                container.addView(inflate);
                TopicTalkDetailBean.DataBean.NewPublishTopicBean finalLunboData = lunboData;
                // Tapping a work opens its own picture detail by that work's topic code and type,
                // not by the anchor topic's.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                        bean.setTCode(finalLunboData.getTCode());
                        bean.setTType(finalLunboData.getTType()+"");
                        PicDetailActivity.toThis(mContext, bean);

                    }
                });
            }
            return inflate;
        }

        //销毁item
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }


        //表示positon改变。需要刷新界面，否则不刷新。
        @Override
        public int getItemPosition(Object object) {
            // As in MyAdapter, every page is rebuilt when notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            float pageWidth = 1f;
            return pageWidth;
        }
    }

}
