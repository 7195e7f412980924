/*
 * Binds phoneOldedit of a BindPhoneActivity to the phone_oldedit view, searched in the window's
 * decor view unless another root is passed, and clears the field again on unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Throws if phone_oldedit is missing from source or is not an EditText.
    target.phoneOldedit = Utils.findRequiredViewAsType(source, R.id.phone_oldedit, "field 'phoneOldedit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneOldedit = null;
  }
}
