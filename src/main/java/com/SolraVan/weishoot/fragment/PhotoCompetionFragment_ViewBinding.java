/*
 * Links PhotoCompetionFragment's two bound fields to views in its inflated layout and clears them
 * again. The constructor looks up common_recycle and common_refresh in source and assigns them as
 * RecyclerView and SmartRefreshLayout. unbind sets both fields to null and drops the target, so
 * calling it a second time throws IllegalStateException.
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

public class PhotoCompetionFragment_ViewBinding implements Unbinder {
  private PhotoCompetionFragment target;

  @UiThread
  public PhotoCompetionFragment_ViewBinding(PhotoCompetionFragment target, View source) {
    this.target = target;

    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
    target.commonRefresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'commonRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCompetionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycle = null;
    target.commonRefresh = null;
  }
}
