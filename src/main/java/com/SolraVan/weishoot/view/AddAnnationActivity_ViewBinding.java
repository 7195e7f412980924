/*
 * Binds AddAnnationActivity's edt and del fields from a root view and gives del a debouncing click
 * listener that calls onViewClicked. On unbind it nulls both fields and removes that listener, and
 * a second unbind throws.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class AddAnnationActivity_ViewBinding implements Unbinder {
  private AddAnnationActivity target;

  /**
   * Held only so unbind can remove the listener from del.
   */
  private View idDelView;

  @UiThread
  public AddAnnationActivity_ViewBinding(AddAnnationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnnationActivity_ViewBinding(final AddAnnationActivity target, View source) {
    this.target = target;

    View view;
    // The text field needs no listener, so it is found and cast in one step and not kept by the
    // binding.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    idDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnnationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.del = null;

    idDelView.setOnClickListener(null);
    idDelView = null;
  }
}
