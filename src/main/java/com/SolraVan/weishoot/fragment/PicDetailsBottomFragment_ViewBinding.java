/*
 * Looks up the grid's RecyclerView and the look-more TextView by id and assigns them to the
 * fragment's commentRv and lookMoreTv fields, throwing if either is missing or has the wrong type.
 * unbind nulls both fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PicDetailsBottomFragment_ViewBinding implements Unbinder {
  private PicDetailsBottomFragment target;

  @UiThread
  public PicDetailsBottomFragment_ViewBinding(PicDetailsBottomFragment target, View source) {
    this.target = target;

    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.lookMoreTv = Utils.findRequiredViewAsType(source, R.id.look_more_tv, "field 'lookMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDetailsBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
    target.lookMoreTv = null;
  }
}
