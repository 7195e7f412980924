/*
 * Connects MyArtMusumActivity's four view fields to the views with matching ids and routes clicks
 * on circle_create_tv to onViewClicked. unbind nulls those fields, clears that click listener and
 * refuses a second call.
 */
package com.SolraVan.weishoot.view;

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

public class MyArtMusumActivity_ViewBinding implements Unbinder {
  private MyArtMusumActivity target;

  /**
   * The clickable view is kept so unbind can remove its listener, which holds a reference to the
   * target.
   */
  private View circleCreateView;

  @UiThread
  public MyArtMusumActivity_ViewBinding(MyArtMusumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArtMusumActivity_ViewBinding(final MyArtMusumActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.circle_create_tv, "field 'circleCreateTv' and method 'onViewClicked'");
    target.circleCreateTv = Utils.castView(view, R.id.circle_create_tv, "field 'circleCreateTv'", TextView.class);
    circleCreateView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.circleCreatRv = Utils.findRequiredViewAsType(source, R.id.circle_creat_rv, "field 'circleCreatRv'", RecyclerView.class);
    target.circleJoinRv = Utils.findRequiredViewAsType(source, R.id.circle_join_rv, "field 'circleJoinRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_circle, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtMusumActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleCreateTv = null;
    target.circleCreatRv = null;
    target.circleJoinRv = null;
    target.smartRefreshLayout = null;

    // Removing the listener breaks the link from the view back to the activity.
    circleCreateView.setOnClickListener(null);
    circleCreateView = null;
  }
}
