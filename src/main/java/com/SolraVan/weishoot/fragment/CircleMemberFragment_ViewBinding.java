/*
 * Generated ButterKnife binding that assigns CircleMemberFragment's two annotated view fields from
 * the inflated layout, looking each one up by id and failing if it is absent. unbind clears those
 * fields and the stored target, so it may be called only once.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleMemberFragment_ViewBinding implements Unbinder {
  private CircleMemberFragment target;

  @UiThread
  public CircleMemberFragment_ViewBinding(CircleMemberFragment target, View source) {
    this.target = target;

    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
    target.commonRefresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'commonRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycle = null;
    target.commonRefresh = null;
  }
}
