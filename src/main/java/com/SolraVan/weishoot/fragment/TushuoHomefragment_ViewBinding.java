/*
 * Connects the fragment's annotated fields and its click handler to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view under source and
 * stores it in the target's fields. The ten icon views also get a debouncing listener that
 * forwards to onViewClicked, and they are kept here so unbind can detach those listeners. unbind
 * clears the target's view fields and the listeners, and can run only once per binding.
 */
package com.SolraVan.weishoot.fragment;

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

public class TushuoHomefragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private TushuoHomefragment target;

    /**
     * These icon views are kept only so unbind can remove the listeners set on them. The target's
     * own fields are cleared separately.
     */
    private View tushuoClickView;
    private View baodianClickView;
    private View baigongClickView;
    private View jinrongClickView;
    private View renwuClickView;
    private View yishuClickView;
    private View meishiClickView;
    private View tiyuClickView;
    private View sheyingClickView;
    private View dongwuClickView;

    /**
     * Every lookup is required: a missing id or a view of the wrong type fails here with the
     * quoted field and method names in the message, rather than later as a null field.
     */
    @UiThread
    public TushuoHomefragment_ViewBinding(final TushuoHomefragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // view is reused for each icon: it is looked up once, cast into the field, stored for
        // unbind and given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tushuo, "field 'tushuo' and method 'onViewClicked'");
        target.tushuo = Utils.castView(view, R.id.tushuo, "field 'tushuo'", ImageView.class);
        tushuoClickView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap starts
        // only one screen. Every icon routes to the same onViewClicked, which tells the icons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baodian, "field 'baodian' and method 'onViewClicked'");
        target.baodian = Utils.castView(view, R.id.baodian, "field 'baodian'", ImageView.class);
        baodianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baigong, "field 'baigong' and method 'onViewClicked'");
        target.baigong = Utils.castView(view, R.id.baigong, "field 'baigong'", ImageView.class);
        baigongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jinrong, "field 'jinrong' and method 'onViewClicked'");
        target.jinrong = Utils.castView(view, R.id.jinrong, "field 'jinrong'", ImageView.class);
        jinrongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renwu, "field 'renwu' and method 'onViewClicked'");
        target.renwu = Utils.castView(view, R.id.renwu, "field 'renwu'", ImageView.class);
        renwuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yishu, "field 'yishu' and method 'onViewClicked'");
        target.yishu = Utils.castView(view, R.id.yishu, "field 'yishu'", ImageView.class);
        yishuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.meishi, "field 'meishi' and method 'onViewClicked'");
        target.meishi = Utils.castView(view, R.id.meishi, "field 'meishi'", ImageView.class);
        meishiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiyu, "field 'tiyu' and method 'onViewClicked'");
        target.tiyu = Utils.castView(view, R.id.tiyu, "field 'tiyu'", ImageView.class);
        tiyuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sheying, "field 'sheying' and method 'onViewClicked'");
        target.sheying = Utils.castView(view, R.id.sheying, "field 'sheying'", ImageView.class);
        sheyingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dongwu, "field 'dongwu' and method 'onViewClicked'");
        target.dongwu = Utils.castView(view, R.id.dongwu, "field 'dongwu'", ImageView.class);
        dongwuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list and the refresh layout get no listeners here; the fragment sets their adapter
        // and handlers itself in init.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    /**
     * Overriding classes must call this method. A second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TushuoHomefragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fields are nulled so the fragment no longer holds this layout's views. Code that
        // touches them after unbind sees null.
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

        // Listeners are removed through the stored views, because the target's fields are already
        // null at this point. Removing them also drops each listener's reference to the fragment.
        tushuoClickView.setOnClickListener(null);
        tushuoClickView = null;
        baodianClickView.setOnClickListener(null);
        baodianClickView = null;
        baigongClickView.setOnClickListener(null);
        baigongClickView = null;
        jinrongClickView.setOnClickListener(null);
        jinrongClickView = null;
        renwuClickView.setOnClickListener(null);
        renwuClickView = null;
        yishuClickView.setOnClickListener(null);
        yishuClickView = null;
        meishiClickView.setOnClickListener(null);
        meishiClickView = null;
        tiyuClickView.setOnClickListener(null);
        tiyuClickView = null;
        sheyingClickView.setOnClickListener(null);
        sheyingClickView = null;
        dongwuClickView.setOnClickListener(null);
        dongwuClickView = null;
    }
}
