/*
 * Wires the views of ExitCodeActivity's layout into its fields with ButterKnife's helpers and
 * sends clicks on two of them to the activity's onViewClicked(View). The constructor looks up each
 * view under a source root, fills the fields and attaches debouncing click listeners. unbind later
 * clears those fields and detaches the listeners, and it may be called only once per binding.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class ExitCodeActivity_ViewBinding implements Unbinder {
  private ExitCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131296614;

  private View view2131296367;

  @UiThread
  public ExitCodeActivity_ViewBinding(ExitCodeActivity target) {
    // Uses the activity's window decor view as the search root, so the layout must already be set,
    // since a required view that is not found fails the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitCodeActivity_ViewBinding(final ExitCodeActivity target, View source) {
    this.target = target;

    View view;
    target.registerYzm = Utils.findRequiredViewAsType(source, R.id.register_yzm, "field 'registerYzm'", EditText.class);
    // The register_sendyzm and img_btn_login views both forward to the same onViewClicked(View),
    // so that method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.register_sendyzm, "field 'registerSendyzm' and method 'onViewClicked'");
    target.registerSendyzm = Utils.castView(view, R.id.register_sendyzm, "field 'registerSendyzm'", TextView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitCodeActivity target = this.target;
    // A second unbind stops here instead of reaching the already nulled stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerYzm = null;
    target.registerSendyzm = null;
    target.imgBtnLogin = null;
    target.tv_phone = null;

    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
