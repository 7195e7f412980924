// Stand-in for RongCloud IM's io.rong.imkit.RongExtension (a service not rebuilt here): the plugin
// board under a conversation's input bar.
package io.rong.imkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Shows one button for each plugin of the registered modules; a click hands this board to the plugin. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        removeAllViews();
        for (DefaultExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(getContext());
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) {
                    button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                addView(button);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
