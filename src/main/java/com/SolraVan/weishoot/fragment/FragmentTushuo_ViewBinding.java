/*
 * Butter Knife binding for FragmentTushuo: the constructor finds the RecyclerView and
 * SmartRefreshLayout in the inflated view by id and assigns them to the fragment's fields, and
 * unbind sets them back to null.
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

public class FragmentTushuo_ViewBinding implements Unbinder {
  private FragmentTushuo target;

  @UiThread
  public FragmentTushuo_ViewBinding(FragmentTushuo target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'recycle'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTushuo target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.smartRefresh = null;
  }
}
