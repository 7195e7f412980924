/*
 * Fills the dialog's annotated view fields and attaches the close click by finding views under a
 * root view, and unbind releases them. The one-argument constructor uses the dialog's decor view
 * as that root, so it has to run after setContentView, as ButterKnife.bind in onCreate does. A
 * required view that is missing makes the lookup throw.
 */
package com.SolraVan.weishoot.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialogLiveTotalUser_ViewBinding implements Unbinder {
  private DialogLiveTotalUser target;

  /**
   * The close view is kept so that unbind can detach its listener.
   */
  private View view7f090228;

  @UiThread
  public DialogLiveTotalUser_ViewBinding(DialogLiveTotalUser target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLiveTotalUser_ViewBinding(final DialogLiveTotalUser target, View source) {
    this.target = target;

    target.totalUserTv = Utils.findRequiredViewAsType(source, R.id.total_user_tv, "field 'totalUserTv'", TextView.class);
    target.titleClient = Utils.findRequiredViewAsType(source, R.id.title_client, "field 'titleClient'", TextView.class);
    target.totalRecycle = Utils.findRequiredViewAsType(source, R.id.total_recycle, "field 'totalRecycle'", RecyclerView.class);
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartJp'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f090228 = view;
    // The debouncing listener drops a repeat click that arrives before the current one is handled,
    // so a double tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLiveTotalUser target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalUserTv = null;
    target.titleClient = null;
    target.totalRecycle = null;
    target.smartJp = null;

    // Clearing the listener drops its reference to the dialog.
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
