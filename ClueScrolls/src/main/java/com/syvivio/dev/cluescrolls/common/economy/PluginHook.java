/*
 * Base for optional plugin integrations. The constructor looks up the named plugin through the
 * Bukkit plugin manager. Only if that plugin exists and is enabled does it mark the hook ready and
 * run the subclass setup.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.exception.HookException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class PluginHook {
    protected Plugin plugin = null;
    public String   name;
    protected boolean ready = false;
    
    public boolean ignored = false;

    public PluginHook(String name) {
        this.name = name;

        try {
            this.plugin = findPlugin(name);
            // A missing or disabled plugin, or any exception from the lookup, leaves ready false
            // and skips setup.
            if (this.plugin == null || !plugin.isEnabled())
                return;
        } catch (Exception ex) {
            return;
        }

        // A HookException from setup is swallowed, so ready is whatever setup last set.
        ready = true;
        try {
            setup();
        } catch (HookException ex) {
        }
    }
    
    protected static Plugin findPlugin(String pluginName) {
        return Bukkit.getServer().getPluginManager().getPlugin(pluginName);
    }

    public abstract void setup();

    public boolean isReady() {
        return ready;
    }
}
