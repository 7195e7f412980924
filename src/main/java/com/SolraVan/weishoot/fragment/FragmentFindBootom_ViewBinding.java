/*
 * Binds the two views of FragmentFindBootom. The constructor looks up comment_rv and smart_jp in
 * the source view and assigns them to the target's fields, failing if either is missing. unbind
 * clears both fields and the target reference.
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

public class FragmentFindBootom_ViewBinding implements Unbinder {
  private FragmentFindBootom target;

  @UiThread
  public FragmentFindBootom_ViewBinding(FragmentFindBootom target, View source) {
    this.target = target;

    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartJp'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFindBootom target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
    target.smartJp = null;
  }
}
