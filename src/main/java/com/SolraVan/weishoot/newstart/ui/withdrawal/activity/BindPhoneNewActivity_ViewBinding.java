/*
 * Connects BindPhoneNewActivity's two inputs, the send-code text and the confirm button to its
 * fields, and sends clicks on the last two to onViewClicked. The two clickable views are also kept
 * here, so unbind can detach their listeners after it has nulled the activity's fields. Calling
 * unbind a second time throws.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class BindPhoneNewActivity_ViewBinding implements Unbinder {
  private BindPhoneNewActivity target;

  private View view7f090f18;

  private View view7f090179;

  @UiThread
  public BindPhoneNewActivity_ViewBinding(BindPhoneNewActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNewActivity_ViewBinding(final BindPhoneNewActivity target, View source) {
    this.target = target;

    // The two inputs get fields only; the inputs themselves get no click handling.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    target.textYzm = Utils.findRequiredViewAsType(source, R.id.text_yzm, "field 'textYzm'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.text_send_code, "field 'textSendCode' and method 'onViewClicked'");
    target.textSendCode = Utils.castView(view, R.id.text_send_code, "field 'textSendCode'", TextView.class);
    // Kept so the listener can be removed in unbind once the target's field is null.
    view7f090f18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view2, R.id.btn_sure, "field 'btnSure'", Button.class);
    view7f090179 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNewActivity target = this.target;
    // Guards against a second unbind, which finds target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textYzm = null;
    target.textSendCode = null;
    target.btnSure = null;

    // Listeners are detached through the stored views, because the activity's fields were nulled
    // just above.
    view7f090f18.setOnClickListener(null);
    view7f090f18 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
