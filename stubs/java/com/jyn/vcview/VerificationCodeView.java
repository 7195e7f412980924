// Stand-in for VerificationCodeView (com.jyn.vcview): a row of six one-digit boxes; typing moves along the boxes,
// and the listener hears every change and the completed code.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * The box count is fixed at six and XML attributes are not read; VerificationCodeView takes
     * the count, input type and look of its boxes from its attributes.
     */
    private static final int NUMBER = 6;

    private final EditText[] boxes = new EditText[NUMBER];
    private OnCodeFinishListener listener;
    private boolean updating;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUMBER; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(box, params);
            boxes[i] = box;
        }
    }

    /** Keeps one digit a box: extra digits typed or pasted into a box flow on into the next boxes. */
    private void onBoxChanged(int index, String text) {
        updating = true;
        int next = index;
        if (text.length() > 1) {
            boxes[index].setText(text.substring(0, 1));
            for (int i = 1; i < text.length() && index + i < NUMBER; i++) {
                boxes[index + i].setText(text.substring(i, i + 1));
            }
            next = Math.min(NUMBER - 1, index + text.length());
        } else if (text.length() == 1) {
            next = Math.min(NUMBER - 1, index + 1);
        }
        updating = false;
        boxes[next].requestFocus();
        boxes[next].setSelection(boxes[next].getText().length());
        StringBuilder content = new StringBuilder();
        for (EditText box : boxes) {
            content.append(box.getText());
        }
        if (listener != null) {
            listener.onTextChange(this, content.toString());
            if (content.length() == NUMBER) {
                listener.onComplete(this, content.toString());
            }
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Always six here, since this stub cannot be given another box count.
     */
    public int getmEtNumber() {
        return NUMBER;
    }

    public void setEmpty() {
        updating = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        updating = false;
        boxes[0].requestFocus();
    }
}
