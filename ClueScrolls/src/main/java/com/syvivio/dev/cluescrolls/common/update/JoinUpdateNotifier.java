package com.syvivio.dev.cluescrolls.common.update;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

/**
 * Notifies players with the specified permission of an available update when they join.
 */
public class JoinUpdateNotifier implements Listener {
    private String permission;
    private boolean enabled;
    private UpdateChecker updateChecker;

    /**
     * One update checker is built here and reused for every join.
     */
    public JoinUpdateNotifier(Plugin plugin, String permission, boolean enabled, String updateURL, String updateAgent, String versionAgent) {
        this.permission = permission;
        this.enabled = enabled;
        updateChecker = new UpdateChecker(plugin, updateURL, updateAgent, versionAgent);
    }

    /**
     * Listens for a player's join to determine whether to send the player an update message.
     *
     * @param event the event
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Nothing is fetched unless notices are enabled and the joining player has the permission.
        // The check itself then runs off the main thread.
        if (event.getPlayer().hasPermission(permission) && enabled) {
            updateChecker.notifyPlayer(event.getPlayer());
        }
    }
}
