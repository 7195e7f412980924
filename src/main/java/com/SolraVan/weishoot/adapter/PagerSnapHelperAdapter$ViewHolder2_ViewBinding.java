/*
 * Looks up each view that ViewHolder2 needs inside the inflated item view and stores it in the
 * holder's matching field, then clears those fields again on unbind. The constructor runs when
 * ViewHolder2's constructor calls ButterKnife.bind, so the fields are filled before that
 * constructor reads contentimage's layout params. The stored target also works as a one-shot flag:
 * unbind nulls it first, and a second unbind finds it empty and throws.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class PagerSnapHelperAdapter$ViewHolder2_ViewBinding implements Unbinder {

  private PagerSnapHelperAdapter.ViewHolder2 target;

  @UiThread
  public PagerSnapHelperAdapter$ViewHolder2_ViewBinding(PagerSnapHelperAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when source has no view
    // with that id or the view is not of the requested type. A layout that lacks any of these ids
    // therefore fails when the holder is built, not on first use.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.newAdImg = Utils.findRequiredViewAsType(source, R.id.new_ad_img, "field 'newAdImg'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.guide1 = Utils.findRequiredViewAsType(source, R.id.guide1, "field 'guide1'", Guideline.class);
    target.guide2 = Utils.findRequiredViewAsType(source, R.id.guide2, "field 'guide2'", Guideline.class);
    // hengGang is kept as a plain View with no type check, since binding only sets its background
    // color.
    target.hengGang = Utils.findRequiredView(source, R.id.heng_gang, "field 'hengGang'");
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentimage = Utils.findRequiredViewAsType(source, R.id.contentimage, "field 'contentimage'", ImageView.class);
    target.shareNewHead = Utils.findRequiredViewAsType(source, R.id.share_new_head, "field 'shareNewHead'", AnimationImage.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImg'", ImageView.class);
    target.content = Utils
        .findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.botoom1Img = Utils
        .findRequiredViewAsType(source, R.id.botoom1_img, "field 'botoom1Img'",
            ImageView.class);
    target.dainzan = Utils
        .findRequiredViewAsType(source, R.id.dainzan, "field 'dainzan'",
            DrawableCenterTextView.class);
    target.pinglun = Utils
        .findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'",
            DrawableCenterTextView.class);
    target.fenxiang = Utils
        .findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'",
            DrawableCenterTextView.class);
    target.botoom2 = Utils
        .findRequiredViewAsType(source, R.id.botoom_2, "field 'botoom2'", LinearLayout.class);
    target.bg = Utils
        .findRequiredViewAsType(source, R.id.bg, "field 'bg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the lines below clear the holder after the
    // binding has already dropped its reference.
    PagerSnapHelperAdapter.ViewHolder2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every view field stops the holder from holding on to the inflated views; any code
    // that reads these fields after unbind gets null.
    target.topImg = null;
    target.newAdImg = null;
    target.date = null;
    target.guide1 = null;
    target.guide2 = null;
    target.hengGang = null;
    target.subTitle = null;
    target.title = null;
    target.contentimage = null;
    target.shareNewHead = null;
    target.nickname = null;
    target.adImg = null;
    target.content = null;
    target.botoom1Img = null;
    target.dainzan = null;
    target.pinglun = null;
    target.fenxiang = null;
    target.botoom2 = null;
    target.bg = null;
  }
}
