/*
 * Binds InPutCodeActivity's six views through ButterKnife and sends clicks on the back, send-code
 * and confirm views to onViewClicked(View). The code view, background image and resend hint are
 * bound by type only, with no listener. unbind() clears the activity fields and detaches the three
 * listeners, and it throws if called twice.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.jyn.vcview.VerificationCodeView;

public class InPutCodeActivity_ViewBinding implements Unbinder {

  private InPutCodeActivity target;

  /**
   * Clickable views kept only so unbind() can clear their listeners.
   */
  private View view7f09087d;

  private View view7f090d28;

  private View view7f090519;

  @UiThread
  public InPutCodeActivity_ViewBinding(InPutCodeActivity target) {
    // Searches the whole decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPutCodeActivity_ViewBinding(final InPutCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.imgLoginSmallBg = Utils.findRequiredViewAsType(source, R.id.img_login_small_bg, "field 'imgLoginSmallBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view7f09087d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code view gets no click binding. Its input reaches the activity through the finish
    // listener set in onCreate.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view7f090d28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutCodeActivity target = this.target;
    // A null target doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginSmallBg = null;
    target.loginBack = null;
    target.etCode = null;
    target.sendCode = null;
    target.resendCode = null;
    target.imgBtnLogin = null;

    // Each listener captures the activity, so removing it stops the views from holding the
    // activity.
    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
    view7f090d28.setOnClickListener(null);
    view7f090d28 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
  }
}
