/*
 * Binds the two fields of PicDetailsAdapter.ViewHolder3, the tab strip and its ViewPager, by
 * resource id, and clears them again on unbind.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PicDetailsAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private PicDetailsAdapter.ViewHolder3 target;

  @UiThread
  public PicDetailsAdapter$ViewHolder3_ViewBinding(PicDetailsAdapter.ViewHolder3 target, View source) {
    this.target = target;

    // Both fields must be set before ViewHolder3's constructor calls tab.setViewPager, which it
    // does right after ButterKnife.bind returns.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.picDetailVp = Utils.findRequiredViewAsType(source, R.id.new_pic_detail_vp, "field 'picDetailVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDetailsAdapter.ViewHolder3 target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.picDetailVp = null;
  }
}
