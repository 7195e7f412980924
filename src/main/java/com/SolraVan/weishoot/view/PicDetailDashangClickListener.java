/*
 * Routes a click on some view to PicDetailActivity.handleDashang. It hands over the four radio
 * buttons and the text field fixed at construction, together with the clicked view.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

public final class PicDetailDashangClickListener implements View.OnClickListener {
    private final PicDetailActivity activity;
    private final RadioButton radio1;
    private final RadioButton radio2;
    private final RadioButton radio3;
    private final RadioButton radio4;
    private final EditText editText;

    public PicDetailDashangClickListener(PicDetailActivity activity, RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, EditText editText) {
        this.activity = activity;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // The stored objects are references, so whatever handleDashang reads from them reflects
        // their state when the click happens.
        activity.handleDashang(radio1, radio2, radio3, radio4, editText, view);
    }
}
