/*
 * Butter Knife binding that looks up common_recycle and common_refresh in the given root view and
 * assigns them to the fragment's fields, failing if either is missing or has the wrong type;
 * unbind nulls both fields and drops its own reference to the fragment.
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

public class EarnsFragment_ViewBinding implements Unbinder {
  private EarnsFragment target;

  @UiThread
  public EarnsFragment_ViewBinding(EarnsFragment target, View source) {
    this.target = target;

    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
    target.commonRefresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'commonRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnsFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycle = null;
    target.commonRefresh = null;
  }
}
