/*
 * Bottom dialog with a cancel/confirm bar above a single NumberPicker, all built in code. The
 * dialog and picker are created on the first show and reused after that. Every show reloads the
 * picker from the data list, so changes to that list appear the next time it opens. Confirm passes
 * the string at the selected index to the ResultHandler.
 */
package com.SolraVan.weishoot.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 底部单列选择器，确定后把选中的文字交给 ResultHandler
 */
public class SinglePickerView {
    private final Context context;
    private final ResultHandler handler;
    private final List<String> data;
    /**
     * Both stay null until the first show with non-empty data calls initDialog.
     */
    private Dialog dialog;
    private NumberPicker picker;

    public SinglePickerView(Context context, ResultHandler handler, List<String> data) {
        this.context = context;
        this.handler = handler;
        this.data = data;
    }

    public interface ResultHandler {
        void handle(String text);
    }

    private void initDialog() {
        // 15dp converted to pixels; at density 2.0 this is 30 px, truncated by the int cast.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setPadding(pad, pad, pad, pad);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.parseColor("#FF8833"));
        sure.setPadding(pad, pad, pad, pad);
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free width, pushing confirm to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so the value cannot be typed and
        // no keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last entries instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (handler != null && data != null && data.size() > 0) {
                    // The picker's range is 0 to size-1, so its value is directly an index into
                    // data.
                    handler.handle(data.get(picker.getValue()));
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        if (data == null || data.size() == 0) {
            return;
        }
        if (dialog == null) {
            initDialog();
        }
        // Cleared before the range changes, because NumberPicker rejects a displayed-values array
        // shorter than max-min+1. This keeps the array from a previous show from having to match
        // the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[0]));
        // Always opens on the first entry, not on the last confirmed one.
        picker.setValue(0);
        dialog.show();
    }
}
