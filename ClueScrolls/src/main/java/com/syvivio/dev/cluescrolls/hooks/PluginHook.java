package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.hooks.exception.HookException;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Represents a plugin hook for a specific external plugin
 */
public abstract class PluginHook {
    /**
     * Plugin instance
     */
    protected Plugin plugin = null;
    /**
     * Plugin class
     */
    protected Class<?> pluginClass = null;
    /**
     * Plugin alternative class
     */
    protected Class<?> altPluginClass = null;
    /**
     * Plugin name
     */
    public final String name;
    /**
     * True when the plugin is hooked in
     */
    protected boolean hooked = false;
    /**
     * True when the configuration uses this hook
     */
    public boolean used = false;
    
    /**
     * Defines options for api hooking and variables
     * 
     * @param pluginName
     * @param pluginClassName
     */
    public PluginHook(String pluginName, String pluginClassName) {
        this(pluginName, pluginClassName, null);
    }
    /**
     * Defines options for api hooking and variables
     * 
     * @param pluginName
     * @param pluginClassName
     * @param alternativeClassName
     */
    public PluginHook(String pluginName, String pluginClassName, String alternativeClassName) {
        // A class that cannot be found leaves its field null, and detection then relies on the
        // other class.
        this.name = pluginName;
        try {
            if (pluginClassName != null)
               pluginClass = Class.forName(pluginClassName);
        } catch (ClassNotFoundException e) {}
        try {
            if (alternativeClassName != null)
                altPluginClass = Class.forName(alternativeClassName);
        } catch (ClassNotFoundException e) {}
            // Detection runs inside this constructor. onHook therefore runs before the subclass
            // constructor body and its instance field initializers, which would overwrite instance
            // fields set there.
            detectPlugin();
    }
    /**
     * Detect a plugin
     */
    public void detectPlugin() {
        try {
            // Check if plugin is loaded
            plugin = findPlugin(name);
            // An absent or disabled plugin leaves hooked false and plugin possibly set. Calling
            // detectPlugin again repeats the whole check.
            if (plugin == null || !plugin.isEnabled())
                return;
        } catch (Exception e) {
            return;
        }
        // Only hook when the plugin is an instance of one of the expected classes
        if (pluginClass == null || !(pluginClass.isInstance(plugin)))
            if (altPluginClass == null || !(altPluginClass.isInstance(plugin)))
                return;
        // Call on hook method
        this.hooked = true;
        // hooked is already true here, so isHooked still reports true when onHook throws
        // HookException.
        try {
            onHook();
        } catch (HookException ex) {
        }
    }

    /**
     * Looks the plugin up by its registered name and returns null when none is loaded.
     */
    protected static Plugin findPlugin(String pluginName) {
        return Bukkit.getServer().getPluginManager().getPlugin(pluginName);
    }

    /**
     * Run hook specific setup code. A {@link HookException} thrown here is ignored.
     */
    public abstract void onHook();
    
    /**
     * True when the plugin is hooked
     */
    public boolean isHooked() {
        return this.hooked;
    }

    /**
     * WorldGuard: region clue types, and the block protection checked before break progress
     */
    public static class WorldGuardHook extends PluginHook {
        public WorldGuardHook() {
            super("WorldGuard", "com.sk89q.worldguard.bukkit.WorldGuardPlugin");
        }

        @Override
        public void onHook() {
        }

        public boolean canBuild(Player player, Block block) {
            return ((WorldGuardPlugin) plugin).canBuild(player, block);
        }
    }
}
