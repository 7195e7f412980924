/*
 * Butter Knife binding for TushuoMoreActivity. The constructor finds three required views under a
 * root view and writes them into the activity's package-visible fields. unbind clears those fields
 * and the stored target.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TushuoMoreActivity_ViewBinding implements Unbinder {
  private TushuoMoreActivity target;

  @UiThread
  public TushuoMoreActivity_ViewBinding(TushuoMoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TushuoMoreActivity_ViewBinding(TushuoMoreActivity target, View source) {
    this.target = target;

    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.recyclerviewVertical = Utils.findRequiredViewAsType(source, R.id.recyclerview_vertical, "field 'recyclerviewVertical'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TushuoMoreActivity target = this.target;
    // Because the first unbind nulls target, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
    target.recyclerviewVertical = null;
    target.smartRefresh = null;
  }
}
