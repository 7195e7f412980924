/*
 * Connects InPutPhoneActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up six views under the given root and stores them in the activity's fields. It
 * gives four of them a debouncing listener that forwards to onViewClicked, and keeps those four
 * views so unbind can later remove the listeners. unbind also clears every field, after which the
 * binding cannot be used again.
 */
package com.SolraVan.weishoot.newstart.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class InPutPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private InPutPhoneActivity target;

  /**
   * These four views are kept only so unbind can detach the listeners set on them.
   */
  private View loginBackClickView;

  private View loginNameClickView;

  private View textHttpClickView;

  private View imgBtnLoginClickView;

  @UiThread
  public InPutPhoneActivity_ViewBinding(InPutPhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPutPhoneActivity_ViewBinding(final InPutPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message, so a layout change fails at bind time rather than leaving a null field.
    target.imgLoginSmallBg = Utils.findRequiredViewAsType(source, R.id.img_login_small_bg, "field 'imgLoginSmallBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackClickView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_name, "field 'loginName' and method 'onViewClicked'");
    target.loginName = Utils.castView(view, R.id.login_name, "field 'loginName'", EditText.class);
    loginNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_http, "field 'textHttp' and method 'onViewClicked'");
    target.textHttp = Utils.castView(view, R.id.text_http, "field 'textHttp'", TextView.class);
    textHttpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    imgBtnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutAgree = Utils.findRequiredViewAsType(source, R.id.layout_agree, "field 'layoutAgree'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutPhoneActivity target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginSmallBg = null;
    target.loginBack = null;
    target.loginName = null;
    target.textHttp = null;
    target.imgBtnLogin = null;
    target.layoutAgree = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    loginBackClickView.setOnClickListener(null);
    loginBackClickView = null;
    loginNameClickView.setOnClickListener(null);
    loginNameClickView = null;
    textHttpClickView.setOnClickListener(null);
    textHttpClickView = null;
    imgBtnLoginClickView.setOnClickListener(null);
    imgBtnLoginClickView = null;
  }
}
