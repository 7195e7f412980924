/*
 * Binds the three input fields and the submit button of WithdrawActivity, and routes button clicks
 * to its onViewClicked. The button view is also kept in this class so unbind can detach its
 * listener before the fields are cleared.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewWithdrawBtn;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    target.withdrawEdtMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_edt_money, "field 'withdrawEdtMoney'", EditText.class);
    target.withdrawEdtNamee = Utils.findRequiredViewAsType(source, R.id.withdraw_edt_name, "field 'withdrawEdtNamee'", EditText.class);
    target.withdrawAlipay = Utils.findRequiredViewAsType(source, R.id.withdraw_alipay, "field 'withdrawAlipay'", EditText.class);
    // The button is looked up once as a plain view, and that one view serves both the withdrawBtn
    // field and the click listener.
    View view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    // castView throws if the view found under withdraw_btn is not a Button.
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", Button.class);
    viewWithdrawBtn = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous one
    // is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawEdtMoney = null;
    target.withdrawEdtNamee = null;
    target.withdrawAlipay = null;
    target.withdrawBtn = null;

    // The listener is removed so the button no longer holds the target through it.
    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
  }
}
