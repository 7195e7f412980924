/*
 * Looks up the tab layout and pager by id inside a root view and assigns them to the activity's
 * annotated fields. unbind clears them again. The single-argument constructor uses the window's
 * decor view as the root.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.tabs.TabLayout;

public class CircleMemberActivity1_ViewBinding implements Unbinder {
  private CircleMemberActivity1 target;

  @UiThread
  public CircleMemberActivity1_ViewBinding(CircleMemberActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberActivity1_ViewBinding(CircleMemberActivity1 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has a
    // different type.
    target.userCenterTab = Utils.findRequiredViewAsType(source, R.id.user_center_tab, "field 'userCenterTab'", TabLayout.class);
    target.mybooklistVp = Utils.findRequiredViewAsType(source, R.id.mybooklist_vp, "field 'mybooklistVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberActivity1 target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCenterTab = null;
    target.mybooklistVp = null;
  }
}
