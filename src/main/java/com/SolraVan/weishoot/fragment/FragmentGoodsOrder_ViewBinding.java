/*
 * Butter Knife binding for FragmentGoodsOrder. The constructor looks up the refresh layout, list
 * and empty-state view in the given root and assigns them to the fragment's fields. unbind sets
 * those fields back to null.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentGoodsOrder_ViewBinding implements Unbinder {
  private FragmentGoodsOrder target;

  @UiThread
  public FragmentGoodsOrder_ViewBinding(FragmentGoodsOrder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, with the quoted field name in the
    // message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fragment_headline, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tab_headline, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_empty, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsOrder target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that belong to the old view
    // hierarchy.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.relativeLayout = null;
  }
}
