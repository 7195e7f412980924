/*
 * Binds the views of PicDetailActivity's layout to 40 of the activity's fields and attaches
 * debounced click listeners to 11 views, each forwarding to the activity's onViewClicked(View).
 * The constructor resolves every id under a root view; views with a listener are also kept in this
 * object's bound...View fields, which are the handles unbind() uses to detach them. Two of those
 * views, base_realtive and homefoot_share, get no activity field and are bound here only for their
 * clicks. unbind() reverses both parts and may be called once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  private PicDetailActivity target;

  /**
   * One field per view that received a listener, kept so unbind() can detach it; views bound only
   * to an activity field are not held here.
   */
  private View boundHeadView;

  private View boundRewardCountView;

  private View boundGoumaicishuView;

  private View boundGuanzhuView;

  private View boundUploadLocationView;

  private View boundDianzanView;

  private View boundPicCircleView;

  private View boundPicDetailGiftView;

  private View boundZhuanfaView;

  private View boundBaseRealtiveView;

  private View boundHomefootShareView;

  /**
   * Uses the window's decor view as root, so it works only once the activity's layout has been
   * set; before that the first required lookup throws IllegalStateException.
   */
  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit root lets the bindings resolve against any hierarchy containing these ids.
   * An absent id or a view of an incompatible class throws IllegalStateException naming the field
   * or method from the description string, and fields assigned before that point stay set on the
   * activity.
   */
  @UiThread
  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not always follow the ids: smartRefreshLayout comes from smart_pic_detail,
    // horizontalListView from tapic_list_view and expandableListView from detail_page_lv_comment,
    // so search by id when tracing a view back to the layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_pic_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // banner is typed as Banner from the com.youth.banner library, so the layout element for this
    // id must be that class or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView comes before castView so the one View instance is both stored in
    // boundHeadView for unbinding and assigned to the typed head field.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", AnimationImage.class);
    boundHeadView = view;
    // DebouncingOnClickListener shares a single enabled flag across every instance: after one
    // click, clicks on any such view are dropped until a re-enable step posted to the main thread
    // runs, so near-simultaneous taps on, for example, head and guanzhu yield one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked with the tapped view, so that method
        // has to branch on the view it receives; the listener reaches the activity through the
        // captured final target parameter.
        target.onViewClicked(p0);
      }
    });
    target.picDetailVp = Utils.findRequiredViewAsType(source, R.id.pic_detail_vp, "field 'picDetailVp'", ViewPager.class);
    target.dzcount = Utils.findRequiredViewAsType(source, R.id.dzcount, "field 'dzcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward_count, "field 'rewardCount' and method 'onViewClicked'");
    target.rewardCount = Utils.castView(view, R.id.reward_count, "field 'rewardCount'", TextView.class);
    boundRewardCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumaicishu, "field 'goumaicishu' and method 'onViewClicked'");
    target.goumaicishu = Utils.castView(view, R.id.goumaicishu, "field 'goumaicishu'", TextView.class);
    boundGoumaicishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", ImageView.class);
    target.guanzhuTimes = Utils.findRequiredViewAsType(source, R.id.guanzhu_times, "field 'guanzhuTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    boundGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jubao, like buy and the other views bound with findRequiredViewAsType, gets a field but no
    // listener from this class.
    target.jubao = Utils.findRequiredViewAsType(source, R.id.jubao, "field 'jubao'", TextView.class);
    target.picIntroduce = Utils.findRequiredViewAsType(source, R.id.pic_introduce, "field 'picIntroduce'", TextView.class);
    target.uploadDate = Utils.findRequiredViewAsType(source, R.id.upload_date, "field 'uploadDate'", TextView.class);
    target.uploadEquipment = Utils.findRequiredViewAsType(source, R.id.upload_equipment, "field 'uploadEquipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_location, "field 'uploadLocation' and method 'onViewClicked'");
    target.uploadLocation = Utils.castView(view, R.id.upload_location, "field 'uploadLocation'", TextView.class);
    boundUploadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uploadDis = Utils.findRequiredViewAsType(source, R.id.upload_dis, "field 'uploadDis'", TextView.class);
    target.uploadSize = Utils.findRequiredViewAsType(source, R.id.upload_size, "field 'uploadSize'", TextView.class);
    target.pinglunEdt = Utils.findRequiredViewAsType(source, R.id.pinglun_edt, "field 'pinglunEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dianzan, "field 'dianzan' and method 'onViewClicked'");
    // dianzan is cast to ImageView while most other clickable views here are TextView; giving this
    // id an element not derived from ImageView makes castView throw.
    target.dianzan = Utils.castView(view, R.id.dianzan, "field 'dianzan'", ImageView.class);
    boundDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.botoom = Utils.findRequiredViewAsType(source, R.id.botoom, "field 'botoom'", LinearLayout.class);
    target.picDetailValue = Utils.findRequiredViewAsType(source, R.id.pic_detail_value, "field 'picDetailValue'", TextView.class);
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.tapic_list_view, "field 'horizontalListView'", HorizontalListView.class);
    target.theme_master_img = Utils.findRequiredViewAsType(source, R.id.theme_master_img, "field 'theme_master_img'", ImageView.class);
    target.lin_upload_location = Utils.findRequiredViewAsType(source, R.id.lin_upload_location, "field 'lin_upload_location'", LinearLayout.class);
    target.lin_upload_equipment = Utils.findRequiredViewAsType(source, R.id.lin_upload_equipment, "field 'lin_upload_equipment'", LinearLayout.class);
    target.idcardverify = Utils.findRequiredViewAsType(source, R.id.idcardverify, "field 'idcardverify'", ImageView.class);
    target.topic_img = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'topic_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pic_circle, "field 'pic_circle' and method 'onViewClicked'");
    target.pic_circle = Utils.castView(view, R.id.pic_circle, "field 'pic_circle'", TextView.class);
    boundPicCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_detail_gift, "field 'pic_detail_gift' and method 'onViewClicked'");
    target.pic_detail_gift = Utils.castView(view, R.id.pic_detail_gift, "field 'pic_detail_gift'", ImageView.class);
    boundPicDetailGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newstitle = Utils.findRequiredViewAsType(source, R.id.newstitle, "field 'newstitle'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.priceLin = Utils.findRequiredViewAsType(source, R.id.price_lin, "field 'priceLin'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'expandableListView'", ExpandableListView.class);
    target.more_pinglun = Utils.findRequiredViewAsType(source, R.id.more_pinglun, "field 'more_pinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhuanfa, "field 'zhuanfa' and method 'onViewClicked'");
    target.zhuanfa = Utils.castView(view, R.id.zhuanfa, "field 'zhuanfa'", TextView.class);
    boundZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pinglun_count = Utils.findRequiredViewAsType(source, R.id.pinglun_count, "field 'pinglun_count'", TextView.class);
    // base_realtive is bound only for its click: the description mentions just the method, nothing
    // is assigned on the activity, and boundBaseRealtiveView is the one reference this class
    // keeps.
    view = Utils.findRequiredView(source, R.id.base_realtive, "method 'onViewClicked'");
    boundBaseRealtiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homefoot_share likewise has a listener and no activity field, so the activity receives this
    // view from this class only as onViewClicked's argument.
    view = Utils.findRequiredView(source, R.id.homefoot_share, "method 'onViewClicked'");
    boundHomefootShareView = view;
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
    PicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so the already-cleared check trips on any
    // later call even if something below throws.
    this.target = null;

    // Nulls all 40 activity fields set in the constructor, so activity code running after unbind()
    // reads null for every bound view.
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
    target.more_pinglun = null;
    target.zhuanfa = null;
    target.pinglun_count = null;

    // Each listener keeps the activity and this binding reachable from its view, and setting it to
    // null breaks that link; none of these fields can be null here, because a constructor that
    // returned normally assigned all eleven.
    boundHeadView.setOnClickListener(null);
    boundHeadView = null;
    boundRewardCountView.setOnClickListener(null);
    boundRewardCountView = null;
    boundGoumaicishuView.setOnClickListener(null);
    boundGoumaicishuView = null;
    boundGuanzhuView.setOnClickListener(null);
    boundGuanzhuView = null;
    boundUploadLocationView.setOnClickListener(null);
    boundUploadLocationView = null;
    boundDianzanView.setOnClickListener(null);
    boundDianzanView = null;
    boundPicCircleView.setOnClickListener(null);
    boundPicCircleView = null;
    boundPicDetailGiftView.setOnClickListener(null);
    boundPicDetailGiftView = null;
    boundZhuanfaView.setOnClickListener(null);
    boundZhuanfaView = null;
    // The two field-less views are detached like the rest; skipping them would leave their
    // listeners pointing at the unbound activity.
    boundBaseRealtiveView.setOnClickListener(null);
    boundBaseRealtiveView = null;
    boundHomefootShareView.setOnClickListener(null);
    boundHomefootShareView = null;
  }
}
