/*
 * Wires a QrCodeLogin screen to its layout. The constructor looks up the confirm and cancel text
 * views and stores them in the target's fields. Both clicks go to the target's single
 * onViewClicked handler, which tells them apart by the clicked view. Both views are also kept here
 * so that unbind can detach their listeners. Binding happens once per instance on the UI thread,
 * and unbind may run only once after that.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class QrCodeLogin_ViewBinding implements Unbinder {
  private QrCodeLogin target;

  private View viewLoginSure;

  private View viewLoginCancle;

  @UiThread
  public QrCodeLogin_ViewBinding(QrCodeLogin target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeLogin_ViewBinding(final QrCodeLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without it fails here
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.login_sure, "field 'loginSure' and method 'onViewClicked'");
    target.loginSure = Utils.castView(view, R.id.login_sure, "field 'loginSure'", TextView.class);
    viewLoginSure = view;
    // The debouncing listener filters rapid repeated clicks before it forwards them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cancle, "field 'loginCancle' and method 'onViewClicked'");
    target.loginCancle = Utils.castView(view, R.id.login_cancle, "field 'loginCancle'", TextView.class);
    viewLoginCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeLogin target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginSure = null;
    target.loginCancle = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewLoginSure.setOnClickListener(null);
    viewLoginSure = null;
    viewLoginCancle.setOnClickListener(null);
    viewLoginCancle = null;
  }
}
