/*
 * Binds RealnameActivity's checkbox, two id-card images, phone and code inputs and send-code text
 * to the activity's fields. Only the two images get click listeners, and both call the activity's
 * onViewClicked. Those two views are also kept here so that unbind can detach them. Binding
 * happens once on the UI thread, and unbind may run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class RealnameActivity_ViewBinding implements Unbinder {
  private RealnameActivity target;

  private View viewIdcard;

  private View viewRealIdcard2;

  @UiThread
  public RealnameActivity_ViewBinding(RealnameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    this.target = target;

    View view;
    // Lookups without a listener are found and cast in one step and not kept here.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The layout id real_idcard fills the field idcard, so changing either name must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.real_idcard, "field 'idcard' and method 'onViewClicked'");
    target.idcard = Utils.castView(view, R.id.real_idcard, "field 'idcard'", ImageView.class);
    viewIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both images reach the same handler, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.real_idcard2, "field 'realIdcard2' and method 'onViewClicked'");
    target.realIdcard2 = Utils.castView(view, R.id.real_idcard2, "field 'realIdcard2'", ImageView.class);
    viewRealIdcard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id register_tel fills the field tv_phone. The code input and the send-code text
    // below keep matching names.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.register_tel, "field 'tv_phone'", EditText.class);
    target.register_yzm = Utils.findRequiredViewAsType(source, R.id.register_yzm, "field 'register_yzm'", EditText.class);
    // The send-code text is bound without any listener, so its clicks are not wired here.
    target.register_sendyzm = Utils.findRequiredViewAsType(source, R.id.register_sendyzm, "field 'register_sendyzm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealnameActivity target = this.target;
    // target is nulled first, so a repeated unbind throws before it changes anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.idcard = null;
    target.realIdcard2 = null;
    target.tv_phone = null;
    target.register_yzm = null;
    target.register_sendyzm = null;

    // Only the two listened views need detaching, and both are then dropped from this binding.
    viewIdcard.setOnClickListener(null);
    viewIdcard = null;
    viewRealIdcard2.setOnClickListener(null);
    viewRealIdcard2 = null;
  }
}
