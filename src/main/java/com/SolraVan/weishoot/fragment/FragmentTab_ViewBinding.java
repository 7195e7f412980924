/*
 * Wires FragmentTab's view fields to views found under a given root view and routes clicks from
 * six views to the fragment's single onViewClicked handler. The constructor looks up each view
 * once and fails through Utils if an id is missing or has the wrong type. It keeps references to
 * the clickable views so unbind can detach their listeners later. unbind is meant to run once,
 * after the views are no longer used: it nulls the fragment's fields and the kept views, and a
 * second call throws IllegalStateException.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class FragmentTab_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FragmentTab target;

  /**
   * Clickable views kept only so unbind can clear their listeners; the home_1 to home_5 views have
   * no field on the fragment.
   */
  private View newMsgLinView;

  private View home1View;

  private View home2View;

  private View home3View;

  private View home4View;

  private View home5View;

  @UiThread
  public FragmentTab_ViewBinding(final FragmentTab target, View source) {
    this.target = target;

    View view;
    target.tuijianItem = Utils.findRequiredView(source, R.id.tuijian_item, "field 'tuijianItem'");
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv'", RecyclerView.class);
    target.msgCountTv = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCountTv'", TextView.class);
    target.headUserImg = Utils.findRequiredViewAsType(source, R.id.head_user, "field 'headUserImg'", ImageView.class);
    // The new-message row is both a field and a click source, so it is looked up once as a plain
    // View, then cast, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.new_msg_lin, "field 'newMsgLin' and method 'onViewClicked'");
    target.newMsgLin = Utils.castView(view, R.id.new_msg_lin, "field 'newMsgLin'", LinearLayout.class);
    newMsgLinView = view;
    // The listener passes the clicked view on, so onViewClicked can tell which of the six views
    // fired by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_frag_tab, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // home_1 through home_5 are bound only for clicks and share the handler with newMsgLin.
    view = Utils.findRequiredView(source, R.id.home_1, "method 'onViewClicked'");
    home1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_2, "method 'onViewClicked'");
    home2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_3, "method 'onViewClicked'");
    home3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_4, "method 'onViewClicked'");
    home4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_5, "method 'onViewClicked'");
    home5View = view;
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
    FragmentTab target = this.target;
    // Reading target into a local before clearing the field lets the rest of the method still
    // reach the fragment while this binding already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianItem = null;
    target.xBanner = null;
    target.appbarLayout = null;
    target.rv = null;
    target.msgCountTv = null;
    target.headUserImg = null;
    target.newMsgLin = null;
    target.smartRefreshLayout = null;

    // Removing listeners drops the anonymous listeners, which hold the fragment through the
    // captured target.
    newMsgLinView.setOnClickListener(null);
    newMsgLinView = null;
    home1View.setOnClickListener(null);
    home1View = null;
    home2View.setOnClickListener(null);
    home2View = null;
    home3View.setOnClickListener(null);
    home3View = null;
    home4View.setOnClickListener(null);
    home4View = null;
    home5View.setOnClickListener(null);
    home5View = null;
  }
}
