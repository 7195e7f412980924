/*
 * Connects a DialogLiveRecomend's five views to its fields and sends clicks on the enter button
 * and the delete icon to its onViewClicked. Lookup happens once, in the constructor, against the
 * given root. unbind clears the fields and both listeners and can run only once.
 */
package com.SolraVan.weishoot.dialog;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogLiveRecomend_ViewBinding implements Unbinder {
  private DialogLiveRecomend target;

  /**
   * These hold the two clickable views so unbind can detach their listeners.
   */
  private View view7f090830;

  private View view7f090370;

  @UiThread
  public DialogLiveRecomend_ViewBinding(DialogLiveRecomend target) {
    // Uses the window's decor view as the root, so it only works after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLiveRecomend_ViewBinding(final DialogLiveRecomend target, View source) {
    this.target = target;

    View view;
    target.liveRecomendPic = Utils.findRequiredViewAsType(source, R.id.live_recomend_pic, "field 'liveRecomendPic'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_btn, "field 'enterBtn' and method 'onViewClicked'");
    target.enterBtn = Utils.castView(view, R.id.enter_btn, "field 'enterBtn'", Button.class);
    view7f090370 = view;
    // Both listeners call the same method, and onViewClicked picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_recomend_del, "field 'liveRecomendDel' and method 'onViewClicked'");
    target.liveRecomendDel = Utils.castView(view, R.id.live_recomend_del, "field 'liveRecomendDel'", ImageView.class);
    view7f090830 = view;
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
    DialogLiveRecomend target = this.target;
    // A second unbind throws; the dialog's dismiss avoids that by dropping its Unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecomendPic = null;
    target.title = null;
    target.desc = null;
    target.enterBtn = null;
    target.liveRecomendDel = null;

    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090830.setOnClickListener(null);
    view7f090830 = null;
  }
}
