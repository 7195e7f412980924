/*
 * Butter Knife binding for VideoDetailsActivity. The constructor finds required views under a root
 * view and assigns them to the activity's fields. For the comment button, avatar, name and follow
 * views it also installs debouncing click listeners that forward to target.onViewClicked. Those
 * four views are kept here so unbind can detach their listeners after nulling every activity
 * field.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * Held only so unbind can remove the listener, because the activity's matching field is nulled
   * first.
   */
  private View pinglunTvView;
  private View headView;
  private View nameView;
  private View guanzhuView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Defaults the root to the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between the untyped lookup and the typed cast.
    View view;
    target.pinglunEdt = Utils.findRequiredViewAsType(source, R.id.pinglun_edt, "field 'pinglunEdt'", EditText.class);
    // The description names both the field and the click method, so a missing view reports both in
    // its failure message.
    view = Utils.findRequiredView(source, R.id.pinglun_tv, "field 'pinglunTv' and method 'onViewClicked'");
    // Casts the already-found view to TextView; a wrong widget type in the layout fails with the
    // field description given here.
    target.pinglunTv = Utils.castView(view, R.id.pinglun_tv, "field 'pinglunTv'", TextView.class);
    pinglunTvView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.botoom = Utils.findRequiredViewAsType(source, R.id.botoom, "field 'botoom'", LinearLayout.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.themeMasterImg = Utils.findRequiredViewAsType(source, R.id.theme_master_img, "field 'themeMasterImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    // The avatar is cast to the custom AnimationImage type, so the layout must declare that class
    // for this id.
    target.head = Utils.castView(view, R.id.head, "field 'head'", AnimationImage.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", ImageView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.idcardverify = Utils.findRequiredViewAsType(source, R.id.idcardverify, "field 'idcardverify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.guanzhuTimes = Utils.findRequiredViewAsType(source, R.id.guanzhu_times, "field 'guanzhuTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field title is bound to the id titledetail; the layout must contain that id, not one
    // named after the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.titledetail, "field 'title'", TextView.class);
    target.moreRecomend = Utils.findRequiredViewAsType(source, R.id.more_recomend, "field 'moreRecomend'", RecyclerView.class);
    // The comment list is bound from detail_page_lv_comment and must be a
    // CommentExpandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
    target.morePinglun = Utils.findRequiredViewAsType(source, R.id.more_pinglun, "field 'morePinglun'", TextView.class);
    // smartJp is looked up under the id smart_pic_detail.
    target.smartJp = Utils.findRequiredViewAsType(source, R.id.smart_pic_detail, "field 'smartJp'", SmartRefreshLayout.class);
    target.baseRealtive = Utils.findRequiredViewAsType(source, R.id.base_realtive, "field 'baseRealtive'", RelativeLayout.class);
    target.clicks = Utils.findRequiredViewAsType(source, R.id.clicks, "field 'clicks'", TextView.class);
    target.videoPrice = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'videoPrice'", TextView.class);
    target.linVideoSale = Utils.findRequiredViewAsType(source, R.id.lin_video_sale, "field 'linVideoSale'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // After the first unbind, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinglunEdt = null;
    target.pinglunTv = null;
    target.botoom = null;
    target.videoplayer = null;
    target.themeMasterImg = null;
    target.head = null;
    target.vipType = null;
    target.gender = null;
    target.idcardverify = null;
    target.name = null;
    target.date = null;
    target.guanzhuTimes = null;
    target.guanzhu = null;
    target.title = null;
    target.moreRecomend = null;
    target.expandableListView = null;
    target.morePinglun = null;
    target.smartJp = null;
    target.baseRealtive = null;
    target.clicks = null;
    target.videoPrice = null;
    target.linVideoSale = null;
    target.scrollview = null;

    // Listeners are detached through the views held here, since the activity fields no longer
    // point to them; this also drops the listeners' captured target.
    pinglunTvView.setOnClickListener(null);
    pinglunTvView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
  }
}
