/*
 * Connects a DialogLiveTotaAchor's title text, list and refresh layout to its fields, and sends
 * clicks on the close view to its no-argument onViewClicked. The close view gets no field of its
 * own; its reference is kept only so unbind can detach the listener. unbind clears the fields and
 * the listener, and it throws if called again.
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

public class DialogLiveTotaAchor_ViewBinding implements Unbinder {
  private DialogLiveTotaAchor target;

  private View view7f090228;

  @UiThread
  public DialogLiveTotaAchor_ViewBinding(DialogLiveTotaAchor target) {
    // Roots the lookup at the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLiveTotaAchor_ViewBinding(final DialogLiveTotaAchor target, View source) {
    this.target = target;

    View view;
    target.totalUserTv = Utils.findRequiredViewAsType(source, R.id.total_user_tv, "field 'totalUserTv'", TextView.class);
    target.totalRecycle = Utils.findRequiredViewAsType(source, R.id.total_recycle, "field 'totalRecycle'", RecyclerView.class);
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartJp'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f090228 = view;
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
    DialogLiveTotaAchor target = this.target;
    // Clearing target before the fields makes any later unbind fail here instead of reaching
    // view7f090228, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalUserTv = null;
    target.totalRecycle = null;
    target.smartJp = null;

    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
