/*
 * Connects MakeGoodNightActivity's annotated fields to views looked up in a source view, and
 * routes clicks on kit_tv, add_verser, good_night_back and good_night_share to onViewClicked
 * through debouncing listeners. unbind undoes this by nulling the fields and detaching the four
 * listeners, and it may run only once per binding.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.tabs.TabLayout;

public class MakeGoodNightActivity_ViewBinding implements Unbinder {
  private MakeGoodNightActivity target;

  /**
   * These four fields each keep a clickable view so unbind can remove its listener.
   */
  private View view2131297968;

  private View view2131296362;

  private View view2131297273;

  private View view2131297276;

  @UiThread
  public MakeGoodNightActivity_ViewBinding(MakeGoodNightActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeGoodNightActivity_ViewBinding(final MakeGoodNightActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has the wrong type, with a message naming the field.
    target.verseLinBootom = Utils.findRequiredViewAsType(source, R.id.verse_lin_bootom, "field 'verseLinBootom'", LinearLayout.class);
    target.editTextVerse = Utils.findRequiredViewAsType(source, R.id.edit_text_verse, "field 'editTextVerse'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // kit_tv is both a bound field and a click target, so it is found once, cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.kit_tv, "field 'kitTv' and method 'onViewClicked'");
    target.kitTv = Utils.castView(view, R.id.kit_tv, "field 'kitTv'", TextView.class);
    view2131297968 = view;
    // The debouncing listener keeps a burst of quick repeated taps from calling onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.shareGoodNightLayout = Utils.findRequiredViewAsType(source, R.id.share_goodnight_layout, "field 'shareGoodNightLayout'", FrameLayout.class);
    // add_verser, good_night_back and good_night_share get only click listeners, no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.add_verser, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_night_back, "method 'onViewClicked'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_night_share, "method 'onViewClicked'");
    view2131297276 = view;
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
    MakeGoodNightActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verseLinBootom = null;
    target.editTextVerse = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.kitTv = null;
    target.linTab = null;
    target.shareGoodNightLayout = null;

    // Listeners are removed so the views no longer hold the activity through them.
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
  }
}
