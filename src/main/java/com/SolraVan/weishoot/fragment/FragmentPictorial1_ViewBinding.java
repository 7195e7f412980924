/*
 * Connects `FragmentPictorial1`'s `@BindView` fields and its `@OnClick` method to views found by
 * id in the inflated layout. The constructor looks up five required views, and a missing id or
 * wrong type makes the lookup fail. `unbind` reverses this.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.youth.banner.Banner;

public class FragmentPictorial1_ViewBinding implements Unbinder {
  private FragmentPictorial1 target;

  private View huabaoEtView;

  @UiThread
  public FragmentPictorial1_ViewBinding(final FragmentPictorial1 target, View source) {
    this.target = target;

    View view;
    // The search box is both assigned to a field and given a click handler, so it is kept in
    // `huabaoEtView` for `unbind` to detach.
    view = Utils.findRequiredView(source, R.id.huabao_et, "field 'huabaoEt' and method 'onViewClicked'");
    target.huabaoEt = Utils.castView(view, R.id.huabao_et, "field 'huabaoEt'", EditText.class);
    huabaoEtView = view;
    // The debounced listener drops rapid repeat taps before forwarding to `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodNightHuabaoLin = Utils.findRequiredViewAsType(source, R.id.good_night_huabao_lin, "field 'goodNightHuabaoLin'", LinearLayout.class);
    target.recyclerGoodNight = Utils.findRequiredViewAsType(source, R.id.recycler_good_night, "field 'recyclerGoodNight'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.huabao_banner, "field 'banner'", Banner.class);
    target.goodGightHuabao = Utils.findRequiredViewAsType(source, R.id.good_night_huabao, "field 'goodGightHuabao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPictorial1 target = this.target;
    // A second `unbind` finds `target` already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huabaoEt = null;
    target.goodNightHuabaoLin = null;
    target.recyclerGoodNight = null;
    target.banner = null;
    target.goodGightHuabao = null;

    // Removes the click listener so the view no longer refers back to the fragment after
    // unbinding.
    huabaoEtView.setOnClickListener(null);
    huabaoEtView = null;
  }
}
