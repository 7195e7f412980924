/*
 * Binds RenameActivity's annotated view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. unbind nulls every
 * field and may run only once; a second call throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class RenameActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were set; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private RenameActivity target;

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target, View source) {
    this.target = target;

    // Required lookups: the layout must contain each id with the listed view type, or binding
    // fails with a message naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.idWeixin = Utils.findRequiredViewAsType(source, R.id.id_weixin, "field 'idWeixin'", LinearLayout.class);
    target.idNomal = Utils.findRequiredViewAsType(source, R.id.id_nomal, "field 'idNomal'", RelativeLayout.class);
    target.renameBack = Utils.findRequiredViewAsType(source, R.id.rename_back, "field 'renameBack'", ImageView.class);
    target.renamePut = Utils.findRequiredViewAsType(source, R.id.rename_put, "field 'renamePut'", TextView.class);
    target.renameUpdateUsername = Utils.findRequiredViewAsType(source, R.id.rename_update_username, "field 'renameUpdateUsername'", EditText.class);
    target.renameDel = Utils.findRequiredViewAsType(source, R.id.rename_del, "field 'renameDel'", ImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.idWeixin = null;
    target.idNomal = null;
    target.renameBack = null;
    target.renamePut = null;
    target.renameUpdateUsername = null;
    target.renameDel = null;
    target.tips = null;
  }
}
