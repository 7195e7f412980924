/*
 * Wires the six view fields of CommentAdapter.ViewHolder to their child views in a source view and
 * later clears them. The constructor looks up each id through Utils.findRequiredViewAsType, which
 * fails with the quoted field name if the view is missing or has another type. unbind sets every
 * field to null and may be called only once per binding.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.myCommontHead = Utils.findRequiredViewAsType(source, R.id.my_commont_head, "field 'myCommontHead'", ImageView.class);
    target.myCommontDataTv = Utils.findRequiredViewAsType(source, R.id.my_commont_data_tv, "field 'myCommontDataTv'", TextView.class);
    target.myCommontWho = Utils.findRequiredViewAsType(source, R.id.my_commont_who, "field 'myCommontWho'", TextView.class);
    target.myCommontPic = Utils.findRequiredViewAsType(source, R.id.my_commont_pic, "field 'myCommontPic'", ImageView.class);
    target.commentLike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'commentLike'", TextView.class);
    target.myCommontMy = Utils.findRequiredViewAsType(source, R.id.my_commont_my, "field 'myCommontMy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommontHead = null;
    target.myCommontDataTv = null;
    target.myCommontWho = null;
    target.myCommontPic = null;
    target.commentLike = null;
    target.myCommontMy = null;
  }
}
