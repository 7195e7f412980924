/*
 * Connects an ArtActivity to its layout: the constructor looks up ten views by id, stores them
 * into the activity's fields and attaches click handlers to six of them, keeping those six in its
 * own fields, and unbind later reverses both steps. Lookups and casts run on the main thread and
 * throw an exception, whose text names the field or method, when a view is absent or of the wrong
 * type. The activity must call unbind at most once, because a second call throws.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private ArtActivity target;

    /**
     * The six clickable views are kept here only so unbind can remove their listeners after the
     * activity fields are set to null.
     */
    private View circleBackView;
    private View circleEtView;
    private View circleAddView;
    private View circleFamousTvView;
    private View circleTuijianTvView;
    private View myArtTvView;

    @UiThread
    public ArtActivity_ViewBinding(ArtActivity target) {
        // Searches the whole window from its decor view, so every id below must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArtActivity_ViewBinding(final ArtActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.circle_back, "field 'circleBack' and method 'onViewClickeds'");
        target.circleBack = Utils.castView(view, R.id.circle_back, "field 'circleBack'", ImageView.class);
        circleBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled. The back icon, the edit field and the add label all go to onViewClickeds, which
        // must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickeds(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_et, "field 'circleEt' and method 'onViewClickeds'");
        target.circleEt = Utils.castView(view, R.id.circle_et, "field 'circleEt'", EditText.class);
        circleEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickeds(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_add, "field 'circleAdd' and method 'onViewClickeds'");
        target.circleAdd = Utils.castView(view, R.id.circle_add, "field 'circleAdd'", TextView.class);
        circleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickeds(v);
            }
        });
        // Views bound without a click handler need no stored reference, since unbind only clears
        // the activity field for them.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_circle, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.circle_famous_tv, "field 'circleFamousTv' and method 'onViewClicked'");
        target.circleFamousTv = Utils.castView(view, R.id.circle_famous_tv, "field 'circleFamousTv'", TextView.class);
        circleFamousTvView = view;
        // The three text labels share onViewClicked instead of onViewClickeds.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.circleFamousRv = Utils.findRequiredViewAsType(source, R.id.circle_famous_rv, "field 'circleFamousRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.circle_tuijian_tv, "field 'circleTuijianTv' and method 'onViewClicked'");
        target.circleTuijianTv = Utils.castView(view, R.id.circle_tuijian_tv, "field 'circleTuijianTv'", TextView.class);
        circleTuijianTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.circleTuijianRv = Utils.findRequiredViewAsType(source, R.id.circle_tuijian_rv, "field 'circleTuijianRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_art_tv, "field 'myArtTv' and method 'onViewClicked'");
        target.myArtTv = Utils.castView(view, R.id.my_art_tv, "field 'myArtTv'", TextView.class);
        myArtTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.circleMoreRv = Utils.findRequiredViewAsType(source, R.id.circle_more_rv, "field 'circleMoreRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtActivity target = this.target;
        // Setting target to null before clearing anything makes a second unbind fail here instead
        // of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleBack = null;
        target.circleEt = null;
        target.circleAdd = null;
        target.smartRefreshLayout = null;
        target.circleFamousTv = null;
        target.circleFamousRv = null;
        target.circleTuijianTv = null;
        target.circleTuijianRv = null;
        target.myArtTv = null;
        target.circleMoreRv = null;

        // Listeners are removed through the saved views because the activity fields were already
        // set to null above. Without this, the views would keep the handlers, and through them the
        // activity, alive.
        circleBackView.setOnClickListener(null);
        circleBackView = null;
        circleEtView.setOnClickListener(null);
        circleEtView = null;
        circleAddView.setOnClickListener(null);
        circleAddView = null;
        circleFamousTvView.setOnClickListener(null);
        circleFamousTvView = null;
        circleTuijianTvView.setOnClickListener(null);
        circleTuijianTvView = null;
        myArtTvView.setOnClickListener(null);
        myArtTvView = null;
    }
}
