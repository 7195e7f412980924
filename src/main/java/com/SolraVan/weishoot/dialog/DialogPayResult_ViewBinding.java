/*
 * Fills the pay-result dialog's view fields and routes its three clickable views to onViewClicked,
 * and unbind releases them. Each clickable view is found once, cast into its field and given a
 * listener that passes the clicked view through, so the switch on its id chooses the action. The
 * one-argument constructor uses the decor view as the root and therefore needs the content view to
 * be set already.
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

public class DialogPayResult_ViewBinding implements Unbinder {
  private DialogPayResult target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f09031e;

  private View view7f090f93;

  private View view7f090830;

  @UiThread
  public DialogPayResult_ViewBinding(DialogPayResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPayResult_ViewBinding(final DialogPayResult target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.liveRecomendPic = Utils.findRequiredViewAsType(source, R.id.live_recomend_pic, "field 'liveRecomendPic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    // The cast fails with an exception if the view with this id is not a Button, so a layout
    // change of widget type shows up at bind time.
    target.download = Utils.castView(view, R.id.download, "field 'download'", Button.class);
    view7f09031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tocunzhneg, "field 'tocunzhneg' and method 'onViewClicked'");
    target.tocunzhneg = Utils.castView(view, R.id.tocunzhneg, "field 'tocunzhneg'", Button.class);
    view7f090f93 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the close icon and the download button lead to dismiss, which also finishes the host
    // Activity.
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
    DialogPayResult target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.liveRecomendPic = null;
    target.download = null;
    target.tocunzhneg = null;
    target.liveRecomendDel = null;

    // Each listener is removed before its view is released so none keeps a reference to the
    // dialog.
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f090f93.setOnClickListener(null);
    view7f090f93 = null;
    view7f090830.setOnClickListener(null);
    view7f090830 = null;
  }
}
