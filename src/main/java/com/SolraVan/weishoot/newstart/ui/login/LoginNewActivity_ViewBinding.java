/*
 * Binds the login screen's views to LoginNewActivity's fields through ButterKnife and sends every
 * bound click to the activity's single onViewClicked(View) handler. The two-argument constructor
 * looks up each view in the given source tree and casts it into the matching activity field. For
 * every view except the password container, it also attaches a DebouncingOnClickListener and keeps
 * the view in a private field. unbind() reverses this: it nulls the activity fields, removes each
 * stored listener and drops the views, and it can succeed only once per instance.
 */
package com.SolraVan.weishoot.newstart.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class LoginNewActivity_ViewBinding implements Unbinder {

  /**
   * Activity that receives the bindings. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private LoginNewActivity target;

  /**
   * Each view field below holds one clickable view so unbind() can detach its listener later. The
   * password container gets no click binding, so it has no such field.
   */
  private View view7f090523;

  private View view7f09087d;

  private View view7f090886;

  private View view7f090887;

  private View view7f090888;

  private View view7f090882;

  private View view7f091022;

  private View view7f090881;

  private View view7f090519;

  private View view7f090e9b;

  private View view7f0906bf;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content. Calling this before setContentView makes the first required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the quoted description in the error.
    // castView then throws if the view is not the declared type, so a layout mismatch fails here
    // rather than later.
    view = Utils.findRequiredView(source, R.id.img_login_small_bg, "field 'imgLoginSmallBg' and method 'onViewClicked'");
    target.imgLoginSmallBg = Utils.castView(view, R.id.img_login_small_bg, "field 'imgLoginSmallBg'", ImageView.class);
    // Kept so unbind() can remove the listener from this exact view.
    view7f090523 = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id. The debouncing base class ignores further clicks on any such listener until the
    // re-enable it posts to the main thread has run, so a double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    view7f09087d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and password EditTexts also get click listeners, so tapping into either field calls
    // onViewClicked as well as focusing it.
    view = Utils.findRequiredView(source, R.id.login_name, "field 'loginName' and method 'onViewClicked'");
    target.loginName = Utils.castView(view, R.id.login_name, "field 'loginName'", EditText.class);
    view7f090886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd, "field 'loginPwd' and method 'onViewClicked'");
    target.loginPwd = Utils.castView(view, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view7f090887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sendyzm, "field 'loginSendyzm' and method 'onViewClicked'");
    target.loginSendyzm = Utils.castView(view, R.id.login_sendyzm, "field 'loginSendyzm'", TextView.class);
    view7f090888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_gone, "field 'loginGone' and method 'onViewClicked'");
    target.loginGone = Utils.castView(view, R.id.login_gone, "field 'loginGone'", ImageView.class);
    view7f090882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password container is bound by type only. It gets no listener and no stored view, so
    // unbind() only nulls the activity field.
    target.loginLayoutPwd = Utils.findRequiredViewAsType(source, R.id.login_layout_pwd, "field 'loginLayoutPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'tvLoginPassword' and method 'onViewClicked'");
    target.tvLoginPassword = Utils.castView(view, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
    view7f091022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'loginForgetTv' and method 'onViewClicked'");
    target.loginForgetTv = Utils.castView(view, R.id.login_forget_tv, "field 'loginForgetTv'", TextView.class);
    view7f090881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_login, "field 'imgBtnLogin' and method 'onViewClicked'");
    target.imgBtnLogin = Utils.castView(view, R.id.img_btn_login, "field 'imgBtnLogin'", ImageButton.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_http, "field 'textHttp' and method 'onViewClicked'");
    target.textHttp = Utils.castView(view, R.id.text_http, "field 'textHttp'", TextView.class);
    view7f090e9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gone, "field 'layoutGone' and method 'onViewClicked'");
    target.layoutGone = Utils.castView(view, R.id.layout_gone, "field 'layoutGone'", RelativeLayout.class);
    view7f0906bf = view;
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
    LoginNewActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call fails fast
    // instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so the activity no longer holds references to these views.
    target.imgLoginSmallBg = null;
    target.loginBack = null;
    target.loginName = null;
    target.loginPwd = null;
    target.loginSendyzm = null;
    target.loginGone = null;
    target.loginLayoutPwd = null;
    target.tvLoginPassword = null;
    target.loginForgetTv = null;
    target.imgBtnLogin = null;
    target.textHttp = null;
    target.layoutGone = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // anonymous listener captures target.
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
    view7f090886.setOnClickListener(null);
    view7f090886 = null;
    view7f090887.setOnClickListener(null);
    view7f090887 = null;
    view7f090888.setOnClickListener(null);
    view7f090888 = null;
    view7f090882.setOnClickListener(null);
    view7f090882 = null;
    view7f091022.setOnClickListener(null);
    view7f091022 = null;
    view7f090881.setOnClickListener(null);
    view7f090881 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f090e9b.setOnClickListener(null);
    view7f090e9b = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
