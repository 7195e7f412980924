/*
 * Connects BankActivity2's annotated fields and click handler to its inflated views and later
 * detaches them. The constructor looks up each required view, stores the typed ones in the
 * activity's fields and attaches a debouncing listener that forwards every click to onViewClicked.
 * It keeps its own reference to each clickable view, so unbind can remove those listeners and
 * clear every field.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BankActivity2_ViewBinding implements Unbinder {
  private BankActivity2 target;

  private View rcMenuRmbView;

  private View rcMenutubeiView;

  private View backView;

  private View rightSeacherView;

  private View rightTextView;

  private View menuView;

  @UiThread
  public BankActivity2_ViewBinding(BankActivity2 target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity2_ViewBinding(final BankActivity2 target, View source) {
    this.target = target;

    View view;
    target.picBankTab = Utils.findRequiredViewAsType(source, R.id.pic_bank_tab, "field 'picBankTab'", SmartTabLayout.class);
    target.picBankVp = Utils.findRequiredViewAsType(source, R.id.pic_bank_vp, "field 'picBankVp'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Ids that are both a field and a click target are looked up once, then cast and given a
    // listener on that same view.
    view = Utils.findRequiredView(source, R.id.rc_menu_rmb, "field 'rcMenuRmb' and method 'onViewClicked'");
    target.rcMenuRmb = Utils.castView(view, R.id.rc_menu_rmb, "field 'rcMenuRmb'", ImageView.class);
    rcMenuRmbView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // on a menu icon does not flip its toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_menu_tubei, "field 'rcMenutubei' and method 'onViewClicked'");
    target.rcMenutubei = Utils.castView(view, R.id.rc_menu_tubei, "field 'rcMenutubei'", ImageView.class);
    rcMenutubeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_seacher, "method 'onViewClicked'");
    rightSeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    menuView = view;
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
    BankActivity2 target = this.target;
    // The target reference doubles as a bound flag: a second unbind finds it null and throws
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picBankTab = null;
    target.picBankVp = null;
    target.title = null;
    target.rcMenuRmb = null;
    target.rcMenutubei = null;

    // Listeners are removed from the kept views so that they no longer reference the activity
    // after unbinding.
    rcMenuRmbView.setOnClickListener(null);
    rcMenuRmbView = null;
    rcMenutubeiView.setOnClickListener(null);
    rcMenutubeiView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightSeacherView.setOnClickListener(null);
    rightSeacherView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
