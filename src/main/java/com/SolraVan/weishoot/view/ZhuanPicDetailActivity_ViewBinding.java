/*
 * Wires a ZhuanPicDetailActivity to its layout in Butter Knife style. The constructor looks up
 * every required view by resource id and stores each into the matching activity field. It attaches
 * a debouncing click listener to eleven of those views, and each listener forwards to the
 * activity's single onViewClicked method. The clickable views are also kept in this binder's own
 * fields so that unbind can later detach their listeners. unbind is the one teardown call: it
 * nulls the activity's view fields and these listener views, and it may run only once per binder.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Butter Knife's Unbinder so the owner releases all view references through one unbind
 * call.
 */
public class ZhuanPicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign of a second call
   * and throws.
   */
  private ZhuanPicDetailActivity target;

  /**
   * Each View field below keeps a view that received a click listener, including the two with no
   * activity field, so unbind can reset it. The anonymous listeners capture target, so leaving
   * them attached would keep the activity reachable from those views.
   */
  private View headView;

  private View rewardCountView;

  private View goumaicishuView;

  private View guanzhuView;

  private View uploadLocationView;

  private View dianzanView;

  private View picCircleView;

  private View picDetailGiftView;

  private View homefootPinlunView;

  private View baseRealtiveView;

  private View homefootShareView;

  @UiThread
  public ZhuanPicDetailActivity_ViewBinding(ZhuanPicDetailActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set; otherwise
    // the first required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanPicDetailActivity_ViewBinding(final ZhuanPicDetailActivity target, View source) {
    // Stored so unbind can later reach and clear the activity's fields.
    this.target = target;

    // One local is reused for each clickable view: found untyped, cast for the activity field,
    // remembered in a binder field, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description only feeds that error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_pic_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The description names both field and method because this view serves both; castView then
    // checks the type and reuses the same id in its error message.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", AnimationImage.class);
    headView = view;
    // Butter Knife's debouncing listener drops any click that arrives while a previous debounced
    // click's re-enable is still pending on the main thread, across all such listeners. As a
    // result, a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked can
        // only tell them apart by that view's id.
        target.onViewClicked(v);
      }
    });
    target.picDetailVp = Utils.findRequiredViewAsType(source, R.id.pic_detail_vp, "field 'picDetailVp'", ViewPager.class);
    target.dzcount = Utils.findRequiredViewAsType(source, R.id.dzcount, "field 'dzcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward_count, "field 'rewardCount' and method 'onViewClicked'");
    target.rewardCount = Utils.castView(view, R.id.reward_count, "field 'rewardCount'", TextView.class);
    rewardCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumaicishu, "field 'goumaicishu' and method 'onViewClicked'");
    target.goumaicishu = Utils.castView(view, R.id.goumaicishu, "field 'goumaicishu'", TextView.class);
    goumaicishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", ImageView.class);
    target.guanzhuTimes = Utils.findRequiredViewAsType(source, R.id.guanzhu_times, "field 'guanzhuTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jubao = Utils.findRequiredViewAsType(source, R.id.jubao, "field 'jubao'", TextView.class);
    target.picIntroduce = Utils.findRequiredViewAsType(source, R.id.pic_introduce, "field 'picIntroduce'", TextView.class);
    target.pic_introduce_name = Utils.findRequiredViewAsType(source, R.id.pic_introduce_name, "field 'pic_introduce_name'", TextView.class);
    target.uploadDate = Utils.findRequiredViewAsType(source, R.id.upload_date, "field 'uploadDate'", TextView.class);
    target.uploadEquipment = Utils.findRequiredViewAsType(source, R.id.upload_equipment, "field 'uploadEquipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_location, "field 'uploadLocation' and method 'onViewClicked'");
    target.uploadLocation = Utils.castView(view, R.id.upload_location, "field 'uploadLocation'", TextView.class);
    uploadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadDis = Utils.findRequiredViewAsType(source, R.id.upload_dis, "field 'uploadDis'", TextView.class);
    target.uploadSize = Utils.findRequiredViewAsType(source, R.id.upload_size, "field 'uploadSize'", TextView.class);
    target.pinglunEdt = Utils.findRequiredViewAsType(source, R.id.pinglun_edt, "field 'pinglunEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dianzan, "field 'dianzan' and method 'onViewClicked'");
    target.dianzan = Utils.castView(view, R.id.dianzan, "field 'dianzan'", ImageView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.botoom = Utils.findRequiredViewAsType(source, R.id.botoom, "field 'botoom'", LinearLayout.class);
    target.picDetailValue = Utils.findRequiredViewAsType(source, R.id.pic_detail_value, "field 'picDetailValue'", TextView.class);
    // Field name and id differ here: horizontalListView is bound from tapic_list_view.
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.tapic_list_view, "field 'horizontalListView'", HorizontalListView.class);
    target.theme_master_img = Utils.findRequiredViewAsType(source, R.id.theme_master_img, "field 'theme_master_img'", ImageView.class);
    target.lin_upload_location = Utils.findRequiredViewAsType(source, R.id.lin_upload_location, "field 'lin_upload_location'", LinearLayout.class);
    target.lin_upload_equipment = Utils.findRequiredViewAsType(source, R.id.lin_upload_equipment, "field 'lin_upload_equipment'", LinearLayout.class);
    target.idcardverify = Utils.findRequiredViewAsType(source, R.id.idcardverify, "field 'idcardverify'", ImageView.class);
    target.topic_img = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'topic_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pic_circle, "field 'pic_circle' and method 'onViewClicked'");
    target.pic_circle = Utils.castView(view, R.id.pic_circle, "field 'pic_circle'", TextView.class);
    picCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_detail_gift, "field 'pic_detail_gift' and method 'onViewClicked'");
    target.pic_detail_gift = Utils.castView(view, R.id.pic_detail_gift, "field 'pic_detail_gift'", ImageView.class);
    picDetailGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newstitle = Utils.findRequiredViewAsType(source, R.id.newstitle, "field 'newstitle'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.priceLin = Utils.findRequiredViewAsType(source, R.id.price_lin, "field 'priceLin'", LinearLayout.class);
    // expandableListView is bound from detail_page_lv_comment, and the lookup requires it to be a
    // CommentExpandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
    target.text_zhuanfa_info = Utils.findRequiredViewAsType(source, R.id.text_zhuanfa_info, "field 'text_zhuanfa_info'", TextView.class);
    target.more_pinglun = Utils.findRequiredViewAsType(source, R.id.more_pinglun, "field 'more_pinglun'", TextView.class);
    target.text_empty_del = Utils.findRequiredViewAsType(source, R.id.text_empty_del, "field 'text_empty_del'", TextView.class);
    target.lin_zhuan_info = Utils.findRequiredViewAsType(source, R.id.lin_zhuan_info, "field 'lin_zhuan_info'", LinearLayout.class);
    target.lin_zhuan_pic = Utils.findRequiredViewAsType(source, R.id.lin_zhuan_pic, "field 'lin_zhuan_pic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homefoot_pinlun, "field 'homefoot_pinlun' and method 'onViewClicked'");
    target.homefoot_pinlun = Utils.castView(view, R.id.homefoot_pinlun, "field 'homefoot_pinlun'", ImageView.class);
    homefootPinlunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // base_realtive has no activity field, so only the untyped lookup runs and the description
    // names just the method; the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.base_realtive, "method 'onViewClicked'");
    baseRealtiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as base_realtive: listener only, no field on the activity.
    view = Utils.findRequiredView(source, R.id.homefoot_share, "method 'onViewClicked'");
    homefootShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanPicDetailActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so any later call is rejected by the check above.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the view hierarchy; reading them
    // after unbind yields null.
    target.smartRefreshLayout = null;
    target.banner = null;
    target.progressBar = null;
    target.head = null;
    target.picDetailVp = null;
    target.dzcount = null;
    target.rewardCount = null;
    target.goumaicishu = null;
    target.name = null;
    target.gender = null;
    target.vipType = null;
    target.guanzhuTimes = null;
    target.guanzhu = null;
    target.jubao = null;
    target.picIntroduce = null;
    target.pic_introduce_name = null;
    target.uploadDate = null;
    target.uploadEquipment = null;
    target.uploadLocation = null;
    target.uploadDis = null;
    target.uploadSize = null;
    target.pinglunEdt = null;
    target.dianzan = null;
    target.buy = null;
    target.botoom = null;
    target.picDetailValue = null;
    target.horizontalListView = null;
    target.theme_master_img = null;
    target.lin_upload_location = null;
    target.lin_upload_equipment = null;
    target.idcardverify = null;
    target.topic_img = null;
    target.pic_circle = null;
    target.pic_detail_gift = null;
    target.newstitle = null;
    target.date = null;
    target.priceLin = null;
    target.expandableListView = null;
    target.text_zhuanfa_info = null;
    target.more_pinglun = null;
    target.text_empty_del = null;
    target.lin_zhuan_info = null;
    target.lin_zhuan_pic = null;
    target.homefoot_pinlun = null;

    // The listener views are non-null here because the constructor either set all eleven or threw.
    // Removing each listener drops its captured reference to the activity.
    headView.setOnClickListener(null);
    headView = null;
    rewardCountView.setOnClickListener(null);
    rewardCountView = null;
    goumaicishuView.setOnClickListener(null);
    goumaicishuView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    uploadLocationView.setOnClickListener(null);
    uploadLocationView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    picCircleView.setOnClickListener(null);
    picCircleView = null;
    picDetailGiftView.setOnClickListener(null);
    picDetailGiftView = null;
    homefootPinlunView.setOnClickListener(null);
    homefootPinlunView = null;
    baseRealtiveView.setOnClickListener(null);
    baseRealtiveView = null;
    homefootShareView.setOnClickListener(null);
    homefootShareView = null;
  }
}
