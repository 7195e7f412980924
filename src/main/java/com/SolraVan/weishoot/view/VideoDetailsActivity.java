/*
 * Shows one short video and its social and sale details, selected by the "vid" intent extra.
 * requestTask and pull-to-refresh both call httpRequest, whose result fills the author header, the
 * price block and the bottom action label, then loads comments and recommendations. A background
 * task then picks the first mp4 stream to play and the "Original" stream to download. The text
 * shown in pinglunTv is itself the state: onViewClicked reads it to choose among commenting,
 * buying and downloading, and the keyboard listener swaps that view's click handler. mDataBean,
 * pcode and the static URL fields are shared across these callbacks.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BuyPhotoInfo;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.AndroidDownloadManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanAddComment;
import com.SolraVan.weishoot.bean.BeanMoneycount;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.bean.VideoCacheActivity;
import com.SolraVan.weishoot.bean.VideoDetail;
import com.SolraVan.weishoot.bean.VideoInfo;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_VideoPinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.utils.VideoDialogPay;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * titlelayout, mContext and layoutInflater used below are not declared in this class, so they are
 * inherited from BaseActivity.
 */
public class VideoDetailsActivity extends BaseActivity {

    /**
     * Comment list, rebuilt with a fresh adapter by initExpandableListView after every load, send
     * or delete.
     */
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    /**
     * Comment input; its text becomes the Contents parameter in sendComment and is cleared only
     * after a successful send.
     */
    @BindView(R.id.pinglun_edt)
    EditText pinglunEdt;
    /**
     * Bottom action view whose displayed text decides what a tap does in onViewClicked, so any
     * label change here also changes behaviour.
     */
    @BindView(R.id.pinglun_tv)
    TextView pinglunTv;

    /**
     * Inflated with a null parent, so layout params come from whatever container BaseActivity
     * places it in.
     */
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_video_details, null);
    }

    /**
     * Video id read from the intent in init; sent as VId for the detail request and as FCode for
     * comment requests.
     */
    String vid;

    private String path;

    private int max;

    /**
     * NEW_TASK lets a non-activity context start this screen; the recommendation grid also calls
     * this, so opening a recommended video stacks a new instance on top of this one.
     */
    public static void tothis(Context mContext, String vid) {
        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
        intent.putExtra("vid", vid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * isPay is static, so its value carries across instances; when set, the label switches to
     * download and the pay dialog is shown already marked as paid, then the flag is cleared so
     * this happens once per setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPay) {
            pinglunTv.setText("下载视频");
            VideoDialogPay videoDialogPay = new VideoDialogPay(mContext, mDataBean);
            videoDialogPay.show();
            videoDialogPay.paySuccess();
            isPay = false;
        }
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("微视频");
        titlelayout.setRightImgRec(R.mipmap.fenxiangqz);
        // Folder path under external storage named by the image preview library's folder setting.
        path = Environment.getExternalStorageDirectory() + "/" + ImagePreview.getInstance().getFolderName() + "/";


        // Share does nothing until the detail has arrived; status "1" opens the share sheet for
        // this VId, "0" and any other value only show a toast.
        titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataBean != null) {
                    if (mDataBean.getStatus().equals("1")) {
                        Dialog_Bottom_web web = new Dialog_Bottom_web(VideoDetailsActivity.this, "https://photoapp.example/shortVideoShareH5.html?vid=" + mDataBean.getVId(), mDataBean.getTitle());
                        web.show();
                    } else if (mDataBean.getStatus().equals("0")) {
                        ToastUtils.showToast(mContext, "视频审核中，暂无法分享");
                    } else {
                        ToastUtils.showToast(mContext, "视频审核未通过，暂无法分享");
                    }
                }
            }
        });


        // Only pull-down is enabled; each refresh refetches the whole detail, and httpRequest's
        // onCompleted ends the refresh animation.
        smartJp.setEnableLoadMore(false);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpRequest();
            }
        });
        vid = getIntent().getStringExtra("vid");
        // Two-column recommendation grid with 15dp spacing converted to pixels for the item
        // decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        GridSpacingItemDecoration divider1 = new GridSpacingItemDecoration(2, APP.dpToPx(mContext, 15), false);
        moreRecomend.addItemDecoration(divider1);
        moreRecomend.setLayoutManager(gridLayoutManager);
        // The cache entry starts hidden; when shown, its click passes the static video fields
        // filled in after playback starts, so it reflects the most recently played video.
        textViewCache = findViewById(R.id.cache);
        textViewCache.setVisibility(View.GONE);
        textViewCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetailsActivity.this, VideoCacheActivity.class);
                intent.putExtra("isCacheTag", "1");
                intent.putExtra("videoUrl", videoUrl);
                intent.putExtra("coverImage", coverImage);
                intent.putExtra("classTitle", classTitle);
                intent.putExtra("classDesc", classDesc);
                startActivity(intent);
            }
        });
        pinglunEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or a hardware Enter key-down all count as submitting; the event can
                // be null for IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {

                    InputMethodManager imm = (InputMethodManager) VideoDetailsActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(VideoDetailsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Runs the same checks as tapping the reply button, so login and review status
                    // are enforced here too.
                    pinglunOnClckListener.onClick(v);
                }
                // Returning false lets the editor run its default handling for the action as well.
                return false;
            }
        });
        // While the keyboard is up, pinglunTv sends the typed comment through
        // pinglunOnClckListener; when it hides, the click goes back to onViewClicked and the label
        // is recomputed from mDataBean.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                pinglunTv.setOnClickListener(pinglunOnClckListener);
                pinglunTv.setText("回复");
            }

            @Override
            public void keyBoardHide(int height) {
                pinglunTv.setOnClickListener(VideoDetailsActivity.this::onViewClicked);
                // Before the detail arrives there is nothing to decide from, so the label keeps
                // the reply text set while the keyboard was shown.
                if (mDataBean == null) {
                    return;
                }
                // The author of the video always gets the download label; the price block only
                // appears when the video is on sale.
                if (mDataBean.getUCode().equals(APP.getUcode(mContext))) {
                    pinglunTv.setText("下载视频");
                    if (mDataBean.getIsSale() != null && mDataBean.getIsSale().equals("1")) {
                        linVideoSale.setVisibility(View.VISIBLE);
                        if (mDataBean.getIsOnlyMoney() != null && mDataBean.getIsOnlyMoney().equals("1")) {
                            // Price is in hundredths of the currency unit and integer division
                            // drops the remainder, so a price of "1250" displays as "¥ 12.00".
                            SpannableString moneyString = OrderSureActivity.changMoneySize("¥ " + Integer.parseInt(mDataBean.getPrice()) / 100 + ".00");
                            videoPrice.setText(moneyString);
                        } else {
                            // When not sold for money only, the raw price is shown with the points
                            // unit appended, with no division.
                            SpannableString tobeiStr = OrderSureActivity.changTuBeiSize(mDataBean.getPrice() + "图贝", false);
                            videoPrice.setText(tobeiStr);
                        }
                    } else {
                        linVideoSale.setVisibility(View.GONE);
                    }
                } else {
                    // For other viewers, a video on sale shows the download label if already
                    // bought and the buy label otherwise; a video not on sale shows the
                    // publish-comment label.
                    if (mDataBean.getIsSale() != null && mDataBean.getIsSale().equals("1")) {
                        linVideoSale.setVisibility(View.VISIBLE);
                        if (mDataBean.getIsOnlyMoney() != null && mDataBean.getIsOnlyMoney().equals("1")) {
                            SpannableString moneyString = OrderSureActivity.changMoneySize("¥ " + Integer.parseInt(mDataBean.getPrice()) / 100 + ".00");
                            videoPrice.setText(moneyString);
                        } else {
                            SpannableString tobeiStr = OrderSureActivity.changTuBeiSize(mDataBean.getPrice() + "图贝", false);
                            videoPrice.setText(tobeiStr);
                        }
                        if (mDataBean.getIsBuy() != null && mDataBean.getIsBuy().equals("1")) {
                            pinglunTv.setText("下载视频");
                            isPin = true;
                        } else {
                            pinglunTv.setText("购买素材");
                            isPin = false;
                        }
                    } else {
                        linVideoSale.setVisibility(View.GONE);
                        pinglunTv.setText("发布评论");
                    }
                }
            }
        });
        // Guests never see the bottom action view; logging in elsewhere does not change this until
        // init runs again.
        if (APP.mApp.getLoginIfo() != null) {
            pinglunTv.setVisibility(View.VISIBLE);
        } else {
            pinglunTv.setVisibility(View.GONE);
        }
    }

    /**
     * These statics are written when playback starts and read by the cache screen intent; being
     * static, the last instance to load overwrites them for all.
     */
    public static String videoUrl;//视频地址

    /**
     * Static copy of the original-quality URL; mDownLoadUrl holds this instance's own value, which
     * the download action uses.
     */
    public static String downLoadUrl;//下载地址

    private String mDownLoadUrl;

    public static String coverImage;//封面图

    public static String classTitle;//课程标题

    public static String classDesc = "课程描述";//课程描述

    public static boolean isPay;

    /**
     * Set to true when a download finishes, whether it succeeded or failed.
     */
    boolean flag;


    TextView textViewCache;

    @Override
    protected void requestTask() {
        super.requestTask();
        httpRequest();
    }



    /**
     * Tracks whether a viewer of a for-sale video has bought it; set to true on the bought branch
     * and false on the unbought one.
     */
    private boolean isPin = true;
    /**
     * Reply-button handler: guests are sent to login, empty input gets a tip, and a comment is
     * sent only when the video status is "1".
     */
    View.OnClickListener pinglunOnClckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (APP.mApp.getLoginIfo() == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                if (!TextUtils.isEmpty(pinglunEdt.getText().toString())) {
                    if (mDataBean.getStatus().equals("1")) {
                        sendComment();
                    } else {
                        ToastUtils.showToast(mContext, "视频正在审核中，审核通过后才可进行评评论", false);

                    }

                } else {
                    MsgTools.tip(mContext, "请输入评论内容", false);
                }
            }

        }
    };
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.vip_type)
    ImageView vipType;
    @BindView(R.id.head)
    AnimationImage head;
    @BindView(R.id.idcardverify)
    ImageView idcardverify;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.titledetail)
    TextView title;
    @BindView(R.id.clicks)
    TextView clicks;
    @BindView(R.id.theme_master_img)
    ImageView themeMasterImg;
    @BindView(R.id.guanzhu_times)
    TextView guanzhuTimes;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.more_pinglun)
    TextView morePinglun;
    @BindView(R.id.botoom)
    LinearLayout botoom;
    @BindView(R.id.base_realtive)
    RelativeLayout baseRealtive;
    @BindView(R.id.more_recomend)
    RecyclerView moreRecomend;
    /**
     * Pull-to-refresh container around the detail page.
     */
    @BindView(R.id.smart_pic_detail)
    SmartRefreshLayout smartJp;
    /**
     * Price block, visible only when the video is on sale.
     */
    @BindView(R.id.lin_video_sale)
    LinearLayout linVideoSale;
    @BindView(R.id.video_price)
    TextView videoPrice;
    RecommendAdapter recommendAdapter;

    /**
     * Null until the first detail response; the share, follow, profile and buy handlers read it.
     */
    VideoDetail.DataBean mDataBean;


    /**
     * Requests the detail with the video id and the current user code, so the response can carry
     * follow and purchase flags for this user.
     */
    private void httpRequest() {
        Map<String, String> hp = new HashMap<>();
        hp.put("VId", vid);
        hp.put("UCode", APP.getUcode(mContext));
        new MPresenterImpl<>(new MView<VideoDetail>() {
            @Override
            public void onSart() {
                // Loading dialog shown here; it is dismissed in refreshData or showLoadFailMsg.
                APP.getInstance().showDialog(mContext);
            }

            @Override
            public void onCompleted() {
                // Ends the pull-down animation whether or not the request succeeded.
                smartJp.finishRefresh();
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void refreshData(VideoDetail bean) {
                APP.getInstance().dismissDialog();
                mDataBean = bean.getData();
                Glide.with(mContext).load(mDataBean.getUserHead()).placeholder(R.mipmap.default_head).into(head);
                name.setText(mDataBean.getNickName());
                date.setText(APP.timet2(mDataBean.getCreateDate()) + " 发布");
                // "0" means not followed and "1" means followed; any other value leaves the button
                // as it was.
                if ("0".equals(mDataBean.getIsAttention())) {
                    guanzhu.setBackgroundResource(R.drawable.yell_shape);
                    guanzhu.setText("关注");
                } else if ("1".equals(mDataBean.getIsAttention())) {
                    guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                    guanzhu.setText("已关注");
                }
                // Maps the member level letter to its badge; an unknown letter leaves the current
                // image in place.
                if ("C".equals(mDataBean.getVipType())) {
                    vipType.setImageResource(R.mipmap.putonghuiyuan);
                } else if ("B".equals(mDataBean.getVipType())) {
                    vipType.setImageResource(R.mipmap.gaojihuiyuan);
                } else if ("A".equals(mDataBean.getVipType())) {
                    vipType.setImageResource(R.mipmap.zuanshihuiyuan);
                }
                // Same label and price decision as the keyboard-hide handler, so both paths leave
                // pinglunTv in the same state.
                if (mDataBean.getUCode().equals(APP.getUcode(mContext))) {
                    pinglunTv.setText("下载视频");
                    if (mDataBean.getIsSale() != null && mDataBean.getIsSale().equals("1")) {
                        linVideoSale.setVisibility(View.VISIBLE);
                        if (mDataBean.getIsOnlyMoney() != null && mDataBean.getIsOnlyMoney().equals("1")) {
                            SpannableString moneyString = OrderSureActivity.changMoneySize("¥ " + Integer.parseInt(mDataBean.getPrice()) / 100 + ".00");
                            videoPrice.setText(moneyString);
                        } else {
                            SpannableString tobeiStr = OrderSureActivity.changTuBeiSize(mDataBean.getPrice() + "图贝", false);
                            videoPrice.setText(tobeiStr);
                        }
                    } else {
                        linVideoSale.setVisibility(View.GONE);
                    }
                } else {
                    if (mDataBean.getIsSale() != null && mDataBean.getIsSale().equals("1")) {
                        linVideoSale.setVisibility(View.VISIBLE);
                        if (mDataBean.getIsOnlyMoney() != null && mDataBean.getIsOnlyMoney().equals("1")) {
                            SpannableString moneyString = OrderSureActivity.changMoneySize("¥ " + Integer.parseInt(mDataBean.getPrice()) / 100 + ".00");
                            videoPrice.setText(moneyString);
                        } else {
                            SpannableString tobeiStr = OrderSureActivity.changTuBeiSize(mDataBean.getPrice() + "图贝", false);
                            videoPrice.setText(tobeiStr);
                        }
                        if (mDataBean.getIsBuy() != null && mDataBean.getIsBuy().equals("1")) {
                            pinglunTv.setText("下载视频");
                            isPin = true;
                        } else {
                            pinglunTv.setText("购买素材");
                            isPin = false;
                        }
                    } else {
                        linVideoSale.setVisibility(View.GONE);
                        pinglunTv.setText("发布评论");
                    }
                }
                // Comments and recommendations are loaded only after the detail succeeds, because
                // they need the detail's id and recommendation list.
                commentList(vid);
                recommendAdapter = new RecommendAdapter(mContext, R.layout.recommend_item, mDataBean.getRecommand());
                moreRecomend.setAdapter(recommendAdapter);
                title.setText(mDataBean.getTitle());
                clicks.setText("播放量 " + mDataBean.getClicks());
                // Fetches the stream list off the main thread; onPostExecute then runs on the UI
                // thread, where the player can be touched.
                new AsyncTask<VideoInfo, Void, VideoInfo>() {

                    @Override
                    protected VideoInfo doInBackground(VideoInfo... voids) {
                        return FragmentVideo.getVideoInfo(mDataBean.getVideoId());
                    }

                    @Override
                    protected void onPostExecute(VideoInfo videoInfo) {
                        super.onPostExecute(videoInfo);
                        // Only the first entry whose format is "mp4" is played; later entries are
                        // skipped by the break.
                        for (VideoInfo.DataBean b : videoInfo.getData()) {
                            if (!"mp4".equals(b.getFormat())) continue;
                            APP.getInstance().dismissDialog();
                            // A taller-than-wide stream (for example 720x1280) keeps fullscreen
                            // portrait; a wider one lets fullscreen rotate with the sensor in
                            // landscape. These are static player settings, so they apply to every
                            // player in the process.
                            if (b.getHeight() > b.getWidth()) {//竖屏
                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                videoplayer.setUp(b.getPlayURL(), "", Jzvd.SCREEN_NORMAL);
                            } else {//横屏
                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                videoplayer.setUp(b.getPlayURL(), "", Jzvd.SCREEN_NORMAL);
                            }
                            // The poster is cropped to fill and loaded from the detail's cover
                            // URL, not from the stream entry.
                            videoplayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(videoplayer.getContext())
                                    .load(mDataBean.getCoverURL())
                                    .into(videoplayer.posterImageView);
                            // Playback starts at once; onPause releases all videos, and onResume
                            // does not set the player up again.
                            videoplayer.startVideo();
                            // Publishes the playing stream, cover and title for the cache screen.
                            videoUrl = b.getPlayURL();
                            coverImage = mDataBean.getCoverURL();
                            classTitle = mDataBean.getTitle();
                            break;
                        }
                        // Reset before scanning so a video without an "Original" entry leaves
                        // null, which the download action reports with a toast; if several entries
                        // match, the last one wins.
                        mDownLoadUrl = null;
                        for (VideoInfo.DataBean b : videoInfo.getData()) {
                            if ("Original".equals(b.getSpecification())){
                            downLoadUrl = b.getPlayURL();
                            mDownLoadUrl = downLoadUrl;
                        }
                        }
                    }
                }.execute();
            }

            @Override
            public void showLoadFailMsg(String msg) {
                APP.getInstance().dismissDialog();
                ToastUtils.showToast(mContext, "加载失败");
            }
        }).loadData(VideoDetail.class, "http://api.photoapp.example/api/getVlogVideoDetail", hp);
    }

    @OnClick({R.id.pinglun_tv, R.id.head, R.id.name, R.id.guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pinglun_tv:
                // Compares the displayed label text, so the three branches depend on the exact
                // label strings set in refreshData and the keyboard listener.
                if (pinglunTv.getText().equals("发布评论")) {
                    if (pinglunEdt.getText().toString().length() == 0) {
                        ToastUtils.showToast(mContext, "请输入评论");
                        return;
                    }
                    // Comments are accepted only for status "1"; other statuses get the
                    // under-review toast.
                    if (mDataBean.getStatus().equals("1")) {
                        sendComment();
                    } else {
                        ToastUtils.showToast(mContext, "视频正在审核中，审核通过后才可进行评评论", false);
                    }
                } else if (pinglunTv.getText().equals("购买素材")) {
                    // Buying proceeds only when the real-name check returns 1; the check receives
                    // the prompt text to show the user otherwise.
                    if (APP.getInstance().realNameCheck(
                            mContext,
                            "亲爱的用户\n根据网信办和知识产权交易相关法律法规要求，请您先去实名认证，认证完成后即可购买图片") == 1) {
                        Log.e("图片价格", mDataBean.getPrice());

                        BuyPhotoInfo buyPhotoInfo = new BuyPhotoInfo();
                        BuyPhotoInfo.DataBean dataBean = new BuyPhotoInfo.DataBean();
                        Map<String, String> map = new HashMap<>();
                        map.put("UCode", APP.getUcode(mContext));
                        // Fetches the user's points and cash balance first, because the order
                        // screen needs both totals along with the video's price data.
                        MPresenterImpl mPresenter = new MPresenterImpl(new MView<BeanMoneycount>() {
                            @Override
                            public void onSart() {
                                APP.mApp.showDialog(mContext);
                            }

                            @Override
                            public void onCompleted() {
                                APP.mApp.dismissDialog();
                            }

                            @Override
                            public void refreshData(BeanMoneycount beanTab_2) {
                                OrderSureBean orderSureBean = new OrderSureBean();
                                orderSureBean.setIsOnlyMoney(mDataBean.getIsOnlyMoney());
                                orderSureBean.setCoverUrl(mDataBean.getCoverURL());
                                orderSureBean.setNickName(mDataBean.getNickName());
                                orderSureBean.setTime(mDataBean.getDuration());
                                orderSureBean.setPrice(mDataBean.getPrice());
                                orderSureBean.setCode(mDataBean.getVId());
                                // Order type "22" is passed with the video's VId as the item code.
                                orderSureBean.setType("22");
                                orderSureBean.setTotalTuBei(beanTab_2.getData().getIntegration());
                                orderSureBean.setTotalMoney(beanTab_2.getData().getAvailableCash());
                                OrderSureActivity.toOrder(VideoDetailsActivity.this, orderSureBean);
                            }

                            @Override
                            public void showLoadFailMsg(String msg) {

                            }
                        });
                        mPresenter.loadData(BeanMoneycount.class, "https://api.photoapp.example/api/getIntegrationRecord",
                                map);
                    }
                } else if (pinglunTv.getText().equals("下载视频")) {
                    // Uses this instance's URL, which stays null until the stream scan finishes or
                    // if no original entry exists.
                    downLoadVideo(mDownLoadUrl);
                }
                break;
            case R.id.head:
            case R.id.name:
                // Head and name both open the author's home page by user code.
                MasterHpageActivity.start(mContext, mDataBean.getUCode());
                break;
            case R.id.guanzhu:
                // Toggles the follow state on the server; the callback reports "1" for followed,
                // and any other value restores the follow style.
                FragmentTab.guanzhu(mContext, mDataBean.getUCode(), new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String is) {
                        if ("1".equals(is)) {
                            guanzhu.setBackgroundResource(R.drawable.d_eight_shape);
                            guanzhu.setText("已关注");
                        } else {
                            guanzhu.setBackgroundResource(R.drawable.yell_shape);
                            guanzhu.setText("关注");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Null means no original stream was found or the scan has not finished yet.
     */
    private void downLoadVideo(String downloadVideoPath) {
        if (downloadVideoPath == null) {
            ToastUtils.showToast(mContext, "暂无可下载的视频");
            return;
        }
        Log.d("downloadVideoPath", downloadVideoPath);
        // 在线程中执行下载请求
        new Thread(() -> {
            // 初始化下载管理器
            final AndroidDownloadManager downloader = new AndroidDownloadManager(this, downloadVideoPath);
            // 添加下载监听
            downloader.setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
                // 下载准备
                @Override
                public void onPrepare() {
                    Log.d("downloadVideo", "onPrepare");
                    // Dialog calls are posted to the UI thread because this callback runs off it.
                    VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            APP.mApp.showDialog(VideoDetailsActivity.this);
                            APP.mApp.showProgress("视频下载中...");
                        }
                    });
                }

                // 下载成功
                @Override
                public void onSuccess(String path) {
                    APP.mApp.dismissDialog();
                    Toast.makeText(VideoDetailsActivity.this, "视频已保存到相册", Toast.LENGTH_SHORT).show();
                    // The finished file at the reported path is handed to the library's saveVideo,
                    // after the success toast.
                    cc.shinichi.library.utils.FileUtils.saveVideo(VideoDetailsActivity.this, new File(path));
                    flag = true;

                    Log.d("downloadVideo", "onSuccess >>>>" + path);
                }

                // 下载失败
                @Override
                public void onFailed(Throwable throwable) {
                    APP.mApp.dismissDialog();
                    Toast.makeText(VideoDetailsActivity.this, "视频下载失败，请重新下载！", Toast.LENGTH_SHORT).show();
                    Log.e("downloadVideo", "onFailed", throwable);
                    flag = true;
                }
            });
            downloader.download();
        }).start();
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when the touch lands outside the focused
        // input, then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        return onTouchEvent(ev);
    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left) {
                if (event.getY() > top) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Code of the comment being replied to; empty for a top-level comment. It is set by the
     * popup's reply button and cleared after every send attempt.
     */
    String pcode = "";

    /**
     * Posts the comment with comment type "9" and the parent code; on success it hides the
     * keyboard, scrolls to the bottom, reloads the first comment page and clears the input.
     */
    private void sendComment() {
        String edt = pinglunEdt.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("FCode", vid);
        map.put("UCode", APP.getUcode(mContext));
        map.put("PCode", pcode);
        map.put("Contents", edt);
        map.put("CType", "9");

        new MPresenterImpl<>(new MView<BeanAddComment>() {
            @Override
            public void onSart() {
                APP.mApp.showDialog(mContext);
                APP.mApp.showProgress("评论中");
            }

            @Override
            public void onCompleted() {
                // Clearing in onCompleted means a failed reply also loses its target, and the next
                // send is top-level unless reply is tapped again.
                pcode = "";
                APP.mApp.dismissDialog();
            }

            @Override
            public void refreshData(BeanAddComment beanAddComment) {
                MsgTools.tip(mContext, "评论成功", true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Uses the decor view's token because focus may have moved away from the input
                    // by now.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                commentList(vid);
                pinglunEdt.setText("");
            }

            @Override
            public void showLoadFailMsg(String msg) {
            }
        }).loadData(BeanAddComment.class, "https://api.photoapp.example/api/Comment/addComment", map);
    }


    private CommentExpandAdapter commentExpandAdapter;

    /**
     * Loads only page 1 with 5 items of type "9"; the full list is reached through the
     * more-comments dialog.
     */
    private void commentList(String vid) {
        Map<String, String> map = new HashMap<>();
        map.put("FCode", vid);
        map.put("PageSize", "5");
        map.put("PageIndex", "1");
        map.put("CType", "9");
        MPresenterImpl mPresenter = new MPresenterImpl(new MView<NewComment>() {
            @Override
            public void onSart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void refreshData(NewComment newComment) {
                // The comment section is shown on success and hidden on failure.
                findViewById(R.id.lin_video_comment).setVisibility(View.VISIBLE);
                initExpandableListView(newComment.getData());
            }

            @Override
            public void showLoadFailMsg(String msg) {
                morePinglun.setText("暂无任何评论");
                findViewById(R.id.lin_video_comment).setVisibility(View.GONE);
            }
        });
        mPresenter.loadData(NewComment.class, "http://api.photoapp.example/api/Comment/getCommentNew", map);
    }

    /**
     * Builds a new adapter over the given list and expands every group so replies show without a
     * tap.
     */
    private void initExpandableListView(final List<NewComment.DataBean> commentList) {
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(VideoDetailsActivity.this, commentList);
        expandableListView.setAdapter(commentExpandAdapter);

        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Tapping a comment while a popup is open closes that popup instead of opening
                // another; returning true stops the list's own expand/collapse toggle.
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                } else {
                    creatPopWindow(v, commentList, commentList.get(groupPosition));
                }
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves reply-row clicks to the list's default handling.
                return false;
            }
        });
        // With at least one comment, the link opens the bottom sheet of all comments for this
        // video; with none, only the empty text is set.
        if (commentList.size() > 0) {
            morePinglun.setText("查看更多评论");
            morePinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_Bottom_VideoPinglun dialog_bottom_pinglun = new Dialog_Bottom_VideoPinglun(VideoDetailsActivity.this, vid);
                    dialog_bottom_pinglun.show();
                }
            });

        } else {
            morePinglun.setText("暂无任何评论");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes back, for example to leave fullscreen, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Null while no comment popup is open; the dismiss listener resets it so the next group tap
     * opens a new one.
     */
    CustomPopWindow popWindow;

    private void creatPopWindow(View v, List<NewComment.DataBean> commentList, NewComment.DataBean dataBean) {
        // Not focusable and touchable outside, so the list underneath keeps receiving taps while
        // the popup shows.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(R.layout.details_pop_layout)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create();
        popWindow.getPopupWindow().setOnDismissListener(() -> popWindow = null);
        View contentView = popWindow.getPopupWindow().getContentView();
        // Shifted up by the row's height so the popup sits over the tapped comment.
        popWindow.showAsDropDown(v, 0, -v.getHeight(), Gravity.CENTER);
        TextView textView = contentView.findViewById(R.id.id1);
        TextView textView2 = contentView.findViewById(R.id.id2);
        boolean isMine = false;
        // For the user's own comment the two buttons become reply and delete; for others the
        // layout's default texts stay, and the second button reports.
        if (dataBean.getUCode().equals(APP.getUcode(mContext))) {
            textView.setText("回复");
            textView2.setText("删除");
            isMine = true;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the reply target, then focuses the input and forces the keyboard up,
                // which makes the keyboard listener route pinglunTv to sending.
                pcode = dataBean.getCCode();
                pinglunEdt.setFocusable(true);
                pinglunEdt.setFocusableInTouchMode(true);
                pinglunEdt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) pinglunEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
                popWindow.dissmiss();
            }
        });
        // Copied into an effectively final local so the inner click listener can capture it.
        boolean finalIsMine = isMine;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finalIsMine) {
                    // Reports the comment by its code with code type "1".
                    Intent i = new Intent(mContext, ReportActivity.class);
                    i.putExtra("code", dataBean.getCCode());
                    i.putExtra("codeType", "1");
                    startActivity(i);
                } else {
                    // Deletes by comment code; only a response code of 200 removes the item
                    // locally, while the server's message is shown in either case.
                    OkHttpUtils.post()
                            .url("http://api.photoapp.example/api/delComment")
                            .addParams("CCode", dataBean.getCCode())

                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showToast(mContext, "删除失败，请稍后重试");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.getInt("code") == 200) {
                                            // Removes from the same list the adapter uses, then
                                            // rebuilds the list view so the deleted row disappears
                                            // without a reload.
                                            commentList.remove(dataBean);
                                            initExpandableListView(commentList);
                                            if (popWindow != null) {
                                                popWindow.dissmiss();
                                            }
                                        }
                                        ToastUtils.showToast(mContext, object.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

            }
        });
    }

    /**
     * Binds each recommended video's cover, title and duration; tapping an item opens that video's
     * detail screen through tothis.
     */
    class RecommendAdapter extends CommonAdapter<VideoList.DataBean> {


        public RecommendAdapter(Context context, int layoutId, List<VideoList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, VideoList.DataBean
                recommandBean, int position) {
            ImageView imageView = holder.getView(R.id.pic);
            // Uses the adapter's own context from CommonAdapter for Glide and for starting the
            // next screen.
            Glide.with(mContext).load(recommandBean.getCoverURL()).into(imageView);
            holder.setText(R.id.describe, recommandBean.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tothis(mContext, recommandBean.getVId());
                }
            });

            holder.setText(R.id.duration, recommandBean.getDuration());

        }
    }
}
