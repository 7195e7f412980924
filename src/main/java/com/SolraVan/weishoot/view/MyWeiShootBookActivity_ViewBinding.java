/*
 * Looks up the six views the activity declares with BindView, stores them in its fields, and
 * clears them again on unbind.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWeiShootBookActivity_ViewBinding implements Unbinder {
  private MyWeiShootBookActivity target;

  @UiThread
  public MyWeiShootBookActivity_ViewBinding(MyWeiShootBookActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWeiShootBookActivity_ViewBinding(MyWeiShootBookActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing view, or one of another class, fails with the
    // quoted field name in the error.
    target.recyclerMyWeishoot = Utils.findRequiredViewAsType(source, R.id.recycler_my_weishoot, "field 'recyclerMyWeishoot'", RecyclerView.class);
    target.recyclerAllArticle = Utils.findRequiredViewAsType(source, R.id.recycler_all_article, "field 'recyclerAllArticle'", RecyclerView.class);
    target.smartJp1 = Utils.findRequiredViewAsType(source, R.id.smart_jp1, "field 'smartJp1'", SmartRefreshLayout.class);
    target.LoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'LoadMore'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview_1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview_2, "field 'textview2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWeiShootBookActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.recyclerMyWeishoot = null;
    target.recyclerAllArticle = null;
    target.smartJp1 = null;
    target.LoadMore = null;
    target.textview1 = null;
    target.textview2 = null;
  }
}
