package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * Forwards a click to PicDetailActivity.handleDashang, passing the four radio buttons and the text
 * field captured at construction, plus the clicked view. It keeps the activity reachable while
 * registered.
 */
public final class PicDetailDashangClickListener implements View.OnClickListener {
    private final PicDetailActivity activity;
    private final RadioButton button;
    private final RadioButton button1;
    private final RadioButton button2;
    private final RadioButton button3;
    private final EditText text;

    public PicDetailDashangClickListener(PicDetailActivity activity, RadioButton button, RadioButton button1, RadioButton button2, RadioButton button3, EditText text) {
        this.activity = activity;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        activity.handleDashang(button, button1, button2, button3, text, view);
    }
}
