/*
 * Binds the five PublicGoodsActivity view fields to their layout ids and clears them again on
 * unbind. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicGoodsActivity_ViewBinding implements Unbinder {
  private PublicGoodsActivity target;

  @UiThread
  public PublicGoodsActivity_ViewBinding(PublicGoodsActivity target) {
    // With no source view given, the activity window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicGoodsActivity_ViewBinding(PublicGoodsActivity target, View source) {
    this.target = target;

    target.toSearch = Utils.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", EditText.class);
    target.toprel = Utils.findRequiredViewAsType(source, R.id.toprel, "field 'toprel'", RelativeLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fanslist, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicGoodsActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so the binding drops its reference to the activity.
    this.target = null;

    target.toSearch = null;
    target.toprel = null;
    target.rv1 = null;
    target.rv2 = null;
    target.smartRefreshLayout = null;
  }
}
