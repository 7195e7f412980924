/*
 * Binds PhotoEdtActivity's views for Butter Knife. The constructor looks up each required view
 * under a root view and assigns the activity's fields. It routes clicks from the six toolbar icons
 * and input_down into onViewClicked. It keeps every clicked view so unbind can detach those
 * listeners and null the activity's fields. The editor is bound as a field only, and input_down
 * only gets a click handler.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.RichEditor;

public class PhotoEdtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This is how a second unbind call is detected.
   */
  private PhotoEdtActivity target;

  /**
   * The views that received click listeners are held here so unbind can clear those listeners.
   * input_down has no activity field, so this is its only reference.
   */
  private View txtBoldBound;
  private View txtSizeBound;
  private View txtChongqiBound;
  private View txtNumBound;
  private View txtLinBound;
  private View txtColorBound;
  private View inputDownBound;

  @UiThread
  public PhotoEdtActivity_ViewBinding(PhotoEdtActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEdtActivity_ViewBinding(final PhotoEdtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error. castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.txt_bold, "field 'txtBold' and method 'onViewClicked'");
    target.txtBold = Utils.castView(view, R.id.txt_bold, "field 'txtBold'", ImageView.class);
    txtBoldBound = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_size, "field 'txtSize' and method 'onViewClicked'");
    target.txtSize = Utils.castView(view, R.id.txt_size, "field 'txtSize'", ImageView.class);
    txtSizeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chongqi, "field 'txtChongqi' and method 'onViewClicked'");
    target.txtChongqi = Utils.castView(view, R.id.txt_chongqi, "field 'txtChongqi'", ImageView.class);
    txtChongqiBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_num, "field 'txtNum' and method 'onViewClicked'");
    target.txtNum = Utils.castView(view, R.id.txt_num, "field 'txtNum'", ImageView.class);
    txtNumBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lin, "field 'txtLin' and method 'onViewClicked'");
    target.txtLin = Utils.castView(view, R.id.txt_lin, "field 'txtLin'", ImageView.class);
    txtLinBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_color, "field 'txtColor' and method 'onViewClicked'");
    target.txtColor = Utils.castView(view, R.id.txt_color, "field 'txtColor'", ImageView.class);
    txtColorBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editor only needs a type-checked field and gets no click wiring.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.input_down, "method 'onViewClicked'");
    inputDownBound = view;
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
    PhotoEdtActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the view hierarchy.
    target.txtBold = null;
    target.txtSize = null;
    target.txtChongqi = null;
    target.txtNum = null;
    target.txtLin = null;
    target.txtColor = null;
    target.mEditor = null;

    // Each listener is removed so the views stop holding the anonymous listeners that point at the
    // activity.
    txtBoldBound.setOnClickListener(null);
    txtBoldBound = null;
    txtSizeBound.setOnClickListener(null);
    txtSizeBound = null;
    txtChongqiBound.setOnClickListener(null);
    txtChongqiBound = null;
    txtNumBound.setOnClickListener(null);
    txtNumBound = null;
    txtLinBound.setOnClickListener(null);
    txtLinBound = null;
    txtColorBound.setOnClickListener(null);
    txtColorBound = null;
    inputDownBound.setOnClickListener(null);
    inputDownBound = null;
  }
}
