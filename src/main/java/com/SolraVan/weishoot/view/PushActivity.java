/*
 * Runs one screen that either publishes the local camera as a live stream or plays another user's
 * live or recorded stream. The mode depends on whether a LiveIListBean.DataBean arrives in the
 * intent: without one, init() calls initPush(); with one, it calls initShowdata(). In both modes a
 * chat room is joined, and ChatroomKit delivers IM messages through the shared Handler to
 * handleMessage(). handlerMessage() then updates counters, hearts, gifts, red packets, votes,
 * picture overlays and mix-stream views. A one-second Timer drives onBroadcasterTimeUpdate(), and
 * viewer actions counted in dataBean3 are reported against the missions from getMission().
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyRecommdList;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.bean.LivePresentRank;
import com.SolraVan.weishoot.bean.LivingVoteBean;
import com.SolraVan.weishoot.bean.MyMissionBean;
import com.SolraVan.weishoot.bean.MyTaskBean;
import com.SolraVan.weishoot.customview.FinishDetailDialogFragment;
import com.SolraVan.weishoot.customview.TCAudioControl;
import com.SolraVan.weishoot.customview.TCBeautyControl;
import com.SolraVan.weishoot.customview.TCBeautyDialogFragment;
import com.SolraVan.weishoot.customview.TCSwipeAnimationController;
import com.SolraVan.weishoot.dialog.DialogLiveTotalUser;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Live;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_More;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_live_task;
import com.SolraVan.weishoot.fragment.CourseFragment;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatListAdapter;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.DataInterface;
import com.SolraVan.weishoot.rongcloud.LiveShow;
import com.SolraVan.weishoot.rongcloud.PushBean;
import com.SolraVan.weishoot.rongcloud.RedpacketsMessage;
import com.SolraVan.weishoot.rongcloud.danmu.DanmuAdapter;
import com.SolraVan.weishoot.rongcloud.danmu.DanmuEntity;
import com.SolraVan.weishoot.rongcloud.gift.GiftSendModel;
import com.SolraVan.weishoot.rongcloud.gift.GiftView;
import com.SolraVan.weishoot.rongcloud.like.HeartLayout;
import com.SolraVan.weishoot.rongcloud.messageview.BaseMsgView;
import com.SolraVan.weishoot.rongcloud.modle.BanWarnMessage;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.modle.PresentList;
import com.SolraVan.weishoot.rongcloud.panel.BottomPanelFragment;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomBarrage;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomEnd;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomFollow;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomGift;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomLike;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBan;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBlock;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserQuit;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserUnBan;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomWelcome;
import com.SolraVan.weishoot.rongcloud.rcmessage.PushPicMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.ShopMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.VoteMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamAppend;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamApply;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamCancel;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamReply;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamTimeout;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamUrl;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.RequestDataBean;
import com.SolraVan.weishoot.utils.CommonDialogs;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.TCUtils;
import com.SolraVan.weishoot.utils.VoteDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own MView for the getLiveAddr request, through refreshData() and showLoadFailMsg()
 * taking a PushBean. It is also the Handler.Callback for chat-room events. Many methods branch on
 * mDataBean: null means publishing, and non-null means watching.
 */
public class PushActivity extends BaseActivity implements MView<PushBean>, Handler.Callback {
    private static final String TAG = "PushActivity";
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mView;
    @BindView(R.id.switch_cam)
    TextView switchCam;
    @BindView(R.id.beauty_btn)
    TextView beautyBtn;
    @BindView(R.id.btn_audio_ctrl)
    TextView btnAudioCtrl;
    @BindView(R.id.anchor_audio_control)
    TCAudioControl mAudioCtrl;
    @BindView(R.id.anchor_tv_member_counts)
    TextView anchorTvMemberCounts;
    @BindView(R.id.anchor_iv_head_icon)
    ImageView anchorIvHeadIcon;
    @BindView(R.id.anchor_tv_broadcasting_time)
    TextView anchorTvBroadcastingTime;
    @BindView(R.id.anchor_iv_record_ball)
    ImageView anchorIvRecordBall;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.pic_push_cancle)
    ImageView picPushCancle;
    @BindView(R.id.top_rel)
    RelativeLayout topRel;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.giftView)
    GiftView giftView;
    protected TCSwipeAnimationController mTCSwipeAnimationController;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.anchor_rl_controllLayer)
    RelativeLayout controllLayer;
    @BindView(R.id.archo_push_img)
    ImageView archoPushImg;
    @BindView(R.id.shop)
    TextView shop;
    @BindView(R.id.recommend_list_lin)
    LinearLayout recommendListLin;
    @BindView(R.id.recycle)
    RecyclerView recycleVideo;
    @BindView(R.id.jiangbei1)
    ImageView jiangbei1;
    @BindView(R.id.hudong)
    TextView hudong;
    @BindView(R.id.lin_content)
    ViewGroup linContent;
    @BindView(R.id.suofang_img)
    ImageView suofangImg;
    @BindView(R.id.lin_content_out)
    LinearLayout linContentOut;
    @BindView(R.id.dis_lianmai)
    TextView disLianmai;
    @BindView(R.id.redpacket_frame)
    FrameLayout redpacketFrame;
    @BindView(R.id.danmucontainerview)
    DanmuContainerView danmuContainerView;
    @BindView(R.id.danmu)
    ImageView danMuImg;
    /**
     * These bottom-panel children are not bound by ButterKnife. init() looks them up in
     * bottomPanel's view, so they stay null until then and must not be used earlier.
     */
    ImageView dianpuClint,liwu,shezhi,shareClint;
    TextView showTime;
    BottomPanelFragment bottomPanel;
    @BindView(R.id.red_dot)
    TextView redDot;
    @BindView(R.id.lianmai_clint_img)
    ImageView lianmaiClintImg;
    private int isManager;
    @BindView(R.id.player_tx_cloud_view)
    TXCloudVideoView playerView;
    @BindView(R.id.player2_tx_cloud_view)
    TXCloudVideoView playerView2;
    @BindView(R.id.live_task)
    TextView liveTask;
    @BindView(R.id.live_vote)
    public TextView liveVote;
    @BindView(R.id.fenxiang1)
    ImageView fenxiang1;

    /**
     * Elapsed seconds. BroadcastTimerTask increments it on the Timer thread, the VOD seek bar
     * overwrites it, and stopTimer() resets it to 0 after copying it into mSecondTotal.
     */
    protected int mSecond = 0;
    MPresenter<PushBean> mPresenter;
    PushBean mPushBean;
    TXLivePusher mLivePusher;
    TXLivePlayer mLivePlayer;
    private TCBeautyControl mBeautyControl;
    /**
     * Starts at 1 and grows by one per ChatroomWelcome, never shrinking. Only the finish summary
     * reads it. onlineNum, by contrast, also drops on ChatroomUserQuit.
     */
    protected long mTotalMemberCount = 1;
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    Map<String, String> pushMap;
    /**
     * Created on the main thread with this activity as callback. init() registers it with
     * ChatroomKit, and quitChatRoom() or onDestroy() removes it.
     */
    private Handler handler = new Handler(this);
    private int onlineNum = 0;
    private int fansNum = 1;
    private int likeNum = 0;
    private int giftNum = 0;
    /**
     * Shared with the MyRecommdList adapter. recommListPrestener refills it only after stopLive()
     * requests recommendations.
     */
    private List<LiveIListBean.DataBean> recommedList=new ArrayList<>();
    String liveID;
    /**
     * Running per-session tallies: message count, like count, seconds watched, and share, gift and
     * follow flags. Mission updates read them, and getMission() hands them to the task dialog.
     */
    private MyTaskBean.DataBean3 dataBean3 = new MyTaskBean.DataBean3();
    /**
     * Mission list from the last getMission() reply that had data. It is empty until then, so
     * updateMission() and updateMissionOne() find nothing to report before the first load.
     */
    private List<MyTaskBean.DataBean.MissionBean> mMission = new ArrayList<>();
    @BindView(R.id.push)
    TextView push;
    /**
     * Filled from the showPlayVideo reply. It is used only as the "lid" part of the share link for
     * non-type-1 content.
     */
    String videoLiveId = "";
    LiveIListBean.DataBean mDataBean;
    PushPicMessage.PicExtra picExtra;
    private ChatListAdapter chatListAdapter;
    /**
     * Red-packet gate from getLiveShow. With 0 the open button claims at once, with 1 every loaded
     * mission must be complete first, and any other value makes the open button do nothing.
     */
    private int rpControl = 0;
    /**
     * Comes from the publishing start() overload. When true, the push address is not fetched until
     * the push button is confirmed, and the top buttons stay disabled until refreshData() runs.
     */
    private boolean flag;
    private boolean isDanmuOpen = true;
    @BindView(R.id.push_bootom)
    LinearLayout pushBootom;
    /**
     * SUO_FANG_MARGIN stays 0 until a wider-than-tall video is detected in portrait, so "!= 0"
     * elsewhere marks that case. SUO_FANG_MARGEN2 is the suofangImg margin used while a picture
     * overlay is shown.
     */
    private int SUO_FANG_MARGIN, SUO_FANG_MARGEN2;
    private Random random = new Random();
    /**
     * Set by creatPlayView() from a mix-stream apply, reply or append. They are passed to
     * Dialog_Bottom_More, the bottom panel's LianmaiListener, breakPicPush() and
     * breakOffLiveMixStream.
     */
    private String mAccessToken, mBreakOffLiveId;
    TXLivePlayer lianMaiLivePlay, lianMaiLivePlay2;
    Dialog mixDialogType4;
    /**
     * RCode of each received red packet not yet claimed here. Its size is shown in redDot, and
     * tapping redpacketFrame opens its last entry.
     */
    private List<String> redPackLists = new ArrayList<>();
    /**
     * rank holds the rows shown by the gift-rank dialog. The two caches keep each tab's last reply
     * so tab switches need no new request. Dismissing the dialog resets both caches to null and
     * isTube to true.
     */
    List<LivePresentRank.DataBean> rank = new ArrayList<>();
    List<LivePresentRank.DataBean> liveTubeiRank = null;
    List<LivePresentRank.DataBean> liveRmbRank = null;
    boolean isTube = true;
    /**
     * mIsLianMai is true from creatPlayView() until recoverToInit(0), and mIsAppend marks a second
     * remote view. isPushPic records whether a picture overlay is up, so onConfigurationChanged()
     * keeps the split layout.
     */
    boolean mIsAppend, mIsLianMai, isPushPic;

    /**
     * Opens the screen for publishing. No dataBean is passed, so init() takes the initPush()
     * branch; title and desc are read back only by the share button.
     */
    public static void start(Context context, boolean flag, String title, String desc) {
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }


    /**
     * Opens the screen to watch the given room or video. NEW_TASK lets callers without an activity
     * context start it.
     */
    public static void start(Context context, LiveIListBean.DataBean dataBean) {
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_pusher, null);
        return view;
    }

    /**
     * Sets up watching mode. Type 1 requests getLiveShow; on reply it applies permissions and ban
     * flags, plays the RTMP URL, joins the chat room and starts the timer. Other types request
     * showPlayVideo and play the returned HLS URL with a seek bar. init() must have filled
     * bottomPanel and shezhi before this runs.
     */
    private void initShowdata() {
        liveID = mDataBean.getLiveId();
        dataBean3.setLiveId(mDataBean.getLiveId());
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setPlayerView(mView);
        MPresenter<LiveShow> presenter = new MPresenterImpl<>(new MView<LiveShow>() {
            @Override
            public void refreshData(LiveShow liveShow) {
                rpControl = liveShow.getData().getRpControl();
                isManager = liveShow.getData().getIsManager();
                // Only a room manager gets the settings icon, which switches the bottom panel out
                // of hudong mode.
                if (1 == isManager) {
                    shezhi.setVisibility(View.VISIBLE);
                    shezhi.setOnClickListener(v -> bottomPanel.setHudongMode(false));
                }
                // These flags live in DataInterface and are checked by the input listener in
                // init() before any text or barrage is sent.
                DataInterface.setBanStatus(liveShow.getData().getIsDisable() == 1);
                DataInterface.setAllBanStatus(liveShow.getData().getLiveDisable() == 1);
                // The user who owns the room uses the ACC play type; everyone else uses plain
                // RTMP.
                mLivePlayer.startPlay(liveShow.getData().getShowUrl(), isAchor() ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC : TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                onlineNum = liveShow.getData().getTotalOnline();
                anchorTvMemberCounts.setText("观看人数：" + onlineNum);
                joinChatRoom(liveShow.getData().getChartRoom());
                startTimer();
                // A picture push already active when the user joins is rebuilt here, so late
                // joiners see the same overlay as everyone else.
                if (liveShow.getData().getPushImgStatus() == 1) {
                    picExtra = new PushPicMessage.PicExtra(liveShow.getData().getPushImgStatus(), liveShow.getData().getPushInfo().getPushImgLocationY(), liveShow.getData().getPushInfo().getPushImgUrl());
                    picCreatView(picExtra);
                }
                mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                    @Override
                    public void onPlayEvent(int code, Bundle bundle) {
                        LogUtils.i(code + " ");
                        // 播放结束或网络断开
                        if (code == TXLiveConstants.PLAY_EVT_PLAY_END || code == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                            // Stream end or network loss switches the viewer to the ended screen
                            // instead of closing the activity.
                            stopLive();
                        } else if (code == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                            // Checked until a wide video sets SUO_FANG_MARGIN. After that, later
                            // resolution changes are ignored; for tall video the margin stays 0
                            // and every change is re-evaluated.
                            if (SUO_FANG_MARGIN == 0) {
                                int videoWidth = bundle.getInt("EVT_PARAM1");
                                int videoHeight = bundle.getInt("EVT_PARAM2");
                                if (videoWidth > videoHeight && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    // Worked example: a 1920x1080 video on a 1080-wide screen
                                    // gives bi about 1.78 and height 607. With screen height 2340
                                    // and status 80, dif is 1813, so bottom is 906 and the margin
                                    // is 906 plus 10dp.
                                    final int witch = ScreenUtils.getScreenWidth(mContext);
                                    final double bi = (double) videoWidth / videoHeight;
                                    int height = (int) (witch / bi);
                                    final int statusHeight = ScreenUtils.getStatusHeight(mContext);
                                    final int screenHeight = ScreenUtils.getScreenHeight(mContext);
                                    final int dif = screenHeight - height + statusHeight;
                                    final int bottom = dif / 2;
                                    suofangImg.setVisibility(View.VISIBLE);
                                    SUO_FANG_MARGIN = bottom + APP.dpToPx(mContext, 10);
                                    // While a picture push is shown, picCreatView() has already
                                    // put the button at SUO_FANG_MARGEN2, so the margin is left
                                    // alone here.
                                    if (liveShow.getData().getPushImgStatus() == 0) {
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suofangImg.getLayoutParams();
                                        layoutParams.bottomMargin = SUO_FANG_MARGIN;
                                    }
                                    // Wide video in portrait keeps its aspect ratio (letterboxed);
                                    // otherwise the video is scaled to fill the screen and
                                    // cropped.
                                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                                } else {
                                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle bundle) {

                    }
                });


            }

            @Override
            public void showLoadFailMsg(String s) {
                // A failed getLiveShow leaves nothing to play, so the activity closes.
                ToastUtils.showToast(mContext, s);
                finish();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSart() {

            }
        });
        int isFollowing = mDataBean.getIsFollowing();
        if (mDataBean.getType() == 1) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("liveId", liveID);
            params.put("uCode", APP.getUcode(mContext));
            params.put("platForm", "0");
            presenter.loadData(LiveShow.class, "http://api.livecast.example/api/getLiveShow",
                    params);
            // The owner viewing their own room gets no viewer buttons or follow button. Other
            // viewers instead load missions and check for running votes.
            if (isAchor()) {
                bottomPanel.setButtonPanelGone();
                push.setVisibility(View.GONE);
            } else {
                // The callback receives the mission count as a string, and liveTask appears only
                // when it parses above zero. A parse failure is only logged.
                getMission(liveID, s -> {
                    try {
                        if (Integer.parseInt(s) > 0) liveTask.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                pushBootom.setVisibility(View.INVISIBLE);
                getLivingVote(true);
            }
        } else {
            // Recorded playback: the push row is hidden and the bottom panel is switched to its
            // video layout with the seek bar.
            pushBootom.setVisibility(View.INVISIBLE);
            bottomPanel.setVideoMode();
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int i, Bundle bundle) {
                    // 收到首帧后开始计时
                    if (i == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME && mDataBean != null && mDataBean.getType() == 2) {
                        startTimer();
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
            // The reply carries data.url to play, data.liveId kept for sharing, and data.duration
            // used as the seek bar's maximum. A malformed reply shows a load-failure toast.
            OkHttpUtils.post().url("http://api.livecast.example/api/showPlayVideo")
                    .addHeader("uCode", mDataBean.getuCode())
                    .addParams("vid", mDataBean.getVideoId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtils.showToast(mContext, "网络异常，请稍后再试");
                }

                @Override
                public void onResponse(String s, int i) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        videoLiveId = data.getString("liveId");
                        int duration = data.getInt("duration");
                        bottomPanel.seekBar.setMax(duration);
                        bottomPanel.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                // This fires both for user drags and for the timer's
                                // setProgress(), so mSecond follows either way. Only user changes
                                // (b) seek the player. A drag after the timer stopped at the end
                                // starts it again.
                                mSecond = i;
                                if (b)
                                    mLivePlayer.seek(i);
                                if (mBroadcastTimer == null)
                                    startTimer();
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_VOD_HLS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(mContext, "加载失败");
                    }
                }
            });
        }
        Glide.with(mContext).load(mDataBean.getHeadUrl()).placeholder(R.mipmap.default_head).into(anchorIvHeadIcon);
        anchorTvBroadcastingTime.setText(mDataBean.getUserName());

        // isFollowing 0 or 1 picks the follow button's text and style; other values keep the
        // layout defaults.
        if (isFollowing == 0) {
            push.setText("关注");
        } else if (1 == isFollowing) {
            push.setText("已关注");
            push.setBackgroundResource(R.drawable.background_gradient2_gray);
        }
        // Two-column grid with 10dp spacing for the recommended list that stopLive() fills.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
        int spacingInPixel = APP.dpToPx(mContext, 10);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, spacingInPixel, true);
        recycleVideo.addItemDecoration(gridSpacingItemDecoration);
        recycleVideo.setLayoutManager(gridLayoutManager2);
    }

    /**
     * 直播已停止
     */
    private void stopLive() {
        // Called on play end or disconnect, and on ChatroomEnd for non-owners. Hides chat, the
        // member count and the panels, then requests page 1 of 10 recommended items and stops the
        // timer; the activity itself stays open.
        ToastUtils.showToast(mContext, "直播已结束");
        chatListView.setVisibility(View.GONE);
        recommendListLin.setVisibility(View.VISIBLE);
        anchorTvMemberCounts.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "10");
        recommListPrestener.loadData(LiveIListBean.class, "http://api.livecast.example/api/getRecommendLiveVideo", params);
        bottomPanel.setButtonPanelGone();
        liveTask.setVisibility(View.GONE);
        liveVote.setVisibility(View.GONE);
        stopTimer();
    }

    /**
     * 退出聊天室
     */
    private void quitChatRoom() {
        // The handler is removed on both success and error, so no further events reach this
        // activity. Only logged-in viewers who are not the owner announce leaving, matching the
        // welcome sent by joinChatRoom().
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomKit.removeEventHandler(handler);

                if (DataInterface.isLoginStatus() && !isAchor()) {
                    ChatroomUserQuit userQuit = new ChatroomUserQuit();
                    userQuit.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(userQuit);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(handler);
                Log.i(TAG, "errorCode = " + errorCode);
            }
        });
    }

    /**
     * Creates the pusher, starts camera preview into mView before any address exists, and applies
     * the beauty control's stored settings. The address comes from getLiveAddr through mPresenter,
     * whose reply reaches refreshData() and then startPublish(). When flag is set, that request
     * waits for the push button.
     */
    private void initPush() {
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, true, false);
        mLivePusher.setMirror(false);
        mBeautyControl = new TCBeautyControl(mLivePusher);

        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(mView);
        mAudioCtrl.setmTXLivePusher(mLivePusher);
        TCBeautyDialogFragment.BeautyParams params = mBeautyControl.getParams();
        mLivePusher.setBeautyFilter(params.mBeautyStyle, params.mBeautyProgress, params.mWhiteProgress, params.mRuddyProgress);
        mLivePusher.setFaceSlimLevel(params.mFaceLiftProgress);
        mLivePusher.setEyeScaleLevel(params.mBigEyeProgress);
        pushMap = new HashMap<>();
        pushMap.put("uCode", APP.getUcode(mContext));
        mPresenter = new MPresenterImpl<>(this);
        if (!flag) {
            push.setVisibility(View.GONE);
            mPresenter.loadData(PushBean.class, "http://api.livecast.example/api/getLiveAddr", pushMap);
        }


        // Network loss, a bad address, or a camera or microphone failure ends publishing locally;
        // every other event is only logged.
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {
                LogUtils.i(i + "");
                // 推流出错时停止
                if (i == TXLiveConstants.PUSH_ERR_NET_DISCONNECT
                        || i == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS ||
                        i == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL ||
                        i == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
                    ToastUtils.showToast(mContext, "直播已停止");
                    stopPublish();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

    }

    /**
     * Handles getRecommendLiveVideo replies. The list contents are replaced and a new adapter is
     * set on each reply, and failures are ignored.
     */
    MPresenter<LiveIListBean> recommListPrestener = new MPresenterImpl<>(new MView<LiveIListBean>() {
        @Override
        public void refreshData(LiveIListBean s) {
            recommedList.clear();
            recommedList.addAll(s.getData());
            recycleVideo.setAdapter(new MyRecommdList(mContext, R.layout.item_recommed_video_tj
                    , recommedList));
        }

        @Override
        public void showLoadFailMsg(String s) {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onSart() {

        }

    });

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void init() {
        ImmersionBar.with(this).init();

        flag = getIntent().getBooleanExtra("flag", false);
        mDataBean = (LiveIListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        titlelayout.setVisibility(View.GONE);
        bottomPanel = ((BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar));
        showTime = (TextView) bottomPanel.getView().findViewById(R.id.time);
        shareClint = (ImageView) bottomPanel.getView().findViewById(R.id.fenxinag);
        dianpuClint = (ImageView) bottomPanel.getView().findViewById(R.id.dianpu);
        liwu = (ImageView) bottomPanel.getView().findViewById(R.id.liwu);
        shezhi = (ImageView) bottomPanel.getView().findViewById(R.id.shezhi);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topRel.getLayoutParams();
        // Offsets the top bar by the status-bar height so it sits below the status bar.
        layoutParams.topMargin = ScreenUtils.getStatusHeight(this);
        final int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // Worked example with height 2340, status 80 and density 3 (444dp = 1332, 233dp = 699):
        // (2340 - 1332 + 80) / 2 + 699 = 544 + 699 = 1243.
        SUO_FANG_MARGEN2 = (screenHeight - APP.dpToPx(mContext, 444) + ScreenUtils.getStatusHeight(mContext)) / 2 + APP.dpToPx(mContext, 233);
        if (flag) {
            // While waiting for a confirmed push, the top buttons stay disabled; refreshData()
            // enables them.
            setButtonEnable(false);
        }

        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still scroll after the touch closes any open
                // panel.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onActiondown(false);
                }
                return false;
            }
        });

        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press may add a like heart; the swipe controller then decides whether the
                // event is consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onActiondown(true);
                }
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(controllLayer);

        // Uses the watched room's live id, or while publishing the one from the push address
        // reply.
        bottomPanel.anchorSendRedpacket.setOnClickListener(v -> {
            if (mDataBean != null) {
                redPacket(mDataBean.getLiveId());
            } else if (mPushBean != null) {
                redPacket(mPushBean.getData().getLiveId());
            }
        });
        bottomPanel.liveVote.setOnClickListener(v -> {
            if (mDataBean != null) {
                new VoteDialog(mContext, liveID, mDataBean.getuCode()).show();
            } else if (mPushBean != null) {
                new VoteDialog(mContext, liveID, mPushBean.getData().getUserInfo().getUCode()).show();
            }
        });
        bottomPanel.getView().findViewById(R.id.chatroom).setOnClickListener(v -> bottomPanel.setInputPanelVisibility(View.VISIBLE));
        dianpuClint.setOnClickListener(v -> new DialogLiveTotalUser(mContext, liveID, 1, isManager).show());
        liwu.setOnClickListener(v -> bottomPanel.setGiftPanelVisibility(View.VISIBLE));//这里控制礼物
        bottomPanel.danmu.setOnClickListener(v -> {
            // Hiding the container also stops new barrage entries, because handlerMessage() only
            // adds them while it is visible and isDanmuOpen is true.
            isDanmuOpen = !isDanmuOpen;
            if (isDanmuOpen) {
                bottomPanel.danmu.setImageResource(R.drawable.danmu_open);
                danmuContainerView.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.danmu.setImageResource(R.drawable.danmu_close);
                danmuContainerView.setVisibility(View.GONE);
            }
        });
        shareClint.setOnClickListener(v -> {
            if (mDataBean == null) return;
            // Type 1 shares with an empty vid and the live id as lid. Other types use the live id
            // as vid and the showPlayVideo liveId as lid. Nothing happens while publishing.
            String url = "https://livecast.example/videoLiveH5.html?vid=" + (mDataBean.getType() == 1 ? "" : mDataBean.getLiveId()) + "&lid=" + (mDataBean.getType() != 1 ? videoLiveId : mDataBean.getLiveId());
            new Dialog_Bottom_Live(mContext, url, mDataBean.getTitle(), mDataBean.getContent()).show();
        });
        ChatroomKit.addEventHandler(handler);

        // The only place the mode is chosen; everything later branches on mDataBean in the same
        // way.
        if (mDataBean != null) {
            bottomPanel.setmDataBean(mDataBean);
            anchorIvRecordBall.setVisibility(View.INVISIBLE);
            if (mDataBean.getType() == 1) {
                fenxiang1.setVisibility(View.GONE);
            }
            initShowdata();
        } else {
            bottomPanel.setButtonPanelGone();
            initPush();
        }
        if (isAchor()) {//主播界面
            liveVote.setVisibility(View.GONE);
        }
        giftView.setViewCount(2);
        giftView.init();

        danmuContainerView.setAdapter(new DanmuAdapter(this));
        chatListAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatListAdapter);

        //发送消息
        bottomPanel.setInputPanelListener((msg, msgType) -> {
            // The owner bypasses a room-wide ban, but nobody bypasses a personal ban. Type 1 sends
            // a text message with isManager as an extra argument and counts it toward mission 10.
            // Type 2 sends a barrage, and other types are dropped.
            if (!isAchor() && DataInterface.isALLBanStatus()) {
                ToastUtils.showToast(mContext, "直播间已开启禁言，请您稍后再试");
                return;
            }

            if (DataInterface.isBanStatus()) {
                ToastUtils.showToast(mContext, "已被管理员禁言");
                return;
            }
            if (msgType == 1) {
                int msgMun = dataBean3.getMsgMun() + 1;
                dataBean3.setMsgMun(msgMun);
                updateMission(10, msgMun);
                ChatroomKit.sendMessage(TextMessage.obtain(msg), isManager + "");
            } else if (msgType == 2) {
                ChatroomBarrage barrage = new ChatroomBarrage();
                barrage.setContent(msg);
                ChatroomKit.sendMessage(barrage);
            }
        });

        bottomPanel.setBanListener(() -> {
            // The warning is added only to the local chat list, not sent to the room.
            BanWarnMessage message = new BanWarnMessage();
            Message msg = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, message);
            chatListAdapter.addMessage(msg);
            chatListAdapter.notifyDataSetChanged();
        });

        bottomPanel.setLianmaiListener(new BottomPanelFragment.LianmaiListener() {
            @Override
            public boolean isLimai() {
                return mIsLianMai;
            }

            @Override
            public String getAccessToken() {
                return mAccessToken;
            }
        });

        // Gift sending counts toward mission 11 and sharing toward mission 8. Both set a flag in
        // dataBean3 and report once.
        MyLiveData.get().getChannel("GiftPanel", String.class).observe(this, str -> {//发送礼物做任务
            dataBean3.setIsSendGift(1);
            updateMissionOne(11);
        });
        MyLiveData.get().getChannel("Dialog_Bottom_Live", String.class).observe(this, str -> {
            dataBean3.setIsShare(1);
            updateMissionOne(8);
        });
        // Keeps the follow button in step with follow changes made elsewhere; values other than
        // "0" and "1" change nothing.
        MyLiveData.get().getChannel("isAttention", String.class).observe(this, str -> {

            if ("0".equals(str)) {
                push.setText("关注");
                dataBean3.setIsAttention(0);
                push.setBackgroundResource(R.drawable.background_gradient2);
            } else if ("1".equals(str)) {
                dataBean3.setIsAttention(1);
                push.setText("已关注");
                push.setBackgroundResource(R.drawable.background_gradient2_gray);
            }
        });

        MyLiveData.get().getChannel("Mission", MyTaskBean.DataBean.MissionBean.class)
                .observe(this, missionBean -> {
                    // Jumps to the action each mission needs: share (8), a hint for likes (9), the
                    // input panel (10), the gift panel (11), or a follow tap (12) unless mDataBean
                    // already says following.
                    switch (missionBean.getTaskId()) {
                        case 8:
                            shareClint.performClick();
                            break;
                        case 9:
                            ToastUtils.showToast(mContext, "点击一次屏幕即可完成一次点赞");
                            break;
                        case 10:
                            bottomPanel.inputPanel.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                            //礼物送出
                            liwu.performClick();
                            break;
                        case 12:
                            if (mDataBean.getIsFollowing() == 0)
                                push.performClick();
                            break;
                        default:
                            break;
                    }
                });

        // throttleFirst drops further taps for two seconds. A null callback makes getMission()
        // show the progress and task dialogs.
        RxView.clicks(liveTask)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    getMission(mDataBean.getLiveId(), null);
                });
        RxView.clicks(liveVote)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The owner manages votes, while type-1 viewers fetch the running list and see
                    // it in a dialog.
                    if (isAchor()) {
                        new VoteDialog(mContext, liveID, APP.getUcode(mContext)).show();
                    } else {
                        if (mDataBean.getType() == 1) getLivingVote(false);
                    }
                });

    }

    private void setButtonEnable(boolean enabled) {
        jiangbei1.setEnabled(enabled);
        fenxiang1.setEnabled(enabled);
        shop.setEnabled(enabled);
        hudong.setEnabled(enabled);
    }

    /**
     * 聊天列表的触摸事件
     *
     * @param isBackground true主页面 false 聊天列表
     */
    private void onActiondown(boolean isBackground) {
        // Touches first close bottom-panel overlays. For viewers of another user's room,
        // onBackAction() reports whether something closed; if it did, this touch does not count as
        // a like. Publishers never like because mDataBean is null. Otherwise a background press on
        // type-1 content adds a heart, advances like mission 9 and feeds the batching in
        // checkAfter().
        boolean panelClosed = false;
        if (mDataBean != null) {
            if (!TextUtils.equals(mDataBean.getuCode(), APP.getUcode(mContext))) {
                //不是主播
                panelClosed = bottomPanel.onBackAction();
            } else {
                bottomPanel.onBackActionZhubo();
            }
        } else {
            bottomPanel.onBackActionZhubo();
        }

        //界面事件
        if (!panelClosed && isBackground && mDataBean != null && mDataBean.getType() == 1) {
            heartLayout.post(() -> {
                int likeNum = dataBean3.getLikeNum() + 1;
                dataBean3.setLikeNum(likeNum);
                updateMission(9, likeNum);
                int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                heartLayout.addHeart(color);
            });

            //先记录点击次数和当前时间
            clickCount = clickCount + 1;
            currentTime = System.currentTimeMillis();
            //等待指定时长后进行验证
            checkAfter(currentTime);
        }

    }

    /**
     * Posts the mission progress as JSON in checkValue. Code 200 calls onSuccess if one was given;
     * any other code shows the server msg. Network errors are silent.
     */
    private void liveTaskCheck(final String uCode, String liveId, String values, final
    FragmentTab.OnSuccess onSuccess) {
        LogUtils.i(values);
        OkHttpUtils.post().url("http://api.livecast.example/api/liveTaskCheck")
                .addParams("uCode", uCode)
                .addParams("liveId", liveId)
                .addParams("checkValue", values).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            LogUtils.i(s);
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                if (onSuccess != null) onSuccess.onsuccess("");
                            } else {
                                ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }

    //发红包
    @SuppressLint("CheckResult")
    private void redPacket(String liveId) {
        // The dialog cannot be dismissed with back; only dialog_pay_del or a successful send
        // closes it. Taps on the send button are throttled to one per two seconds.
        Dialog redPacketDia = new Dialog(mContext, R.style.BottomDialogStyle1);
        redPacketDia.setContentView(R.layout.live_send_readpacket_layout);
        Window window = redPacketDia.getWindow();
        redPacketDia.setCancelable(false);
        EditText amount_et = ((EditText) window.findViewById(R.id.et_amount));
        EditText num_et = ((EditText) window.findViewById(R.id.et_geshu));
        RxView.clicks((Button) window.findViewById(R.id.fafang))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Both fields must be filled, and the packet count may not exceed the total.
                    // Example: amount 5 with count 6 is refused; 6 with 6 is accepted, one each.
                    if (!TextUtils.isEmpty(amount_et.getText().toString()) && !TextUtils.isEmpty(num_et.getText().toString())) {
                        long amount = Long.parseLong(amount_et.getText().toString());
                        long num = Long.parseLong(num_et.getText().toString());
                        if (num > amount) {
                            ToastUtils.showToast(mContext, "人均不可以低于1图贝");
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("Title", "");
                            params.put("PNum", num + "");
                            params.put("Integral", amount + "");
                            params.put("RType", "0");
                            // RType and Direction are fixed values; FCode is the live id and
                            // CreateUCode the sender.
                            params.put("Direction", "1");
                            params.put("FCode", liveId);
                            params.put("CreateUCode", APP.getUcode(mContext));
                            OkHttpUtils
                                    .post()
                                    .url("http://api.livecast.example/api/redPacketCreate")
                                    .params(params)
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onBefore(okhttp3.Request request, int id) {
                                    super.onBefore(request, id);
                                    APP.mApp.showDialog(mContext);
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);
                                    APP.mApp.dismissDialog();
                                }

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    ToastUtils.showToast(mContext, e.getMessage());
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    try {
                                        LogUtils.i(s);
                                        JSONObject jsonObject = new JSONObject(s);
                                        // On code 200 the returned RCode is broadcast as a
                                        // RedpacketsMessage, which handlerMessage() turns into a
                                        // claim dialog for receivers.
                                        if (jsonObject != null && jsonObject.getInt("code") == 200) {
                                            //发送红包的消息
                                            ToastUtils.showToast(mContext, "红包发送成功");
                                            redPacketDia.dismiss();
                                            RedpacketsMessage message = new RedpacketsMessage();
                                            message.setRCode(jsonObject.getJSONObject("data").getString("RCode"));
                                            ChatroomKit.sendMessage(message);
                                        } else {
                                            ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast(mContext, e.getMessage());
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtils.showToast(mContext, "图贝数和人数都不能为空");
                    }
                });

        window.findViewById(R.id.dialog_pay_del).setOnClickListener(v -> redPacketDia.dismiss());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        redPacketDia.show();
    }

    private void startPublish(PushBean mPushBean) {
        // A nonzero return is only reported in a toast; the room is still joined and the timer
        // still started.
        int ret = mLivePusher.startPusher(mPushBean.getData().getPushUrl());
        if (ret != 0) ToastUtils.showToast(mContext, "推流失败 " + ret);
        joinChatRoom(mPushBean.getData().getChatRoom());
        startTimer();
    }

    private void joinChatRoom(String chatRoom) {
        ChatroomKit.joinChatRoom(chatRoom, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Only a viewer of someone else's room announces arrival; the announcement is what
                // raises other clients' online counts.
                if (mDataBean != null && !APP.getUcode(mContext).equals(mDataBean.getuCode())) {
                    ChatroomWelcome welcome = new ChatroomWelcome();
                    welcome.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(welcome);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void stopPublish() {
        // Tears down whichever engine this mode created: the pusher and camera when publishing,
        // the player and its view when watching. Both mix-stream players are stopped if they
        // exist, then the timer. Also called on push errors, on a block message and from the exit
        // dialog.
        if (mDataBean == null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        } else {
            mLivePlayer.stopPlay(true);
            mView.onDestroy();
        }
        if (lianMaiLivePlay != null) {
            lianMaiLivePlay.stopPlay(true);
            playerView.onDestroy();
        }
        if (lianMaiLivePlay2 != null) {
            lianMaiLivePlay2.stopPlay(true);
            playerView2.onDestroy();
        }
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // Recorded playback (type 2) only unregisters the handler, because it never joined a chat
        // room. Other cases leave the room and flag CourseFragment to refresh.
        super.onDestroy();
        stopPublish();
        if (mDataBean == null || (mDataBean != null && mDataBean.getType() != 2)) {
            CourseFragment.isLiveRefresh = true;
            quitChatRoom();
        } else {
            ChatroomKit.removeEventHandler(handler);
        }
    }

    @Override
    public void showLoadFailMsg(String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void refreshData(PushBean mPushBean) {
        setButtonEnable(true);
        this.mPushBean = mPushBean;
        liveID = mPushBean.getData().getLiveId();
        bottomPanel.setPushBean(mPushBean);
        Glide.with(mContext)
                .load(mPushBean.getData().getUserInfo().getHeadUrl())
                .placeholder(R.mipmap.default_head)
                .into(anchorIvHeadIcon);

        startPublish(mPushBean);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onSart() {

    }


    /**
     * Loads the user's missions for a room and replaces mMission when data is present. With a null
     * callback a progress dialog wraps the request and the task dialog opens with dataBean3.
     * Otherwise the callback gets the mission count as a string and no dialog is shown.
     */
    private void getMission(final String liveId, final FragmentTab.OnSuccess onSuccess) {
        OkGo.<String>post("http://api.livecast.example/api/getMyLiveMission").tag(this)
                .params("uCode", APP.getUcode(mContext)).params("liveId", liveId)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (onSuccess == null) APP.getInstance().showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                MyMissionBean myMissionBean = GsonTools.getObj(response.body(), MyMissionBean.class);
                                if (myMissionBean.getData() != null)
                                    mMission = myMissionBean.getData();
                                if (onSuccess == null) {
                                    APP.mApp.dismissDialog();
                                    new Dialog_Bottom_live_task(mContext, mMission, dataBean3).show();
                                } else {
                                    onSuccess.onsuccess(mMission.size() + "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (onSuccess == null) APP.mApp.dismissDialog();
                    }
                });
    }

    //礼物排行榜
    private void jiangbei(String ucode) {
        // Builds the gift-rank dialog for the given user. It starts on the type-0 tab and fetches
        // it at once; the type-1 tab fetches on first selection.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://api.livecast.example/api/getLivePresentRank")
                .addHeader("ucode", ucode)
                .addParams("page", "1")
                .addParams("pageSize", "50")
                .addParams("type", "0");

        final Dialog prestentDialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        prestentDialog.setContentView(R.layout.live_gift_rank);
        prestentDialog.setOnDismissListener(dialog -> {
            isTube = true;
            liveTubeiRank = null;
            liveRmbRank = null;
        });
        Window window = prestentDialog.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Portrait shows a 437dp bottom sheet; landscape shows a full-height panel on the right.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = APP.dpToPx(mContext, 437);
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.RIGHT;
        }
        window.setAttributes(attributes);
        RecyclerView recyclerView = ((RecyclerView) window.findViewById(R.id.recycle));
        TextView tubeiView = (TextView) window.findViewById(R.id.tv_tubei);
        TextView rmbView = (TextView) window.findViewById(R.id.tv_xianjin);
        final PrestentRankAdapter adapter = new PrestentRankAdapter(mContext, R.layout.live_gift_rank_item,
                rank);
        final EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(emptyWrapper);

        final StringCallback callback = new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                APP.mApp.showDialog(mContext);
            }

            @Override
            public void onAfter(int id) {
                APP.mApp.dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    LogUtils.i(s);
                    LivePresentRank obj = GsonTools.getObj(s, LivePresentRank.class);
                    List<LivePresentRank.DataBean> data = obj.getData();
                    if (obj.getCode() == 200 && data != null) {
                        // The reply is cached under whichever tab is selected when it arrives,
                        // then copied into rank for display.
                        if (isTube) {
                            liveTubeiRank = data;
                        } else {
                            liveRmbRank = data;
                        }
                        rank.clear();
                        rank.addAll(data);
                        emptyWrapper.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        tubeiView.setOnClickListener(v -> {
            isTube = true;
            tubeiView.setSelected(true);
            rmbView.setSelected(false);
            // A cached tab is shown at once; otherwise a request with that tab's type refills rank
            // when it returns.
            if (liveTubeiRank != null) {
                rank.clear();
                rank.addAll(liveTubeiRank);
            } else {
                postFormBuilder.addParams("type", "0");
                postFormBuilder.build().execute(callback);
            }
            emptyWrapper.notifyDataSetChanged();
        });

        rmbView.setOnClickListener(v -> {
            isTube = false;
            tubeiView.setSelected(false);
            rmbView.setSelected(true);
            if (liveRmbRank != null) {
                rank.clear();
                rank.addAll(liveRmbRank);
            } else {
                postFormBuilder.addParams("type", "1");
                postFormBuilder.build().execute(callback);
            }
            emptyWrapper.notifyDataSetChanged();
        });
        tubeiView.setSelected(true);
        rmbView.setSelected(false);
        prestentDialog.show();

        postFormBuilder.build().execute(callback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch more than 5 pixels above the audio control's top hides it. The event is always
        // passed on normally.
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE && ev.getRawY() - 5 < mAudioCtrl.getTop()) {
            mAudioCtrl.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateMissionOne(int taskId) {
        // Reports count 1 for the first incomplete mission with this id. Used for one-shot
        // missions such as share (8), gift (11) and follow (12).
        for (MyTaskBean.DataBean.MissionBean missionBean : mMission) {
            if (missionBean.getIsComplete() == 0 && missionBean.getTaskId() == taskId) {
                List<MyTaskBean.DataBean2> dataBean2s = new ArrayList<>();
                dataBean2s.add(new MyTaskBean.DataBean2(missionBean.getTaskId(), 1));
                liveTaskCheck(APP.getUcode(mContext), mDataBean.getLiveId(), GsonTools.toJson(dataBean2s), null);
                break;
            }
        }
    }

    /**
     * 任务检查
     *
     * @param taskId 任务id
     * @param count  当前完成次数
     */
    private void updateMission(int taskId, int count) {
        // Reports only when the local count exactly reaches what is still missing. Example: demand
        // 5 with 2 done fires when count becomes 3, then stops matching at 4.
        for (MyTaskBean.DataBean.MissionBean missionBean : mMission) {
            if (missionBean.getIsComplete() == 0 && missionBean.getTaskId() == taskId) {
                if (missionBean.getTaskDemandCount() - missionBean.getCompleteCount() == count) {
                    List<MyTaskBean.DataBean2> dataBean2s = new ArrayList<>();
                    dataBean2s.add(new MyTaskBean.DataBean2(missionBean.getTaskId(), count));
                    liveTaskCheck(APP.getUcode(mContext), mDataBean.getLiveId(), GsonTools.toJson(dataBean2s), null);
                    break;
                }
            }
        }
    }

    protected void onBroadcasterTimeUpdate(int second) {
        // Watching mode records the seconds in dataBean3 and checks time mission 1, then shows the
        // time. For type 2 it also drives the seek bar and stops the timer at its maximum.
        // Publishing mode only shows the elapsed broadcast time.
        if (mDataBean != null) {
            dataBean3.setmSecond(second);
            updateMission(1, mSecond);
            showTime.setText(TCUtils.formattedTime(second));
            if (mDataBean.getType() == 2) {
                if (second >= bottomPanel.seekBar.getMax()) {
                    stopTimer();
                }
                bottomPanel.seekBar.setProgress(second);
                // Example: max 600 with progress 120 shows 480 remaining and 120 elapsed, both
                // formatted by TCUtils.
                bottomPanel.timeEnd.setText(TCUtils.formattedTime((bottomPanel.seekBar.getMax() - bottomPanel.seekBar.getProgress())));
                bottomPanel.time.setText(TCUtils.formattedTime(bottomPanel.seekBar.getProgress()));
            }
        } else {

            anchorTvBroadcastingTime.setText("已开播:" + TCUtils.formattedTime(second));
        }
    }

    /**
     * Rows for the gift-rank dialog. Positions 0 to 2 show badge images, and later rows show
     * position plus 1 as text. The count gets the tubei suffix only while the first tab is
     * selected.
     */
    class PrestentRankAdapter extends CommonAdapter<LivePresentRank.DataBean> {
        public PrestentRankAdapter(Context context, int layoutId, List<LivePresentRank.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, LivePresentRank.DataBean rBean, int positon) {
            holder.setText(R.id.nickname, rBean.getUserName());
            holder.setText(R.id.jiage, rBean.getCount() + (isTube ? "图贝" : ""));
            Glide.with(mContext).load(rBean.getHeadUrl()).placeholder(R.mipmap.default_head)
                    .into(((ImageView) holder.getView(R.id.head)));
            if (positon < 3) {
                holder.setVisible(R.id.rank_tv, false);
                holder.setVisible(R.id.rank, true);
                if (positon == 0) {
                    holder.setImageResource(R.id.rank, R.drawable.live_gift_rank_1);
                } else if (positon == 1) {
                    holder.setImageResource(R.id.rank, R.drawable.live_gift_rank_2);
                } else if (positon == 2) {
                    holder.setImageResource(R.id.rank, R.drawable.live_gift_rank_3);
                }
            } else {
                holder.setVisible(R.id.rank_tv, true);
                holder.setVisible(R.id.rank, false);
                holder.setText(R.id.rank_tv, "" + (positon + 1));
            }
        }
    }

    /**
     * State for like batching: currentTime is the stamp of the latest press and clickCount the
     * presses since the last send.
     */
    long banStartTime = 0;
    long currentTime = 0;
    int clickCount = 0;

    /**
     * Sends one ChatroomLike for a burst of presses. Each press schedules a check 500ms later, and
     * only the check whose stamp still equals currentTime sends the count and resets it. Example:
     * presses at 0, 200 and 400ms produce checks at 500 and 700 that find newer stamps; the check
     * at 900 sends 3.
     */
    public void checkAfter(long waitTime) {
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(() -> {
            if (waitTime == currentTime) {
                ChatroomLike likeMessage = new ChatroomLike();
                likeMessage.setCounts(clickCount);
                ChatroomKit.sendMessage(likeMessage);
                clickCount = 0;
            }
        }, 500);
    }

    public void startBan(long banStartTime, long banDuration) {
        // Only the personal ban flag is set here.
        DataInterface.setBanStatus(true);
    }

    private boolean isAchor() {
        // A null mDataBean means publishing, which counts as owner. Otherwise the watched room's
        // uCode is compared with the logged-in user's.
        if (mDataBean == null) return true;
        return TextUtils.equals(mDataBean.getuCode(), APP.getUcode(mContext));
    }

    /**
     * 如果是主播推流就是主播ucode，如果是看直播就用传入的dataBean的ucode
     *
     * @return
     */
    private String getArchoUcode() {
        // Prefers the push reply's user code, then the watched room's. With neither present it
        // throws, which onViewClicked2() catches for the jiangbei1 button.
        if (mPushBean != null) return mPushBean.getData().getUserInfo().getUCode();
        if (mDataBean == null) throw new RuntimeException("没有主播Ucode");
        return mDataBean.getuCode();
    }

    /**
     * @param isAppend true追加连麦观众 false 连麦自己视频
     */
    private void creatPlayView(boolean isAppend, String url, String accessToken, String pid) {
        // Stores the token and remote id for later break-off calls and marks the mix stream
        // active. A first remote (isAppend false) plays in playerView, shrinks linContent to 334dp
        // and shows the disLianmai button. An appended remote plays in playerView2 and shrinks
        // linContent to 222dp. A wide video is switched to full-fill while the split lasts.
        mAccessToken = accessToken;
        mBreakOffLiveId = pid;
        mIsLianMai = true;
        mIsAppend = isAppend;
        if (SUO_FANG_MARGIN != 0) {
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            suofangImg.setVisibility(View.GONE);
            LogUtils.i("------------------------------");
        }
        if (!isAppend) {
            disLianmai.setVisibility(View.VISIBLE);
            disLianmai.setOnClickListener(v -> new Dialog_Bottom_More(mContext, getArchoUcode(), mAccessToken, mBreakOffLiveId, mIsAppend).show());
            ViewGroup.LayoutParams layoutParams = linContent.getLayoutParams();
            layoutParams.height = APP.dpToPx(mContext, 334);
            lianMaiLivePlay = new TXLivePlayer(mContext);
            lianMaiLivePlay.setPlayerView(playerView);
            lianMaiLivePlay.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            playerView.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = linContent.getLayoutParams();
            layoutParams.height = APP.dpToPx(mContext, 222);
            lianMaiLivePlay2 = new TXLivePlayer(mContext);
            lianMaiLivePlay2.setPlayerView(playerView2);
            lianMaiLivePlay2.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            playerView2.setVisibility(View.VISIBLE);
        }

    }

    private void recoverToInit(int mixType) {
        LogUtils.i("recoverTo " + mixType);
        // Type 0 ends every mix stream: the wide-video layout returns, linContent fills again,
        // both flags reset, the "lianMai" channel gets "1" and both remote players stop. Type 2
        // removes only the appended remote and returns linContent to 334dp. Every type hides the
        // picture-push views.
        if (mixType == 0) {
            //全部结束连麦
            LogUtils.i("++++++++++++++++++++++++++++" + SUO_FANG_MARGIN);
            if (SUO_FANG_MARGIN != 0) {
                mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                suofangImg.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suofangImg.getLayoutParams();
                layoutParams.bottomMargin = SUO_FANG_MARGIN;
            }
            linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mIsLianMai = false;
            mIsAppend = false;
            MyLiveData.get().getChannel("lianMai", String.class).postValue("1");
            disLianmai.setVisibility(View.GONE);
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
                lianMaiLivePlay.stopPlay(true);
                playerView.onDestroy();
            }
            if (playerView2 != null) {
                playerView2.setVisibility(View.GONE);
                if (lianMaiLivePlay2 != null) {
                    lianMaiLivePlay2.stopPlay(true);
                }
                playerView2.onDestroy();
            }
        } else if (mixType == 2) {
            //结束追加情况
            mIsAppend = false;
            linContent.getLayoutParams().height = APP.dpToPx(mContext, 334);
            if (playerView2 != null) {
                playerView2.setVisibility(View.GONE);
                lianMaiLivePlay2.stopPlay(true);
                playerView2.onDestroy();
            }
        }
        // 隐藏图片推流相关视图
        lianmaiClintImg.setVisibility(View.GONE);
        picPushCancle.setVisibility(View.GONE);
        archoPushImg.setVisibility(View.GONE);
    }

    private void picCreatView(PushPicMessage.PicExtra extra) {
        // Status 2 removes the picture overlay. A non-owner viewer in a mix stream hides only the
        // small image; everyone else restores linContent to 334dp in a mix stream, full height
        // otherwise, or full width in landscape. Any other status shows the image and marks
        // isPushPic.
        if (extra.getPushImgStatus() == 2) {
            isPushPic = false;
            picPushCancle.setVisibility(View.GONE);
            if (mIsLianMai && !isAchor()) {
                //连麦取消远端视图
                lianmaiClintImg.setVisibility(View.GONE);
            } else {
                //没有连麦的情况下直接全屏幕操作
                archoPushImg.setVisibility(View.GONE);
                //这个还是考虑屏幕方向
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (mIsLianMai) {
                        linContent.getLayoutParams().height = APP.dpToPx(mContext, 334);
                    } else {
                        linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                } else {
                    linContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            //判断是否初始化
            if (SUO_FANG_MARGIN != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suofangImg.getLayoutParams();
                layoutParams.bottomMargin = SUO_FANG_MARGIN;
            }
        } else {
            isPushPic = true;
            if (mIsLianMai && !isAchor()) {
                //连麦时在远端视图位置显示图片
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lianmaiClintImg.getLayoutParams();
                // topMargin works out to screenWidth * (locationY + 100) / 1080. Example: width
                // 1080 and locationY 200 give 300 pixels.
                double d = 1080 / (double) (extra.getLocationY() + 100);
                LogUtils.i(((ScreenUtils.getScreenWidth(mContext)) / d) + "");
                lp.topMargin = (int) ((ScreenUtils.getScreenWidth(mContext)) / d);
                lianmaiClintImg.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(extra.getImageUrl())
                        .placeholder(R.drawable.gliddefault_img)
                        .into(lianmaiClintImg);


            } else {
                // Only the owner gets the button to cancel the picture push.
                if (isAchor())
                    picPushCancle.setVisibility(View.VISIBLE);
                // Portrait squeezes the video to 222dp above the picture. Landscape gives the
                // video half the width and the picture the full screen height.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //手机竖屏播放
                    linContent.getLayoutParams().height = APP.dpToPx(mContext, 222);
                } else {
                    linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    linContent.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / 2;
                    archoPushImg.getLayoutParams().height = ScreenUtils.getScreenHeight(mContext);
                    archoPushImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                archoPushImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(extra.getImageUrl()).placeholder(R.drawable.gliddefault_img).into(archoPushImg);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suofangImg.getLayoutParams();
                layoutParams.bottomMargin = SUO_FANG_MARGEN2;
            }
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public boolean handleMessage(android.os.Message msg) {
        // Codes 0 and 1 carry an IM Message in obj. Errors while handling one are logged so one
        // bad message does not stop later ones. The chat list is refreshed after every event, and
        // false is returned.
        switch (msg.what) {
            case 0:
            case 1:
                Message message = (Message) msg.obj;
                MessageContent content = ((Message) msg.obj).getContent();
                String senderUserId = ((Message) msg.obj).getSenderUserId();
                try {
                    handlerMessage(message, content, senderUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        chatListAdapter.notifyDataSetChanged();

        return false;
    }

    @SuppressLint("SetTextI18n")
    private void handlerMessage(Message message, MessageContent content, String senderUserId) throws Exception {
        if (content instanceof PushPicMessage) {
            PushPicMessage pushPicMessage = ((PushPicMessage) content);
            // The payload is a JSON string whose "extra" field holds the PicExtra JSON.
            JSONObject jsonObject = new JSONObject(pushPicMessage.getExtra());
            String extra = jsonObject.getString("extra");
            PushPicMessage.PicExtra extra1 = GsonTools.getObj(extra, PushPicMessage.PicExtra.class);
            picCreatView(extra1);
        } else if (content instanceof MixStreamApply) {
            //申请连麦(连麦的主播应该收到这个回调)
            MixStreamApply mixStreamApply = (MixStreamApply) content;
            LogUtils.e(GsonTools.toJson(mixStreamApply));
            // Only the user the apply message names sees the accept dialog. Accepting posts "0" on
            // the "lianMai" channel and opens the remote view; refusing shows extra if it is
            // non-empty.
            if (ChatroomKit.getCurrentUser().getUserId().equals(mixStreamApply.getId())) {
                MixStreamApply.LiveMixStreamApply liveMixStreamApply = GsonTools.getObj(mixStreamApply.getLiveMixStreamApply(), MixStreamApply.LiveMixStreamApply.class);
                ExtraBean extraBean = GsonTools.getObj(mixStreamApply.getExtra(), ExtraBean.class);
                RequestDataBean requestDataBean = new RequestDataBean();
                requestDataBean.setCurrentArchorUcode(getArchoUcode());
                requestDataBean.setAccessToken(liveMixStreamApply.getAccessToken());
                requestDataBean.setApplyLiveId(liveMixStreamApply.getApplyLiveId());
                mixDialogType4 = CommonDialogs.setLianmaiDialog(mContext, requestDataBean, extraBean, (isAgree, extra) -> {
                    mixDialogType4.dismiss();
                    if (isAgree) {//同意了
                        MyLiveData.get().getChannel("lianMai", String.class).postValue("0");
                        creatPlayView(false, liveMixStreamApply.getApplyLivePlayUrl(), liveMixStreamApply.getAccessToken(), liveMixStreamApply.getApplyLiveId());
                    } else if (!TextUtils.isEmpty(extra)) {
                        ToastUtils.showToast(mContext, extra);
                    }
                });
            }
        } else if (content instanceof MixStreamCancel) {
            MixStreamCancel mixStreamCancel = (MixStreamCancel) content;
            LogUtils.e(GsonTools.toJson(mixStreamCancel));
            if (mixDialogType4 != null && mixDialogType4.isShowing()) {
                mixDialogType4.dismiss();
            }
        } else if (content instanceof MixStreamTimeout) {
            //请求超时
            MixStreamTimeout mixStreamTimeout = (MixStreamTimeout) content;
            LogUtils.e(GsonTools.toJson(mixStreamTimeout));
            // Only the named user resets the "lianMai" channel to "1" on timeout.
            if (ChatroomKit.getCurrentUser().getUserId().equals(mixStreamTimeout.getId())) {
                MyLiveData.get().getChannel("lianMai", String.class).postValue("1");
            }
        } else if (content instanceof MixStreamReply) {
            MixStreamReply mixStreamReply = (MixStreamReply) content;
            LogUtils.e(GsonTools.toJson(mixStreamReply));
            if (ChatroomKit.getCurrentUser().getUserId().equals(mixStreamReply.getId())) {
                MixStreamReply.LiveMixStreamReply liveMixStreamReply = GsonTools.getObj(mixStreamReply.getLiveMixStreamReply(), MixStreamReply.LiveMixStreamReply.class);
                // Reply type 1 opens the remote view. In every case the named user's pending
                // request state is cleared through the two LiveData channels.
                if (liveMixStreamReply.getReplyType() == 1) {
                    creatPlayView(false, liveMixStreamReply.getReplyLivePlayUrl(), liveMixStreamReply.getAccessToken(), liveMixStreamReply.getReplyLiveId());
                }
                MyLiveData.get().getChannel("DialogLiveTotaAchor_refuse", String.class).postValue("1");
                MyLiveData.get().getChannel("lianMai", String.class).postValue("1");


            }
        } else if (content instanceof MixStreamUrl) {
            MixStreamUrl mixStreamUrl = (MixStreamUrl) content;
            LogUtils.e(GsonTools.toJson(mixStreamUrl));
            MixStreamUrl.LiveMixStreamUrl liveMixStreamUrl = GsonTools.getObj(mixStreamUrl.getLiveMixStreamUrl(), MixStreamUrl.LiveMixStreamUrl.class);
            // Non-owner viewers switch their main player to the mixed URL when it is non-empty.
            // The owner treats any type other than 1 as an end, passing it to recoverToInit().
            if (!isAchor()) {
                //如果不是主播的话
                if (!TextUtils.isEmpty(liveMixStreamUrl.getApp())) {
                    mLivePlayer.stopPlay(true);
                    mLivePlayer.startPlay(liveMixStreamUrl.getApp(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                }
            } else {
                if (liveMixStreamUrl.getMixStreamType() != 1) {
                    recoverToInit(liveMixStreamUrl.getMixStreamType());
                }
            }
        } else if (content instanceof MixStreamAppend) {
            // Only the owner adds the appended remote as a second view.
            if (isAchor()) {
                MixStreamAppend mixStreamAppend = (MixStreamAppend) content;
                LogUtils.e(GsonTools.toJson(mixStreamAppend));
                MixStreamApply.LiveMixStreamApply liveMixStreamApply = GsonTools.getObj(mixStreamAppend.getApplyLive(), MixStreamApply.LiveMixStreamApply.class);
                creatPlayView(true, liveMixStreamApply.getApplyLivePlayUrl(), liveMixStreamApply.getAccessToken(), liveMixStreamApply.getApplyLiveId());
            }
        } else if (content instanceof VoteMessage) {

            VoteMessage voteMessage = (VoteMessage) content;
            // Ignored for the sender's own votes and while publishing. Empty content hides the
            // vote button; otherwise the button appears and the vote dialog opens.
            if (!TextUtils.equals(senderUserId, APP.getUcode(mContext)) && mDataBean != null) {
                if (!TextUtils.isEmpty(voteMessage.getContent())) {
                    liveVote.setVisibility(View.VISIBLE);
                    VoteDialog.showVote(mContext, mDataBean.getuCode(), voteMessage.getContent(), liveID);
                } else liveVote.setVisibility(View.GONE);
            }
        } else if (content instanceof RedpacketsMessage) {
            RedpacketsMessage redpacketsMessage = (RedpacketsMessage) content;
            // Every packet is queued and its claim dialog opened. The floating entry is shown only
            // when the sender is someone else.
            redPackLists.add(redpacketsMessage.getRCode());
            if (!TextUtils.equals(senderUserId, APP.getUcode(mContext)))
                redpacketFrame.setVisibility(View.VISIBLE);
            redDot.setText(redPackLists.size() + "");
            showRedPacketDialog(redpacketsMessage.getRCode());

        } else if (content instanceof ChatroomGift) {
            ChatroomGift chatMessage = (ChatroomGift) content;
            ExtraBean extraBean = GsonTools.getObj(chatMessage.getExtra(), ExtraBean.class);
            PresentList.DataBean dataBean = GsonTools.getObj(extraBean.getExtra(), PresentList.DataBean.class);
            // Gifts with a count of zero or less are skipped. Otherwise the sender's name and
            // avatar from the message's user info drive the gift animation, and giftNum grows by
            // the count.
            if (chatMessage.getNumber() > 0) {
                GiftSendModel model = new GiftSendModel(chatMessage.getNumber());
                model.setGiftRes(dataBean.getPreIcon());
                model.setNickname(BaseMsgView.getValue(content).getUserInfo().getName());
                model.setSig("送出" + dataBean.getPreName());
                model.setUserAvatarRes(BaseMsgView.getValue(content).getUserInfo().getPortraitUrl());
                giftView.addGift(model);
                giftNum = giftNum + chatMessage.getNumber();
            }

        } else if (content instanceof ShopMessage) {
            // Goods messages from others open a popup above the shop icon; tapping it opens the
            // share URL in WebViewActivity.
            if (!TextUtils.equals(senderUserId, APP.getUcode(mContext))) {
                ShopMessage shopMessage = (ShopMessage) content;
                CustomPopWindow popwindow = getPopwindow(R.layout.shop_popwindow_layout, dianpuClint);
                ImageView imageView = popwindow.getPopupWindow().getContentView().findViewById(R.id.img);
                TextView tv = popwindow.getPopupWindow().getContentView().findViewById(R.id.title);
                TextView price1 = popwindow.getPopupWindow().getContentView().findViewById(R.id.goods_price);
                TextView price2 = popwindow.getPopupWindow().getContentView().findViewById(R.id.goods_price_del);
                TextView add = popwindow.getPopupWindow().getContentView().findViewById(R.id.goods_add);
                Glide.with(mContext).load(shopMessage.getGoodCover()).placeholder(R.mipmap.default_img).into(imageView);
                tv.setText(shopMessage.getTitle());
                price1.setText("¥" + shopMessage.getDiscountPrice());
                price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                price2.setText("¥" + shopMessage.getPrice());
                popwindow.getPopupWindow().getContentView().findViewById(R.id.bg).setOnClickListener(v -> {
                    WebViewActivity.toThisActivity(mContext, shopMessage.getShareUrl());
                      popwindow.dissmiss();
                });
            }
        } else if (content instanceof ChatroomLike) {
            likeNum = likeNum + ((ChatroomLike) content).getCounts();
            // One heart is posted per counted like, so a batched ChatroomLike of 3 shows 3 hearts.
            for (int i = 0; i < ((ChatroomLike) content).getCounts(); i++)
                heartLayout.post(() -> {
                    int color = Color.rgb(random.nextInt(255), random.nextInt(255),
                            random.nextInt(255));
                    heartLayout.addHeart(color);
                });
        } else if (content instanceof ChatroomUserUnBan) {
            String currentId = ChatroomKit.getCurrentUser().getUserId();
            ChatroomUserUnBan userUnBan = (ChatroomUserUnBan) content;
            // An unban naming this user clears the personal flag, and one naming "all" clears the
            // room-wide flag. Unbans for other users are dropped without showing.
            if (currentId.equals(userUnBan.getId())) {
                chatListAdapter.addMessage(message);
                DataInterface.setBanStatus(false);
            } else if ("all".equals(userUnBan.getId())) {
                chatListAdapter.addMessage(message);
                DataInterface.setAllBanStatus(false);
            }
        } else if (content instanceof ChatroomEnd) {
            if (!isAchor())
                stopLive();
        } else if (content instanceof ChatroomUserQuit) {
            // The count never goes below 0.
            if (onlineNum > 0) {
                onlineNum = onlineNum - 1;
            }
            anchorTvMemberCounts.setText("观看人数：" + onlineNum);
        } else if (content instanceof ChatroomWelcome) {
            mTotalMemberCount += 1;
            onlineNum = onlineNum + 1;
            anchorTvMemberCounts.setText("观看人数：" + onlineNum);
        } else {
            chatListAdapter.addMessage(message);
            if (content instanceof ChatroomFollow) {
                fansNum += 1;
            } else if (content instanceof ChatroomUserBan) {
                String currentId = ChatroomKit.getCurrentUser().getUserId();
                ChatroomUserBan userBan = (ChatroomUserBan) content;
                // A ban naming this user or "all" sets the matching flag; bans for other users
                // only appear in the chat list.
                if (currentId.equals(userBan.getId())) {
                    banStartTime = System.currentTimeMillis();
                    startBan(banStartTime, userBan.getDuration());
                } else if ("all".equals(userBan.getId())) {
                    banStartTime = System.currentTimeMillis();
                    DataInterface.setAllBanStatus(true);
                }
            } else if (content instanceof ChatroomUserBlock) {
                String currentId = ChatroomKit.getCurrentUser().getUserId();
                ChatroomUserBlock userBlock = (ChatroomUserBlock) content;
                // A block naming this user stops playback or pushing at once and shows a dialog
                // that closes the activity.
                if (currentId.equals(userBlock.getId())) {
                    stopPublish();
                    new AlertDialog.Builder(mContext)
                            .setTitle("已被管理员禁封")
                            .setPositiveButton("确定", (dialog, which) -> finish())
                            .setCancelable(false)
                            .show();
                }
            } else if (content instanceof TextMessage) {
                // Text also flies across the screen when the barrage container is visible and
                // barrage is turned on.
                if (danmuContainerView.getVisibility() == View.VISIBLE && isDanmuOpen) {
                    TextMessage textMessage = (TextMessage) content;
                    DanmuEntity danmuEntity = new DanmuEntity();
                    danmuEntity.setContent(textMessage.getContent());
                    danmuEntity.setPortrait(Uri.parse(BaseMsgView.getValue(content).getUserInfo().getPortraitUrl()));
                    danmuEntity.setName(BaseMsgView.getValue(content).getUserInfo().getName());
                    danmuContainerView.addDanmu(danmuEntity);
                }
            }
        }
    }

    /**
     * Shows the claim dialog for one red packet. Opening goes through the rpControl gate, and the
     * claim reply picks one of three results. The see_zijin link opens PropertyActivity.
     */
    private void showRedPacketDialog(String rCode) {
        Dialog openRPDia = new Dialog(this, R.style.BottomDialogStyle1);
        openRPDia.setContentView(R.layout.live_click_redpacket_layout);
        openRPDia.setCanceledOnTouchOutside(true);
        openRPDia.setCancelable(true);
        Window window1 = openRPDia.getWindow();
        WindowManager.LayoutParams attributes1 = window1.getAttributes();
        attributes1.gravity = Gravity.CENTER;
        window1.setAttributes(attributes1);

        //点击红包后旁边获得图贝的情况
        TextView texttext = (TextView) window1.findViewById(R.id.texttext);
        ImageView live_gang = (ImageView) window1.findViewById(R.id.live_gang);
        View bottom_lin = window1.findViewById(R.id.bottom_lin);
        TextView tubei = ((TextView) window1.findViewById(R.id.tubei));
        ImageView red_packet_open = (ImageView) window1.findViewById(R.id.red_packet_open);
        window1.findViewById(R.id.see_zijin).setOnClickListener(v -> startActivity(new Intent(mContext, PropertyActivity.class)));
        red_packet_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With rpControl 1 the missions are reloaded first, and every one must have
                // isComplete nonzero. An empty mission list passes. Any other rpControl value does
                // nothing.
                if (rpControl == 0) {
                    openPacket();
                } else if (rpControl == 1) {
                    //需要检测任务是否完成
                    getMission(liveID, new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String voteid) {
                            boolean allComplete = true;
                            for (MyTaskBean.DataBean.MissionBean missionBean : mMission) {
                                if (missionBean.getIsComplete() == 0) {
                                    allComplete = false;
                                    break;
                                }
                            }
                            if (allComplete) {
                                openPacket();
                            } else
                                Toast.makeText(mContext, "抱歉，您还没有完成直播间全部任务，请您完成任务后再来领红包", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }

            // Claims the packet with its RCode and the user's code. Code 200 removes the RCode
            // from the queue, hides the floating entry when the queue empties (otherwise updating
            // redDot), and shows the amount won. Code 202 shows the all-gone text. Other codes
            // show the server msg.
            private void openPacket() {
                Map<String, String> params = new HashMap<>();
                params.put("RCode", rCode);
                params.put("UCode", APP.getUcode(mContext));
                OkHttpUtils.post()
                        .url("https://api.livecast.example/api/redPacketGet")
                        .params(params)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            LogUtils.i(s);
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                if (redPackLists.size() > 0) {
                                    redPackLists.remove(rCode);
                                    if (redPackLists.size() == 0) {
                                        redpacketFrame.setVisibility(View.GONE);
                                    } else {
                                        redDot.setText(redPackLists.size() + "");
                                    }
                                }
                                bottom_lin.setVisibility(View.VISIBLE);
                                red_packet_open.setVisibility(View.GONE);
                                live_gang.setVisibility(View.GONE);
                                tubei.setText(jsonObject.getJSONObject("data").getString("num") + "图贝");
                                texttext.setText("恭喜您抢到了！");
                            } else if (code == 202) {
                                bottom_lin.setVisibility(View.VISIBLE);
                                red_packet_open.setVisibility(View.GONE);
                                live_gang.setVisibility(View.GONE);
                                tubei.setTextColor(Color.parseColor("#ffffff"));
                                tubei.setTextSize(14);
                                tubei.setText("下次再来试试吧～");
                                texttext.setText("人气太旺，抢光了");
                            } else {
                                ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }
                });
            }
        });
        // This later call replaces the earlier setCancelable(true), so back cannot close the
        // dialog and dialog_pay_del dismisses it.
        openRPDia.setCancelable(false);

        window1.findViewById(R.id.dialog_pay_del).setOnClickListener(v -> openRPDia.dismiss());
        // Messages can arrive while the activity is finishing, and showing a dialog then would
        // fail.
        if (!isFinishing()) {
            openRPDia.show();
        }
    }

    private CustomPopWindow getPopwindow(int resId, View view) {
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(resId)
                //显示的布局，还可以通过设置一个View
                .setFocusable(false)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create();

        // Centers the popup over the anchor and places it above it. Example: popup width 300 and
        // anchor width 60 give an x offset of -117; the y offset lifts it by the anchor's height
        // plus its own.
        popWindow.showAsDropDown(view, -(popWindow.getWidth() / 2 - view.getWidth() / 2 - 3), -(view.getHeight() + popWindow.getHeight()), Gravity.CENTER);
        return popWindow;
    }

    //播放时间
    private void startTimer() {

        // Only type-1 viewing and publishing show the member count; publishing also resets the
        // header to zero elapsed time.
        if (mDataBean != null) {

            if (mDataBean.getType() == 1) {
                anchorTvMemberCounts.setVisibility(View.VISIBLE);
            }
        } else {
            push.setVisibility(View.GONE);
            anchorTvMemberCounts.setText("观看人数：" + onlineNum);
            anchorTvBroadcastingTime.setText("已开播:" + String.format(Locale.US, "%s", "00:00:00"));
            anchorTvMemberCounts.setVisibility(View.VISIBLE);
        }
        // Idempotent: a running timer is kept, so repeated calls from play events or the seek bar
        // do not stack tasks. The Timer is a daemon that fires every second after a one-second
        // delay.
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        // Keeps the final seconds in mSecondTotal for the finish summary and exit message. Hearts
        // and gifts are hidden on every call, even with no timer running.
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
            mSecondTotal = mSecond;
            mSecond = 0;
        }
        heartLayout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
    }

    protected long mSecondTotal;

    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            // Counts on the Timer thread and updates views on the UI thread.
            mSecond++;
            runOnUiThread(() -> onBroadcasterTimeUpdate(mSecond));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        // Swipe width includes the status-bar height.
        mTCSwipeAnimationController.setmScreenwidth(ScreenUtils.getScreenWidth(mContext) + ScreenUtils.getStatusHeight(mContext));

        // Portrait uses aspect-fit video, chat instead of barrage, and linContent full size or
        // 222dp over a picture overlay. Landscape uses full-fill video, barrage instead of chat,
        // and half width beside a picture overlay. The outer layout stacks vertically in portrait
        // and horizontally otherwise.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && mLivePlayer != null) {
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            if (!mIsLianMai)
                suofangImg.setVisibility(View.VISIBLE);
            imgClose.setImageResource(R.drawable.push_delete);
            danMuImg.setVisibility(View.GONE);
            danmuContainerView.setVisibility(View.GONE);
            chatListView.setVisibility(View.VISIBLE);
            if (isPushPic) {
                linContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                linContent.getLayoutParams().height = APP.dpToPx(mContext, 222);
                archoPushImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                archoPushImg.getLayoutParams().height = APP.dpToPx(mContext, 222);
            } else {
                linContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                archoPushImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                archoPushImg.getLayoutParams().height = APP.dpToPx(mContext, 222);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (mLivePlayer != null) {
                mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                suofangImg.setVisibility(View.GONE);
                imgClose.setImageResource(R.drawable.suofang_small);
                danMuImg.setVisibility(View.VISIBLE);
                danmuContainerView.setVisibility(View.VISIBLE);
                chatListView.setVisibility(View.GONE);
                if (isPushPic) {
                    linContent.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / 2;
                    linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    archoPushImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    archoPushImg.getLayoutParams().height = ScreenUtils.getScreenHeight(mContext);
                } else {
                    linContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    linContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    archoPushImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    archoPushImg.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
        linContentOut.setOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    @Override
    public void onBackPressed() {
        // Publishing asks before ending. Landscape first rotates back to portrait. The owner
        // watching their own room first breaks the mix stream or picture push, then finishes.
        // Other viewers use the default back behavior.
        if (mDataBean == null) {
            showExitInfoDialog("当前正在直播，是否退出直播？", false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (isAchor()) {
            if (mIsLianMai) {
                ChatroomKit.breakOffLiveMixStream(mContext, getArchoUcode(), mAccessToken, "0", null, (isOk, msg) -> {
                    finish();
                });
            } else if (isPushPic) {
                breakPicPush(true);
            } else
                finish();
        } else {
            super.onBackPressed();
        }
    }

    protected void showPublishFinishDetailsDialog() {
        // Shows the elapsed time, total likes and total arrivals counted this session.
        FinishDetailDialogFragment fragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", TCUtils.formattedTime(mSecondTotal));
        bundle.putString("heartCount", String.format(Locale.CHINA, "%d", likeNum));
        bundle.putString("totalMemberCount", String.format(Locale.CHINA, "%d", mTotalMemberCount));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            fragment.show(getFragmentManager(), "");
        }
    }

    /**
     * With shouldEndLive false, confirming broadcasts ChatroomEnd with the running seconds (or
     * mSecondTotal if the timer already stopped), stops publishing and shows the summary. With
     * true, publishing stops at once and confirming only shows the summary.
     */
    public void showExitInfoDialog(String title, Boolean shouldEndLive) {
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(PushActivity.this);
        normalDialog.setCancelable(true);
        normalDialog.setTitle(title);
        if (!shouldEndLive) {
            normalDialog.setPositiveButton("确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        ChatroomEnd chatroomEnd = new ChatroomEnd();
                        chatroomEnd.setDuration((int) (mBroadcastTimer != null ? mSecond : mSecondTotal));
                        ChatroomKit.sendMessage(chatroomEnd);
                        stopPublish();
                        showPublishFinishDetailsDialog();
                    });
            normalDialog.setNegativeButton("取消",
                    (dialog, which) -> dialog.dismiss());
        } else {
            stopPublish();
            normalDialog.setPositiveButton("确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        showPublishFinishDetailsDialog();
                    });
        }
        android.app.AlertDialog alertDialog = normalDialog.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.redpacket_frame, R.id.suofang_img, R.id.pic_push_cancle, 2131296699, R.id.beauty_btn, R.id.push,
            R.id.img_close, R.id.switch_cam, R.id.btn_audio_ctrl, R.id.chat_achor, R.id.hudong, R.id.shop,
            R.id.anchor_tv_member_counts})
    public void onViewClicked(View view) {
        // The member count opens the viewer list only for an owner whose login info marks them
        // official.
        int i = view.getId();
        if (i == R.id.anchor_tv_member_counts) {
            if (isAchor() && APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsOfficial() == 1) {
                new DialogLiveTotalUser(mContext, liveID, 0, 1).show();
            }
        } else if (i == R.id.hudong) {
            bottomPanel.setHudongMode(true);
        } else if (i == R.id.chat_achor) {
            bottomPanel.setInputPanelVisibility(View.VISIBLE);
        } else if (i == R.id.img_close) {
            onBackPressed();
        } else if (i == R.id.switch_cam) {
            if (mLivePusher == null) {
                ToastUtils.showToast(mContext, "不支持");
                return;
            }
            mLivePusher.switchCamera();
        } else if (i == R.id.push) {
            // Viewers toggle the follow through FragmentTab.guanzhu, and "1" counts toward follow
            // mission 12. Publishers confirm first and then request the push address, whose reply
            // starts pushing.
            if (mDataBean != null) {
                FragmentTab.guanzhu(mContext, mDataBean.getuCode(), voteid -> {
                    if ("0".equals(voteid)) {
                        push.setText("关注");
                        dataBean3.setIsAttention(0);
                        push.setBackgroundResource(R.drawable.background_gradient2);
                    } else if ("1".equals(voteid)) {
                        updateMissionOne(12);
                        dataBean3.setIsAttention(1);
                        push.setText("已关注");
                        push.setBackgroundResource(R.drawable.background_gradient2_gray);
                    }
                });
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PushActivity.this);
                builder.setCancelable(true);
                builder.setTitle("您确定立即开启直播吗？\n" + "开播后将立即推送至您的粉丝");
                builder.setPositiveButton("确定",
                        (dialog, which) -> {
                            dialog.dismiss();
                            mPresenter.loadData(PushBean.class, "http://api.livecast.example/api/getLiveAddr", pushMap);
                        });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
            }
        } else if (i == R.id.beauty_btn) {
            if (mBeautyControl == null) {
                ToastUtils.showToast(mContext, "不支持");
                return;
            }

            // The beauty control is shown or dismissed as a dialog fragment, depending on whether
            // it is already added.
            if (mBeautyControl.isAdded()) mBeautyControl.dismiss();
            else mBeautyControl.show(getFragmentManager(), "");
        } else if (i == R.id.btn_audio_ctrl) {
            if (mBeautyControl == null) {
                ToastUtils.showToast(mContext, "不支持");
                return;
            }
            mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (i == R.id.pic_push_cancle) {
            if (!isAchor()) return;
            breakPicPush(false);
        } else if (i == R.id.redpacket_frame) {
            // Opens the most recently received unclaimed packet.
            if (redPackLists.size() > 0) {
                showRedPacketDialog(redPackLists.get(redPackLists.size() - 1));
            }
        } else if (i == R.id.shop) {
            new DialogLiveTotalUser(mContext, liveID, 1, 1).show();
        } else if (i == R.id.suofang_img) {
            // Flips orientation; onConfigurationChanged() then adjusts the layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /***
     * 断开图片推流
     * @param isQuit 是否退出
     */
    private void breakPicPush(boolean isQuit) {
        // Ends the picture push on the server. breakPushType is "2" during a mix stream and "1"
        // otherwise, and the access token is sent only when one exists. The server msg is shown if
        // non-empty, and finish() runs from onComplete when isQuit is set.
        Map<String, String> params = new HashMap<>();
        if (mAccessToken != null) params.put("accessToken", mAccessToken);
        params.put("breakPushType", mIsLianMai ? "2" : "1");
        HttpHelper.obtain().post("http://api.livecast.example/api/breakOffLivePushImage", getArchoUcode(), params, new ICallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!TextUtils.isEmpty(jsonObject.getString("msg")))
                        ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onComplete() {
                if (isQuit) finish();
            }
        });
    }


    @OnClick({R.id.anchor_iv_head_icon, R.id.fenxiang1, R.id.jiangbei1})
    public void onViewClicked2(View view) {
        int id = view.getId();
        if (id == R.id.anchor_iv_head_icon) {
            // The broadcaster card exists only in watching mode. It links to the profile, private
            // chat and report screens, with a blurred background image.
            if (mDataBean == null) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BottomDialogStyle_pay);
            View views = LayoutInflater.from(mContext).inflate(R.layout.live_attention_dialog, null);
            TextView jubao = ((TextView) views.findViewById(R.id.jubao));
            ImageView head = ((ImageView) views.findViewById(R.id.head));
            TextView nickName = ((TextView) views.findViewById(R.id.nickname));
            TextView fensi = ((TextView) views.findViewById(R.id.fensi));
            TextView introduce = (TextView) views.findViewById(R.id.introduce);
            View his_pet = views.findViewById(R.id.his_pet);
            //私聊
            View chat = views.findViewById(R.id.chat);
            ImageView bg = (ImageView) views.findViewById(R.id.bg);
            his_pet.setOnClickListener(v -> MasterHpageActivity.start(mContext, mDataBean.getuCode()));
            chat.setOnClickListener(v -> RongIM.getInstance().startPrivateChat(mContext, mDataBean.getuCode(), mDataBean.getUserName()));
            jubao.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("code", mDataBean.getLiveId());
                intent.putExtra("codeType", "4");
                startActivity(intent);
            });
            fensi.setText("粉丝 " + mDataBean.getFollowing());
            Glide.with(mContext).load(mDataBean.getHeadUrl()).placeholder(R.mipmap.default_head).into(head);
            Glide.with(mContext).load(mDataBean.getBackGround()).error(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext))).into(bg);
            nickName.setText(mDataBean.getUserName());
            introduce.setText("主播介绍：" + mDataBean.getContent());
            builder.setView(views);
            builder.setCancelable(true);
            AlertDialog dialogUpDate = builder.create();
            dialogUpDate.show();
            views.findViewById(R.id.dialog_del).setOnClickListener(v -> dialogUpDate.dismiss());

        } else if (id == R.id.fenxiang1) {
            try {
                if (mDataBean != null) {
                    // Same share link rules as the bottom panel's share button. While publishing,
                    // the link uses the push reply's live id and the title and desc from the
                    // launching intent.
                    String url = "https://livecast.example/videoLiveH5.html?vid=" + (mDataBean.getType() == 1 ? "" :
                            mDataBean.getLiveId()) + "&lid=" + (mDataBean.getType() != 1 ? videoLiveId : mDataBean.getLiveId());
                    new Dialog_Bottom_Live(mContext, url, mDataBean.getTitle(), mDataBean.getContent()).show();
                } else {
                    String url = "https://livecast.example/videoLiveH5.html?vid=&lid=" + mPushBean.getData().getLiveId();
                    new Dialog_Bottom_Live(mContext, url, getIntent().getStringExtra("title"), getIntent().getStringExtra("desc")).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.jiangbei1) {
            try {
                // getArchoUcode() can throw when no bean exists yet; the catch keeps the button
                // from crashing the screen.
                jiangbei(getArchoUcode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests page 1 of up to 10 running votes for the watched room and record. With isUser true
     * a non-empty result only reveals the vote button; with false it opens the vote list dialog.
     * An empty or non-200 reply changes nothing.
     */
    private void getLivingVote(boolean isUser) {
        OkGo.<String>post("http://api.livecast.example/api/getLivingVoteList")
                .tag(this)
                .params("uCode", mDataBean.getuCode())
                .params("liveId", mDataBean.getLiveId())
                .params("page", 1)
                .params("pageSize", 10)
                .params("recordId", mDataBean.getRecordId())
                .params("currentUCode", APP.getUcode(this))
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        APP.mApp.showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            LivingVoteBean livingVoteBean = new Gson().fromJson(response.body(), LivingVoteBean.class);
                            if (livingVoteBean.getCode() == 200 && livingVoteBean.getData() != null && livingVoteBean.getData().size() > 0) {
                                if (isUser) {
                                    liveVote.setVisibility(View.VISIBLE);
                                } else {
                                    VoteDialog.showLivingVoteDia(mContext, livingVoteBean.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(PushActivity.this, response.message(), false);
                    }
                });
    }

}
