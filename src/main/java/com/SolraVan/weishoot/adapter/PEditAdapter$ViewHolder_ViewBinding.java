/*
 * Fills the five view fields of one PEditAdapter.ViewHolder from a row view and later clears them.
 * The constructor looks up each id under source and casts it to the named class, throwing with the
 * field name in the message if either step fails; unbind then nulls the same fields.
 */
package com.SolraVan.weishoot.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is the state unbind checks for.
   */
  private PEditAdapter.ViewHolder target;

  @UiThread
  public PEditAdapter$ViewHolder_ViewBinding(PEditAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    target.addImgLayout = Utils.findRequiredViewAsType(source, R.id.add_img_layout, "field 'addImgLayout'", LinearLayout.class);
    target.itemSendpEt = Utils.findRequiredViewAsType(source, R.id.item_sendp_et, "field 'itemSendpEt'", EditText.class);
    target.itemSendpTuod = Utils.findRequiredViewAsType(source, R.id.item_sendp_tuod, "field 'itemSendpTuod'", ImageView.class);
    target.itemImageDel = Utils.findRequiredViewAsType(source, R.id.item_image_del, "field 'itemImageDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PEditAdapter.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.addImgLayout = null;
    target.itemSendpEt = null;
    target.itemSendpTuod = null;
    target.itemImageDel = null;
  }
}
