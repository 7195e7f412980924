/*
 * Attaches the views of the photo-live fragment's layout to the fragment's fields and routes taps
 * on two of them to its onViewClicked handler. The constructor looks up each view by id in the
 * given root and fails if a view is absent or has the wrong type. It also keeps both click sources
 * in its own fields so that unbind can detach their listeners later. Call unbind only once: it
 * clears target first, so a second call throws.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoLiveFragment_ViewBinding implements Unbinder {
  private PhotoLiveFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own photoLiveWanfa field is
   * nulled separately.
   */
  private View photoLiveWanfaView;

  /**
   * The only reference to the photo_live_all view, because the fragment has no field for it.
   */
  private View photoLiveAllView;

  @UiThread
  public PhotoLiveFragment_ViewBinding(final PhotoLiveFragment target, View source) {
    this.target = target;

    View view;
    target.live_ing = Utils.findRequiredViewAsType(source, R.id.live_ing, "field 'live_ing'", TextView.class);
    target.photoLiveMine = Utils.findRequiredViewAsType(source, R.id.photo_live_mine, "field 'photoLiveMine'", TextView.class);
    target.photoLiveEt = Utils.findRequiredViewAsType(source, R.id.photo_live_et, "field 'photoLiveEt'", EditText.class);
    target.photoLivePublish = Utils.findRequiredViewAsType(source, R.id.photo_live_publish, "field 'photoLivePublish'", ImageView.class);
    target.homeTitleLin = Utils.findRequiredViewAsType(source, R.id.home_title_lin, "field 'homeTitleLin'", LinearLayout.class);
    // One lookup serves both the field assignment and the click wiring, so the description string
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.photo_live_wanfa, "field 'photoLiveWanfa' and method 'onViewClicked'");
    target.photoLiveWanfa = Utils.castView(view, R.id.photo_live_wanfa, "field 'photoLiveWanfa'", TextView.class);
    photoLiveWanfaView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoliveRecycle = Utils.findRequiredViewAsType(source, R.id.photolive_recycle, "field 'photoliveRecycle'", RecyclerView.class);
    target.smartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'smartRf'", SmartRefreshLayout.class);
    target.photoliveViewpagerTj = Utils.findRequiredViewAsType(source, R.id.photolive_viewpager_tj, "field 'photoliveViewpagerTj'", ViewPager.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rela_msg, "field 'relativeLayout'", RelativeLayout.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_photo_live_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerViewAnchor = Utils.findRequiredViewAsType(source, R.id.anchor_recycler, "field 'recyclerViewAnchor'", RecyclerView.class);
    // This view is looked up only to attach a click handler. It shares onViewClicked with
    // photoLiveWanfa, so the handler must tell the two apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.photo_live_all, "method 'onViewClicked'");
    photoLiveAllView = view;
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
    PhotoLiveFragment target = this.target;
    // target is cleared right after this check, so any later unbind call lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_ing = null;
    target.photoLiveMine = null;
    target.photoLiveEt = null;
    target.photoLivePublish = null;
    target.homeTitleLin = null;
    target.photoLiveWanfa = null;
    target.photoliveRecycle = null;
    target.smartRf = null;
    target.photoliveViewpagerTj = null;
    target.relativeLayout = null;
    target.msgCount = null;
    target.nestedScrollView = null;
    target.recyclerViewAnchor = null;

    // Detaching the listeners drops the anonymous instances that capture the fragment, so the
    // views no longer reach it.
    photoLiveWanfaView.setOnClickListener(null);
    photoLiveWanfaView = null;
    photoLiveAllView.setOnClickListener(null);
    photoLiveAllView = null;
  }
}
