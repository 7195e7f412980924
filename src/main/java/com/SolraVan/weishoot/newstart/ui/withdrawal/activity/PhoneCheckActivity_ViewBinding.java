/*
 * Wires the views of PhoneCheckActivity's layout into the activity's fields and routes clicks on
 * the code entry, the send-code text and the login image button to its single onViewClicked
 * handler, which tells them apart by the clicked view. The constructor must run after the
 * activity's content view is set, since every lookup searches an already inflated hierarchy.
 * unbind reverses the work by clearing the fields and detaching the three listeners, and may be
 * called only once.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.jyn.vcview.VerificationCodeView;

public class PhoneCheckActivity_ViewBinding implements Unbinder {
  private PhoneCheckActivity target;

  /**
   * Kept only so unbind can detach the listeners from the same views that received them.
   */
  private View etCodeClickView;
  private View sendCodeClickView;
  private View imgBtnLoginClickView;

  @UiThread
  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCheckActivity_ViewBinding(final PhoneCheckActivity target, View source) {
    this.target = target;

    View view;
    target.textBindPhone = Utils.findRequiredViewAsType(source, R.id.text_bind_phone, "field 'textBindPhone'", TextView.class);
    // A required lookup throws an exception naming this field and method when the id is absent
    // from the layout, instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", VerificationCodeView.class);
    etCodeClickView = view;
    // Debounced listener: a second click that arrives before the first has been handled is
    // dropped, so one quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    imgBtnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCheckActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBindPhone = null;
    target.etCode = null;
    target.sendCode = null;
    target.resendCode = null;
    target.imgBtnLogin = null;

    // Detaching the listeners stops the anonymous classes, which capture the activity, from
    // calling onViewClicked after unbind.
    etCodeClickView.setOnClickListener(null);
    etCodeClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    imgBtnLoginClickView.setOnClickListener(null);
    imgBtnLoginClickView = null;
  }
}
