/*
 * Binds RealAuthenticationActivity's name, id number, clause icon, button and eye image to the
 * activity's fields. Every one except the id-number text also gets a click listener that calls the
 * activity's single onViewClicked. The four clickable views are kept here so that unbind can
 * detach their listeners after it nulls the activity's fields. Binding runs once on the UI thread,
 * and unbind may run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class RealAuthenticationActivity_ViewBinding implements Unbinder {
  private RealAuthenticationActivity target;

  private View viewName;

  private View viewViewClause;

  private View viewButton;

  private View viewImg;

  @UiThread
  public RealAuthenticationActivity_ViewBinding(RealAuthenticationActivity target) {
    // With the decor view as root, the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealAuthenticationActivity_ViewBinding(final RealAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // The name text is clickable as well, and it reaches the same handler as the eye image, which
    // toggles masking for both.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id-number text only displays values, so it gets no listener and no reference to it is
    // kept here.
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_clause, "field 'viewClause' and method 'onViewClicked'");
    target.viewClause = Utils.castView(view, R.id.view_clause, "field 'viewClause'", ImageView.class);
    viewViewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The eye image is bound last, but order does not matter because each lookup is independent
    // and the handler runs only after a click.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealAuthenticationActivity target = this.target;
    // A second call finds target already null and throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idcard = null;
    target.viewClause = null;
    target.button = null;
    target.img = null;

    // Each clickable view has its listener removed so that it no longer references the activity.
    viewName.setOnClickListener(null);
    viewName = null;
    viewViewClause.setOnClickListener(null);
    viewViewClause = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
