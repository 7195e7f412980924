/*
 * Binds ExitAccountActivity's button and six text views by id, and forwards clicks on the button
 * to target.onViewClicked. The button is the only view whose reference is kept, because unbind has
 * to remove its click listener as well as null the fields. Every lookup is required, so a missing
 * id or a wrong view type makes the constructor throw. The target is cleared first in unbind, so a
 * second call throws instead of running the cleanup twice.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class ExitAccountActivity_ViewBinding implements Unbinder {
  private ExitAccountActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View buttonView;

  @UiThread
  public ExitAccountActivity_ViewBinding(ExitAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitAccountActivity_ViewBinding(final ExitAccountActivity target, View source) {
    this.target = target;

    View view;
    // The button is looked up as a plain View first, because it needs both a cast for the field
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvUnpass = Utils.findRequiredViewAsType(source, R.id.tv_unpass, "field 'tvUnpass'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.tvTitleContent = null;
    target.tvUnpass = null;
    target.tvPass = null;
    target.tv3 = null;
    target.tv33 = null;
    target.tv4 = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
