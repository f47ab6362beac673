// Stand-in for the Bukkit API (no registry serves it): an event type's handlers. The stand-in's plug-in
// manager finds handlers by the event's class, so this only keeps the calls that remove them.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.StandInPluginManager;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    public static void unregisterAll(Listener listener) { manager().unregister(l -> l.listener == listener); }
    public static void unregisterAll(Plugin plugin) { manager().unregister(l -> l.plugin == plugin); }
    public static void unregisterAll() { manager().unregister(l -> true); }
    public void unregister(Listener listener) { unregisterAll(listener); }
    public void unregister(Plugin plugin) { unregisterAll(plugin); }
    private static StandInPluginManager manager() { return (StandInPluginManager) Bukkit.getPluginManager(); }
}
