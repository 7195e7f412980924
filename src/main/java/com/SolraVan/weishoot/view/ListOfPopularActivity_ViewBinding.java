/*
 * Connects ListOfPopularActivity's annotated fields to views found under a source view, and routes
 * clicks on the nine header views to its onViewClicked method. The constructor looks up each id,
 * casts it to the field's type, stores the view and attaches a click listener. It then binds the
 * RecyclerView and the refresh layout, which get no listener. unbind() reverses this: it nulls the
 * activity's fields and removes every listener it set, so the activity and its views can be
 * released. Binding must happen before the fields are used, and unbind may run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListOfPopularActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() clears it, and also uses it to detect a second call.
   */
  private ListOfPopularActivity target;

  /**
   * Header views are kept only so that unbind() can remove the click listeners attached to them.
   */
  private View onesheadView;
  private View onestnicknameView;
  private View onesthotView;
  private View twosheadView;
  private View twostnicknameView;
  private View twosthotView;
  private View threesheadView;
  private View threestnicknameView;
  private View threesthotView;

  @UiThread
  public ListOfPopularActivity_ViewBinding(ListOfPopularActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfPopularActivity_ViewBinding(final ListOfPopularActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method if the id is absent from the
    // layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.onesthead, "field 'onesthead' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.onesthead = Utils.castView(view, R.id.onesthead, "field 'onesthead'", ImageView.class);
    onesheadView = view;
    // The debouncing listener filters rapid repeat clicks, then hands the clicked view to
    // onViewClicked, which tells the slots apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onestnickname, "field 'onestnickname' and method 'onViewClicked'");
    target.onestnickname = Utils.castView(view, R.id.onestnickname, "field 'onestnickname'", TextView.class);
    onestnicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onesthot, "field 'onesthot' and method 'onViewClicked'");
    target.onesthot = Utils.castView(view, R.id.onesthot, "field 'onesthot'", TextView.class);
    onesthotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twosthead, "field 'twosthead' and method 'onViewClicked'");
    target.twosthead = Utils.castView(view, R.id.twosthead, "field 'twosthead'", ImageView.class);
    twosheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twostnickname, "field 'twostnickname' and method 'onViewClicked'");
    target.twostnickname = Utils.castView(view, R.id.twostnickname, "field 'twostnickname'", TextView.class);
    twostnicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twosthot, "field 'twosthot' and method 'onViewClicked'");
    target.twosthot = Utils.castView(view, R.id.twosthot, "field 'twosthot'", TextView.class);
    twosthotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threesthead, "field 'threesthead' and method 'onViewClicked'");
    target.threesthead = Utils.castView(view, R.id.threesthead, "field 'threesthead'", ImageView.class);
    threesheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threestnickname, "field 'threestnickname' and method 'onViewClicked'");
    target.threestnickname = Utils.castView(view, R.id.threestnickname, "field 'threestnickname'", TextView.class);
    threestnicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threesthot, "field 'threesthot' and method 'onViewClicked'");
    target.threesthot = Utils.castView(view, R.id.threesthot, "field 'threesthot'", TextView.class);
    threesthotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound by type without listeners, so they need no stored view for unbind().
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfPopularActivity target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.onesthead = null;
    target.onestnickname = null;
    target.onesthot = null;
    target.twosthead = null;
    target.twostnickname = null;
    target.twosthot = null;
    target.threesthead = null;
    target.threestnickname = null;
    target.threesthot = null;
    target.recycleview = null;
    target.refresh = null;

    // Each anonymous listener holds the activity as target, so leaving them set would keep the
    // activity reachable from the views.
    onesheadView.setOnClickListener(null);
    onesheadView = null;
    onestnicknameView.setOnClickListener(null);
    onestnicknameView = null;
    onesthotView.setOnClickListener(null);
    onesthotView = null;
    twosheadView.setOnClickListener(null);
    twosheadView = null;
    twostnicknameView.setOnClickListener(null);
    twostnicknameView = null;
    twosthotView.setOnClickListener(null);
    twosthotView = null;
    threesheadView.setOnClickListener(null);
    threesheadView = null;
    threestnicknameView.setOnClickListener(null);
    threestnicknameView = null;
    threesthotView.setOnClickListener(null);
    threesthotView = null;
  }
}
