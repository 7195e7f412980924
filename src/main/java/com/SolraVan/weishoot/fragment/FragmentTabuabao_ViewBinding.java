/*
 * Binds FragmentTabuabao's seven view fields to views under a root view and sends clicks on the
 * more_tv view to the fragment's no-argument onViewClicked. Lookups fail through Utils when an id
 * is missing or has the wrong type. unbind clears the fields and the click listener and is meant
 * to run once; a second call throws IllegalStateException.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentTabuabao_ViewBinding implements Unbinder {
  private FragmentTabuabao target;

  /**
   * more_tv has no field on the fragment, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View moreTvView;

  @UiThread
  public FragmentTabuabao_ViewBinding(final FragmentTabuabao target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_haubao, "field 'viewpager'", ViewPager.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_frag_tab, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.textPassVip = Utils.findRequiredViewAsType(source, R.id.text_pass_vvvip, "field 'textPassVip'", Button.class);
    target.relativePassVip = Utils.findRequiredViewAsType(source, R.id.relative_pass_vip, "field 'relativePassVip'", RelativeLayout.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'vipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClicked'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked chooses its target by the ViewPager's
        // current page, not by the source view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabuabao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.rv = null;
    target.smartRefreshLayout = null;
    target.textPassVip = null;
    target.relativePassVip = null;
    target.vipText = null;

    moreTvView.setOnClickListener(null);
    moreTvView = null;
  }
}
