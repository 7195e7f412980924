/*
 * Connects each view field of PicDetailsAdapter.ViewHolder2 to its child view in the inflated row
 * by resource id, and clears them all again on unbind. The constructor looks up every view at once
 * with findRequiredViewAsType, which throws an exception naming the field if a view is missing or
 * has another type, so a layout lacking any of these ids cannot be bound. unbind works once per
 * instance, because it drops the stored target before clearing the fields.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.MyHorizontalScrollView;
import com.SolraVan.weishoot.utils.HorizontalListView;

/**
 * ButterKnife.bind in ViewHolder2 finds this class by name: the holder's class name, with its $
 * for the inner class, plus the _ViewBinding suffix.
 */
public class PicDetailsAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private PicDetailsAdapter.ViewHolder2 target;

  @UiThread
  public PicDetailsAdapter$ViewHolder2_ViewBinding(PicDetailsAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view stops the binding with an
    // exception, leaving the later fields unset.
    target.moreInfoTv = Utils.findRequiredViewAsType(source, R.id.more_info_tv, "field 'moreInfoTv'", TextView.class);
    target.exifInfoLin = Utils.findRequiredViewAsType(source, R.id.exif_info_lin, "field 'exifInfoLin'", LinearLayout.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.tapicListView = Utils.findRequiredViewAsType(source, R.id.tapic_list_view, "field 'tapicListView'", HorizontalListView.class);
    target.talkSign = Utils.findRequiredViewAsType(source, R.id.talk_sign, "field 'talkSign'", TextView.class);
    target.circleSign = Utils.findRequiredViewAsType(source, R.id.circle_sign, "field 'circleSign'", TextView.class);
    target.campeSign = Utils.findRequiredViewAsType(source, R.id.campe_sign, "field 'campeSign'", TextView.class);
    target.horizontalscrollview = Utils.findRequiredViewAsType(source, R.id.horizontalscrollview, "field 'horizontalscrollview'", MyHorizontalScrollView.class);
    target.uploadDate = Utils.findRequiredViewAsType(source, R.id.upload_date, "field 'uploadDate'", TextView.class);
    target.uploadEquipment = Utils.findRequiredViewAsType(source, R.id.upload_equipment, "field 'uploadEquipment'", TextView.class);
    target.linUploadEquipment = Utils.findRequiredViewAsType(source, R.id.lin_upload_equipment, "field 'linUploadEquipment'", LinearLayout.class);
    target.photoLensTv = Utils.findRequiredViewAsType(source, R.id.photo_lens_tv, "field 'photoLensTv'", TextView.class);
    target.photoLens = Utils.findRequiredViewAsType(source, R.id.photo_lens, "field 'photoLens'", LinearLayout.class);
    target.exifInfoTv = Utils.findRequiredViewAsType(source, R.id.exif_info_tv, "field 'exifInfoTv'", TextView.class);
    target.uploadSize = Utils.findRequiredViewAsType(source, R.id.upload_size, "field 'uploadSize'", TextView.class);
    target.uploadLocation = Utils.findRequiredViewAsType(source, R.id.upload_location, "field 'uploadLocation'", TextView.class);
    target.linUploadLocation = Utils.findRequiredViewAsType(source, R.id.lin_upload_location, "field 'linUploadLocation'", LinearLayout.class);
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
    target.vpGoodsTag = Utils.findRequiredViewAsType(source, R.id.vp_goods_tag, "field 'vpGoodsTag'", TextView.class);
    target.zuopinrelTag = Utils.findRequiredViewAsType(source, R.id.zuopinrel_tag, "field 'zuopinrelTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDetailsAdapter.ViewHolder2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a view field added to the holder needs
    // a line in both places.
    target.moreInfoTv = null;
    target.exifInfoLin = null;
    target.buy = null;
    target.contentTv = null;
    target.tapicListView = null;
    target.talkSign = null;
    target.circleSign = null;
    target.campeSign = null;
    target.horizontalscrollview = null;
    target.uploadDate = null;
    target.uploadEquipment = null;
    target.linUploadEquipment = null;
    target.photoLensTv = null;
    target.photoLens = null;
    target.exifInfoTv = null;
    target.uploadSize = null;
    target.uploadLocation = null;
    target.linUploadLocation = null;
    target.vpGoods = null;
    target.vpGoodsTag = null;
    target.zuopinrelTag = null;
  }
}
