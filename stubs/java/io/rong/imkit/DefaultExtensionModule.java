// Stand-in for RongCloud IM's io.rong.imkit.DefaultExtensionModule (a service not rebuilt here).
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** Supplies the plugin buttons of a conversation; the stand-in has no built-in plugins. */
public class DefaultExtensionModule {

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
