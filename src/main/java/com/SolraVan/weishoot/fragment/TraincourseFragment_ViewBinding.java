/*
 * Binds TraincourseFragment's back button, search field, tab layout and pager to the inflated
 * layout, and sends clicks on the search field to onViewClicked through a debouncing listener. The
 * field is also kept in searchCourseEdtView, so unbind can remove that listener after nulling the
 * fragment's fields. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.google.android.material.tabs.TabLayout;

public class TraincourseFragment_ViewBinding implements Unbinder {
  private TraincourseFragment target;

  private View searchCourseEdtView;

  @UiThread
  public TraincourseFragment_ViewBinding(final TraincourseFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The search field is looked up once as a plain View, and that reference serves both the typed
    // field cast and the click listener; the description string names both uses in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.search_course_edt, "field 'searchCourseEdt' and method 'onViewClicked'");
    target.searchCourseEdt = Utils.castView(view, R.id.search_course_edt, "field 'searchCourseEdt'", EditText.class);
    searchCourseEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraincourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searchCourseEdt = null;
    target.tableLayout = null;
    target.viewpager = null;

    searchCourseEdtView.setOnClickListener(null);
    searchCourseEdtView = null;
  }
}
