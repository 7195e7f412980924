/*
 * Binds the tab layout, view pager and refresh layout of UserCenterActivity. It also routes clicks
 * on the notice, photo master, user guide and membership card views to onViewClicked, passing the
 * clicked view. Each clickable view is kept in a field so that unbind can remove its listener.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View viewWeishootNotice;

  private View viewPhotoMaster;

  private View viewUserGuide;

  private View viewMembershipCard;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view found below.
    View view;
    target.userCenterTab = Utils.findRequiredViewAsType(source, R.id.user_center_tab, "field 'userCenterTab'", TabLayout.class);
    target.userCenterVp = Utils.findRequiredViewAsType(source, R.id.user_center_vp, "field 'userCenterVp'", ViewPager.class);
    target.photoLiveSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.photo_live_smartrefreshlayout, "field 'photoLiveSmartrefreshlayout'", SmartRefreshLayout.class);
    // findRequiredView throws when the id is missing; the quoted text names the method the view
    // was meant for.
    view = Utils.findRequiredView(source, R.id.weishoot_notice, "method 'onViewClicked'");
    viewWeishootNotice = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous one
    // is done. It passes the clicked view on, so onViewClicked can tell the four views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_master, "method 'onViewClicked'");
    viewPhotoMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guide, "method 'onViewClicked'");
    viewUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.membership_card, "method 'onViewClicked'");
    viewMembershipCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCenterTab = null;
    target.userCenterVp = null;
    target.photoLiveSmartrefreshlayout = null;

    // Listeners are removed before the view fields are dropped, so the views no longer hold the
    // target through them.
    viewWeishootNotice.setOnClickListener(null);
    viewWeishootNotice = null;
    viewPhotoMaster.setOnClickListener(null);
    viewPhotoMaster = null;
    viewUserGuide.setOnClickListener(null);
    viewUserGuide = null;
    viewMembershipCard.setOnClickListener(null);
    viewMembershipCard = null;
  }
}
