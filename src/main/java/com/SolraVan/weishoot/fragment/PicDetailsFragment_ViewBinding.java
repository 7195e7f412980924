/*
 * Assigns the comment_rv RecyclerView from the inflated layout to the fragment's commentRv field,
 * throwing if it is absent or is not a RecyclerView. unbind nulls that field and clears target, so
 * a second unbind throws IllegalStateException.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PicDetailsFragment_ViewBinding implements Unbinder {
  private PicDetailsFragment target;

  @UiThread
  public PicDetailsFragment_ViewBinding(PicDetailsFragment target, View source) {
    this.target = target;

    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
  }
}
