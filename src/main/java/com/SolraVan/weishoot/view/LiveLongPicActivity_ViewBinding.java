/*
 * Connects LiveLongPicActivity to its layout. Each field is looked up by id under a root view and
 * cast to its widget type, and the five clickable image views get listeners that all forward to
 * onViewClicked. References to those five views are kept so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once; a second call throws.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class LiveLongPicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private LiveLongPicActivity target;

  /**
   * Kept only so unbind can remove the listener set on each clickable view.
   */
  private View wenziCancleView;
  private View wenziOkView;
  private View livewenziView;
  private View livesaveView;
  private View liveshareView;

  @UiThread
  public LiveLongPicActivity_ViewBinding(LiveLongPicActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLongPicActivity_ViewBinding(final LiveLongPicActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field when the id is missing or has
    // the wrong type, so a layout mismatch fails at bind time rather than later as a null.
    target.liveLongLin = Utils.findRequiredViewAsType(source, R.id.live_long_lin, "field 'liveLongLin'", LinearLayout.class);
    target.liveLongScroll = Utils.findRequiredViewAsType(source, R.id.live_long_scroll, "field 'liveLongScroll'", ScrollView.class);
    target.liveEditWenzi = Utils.findRequiredViewAsType(source, R.id.live_edit_wenzi, "field 'liveEditWenzi'", EditText.class);
    // Lookup and cast are split here because the same view also needs a click listener; the
    // description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.wenzi_cancle, "field 'wenziCancle' and method 'onViewClicked'");
    target.wenziCancle = Utils.castView(view, R.id.wenzi_cancle, "field 'wenziCancle'", ImageView.class);
    wenziCancleView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until its posted
    // re-enable runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenzi_ok, "field 'wenziOk' and method 'onViewClicked'");
    target.wenziOk = Utils.castView(view, R.id.wenzi_ok, "field 'wenziOk'", ImageView.class);
    wenziOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bootomLinWenzi = Utils.findRequiredViewAsType(source, R.id.bootom_lin_wenzi, "field 'bootomLinWenzi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.livewenzi, "field 'livewenzi' and method 'onViewClicked'");
    target.livewenzi = Utils.castView(view, R.id.livewenzi, "field 'livewenzi'", ImageView.class);
    livewenziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livesave, "field 'livesave' and method 'onViewClicked'");
    target.livesave = Utils.castView(view, R.id.livesave, "field 'livesave'", ImageView.class);
    livesaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveshare, "field 'liveshare' and method 'onViewClicked'");
    target.liveshare = Utils.castView(view, R.id.liveshare, "field 'liveshare'", ImageView.class);
    liveshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bootomLinMain = Utils.findRequiredViewAsType(source, R.id.bootom_lin_main, "field 'bootomLinMain'", LinearLayout.class);
    target.wenziScBtom = Utils.findRequiredViewAsType(source, R.id.wenzi_sc_btom, "field 'wenziScBtom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLongPicActivity target = this.target;
    // target is cleared before the fields, so a repeat call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveLongLin = null;
    target.liveLongScroll = null;
    target.liveEditWenzi = null;
    target.wenziCancle = null;
    target.wenziOk = null;
    target.bootomLinWenzi = null;
    target.livewenzi = null;
    target.livesave = null;
    target.liveshare = null;
    target.bootomLinMain = null;
    target.wenziScBtom = null;

    // Removing the listeners drops each view's reference back to the activity held through the
    // anonymous listener.
    wenziCancleView.setOnClickListener(null);
    wenziCancleView = null;
    wenziOkView.setOnClickListener(null);
    wenziOkView = null;
    livewenziView.setOnClickListener(null);
    livewenziView = null;
    livesaveView.setOnClickListener(null);
    livesaveView = null;
    liveshareView.setOnClickListener(null);
    liveshareView = null;
  }
}
