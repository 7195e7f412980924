/*
 * Shows the detail page of a forwarded post. The page has the forwarder's header, the forward
 * text, the original post's photos, title, tags, sale price and latest comments, plus actions to
 * follow, like, share, forward, delete, report and tip. init reads the post bean from the intent
 * and wires the comment box, the keyboard listener and pull-to-refresh. requestTask, which
 * pull-to-refresh also runs, reloads the post, fetches five comments and calls initdataBean to
 * fill the views; for a live original, initdataBean also builds the banner and calls initPic.
 * dataBean, mPhotolistBean, currentItem and isMine are shared state: banner page changes move
 * currentItem and mPhotolistBean, and initPic redraws the per-photo size and price from them.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.adapter.TagSelectAdapter1;
import com.SolraVan.weishoot.bean.BeanAddComment;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.EventPicBean;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.ZhuanRecordBean;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Pinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_ZhuanFa;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentMineTab;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.HorizontalListView;
import com.SolraVan.weishoot.utils.MsgTools;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Detail screen for a forwarded post. The outer fields describe the forwarder, while photos,
 * price, tags and title come from the nested original topic.
 */
public class ZhuanPicDetailActivity extends BaseActivity {
    static boolean isJump;
    /**
     * Replaced by a fresh adapter each time initExpandableListView runs, so after a reload or a
     * delete it belongs to the newest comment list.
     */
    private CommentExpandAdapter commentExpandAdapter;//评论适配器
    //包含TCode
    BeanTopicList.DataBean dataBean;
    //图片对象
    BeanTopicList.DataBean.OriginalTopicBean.PhotoListBean mPhotolistBean;
    /**
     * Pull-to-refresh only: init switches load-more off, and each pull reruns requestTask.
     */
    @BindView(R.id.smart_pic_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.head)
    AnimationImage head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.guanzhu_times)
    TextView guanzhuTimes;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.pic_introduce)
    TextView picIntroduce;
    @BindView(R.id.pic_circle)
    TextView pic_circle;
    @BindView(R.id.dianzan)
    ImageView dianzan;
    /**
     * initdataBean writes this only when the like count is above zero, so a zero count leaves the
     * layout text; a successful like rewrites it with the new count.
     */
    @BindView(R.id.dzcount)
    TextView dzcount;
    /**
     * Shows the reprint count as 转发 N, and a tap on it opens the forward-record dialog in
     * onViewClicked.
     */
    @BindView(R.id.goumaicishu)
    TextView goumaicishu;
    /**
     * initdataBean fills this with the comment count, but a successful tip in dashang rewrites it
     * with the reward count.
     */
    @BindView(R.id.reward_count)
    TextView rewardCount;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.vip_type)
    ImageView vipType;
    @BindView(R.id.idcardverify)
    ImageView idcardverify;
    /**
     * Pager for the original post's goods; initdataBean hides it when the original has no GoodsId
     * entries.
     */
    @BindView(R.id.pic_detail_vp)
    ViewPager picDetailVp;
    /**
     * Used for both top-level comments and replies; pcode decides which one sendComment sends.
     */
    @BindView(R.id.pinglun_edt)
    EditText pinglunEdt;
    /**
     * Hidden by initPic when the viewer owns the original post.
     */
    @BindView(R.id.price_lin)
    LinearLayout priceLin;
    @BindView(R.id.pic_detail_value)
    TextView picDetailValue;
    @BindView(R.id.upload_date)
    TextView uploadDate;
    @BindView(R.id.upload_dis)
    TextView uploadDis;
    @BindView(R.id.upload_equipment)
    TextView uploadEquipment;
    @BindView(R.id.upload_size)
    TextView uploadSize;
    @BindView(R.id.jubao)
    TextView jubao;
    @BindView(R.id.theme_master_img)
    ImageView theme_master_img;
    /**
     * Filled from the comma-separated Mark string of the original topic, and hidden when Mark is
     * empty.
     */
    @BindView(R.id.tapic_list_view)
    HorizontalListView horizontalListView;
    @BindView(R.id.more_pinglun)
    TextView more_pinglun;
    /**
     * Every group is expanded right after binding, and group clicks open the reply or report popup
     * instead of collapsing the group.
     */
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.homefoot_pinlun)
    ImageView homefoot_pinlun;
    @BindView(R.id.pic_introduce_name)
    TextView pic_introduce_name;
    @BindView(R.id.pic_detail_gift)
    ImageView pic_detail_gift;
    /**
     * Made visible only in the branch of initdataBean where the original topic is no longer live.
     */
    @BindView(R.id.text_empty_del)
    TextView text_empty_del;
    @BindView(R.id.lin_upload_location)
    LinearLayout lin_upload_location;
    @BindView(R.id.lin_upload_equipment)
    LinearLayout lin_upload_equipment;
    @BindView(R.id.lin_zhuan_info)
    LinearLayout lin_zhuan_info;
    @BindView(R.id.lin_zhuan_pic)
    LinearLayout lin_zhuan_pic;
    /**
     * Holds the forward text, with each friend mention turned into a clickable span.
     */
    @BindView(R.id.text_zhuanfa_info)
    TextView text_zhuanfa_info;
    @BindView(R.id.botoom)
    LinearLayout botoom;
    /**
     * initPic and the keyboard listener switch its text between 立即下载 and 回复. Once the keyboard has
     * been shown, its click sends the comment.
     */
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.upload_location)
    TextView uploadLocation;
    @BindView(R.id.newstitle)
    TextView newstitle;
    /**
     * Replaces the banner when the original post has exactly one photo.
     */
    @BindView(R.id.topic_img)
    ImageView topic_img;
    /**
     * Its max is the number of original photos and its progress is the 1-based page, so page index
     * 2 of 5 shows 3 of 5.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Copied from dataBean at the start of each requestTask. It is the FCode for loading and
     * sending comments and is passed to the comment and forward dialogs, and it is null until
     * requestTask has run.
     */
    String tcode;
    private String[] tabTitles = {"热门评论", "打赏记录", "售卖记录"};//标题
    /**
     * Created only when the original topic lists goods.
     */
    Tab1Adapter.MyAdapter1 adapter;//原主题商品适配器
    /**
     * True when the current user owns the original topic, not the forwarding post. initPic uses it
     * to choose between the download button and the sale text.
     */
    boolean isMine = false;//判断是否是自己的主题
    /**
     * CCode of the comment being replied to. The reply popup sets it, and sendComment's
     * onCompleted clears it back to empty so the next comment is top-level.
     */
    String pcode = "";

    //发送评论的点击事件
    View.OnClickListener pinglunOnClckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //获得登录信息
            if (APP.mApp.getLoginIfo() == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                if (!TextUtils.isEmpty(pinglunEdt.getText().toString())) {
                    sendComment();
                } else {
                    MsgTools.tip(mContext, "请输入评论内容", false);
                }
            }
        }
    };
    boolean isInit = false;
    /**
     * Index into the original topic's photo list. It starts from the intent's position extra,
     * which is 0 when absent, and follows banner page changes.
     */
    int currentItem = 0;
    /**
     * Stores the bean's jump URL when init runs.
     */
    String jump = "";
    /**
     * Passed as it stands to Dialog_Bottom_ZhuanFa when the reprint count is tapped.
     */
    private List<ZhuanRecordBean.DataBean> zhuanBean = new ArrayList<>();
    /**
     * Tip amount kept as text. It starts at 2 to match the first preset, each preset radio
     * replaces it, and on confirm the amount field replaces it if the field is not empty.
     */
    String price = "2";

    /**
     * Opens the login screen instead when nobody is logged in. Otherwise it passes the bean as the
     * serializable extra topiclist, which init reads back. No position extra is set, so
     * currentItem starts at 0 on this path.
     */
    public static void toThis(Context context, BeanTopicList.DataBean dataBean) {
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, ZhuanPicDetailActivity.class);
            intent.putExtra("topiclist", dataBean);
            // NEW_TASK lets a context that is not an Activity start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected View setBodyView() {
        // Inflated with a null parent; the returned view becomes the page body.
        return layoutInflater.inflate(R.layout.activity_zhuan_pic_detail, null);
    }

    //图片左侧drawleft
    public static void setLeftDrawable(Context mContext, int id, TextView textView) {
        // Puts the drawable with the given resource id to the left of the text.
        Drawable drawable = mContext.getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // setCompoundDrawables draws the drawable with its current bounds, unlike the
        // WithIntrinsicBounds variant, which is why setBounds has to run first.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    //初始化评论
    private void initExpandableListView(final List<NewComment.DataBean> commentList) {
        // Runs on every comment load and on each delete, rebinding the more-comments link and
        // replacing the adapter so the list matches commentList.
        more_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment sheet for this post, keyed by tcode.
                new Dialog_Bottom_Pinglun(ZhuanPicDetailActivity.this, tcode, 0, dataBean).show();
            }
        });
        // A null indicator removes the expand and collapse arrows drawn beside groups.
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(commentExpandAdapter);
        // Expands each comment group so replies show without a tap; an empty list expands nothing.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //评论条目的点击监听事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Hides the keyboard, then opens the action popup for the tapped comment. Returning
            // true consumes the click, so the group neither collapses nor expands.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                creatPopWindow(v, commentList, commentList.get(groupPosition));
                return true;

            }
        });
        // An empty list still gets an adapter, but the link then reads 暂无任何评论.
        if (commentList.size() > 0) {
            more_pinglun.setText("查看更多评论");
        } else {
            more_pinglun.setText("暂无任何评论");
        }
    }

    /**
     * Builds a small popup over a comment row. Its first button becomes 回复 and its second 删除 when
     * the comment's UCode matches the current user. For other users' comments the layout's own
     * labels stay, and the second button opens a report.
     */
    private void creatPopWindow(final View view, List<NewComment.DataBean> commentList, final NewComment.DataBean dataBean) {
        //创建并显示popWindow
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(R.layout.details_pop_layout).setFocusable(false).setOutsideTouchable(true).create();
        View contentView = popWindow.getPopupWindow().getContentView();
        // The negative y offset of one row height lifts the popup from below the row to over it;
        // for example, a 120 px row gets an offset of -120.
        popWindow.showAsDropDown(view, 0, -view.getHeight(), Gravity.CENTER);
        TextView go = contentView.findViewById(R.id.id1);
        TextView del = contentView.findViewById(R.id.id2);
        boolean isOwnComment = false;
        // Compared against the stored user code, so a comment counts as one's own only when its
        // UCode matches exactly.
        if (dataBean.getUCode().equals(APP.getUcode(mContext))) {
            isOwnComment = true;
            go.setText("回复");
            del.setText("删除");
        }
        // An anonymous listener can only read an effectively final local, hence this copy.
        final boolean finalIsOwnComment = isOwnComment;
        //回复：聚焦输入框并打开软键盘
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the reply target before focusing the box; sendComment sends it as PCode.
                pcode = dataBean.getCCode();
                pinglunEdt.setFocusable(true);
                pinglunEdt.setFocusableInTouchMode(true);
                pinglunEdt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) pinglunEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard even though focus was set in code rather than by
                // a touch.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
                popWindow.dissmiss();
            }
        });
        //自己的评论可删除，他人的评论进入举报
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Another user's comment is reported: ReportActivity gets the comment code and
                // codeType 1.
                if (!finalIsOwnComment) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("code", dataBean.getCCode());
                    intent.putExtra("codeType", "1");
                    startActivity(intent);
                } else {
                    // Deletes one's own comment on the server; the list and popup change only
                    // after a successful reply.
                    OkHttpUtils.post()
                            .url("http://api.photoapp.example/api/delComment")
                            .addParams("CCode", dataBean.getCCode())
                            .build()
                            .execute(new StringCallback() {
                                // A network error leaves the list, popup and toast untouched.
                                @Override
                                public void onError(Call call, Exception e, int i) {

                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Only code 200 removes the comment and rebuilds the list;
                                        // any other code just shows the server message below.
                                        if (jsonObject.getInt("code") == 200) {
                                            // Removes the same bean from the shared list and
                                            // rebuilds the adapter from it, so the comment
                                            // disappears without a reload.
                                            commentList.remove(dataBean);
                                            initExpandableListView(commentList);
                                            popWindow.dissmiss();
                                        }
                                        // Runs for success and failure alike once the JSON has
                                        // parsed; a parse error skips it.
                                        ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }

    //点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. If isShouldHideInput says the touch is outside the
        // focused text box, the keyboard is hidden, and the event still goes through the normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // For other actions the window gets the event first, and only if nothing there consumes it
        // does onTouchEvent run.
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding. For example, with the box's top-left at (40,
        // 900), a touch at (30, 950) returns true and hides the keyboard, while (100, 950) returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // 只比较输入框的左上角，点击位置在其右下方时保留点击EditText的事件
            return !(event.getX() > left) || !(event.getY() > top);
        }
        // When no view has focus, or the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    @Override
    protected void init() {
        // The base init runs first so that titlelayout and the bound views exist before they are
        // configured here.
        super.init();
        titlelayout.setTitle("转发作品");
        pinglunEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Send, Done, or an Enter key-down each trigger a send; other keyboard actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    //隐藏软键盘后发送评论
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of whichever view has focus at the
                    // moment of the action.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Reuses the button's logic, so the same login and empty-text checks apply to
                    // keyboard sends.
                    pinglunOnClckListener.onClick(textView);
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
        // Showing the keyboard turns the bottom button into a send-comment button. Hiding it calls
        // initPic, which resets the button text for owners and for photos on sale but keeps the
        // send click.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                buy.setOnClickListener(pinglunOnClckListener);
                buy.setText("回复");
            }

            @Override
            public void keyBoardHide(int height) {
                initPic();
            }
        });
        // Makes the title bar's right icon visible; initdataBean attaches the menu to it or hides
        // it for a deleted original.
        titlelayout.setRightIconVis();
        // Observes the topicList channel for this activity's lifecycle. Each posted bean is logged
        // by its photo at currentItem and triggers initPic, but the observer does not assign the
        // bean to the dataBean field.
        MyLiveData.get().getChannel("topicList", BeanTopicList.DataBean.class).observe(this, new Observer<BeanTopicList.DataBean>() {
            @Override
            public void onChanged(@Nullable BeanTopicList.DataBean dataBean) {
                LogUtils.i("" + dataBean.getPhotolist().get(currentItem).getIsBuyed());
                initPic();
            }
        });
        // Must run before the first requestTask, which reads dataBean and returns early if it is
        // null.
        dataBean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("topiclist");
        // toThis sets no position, so this yields 0 there; other callers can open the page on a
        // later photo.
        currentItem = getIntent().getIntExtra("position", 0);
        jump = dataBean.getJumpUrl();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestTask();
                // The refresh indicator stops right away; the reload itself finishes later in
                // requestTask's callbacks.
                smartRefreshLayout.finishRefresh();
            }
        });

    }


    //请求评论列表
    private void commentList(String tcode) {
        // Loads the first page of five comments for the post given as FCode, with CType 1, and
        // hands the list to initExpandableListView.
        Map<String, String> parms = new HashMap<>();
        parms.put("FCode", tcode);
        parms.put("PageSize", "5");
        parms.put("PageIndex", "1");
        parms.put("CType", "1");
        new MPresenterImpl<>(new MView<NewComment>() {

            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void refreshData(NewComment commentList) {
                initExpandableListView(commentList.getData());
            }

            @Override
            public void showLoadFailMsg(String toString) {
                // A failed load only changes the link text; any comments already shown stay in
                // place.
                more_pinglun.setText("暂无任何评论");
            }
        }).loadData(NewComment.class, "http://api.photoapp.example/api/Comment/getCommentNew", parms);
    }

    //评论接口
    private void sendComment() {
        // Sends the box text as a comment on tcode. PCode is empty for a top-level comment or
        // holds the replied comment's CCode.
        String msg = pinglunEdt.getText().toString();
        Map<String, String> parms = new HashMap<>();
        parms.put("FCode", tcode);
        parms.put("UCode", APP.getUcode(mContext));
        parms.put("PCode", pcode);
        parms.put("Contents", msg);
        parms.put("CType", "1");
        new MPresenterImpl<>(new MView<BeanAddComment>() {
            @Override
            public void onSart() {
                // The progress dialog stays up until onCompleted dismisses it.
                APP.mApp.showDialog(mContext);
                APP.mApp.showProgress("评论中");
            }

            @Override
            public void onCompleted() {
                // Clearing pcode here, after the request has finished, makes the next comment
                // top-level again.
                pcode = "";
                APP.mApp.dismissDialog();
            }

            @Override
            public void refreshData(BeanAddComment o) {
                //若成功，则显示评论成功
                MsgTools.tip(mContext, "评论成功", true);
                // Reloads the first five comments so the new one appears, then clears the box.
                commentList(tcode);
                pinglunEdt.setText("");
            }

            @Override
            public void showLoadFailMsg(String toString) {
            }
        }).loadData(BeanAddComment.class, "https://api.photoapp.example/api/Comment/addComment", parms);

    }

    //初始化dataBean数据
    private void initdataBean() {
        //判断是否为原主题，是否被删除
        if (dataBean.getOriginalType() != null && dataBean.getOriginalType().equals("0")) {
            // The full layout is built only for an original-type post whose original topic has
            // status 0; any other status takes the deleted branch below. Beans whose OriginalType
            // is not 0 leave the page as it was.
            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                // currentItem has to be a valid index into the original's photo list, which is
                // where this photo is read from.
                mPhotolistBean = dataBean.getOriginalTopic().getPhotoList().get(currentItem);
                BeanTopicList.DataBean.OriginalTopicBean originalTopic = dataBean.getOriginalTopic();
                Glide.with(this)
                        .load(dataBean.getUserHead())
                        .placeholder(R.mipmap.default_head)
                        .into(head);
                //名称设置
                name.setText(dataBean.getNickName());
                //评论数量判空
                if (dataBean.getCommentCount() != null && !dataBean.getCommentCount().equals("0") && !dataBean.getCommentCount().equals("")) {
                    // Written only for a count that is present, non-empty and not 0; for example,
                    // 12 gives 评论 12, and otherwise the layout text stays.
                    rewardCount.setText("评论 " + dataBean.getCommentCount());
                }
                // Same rule as the comment count: a reprint count of 3 shows 转发 3, and 0 or empty
                // leaves the view alone.
                if (dataBean.getReprintNum() != null && !dataBean.getReprintNum().equals("0") && !dataBean.getReprintNum().equals("")) {
                    goumaicishu.setText("转发 " + dataBean.getReprintNum());
                }
                //发布时间
                date.setText(APP.timet2(dataBean.getCreateDate()));
                // Each tap on the title bar's right icon builds a new bottom menu with share,
                // delete, forward and cancel, bound to the current dataBean.
                titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog spans the full width at the bottom because its decor padding
                        // is zeroed and its width is set to MATCH_PARENT.
                        final Dialog dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.pic_detail_del);
                        Window window = dialog.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        window.setAttributes(lp);
                        TextView share = window.findViewById(R.id.share);
                        TextView del = window.findViewById(R.id.del);
                        TextView cancel = window.findViewById(R.id.cancel);
                        TextView shoucang = window.findViewById(R.id.shoucang);
                        // Hidden from the start, so the collect text and listener set below cannot
                        // be reached from this menu.
                        shoucang.setVisibility(View.GONE);
                        TextView zhuan = window.findViewById(R.id.zhuan);
                        // Delete is shown only when the forwarding post belongs to the current
                        // user, which is a different owner check from isMine.
                        if (APP.getUcode(mContext).equals(dataBean.getUCode())) {
                            //自己的主题显示删除
                            del.setVisibility(View.VISIBLE);
                        }
                        //是否显示收藏
                        if ("1".equals(dataBean.getIsCollect())) {
                            shoucang.setText("取消收藏");
                        } else {
                            shoucang.setText("收藏");
                        }
                        shoucang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A current value of 0 calls the add path and any other value
                                // calls the remove path. The type argument is 2 for TType 6 and 1
                                // otherwise.
                                Tab1Adapter.shoucang("0".equals(dataBean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect", mContext, dataBean.getTCode(), "6".equals(dataBean.getTType()) ? "2" : "1", new FragmentTab.OnSuccess() {

                                    @Override
                                    public void onsuccess(String s) {
                                        // Flips the local flag only after the server call
                                        // succeeds, so the next menu shows the matching label.
                                        dataBean.setIsCollect("0".equals(dataBean.getIsCollect()) ? "1" : "0");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        //进行分享界面判断原主题是否不存在
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sharing needs a live original; the link passed to
                                // Dialog_Bottom_web is built from the original topic's UCode and
                                // TCode.
                                if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                    new Dialog_Bottom_web(ZhuanPicDetailActivity.this, "https://share.photoapp.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(), "来自" + dataBean.getNickName() + "的【微摄】精彩图片分享").show();
                                } else {
                                    ToastUtils.showToast(ZhuanPicDetailActivity.this, "原主题已删除", false);
                                }
                                dialog.dismiss();
                            }
                        });
                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes the forwarding post by TCode for the current user,
                                // showing a progress dialog from onBefore until an error or a
                                // response arrives.
                                OkHttpUtils.post()
                                        .url("https://api.photoapp.example/api/delTopic")
                                        .addParams("TCode", dataBean.getTCode())
                                        .addParams("UCode", APP.getUcode(mContext))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onBefore(Request request, int id) {
                                                super.onBefore(request, id);
                                                APP.mApp.showDialog(mContext);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                APP.mApp.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String s, int id) {
                                                APP.mApp.dismissDialog();
                                                try {
                                                    // The response is parsed with Gson into DelTopBean;
                                                    // a parse failure lands in the catch and shows 删除失败.
                                                    DelTopBean data = new Gson().fromJson(s, DelTopBean.class);
                                                    // On code 200 the page closes after posting one
                                                    // EventBus event: EventPicBean when
                                                    // PublicSuccessActivity.isFromSuccess is 1,
                                                    // otherwise a TcodeBean.
                                                    if (data.getCode() == 200) {
                                                        TcodeBean tcodeBean = new TcodeBean();
                                                        tcodeBean.setTcode(dataBean.getTCode());
                                                        if (dataBean.getPhotolist() != null && !dataBean.getPhotolist().isEmpty()) {
                                                            // The TcodeBean carries the first photo's PCode only
                                                            // when the forwarder's photo list is non-empty.
                                                            tcodeBean.setPcode(dataBean.getPhotolist().get(0).getPCode());
                                                        }
                                                        if ("1".equals(PublicSuccessActivity.isFromSuccess)) {
                                                            //点击添加动态跳转图片删除
                                                            EventBus.getDefault().post(new EventPicBean(true));
                                                            finish();
                                                        } else {
                                                            EventBus.getDefault().post(tcodeBean);
                                                            finish();
                                                        }
                                                    }
                                                    // When the response reports an IntegralCount, the
                                                    // toast appends it as a deduction, for example msg
                                                    // -5图贝; otherwise it shows msg alone.
                                                    if (data.getData() != null && data.getData().getIntegralCount() != null) {
                                                        ToastUtils.showToast(mContext, data.getMsg() + " -" + data.getData().getIntegralCount() + "图贝");
                                                    } else {
                                                        ToastUtils.showToast(mContext, data.getMsg());
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtils.showToast(mContext, "删除失败");
                                                }
                                            }
                                        });
                                // The menu closes as soon as the request is queued, without
                                // waiting for the response.
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Opens ZhuanActivity with the whole post bean so it can be forwarded
                        // again.
                        zhuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZhuanPicDetailActivity.this, ZhuanActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                // Owner check against the original topic's UCode; initPic reads the result.
                if (APP.getUcode(mContext).equals(originalTopic.getUCode())) {
                    isMine = true;
                } else {
                    isMine = false;
                }
                //转发内容
                if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
                    try {
                        // ForwardContent is a JSON array of typed pieces. Only text and friend
                        // pieces are joined, and each friend's start offset is recorded so a span
                        // can be placed there.
                        List<TitleBean> titleBeans = new Gson().fromJson(dataBean.getForwardContent(), new TypeToken<List<TitleBean>>() {
                        }.getType());
                        List<TitleBean> titleBeans1 = new ArrayList<>();
                        StringBuilder stringBuffer = new StringBuilder();
                        List<TitleBean> lists = new ArrayList<>();
                        List<Integer> starts = new ArrayList<>();
                        for (int i = 0; i < titleBeans.size(); i++) {
                            if ("text".equals(titleBeans.get(i).getType())) {
                                stringBuffer.append(titleBeans.get(i).getText());
                            }
                            if ("friend".equals(titleBeans.get(i).getType())) {
                                starts.add(stringBuffer.length());
                                stringBuffer.append(titleBeans.get(i).getText());
                                titleBeans1.add(titleBeans.get(i));
                                lists.add(titleBeans.get(i));
                            }
                        }
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(stringBuffer.toString());
                        int friendIndex = 0;
                        // Walks the joined text and adds spans at the recorded starts. For
                        // example, pieces text "hi " and friend "@Bo" give "hi @Bo" and starts
                        // [3]. At j=3 a span covers 3 to 6, j jumps to 5, and the loop ends.
                        for (int j = 0; j < style.length(); j++) {
                            if (friendIndex < starts.size() && j == starts.get(friendIndex)) {
                                int finalFriendIndex = friendIndex;

                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        //跳转到主页
                                        MasterHpageActivity.start(mContext, lists.get(finalFriendIndex).getCode());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                };
                                // The clickable and colour spans both cover exactly the friend's
                                // text length from its recorded start.
                                style.setSpan(clickableSpan, j, j + (lists.get(friendIndex).getText().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), j, j + (lists.get(friendIndex).getText().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Moves j to the last character of the mention so the loop's j++
                                // resumes right after it.
                                j = j + lists.get(friendIndex).getText().length() - 1;
                                friendIndex++;
                            }
                        }
                        text_zhuanfa_info.setText(style);
                        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
                        text_zhuanfa_info.setMovementMethod(LinkMovementMethod.getInstance());
                        if (TextUtils.isEmpty(stringBuffer.toString())) {
                            text_zhuanfa_info.setVisibility(View.GONE);
                        } else {
                            text_zhuanfa_info.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A malformed ForwardContent shows the parse error as a toast and leaves
                        // the forward text view unchanged.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                //是否为名师，显示标签
                if ("1".equals(dataBean.getIsCele())) {
                    theme_master_img.setVisibility(View.VISIBLE);
                }
                //是否为vip
                if ("1".equals(dataBean.getIsCompany())) {
                    // The company flag takes priority; VIP types A, B and C are only checked when
                    // IsCompany is not 1, and any other type keeps the layout image.
                    vipType.setImageResource(R.mipmap.company);
                } else {
                    if ("C".equals(dataBean.getVipType())) {
                        vipType.setImageResource(R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean.getVipType())) {
                        vipType.setImageResource(R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean.getVipType())) {
                        vipType.setImageResource(R.mipmap.zuanshihuiyuan);
                    }
                }
                //判断是否关注
                if ("0".equals(dataBean.getIsAttention())) {
                    // IsAttention 0 or 1 sets the button style; any other value leaves its layout
                    // state.
                    guanzhu.setBackgroundResource(R.drawable.yell_shape);
                    guanzhu.setText("关注");
                } else if ("1".equals(dataBean.getIsAttention())) {
                    guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                    guanzhu.setText("已关注");
                }
                //判断是否点赞
                if ("1".equals(dataBean.getIsGood())) {
                    // An already-liked post gets a disabled like button, so the like request
                    // cannot be sent twice from here.
                    dianzan.setEnabled(false);
                    dianzan.setImageResource(R.drawable.home_xin1);
                } else {
                    dianzan.setEnabled(true);
                    dianzan.setImageResource(R.drawable.home_xin);
                }
                if (dataBean.getGoodCount() > 0) {
                    dzcount.setText("点赞" + String.valueOf(dataBean.getGoodCount()));
                }
                Gson gson = new Gson();
                // Gson returns null when it has nothing to parse, and the null check below turns
                // that into an empty list.
                List<TitleBean> titleMoreObj = gson.fromJson(dataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
                }.getType());
                if (titleMoreObj == null) {
                    titleMoreObj = new ArrayList<>();
                }
                List<TitleBean> titleMoreObj1 = titleMoreObj;
                StringBuffer msg = new StringBuffer();
                // A circle name is put in front as its own circle piece, wrapped in 「」 and
                // followed by a space, so the circle link is always the first span.
                if (!TextUtils.isEmpty(dataBean.getCName())) {
                    String clername = "「" + dataBean.getCName() + "」" + " ";
                    TitleBean bean = new TitleBean();
                    bean.setType("circle");
                    bean.setText(clername);
                    bean.setCode(dataBean.getCCode());
                    titleMoreObj1 = new ArrayList<>();
                    titleMoreObj1.add(bean);
                    titleMoreObj1.addAll(titleMoreObj);
                }
                List<TitleBean> atbeans = new ArrayList<>();
                List<TitleBean> tellBabys = new ArrayList<>();
                final List<TitleBean> circles = new ArrayList<>();
                // Joins every piece's text into msg and copies friend, talk and circle pieces into
                // separate lists whose order matches their order in the text.
                for (int i = 0; i < titleMoreObj1.size(); i++) {
                    msg.append(titleMoreObj1.get(i).getText());
                    if ("friend".equals(titleMoreObj1.get(i).getType())) {
                        TitleBean titleBean = new TitleBean();
                        titleBean.setText(titleMoreObj1.get(i).getText());
                        titleBean.setType(titleMoreObj1.get(i).getType());
                        titleBean.setCode(titleMoreObj1.get(i).getCode());
                        atbeans.add(titleBean);
                    }
                    if ("talk".equals(titleMoreObj1.get(i).getType())) {
                        TitleBean titleBean = new TitleBean();
                        titleBean.setText(titleMoreObj1.get(i).getText());
                        titleBean.setType(titleMoreObj1.get(i).getType());
                        titleBean.setCode(titleMoreObj1.get(i).getCode());
                        tellBabys.add(titleBean);
                    }
                    if ("circle".equals(titleMoreObj1.get(i).getType())) {
                        TitleBean titleBean = new TitleBean();
                        titleBean.setText(titleMoreObj1.get(i).getText());
                        titleBean.setType(titleMoreObj1.get(i).getType());
                        titleBean.setCode(titleMoreObj1.get(i).getCode());
                        circles.add(titleBean);
                    }
                }
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(msg.toString());
                int circleIndex = 0;
                int atIndex = 0;
                int talkIndex = 0;
                // Scans msg once, placing each kind of span at its next expected position. For
                // example, with circle "Birds" and pieces "nice " and "@Ann", the text is "「Birds」
                // nice @Ann". 「 at 0 gets a span of length 8, and @ at 13 gets one of length 4.
                for (int j = 0; j < style.length(); j++) {
                    // Each 「 takes the next circle in order; once the circles run out, any further
                    // 「 gets no span.
                    if (("" + style.charAt(j)).equals("「")) {
                        if (circleIndex < circles.size()) {
                            int finalCircleIndex = circleIndex;
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // The circle page opens by CType: 1 passes only the circle
                                    // code, 2 adds a fixed extra code argument, and other values
                                    // do nothing.
                                    if ("1".equals(dataBean.getCType())) {
                                        CircleParticularsActivity.start(ZhuanPicDetailActivity.this, circles.get(finalCircleIndex).getCode());
                                    } else if ("2".equals(dataBean.getCType())) {
                                        CircleParticularsActivity.start(ZhuanPicDetailActivity.this, circles.get(finalCircleIndex).getCode(), "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            style.setSpan(clickableSpan, j, j + circles.get(circleIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), j, j + circles.get(circleIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Skipping to the end of the span stops a 「, @ or # inside the circle
                            // name from starting another span.
                            j = j + circles.get(circleIndex).getText().length() - 1;
                            circleIndex++;
                        }
                    }
                    // A mention span needs both an @ here and the next friend's full text starting
                    // at this index, so a stray @ in plain text does not use up a friend entry.
                    if (("" + style.charAt(j)).equals("@") && atIndex < atbeans.size() && style.toString().startsWith(atbeans.get(atIndex).getText(), j)) {
                        int finalAtIndex = atIndex;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                //跳转到主页
                                MasterHpageActivity.start(ZhuanPicDetailActivity.this, atbeans.get(finalAtIndex).getCode());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        style.setSpan(clickableSpan, j, j + atbeans.get(atIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), j, j + atbeans.get(atIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        j = j + atbeans.get(atIndex).getText().length() - 1;
                        atIndex++;
                    }
                    // Topic spans follow the same rule with #, matched in order against the talk
                    // pieces.
                    if (("" + style.charAt(j)).equals("#") && talkIndex < tellBabys.size() && style.toString().startsWith(tellBabys.get(talkIndex).getText(), j)) {
                        int finalTalkIndex = talkIndex;
                        ClickableSpan clickableSpan2 = new ClickableSpan() {

                            @Override
                            public void onClick(@NonNull View widget) {
                                SquareDetailActivity.toThis(ZhuanPicDetailActivity.this, tellBabys.get(finalTalkIndex).getCode());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        style.setSpan(clickableSpan2, j, j + tellBabys.get(talkIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), j, j + tellBabys.get(talkIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        j = j + tellBabys.get(talkIndex).getText().length() - 1;
                        talkIndex++;
                    }
                }
                pic_circle.setMovementMethod(LinkMovementMethod.getInstance());
                pic_circle.setText(style);
                // With no circle and no title pieces the line is hidden instead of shown empty.
                if (TextUtils.isEmpty(msg.toString())) {
                    pic_circle.setVisibility(View.GONE);
                }
                // Sets the progress bar's range to the photo count; setBanner's page listener
                // moves the progress within it.
                progressBar.setMax(dataBean.getOriginalTopic().getPhotoList().size());
                //上传时间
                uploadDate.setText(APP.timet(dataBean.getOriginalTopic().getCreateDate()));
                //设备
                if (!TextUtils.isEmpty(dataBean.getCamera())) {
                    // Without a camera value the whole equipment row is hidden, not just the text.
                    uploadEquipment.setText(dataBean.getCamera());
                } else {
                    lin_upload_equipment.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dataBean.getPicAddress())) {
                    uploadLocation.setText(dataBean.getPicAddress());
                } else {
                    lin_upload_location.setVisibility(View.GONE);
                }
                try {
                    // Mark is split on commas into tags, so "street,night" gives two tags; any
                    // exception here leaves the tag row as it was.
                    if (!TextUtils.isEmpty(originalTopic.getMark())) {
                        List<String> mark = new ArrayList<>();
                        String[] mark_new = originalTopic.getMark().split(",");
                        for (int j = 0; j < mark_new.length; j++) {
                            mark.add(mark_new[j]);
                        }
                        horizontalListView.setAdapter(new TagSelectAdapter1(mContext, mark, 1));
                    } else {
                        horizontalListView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                //判断是否为售卖主题
                if (originalTopic.getGoodsId() == null || originalTopic.getGoodsId().size() <= 0) {
                    // No goods means there are no product pages to show.
                    picDetailVp.setVisibility(View.GONE);
                } else {
                    adapter = new Tab1Adapter.MyAdapter1(dataBean, mContext, 1);
                    // 20 px of space between goods pages.
                    picDetailVp.setPageMargin(20);
                    picDetailVp.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                if (originalTopic.getTitle() != null && !originalTopic.getTitle().equals("")) {
                    // Builds "@nick:title", for example "@Ann:Sunset".
                    String picIntroduce_str = "@" + originalTopic.getNickName() + ":" + originalTopic.getTitle();
                    SpannableStringBuilder introduceStyle = new SpannableStringBuilder(picIntroduce_str);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            //跳转到主页
                            MasterHpageActivity.start(mContext, dataBean.getOriginalTopic().getUCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor("#FFC9AA79"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span runs from 0 to nickname length plus 1, covering the @ and the name;
                    // for "@Ann:Sunset" that is 0 to 4, "@Ann", and the title stays plain.
                    introduceStyle.setSpan(clickableSpan, 0, originalTopic.getNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给文本设置Span
                    picIntroduce.setMovementMethod(LinkMovementMethod.getInstance());//必须

                    //防止clickspan文字点击后高亮问题
                    picIntroduce.setHighlightColor(Color.parseColor("#00000000"));
                    //设置文本样式
                    picIntroduce.setText(introduceStyle);
                } else {
                    // Without a title the whole line is just "@nick", so a plain click listener
                    // and text colour replace the span.
                    String picIntroduce_str = "@" + originalTopic.getNickName();
                    picIntroduce.setText(picIntroduce_str);
                    picIntroduce.setTextColor(Color.parseColor("#FFC9AA79"));
                    picIntroduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(ZhuanPicDetailActivity.this, dataBean.getOriginalTopic().getUCode());
                        }
                    });
                }
                //设置顶部图片轮播
                setBanner();
                // Runs after setBanner so the size and price match the photo selected by
                // currentItem.
                initPic();
            } else {
                //原主题已经删除
                //隐藏图片
                text_empty_del.setVisibility(View.VISIBLE);
                // With the original gone, its photos, forward info and tags are hidden, and only
                // the forwarder's header and forward text remain.
                banner.setVisibility(View.GONE);
                lin_zhuan_info.setVisibility(View.GONE);
                lin_zhuan_pic.setVisibility(View.GONE);
                //头像
                Glide.with(mContext).load(dataBean.getUserHead()).into(head);
                //隐藏标签
                findViewById(R.id.lin_title).setVisibility(View.GONE);
                //用户名
                name.setText(dataBean.getNickName());
                date.setText(APP.timet2(dataBean.getCreateDate()));
                //是否关注
                if ("0".equals(dataBean.getIsAttention())) {
                    guanzhu.setBackgroundResource(R.drawable.yell_shape);
                    guanzhu.setText("关注");
                } else if ("1".equals(dataBean.getIsAttention())) {
                    guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                    guanzhu.setText("已关注");
                }
                // The photo progress bar has no meaning without photos.
                progressBar.setVisibility(View.GONE);
                //隐藏右上角菜单
                titlelayout.getRightImg().setVisibility(View.GONE);
                // Same ForwardContent parsing as the live branch, but the spans are placed by
                // walking a split array with a one-index shift.
                if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
                    try {
                        List<TitleBean> titleBeans = new Gson().fromJson(dataBean.getForwardContent(), new TypeToken<List<TitleBean>>() {
                        }.getType());
                        List<TitleBean> lists = new ArrayList<>();
                        List<Integer> starts = new ArrayList<>();
                        StringBuilder stringBuffer = new StringBuilder();
                        for (int i = 0; i < titleBeans.size(); i++) {
                            if ("text".equals(titleBeans.get(i).getType())) {
                                stringBuffer.append(titleBeans.get(i).getText());
                            }
                            if ("friend".equals(titleBeans.get(i).getType())) {
                                starts.add(stringBuffer.length());
                                stringBuffer.append(titleBeans.get(i).getText());
                                lists.add(titleBeans.get(i));
                            }
                        }
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append("" + stringBuffer.toString());
                        // Splits the joined text into single-character strings; the loop below
                        // compares j - 1 with each recorded start.
                        String[] strings = stringBuffer.toString().split("");
                        int friendIndex = 0;
                        for (int j = 0; j < strings.length; j++) {
                            // A mention starts where j - 1 equals the next recorded start; the
                            // span then covers j - 1 through j - 1 plus the friend's length.
                            if (friendIndex < starts.size() && j - 1 == starts.get(friendIndex)) {

                                int finalFriendIndex = friendIndex;
                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        //跳转到主页
                                        MasterHpageActivity.start(mContext, lists.get(finalFriendIndex).getCode());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                };
                                style.setSpan(clickableSpan, j - 1, j + (lists.get(friendIndex).getText().length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), j - 1, j + (lists.get(friendIndex).getText().length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                j = j + lists.get(friendIndex).getText().length() - 1;
                                friendIndex++;
                            }
                        }
                        text_zhuanfa_info.setText(style);
                        text_zhuanfa_info.setMovementMethod(LinkMovementMethod.getInstance());
                        if (TextUtils.isEmpty(stringBuffer.toString())) {
                            text_zhuanfa_info.setVisibility(View.GONE);
                        } else {
                            text_zhuanfa_info.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                // With no sale info for a deleted original, the bottom button only offers a reply.
                buy.setText("回复");
            }
        }
    }

    /*
     * 屏幕变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha is applied to the whole activity window: 0.5 dims it behind the share popup, and
        // popListener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }


    /**
     * Full-screen bottom popup with forward, share and cancel actions. It dims the window while
     * open, and its dismiss listener undims it.
     */
    private void showPopwindow(final BeanTopicList.DataBean dataBean, View anchor) {
        View contentView = View.inflate(this, R.layout.pop_layout, null);
        LinearLayout content_zhuanfa = contentView.findViewById(R.id.content_zhuanfa);
        content_zhuanfa.setVisibility(View.VISIBLE);
        //转发
        TextView tv_pop_zhuanfa = contentView.findViewById(R.id.zhuan_zhuanfa);
        //分享
        TextView tv_pop_screen = contentView.findViewById(R.id.zhuan_fenxiang);
        //取消
        TextView tv_pop_cancle = contentView.findViewById(R.id.zhuan_cancel);
        //设置弹窗宽高
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 使用布局动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // 显示的时候将背景变暗
        backgroundAlpha(0.5f);
        // 点击外面弹窗消失，背景变亮
        popupWindow.setOnDismissListener(new popListener());
        // 是否具有获取焦点的能力
        popupWindow.setFocusable(true);
        // A transparent content background keeps the dimmed window visible behind the menu.
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置可以点击弹窗外区域消失
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加点击监听的地方
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the id of the tapped button.
                switch (v.getId()) {
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_zhuanfa:
                        // Forwarding needs a login; without one the login screen opens and the
                        // popup is still closed by the check below.
                        if (APP.mApp.getLoginIfo() != null) {
                            Intent intent = new Intent(ZhuanPicDetailActivity.this, ZhuanActivity.class);
                            intent.putExtra("dataBean", dataBean);
                            startActivity(intent);
                            popupWindow.dismiss();
                        } else {
                            LoginActivity.start(ZhuanPicDetailActivity.this);
                        }
                        break;
                    case R.id.zhuan_fenxiang:
                        // OriginalType 1 shares through Dialog_Bottom_Home. Otherwise the original
                        // must still be live for a share link to be built.
                        if (dataBean.getOriginalType().equals("1")) {
                            new Dialog_Bottom_Home(ZhuanPicDetailActivity.this, dataBean).show();
                        } else {
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                new Dialog_Bottom_web(ZhuanPicDetailActivity.this, "https://share.photoapp.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode(), "来自" + dataBean.getNickName() + "的【微摄】精彩图片分享").show();
                            } else {
                                ToastUtils.showToast(ZhuanPicDetailActivity.this, "原主题已删除", false);
                            }
                        }
                        popupWindow.dismiss();
                        break;
                }
                // A final dismiss covers branches that did not close the popup themselves, such as
                // the login case.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

        };
        tv_pop_zhuanfa.setOnClickListener(onClickListener);
        tv_pop_screen.setOnClickListener(onClickListener);
        tv_pop_cancle.setOnClickListener(onClickListener);
        //进行弹窗的显示
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void requestTask() {
        // Does nothing until init has put a bean in dataBean.
        if (dataBean != null) {
            // Refreshing tcode here keeps comment loads and sends pointed at the post being
            // reloaded.
            tcode = dataBean.getTCode();
            Map<String, String> para = new HashMap<>();
            para.put("CurrentUCode", APP.getUcode(mContext));
            // UCode and TCode are added only when non-empty, so the request is narrowed as far as
            // the bean allows.
            para.put("originalType", "0");
            if (!TextUtils.isEmpty(dataBean.getUCode())) {
                para.put("UCode", dataBean.getUCode());
            }
            para.put("TType", dataBean.getTType());
            if (!TextUtils.isEmpty(tcode)) {
                para.put("TCode", tcode);
            }

            new MPresenterImpl<>(new MView<BeanTopicList>() {
                @Override
                public void onSart() {
                    APP.mApp.showDialog(mContext);
                }

                @Override
                public void onCompleted() {
                    APP.mApp.dismissDialog();
                }

                @Override
                public void showLoadFailMsg(String toString) {
                    APP.mApp.dismissDialog();
                    // Any load failure is treated as the post having been deleted: it toasts and
                    // closes the page.
                    ToastUtils.showToast(mContext, "该作品已被删除", false);
                    finish();
                }

                @Override
                public void refreshData(BeanTopicList beanTopicList) {
                    try {
                        // Takes the first returned post as the new dataBean, then loads its
                        // comments and fills the page.
                        dataBean = beanTopicList.getData().get(0);
                        commentList(dataBean.getTCode());
                        initdataBean();
                    } catch (Exception e) {
                        initdataBean();
                    }
                }
            }).loadData(BeanTopicList.class, "http://api.photoapp.example/api/getTopicList", para);
        }
    }

    /**
     * Redraws the per-photo line for mPhotolistBean: its size, its sale text and the bottom button
     * label.
     */
    private void initPic() {
        // Nothing is drawn before initdataBean has chosen a photo, which only happens for a live
        // original.
        if (mPhotolistBean == null) {
            return;
        }
        // Width and height joined with *, for example 4000*3000.
        uploadDis.setText(mPhotolistBean.getPicWidth() + "*" + mPhotolistBean.getPicHeight());

        // Owners get a download button and no price row, and only the sale text is shown to them.
        if (isMine) {
            buy.setText("立即下载");
            priceLin.setVisibility(View.GONE);
            // The sale flag comes from the current photo, but the price always comes from the
            // original's first photo.
            if (mPhotolistBean.getIsSale() == 0) {
                picDetailValue.setText("不售卖");
            } else {
                // For owners the money-or-points choice is read from the post's IsOnlyMoney. In
                // money mode the price is divided by 100 before 元/张 is appended; otherwise it is
                // shown as is with 图贝/张.
                if ("1".equals(dataBean.getIsOnlyMoney())) {
                    picDetailValue.setText(dataBean.getOriginalTopic().getPhotoList().get(0).getPrice() / 100 + "元/张");
                } else {
                    picDetailValue.setText(dataBean.getOriginalTopic().getPhotoList().get(0).getPrice() + "图贝/张");
                }
            }
        } else {
            if (mPhotolistBean.getIsSale() == 0) {
                picDetailValue.setText("不售卖");
            } else {
                // For other viewers the same choice is read from the first photo's IsOnlyMoney
                // instead of the post.
                if ("1".equals(dataBean.getOriginalTopic().getPhotoList().get(0).getIsOnlyMoney())) {
                    picDetailValue.setText(dataBean.getOriginalTopic().getPhotoList().get(0).getPrice() / 100 + "元/张");
                } else {
                    picDetailValue.setText(dataBean.getOriginalTopic().getPhotoList().get(0).getPrice() + "图贝/张");
                }

                // A photo on sale switches a non-owner's button to 回复; a photo not for sale leaves
                // the current label.
                buy.setText("回复");
            }
        }
        uploadSize.setText(mPhotolistBean.getFileSize());
    }

    /**
     * Opens the full-screen image viewer at the given index over all of the original's photos.
     */
    private void setImg(int position) {
        List<BeanTopicList.DataBean.OriginalTopicBean.PhotoListBean> photoList = new ArrayList<>();
        // Works on a copy of the original photo list.
        photoList.addAll(dataBean.getOriginalTopic().getPhotoList());
        List<ImageInfo> imageInfoList = new ArrayList<>();
        // This local bean, not the field, is passed to the viewer. It has OriginalType 0 and
        // photos rebuilt from the original's PhotoListBeans.
        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
        dataBean.setOriginalType("0");
        List<BeanTopicList.DataBean.PhotolistBean> photolist = new ArrayList<>();
        for (int k = 0; k < photoList.size(); k++) {
            BeanTopicList.DataBean.PhotolistBean photolistBean = new BeanTopicList.DataBean.PhotolistBean();
            photolistBean.setPCode(photoList.get(k).getPCode());
            photolistBean.setIsSale(photoList.get(k).getIsSale());
            photolistBean.setImgName(photoList.get(k).getImgName());
            photolistBean.setFileSize(photoList.get(k).getFileSize());
            photolistBean.setPicWidth(photoList.get(k).getPicWidth());
            photolistBean.setPicHeight(photoList.get(k).getPicHeight());
            //是否已购买
            photolistBean.setIsBuyed(photoList.get(k).getIsBuyed());
            photolist.add(photolistBean);
            ImageInfo imageInfo = new ImageInfo();
            // Each photo's ImgName is both the viewer's image URL and the photo bean's name.
            imageInfo.setOriginUrl(photoList.get(k).getImgName());
            imageInfoList.add(imageInfo);
        }
        dataBean.setPhotolist(photolist);
        // Starts at the tapped index, with zoom levels 1, 3 and 8, a 500 ms zoom transition, click
        // and drag to close, and an indicator.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setScaleLevel(1, 3, 8)
                .setZoomTransitionDuration(500)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setData(dataBean)
                .start();
    }

    /**
     * Chooses how the original photos are shown: a single photo uses the static image view, and
     * several photos use a swipeable banner that keeps currentItem in sync.
     */
    private void setBanner() {
        // With exactly one photo the banner and its page listener are never set up, so currentItem
        // stays at its starting value.
        if (dataBean.getOriginalTopic().getPhotoList().size() == 1) {
            titlelayout.setTitle("转发作品");
            banner.setVisibility(View.GONE);
            topic_img.setVisibility(View.VISIBLE);
            GlideImageLoader.displayImage(mContext, topic_img, dataBean.getOriginalTopic().getPhotoList().get(0).getImgName());
            topic_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImg(0);
                }
            });
            // Returns early so the banner setup below does not run.
            return;
        } else {
            // The banner items are the PhotoListBean objects themselves, which is why displayImage
            // casts path back to that type.
            banner.setImages(dataBean.getOriginalTopic().getPhotoList())
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            BeanTopicList.DataBean.OriginalTopicBean.PhotoListBean photoListBean = (BeanTopicList.DataBean.OriginalTopicBean.PhotoListBean) path;
                            Glide.with(context).load(photoListBean.getImgName()).into(imageView);
                        }
                    })
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        //切换到当前显示的图片
                        @Override
                        public void onPageSelected(int position) {
                            // Switching pages updates the shared state and calls initPic. For
                            // example, moving to page index 2 of 5 sets the progress to 3 and the
                            // title to 转发作品3/5.
                            currentItem = position;
                            progressBar.setProgress(position + 1);
                            titlelayout.setTitle("转发作品" + (position + 1) + "/" + dataBean.getOriginalTopic().getPhotoList().size());
                            mPhotolistBean = dataBean.getOriginalTopic().getPhotoList().get(position);
                            initPic();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {


                        }
                    });
            banner.setBannerAnimation(Transformer.Default);
            banner.setDelayTime(3000);
            // Auto-play is off, so the 3000 ms delay above has no effect and pages change only by
            // swiping.
            banner.isAutoPlay(false);
            // No indicator is drawn; the progress bar and title show the position instead.
            banner.setIndicatorGravity(BannerConfig.CENTER)
                    .setBannerStyle(BannerConfig.NOT_INDICATOR)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Tapping a banner page opens the viewer at that page.
                            setImg(position);
                        }
                    })
                    .start();
        }
    }

    /**
     * Dismiss listener for the share popup, so the window is undimmed however the popup closes.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //在dismiss中恢复透明度
            backgroundAlpha(1f);
        }
    }

    /**
     * Handles taps on the listed views with a switch on the tapped view's id.
     */
    @OnClick({2131296529, 2131297361, 2131297290, 2131299482, 2131297362, 2131297306, 2131297035, R.id.pic_circle,
            2131300462, 2131297321, 2131298846})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.goumaicishu:
                // Shows who forwarded this post, keyed by tcode.
                new Dialog_Bottom_ZhuanFa(this, tcode, zhuanBean).show();

                break;
            case R.id.guanzhu:
                // Follows or unfollows the forwarder. The callback value 1 means the user now
                // follows, and any other value means they do not.
                FragmentTab.guanzhu(mContext, dataBean.getUCode(), new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String s) {
                        // The fan count moves by one in the matching direction and is shown in
                        // guanzhuTimes, for example 10 becomes 11 after following.
                        if ("1".equals(s)) {
                            dataBean.setFanCount(dataBean.getFanCount() + 1);
                            guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                            guanzhu.setText("已关注");
                        } else {
                            dataBean.setFanCount(dataBean.getFanCount() - 1);
                            guanzhu.setBackgroundResource(R.drawable.yell_shape);
                            guanzhu.setText("关注");
                        }
                        guanzhuTimes.setText("" + dataBean.getFanCount());
                    }
                });

                break;
            case R.id.dianzan:
                // The like button is disabled once liked, so this branch only runs for a post not
                // yet liked.
                FragmentTab.dianzan(mContext, dataBean, new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String s) {
                        dianzan.setImageResource(R.drawable.home_xin1);
                        dataBean.setIsGood("1");
                        dataBean.setGoodCount(dataBean.getGoodCount() + 1);
                        dianzan.setEnabled(false);
                        dzcount.setText("点赞" + String.valueOf(dataBean.getGoodCount()));
                        // Sets the static isChange flags on both list fragments after the like
                        // succeeds.
                        FragmentTab.isChange = true;
                        FragmentMineTab.isChange = true;
                    }
                });

                break;
            // Opens the forward and share popup anchored to the tapped view.
            case R.id.homefoot_share:
                showPopwindow(dataBean, view);
                break;
            case R.id.base_realtive:
                // Tapping the base area hides the keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.pic_detail_gift:
                dashang(dataBean);
                break;
            case R.id.head:
                MasterHpageActivity.start(mContext, dataBean.getUCode());
                break;
            case R.id.upload_location:
                // The map screen opens only when the post has coordinates; the address is passed
                // along for display.
                if (dataBean.getCoordinate() != null) {
                    Intent intent = new Intent(mContext, MAPActivity.class);
                    intent.putExtra("location", dataBean.getCoordinate());
                    intent.putExtra("address", dataBean.getPicAddress());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles the tip dialog's choice buttons. Each preset radio checks only itself and writes its
     * amount of 2, 5, 10 or 50 into both price and the amount field.
     */
    void handleDashang(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, EditText editText, View v) {
        switch (v.getId()) {
            case R.id.radio1:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price = "2";
                editText.setText(price);
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price = "5";
                editText.setText(price);
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                price = "10";
                editText.setText(price);
                break;
            case R.id.radio4:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                price = "50";
                editText.setText(price);
                break;
            // Tapping the amount field unchecks every preset but keeps price and the field text,
            // so the user edits from the last preset.
            case R.id.input_money:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
        }
    }

    /**
     * Builds the tip dialog: presets, a free amount and two payment buttons. On confirm it pays
     * with the chosen method and, on success, bumps the reward count.
     */
    private void dashang(BeanTopicList.DataBean dataBean) {
        Context context = mContext;
        //用.Builder创建一个对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BottomDialogStyle_pay);
        //设置内容区域为自定义View
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.pay_dialog_library, null);
        builder.setView(layout);
        builder.setCancelable(true);
        /* 支付设置 */
        TextView tv1 = layout.findViewById(R.id.tv1);
        TextView dialog_who = layout.findViewById(R.id.dialog_who);
        TextView tv2 = layout.findViewById(R.id.tv2);
        ImageView wxImg = layout.findViewById(R.id.weixin_img);
        ImageView zfbImg = layout.findViewById(R.id.zfb_img);

        // Shows the preset row and the amount input, and hides the picture and other sections of
        // the shared pay layout.
        layout.findViewById(R.id.radio_button_lin).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.lin_input).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.dialog_pic).setVisibility(View.GONE);
        layout.findViewById(R.id.zhifu_jia_lin).setVisibility(View.GONE);
        layout.findViewById(R.id.f1).setVisibility(View.GONE);
        layout.findViewById(R.id.f2).setVisibility(View.GONE);


        tv1.setText("您正在为");
        dialog_who.setText(dataBean.getNickName());
        tv2.setText("的作品打赏");
        TextView tv_ok = layout.findViewById(R.id.dialog_pay_put);
        tv_ok.setText("确认支付");
        RadioButton rbwx = layout.findViewById(R.id.dialog_pay_rbwx);
        RadioButton rbzfb = layout.findViewById(R.id.dialog_pay_rbzfb);
        final EditText editText = layout.findViewById(R.id.input_money);
        // Accepts digits with a decimal point, so amounts like 3.5 can be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final AlertDialog dg = builder.create();
        final RadioButton radio1 = layout.findViewById(R.id.radio1);
        final RadioButton radio2 = layout.findViewById(R.id.radio2);
        final RadioButton radio3 = layout.findViewById(R.id.radio3);
        final RadioButton radio4 = layout.findViewById(R.id.radio4);
        // One listener serves the four presets and the amount field, built with this activity and
        // the same radios and field that handleDashang takes.
        View.OnClickListener onClickListener = new ZhuanPicDetailDashangClickListener(this, radio1, radio2, radio3, radio4, editText);
        radio1.setOnClickListener(onClickListener);
        radio2.setOnClickListener(onClickListener);
        radio3.setOnClickListener(onClickListener);
        radio4.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);

        layout.findViewById(R.id.dialog_pay_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg.dismiss();
            }
        });
        layout.findViewById(R.id.dialog_pay_put).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the last preset as the amount.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    price = editText.getText().toString();
                }
                // Only the checked payment button sends a request. If neither is checked nothing
                // is paid, but the dialog still closes.
                if (rbwx.isChecked()) {
                    // Requests an order with arguments 10 and 20, then starts MyPayTask.weChatPay
                    // with it. The reward count is updated from the DataManager status callback
                    // registered just before.
                    MyPayTask.payRequest(mContext, "10", "20", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                        @Override
                        public void onPaySuccess(String order) {
                            // The listener is set before the payment starts so the status change
                            // from that payment reaches it.
                            DataManager.instance(mContext).setStatusChangeListener(new DataManager.StatusChangeListener() {

                                @Override
                                public void statuschange(String arry) {
                                    ToastUtils.showToast(mContext, "感谢您的打赏\n您的支持是我创作的动力");
                                    dataBean.setRewardCount(dataBean.getRewardCount() + 1);
                                    rewardCount.setText("打赏记录" + dataBean.getRewardCount());
                                }

                            });
                            MyPayTask.weChatPay(order, mContext);

                        }
                    });
                } else if (rbzfb.isChecked()) {
                    // The rbzfb path requests its order with 10 and 10 and pays through
                    // MyPayTask.aliPay, updating the count in that call's onSuccess.
                    MyPayTask.payRequest(mContext, "10", "10", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                        @Override
                        public void onPaySuccess(String order) {
                            MyPayTask myPayTask = new MyPayTask(mContext);
                            myPayTask.aliPay(order, new MyPayTask.AliPayListener() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showToast(mContext, "感谢您的打赏\n您的支持是我创作的动力");
                                    dataBean.setRewardCount(dataBean.getRewardCount() + 1);
                                    rewardCount.setText("打赏记录" + dataBean.getRewardCount());
                                }
                            });

                        }
                    });
                }

                // Closes the dialog right after starting the request; the result arrives later
                // through the callbacks.
                dg.dismiss();
            }
        });
        // Each payment button unchecks the other and swaps the highlight and icon, so only one
        // method is selected at a time.
        rbwx.setOnClickListener(v -> {
            wxImg.setVisibility(View.VISIBLE);
            zfbImg.setVisibility(View.GONE);
            rbwx.setBackgroundResource(R.drawable.zhifu_select);
            rbzfb.setBackgroundResource(R.drawable.zhifu_unselect);
            rbzfb.setChecked(false);
        });
        rbzfb.setOnClickListener(v -> {
            wxImg.setVisibility(View.GONE);
            zfbImg.setVisibility(View.VISIBLE);
            rbwx.setBackgroundResource(R.drawable.zhifu_unselect);
            rbzfb.setBackgroundResource(R.drawable.zhifu_select);
            rbwx.setChecked(false);
        });
        dg.show();
    }
}
