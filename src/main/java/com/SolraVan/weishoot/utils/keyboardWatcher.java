/*
 * Declares only a callback for keyboard show and hide events, with keyboardSize passed when it is
 * shown.
 */
package com.SolraVan.weishoot.utils;

public class keyboardWatcher {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
