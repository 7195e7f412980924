/*
 * Wires a DialogHomeMsg's views to its fields and sends clicks on four of them (the image, the
 * description, the "i know" text and the delete icon) to one onViewClicked handler, which tells
 * them apart by the view passed in. The constructor finds each required view under the given root,
 * casts it to the field's type and keeps a reference to every clickable one. unbind reverses this
 * once: it clears the dialog's fields and the four listeners, and a second call throws because
 * target is already null.
 */
package com.SolraVan.weishoot.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogHomeMsg_ViewBinding implements Unbinder {
  private DialogHomeMsg target;

  /**
   * Each of these four view fields keeps one clickable view so unbind can remove its listener; all
   * are null after unbind.
   */
  private View view7f090443;

  private View view7f090444;

  private View view7f090927;

  private View view7f090ea0;

  @UiThread
  public DialogHomeMsg_ViewBinding(DialogHomeMsg target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogHomeMsg_ViewBinding(final DialogHomeMsg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message, and
    // castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.msg_only_img, "field 'onlyImage' and method 'onViewClicked'");
    target.onlyImage = Utils.castView(view, R.id.msg_only_img, "field 'onlyImage'", RoundedImageView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and ll_only_lin are only assigned to fields; they get no click listener and no kept
    // reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.home_msg_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_msg_desc, "field 'desc' and method 'onViewClicked'");
    target.desc = Utils.castView(view, R.id.home_msg_desc, "field 'desc'", TextView.class);
    view7f090444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_i_know, "field 'text_i_know' and method 'onViewClicked'");
    target.text_i_know = Utils.castView(view, R.id.text_i_know, "field 'text_i_know'", TextView.class);
    view7f090ea0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_only_lin = Utils.findRequiredViewAsType(source, R.id.ll_only_lin, "field 'll_only_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_msg_del, "field 'home_msg_del' and method 'onViewClicked'");
    target.home_msg_del = Utils.castView(view, R.id.home_msg_del, "field 'home_msg_del'", ImageView.class);
    view7f090443 = view;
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
    DialogHomeMsg target = this.target;
    // Clearing target first makes unbind single-use: a repeat call fails here instead of reaching
    // the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlyImage = null;
    target.title = null;
    target.desc = null;
    target.text_i_know = null;
    target.ll_only_lin = null;
    target.home_msg_del = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the dialog is no
    // longer reachable through views that outlive it.
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090ea0.setOnClickListener(null);
    view7f090ea0 = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
  }
}
