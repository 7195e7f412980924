/*
 * Connects RankActivity to its layout. The five header images are looked up, stored in the
 * activity's fields and given click listeners that all call the activity's onViewClicked. The
 * RecyclerView is only looked up and stored. Each clickable view is also kept in a field here so
 * that unbind can remove its listener. Construction binds once on the UI thread. unbind then
 * clears the activity's fields and listeners, and it may be called only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View viewRenqi;

  private View viewZuopin;

  private View viewXinren;

  private View viewTuhao;

  private View viewShouyi;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // The decor view is the search root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once. The message names both the field and the handler method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.renqi, "field 'renqi' and method 'onViewClicked'");
    target.renqi = Utils.castView(view, R.id.renqi, "field 'renqi'", ImageView.class);
    viewRenqi = view;
    // All five listeners forward to the same handler, which tells the images apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuopin, "field 'zuopin' and method 'onViewClicked'");
    target.zuopin = Utils.castView(view, R.id.zuopin, "field 'zuopin'", ImageView.class);
    viewZuopin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinren, "field 'xinren' and method 'onViewClicked'");
    target.xinren = Utils.castView(view, R.id.xinren, "field 'xinren'", ImageView.class);
    viewXinren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuhao, "field 'tuhao' and method 'onViewClicked'");
    target.tuhao = Utils.castView(view, R.id.tuhao, "field 'tuhao'", ImageView.class);
    viewTuhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyi, "field 'shouyi' and method 'onViewClicked'");
    target.shouyi = Utils.castView(view, R.id.shouyi, "field 'shouyi'", ImageView.class);
    viewShouyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list is not clickable, so it is found and cast in one call and no reference to it is
    // kept here.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renqi = null;
    target.zuopin = null;
    target.xinren = null;
    target.tuhao = null;
    target.shouyi = null;
    target.recycle = null;

    // Removing each listener drops the anonymous class that still references the activity.
    viewRenqi.setOnClickListener(null);
    viewRenqi = null;
    viewZuopin.setOnClickListener(null);
    viewZuopin = null;
    viewXinren.setOnClickListener(null);
    viewXinren = null;
    viewTuhao.setOnClickListener(null);
    viewTuhao = null;
    viewShouyi.setOnClickListener(null);
    viewShouyi = null;
  }
}
