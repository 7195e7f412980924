/*
 * AppCompatEditText subclass whose constructors only pass their arguments on, so it behaves
 * exactly like the base.
 */
package com.SolraVan.weishoot.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    /**
     * The form used when the view is inflated from XML.
     */
    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
