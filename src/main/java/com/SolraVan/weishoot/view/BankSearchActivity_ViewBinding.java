/*
 * Connects BankSearchActivity to its layout: it finds the search field and list by id and routes
 * clicks on picbank_search_cancle to onViewClicked through a debouncing listener. unbind clears
 * the fields and the listener. It can run only once; a second call throws IllegalStateException.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class BankSearchActivity_ViewBinding implements Unbinder {
  private BankSearchActivity target;

  private View cancelView;

  @UiThread
  public BankSearchActivity_ViewBinding(BankSearchActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSearchActivity_ViewBinding(final BankSearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing or has the wrong type; the string names
    // the field in that message.
    target.picBankEdt = Utils.findRequiredViewAsType(source, R.id.pic_bank_edt, "field 'picBankEdt'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.picbank_search_cancle, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind hits the check above.
    this.target = null;

    target.picBankEdt = null;
    target.recycleview = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
