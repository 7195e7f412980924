/*
 * Fills the activity's four @BindView fields with views looked up by id under a source view, and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that source. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * works only once, because a second call finds the target already cleared.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TushuoDetailsActivity_ViewBinding implements Unbinder {
    private TushuoDetailsActivity target;

    @UiThread
    public TushuoDetailsActivity_ViewBinding(TushuoDetailsActivity target) {
        // The decor view is the root of the activity's whole view tree, so lookups by id reach its
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TushuoDetailsActivity_ViewBinding(TushuoDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message if the lookup fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_vertical, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefresh =Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.lin_main=Utils.findRequiredViewAsType(source,R.id.lin_main,"field 'lin_main'", FrameLayout.class);
        target.chankan_more=Utils.findRequiredViewAsType(source,R.id.chankan_more,"field 'chankan_more'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TushuoDetailsActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the target before clearing its fields, so any later unbind call hits the check
        // above.
        this.target = null;

        target.mRecyclerView =  null;
        target.smartRefresh = null;
        target.lin_main = null;
        target.chankan_more =null;
    }
}
