package com.syvivio.dev.cluescrolls.hooks.versioned;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

/**
 * A hook that reports the major version of the plugin it hooked into
 */
public abstract class VersionedPluginHook extends PluginHook {
    public VersionedPluginHook(String pluginName, String pluginClassName) {
        super(pluginName, pluginClassName);
    }

    public abstract int getMajorVersion();
}
