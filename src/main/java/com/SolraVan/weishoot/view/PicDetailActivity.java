/*
 * Shows one topic's photos, author details, caption links, tags and comments, and drives the good,
 * follow, collect, delete, share, tip and buy actions from that screen. init reads the passed
 * DataBean and start position. requestTask refetches the topic by TCode and hands it to
 * initdataBean, which fills the header, caption, tags and banner and then calls initPic to set the
 * per-photo price text and buy button. mDataBean, mPhotolistBean, currentItem and isMine are
 * shared by the banner, buyListener, initPic and the tip dialog. Comments load through commentList
 * into initExpandableListView, and pcode and RCode hold the reply target until sendComment reports
 * back.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import android.widget.AdapterView;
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
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BeanTopicList.DataBean;
import cc.shinichi.library.bean.BuyPhotoInfo;
import cc.shinichi.library.bean.ImageInfo;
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
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.EventPicBean;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.ZhuanRecordBean;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 图片详情页
 */


public class PicDetailActivity extends BaseActivity {

    /**
     * Shown only when the topic's IsCele value is "1"; initdataBean never hides it again, so it
     * stays visible after a refresh.
     */
    @BindView(R.id.theme_master_img)
    ImageView theme_master_img;
    @BindView(R.id.pic_detail_vp)
    ViewPager picDetailVp;
    /**
     * Comment action popup. While it is non-null, the next group, child or long click closes it
     * and clears the field instead of opening a second one.
     */
    CustomPopWindow popWindow;
    /**
     * Topic on screen. It starts as the "topiclist" extra and is replaced by the first item that
     * requestTask gets back. Nearly every handler reads it, so it has to be set before any view is
     * clicked.
     */
    BeanTopicList.DataBean mDataBean;
    /**
     * Photo for the current banner page, taken from the photo list at currentItem. It is null
     * until initdataBean runs, and initPic and buyListener return early while it is null.
     */
    BeanTopicList.DataBean.PhotolistBean mPhotolistBean;
    @BindView(R.id.head)
    AnimationImage head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dianzan)
    ImageView dianzan;
    @BindView(R.id.dzcount)
    TextView dzcount;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.guanzhu_times)
    TextView guanzhuTimes;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.upload_date)
    TextView uploadDate;
    @BindView(R.id.upload_equipment)
    TextView uploadEquipment;
    @BindView(R.id.tapic_list_view)
    HorizontalListView horizontalListView;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.pic_detail_value)
    TextView picDetailValue;
    @BindView(R.id.idcardverify)
    ImageView idcardverify;
    @BindView(R.id.upload_size)
    TextView uploadSize;
    @BindView(R.id.upload_location)
    TextView uploadLocation;
    @BindView(R.id.topic_img)
    ImageView topic_img;
    @BindView(R.id.smart_pic_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.upload_dis)
    TextView uploadDis;
    @BindView(R.id.vip_type)
    ImageView vipType;
    @BindView(R.id.pinglun_edt)
    EditText pinglunEdt;
    @BindView(R.id.reward_count)
    TextView rewardCount;
    @BindView(R.id.goumaicishu)
    TextView goumaicishu;
    @BindView(R.id.pinglun_count)
    TextView pinglun_count;
    @BindView(R.id.zhuanfa)
    TextView zhuanfa;
    @BindView(R.id.pic_introduce)
    TextView picIntroduce;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.price_lin)
    LinearLayout priceLin;
    @BindView(R.id.pic_detail_gift)
    ImageView pic_detail_gift;
    @BindView(R.id.jubao)
    TextView jubao;
    @BindView(R.id.newstitle)
    TextView newstitle;
    @BindView(R.id.pic_circle)
    TextView pic_circle;
    @BindView(R.id.lin_upload_location)
    LinearLayout lin_upload_location;
    @BindView(R.id.lin_upload_equipment)
    LinearLayout lin_upload_equipment;
    @BindView(R.id.botoom)
    LinearLayout botoom;
    @BindView(R.id.detail_page_lv_comment)
    ExpandableListView expandableListView;
    @BindView(R.id.more_pinglun)
    TextView more_pinglun;
    /**
     * Topic code copied from mDataBean in requestTask. It keys the record dialogs and the comment
     * reload after a successful send.
     */
    String tcode;

    /**
     * One handler for the header, good, share, gift, follow, record, forward, location and caption
     * views, dispatched on the view id.
     */
    @OnClick({R.id.head,R.id.base_realtive, R.id.dianzan, R.id.homefoot_share,
            R.id.pic_detail_gift,R.id.guanzhu,
            R.id.reward_count,R.id.goumaicishu, R.id.zhuanfa, R.id.upload_location, R.id.pic_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_realtive:
                // A tap on the base layout only hides the soft keyboard, using the tapped view's
                // window token.
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view
                            .getWindowToken(), 0);
                }
                break;
            case R.id.head:
                MasterHpageActivity.start(mContext, mDataBean.getUCode());
                break;
            case R.id.dianzan:
                // The local state changes only after FragmentTab.dianzan reports success. The
                // button is then disabled, so a second tap cannot add the count twice.
                FragmentTab.dianzan(mContext, mDataBean, new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String s) {
                        dianzan.setImageResource(R.drawable.home_xin1);
                        mDataBean.setIsGood("1");
                        // The count is incremented locally rather than refetched. For example, 12
                        // becomes 12 and the label then shows "点赞13".
                        mDataBean.setGoodCount(mDataBean.getGoodCount()+1);
                        dianzan.setEnabled(false);
                        dzcount.setText("点赞"+String.valueOf(mDataBean.getGoodCount()));
                        // Raises the static flag in FragmentMineTab so that screen can tell the
                        // data changed.
                        FragmentMineTab.isChange=true;
                    }
                });
                break;
            case R.id.homefoot_share:
                showPopwindow(mDataBean, view);
                break;
            case R.id.pic_detail_gift:
                dashang(mDataBean);
                break;
            case R.id.guanzhu:
                // The callback string gives the new follow state. "1" adds one to the fan count
                // and switches to the followed style; any other value subtracts one and switches
                // back.
                FragmentTab.guanzhu(mContext,mDataBean.getUCode(), new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String s) {
                        if ("1".equals(s)){
                            mDataBean.setFanCount(mDataBean.getFanCount()+1);
                            guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                            guanzhu.setText("已关注");
                        }else {
                            mDataBean.setFanCount(mDataBean.getFanCount()-1);
                            guanzhu.setBackgroundResource(R.drawable.yell_shape);
                            guanzhu.setText("关注");
                        }
                        // The fan count label is rewritten from the updated bean in both branches,
                        // so it always matches the local count.
                        guanzhuTimes.setText("" + mDataBean.getFanCount());

                    }
                });
                break;
            case R.id.upload_location:
                // The map screen opens only when the topic has coordinates; with none, the tap
                // does nothing.
                if (mDataBean.getCoordinate()!=null){

                    Intent intent = new Intent(mContext, MAPActivity.class);
                    intent.putExtra("location", mDataBean.getCoordinate());
                    intent.putExtra("address", mDataBean.getPicAddress());
                    startActivity(intent);
                }
                break;
            case R.id.goumaicishu:
                // Dialog_Bottom_Pinglun is reused for several record lists; the int passed here is
                // 2, against 1 for reward_count and 0 for the more-comments link.
                new Dialog_Bottom_Pinglun(this, tcode,2,mDataBean).show();
                break;
            case R.id.zhuanfa:
                // Passes zhuanList, the list this class holds for forward records, together with
                // the topic code.
                new Dialog_Bottom_ZhuanFa(this, tcode,zhuanList).show();
                break;
            case R.id.reward_count:
                new Dialog_Bottom_Pinglun(this, tcode,1,mDataBean).show();
                break;
        }
    }
    private String[] str = new String[]{"热门评论", "打赏记录", "售卖记录"};
    /**
     * Each toThis overload starts NewPicDetailActivity, not this class, and puts the bean under
     * "topiclist". FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context.
     */
    public static void toThis(Context context, DataBean dataBean) {
        Intent intent = new Intent(context, NewPicDetailActivity.class);
        intent.putExtra("topiclist", dataBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Also passes "position", which init reads as the starting photo index.
     */
    public static void toThis(Context context, DataBean dataBean, int position) {
        Intent intent = new Intent(context, NewPicDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topiclist", dataBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The list goes in as a Serializable extra, so the List implementation passed in must itself
     * be serializable or putting the extra fails.
     */
    public static void toThis(Context context, DataBean dataBean, int position, List<DataBean> list) {
        Intent intent = new Intent(context, NewPicDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topiclist", dataBean);
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) list);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds an "itemPosition" extra next to "position" for the started screen.
     */
    public static void toThis(Context context, DataBean dataBean, int position, int itemPosition) {
        Intent intent = new Intent(context, NewPicDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topiclist", dataBean);
        intent.putExtra("position", position);
        intent.putExtra("itemPosition", itemPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_pic_detail, null);
    }

    /**
     * Puts a resource drawable on the left of a TextView. setCompoundDrawables uses the drawable's
     * own bounds, so they are set to its minimum size first.
     */
    public static void setLeftDrawable(Context context,int resid, TextView textView) {
        Drawable d = context.getResources().getDrawable(resid);
        d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());//这一步必须要做,否则不会显示.
        textView.setCompoundDrawables(d, null, null, null);
    }
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * 展开listView
     * @param commentList
     */
    private void initExpandableListView(final List<NewComment.DataBean> commentList) {
        more_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Dialog_Bottom_Pinglun(PicDetailActivity.this, tcode,0,mDataBean).show();
            }
        });
        // 取消默认的分组指示图标
        expandableListView.setGroupIndicator(null);
        // A new adapter on every call makes the list show exactly the passed list, including a
        // removal done by the delete callback.
        commentExpandAdapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(commentExpandAdapter);
        //默认展开
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //一级评论点击监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Clicks toggle the popup: an open popup is closed and nothing else happens, so a
                // second click is needed to open the menu for another row.
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                } else {
                    creatPopWindow(v, commentList,   commentList.get(groupPosition));
                }
                // Returning true consumes the group click, so the list does not collapse the group
                // the loop expanded.
                return true;
            }
        });

        //子级评论 item点击
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;

                } else {
                    // For a reply, RCode holds the tapped reply's CCode, while the popup gets the
                    // parent comment. A later reply from it then carries the parent's CCode as
                    // pcode and the reply's CCode as RCode.
                    NewComment.DataBean dataBean = commentList.get(groupPosition);
                    List<NewComment.DataBean> comments = dataBean.getComments();
                    RCode = comments.get(childPosition).getCCode();
                    creatPopWindow(v, dataBean.getComments(), dataBean);
                }

                // Returning false leaves the click to the list's own child handling.
                return false;
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Group and child indices come from view tags under R.id.group_id and
                // R.id.child_id. Both must be set on every row view, or the unboxing cast fails.
                int groupPos = (int) v.getTag(R.id.group_id);
                int childPos = (int) v.getTag(R.id.child_id);
                // A child index of -1 marks a top-level comment; any other value picks a reply
                // under that group.
                if (childPos == -1) {  //子元素位置为-1时长按的是一级评论
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                        popWindow = null;

                    } else {
                        creatPopWindow(v, commentList, commentList.get(groupPos));
                    }
                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                        popWindow = null;

                    } else {
                        // On a reply row the popup gets the reply bean itself, but the whole
                        // top-level list. A delete from it then uses the nested search in the
                        // delete callback.
                        creatPopWindow(v, commentList, commentList.get(groupPos).getComments().get(childPos));
                    }
                    Toast.makeText(PicDetailActivity.this, "groupPos" + groupPos + "childPos" + childPos, Toast.LENGTH_SHORT).show();
                }
                return true;
            }


        });
        // The link text depends only on whether this page of comments is empty, not on the topic's
        // total comment count.
        if (commentList.size() > 0) {
            more_pinglun.setText("查看更多评论");
        } else {
            more_pinglun.setText("暂无任何评论");
        }
    }
    /**
     * Opens the reply/report or reply/delete menu over a comment row and stores it in popWindow so
     * the click toggles can close it. commentList is the list the comment is removed from after a
     * delete.
     */
    private void creatPopWindow(View parent, final List<NewComment.DataBean> commentList, final NewComment.DataBean dataBean) {
        popWindow = new CustomPopWindow.PopupWindowBuilder(PicDetailActivity.this)
                .setView(R.layout.details_pop_layout)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create();
        View contentView = popWindow.getPopupWindow().getContentView();
        // A y offset of minus the row height moves the drop-down up from under the row to lie over
        // it.
        popWindow.showAsDropDown(parent, 0, -parent.getHeight(), Gravity.CENTER);
        final TextView id1 = (TextView) contentView.findViewById(R.id.id1);
        final TextView id2 = (TextView) contentView.findViewById(R.id.id2);
        boolean mine = false;
        // Ownership is decided by comparing the comment's UCode with the current user's code. Only
        // then are the labels changed and the second action made a delete instead of a report.
        if (dataBean.getUCode().equals(APP.getUcode(mContext))){
            id1.setText("回复");
            id2.setText("删除");
            mine=true;
        }
        id1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the comment's CCode as pcode, the reply target that pinglunOnClckListener
                // sends and resets.
                pcode = dataBean.getCCode();
                pinglunEdt.setFocusable(true);
                pinglunEdt.setFocusableInTouchMode(true);
                pinglunEdt.requestFocus();
                InputMethodManager imm = (InputMethodManager) pinglunEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forcing the keyboard open also fires the keyboard listener from init, which
                // turns the buy button into the send button.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);

                popWindow.dissmiss();
            }

        });
        final boolean finalIsMine = mine;
        id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For someone else's comment, the second action opens ReportActivity with the
                // comment code and codeType "1" instead of deleting.
                if (!finalIsMine){
                    Intent intent1 = new Intent(mContext, ReportActivity.class);
                    intent1.putExtra("code", dataBean.getCCode());
                    intent1.putExtra("codeType", "1");
                    startActivity(intent1);
                }else {

                    OkHttpUtils.post()
                            .url("http://api.example/api/delComment")
                            .addParams("CCode",dataBean.getCCode())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getInt("code")==200){
                                            // The comment is removed first from the top-level
                                            // list. If it is not there, each group's reply list is
                                            // searched and the loop stops at the first list that
                                            // held it, so at most one copy is removed.
                                            if (!commentList.remove(dataBean)) {
                                                for (NewComment.DataBean c : commentList) {
                                                    if (c.getComments() != null && c.getComments().remove(dataBean)) {
                                                        break;
                                                    }
                                                }
                                            }
                                            // Rebuilding from the edited list refreshes the view
                                            // without another request. The popup is closed
                                            // directly here, so popWindow keeps its old reference.
                                            initExpandableListView(commentList);
                                            popWindow.dissmiss();
                                        }
                                        // The server's msg is shown for every parsed reply,
                                        // success or not. A body that is not JSON lands in the
                                        // catch block and shows nothing.
                                        ToastUtils.showToast(mContext,jsonObject.getString("msg"));
                                    } catch (Exception e) {
                                       e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }
                            });
                }
            }
        });

    }

    // 按下时若点在输入框之外则收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press down, the keyboard is hidden if the focused view is an EditText and the
        // touch is outside it by the test in isShouldHideInput. The press is then dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(ev);
        } else {

            // Other actions go to the window first and fall back to onTouchEvent. This follows the
            // platform's Activity dispatch order without the user-interaction call it makes on
            // press down.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);

        }
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for an EditText focus and a touch at or left of its left edge, or at
        // or above its top edge. Window coordinates come from getLocationInWindow.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Only the left and top edges take part. For example, an input at top 1800: a touch at
            // y 300 returns true, while a touch at x 500, y 1850 inside it returns false.
            return !(event.getX() > left) || !(event.getY() > top);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // The buy button starts with buyListener. The keyboard listener below swaps it to the
        // comment sender and back.
        buy.setOnClickListener(buyListener);
        pinglunEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key press down all count as submit. The && group binds
                // tighter than ||, so a null event only matters for the Enter case.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            PicDetailActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Submitting from the keyboard reuses the same listener as the send button, so
                    // the login and empty-text checks are the same on both paths.
                    pinglunOnClckListener.onClick(v);
                }
                // Returning false lets the editor run its default handling for the action as well.
                return false;
            }
        });
        // While the keyboard is up the buy button becomes the send button. When it goes down,
        // buyListener is put back and initPic restores the button text for the current photo.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                buy.setOnClickListener(pinglunOnClckListener);
                buy.setText("回复");
            }

            @Override
            public void keyBoardHide(int height) {
                buy.setOnClickListener(buyListener);

                initPic();
            }
        });
        titlelayout.setRightIconVis();
        // Any post on the "topicList" channel redraws only the per-photo price and button state;
        // the bean sent is not used.
        MyLiveData.get().getChannel("topicList", DataBean.class).observe(this, new Observer<DataBean>() {
            /**
             * Called when the data is changed.
             *
             * @param bean The new data
             */
            @Override
            public void onChanged(DataBean bean) {
                initPic();
            }
        });
        // A "download_pic" post marks the current photo bought and redraws it. A value of 1 also
        // opens the original image at currentItem.
        MyLiveData.get().getChannel("download_pic", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPhotolistBean.setIsBuyed("1");
                initPic();
                if (integer!=null&&integer == 1) {
                    ImagePreviewActivity.getoOriginal(mContext,mDataBean,currentItem);
                }
            }
        });
        // The extras are read after the observers are registered. initdataBean needs the position
        // to lie inside the photo list.
        mDataBean = (DataBean) getIntent().getSerializableExtra("topiclist");
        currentItem = getIntent().getIntExtra("position", 0);
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull to refresh refetches the topic through requestTask. The spinner is finished at
        // once, without waiting for the reply.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestTask();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
    Tab1Adapter.MyAdapter adapter;
    boolean isMine=false;
    String pcode="";
    /**
     * Decides what the buy button does. Without a user code it only shows a toast. The owner
     * always gets the original. Otherwise a photo not for sale opens the tip dialog, the real-name
     * check must return 1, and a bought or free photo opens the original. Anything else fetches
     * purchase info and opens the order screen.
     */
    View.OnClickListener buyListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(APP.getUcode(mContext))){
                if (isMine){
                    ImagePreviewActivity.getoOriginal(mContext,mDataBean,currentItem);
                }else {
                    // buyListener is attached in init, before any photo is chosen, so a tap before
                    // the topic loads does nothing.
                    if (mPhotolistBean == null) {
                        return;
                    }
                    if (mPhotolistBean.getIsSale() == 0) {
                        dashang(mDataBean);
                    } else {
                        if (APP.getInstance().realNameCheck(mContext, "亲爱的用户\n" +
                                "根据网信办和知识产权交易相关法律法规要求，请您先去实名认证，认证完成后即可购买图片") != 1) {
                            return;
                        }

                        // Any IsBuyed value other than "0" counts as bought here, while initPic
                        // tests only for "1". A value such as null would fail this equals call.
                        if (!mPhotolistBean.getIsBuyed().equals("0")) {
                            ImagePreviewActivity.getoOriginal(mContext,mDataBean,currentItem);
                        } else {

                            // A price of 0 skips ordering and goes straight to the original,
                            // matching the download label initPic shows for a zero price.
                            if (mDataBean.getPrice() == 0) {
                                ImagePreviewActivity.getoOriginal(mContext,mDataBean,currentItem);
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("PCode", mPhotolistBean.getPCode());
                                map.put("UCode", APP.getUcode(mContext));
                                new MPresenterImpl<>(new MView<BuyPhotoInfo>() {
                                    @Override
                                    public void onSart() {
                                        APP.mApp.showDialog(mContext);
                                    }


                                    @Override
                                    public void onCompleted() {
                                        APP.mApp.dismissDialog();
                                    }

                                    // The order bean mixes topic fields (price, nickname, money
                                    // flag) with photo fields (cover, code) and the balances from
                                    // the purchase info reply. Type "1" is passed through as it
                                    // stands.
                                    @Override
                                    public void refreshData(BuyPhotoInfo buyPhotoInfo) {
                                        OrderSureBean orderSureBean = new OrderSureBean();
                                        orderSureBean.setIsOnlyMoney(mDataBean.getIsOnlyMoney());
                                        orderSureBean.setCoverUrl(mPhotolistBean.getImgName());
                                        orderSureBean.setNickName(mDataBean.getNickName());
                                        orderSureBean.setPrice(mDataBean.getPrice()+"");
                                        orderSureBean.setCode(mPhotolistBean.getPCode());
                                        orderSureBean.setType("1");
                                        orderSureBean.setTotalTuBei(buyPhotoInfo.getData().getUserIntegration());
                                        orderSureBean.setTotalMoney(buyPhotoInfo.getData().getTotalAmount());
                                        OrderSureActivity.toOrder(mContext,orderSureBean);

                                    }

                                    @Override
                                    public void showLoadFailMsg(String errorMsg) {
                                    }
                                }).loadData(BuyPhotoInfo.class, "http://api.example/api/getBuyPhotoInfo", map);
                            }
                        }
                    }
                }
            }else {
                ToastUtils.showToast(mContext,"请先登录");
            }
        }
    };
    static boolean isJump;
    /**
     * Sends the typed comment as a reply to pcode and RCode. With no login info it opens the login
     * screen instead, and empty text only shows a tip.
     */
    View.OnClickListener pinglunOnClckListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ( APP.mApp.getLoginIfo() ==null) {
                startActivity(new Intent(mContext,LoginActivity.class));
            } else {
                if (!TextUtils.isEmpty(pinglunEdt.getText().toString())) {
                    sendComment(mContext, pinglunEdt.getText().toString(), mDataBean.getTCode(), pcode,RCode,new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String s) {
                            // Both reply targets are cleared on either result, so a failed send
                            // still drops the reply target. Only a result of "1" reloads comments
                            // and clears the input.
                            pcode="";
                            RCode="";
                            if ("1".equals(s)){
                                commentList(tcode);
                                pinglunEdt.setText("");
                            }
                        }
                    });
                } else {
                    MsgTools.tip(mContext, "请输入评论内容", false);
                }
            }
        }
    };
    /**
     * Code of the reply being answered, set by a child click; sent as RCode and reset after each
     * send.
     */
    private String RCode = "";

    /**
     * Requests the first page of five comments for the given code with CType "1" and rebuilds the
     * list from the reply. A failure only changes the link text and leaves the old list in place.
     */
    private void commentList(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("FCode", s);
        map.put("PageSize", "5");
        map.put("PageIndex","1");
        map.put("CType","1");
        new MPresenterImpl<>(new MView<NewComment>() {
            @Override
            public void showLoadFailMsg(String s) {

                more_pinglun.setText("暂无任何评论");
            }

            @Override
            public void refreshData(NewComment dataBean) {
                initExpandableListView(dataBean.getData());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSart() {
            }
        }).loadData(NewComment.class,"http://api.example/api/Comment/getCommentNew", map);
    }
    /**
     * Static so other screens can post a comment. It repeats the login and empty checks, then
     * posts the fields and reports "1" on success and "0" on a load failure through the callback.
     * pcode and RCode go in as given, empty strings included.
     */
    public static void sendComment(Context context, String comment, String fcode, String pcode,String RCode, FragmentTab.OnSuccess onSuccess) {
        if (APP.getInstance().getLoginIfo() == null) {
            LoginActivity.start(context);
            return;
        }
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(context, "请输入评论");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("FCode", fcode);
        map.put("UCode", APP.getUcode(context));
        map.put("PCode", pcode);
        map.put("Contents", comment);
        map.put("CType", "1");
        map.put("RCode", RCode);
        new MPresenterImpl<>(new MView<NewComment.DataBean>() {
            @Override
            public void onSart() {
                APP.mApp.showDialog(context);
                APP.mApp.showProgress("评论中");
            }
            @Override
            public void onCompleted() {
                APP.mApp.dismissDialog();
            }

            @Override
            public void showLoadFailMsg(String s) {
                // A failure is passed on as "0" so the caller still clears its reply state.
                onSuccess.onsuccess("0");
            }

            @Override
            public void refreshData(NewComment.DataBean s) {
                onSuccess.onsuccess("1");
                MsgTools.tip(context, "评论成功", true);
            }
        }).loadData(NewComment.DataBean.class,"https://api.example/api/Comment/addComment", map);
    }

    boolean isInit = false;
    int currentItem = 0;
    String jump = "";

    /**
     * Fills every view from mDataBean. It picks the current photo, decides isMine, builds the
     * caption spans and tags, sets up the goods pager and banner, and ends with initPic.
     * requestTask calls it after each fetch, so it must handle a bean that was already shown.
     */
    private void initdataBean() {
        // currentItem comes from the "position" extra or the banner, and must be a valid index
        // into the photo list.
        mPhotolistBean = mDataBean.getPhotolist().get(currentItem);
        Glide.with(this).load(mDataBean.getUserHead()).placeholder(R.mipmap.default_head).into(head);
        name.setText(mDataBean.getNickName());
        if (mDataBean.getRewardCount() > 0) {
            rewardCount.setText("打赏记录"+mDataBean.getRewardCount());
        }
        // 转发数改显示,0，空 不显示数
        if (mDataBean.getReprintNum()!=null&&!mDataBean.getReprintNum().equals("")&&!mDataBean.getReprintNum().equals("0"))
        {
            zhuanfa.setText("转发"+mDataBean.getReprintNum());
        }
        // The buy count comes from the first photo only, whichever page is showing, with the same
        // present, non-empty, non-"0" rule.
        if (mDataBean.getPhotolist().get(0).getBuyCount()!=null&&!mDataBean.getPhotolist().get(0).getBuyCount().equals("")&&!mDataBean.getPhotolist().get(0).getBuyCount().equals("0"))
        {
            goumaicishu.setText("购买记录 "+mDataBean.getPhotolist().get(0).getBuyCount());
        }
        // CommentCount arrives as a string and is parsed here; the label is set only when it is
        // above zero.
        if (Integer.parseInt(mDataBean.getCommentCount()) > 0) {
            pinglun_count.setText("评论" + mDataBean.getCommentCount());
        }
        date.setText(APP.timet2(mDataBean.getCreateDate()));
        // Forward is visible only for PhotoNewsVersion 0. The TType "6" check further down can
        // still hide it.
        if (mDataBean.getPhotoNewsVersion()==0){
            zhuanfa.setVisibility(View.VISIBLE);
            findViewById(R.id.zhuanfa_dou).setVisibility(View.VISIBLE);
        }else {
            zhuanfa.setVisibility(View.GONE);
            findViewById(R.id.zhuanfa_dou).setVisibility(View.GONE);
        }

        // The title's right icon opens a bottom dialog with share, collect, forward, cancel and,
        // for the owner only, delete. Each action closes the dialog after it starts.
        titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
            @Override
            public void onClick(View v) {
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
                TextView zhuan = window.findViewById(R.id.zhuan);
                // The forward entry follows the same rule as the share popup: PhotoNewsVersion 0
                // and a TType other than "6".
                if (mDataBean.getPhotoNewsVersion()==0&&!mDataBean.getTType().equals("6")){
                    zhuan.setVisibility(View.VISIBLE);
                }else {
                    zhuan.setVisibility(View.GONE);
                }
                if (APP.getUcode(mContext).equals(mDataBean.getUCode())){
                    del.setVisibility(View.VISIBLE);
                }
              if ("1".equals(mDataBean.getIsCollect())){
                  shoucang.setText("取消收藏");
              }else {
                  shoucang.setText("收藏");
              }
                shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current IsCollect value picks add or remove: "0" calls addCollect
                        // and anything else calls removeCollect. TType "6" sends type "2", other
                        // topics "1".
                        String api = "0".equals(mDataBean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect";
                        Tab1Adapter.shoucang(api,mContext,mDataBean.getTCode(), "6".equals(mDataBean.getTType())?"2":"1", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                // The flag is flipped locally only after success, so the next
                                // dialog shows the opposite label.
                                mDataBean.setIsCollect("0".equals(mDataBean.getIsCollect())?"1":"0");
                                dialog.dismiss();
                            }
                        });
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Dialog_Bottom_Home(mContext,mDataBean).show();
        dialog.dismiss();
                    }
                });
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes the topic as the current user. On code 200 it posts an event and
                        // closes this screen.
                        OkHttpUtils.post()
                                .url("https://api.example/api/delTopic").addParams("TCode", mDataBean.getTCode())
                                .addParams("UCode", APP.getUcode(mContext)).build().execute(new StringCallback() {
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
                            public void onResponse(String response, int id) {
                                APP.mApp.dismissDialog();
                                try {
                                    DelTopBean delTopBean = new Gson().fromJson(response, DelTopBean.class);
                                    if (delTopBean.getCode() == 200) {
                                        TcodeBean bean = new TcodeBean();
                                        bean.setTcode(mDataBean.getTCode());
                                        bean.setPcode(mDataBean.getPhotolist().get(0).getPCode());
                                        // When PublicSuccessActivity.isFromSuccess is "1", an
                                        // EventPicBean(true) is posted; otherwise a TcodeBean with
                                        // the topic code and first photo code is posted so
                                        // listeners can drop that topic.
                                        if ("1".equals(PublicSuccessActivity.isFromSuccess)) {
                                            EventBus.getDefault().post(new EventPicBean(true));
                                            finish();
                                        } else {
                                            EventBus.getDefault().post(bean);
                                            finish();
                                        }
                                    }
                                    // The toast adds the server's integral count after the message
                                    // when the reply includes one.
                                    if (delTopBean.getData() != null && delTopBean.getData().getIntegralCount() != null) {
                                        ToastUtils.showToast(mContext, delTopBean.getMsg() + " -" + delTopBean.getData().getIntegralCount() + "图贝");
                                    } else {
                                        ToastUtils.showToast(mContext, delTopBean.getMsg());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
// The dialog closes as soon as the request is sent, not when the reply arrives.
dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                zhuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent =new Intent(PicDetailActivity.this,ZhuanActivity.class);
                        intent.putExtra("dataBean", mDataBean);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });
        // Ownership is the current user's code equal to the topic's UCode. initPic and buyListener
        // branch on it.
        if (APP.getUcode(mContext).equals(mDataBean.getUCode())) {
            isMine = true;
        } else {
            isMine = false;
        }
        // TType "6" hides forward even when the version check above showed it.
        if (mDataBean.getTType().equals("6")) {
            zhuanfa.setVisibility(View.GONE);
            findViewById(R.id.zhuanfa_dou).setVisibility(View.GONE);
        }
        guanzhuTimes.setText("" + mDataBean.getFanCount());
        if ("1".equals(mDataBean.getIsCele()))
            theme_master_img.setVisibility(View.VISIBLE);
        if ("男".equals(mDataBean.getSex())) {
            gender.setImageResource(R.drawable.pic_detail_nan);
        } else if ("女".equals(mDataBean.getSex())) {
            gender.setImageResource(R.drawable.pic_detail_nv);
        } else {
            gender.setVisibility(View.GONE);
        }
        if ("4".equals(mDataBean.getIDCardVerify())) {
            idcardverify.setVisibility(View.VISIBLE);
        }
        // Company status is checked before VIP level, so a company account shows the company icon
        // whatever its VipType is.
        if ("1".equals(mDataBean.getIsCompany())) {
            vipType.setImageResource(R.mipmap.company);
        } else if ("C".equals(mDataBean.getVipType())) {
            vipType.setImageResource(R.mipmap.putonghuiyuan);
        } else if ("B".equals(mDataBean.getVipType())) {
            vipType.setImageResource(R.mipmap.gaojihuiyuan);
        } else if ("A".equals(mDataBean.getVipType())) {
            vipType.setImageResource(R.mipmap.zuanshihuiyuan);
        }
        // Only "0" and "1" change the follow button; any other value keeps its current look.
        if ("0".equals(mDataBean.getIsAttention())) {
            guanzhu.setBackgroundResource(R.drawable.yell_shape);
            guanzhu.setText("关注");

        } else if ("1".equals(mDataBean.getIsAttention())) {
            guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
            guanzhu.setText("已关注");

        }

        // A topic this user already marked keeps the button disabled, so the good action cannot be
        // sent again from this screen.
        if ("1".equals(mDataBean.getIsGood())){
            dianzan.setEnabled(false);
            dianzan.setImageResource(R.drawable.home_xin1);
        }else {
            dianzan.setEnabled(true);
            dianzan.setImageResource(R.drawable.home_xin);
        }
        if (mDataBean.getGoodCount() > 0) {
            dzcount.setText("点赞" + String.valueOf(mDataBean.getGoodCount()));
        }
        if (!TextUtils.isEmpty(mDataBean.getNewsTitle())){
            newstitle.setVisibility(View.VISIBLE);
            newstitle.setText(mDataBean.getNewsTitle());
        }
        // TitleMore is a JSON array of title items, each with text, type and code. Its texts are
        // joined in order to make the caption.
        Gson gson = new Gson();
        List<TitleBean> titleBeanList =gson.fromJson(mDataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
        }.getType());
        StringBuffer s = new StringBuffer();
        // With a circle name, a circle item whose text is the name in corner brackets plus a space
        // goes first, and the parsed TitleMore items are parsed again and added after it.
        if (!TextUtils.isEmpty(mDataBean.getCName())){

            String tag = "「" + mDataBean.getCName() + "」 ";
            TitleBean titleBean = new TitleBean();
            titleBean.setType("circle");
            titleBean.setText(tag);
            titleBean.setCode(mDataBean.getCCode());
            titleBeanList = new ArrayList<>();
            titleBeanList.add(titleBean);
            titleBeanList.addAll(   gson.fromJson(mDataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
            }.getType()));
        }
        List<TitleBean> talk=new ArrayList<>();
        List<TitleBean> friend=new ArrayList<>();
        List<TitleBean> circle=new ArrayList<>();
        // Each text is appended to the caption, and copies of the friend, talk and circle items go
        // into their own lists in caption order, which the span loop depends on.
        for (int i = 0; i < titleBeanList.size(); i++) {
            s.append(titleBeanList.get(i).getText());
            if ("friend".equals(titleBeanList.get(i).getType())) {
                TitleBean titleBean = new TitleBean();
                titleBean.setText(titleBeanList.get(i).getText());
                titleBean.setType(titleBeanList.get(i).getType());
                titleBean.setCode(titleBeanList.get(i).getCode());
                friend.add(titleBean);
            }
            if ("talk".equals(titleBeanList.get(i).getType())) {
                TitleBean titleBean = new TitleBean();
                titleBean.setText(titleBeanList.get(i).getText());
                titleBean.setType(titleBeanList.get(i).getType());
                titleBean.setCode(titleBeanList.get(i).getCode());
                talk.add(titleBean);
            }
            if ("circle".equals(titleBeanList.get(i).getType())) {
                TitleBean titleBean = new TitleBean();
                titleBean.setText(titleBeanList.get(i).getText());
                titleBean.setType(titleBeanList.get(i).getType());
                titleBean.setCode(titleBeanList.get(i).getCode());
                circle.add(titleBean);
            }
        }
        // Walks the caption once and links each token to its item by a per-type counter. A linked
        // token is skipped whole, so an "@" or "#" inside it cannot start another link.
        SpannableStringBuilder spannableString=new SpannableStringBuilder();
        spannableString.append(s.toString());
        int cFlag=0;
        int fFlag=0;
        int tFlag=0;


        // Example: texts "「Hiking」 ", "@Ann", "#sun" give "「Hiking」 @Ann#sun". The circle span is
        // 0 to 9 and i jumps to 8. "@Ann" is found at 9 for 9 to 13, and "#sun" at 13 for 13 to
        // 17.
        for (int i = 0; i < spannableString.length(); i++) {
            // A circle token is matched on its opening bracket and the counter alone. The friend
            // and talk tokens below must also match their full text at that spot.
            if ((spannableString.charAt(i)+"").equals("「")&& cFlag<circle.size()) {
                int finalFlag = cFlag;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // CType "1" opens the circle by code. "2" opens it with an extra fixed
                        // argument. Any other value makes the link do nothing.
                        if ("1".equals(mDataBean.getCType())){

                            CircleParticularsActivity.start(PicDetailActivity.this,circle.get(finalFlag).getCode());
                        }else {
                            if ("2".equals(mDataBean.getCType())){

                                CircleParticularsActivity.start(PicDetailActivity.this,circle.get(finalFlag).getCode(),"540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                            }

                        }
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, i, i + circle.get(cFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")),
                        i, i + circle.get(cFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The minus one makes up for the loop's i++, so the next check starts just after
                // the token.
                i=i+circle.get(cFlag).getText().length()-1;
                cFlag++;
            }
            // A friend token needs the "@", a remaining friend item, and that item's full text at
            // this spot; its link opens that user's page.
            if ((spannableString.charAt(i)+"").equals("@") && fFlag < friend.size() && spannableString.toString().startsWith(friend.get(fFlag).getText(), i)) {
                int finalFlag = fFlag;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        MasterHpageActivity.start(PicDetailActivity.this,friend.get(finalFlag).getCode());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, i, i + friend.get(fFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")),
                        i, i + friend.get(fFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                i=i+friend.get(fFlag).getText().length()-1;
                fFlag++;
            }
            if ((spannableString.charAt(i)+"").equals("#") && tFlag < talk.size() && spannableString.toString().startsWith(talk.get(tFlag).getText(), i)) {
                int finalFlag = tFlag;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                      SquareDetailActivity.toThis(PicDetailActivity.this,talk.get(finalFlag).getCode());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, i, i + talk.get(tFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")),
                        i, i + talk.get(tFlag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i=i+talk.get(tFlag).getText().length()-1;
                tFlag++;
            }


        }
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        pic_circle.setMovementMethod(LinkMovementMethod.getInstance());
        pic_circle.setText(spannableString);
        if (TextUtils.isEmpty(spannableString)){
            pic_circle.setVisibility(View.GONE);
        }


        // The progress bar counts photos, one step per photo; the banner page listener moves it.
        progressBar.setMax(mDataBean.getPhotolist().size());
        uploadDate.setText(APP.timet(mDataBean.getCreateDate()));
        if (!TextUtils.isEmpty(mDataBean.getCamera())) {
            uploadEquipment.setText(mDataBean.getCamera());
        } else {
            lin_upload_equipment.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDataBean.getPicAddress())) {
            uploadLocation.setText(mDataBean.getPicAddress());
        } else {
            lin_upload_location.setVisibility(View.GONE);
        }
        // Mark is a comma-separated tag string, shown one tag per item. Any exception while doing
        // this is swallowed and leaves the list as it was.
        try {
            if (!TextUtils.isEmpty(mDataBean.getMark())) {
                List<String> list = new ArrayList<>();
                String[] split = mDataBean.getMark().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                horizontalListView.setAdapter(new TagSelectAdapter1(mContext, list, 1));
            } else {
                horizontalListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // The goods pager is shown only when the topic has goods ids, with a 20 pixel gap between
        // pages.
        if (mDataBean.getGoodsId()!=null&&mDataBean.getGoodsId().size()>0){
            adapter=  new Tab1Adapter.MyAdapter(mDataBean,mContext,1);
            picDetailVp.setPageMargin(20);
            picDetailVp.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else {
            picDetailVp.setVisibility(View.GONE);
        }

        // The banner is built before initPic so the single-photo title and image are set first;
        // initPic then fills the price and button for mPhotolistBean.
        setBanner();

        initPic();
    }


    @Override
    protected void requestTask() {
        // Does nothing until a bean has been set from the intent.
        if (mDataBean != null) {
            tcode = mDataBean.getTCode();
            Map<String, String> map = new HashMap<>();
            map.put("CurrentUCode", APP.getUcode(mContext));
            map.put("originalType", "0");
            map.put("TType", mDataBean.getTType());
            if (!TextUtils.isEmpty(tcode)) {
                map.put("TCode", tcode);
            }
            Log.e("TTTTTTTTT",tcode);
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
                public void showLoadFailMsg(String errorMsg) {
                    APP.mApp.dismissDialog();
                    ToastUtils.showToast(mContext,"该作品已被删除",false);
                    finish();
                }

                @Override
                public void refreshData(BeanTopicList beanTopicList) {
                    try {
                        // Only the first returned topic is used, and it replaces mDataBean before
                        // comments load for its code.
                        mDataBean = beanTopicList.getData().get(0);
                        commentList(mDataBean.getTCode());
                        initdataBean();
                    } catch (Exception e) {
                        initdataBean();
                    }
                }
            }).loadData(BeanTopicList.class, "http://api.example/api/getTopicList", map);

        }

    }

    /**
     * Sets the resolution, size, price text and buy button label for mPhotolistBean, and returns
     * early until a photo is picked. It runs on page change, keyboard hide and data posts.
     */
    private void initPic() {
        if (mPhotolistBean == null) {
            return;
        }
        uploadDis.setText(mPhotolistBean.getPicWidth() + "*" + mPhotolistBean.getPicHeight());
        if (isMine) {
                buy.setText("立即下载");
            if (mPhotolistBean.getIsSale() == 0) {
                picDetailValue.setText("不售卖");
            } else {
                // An IsOnlyMoney of "1" shows the price divided by 100 with the 元 unit; otherwise
                // the raw price shows with the 图贝 unit.
                if ("1".equals(mDataBean.getIsOnlyMoney())) {
                    picDetailValue.setText(mDataBean.getPrice() / 100 + "元/张");
                } else {
                    picDetailValue.setText(mDataBean.getPrice() + "图贝/张");
                }
            }
        } else {
            // For a visitor, a photo not for sale hides the buy count and its separator and labels
            // the button for tipping, which buyListener handles by opening the tip dialog.
            if (mPhotolistBean.getIsSale() == 0) {
                picDetailValue.setText("不售卖");
                goumaicishu.setVisibility(View.GONE);
                findViewById(R.id.goumai_dou).setVisibility(View.GONE);
                buy.setText("立即打赏");
            } else {

                if ("1".equals(mDataBean.getIsOnlyMoney())) {
                    picDetailValue.setText(mDataBean.getPrice() / 100 + "元/张");
                } else {
                    picDetailValue.setText(mDataBean.getPrice() + "图贝/张");
                }
                // Bought ("1") or a price of 0 both show the download label; only a priced,
                // unbought photo shows the buy label.
                if (mPhotolistBean.getIsBuyed().equals("1")) {
                    buy.setText("立即下载");
                } else {
                    if(mDataBean.getPrice()==0){
                        buy.setText("立即下载");
                    }else {
                        buy.setText("购买当前图片");
                    }
                }
            }

        }
        uploadSize.setText(mPhotolistBean.getFileSize());


    }

    /**
     * Opens the full-screen preview at the given index over every photo of the topic, using each
     * photo's image name as the origin URL, and passes the topic bean along.
     */
    private void setImg(int position) {
        List<DataBean.PhotolistBean> dataAll=new ArrayList<>();
        dataAll.addAll(mDataBean.getPhotolist());
        List<ImageInfo> imageInfoList=new ArrayList<>();
        for (int i = 0; i <dataAll.size() ; i++) {
            ImageInfo imageInfo=new ImageInfo();
            imageInfo.setOriginUrl(dataAll.get(i).getImgName());
            imageInfoList.add(imageInfo);
        }
        ImagePreview             imagePreview= ImagePreview.getInstance().setContext(mContext);
        imagePreview.setIndex(position)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)                               //设置 loadType            图片加载策略。
                .setLoadStrategy(ImagePreview.LoadStrategy.Default).
                setScaleLevel(1, 3, 8).
                setZoomTransitionDuration(500).setEnableClickClose(true).setEnableDragClose(true)  // 是否启用上拉/下拉关闭。
                .setShowCloseButton(false).setCloseIconResId(R.drawable.ic_action_close).setShowDownButton(false)//设置否在加大图的界面显示下载图片按钮
                .setDownIconResId(R.drawable.icon_download_new).setShowIndicator(true)
                .setData(mDataBean)
                .start();
    }



    private List<ZhuanRecordBean.DataBean> zhuanList = new ArrayList<>();

    /**
     * Sets the alpha of the whole window; the share popup uses 0.5 to dim the screen and
     * popListener sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Full-screen bottom popup with forward, share and cancel for the given topic. The screen is
     * dimmed while it shows and restored by popListener on any dismiss.
     */
    private void showPopwindow(final DataBean dataBean, View parent) {
        View view = View.inflate(this, R.layout.pop_layout, null);
        LinearLayout linearLayout = view.findViewById(R.id.content_zhuanfa);
        linearLayout.setVisibility(View.VISIBLE);
        TextView zhuanButton = view.findViewById(R.id.zhuan_zhuanfa);
        TextView fenxiangButton = view.findViewById(R.id.zhuan_fenxiang);
        TextView zhuanCancel = view.findViewById(R.id.zhuan_cancel);
        // This local popWindow hides the comment popup field of the same name, so the closures
        // below use this share popup.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(0.5f);
        popWindow.setOnDismissListener(new popListener());
        popWindow.setFocusable(true);
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置popupWindow外部区域是否可触摸
        popWindow.setOutsideTouchable(true);
        //设置popupWindow的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Forward is hidden for a PhotoNewsVersion other than 0 or a TType of "6", the same rule
        // as the title dialog.
        if (dataBean.getPhotoNewsVersion()!=0||dataBean.getTType().equals("6")){
            zhuanButton.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.zhuan_zhuanfa:
                        // Forward needs login info; without it the login screen opens and the
                        // popup stays open.
                        if (APP.mApp.getLoginIfo() != null) {
                            Intent intent = new Intent(PicDetailActivity.this, ZhuanActivity.class);
                            intent.putExtra("dataBean", dataBean);
                            startActivity(intent);
                            popWindow.dismiss();
                        } else {
                            LoginActivity.start(PicDetailActivity.this);
                        }
                        break;
                    case R.id.zhuan_fenxiang:
                        // An OriginalType of "1" shares this topic with the home share dialog.
                        // Otherwise the original topic's web page is shared, but only while its
                        // TopicStatus is 0; any other status only shows a toast.
                        if (dataBean.getOriginalType().equals("1")) {
                            new Dialog_Bottom_Home(PicDetailActivity.this, dataBean).show();
                        } else {

                            if (dataBean.getOriginalTopic().getTopicStatus()==0) {
                                new Dialog_Bottom_web(PicDetailActivity.this, "https://share.example/SharePage?u=" + dataBean.getOriginalTopic().getUCode()
                                        + "&t=" + dataBean.getOriginalTopic().getTCode()
                                        , "来自" + dataBean.getNickName() + "的【示例】精彩图片分享").show();
                            }else {
                                ToastUtils.showToast(PicDetailActivity.this,"原主题已删除",false);
                            }
                        }
                        popWindow.dismiss();
                        break;
                    case R.id.zhuan_cancel:
                        popWindow.dismiss();
                        break;
                }
                // A final check closes the popup whatever case ran, including a forward tap
                // without login.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        zhuanButton.setOnClickListener(onClickListener);
        fenxiangButton.setOnClickListener(onClickListener);
        zhuanCancel.setOnClickListener(onClickListener);

        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Restores full window opacity when the share popup closes, undoing the dimming from
     * showPopwindow.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Current tip amount as text. It starts at "2", a preset radio changes it, and the confirm
     * button replaces it with any non-empty typed amount.
     */
    String price="2";
    private void setBanner() {


        // One photo shows as a plain image with the title left without a counter; more than one
        // use the banner, whose page listener keeps currentItem, the progress and the title
        // counter in step.
        if (mDataBean.getPhotolist().size() == 1) {
            titlelayout.setTitle("图片详情");
            banner.setVisibility(View.GONE);
            topic_img.setVisibility(View.VISIBLE);
            GlideImageLoader.displayImage(mContext, topic_img, mDataBean.getPhotolist().get(0).getImgName());
            topic_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImg(0);
                }
            });
        } else {

            // The banner gets the photo beans themselves, so the loader casts each item back to
            // PhotolistBean and loads its image name.
            banner.setImages(mDataBean.getPhotolist()).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    DataBean.PhotolistBean photo = (DataBean.PhotolistBean) path;
                    Glide.with(context).load(photo.getImgName()).into(imageView);
                }
            }).
                    setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Example: with four photos, selecting index 2 sets progress 3 and
                            // title "图片详情3/4", then redraws the price for that photo.
                            currentItem = position;
                            progressBar.setProgress(position + 1);
                            titlelayout.setTitle("图片详情" + (position + 1) + "/" + mDataBean.getPhotolist().size());
                            mPhotolistBean = mDataBean.getPhotolist().get(position);
                            initPic();


                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

            banner.setBannerAnimation(Transformer.Default);
            banner.setDelayTime(3000);
            // Auto play is off, so pages change only by swiping and the 3000 delay set above does
            // not apply.
            banner.isAutoPlay(false);
            banner.setIndicatorGravity(BannerConfig.CENTER)
                    .setBannerStyle(BannerConfig.NOT_INDICATOR)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            setImg(position);
                        }
                    })
                    .start();
        }
    }


    /**
     * Keeps the four preset radios exclusive and loads the chosen preset (2, 5, 10 or 50) into
     * both price and the input. A tap on the input clears every radio but leaves price as it was.
     */
    void handleDashang(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, EditText input_money, View view) {
        switch (view.getId()) {

            case R.id.radio1:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price="2";
                input_money.setText(price);
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                price="5";
                input_money.setText(price);
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                price="10";
                input_money.setText(price);
                break;
            case R.id.radio4:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                price="50";
                input_money.setText(price);
                break;
            case R.id.input_money:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
        }
    }

    /**
     * Builds and shows the tip dialog for the given topic. The presets or typed amount set price,
     * the two payment radios pick the channel, and confirm sends a payment request whose success
     * callback adds one to the reward count.
     */
    private void dashang(final DataBean dataBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BottomDialogStyle_pay);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.pay_dialog_library, null);
        builder.setView(view);
        builder.setCancelable(true);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView dialog_who = view.findViewById(R.id.dialog_who);
        TextView tv2 = view.findViewById(R.id.tv2);
        ImageView weixinImg = view.findViewById(R.id.weixin_img);
        ImageView zfbImg = view.findViewById(R.id.zfb_img);

        // The shared pay layout is switched to tip mode: preset and input rows shown, picture and
        // extra rows hidden.
        view.findViewById(R.id.radio_button_lin).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lin_input).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_pic).setVisibility(View.GONE);
        view.findViewById(R.id.zhifu_jia_lin).setVisibility(View.GONE);
        view.findViewById(R.id.f1).setVisibility(View.GONE);
        view.findViewById(R.id.f2).setVisibility(View.GONE);

        tv1.setText("您正在为");
        dialog_who.setText(dataBean.getNickName());
        tv2.setText("的作品打赏");
        TextView dialog_pay_put = view.findViewById(R.id.dialog_pay_put);
        dialog_pay_put.setText("确认支付");
        final RadioButton dialog_pay_rbwx = view.findViewById(R.id.dialog_pay_rbwx);
        final RadioButton dialog_pay_rbzfb = view.findViewById(R.id.dialog_pay_rbzfb);
        // 价格
        final EditText input_money = view.findViewById(R.id.input_money);
        // Digits and a decimal point are allowed, so amounts such as 1.5 can be typed.
        input_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//允许输入小数
        final AlertDialog dialog = builder.create();
        final RadioButton radio1 = view.findViewById(R.id.radio1);
        final RadioButton radio2 = view.findViewById(R.id.radio2);
        final RadioButton radio3 = view.findViewById(R.id.radio3);
        final RadioButton radio4 = view.findViewById(R.id.radio4);
        // 价格 结束
        View.OnClickListener onClickListener1 = new PicDetailDashangClickListener(this, radio1, radio2, radio3, radio4, input_money);
        radio1.setOnClickListener(onClickListener1);
        radio2.setOnClickListener(onClickListener1);
        radio3.setOnClickListener(onClickListener1);
        radio4.setOnClickListener(onClickListener1);
        input_money.setOnClickListener(onClickListener1);
        view.findViewById(R.id.dialog_pay_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_pay_put).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A typed amount replaces price; an empty input keeps the preset or earlier value.
                // An amount that parses to exactly zero stops here with a toast and leaves the
                // dialog open.
                if(!TextUtils.isEmpty(input_money.getText().toString())) {
                    price=input_money.getText().toString();
                    if (Float.parseFloat(price) == 0) {
                        ToastUtils.showToast(PicDetailActivity.this, "打赏金额不可低于0元", false);
                        return;
                    }
                }
                // The checked radio picks the channel. The two requests differ only in their
                // second code argument, and with neither radio checked no request is sent but the
                // dialog still closes.
                if (dialog_pay_rbwx.isChecked()) {
                    MyPayTask.payRequest(mContext, "10", "20", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                        @Override
                        public void onPaySuccess(String out_trade_no) {
                            // For this channel the thank-you toast and count update wait for the
                            // DataManager status callback, registered before the payment starts.
                            DataManager.instance(mContext).setStatusChangeListener(aBoolean -> {
                                ToastUtils.showToast(mContext,"感谢您的打赏\n您的支持是我创作的动力");
                                dataBean.setRewardCount(dataBean.getRewardCount()+1);
                                rewardCount.setText("打赏记录"+dataBean.getRewardCount());
                            });
                            MyPayTask.weChatPay(out_trade_no,mContext);
                        }
                    });
                } else if (dialog_pay_rbzfb.isChecked()) {

                    MyPayTask.payRequest(mContext, "10", "10", dataBean.getTCode(), price, new MyPayTask.OnPaySuccess() {
                        @Override
                        public void onPaySuccess(String out_trade_no) {
                            // For this channel the same update runs in the callback passed to
                            // aliPay.
                            new MyPayTask(mContext).aliPay(out_trade_no, () -> {
                                ToastUtils.showToast(mContext,"感谢您的打赏\n您的支持是我创作的动力");
                                dataBean.setRewardCount(dataBean.getRewardCount()+1);
                                rewardCount.setText("打赏记录"+dataBean.getRewardCount());
                            });

                        }
                    });

                }

                // The dialog closes right after the request starts, before any payment result
                // comes back.
                dialog.dismiss();
            }
        });

        // The payment radios are kept exclusive by hand: each click unchecks the other, swaps the
        // two backgrounds and shows only its own channel image.
        dialog_pay_rbwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinImg.setVisibility(View.VISIBLE);
                zfbImg.setVisibility(View.GONE);
                dialog_pay_rbwx.setBackgroundResource(R.drawable.zhifu_select);
                dialog_pay_rbzfb.setBackgroundResource(R.drawable.zhifu_unselect);
                dialog_pay_rbzfb.setChecked(false);
            }
        });
        dialog_pay_rbzfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                weixinImg.setVisibility(View.GONE);
                zfbImg.setVisibility(View.VISIBLE);
                dialog_pay_rbwx.setBackgroundResource(R.drawable.zhifu_unselect);
                dialog_pay_rbzfb.setBackgroundResource(R.drawable.zhifu_select);
                dialog_pay_rbwx.setChecked(false);
            }
        });

        dialog.show();
    }
}
