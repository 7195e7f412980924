/*
 * Connects RankCommonFragment's two view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id with a required-type check, and unbind nulls those fields.
 * unbind works once: a second call finds target null and throws IllegalStateException.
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

public class RankCommonFragment_ViewBinding implements Unbinder {
  private RankCommonFragment target;

  @UiThread
  public RankCommonFragment_ViewBinding(RankCommonFragment target, View source) {
    this.target = target;

    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
    target.commonRefresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'commonRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycle = null;
    target.commonRefresh = null;
  }
}
