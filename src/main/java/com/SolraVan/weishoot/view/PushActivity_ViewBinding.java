/*
 * Connects each view field of a PushActivity to its view in the layout and sends clicks back into
 * the activity, then undoes all of it in unbind. The constructor looks up each required view by
 * resource id and casts it to the field's declared type. For clickable views it also keeps the
 * found view in a private field of this class and attaches a debouncing listener that calls
 * onViewClicked or onViewClicked2 on the activity. unbind may run only once after construction: it
 * nulls the activity's view fields, detaches every stored listener and clears this binding's own
 * references.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TCAudioControl;
import com.SolraVan.weishoot.rongcloud.gift.GiftView;
import com.SolraVan.weishoot.rongcloud.like.HeartLayout;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PushActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it; unbind then uses null here
   * to detect a second call.
   */
  private PushActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach those listeners. Views
   * bound without a click method get no field here.
   */
  private View anchorIvHeadIconView;
  private View anchorTvMemberCountsView;
  private View pushView;
  private View imgCloseView;
  private View switchCamView;
  private View beautyBtnView;
  private View btnAudioCtrlView;
  private View hudongView;
  private View shopView;
  private View jiangbei1View;
  private View fenxiang1View;
  private View backgroundView;
  private View picPushCancleView;
  private View suofangImgView;
  private View redpacketFrameView;
  private View chatAchorView;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once without a
    // type, then cast for the activity's field and stored here for unbind.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mAudioCtrl = Utils.findRequiredViewAsType(source, R.id.anchor_audio_control, "field 'mAudioCtrl'", TCAudioControl.class);
    // The head icon calls onViewClicked2, while most clickable views here call onViewClicked. Both
    // methods receive the clicked view, so they can tell sources apart by its id.
    view = Utils.findRequiredView(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon' and method 'onViewClicked2'");
    target.anchorIvHeadIcon = Utils.castView(view, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", ImageView.class);
    anchorIvHeadIconView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished being handled, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.anchorIvRecordBall = Utils.findRequiredViewAsType(source, R.id.anchor_iv_record_ball, "field 'anchorIvRecordBall'", ImageView.class);
    target.anchorTvBroadcastingTime = Utils.findRequiredViewAsType(source, R.id.anchor_tv_broadcasting_time, "field 'anchorTvBroadcastingTime'", TextView.class);
    // From here on the same three steps repeat for each clickable view: find it, cast it into the
    // activity's field, store it, then attach a listener that forwards the view.
    view = Utils.findRequiredView(source, R.id.anchor_tv_member_counts, "field 'anchorTvMemberCounts' and method 'onViewClicked'");
    target.anchorTvMemberCounts = Utils.castView(view, R.id.anchor_tv_member_counts, "field 'anchorTvMemberCounts'", TextView.class);
    anchorTvMemberCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onViewClicked'");
    target.push = Utils.castView(view, R.id.push, "field 'push'", TextView.class);
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_cam, "field 'switchCam' and method 'onViewClicked'");
    target.switchCam = Utils.castView(view, R.id.switch_cam, "field 'switchCam'", TextView.class);
    switchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_btn, "field 'beautyBtn' and method 'onViewClicked'");
    target.beautyBtn = Utils.castView(view, R.id.beauty_btn, "field 'beautyBtn'", TextView.class);
    beautyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_ctrl, "field 'btnAudioCtrl' and method 'onViewClicked'");
    target.btnAudioCtrl = Utils.castView(view, R.id.btn_audio_ctrl, "field 'btnAudioCtrl'", TextView.class);
    btnAudioCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hudong, "field 'hudong' and method 'onViewClicked'");
    target.hudong = Utils.castView(view, R.id.hudong, "field 'hudong'", TextView.class);
    hudongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onViewClicked'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views. They are bound to fields with no listeners, so unbind only has to null
    // them.
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.danmuContainerView = Utils.findRequiredViewAsType(source, R.id.danmucontainerview, "field 'danmuContainerView'", DanmuContainerView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", ViewGroup.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    // Three separate TXCloudVideoView fields, each tied to its own id. Swapping two ids here would
    // silently swap which surface the activity drives.
    target.mView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mView'", TXCloudVideoView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_tx_cloud_view, "field 'playerView'", TXCloudVideoView.class);
    target.playerView2 = Utils.findRequiredViewAsType(source, R.id.player2_tx_cloud_view, "field 'playerView2'", TXCloudVideoView.class);
    target.recycleVideo = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycleVideo'", RecyclerView.class);
    target.recommendListLin = Utils.findRequiredViewAsType(source, R.id.recommend_list_lin, "field 'recommendListLin'", LinearLayout.class);
    // jiangbei1 and fenxiang1, like the head icon, call onViewClicked2 rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.jiangbei1, "field 'jiangbei1' and method 'onViewClicked2'");
    target.jiangbei1 = Utils.castView(view, R.id.jiangbei1, "field 'jiangbei1'", ImageView.class);
    jiangbei1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang1, "field 'fenxiang1' and method 'onViewClicked2'");
    target.fenxiang1 = Utils.castView(view, R.id.fenxiang1, "field 'fenxiang1'", ImageView.class);
    fenxiang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The background layout itself is clickable and calls onViewClicked. Taps that no child
    // consumes therefore reach the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.background, "field 'background' and method 'onViewClicked'");
    target.background = Utils.castView(view, R.id.background, "field 'background'", RelativeLayout.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.controllLayer = Utils.findRequiredViewAsType(source, R.id.anchor_rl_controllLayer, "field 'controllLayer'", RelativeLayout.class);
    target.pushBootom = Utils.findRequiredViewAsType(source, R.id.push_bootom, "field 'pushBootom'", LinearLayout.class);
    target.liveTask = Utils.findRequiredViewAsType(source, R.id.live_task, "field 'liveTask'", TextView.class);
    target.liveVote = Utils.findRequiredViewAsType(source, R.id.live_vote, "field 'liveVote'", TextView.class);
    target.disLianmai = Utils.findRequiredViewAsType(source, R.id.dis_lianmai, "field 'disLianmai'", TextView.class);
    target.topRel = Utils.findRequiredViewAsType(source, R.id.top_rel, "field 'topRel'", RelativeLayout.class);
    target.archoPushImg = Utils.findRequiredViewAsType(source, R.id.archo_push_img, "field 'archoPushImg'", ImageView.class);
    target.lianmaiClintImg = Utils.findRequiredViewAsType(source, R.id.lianmai_clint_img, "field 'lianmaiClintImg'", ImageView.class);
    // picPushCancle and suofangImg are both ImageViews that share the onViewClicked handler, which
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.pic_push_cancle, "field 'picPushCancle' and method 'onViewClicked'");
    target.picPushCancle = Utils.castView(view, R.id.pic_push_cancle, "field 'picPushCancle'", ImageView.class);
    picPushCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suofang_img, "field 'suofangImg' and method 'onViewClicked'");
    target.suofangImg = Utils.castView(view, R.id.suofang_img, "field 'suofangImg'", ImageView.class);
    suofangImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.danMuImg = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'danMuImg'", ImageView.class);
    target.linContentOut = Utils.findRequiredViewAsType(source, R.id.lin_content_out, "field 'linContentOut'", LinearLayout.class);
    // The red-packet frame is clickable as a whole, while redDot below is only bound to a field.
    view = Utils.findRequiredView(source, R.id.redpacket_frame, "field 'redpacketFrame' and method 'onViewClicked'");
    target.redpacketFrame = Utils.castView(view, R.id.redpacket_frame, "field 'redpacketFrame'", FrameLayout.class);
    redpacketFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", TextView.class);
    // chat_achor binds a method but no field, so the activity gets no reference to it. The view is
    // kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.chat_achor, "method 'onViewClicked'");
    chatAchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A second call
    // therefore throws instead of clearing again, and @CallSuper makes subclasses call this
    // method.
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared here, including those whose views also
    // received listeners.
    target.mAudioCtrl = null;
    target.anchorIvHeadIcon = null;
    target.anchorIvRecordBall = null;
    target.anchorTvBroadcastingTime = null;
    target.anchorTvMemberCounts = null;
    target.push = null;
    target.imgClose = null;
    target.switchCam = null;
    target.beautyBtn = null;
    target.btnAudioCtrl = null;
    target.hudong = null;
    target.shop = null;
    target.chatListView = null;
    target.danmuContainerView = null;
    target.linContent = null;
    target.giftView = null;
    target.heartLayout = null;
    target.mView = null;
    target.playerView = null;
    target.playerView2 = null;
    target.recycleVideo = null;
    target.recommendListLin = null;
    target.jiangbei1 = null;
    target.fenxiang1 = null;
    target.background = null;
    target.controllLayer = null;
    target.pushBootom = null;
    target.liveTask = null;
    target.liveVote = null;
    target.disLianmai = null;
    target.topRel = null;
    target.archoPushImg = null;
    target.lianmaiClintImg = null;
    target.picPushCancle = null;
    target.suofangImg = null;
    target.danMuImg = null;
    target.linContentOut = null;
    target.redpacketFrame = null;
    target.redDot = null;

    // Each anonymous listener holds the activity, so each one is detached before its stored view
    // is nulled. chat_achor is included even though it has no field on the activity.
    anchorIvHeadIconView.setOnClickListener(null);
    anchorIvHeadIconView = null;
    anchorTvMemberCountsView.setOnClickListener(null);
    anchorTvMemberCountsView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    switchCamView.setOnClickListener(null);
    switchCamView = null;
    beautyBtnView.setOnClickListener(null);
    beautyBtnView = null;
    btnAudioCtrlView.setOnClickListener(null);
    btnAudioCtrlView = null;
    hudongView.setOnClickListener(null);
    hudongView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    jiangbei1View.setOnClickListener(null);
    jiangbei1View = null;
    fenxiang1View.setOnClickListener(null);
    fenxiang1View = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    picPushCancleView.setOnClickListener(null);
    picPushCancleView = null;
    suofangImgView.setOnClickListener(null);
    suofangImgView = null;
    redpacketFrameView.setOnClickListener(null);
    redpacketFrameView = null;
    chatAchorView.setOnClickListener(null);
    chatAchorView = null;
  }
}
