/*
 * Fills the tag text, read-count text and image fields of a Tab1Adapter.ViewHolder2 from its item
 * view by resource id, and nulls them again on unbind.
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

public class Tab1Adapter$ViewHolder2_ViewBinding implements Unbinder {
  private Tab1Adapter.ViewHolder2 target;

  @UiThread
  public Tab1Adapter$ViewHolder2_ViewBinding(Tab1Adapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.textViewTag = Utils.findRequiredViewAsType(source, R.id.tv_article_tag, "field 'textViewTag'", TextView.class);
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.tv_num_read, "field 'textViewNum'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab1Adapter.ViewHolder2 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTag = null;
    target.textViewNum = null;
    target.img = null;
  }
}
