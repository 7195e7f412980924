/*
 * Connects MainLoginActivity's annotated fields and click handler to the views of its window. The
 * constructor looks each id up in the source view, fails if the view is missing or of the wrong
 * type, and stores it in the target field. For clickable ids it also sets a debouncing listener
 * that passes the view to target.onViewClicked, whose switch on the view id picks the action. Each
 * clickable view is kept in a private field so that unbind can detach its listener; unbind clears
 * those references and the target fields, and can run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class MainLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private MainLoginActivity target;

  /**
   * One reference per clickable id, ten in all, kept only so unbind can detach listeners; the ones
   * for text_http1 and main_phone_login_tv have no matching field in the activity.
   */
  private View weixinClick;
  private View phoneLoginClick;
  private View textHttpClick;
  private View loginBackClick;
  private View llLoginWxClick;
  private View loginBtnClick;
  private View registerBtnClick;
  private View linAgreeClick;
  private View textHttp1Click;
  private View phoneLoginTvClick;

  @UiThread
  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is not found, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.main_login_weixin, "field 'mainLoginWeixin' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and names the field in the error if it
    // is not.
    target.mainLoginWeixin = Utils.castView(view, R.id.main_login_weixin, "field 'mainLoginWeixin'", ImageView.class);
    weixinClick = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_phone_login, "field 'mainPhoneLogin' and method 'onViewClicked'");
    target.mainPhoneLogin = Utils.castView(view, R.id.main_phone_login, "field 'mainPhoneLogin'", ImageView.class);
    phoneLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_http, "field 'textHttp' and method 'onViewClicked'");
    target.textHttp = Utils.castView(view, R.id.text_http, "field 'textHttp'", TextView.class);
    textHttpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loginBg has a field but no click listener, so it is looked up and cast in a single step and
    // kept nowhere else.
    target.loginBg = Utils.findRequiredViewAsType(source, R.id.login_bg, "field 'loginBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx' and method 'onViewClicked'");
    target.llLoginWx = Utils.castView(view, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
    llLoginWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like loginBg, the checkbox is only stored; onViewClicked reads its state, and taps on it are
    // not forwarded there.
    target.checkAgreeHttp = Utils.findRequiredViewAsType(source, R.id.check_agree_http, "field 'checkAgreeHttp'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lin_agree, "field 'lin_agree' and method 'onViewClicked'");
    target.lin_agree = Utils.castView(view, R.id.lin_agree, "field 'lin_agree'", LinearLayout.class);
    linAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click-only id: no activity field receives it, only the listener and the reference used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.text_http1, "method 'onViewClicked'");
    textHttp1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_phone_login_tv, "method 'onViewClicked'");
    phoneLoginTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLoginActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set; the activity's back field is set by init and is not
    // touched here.
    target.mainLoginWeixin = null;
    target.mainPhoneLogin = null;
    target.textHttp = null;
    target.loginBg = null;
    target.loginBack = null;
    target.llLoginWx = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.checkAgreeHttp = null;
    target.lin_agree = null;

    // Listeners are removed before the references are dropped, so no view keeps a listener that
    // still forwards clicks to the unbound activity.
    weixinClick.setOnClickListener(null);
    weixinClick = null;
    phoneLoginClick.setOnClickListener(null);
    phoneLoginClick = null;
    textHttpClick.setOnClickListener(null);
    textHttpClick = null;
    loginBackClick.setOnClickListener(null);
    loginBackClick = null;
    llLoginWxClick.setOnClickListener(null);
    llLoginWxClick = null;
    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
    registerBtnClick.setOnClickListener(null);
    registerBtnClick = null;
    linAgreeClick.setOnClickListener(null);
    linAgreeClick = null;
    textHttp1Click.setOnClickListener(null);
    textHttp1Click = null;
    phoneLoginTvClick.setOnClickListener(null);
    phoneLoginTvClick = null;
  }
}
