/*
 * Connects a Mycollectfragment to its inflated views. The constructor finds the recycler, the
 * refresh layout and the cancel button by id, assigns them to the fragment's fields, and routes
 * cancel clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Mycollectfragment_ViewBinding implements Unbinder {
  private Mycollectfragment target;

  private View cancleView;

  @UiThread
  public Mycollectfragment_ViewBinding(final Mycollectfragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    cancleView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap sends a single removal request.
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
    Mycollectfragment target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
    target.cancle = null;

    // Detaches the click listener so the view no longer calls into the fragment.
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
