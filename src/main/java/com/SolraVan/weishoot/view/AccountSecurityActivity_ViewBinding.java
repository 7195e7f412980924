/*
 * Wires AccountSecurityActivity's annotated fields and click handler to views under a given root
 * view. Each of the twelve field IDs is found, cast to its declared type and stored on the
 * activity. Every one of the fourteen clickable IDs gets a debouncing listener that forwards to
 * onViewClicked. The binding keeps each clicked view so that unbind can detach its listener and
 * null the activity's fields. The views must already be inflated when the binding is built, and
 * unbind may be called only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private AccountSecurityActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener; lin_exit and id_exitLogin
   * have no activity field, so these two references are the only ones the binding keeps.
   */
  private View idPasswordView;
  private View textPhoneView;
  private View idPhoneView;
  private View textWeixinView;
  private View idWeixinView;
  private View textRealnameView;
  private View idRealnameView;
  private View textEmailView;
  private View idEmailView;
  private View textAuthenticationView;
  private View realNameAuthenticationView;
  private View idLiveView;
  private View linExitView;
  private View idExitLoginView;

  /**
   * Uses the window's decor view as the search root, which covers the whole activity layout.
   */
  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent under source and uses the description string in
    // its message; castView then checks that the view is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.id_password, "field 'idPassword' and method 'onViewClicked'");
    target.idPassword = Utils.castView(view, R.id.id_password, "field 'idPassword'", LinearLayout.class);
    idPasswordView = view;
    // The debouncing listener ignores a tap that follows too closely on an earlier one. The
    // clicked view is passed through so that onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'textPhone' and method 'onViewClicked'");
    target.textPhone = Utils.castView(view, R.id.text_phone, "field 'textPhone'", TextView.class);
    textPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_phone, "field 'idPhone' and method 'onViewClicked'");
    target.idPhone = Utils.castView(view, R.id.id_phone, "field 'idPhone'", LinearLayout.class);
    idPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_weixin, "field 'textWeixin' and method 'onViewClicked'");
    target.textWeixin = Utils.castView(view, R.id.text_weixin, "field 'textWeixin'", TextView.class);
    textWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_weixin, "field 'idWeixin' and method 'onViewClicked'");
    target.idWeixin = Utils.castView(view, R.id.id_weixin, "field 'idWeixin'", LinearLayout.class);
    idWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_realname, "field 'textRealname' and method 'onViewClicked'");
    target.textRealname = Utils.castView(view, R.id.text_realname, "field 'textRealname'", TextView.class);
    textRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_realname, "field 'idRealname' and method 'onViewClicked'");
    target.idRealname = Utils.castView(view, R.id.id_realname, "field 'idRealname'", LinearLayout.class);
    idRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_email, "field 'textEmail' and method 'onViewClicked'");
    target.textEmail = Utils.castView(view, R.id.text_email, "field 'textEmail'", TextView.class);
    textEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_email, "field 'idEmail' and method 'onViewClicked'");
    target.idEmail = Utils.castView(view, R.id.id_email, "field 'idEmail'", LinearLayout.class);
    idEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_authentication, "field 'textAuthentication' and method 'onViewClicked'");
    target.textAuthentication = Utils.castView(view, R.id.text_authentication, "field 'textAuthentication'", TextView.class);
    textAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_authentication, "field 'realNameAuthentication' and method 'onViewClicked'");
    target.realNameAuthentication = Utils.castView(view, R.id.real_name_authentication, "field 'realNameAuthentication'", LinearLayout.class);
    realNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_live, "field 'idLive' and method 'onViewClicked'");
    target.idLive = Utils.castView(view, R.id.id_live, "field 'idLive'", LinearLayout.class);
    idLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two exit rows are looked up only to attach click listeners; no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.lin_exit, "method 'onViewClicked'");
    linExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_exitLogin, "method 'onViewClicked'");
    idExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: nulls the activity's twelve view fields, then removes each of the
   * fourteen listeners and drops the held view.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding stops referencing the activity even if a later step fails.
    this.target = null;

    target.idPassword = null;
    target.textPhone = null;
    target.idPhone = null;
    target.textWeixin = null;
    target.idWeixin = null;
    target.textRealname = null;
    target.idRealname = null;
    target.textEmail = null;
    target.idEmail = null;
    target.textAuthentication = null;
    target.realNameAuthentication = null;
    target.idLive = null;

    // Removing the listeners keeps detached views from calling back into the activity after
    // unbind.
    idPasswordView.setOnClickListener(null);
    idPasswordView = null;
    textPhoneView.setOnClickListener(null);
    textPhoneView = null;
    idPhoneView.setOnClickListener(null);
    idPhoneView = null;
    textWeixinView.setOnClickListener(null);
    textWeixinView = null;
    idWeixinView.setOnClickListener(null);
    idWeixinView = null;
    textRealnameView.setOnClickListener(null);
    textRealnameView = null;
    idRealnameView.setOnClickListener(null);
    idRealnameView = null;
    textEmailView.setOnClickListener(null);
    textEmailView = null;
    idEmailView.setOnClickListener(null);
    idEmailView = null;
    textAuthenticationView.setOnClickListener(null);
    textAuthenticationView = null;
    realNameAuthenticationView.setOnClickListener(null);
    realNameAuthenticationView = null;
    idLiveView.setOnClickListener(null);
    idLiveView = null;
    linExitView.setOnClickListener(null);
    linExitView = null;
    idExitLoginView.setOnClickListener(null);
    idExitLoginView = null;
  }
}
