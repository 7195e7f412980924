/*
 * Connects the two annotated views of a FragmentPrettyPicAdapter.ViewHolder to the row view and
 * later releases them. The constructor assigns picImg and textView by id, and unbind nulls both
 * and the target so the row's views are no longer held.
 */
package com.SolraVan.weishoot.adapter.prettypic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class FragmentPrettyPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentPrettyPicAdapter.ViewHolder target;

  @UiThread
  public FragmentPrettyPicAdapter$ViewHolder_ViewBinding(FragmentPrettyPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent from the row or its view is not of the named type.
    target.picImg = Utils.findRequiredViewAsType(source, R.id.pic_img, "field 'picImg'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_hpage, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPrettyPicAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.textView = null;
  }
}
