// Stand-in for the Bukkit API (no registry serves it): loaded plug-ins, their event handlers and permissions.
package org.bukkit.plugin;

import java.util.Set;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {
    Plugin getPlugin(String name);
    Plugin[] getPlugins();
    boolean isPluginEnabled(String name);
    boolean isPluginEnabled(Plugin plugin);
    void enablePlugin(Plugin plugin);
    void disablePlugin(Plugin plugin);
    void disablePlugins();
    void callEvent(Event event);
    void registerEvents(Listener listener, Plugin plugin);
    Permission getPermission(String name);
    void addPermission(Permission perm);
    void removePermission(String name);
    Set<Permission> getPermissions();
}
