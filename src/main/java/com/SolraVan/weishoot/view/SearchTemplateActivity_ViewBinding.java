/*
 * Fills SearchTemplateActivity's annotated view fields from a root view and sends clicks on the
 * order and category rows to onViewClicked; unbind() reverses this. The one-argument constructor
 * uses the activity window's decor view as the root. Each required lookup fails when a view is
 * missing or has the wrong type, and the message names the field.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTemplateActivity_ViewBinding implements Unbinder {
    private SearchTemplateActivity target;

    /**
     * Keep the two clickable views so that unbind() can remove their listeners.
     */
    private View view7f090767;
    private View view7f090763;

    @UiThread
    public SearchTemplateActivity_ViewBinding(SearchTemplateActivity target) {
        // The decor view is the window's top view, so any view in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTemplateActivity_ViewBinding(final SearchTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.textOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'textOrderType'", TextView.class);
        // One lookup serves both as the field value and as the view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.lin_pic_type, "field 'linPicType' and method 'onViewClicked'");
        target.linPicType = Utils.castView(view, R.id.lin_pic_type, "field 'linPicType'", LinearLayout.class);
        view7f090767 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textCoverType = Utils.findRequiredViewAsType(source, R.id.text_cover_type, "field 'textCoverType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_pic_all, "field 'linPicAll' and method 'onViewClicked'");
        target.linPicAll = Utils.castView(view, R.id.lin_pic_all, "field 'linPicAll'", LinearLayout.class);
        view7f090763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linPicSort = Utils.findRequiredViewAsType(source, R.id.lin_pic_sort, "field 'linPicSort'", LinearLayout.class);
        target.recyclerFragmentPic = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pic, "field 'recyclerFragmentPic'", RecyclerView.class);
        target.smartFragmentPic = Utils.findRequiredViewAsType(source, R.id.smart_fragment_pic, "field 'smartFragmentPic'", SmartRefreshLayout.class);
        target.searchPop = Utils.findRequiredView(source, R.id.search_pic_pop, "field 'searchPop'");
        target.huabaoEt = Utils.findRequiredViewAsType(source, R.id.huabao_et, "field 'huabaoEt'", EditText.class);
        target.topLin = Utils.findRequiredViewAsType(source, R.id.top_lin, "field 'topLin'", LinearLayout.class);
    }

    /**
     * A second call throws, because the first call sets target to null. Setting the fields and
     * listeners to null stops the binding and the views from keeping each other reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textOrderType = null;
        target.linPicType = null;
        target.textCoverType = null;
        target.linPicAll = null;
        target.linPicSort = null;
        target.recyclerFragmentPic = null;
        target.smartFragmentPic = null;
        target.searchPop = null;
        target.huabaoEt = null;
        target.topLin = null;

        view7f090767.setOnClickListener(null);
        view7f090767 = null;
        view7f090763.setOnClickListener(null);
        view7f090763 = null;
    }
}
