/*
 * Fills FansListActivity's toSearch, toprel and textSearch fields from its layout and fails if any
 * of those views is missing; unbind sets the three fields back to null. No listeners are attached
 * here, since the activity sets its own in init.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    target.toSearch = Utils.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", EditText.class);
    target.toprel = Utils.findRequiredViewAsType(source, R.id.toprel, "field 'toprel'", LinearLayout.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toSearch = null;
    target.toprel = null;
    target.textSearch = null;
  }
}
