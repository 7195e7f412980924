/*
 * Finds each view that PagerSnapHelperAdapter.ViewHolder uses inside its item view and assigns it
 * to the holder's field, and nulls those fields on unbind. ButterKnife.bind in the holder's
 * constructor reaches this constructor, so sharePic11 is already set when that constructor then
 * resizes it. Unbind works only once: the stored target is cleared first, and a repeated call
 * throws.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class PagerSnapHelperAdapter$ViewHolder_ViewBinding implements Unbinder {

  private PagerSnapHelperAdapter.ViewHolder target;

  @UiThread
  public PagerSnapHelperAdapter$ViewHolder_ViewBinding(PagerSnapHelperAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw IllegalStateException naming
    // the quoted field, so holder creation fails at once.
    target.tushuo = Utils.findRequiredViewAsType(source, R.id.tushuo, "field 'tushuo'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The field sharePic11 is filled from the view with id contentimage, so the field name and the
    // id differ; a rename on either side must keep this pairing.
    target.sharePic11 = Utils.findRequiredViewAsType(source, R.id.contentimage, "field 'sharePic11'", ImageView.class);
    target.newstitle = Utils.findRequiredViewAsType(source, R.id.newstitle, "field 'newstitle'", TextView.class);
    target.shareNewHead = Utils.findRequiredViewAsType(source, R.id.share_new_head, "field 'shareNewHead'", AnimationImage.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.content = Utils
        .findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.text1 = Utils
        .findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils
        .findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.logo = Utils
        .findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // bg is looked up as a RelativeLayout here, while the type-2 holder expects a ConstraintLayout
    // under the same id, because each holder reads its own layout.
    target.bg = Utils
        .findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.botoom1 = Utils
        .findRequiredViewAsType(source, R.id.botoom_1, "field 'botoom1'", LinearLayout.class);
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
    target.frame = Utils
        .findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the clearing below after this.target is set to
    // null.
    PagerSnapHelperAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing all fields drops the holder's references to the item's views; later reads of them
    // return null.
    target.tushuo = null;
    target.date = null;
    target.sharePic11 = null;
    target.newstitle = null;
    target.shareNewHead = null;
    target.nickname = null;
    target.content = null;
    target.text1 = null;
    target.text2 = null;
    target.logo = null;
    target.bg = null;
    target.botoom1 = null;
    target.dainzan = null;
    target.pinglun = null;
    target.fenxiang = null;
    target.botoom2 = null;
    target.frame = null;
  }
}
