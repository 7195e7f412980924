/*
 * Binds the views of PhotoliveDetailActivity's layout to the activity's fields and wires their
 * clicks, then undoes both on request. The constructor resolves each id under a root view, casts
 * the view to the field's type and assigns it on the target. For eleven views it also keeps the
 * view in a private field and installs a debounced listener that forwards to the activity's single
 * onViewClicked(View). unbind() may run once after construction: it nulls the 21 activity fields,
 * detaches the eleven listeners and drops its own references.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.ddz.floatingactionbutton.FloatingActionButton;
import com.ddz.floatingactionbutton.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoliveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and treats that null as the sign that
   * bindings were already cleared.
   */
  private PhotoliveDetailActivity target;

  /**
   * Keeps float_erwema_btn so unbind() can remove its listener; each bound...View field below does
   * the same for one view that received a listener, while views bound only to a field are not
   * stored.
   */
  private View boundFloatErwemaBtnView;

  private View boundFloatMemberBtnView;

  private View boundFloatSubmitBtnView;

  private View boundFloatTopicBtnView;

  private View boundFloatSetBtnView;

  private View boundFloatDeleteBtnView;

  private View boundDetailBootomCancleView;

  private View boundDetailBootomTopicView;

  private View boundPublishLiveHeadView;

  private View boundPublishLiveNicknameView;

  private View boundLiveDetailShareTvView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole window; call it
   * only after the content view is set, since an id not yet in the hierarchy makes the first
   * required lookup throw IllegalStateException.
   */
  @UiThread
  public PhotoliveDetailActivity_ViewBinding(PhotoliveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is mandatory: a missing id, or a view whose class does not fit the field, throws
   * IllegalStateException with the quoted description in its message, leaving the activity partly
   * bound and no Unbinder returned. target is final because each anonymous listener captures it.
   */
  @UiThread
  public PhotoliveDetailActivity_ViewBinding(final PhotoliveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are fetched and cast in one call and are not remembered here, so unbind()
    // only nulls their activity fields.
    target.photoDetailCover = Utils.findRequiredViewAsType(source, R.id.photo_detail_cover, "field 'photoDetailCover'", ImageView.class);
    target.photoLivePic = Utils.findRequiredViewAsType(source, R.id.photo_live_pic, "field 'photoLivePic'", TextView.class);
    target.photoLiveFang = Utils.findRequiredViewAsType(source, R.id.photo_live_fang, "field 'photoLiveFang'", TextView.class);
    target.photoLiveDate = Utils.findRequiredViewAsType(source, R.id.photo_live_date, "field 'photoLiveDate'", TextView.class);
    target.photoDetailTitle = Utils.findRequiredViewAsType(source, R.id.photo_detail_title, "field 'photoDetailTitle'", TextView.class);
    target.photoLiveTab = Utils.findRequiredViewAsType(source, R.id.photo_live_tab, "field 'photoLiveTab'", TabLayout.class);
    target.photoLiveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.photo_live_detail_viewpager, "field 'photoLiveDetailViewpager'", ViewPager.class);
    target.photoLiveSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.photo_live_smartrefreshlayout, "field 'photoLiveSmartrefreshlayout'", SmartRefreshLayout.class);
    // Clickable views are fetched uncast first so the same View can be cast into the activity
    // field and also stored for listener removal; the description names both the field and the
    // method so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.float_erwema_btn, "field 'floatErwemaBtn' and method 'onViewClicked'");
    target.floatErwemaBtn = Utils.castView(view, R.id.float_erwema_btn, "field 'floatErwemaBtn'", FloatingActionButton.class);
    boundFloatErwemaBtnView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after a click it
    // ignores clicks on any such view until a re-enable step posted to the main thread runs, so a
    // fast double tap, or taps on two of these buttons at once, reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked with the tapped view, so that method
        // must tell the views apart from its argument; changing its name or signature breaks every
        // listener here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_member_btn, "field 'floatMemberBtn' and method 'onViewClicked'");
    target.floatMemberBtn = Utils.castView(view, R.id.float_member_btn, "field 'floatMemberBtn'", FloatingActionButton.class);
    boundFloatMemberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_submit_btn, "field 'floatSubmitBtn' and method 'onViewClicked'");
    target.floatSubmitBtn = Utils.castView(view, R.id.float_submit_btn, "field 'floatSubmitBtn'", FloatingActionButton.class);
    boundFloatSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_topic_btn, "field 'floatTopicBtn' and method 'onViewClicked'");
    target.floatTopicBtn = Utils.castView(view, R.id.float_topic_btn, "field 'floatTopicBtn'", FloatingActionButton.class);
    boundFloatTopicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_set_btn, "field 'floatSetBtn' and method 'onViewClicked'");
    target.floatSetBtn = Utils.castView(view, R.id.float_set_btn, "field 'floatSetBtn'", FloatingActionButton.class);
    boundFloatSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_delete_btn, "field 'floatDeleteBtn' and method 'onViewClicked'");
    target.floatDeleteBtn = Utils.castView(view, R.id.float_delete_btn, "field 'floatDeleteBtn'", FloatingActionButton.class);
    boundFloatDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fab1 is a FloatingActionMenu bound to a field only, with no listener.
    target.fab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'fab1'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.detail_bootom_cancle, "field 'detailBootomCancle' and method 'onViewClicked'");
    target.detailBootomCancle = Utils.castView(view, R.id.detail_bootom_cancle, "field 'detailBootomCancle'", TextView.class);
    boundDetailBootomCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bootom_topic, "field 'detailBootomTopic' and method 'onViewClicked'");
    target.detailBootomTopic = Utils.castView(view, R.id.detail_bootom_topic, "field 'detailBootomTopic'", TextView.class);
    boundDetailBootomTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailBootomLin = Utils.findRequiredViewAsType(source, R.id.detail_bootom_lin, "field 'detailBootomLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_live_head, "field 'publishLiveHead' and method 'onViewClicked'");
    // publish_live_head is cast to the app's AnimationImage, so the layout must declare that class
    // or a subclass for this id, or castView throws.
    target.publishLiveHead = Utils.castView(view, R.id.publish_live_head, "field 'publishLiveHead'", AnimationImage.class);
    boundPublishLiveHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_live_nickname, "field 'publishLiveNickname' and method 'onViewClicked'");
    target.publishLiveNickname = Utils.castView(view, R.id.publish_live_nickname, "field 'publishLiveNickname'", TextView.class);
    boundPublishLiveNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_share_tv, "field 'liveDetailShareTv' and method 'onViewClicked'");
    target.liveDetailShareTv = Utils.castView(view, R.id.live_detail_share_tv, "field 'liveDetailShareTv'", TextView.class);
    boundLiveDetailShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before anything else, so any later call trips the
    // check even if a step below throws.
    PhotoliveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that reads these view fields after unbind() gets null.
    target.photoDetailCover = null;
    target.photoLivePic = null;
    target.photoLiveFang = null;
    target.photoLiveDate = null;
    target.photoDetailTitle = null;
    target.photoLiveTab = null;
    target.photoLiveDetailViewpager = null;
    target.photoLiveSmartrefreshlayout = null;
    target.floatErwemaBtn = null;
    target.floatMemberBtn = null;
    target.floatSubmitBtn = null;
    target.floatTopicBtn = null;
    target.floatSetBtn = null;
    target.floatDeleteBtn = null;
    target.fab1 = null;
    target.detailBootomCancle = null;
    target.detailBootomTopic = null;
    target.detailBootomLin = null;
    target.publishLiveHead = null;
    target.publishLiveNickname = null;
    target.liveDetailShareTv = null;

    // Each listener holds the activity and this binding through captured references, so detaching
    // it breaks the link from the view back to them; these fields cannot be null here because a
    // constructor that returned normally set all eleven.
    boundFloatErwemaBtnView.setOnClickListener(null);
    boundFloatErwemaBtnView = null;
    boundFloatMemberBtnView.setOnClickListener(null);
    boundFloatMemberBtnView = null;
    boundFloatSubmitBtnView.setOnClickListener(null);
    boundFloatSubmitBtnView = null;
    boundFloatTopicBtnView.setOnClickListener(null);
    boundFloatTopicBtnView = null;
    boundFloatSetBtnView.setOnClickListener(null);
    boundFloatSetBtnView = null;
    boundFloatDeleteBtnView.setOnClickListener(null);
    boundFloatDeleteBtnView = null;
    boundDetailBootomCancleView.setOnClickListener(null);
    boundDetailBootomCancleView = null;
    boundDetailBootomTopicView.setOnClickListener(null);
    boundDetailBootomTopicView = null;
    boundPublishLiveHeadView.setOnClickListener(null);
    boundPublishLiveHeadView = null;
    boundPublishLiveNicknameView.setOnClickListener(null);
    boundPublishLiveNicknameView = null;
    boundLiveDetailShareTvView.setOnClickListener(null);
    boundLiveDetailShareTvView = null;
  }
}
