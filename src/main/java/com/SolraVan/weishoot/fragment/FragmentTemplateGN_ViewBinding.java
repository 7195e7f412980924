/*
 * Wires the fragment's two view fields to the views with ids comment_rv and smart_jp inside the
 * given root view, failing if either is absent or of the wrong type, and sets both fields to null
 * again on unbind.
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

public class FragmentTemplateGN_ViewBinding implements Unbinder {
  private FragmentTemplateGN target;

  @UiThread
  public FragmentTemplateGN_ViewBinding(FragmentTemplateGN target, View source) {
    this.target = target;

    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_jp, "field 'smartJp'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTemplateGN target = this.target;
    // A second unbind throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
    target.smartJp = null;
  }
}
