// Stand-in for RongCloud IM's io.rong.imkit.RongExtensionManager (a service not rebuilt here).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/** Holds the extension modules whose plugins the conversation screen offers. */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<DefaultExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(DefaultExtensionModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(DefaultExtensionModule module) {
        modules.remove(module);
    }

    public List<DefaultExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }
}
