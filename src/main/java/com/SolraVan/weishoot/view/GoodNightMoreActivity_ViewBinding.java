/*
 * Binds four views of GoodNightMoreActivity by id and clears them again, using ButterKnife: the
 * constructor looks up each view under source and casts it to its field's type, and unbind sets
 * those fields back to null.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.youth.banner.Banner;

public class GoodNightMoreActivity_ViewBinding implements Unbinder {
    private GoodNightMoreActivity target;

    @UiThread
    public GoodNightMoreActivity_ViewBinding(GoodNightMoreActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodNightMoreActivity_ViewBinding(GoodNightMoreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has a different type, naming the field in the message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycleClazz = Utils.findRequiredViewAsType(source, R.id.recycle_clazz, "field 'recycleClazz'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recycleSubclazz = Utils.findRequiredViewAsType(source, R.id.recycle_subclazz, "field 'recycleSubclazz'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodNightMoreActivity target = this.target;
        // A second unbind call finds target null and throws, because the first call clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recycleClazz = null;
        target.progressBar = null;
        target.recycleSubclazz = null;
    }
}
