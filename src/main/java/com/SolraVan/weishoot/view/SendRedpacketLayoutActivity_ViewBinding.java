/*
 * Connects SendRedpacketLayoutActivity's @BindView fields and its onViewClicked handler to views
 * found under a given root, and undoes this in unbind. Each field is looked up by id and cast to
 * its declared type. The change_mode and alltubei_btn views also get a debouncing click listener
 * that forwards to onViewClicked. Both are kept in fields so unbind can remove those listeners.
 * unbind nulls every bound field and can run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class SendRedpacketLayoutActivity_ViewBinding implements Unbinder {
  private SendRedpacketLayoutActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f0c03eb;

  private View view7f0c00c8;

  @UiThread
  public SendRedpacketLayoutActivity_ViewBinding(SendRedpacketLayoutActivity target) {
    // Using the window's decor view as the root lets lookups reach every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedpacketLayoutActivity_ViewBinding(final SendRedpacketLayoutActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // another type, instead of leaving the field null.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_mode, "field 'changeMode' and method 'onViewClicked'");
    target.changeMode = Utils.castView(view, R.id.change_mode, "field 'changeMode'", TextView.class);
    view7f0c03eb = view;
    // The debouncing listener ignores rapid repeated clicks and hands the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.modeText = Utils.findRequiredViewAsType(source, R.id.modetext, "field 'modeText'", TextView.class);
    target.llAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_amount_layout, "field 'llAmountLayout'", LinearLayout.class);
    target.etPeakMessage = Utils.findRequiredViewAsType(source, R.id.et_peak_message, "field 'etPeakMessage'", EditText.class);
    target.allpeopleTv = Utils.findRequiredViewAsType(source, R.id.allpeople_tv, "field 'allpeopleTv'", TextView.class);
    target.alltubeiTv = Utils.findRequiredViewAsType(source, R.id.alltubei_tv, "field 'alltubeiTv'", TextView.class);
    target.ll_geshu_layout = Utils.findRequiredViewAsType(source, R.id.ll_geshu_layout, "field 'll_geshu_layout'", LinearLayout.class);
    target.etGeshu = Utils.findRequiredViewAsType(source, R.id.et_geshu, "field 'etGeshu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.alltubei_btn, "field 'alltubei_btn' and method 'onViewClicked'");
    target.alltubei_btn = Utils.castView(view, R.id.alltubei_btn, "field 'alltubei_btn'", Button.class);
    view7f0c00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.allor_one = Utils.findRequiredViewAsType(source, R.id.allor_one, "field 'allor_one'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedpacketLayoutActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.changeMode = null;
    target.modeText = null;
    target.llAmountLayout = null;
    target.etPeakMessage = null;
    target.allpeopleTv = null;
    target.alltubeiTv = null;
    target.ll_geshu_layout = null;
    target.etGeshu = null;
    target.alltubei_btn = null;
    target.allor_one = null;

    // Clearing the listeners drops the references these views hold to the activity through the
    // anonymous listeners.
    view7f0c03eb.setOnClickListener(null);
    view7f0c03eb = null;
    view7f0c00c8.setOnClickListener(null);
    view7f0c00c8 = null;
  }
}
