/*
 * Butter Knife binder for SetActivity. The constructors look up three required views under a
 * source view, by default the window's decor view, and store them in the activity's
 * package-visible fields. unbind nulls those fields and drops the target.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.suke.widget.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is used as the root so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type. The string names the
    // field in that error.
    target.persionalData = Utils.findRequiredViewAsType(source, R.id.persional_data, "field 'persionalData'", LinearLayout.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchButton.class);
    target.setnewversion = Utils.findRequiredViewAsType(source, R.id.setnewversion, "field 'setnewversion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persionalData = null;
    target.notificationSwitch = null;
    target.setnewversion = null;
  }
}
