/*
 * Sets the three search-view fields of LiveMyJoinActivity from its view tree and sets them back to
 * null on unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class LiveMyJoinActivity_ViewBinding implements Unbinder {
  private LiveMyJoinActivity target;

  @UiThread
  public LiveMyJoinActivity_ViewBinding(LiveMyJoinActivity target) {
    // Uses the window's decor view as the root, so the views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMyJoinActivity_ViewBinding(LiveMyJoinActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or has
    // another view type.
    target.searchLiveList = Utils.findRequiredViewAsType(source, R.id.search_live_list, "field 'searchLiveList'", EditText.class);
    target.searchLivePut = Utils.findRequiredViewAsType(source, R.id.search_live_put, "field 'searchLivePut'", TextView.class);
    target.searchLiveRelative = Utils.findRequiredViewAsType(source, R.id.search_live_relative, "field 'searchLiveRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMyJoinActivity target = this.target;
    // A second unbind is rejected, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLiveList = null;
    target.searchLivePut = null;
    target.searchLiveRelative = null;
  }
}
