/*
 * Looks up the photo-detail activity's views by id, stores them in the activity's fields, and
 * sends clicks from eleven views to the activity's one onViewClicked method, using Butterknife's
 * Unbinder contract. The constructor fills fifteen target fields. For each clickable view it also
 * keeps the view in a private field, so unbind can remove the listener later. Five of the
 * clickable views (comment frame, ds_tv, share, back and title-more) have no target field and
 * exist only as click sources. unbind clears the fields and detaches every listener, and may be
 * called only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class NewPicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here means the bindings are already cleared.
   */
  private NewPicDetailActivity target;

  /**
   * Each private View field keeps one clickable view, so unbind can reach it after the target's
   * own field has been nulled.
   */
  private View headD;

  private View nicknameD;

  private View buyD;

  private View scTvD;

  private View dzFrameD;

  private View downloadTvD;

  private View commentFrameD;

  private View dsTvD;

  private View shareTvD;

  private View backDetailsD;

  private View detailasTitle;

  @UiThread
  public NewPicDetailActivity_ViewBinding(NewPicDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPicDetailActivity_ViewBinding(final NewPicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the described field when the id is
    // missing or has the wrong type. The layout must therefore contain every id bound here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Finding and casting are two steps here, because the same view is also kept as a plain View
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", AnimationImage.class);
    headD = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onViewClicked'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", TextView.class);
    nicknameD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.tapiclgz, "field 'guanzhu'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.zanDot = Utils.findRequiredViewAsType(source, R.id.zan_dot, "field 'zanDot'", TextView.class);
    target.commentDot = Utils.findRequiredViewAsType(source, R.id.comment_dot, "field 'commentDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    buyD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLinRel = Utils.findRequiredViewAsType(source, R.id.top_lin_rel, "field 'topLinRel'", RelativeLayout.class);
    // bottomLin and downloadTvTemp are bound as plain View with no cast, so any view type with
    // those ids is accepted.
    target.bottomLin = Utils.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin'");
    view = Utils.findRequiredView(source, R.id.sc_tv, "field 'scTv' and method 'onViewClicked'");
    target.scTv = Utils.castView(view, R.id.sc_tv, "field 'scTv'", TextView.class);
    scTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dzFrameTv = Utils.findRequiredViewAsType(source, R.id.dz_frame_tv, "field 'dzFrameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dz_frame, "field 'dzFrame' and method 'onViewClicked'");
    target.dzFrame = Utils.castView(view, R.id.dz_frame, "field 'dzFrame'", FrameLayout.class);
    dzFrameD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'onViewClicked'");
    target.downloadTv = Utils.castView(view, R.id.download_tv, "field 'downloadTv'", TextView.class);
    downloadTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadTvTemp = Utils.findRequiredView(source, R.id.download_tv_temp, "field 'downloadTvTemp'");
    // Bound for its click only: the activity gets no field for this view, just the onViewClicked
    // callback.
    view = Utils.findRequiredView(source, R.id.comment_frame, "method 'onViewClicked'");
    commentFrameD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ds_tv, "method 'onViewClicked'");
    dsTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
    shareTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_details, "method 'onViewClicked'");
    backDetailsD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_title_more, "method 'onViewClicked'");
    detailasTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPicDetailActivity target = this.target;
    // A second unbind throws instead of running again, because the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above sees a cleared
    // state even if a later step throws.
    this.target = null;

    target.viewpager = null;
    target.head = null;
    target.nickname = null;
    target.guanzhu = null;
    target.contentTv = null;
    target.zanDot = null;
    target.commentDot = null;
    target.buy = null;
    target.topLinRel = null;
    target.bottomLin = null;
    target.scTv = null;
    target.dzFrameTv = null;
    target.dzFrame = null;
    target.downloadTv = null;
    target.downloadTvTemp = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners, which close over target.
    headD.setOnClickListener(null);
    headD = null;
    nicknameD.setOnClickListener(null);
    nicknameD = null;
    buyD.setOnClickListener(null);
    buyD = null;
    scTvD.setOnClickListener(null);
    scTvD = null;
    dzFrameD.setOnClickListener(null);
    dzFrameD = null;
    downloadTvD.setOnClickListener(null);
    downloadTvD = null;
    commentFrameD.setOnClickListener(null);
    commentFrameD = null;
    dsTvD.setOnClickListener(null);
    dsTvD = null;
    shareTvD.setOnClickListener(null);
    shareTvD = null;
    backDetailsD.setOnClickListener(null);
    backDetailsD = null;
    detailasTitle.setOnClickListener(null);
    detailasTitle = null;
  }
}
