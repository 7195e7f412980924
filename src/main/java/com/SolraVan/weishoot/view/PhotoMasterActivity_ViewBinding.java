/*
 * Binds the content FrameLayout of PhotoMasterActivity into its field and clears it again on
 * unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PhotoMasterActivity_ViewBinding implements Unbinder {
  private PhotoMasterActivity target;

  @UiThread
  public PhotoMasterActivity_ViewBinding(PhotoMasterActivity target) {
    // With no root given, the lookup searches the window's decor view, so the content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoMasterActivity_ViewBinding(PhotoMasterActivity target, View source) {
    this.target = target;

    // Throws if contentLayout is missing or is not a FrameLayout; the quoted field name appears in
    // the error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoMasterActivity target = this.target;
    // A second unbind call fails here, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
