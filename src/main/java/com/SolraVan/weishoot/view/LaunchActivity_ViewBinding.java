/*
 * Binds LaunchActivity's launchImg and tiaoguoLaunch fields to views found by id, and clears them
 * again on unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Fails at bind time, with the field name in the message, if the id is missing or the view is
    // not of the expected type.
    target.launchImg = Utils.findRequiredViewAsType(source, R.id.launch_img, "field 'launchImg'", ImageView.class);
    target.tiaoguoLaunch = Utils.findRequiredViewAsType(source, R.id.tiaoguo_launch, "field 'tiaoguoLaunch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchImg = null;
    target.tiaoguoLaunch = null;
  }
}
