/*
 * Binds the nineteen views of a Tab1Adapter.ViewHolderTuShuo item by resource id, from images and
 * text fields to three DrawableCenterTextView buttons and four LinearLayout containers, and clears
 * the same fields in unbind. The constructor is marked to run on the UI thread, with source being
 * the inflated item view, and unbind may be called only once.
 */
package com.SolraVan.weishoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class Tab1Adapter$ViewHolderTuShuo_ViewBinding implements Unbinder {
  private Tab1Adapter.ViewHolderTuShuo target;

  @UiThread
  public Tab1Adapter$ViewHolderTuShuo_ViewBinding(Tab1Adapter.ViewHolderTuShuo target, View source) {
    this.target = target;

    // Field and id names do not always match, so search by id when editing the layout: sharePic11
    // comes from contentimage, and botoom1 and botoom2 come from botoom_1 and botoom_2.
    target.tushuo = Utils.findRequiredViewAsType(source, R.id.tushuo, "field 'tushuo'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.sharePic11 = Utils.findRequiredViewAsType(source, R.id.contentimage, "field 'sharePic11'", ImageView.class);
    target.newstitle = Utils.findRequiredViewAsType(source, R.id.newstitle, "field 'newstitle'", TextView.class);
    // shareNewHead must be an AnimationImage in the layout; a plain ImageView under that id fails
    // the type check.
    target.shareNewHead = Utils.findRequiredViewAsType(source, R.id.share_new_head, "field 'shareNewHead'", AnimationImage.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.botoom1 = Utils.findRequiredViewAsType(source, R.id.botoom_1, "field 'botoom1'", LinearLayout.class);
    // These three views are DrawableCenterTextView from the cc.shinichi library, so their layout
    // tags must use that class.
    target.dainzan = Utils.findRequiredViewAsType(source, R.id.dainzan, "field 'dainzan'", DrawableCenterTextView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", DrawableCenterTextView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", DrawableCenterTextView.class);
    target.botoom2 = Utils.findRequiredViewAsType(source, R.id.botoom_2, "field 'botoom2'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    // These are the same two ids that ViewHolder2 binds, so both layouts have to contain
    // tv_article_tag and tv_num_read.
    target.textViewTag = Utils.findRequiredViewAsType(source, R.id.tv_article_tag, "field 'textViewTag'", TextView.class);
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.tv_num_read, "field 'textViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab1Adapter.ViewHolderTuShuo target = this.target;
    // Throws on a second call because target is set to null just below, before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.textViewTag = null;
    target.textViewNum = null;
  }
}
