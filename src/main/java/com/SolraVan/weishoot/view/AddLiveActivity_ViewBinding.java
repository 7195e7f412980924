/*
 * Binds views from the AddLiveActivity layout into the activity's fields and sends clicks on the
 * competition area view to the activity's onViewClicked. unbind reverses this by clearing those
 * fields and detaching the listener. A binding can be cleared only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.suke.widget.SwitchButton;

public class AddLiveActivity_ViewBinding implements Unbinder {
  private AddLiveActivity target;

  private View view7f090252;

  @UiThread
  public AddLiveActivity_ViewBinding(AddLiveActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole activity window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLiveActivity_ViewBinding(final AddLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name goes into that error message.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.addliveSwb = Utils.findRequiredViewAsType(source, R.id.addlive_swb, "field 'addliveSwb'", SwitchButton.class);
    target.competitionAreaTv = Utils.findRequiredViewAsType(source, R.id.competition_area_tv, "field 'competitionAreaTv'", TextView.class);
    // The view is kept in a field so that unbind can later detach its listener.
    view7f090252 = Utils.findRequiredView(source, R.id.competition_area, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so
    // onViewClicked does not run twice for a double tap.
    view7f090252.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLiveActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtTel = null;
    target.edtDetailAddress = null;
    target.addliveSwb = null;
    target.competitionAreaTv = null;

    // Detaching the listener drops the view's reference to target, which the anonymous listener
    // holds.
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
