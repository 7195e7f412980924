/*
 * Binds PayActiivty's views with ButterKnife. The constructor looks up each view by ID in the
 * source view, casts it and stores it in the activity's field. It gives the 图贝, WeChat, Alipay and
 * buy views a DebouncingOnClickListener that calls onViewClicked. Those four views are also kept
 * here so unbind can remove their listeners after clearing every field, and unbind may run only
 * once per binding.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PayActiivty_ViewBinding implements Unbinder {
  private PayActiivty target;

  private View view7f0901d1;

  private View view7f0901d2;

  private View view7f0901d0;

  private View view7f090190;

  @UiThread
  public PayActiivty_ViewBinding(PayActiivty target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActiivty_ViewBinding(final PayActiivty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the ID is missing or the view
    // has another type, so a layout change shows up at bind time rather than at first use.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.buyWhoTv = Utils.findRequiredViewAsType(source, R.id.buy_who_tv, "field 'buyWhoTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.cunzhengTv = Utils.findRequiredViewAsType(source, R.id.cunzheng_tv, "field 'cunzhengTv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.authorizeTv = Utils.findRequiredViewAsType(source, R.id.authorize_tv, "field 'authorizeTv'", TextView.class);
    target.authorizeId = Utils.findRequiredViewAsType(source, R.id.authorize_id, "field 'authorizeId'", TextView.class);
    target.authorizeUser = Utils.findRequiredViewAsType(source, R.id.authorize_user, "field 'authorizeUser'", TextView.class);
    target.authorizeUser_ = Utils.findRequiredViewAsType(source, R.id.authorize_user_, "field 'authorizeUser_'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.authorizeTime = Utils.findRequiredViewAsType(source, R.id.authorize_time, "field 'authorizeTime'", TextView.class);
    target.authorizeTime_ = Utils.findRequiredViewAsType(source, R.id.authorize_time_, "field 'authorizeTime_'", TextView.class);
    target.authorizeRegin = Utils.findRequiredViewAsType(source, R.id.authorize_regin, "field 'authorizeRegin'", TextView.class);
    target.authorizeRegin_ = Utils.findRequiredViewAsType(source, R.id.authorize_regin_, "field 'authorizeRegin_'", TextView.class);
    target.payChoice = Utils.findRequiredViewAsType(source, R.id.pay_choice, "field 'payChoice'", TextView.class);
    target.payTubeiImg = Utils.findRequiredViewAsType(source, R.id.pay_tubei_img, "field 'payTubeiImg'", ImageView.class);
    // The IDs cross over here: parTubeiTv takes R.id.par_tubei_tv_ and parTubeiTv_ takes
    // R.id.par_tubei_tv, as the annotations in PayActiivty declare.
    target.parTubeiTv = Utils.findRequiredViewAsType(source, R.id.par_tubei_tv_, "field 'parTubeiTv'", TextView.class);
    target.parTubeiTv_ = Utils.findRequiredViewAsType(source, R.id.par_tubei_tv, "field 'parTubeiTv_'", TextView.class);
    // Each clickable view is found once as a plain View, kept in a field for unbind, cast for the
    // activity field, then given its click listener.
    view = Utils.findRequiredView(source, R.id.checkbox_tubei, "field 'checkboxTubei' and method 'onViewClicked'");
    target.checkboxTubei = Utils.castView(view, R.id.checkbox_tubei, "field 'checkboxTubei'", CheckBox.class);
    view7f0901d1 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, and the anonymous class reaches the activity through the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payWechatImg = Utils.findRequiredViewAsType(source, R.id.pay_wechat_img, "field 'payWechatImg'", ImageView.class);
    target.parWechatTv = Utils.findRequiredViewAsType(source, R.id.par_wechat_tv, "field 'parWechatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_wechat, "field 'checkboxWechat' and method 'onViewClicked'");
    target.checkboxWechat = Utils.castView(view, R.id.checkbox_wechat, "field 'checkboxWechat'", CheckBox.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payAlpayImg = Utils.findRequiredViewAsType(source, R.id.pay_alpay_img, "field 'payAlpayImg'", ImageView.class);
    target.parAlpayTv = Utils.findRequiredViewAsType(source, R.id.par_alpay_tv, "field 'parAlpayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_alipay, "field 'checkboxAlipay' and method 'onViewClicked'");
    target.checkboxAlipay = Utils.castView(view, R.id.checkbox_alipay, "field 'checkboxAlipay'", CheckBox.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // buy is bound as a TextView, so the view with this ID must be a TextView or a subclass for
    // the cast to succeed.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second call throw instead of running the clearing again.
    PayActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.imgPic = null;
    target.buyWhoTv = null;
    target.valueTv = null;
    target.tv1 = null;
    target.cunzhengTv = null;
    target.tv2 = null;
    target.authorizeTv = null;
    target.authorizeId = null;
    target.authorizeUser = null;
    target.authorizeUser_ = null;
    target.edit = null;
    target.authorizeTime = null;
    target.authorizeTime_ = null;
    target.authorizeRegin = null;
    target.authorizeRegin_ = null;
    target.payChoice = null;
    target.payTubeiImg = null;
    target.parTubeiTv = null;
    target.parTubeiTv_ = null;
    target.checkboxTubei = null;
    target.payWechatImg = null;
    target.parWechatTv = null;
    target.checkboxWechat = null;
    target.payAlpayImg = null;
    target.parAlpayTv = null;
    target.checkboxAlipay = null;
    target.price = null;
    target.buy = null;
    target.desc = null;

    // Removing the listeners releases the anonymous listeners, each of which references the
    // activity through target.
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
