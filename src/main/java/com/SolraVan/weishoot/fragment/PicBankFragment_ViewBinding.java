/*
 * Looks up the grid's RecyclerView and its SmartRefreshLayout by id in the inflated layout and
 * assigns them to the fragment's fields, throwing if either is missing or has the wrong type.
 * unbind nulls both fields and clears target, so a second unbind throws IllegalStateException.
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

public class PicBankFragment_ViewBinding implements Unbinder {
  private PicBankFragment target;

  @UiThread
  public PicBankFragment_ViewBinding(PicBankFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
