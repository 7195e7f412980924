/*
 * Looks up the four views of a Tab1Adapter.ViewHolderGoodNight, three TextViews and a nested
 * RecyclerView, by resource id, assigns them to its fields, and clears them in unbind.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class Tab1Adapter$ViewHolderGoodNight_ViewBinding implements Unbinder {
  private Tab1Adapter.ViewHolderGoodNight target;

  @UiThread
  public Tab1Adapter$ViewHolderGoodNight_ViewBinding(Tab1Adapter.ViewHolderGoodNight target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view is not of
    // the given class, so a layout mismatch shows up as soon as the holder is bound.
    target.markAd = Utils.findRequiredViewAsType(source, R.id.mark_ad, "field 'markAd'", TextView.class);
    target.moreGoodnight = Utils.findRequiredViewAsType(source, R.id.more_goodnight, "field 'moreGoodnight'", TextView.class);
    target.goodnightRv = Utils.findRequiredViewAsType(source, R.id.goodnight_rv, "field 'goodnightRv'", RecyclerView.class);
    target.shareNumGoodNightTv = Utils.findRequiredViewAsType(source, R.id.share_num_goodnight, "field 'shareNumGoodNightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab1Adapter.ViewHolderGoodNight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the exception above instead of
    // clearing twice.
    this.target = null;

    target.markAd = null;
    target.moreGoodnight = null;
    target.goodnightRv = null;
    target.shareNumGoodNightTv = null;
  }
}
