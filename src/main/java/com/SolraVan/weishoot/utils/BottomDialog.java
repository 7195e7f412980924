/*
 * Bottom sheet dialog that resizes with the soft keyboard, starts with the keyboard hidden and can
 * make the status bar translucent. It opens fully expanded each time it is shown.
 * setContentView(View) finds the sheet's BottomSheetBehavior, and show() then expands it. Dragging
 * the sheet away dismisses the dialog and resets the sheet to collapsed.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {

    private BottomSheetBehavior behavior;

    public BottomDialog(@NonNull Context context, int theme, boolean hideStatusBar) {
        super(context, theme);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (hideStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this overload looks up the behavior, so the content must be set this way before
        // show(), which calls setState on the behavior without a null check.
        initialize(view);
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal leaves the sheet collapsed; a later setOnDismissListener call on
                // this dialog replaces this listener.
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initialize(View view) {
        // After super.setContentView the view's parent is the sheet container, whose
        // CoordinatorLayout params carry the behavior.
        ViewGroup parent = (ViewGroup) view.getParent();
        CoordinatorLayout.LayoutParams coordinatorLayoutParams =
                (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        //noinspection unchecked
        behavior = (BottomSheetBehavior) coordinatorLayoutParams.getBehavior();
        if (behavior == null) {
            return;
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe that reaches the hidden state closes the dialog, and the state is then
                // moved from hidden back to collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }
}
