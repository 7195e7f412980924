/*
 * Binds PhotoGraphyActivity's views for Butter Knife. The three cover images become fields, and
 * each has a debounced click handler that forwards to onViewClicked(View). The two LinearLayouts
 * are bound as fields only. The del view has no field, and its click calls the no-argument
 * onViewClicked(). unbind nulls the fields, removes the listeners, and throws if it runs twice.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PhotoGraphyActivity_ViewBinding implements Unbinder {
  private PhotoGraphyActivity target;

  private View cover1Bound;
  private View cover2Bound;
  private View cover3Bound;
  private View delBound;

  @UiThread
  public PhotoGraphyActivity_ViewBinding(PhotoGraphyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGraphyActivity_ViewBinding(final PhotoGraphyActivity target, View source) {
    this.target = target;

    View view;
    // A missing cover_1 id or a non-ImageView there makes binding fail with the given description.
    view = Utils.findRequiredView(source, R.id.cover_1, "field 'cover1' and method 'onViewClicked'");
    target.cover1 = Utils.castView(view, R.id.cover_1, "field 'cover1'", ImageView.class);
    cover1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_2, "field 'cover2' and method 'onViewClicked'");
    target.cover2 = Utils.castView(view, R.id.cover_2, "field 'cover2'", ImageView.class);
    cover2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_3, "field 'cover3' and method 'onViewClicked'");
    target.cover3 = Utils.castView(view, R.id.cover_3, "field 'cover3'", ImageView.class);
    cover3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layouts get no click handling, so unbind nulls them but has no listener to remove.
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the covers, del calls the no-argument overload, so the clicked view is not passed
        // along.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGraphyActivity target = this.target;
    // Throws on a second unbind because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover1 = null;
    target.cover2 = null;
    target.cover3 = null;
    target.recycleLin = null;
    target.linTop = null;

    cover1Bound.setOnClickListener(null);
    cover1Bound = null;
    cover2Bound.setOnClickListener(null);
    cover2Bound = null;
    cover3Bound.setOnClickListener(null);
    cover3Bound = null;
    delBound.setOnClickListener(null);
    delBound = null;
  }
}
