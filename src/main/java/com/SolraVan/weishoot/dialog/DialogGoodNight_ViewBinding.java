/*
 * Connects DialogGoodNight's image field and six buttons to the dialog's inflated views, and
 * routes every button tap to the dialog's single onViewClicked handler. The constructor looks up
 * each view by id and attaches a debounced click listener. unbind later detaches those listeners
 * and drops every reference, so the views no longer point back at the dialog.
 */
package com.SolraVan.weishoot.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class DialogGoodNight_ViewBinding implements Unbinder {
  private DialogGoodNight target;

  private View viewDialogDel;

  private View viewDialogDownloadHome;

  private View viewDialogWxHome;

  private View viewDialogPyqHome;

  private View viewDialogQqHome;

  private View viewDialogWbHome;

  @UiThread
  public DialogGoodNight_ViewBinding(DialogGoodNight target) {
    // Looks views up under the window's decor view, so the layout must already be set;
    // DialogGoodNight.onCreate does this by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGoodNight_ViewBinding(final DialogGoodNight target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description goes into the error message.
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_del, "method 'onViewClicked'");
    // Each button view is kept so that unbind can remove its listener later.
    viewDialogDel = view;
    // Debouncing drops a further click that arrives before the main thread's next pass, so a
    // double tap does not share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_download_home, "method 'onViewClicked'");
    viewDialogDownloadHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wx_home, "method 'onViewClicked'");
    viewDialogWxHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_pyq_home, "method 'onViewClicked'");
    viewDialogPyqHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_qq_home, "method 'onViewClicked'");
    viewDialogQqHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wb_home, "method 'onViewClicked'");
    viewDialogWbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGoodNight target = this.target;
    // A second unbind throws; DialogGoodNight.dismiss nulls its reference after the first call so
    // this is not reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above also rejects any later call.
    this.target = null;

    target.contentImg = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so a view that
    // outlives the dialog does not keep it reachable.
    viewDialogDel.setOnClickListener(null);
    viewDialogDel = null;
    viewDialogDownloadHome.setOnClickListener(null);
    viewDialogDownloadHome = null;
    viewDialogWxHome.setOnClickListener(null);
    viewDialogWxHome = null;
    viewDialogPyqHome.setOnClickListener(null);
    viewDialogPyqHome = null;
    viewDialogQqHome.setOnClickListener(null);
    viewDialogQqHome = null;
    viewDialogWbHome.setOnClickListener(null);
    viewDialogWbHome = null;
  }
}
