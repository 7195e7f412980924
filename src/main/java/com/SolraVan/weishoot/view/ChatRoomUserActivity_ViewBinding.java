/*
 * Binds the search box, cancel view, RecyclerView and refresh layout of ChatRoomUserActivity to
 * its fields by id, and clears them on unbind. The single-argument constructor searches from the
 * window's decor view, so it must run after the content view is set. findRequiredViewAsType throws
 * if an id is absent or has a different type.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRoomUserActivity_ViewBinding implements Unbinder {
  private ChatRoomUserActivity target;

  @UiThread
  public ChatRoomUserActivity_ViewBinding(ChatRoomUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomUserActivity_ViewBinding(ChatRoomUserActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.pic_bank_edt, "field 'mEditText'", EditText.class);
    target.picbankSearchCancle = Utils.findRequiredViewAsType(source, R.id.picbank_search_cancle, "field 'picbankSearchCancle'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomUserActivity target = this.target;
    // unbind may only run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.picbankSearchCancle = null;
    target.recycleview = null;
    target.smartRefresh = null;
  }
}
