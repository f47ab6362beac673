// Stand-in for PlaceholderAPI's API (not served by any registry reached here).
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    /** Expansions go with the plug-in that holds them. */
    @Override public void onDisable() { PlaceholderAPI.unregisterAll(); }
}
