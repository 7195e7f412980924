/*
 * Attaches a debouncing click listener to the button in ExitSuccessActivity's layout, which calls
 * the activity's no-argument onViewClicked, and removes that listener again in unbind. No activity
 * field receives the view; it is kept only in this binding so that unbind can detach the listener.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class ExitSuccessActivity_ViewBinding implements Unbinder {
  private ExitSuccessActivity target;

  private View view2131296648;

  @UiThread
  public ExitSuccessActivity_ViewBinding(ExitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitSuccessActivity_ViewBinding(final ExitSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131296648 = view;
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
    ExitSuccessActivity target = this.target;
    // Calling unbind twice throws, since target and the stored view have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296648.setOnClickListener(null);
    view2131296648 = null;
  }
}
