/*
 * Connects a FragmentPrettyPicTab to its layout: the constructor finds the RecyclerView and the
 * SmartRefreshLayout by id under the given root view and stores them in the fragment's fields.
 * unbind clears those fields and the target, so it can run only once; a second call throws.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentPrettyPicTab_ViewBinding implements Unbinder {
  private FragmentPrettyPicTab target;

  @UiThread
  public FragmentPrettyPicTab_ViewBinding(FragmentPrettyPicTab target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view has another type.
    target.prettyTabFragmentList = Utils.findRequiredViewAsType(source, R.id.pretty_tab_fragment_list, "field 'prettyTabFragmentList'", RecyclerView.class);
    target.prettyTabFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pretty_tab_fragment_refresh_layout, "field 'prettyTabFragmentRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPrettyPicTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prettyTabFragmentList = null;
    target.prettyTabFragmentRefreshLayout = null;
  }
}
