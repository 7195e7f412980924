/*
 * Binds EarnsActivity's pager and segment tab fields by view id, and clears them again in unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.flyco.tablayout.SegmentTabLayout;

public class EarnsActivity_ViewBinding implements Unbinder {
  private EarnsActivity target;

  @UiThread
  public EarnsActivity_ViewBinding(EarnsActivity target) {
    // With no root view given, the window's decor view is the search root, so both ids must be
    // present somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnsActivity_ViewBinding(EarnsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails here rather than later.
    target.mybooklistVp = Utils.findRequiredViewAsType(source, R.id.mybooklist_vp, "field 'mybooklistVp'", ViewPager.class);
    target.userCenterTab = Utils.findRequiredViewAsType(source, R.id.user_center_tab, "field 'userCenterTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnsActivity target = this.target;
    // The binding works only once: calling unbind a second time throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybooklistVp = null;
    target.userCenterTab = null;
  }
}
