/*
 * Binds FragmentTalkHot's recycler view, join text and refresh layout to views under a root view.
 * Clicks on the join text go to the fragment's onClick with the clicked view. unbind clears these
 * fields and the listener, and throws if called again.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentTalkHot_ViewBinding implements Unbinder {
  private FragmentTalkHot target;

  private View talkHotJoinView;

  @UiThread
  public FragmentTalkHot_ViewBinding(final FragmentTalkHot target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_talk_hot, "field 'recyclerView'", RecyclerView.class);
    // The join view is both a field and a click source, so one lookup feeds the cast and the
    // reference unbind later uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.talk_hot_join, "field 'textJoin' and method 'onClick'");
    target.textJoin = Utils.castView(view, R.id.talk_hot_join, "field 'textJoin'", TextView.class);
    talkHotJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_hot, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTalkHot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textJoin = null;
    target.smartRefreshLayout = null;

    talkHotJoinView.setOnClickListener(null);
    talkHotJoinView = null;
  }
}
