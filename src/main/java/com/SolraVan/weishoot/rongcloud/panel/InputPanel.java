/*
 * Both constructors build the row in code through initView: a check box, an editor that takes the
 * spare width, and a send button. Both listeners are optional and can be set at any time, since
 * each callback reads its field only when it fires.
 */
package com.SolraVan.weishoot.rongcloud.panel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Text input of the live room's bottom bar. The check box switches between a chat line (type 1)
 * and a barrage line (type 2); the send button hands the typed text and its type to the listener
 * and clears the editor.
 */
public class InputPanel extends LinearLayout {

    public EditText textEditor;
    private CheckBox barrageBox;
    private InputPanelListener panelListener;
    private CheckEdListener checkEdListener;

    public InputPanel(Context context) {
        super(context);
        initView(context);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        barrageBox = new CheckBox(context);
        barrageBox.setText("弹幕");
        // This listener uses textEditor, which is created further down; that works because the
        // listener runs only on a later check change, after initView has finished.
        barrageBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            textEditor.setHint(isChecked ? "发送弹幕" : "说点什么吧");
            if (checkEdListener != null) {
                checkEdListener.onCheckEd(isChecked);
            }
        });
        addView(barrageBox);
        textEditor = new EditText(context);
        textEditor.setHint("说点什么吧");
        textEditor.setSingleLine();
        // Width 0 with weight 1 lets the editor take all the width left between the box and the
        // button.
        addView(textEditor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = textEditor.getText().toString();
            // Blank or whitespace-only input is ignored, but non-blank text is passed on
            // untrimmed, spaces included.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // The editor is cleared before the listener runs, and even when no listener is set, so
            // with no listener the text is dropped.
            textEditor.setText("");
            if (panelListener != null) {
                panelListener.onSendClick(text, barrageBox.isChecked() ? 2 : 1);
            }
        });
        addView(send);
    }

    public void setPanelListener(InputPanelListener listener) {
        this.panelListener = listener;
    }

    public void setCheckEdListener(CheckEdListener listener) {
        this.checkEdListener = listener;
    }

    public interface InputPanelListener {
        void onSendClick(String text, int type);
    }

    public interface CheckEdListener {
        void onCheckEd(boolean isChecked);
    }
}
