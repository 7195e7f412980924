/*
 * Subclass of the RongCloud ConversationFragment whose text-change and plugin-toggle callbacks
 * pass straight to the superclass, so its behavior stays unchanged; setExtensionBarMode takes a
 * customer service mode and has an empty body.
 */
package com.SolraVan.weishoot.rongcloud;

import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.CustomServiceMode;

public class MyChatFragment extends ConversationFragment {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        super.beforeTextChanged(charSequence, i, i1, i2);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        super.onTextChanged(charSequence, i, i1, i2);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionView) {
        super.onPluginToggleClick(v, extensionView);
    }

    public void setExtensionBarMode(CustomServiceMode mode) {
    }
}
