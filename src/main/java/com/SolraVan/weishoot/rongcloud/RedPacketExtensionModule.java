/*
 * Extends the default extension module so every conversation type gets the standard plugins plus a
 * new RedPacketPlugin appended last; each call builds a fresh plugin, and myPlugin keeps the
 * latest one.
 */
package com.SolraVan.weishoot.rongcloud;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RedPacketExtensionModule extends DefaultExtensionModule {

    private RedPacketPlugin myPlugin;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        myPlugin = new RedPacketPlugin();
        pluginModules.add(myPlugin);

        return pluginModules;

    }

}
