/*
 * Binds GuideListActivity's two @BindView fields by looking up their views by id under a root
 * view, and sets them back to null when unbind is called.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuideListActivity_ViewBinding implements Unbinder {
    private GuideListActivity target;

    @UiThread
    public GuideListActivity_ViewBinding(GuideListActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideListActivity_ViewBinding(GuideListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of the wrong type; the text names
        // the field in that error.
        target.guideListRecycler = Utils.findRequiredViewAsType(source, R.id.guide_list_recycler, "field 'guideListRecycler'", RecyclerView.class);
        target.guideListSmartRefresh = Utils.findRequiredViewAsType(source, R.id.guide_list_smart_refresh, "field 'guideListSmartRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideListActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so an unbind that fails partway
        // cannot run again.
        this.target = null;

        target.guideListRecycler = null;
        target.guideListSmartRefresh = null;
    }
}
