/*
 * Connects an InPutPwdActivity's views to its fields and sends clicks on three of them to the
 * activity's onViewClicked, and unbind undoes all of it. The constructor finds each view under the
 * source view and casts it into the target's field. For each clickable view it also keeps the view
 * in a field of its own and attaches a debouncing click listener. unbind may succeed only once,
 * because a second call throws; it nulls the target's fields before it detaches the listeners.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class InPutPwdActivity_ViewBinding implements Unbinder {
  private InPutPwdActivity target;

  private View view7f09087d;

  private View view7f090886;

  private View view7f090519;

  @UiThread
  public InPutPwdActivity_ViewBinding(InPutPwdActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPutPwdActivity_ViewBinding(final InPutPwdActivity target, View source) {
    this.target = target;

    // The background image only gets a field and no listener, so unbind needs no stored view for
    // it.
    target.imgLoginSmallBg = Utils.findRequiredViewAsType(source, R.id.img_login_small_bg, "field 'imgLoginSmallBg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    // The view is kept here so unbind can still remove its listener after the activity's field has
    // been nulled.
    view7f09087d = view;
    // The debouncing listener filters clicks that come in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginName is an EditText but still gets the click listener, so a tap on the input also calls
    // onViewClicked.
    View view2 = Utils.findRequiredView(source, R.id.login_name, "field 'loginName' and method 'onViewClicked'");
    target.loginName = Utils.castView(view2, R.id.login_name, "field 'loginName'", EditText.class);
    view7f090886 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view3, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    view7f090519 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutPwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginSmallBg = null;
    target.loginBack = null;
    target.loginName = null;
    target.imgBtnLogin = null;

    // Listeners are removed through the views stored here, because the target's fields are already
    // null at this point.
    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
    view7f090886.setOnClickListener(null);
    view7f090886 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
  }
}
