/*
 * Links TushuoHomeActivity's annotated fields to views found under a root view and routes clicks
 * on the ten category icons to onViewClicked. The constructor finds each required view, casts it
 * to its field's type, and keeps the ten clickable views so unbind can detach their listeners
 * later. unbind clears every field and listener and works only once; a second call throws
 * IllegalStateException.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TushuoHomeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private TushuoHomeActivity target;

    /**
     * Kept only so unbind can remove the click listeners, since the activity's own fields are
     * nulled before that step.
     */
    private View tushuoView;
    private View baodianView;
    private View baigongView;
    private View jinrongView;
    private View renwuView;
    private View yishuView;
    private View meishiView;
    private View tiyuView;
    private View sheyingView;
    private View dongwuView;

    @UiThread
    public TushuoHomeActivity_ViewBinding(TushuoHomeActivity target) {
        // Searches the whole window through its decor view, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TushuoHomeActivity_ViewBinding(final TushuoHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Clickable icons are found and cast in two steps so the uncast view can be stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tushuo, "field 'tushuo' and method 'onViewClicked'");
        target.tushuo = Utils.castView(view, R.id.tushuo, "field 'tushuo'", ImageView.class);
        tushuoView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same find, cast, store and listener steps repeat for the other nine icons, all
        // calling the one onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.baodian, "field 'baodian' and method 'onViewClicked'");
        target.baodian = Utils.castView(view, R.id.baodian, "field 'baodian'", ImageView.class);
        baodianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.baigong, "field 'baigong' and method 'onViewClicked'");
        target.baigong = Utils.castView(view, R.id.baigong, "field 'baigong'", ImageView.class);
        baigongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.jinrong, "field 'jinrong' and method 'onViewClicked'");
        target.jinrong = Utils.castView(view, R.id.jinrong, "field 'jinrong'", ImageView.class);
        jinrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renwu, "field 'renwu' and method 'onViewClicked'");
        target.renwu = Utils.castView(view, R.id.renwu, "field 'renwu'", ImageView.class);
        renwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yishu, "field 'yishu' and method 'onViewClicked'");
        target.yishu = Utils.castView(view, R.id.yishu, "field 'yishu'", ImageView.class);
        yishuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.meishi, "field 'meishi' and method 'onViewClicked'");
        target.meishi = Utils.castView(view, R.id.meishi, "field 'meishi'", ImageView.class);
        meishiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiyu, "field 'tiyu' and method 'onViewClicked'");
        target.tiyu = Utils.castView(view, R.id.tiyu, "field 'tiyu'", ImageView.class);
        tiyuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sheying, "field 'sheying' and method 'onViewClicked'");
        target.sheying = Utils.castView(view, R.id.sheying, "field 'sheying'", ImageView.class);
        sheyingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dongwu, "field 'dongwu' and method 'onViewClicked'");
        target.dongwu = Utils.castView(view, R.id.dongwu, "field 'dongwu'", ImageView.class);
        dongwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list and refresh layout get no listeners here; the activity wires them in init.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the method clear this.target before touching the
        // fields.
        TushuoHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping these views after unbinding; any
        // later use of them sees null.
        target.banner = null;
        target.tushuo = null;
        target.baodian = null;
        target.baigong = null;
        target.jinrong = null;
        target.renwu = null;
        target.yishu = null;
        target.meishi = null;
        target.tiyu = null;
        target.sheying = null;
        target.dongwu = null;
        target.recycle = null;
        target.smartRefresh = null;

        // Each stored view drops its listener, which holds a reference to target, before the view
        // reference itself is cleared.
        tushuoView.setOnClickListener(null);
        tushuoView = null;
        baodianView.setOnClickListener(null);
        baodianView = null;
        baigongView.setOnClickListener(null);
        baigongView = null;
        jinrongView.setOnClickListener(null);
        jinrongView = null;
        renwuView.setOnClickListener(null);
        renwuView = null;
        yishuView.setOnClickListener(null);
        yishuView = null;
        meishiView.setOnClickListener(null);
        meishiView = null;
        tiyuView.setOnClickListener(null);
        tiyuView = null;
        sheyingView.setOnClickListener(null);
        sheyingView = null;
        dongwuView.setOnClickListener(null);
        dongwuView = null;
    }
}
