/*
 * Connects SubjectActivity's view fields to the views in its layout and clears them again, as a
 * ButterKnife Unbinder. The constructor looks up each ID under a root view and assigns it to the
 * matching field; ButterKnife's lookup fails with the quoted field name in its message if a view
 * is missing or has another type. unbind sets every field to null and can run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SubjectActivity target;

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.toSearch = Utils.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", EditText.class);
    target.toprel = Utils.findRequiredViewAsType(source, R.id.toprel, "field 'toprel'", RelativeLayout.class);
    target.fansRv = Utils.findRequiredViewAsType(source, R.id.fans_rv, "field 'fansRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fanslist, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.lin_all_talk = Utils.findRequiredViewAsType(source, R.id.lin_all_talk, "field 'lin_all_talk'", LinearLayout.class);
    target.text_talk_rule = Utils.findRequiredViewAsType(source, R.id.text_talk_rule, "field 'text_talk_rule'", TextView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_talk_empty, "field 'search_empty'", RelativeLayout.class);
    target.textEmptyTalk = Utils.findRequiredViewAsType(source, R.id.text_empty_talk, "field 'textEmptyTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    target.headBack = null;
    target.toSearch = null;
    target.toprel = null;
    target.fansRv = null;
    target.smartRefreshLayout = null;
    target.rv2 = null;
    target.rv3 = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.lin_all_talk = null;
    target.text_talk_rule = null;
    target.search_empty = null;
    target.textEmptyTalk = null;
  }
}
