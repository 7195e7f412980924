/*
 * Binds three views of a FragmentVideo layout into its fields and clears them again, in the
 * ButterKnife Unbinder pattern. The constructor looks up each view by id in source and fails if
 * one is missing or of another type. unbind nulls the fields and drops the target, so a second
 * call throws.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentVideo_ViewBinding implements Unbinder {
  private FragmentVideo target;

  @UiThread
  public FragmentVideo_ViewBinding(FragmentVideo target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent.
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartJp'", SmartRefreshLayout.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartJp = null;
    target.commentRv = null;
    target.more = null;
  }
}
