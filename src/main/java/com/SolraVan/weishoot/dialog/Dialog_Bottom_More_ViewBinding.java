/*
 * The ButterKnife binding for Dialog_Bottom_More. It looks up set_1, set2 and cancel, stores the
 * two TextViews into the dialog's fields, and routes all three clicks to onViewClicked. unbind()
 * clears those fields and listeners and may be called only once.
 */
package com.SolraVan.weishoot.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class Dialog_Bottom_More_ViewBinding implements Unbinder {
  private Dialog_Bottom_More target;

  private View set1View;
  private View set2View;
  private View cancelView;

  @UiThread
  public Dialog_Bottom_More_ViewBinding(Dialog_Bottom_More target) {
    // Searches the window's decor view, so it only works after the dialog's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Bottom_More_ViewBinding(final Dialog_Bottom_More target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.set_1, "field 'set1' and method 'onViewClicked'");
    target.set1 = Utils.castView(view, R.id.set_1, "field 'set1'", TextView.class);
    set1View = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set2, "field 'set2' and method 'onViewClicked'");
    target.set2 = Utils.castView(view, R.id.set2, "field 'set2'", TextView.class);
    set2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancel gets only a click listener, because the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    Dialog_Bottom_More target = this.target;
    // Clearing target first makes a second unbind() fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's fields and detaches each listener, so the views stop referencing the
    // dialog.
    target.set1 = null;
    target.set2 = null;

    set1View.setOnClickListener(null);
    set1View = null;
    set2View.setOnClickListener(null);
    set2View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
