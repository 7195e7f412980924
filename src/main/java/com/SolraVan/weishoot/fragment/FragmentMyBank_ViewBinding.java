/*
 * ButterKnife binding for FragmentMyBank: the constructor looks up the two views annotated in that
 * class inside source and assigns them, failing if an id is missing or of the wrong type, and
 * unbind clears them.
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

public class FragmentMyBank_ViewBinding implements Unbinder {
  private FragmentMyBank target;

  @UiThread
  public FragmentMyBank_ViewBinding(FragmentMyBank target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.banklist_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_photo, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyBank target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
