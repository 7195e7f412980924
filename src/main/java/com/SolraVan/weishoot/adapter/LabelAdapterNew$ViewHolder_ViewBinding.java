/*
 * Wires the four views of a LabelAdapterNew row holder to their layout ids, and later clears them.
 * The constructor fills the holder's fields once. unbind nulls the fields and may run only once
 * per binding.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class LabelAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null to mark the binding as cleared.
   */
  private LabelAdapterNew.ViewHolder target;

  @UiThread
  public LabelAdapterNew$ViewHolder_ViewBinding(LabelAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different type, so
    // the row layout must contain all four ids.
    target.itemLabelImg = Utils.findRequiredViewAsType(source, R.id.item_label_img, "field 'itemLabelImg'", ImageView.class);
    target.ltemLabelSel = Utils.findRequiredViewAsType(source, R.id.ltem_label_sel, "field 'ltemLabelSel'", AnimationImage.class);
    target.itemLabelLin = Utils.findRequiredViewAsType(source, R.id.item_label_lin, "field 'itemLabelLin'", RelativeLayout.class);
    target.itemLabelTv = Utils.findRequiredViewAsType(source, R.id.item_label_tv, "field 'itemLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapterNew.ViewHolder target = this.target;
    // A second call to unbind lands here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLabelImg = null;
    target.ltemLabelSel = null;
    target.itemLabelLin = null;
    target.itemLabelTv = null;
  }
}
