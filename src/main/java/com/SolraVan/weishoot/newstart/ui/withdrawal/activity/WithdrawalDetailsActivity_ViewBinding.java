/*
 * Looks up the thirteen views of WithdrawalDetailsActivity's layout, namely the text views for
 * each detail and the linear layouts that wrap their rows, and stores them directly into the
 * activity's package-private fields. No listeners are attached, so binding is pure field
 * assignment. It must run after the activity's content is in place, and unbind clears the same
 * fields and may run only once.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class WithdrawalDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawalDetailsActivity target;

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target) {
    // Searching from the decor view covers the whole window rather than one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the id is missing or the view has
    // another type, so a layout mismatch fails here rather than as a later null dereference.
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.llayoutState = Utils.findRequiredViewAsType(source, R.id.llayout_state, "field 'llayoutState'", LinearLayout.class);
    target.textChannel = Utils.findRequiredViewAsType(source, R.id.text_channel, "field 'textChannel'", TextView.class);
    target.llayoutChannel = Utils.findRequiredViewAsType(source, R.id.llayout_channel, "field 'llayoutChannel'", LinearLayout.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    target.llayoutOrder = Utils.findRequiredViewAsType(source, R.id.llayout_order, "field 'llayoutOrder'", LinearLayout.class);
    target.textTxDate = Utils.findRequiredViewAsType(source, R.id.text_tx_date, "field 'textTxDate'", TextView.class);
    target.llayoutTxDate = Utils.findRequiredViewAsType(source, R.id.llayout_tx_date, "field 'llayoutTxDate'", LinearLayout.class);
    target.textCause = Utils.findRequiredViewAsType(source, R.id.text_cause, "field 'textCause'", TextView.class);
    target.llayoutCause = Utils.findRequiredViewAsType(source, R.id.llayout_cause, "field 'llayoutCause'", LinearLayout.class);
    target.textDzDate = Utils.findRequiredViewAsType(source, R.id.text_dz_date, "field 'textDzDate'", TextView.class);
    target.textWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.text_withdrawal_amount, "field 'textWithdrawalAmount'", TextView.class);
    target.llayoutDzDate = Utils.findRequiredViewAsType(source, R.id.llayout_dz_date, "field 'llayoutDzDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalDetailsActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity keeps no reference into the
    // old view tree.
    target.textState = null;
    target.llayoutState = null;
    target.textChannel = null;
    target.llayoutChannel = null;
    target.textOrder = null;
    target.llayoutOrder = null;
    target.textTxDate = null;
    target.llayoutTxDate = null;
    target.textCause = null;
    target.llayoutCause = null;
    target.textDzDate = null;
    target.textWithdrawalAmount = null;
    target.llayoutDzDate = null;
  }
}
