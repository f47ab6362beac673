/*
 * Keeps per-player ClueTierMaps and wires the Bukkit listeners that feed join, quit, drop and
 * pickup events back into this manager. Creating it registers the listeners with the plugin and
 * then runs addPlayer for each player already online, so those players take the same path as
 * players who join later. removePlayer drops a player's entry when they quit.
 */
package com.syvivio.dev.cluescrolls.tracking;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.tracking.data.ClueTierMaps;
import com.syvivio.dev.cluescrolls.tracking.listener.ClueSessionListener;
import com.syvivio.dev.cluescrolls.tracking.listener.EntityPickupListener;
import com.syvivio.dev.cluescrolls.tracking.listener.PlayerPickupListener;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ClueManager {
    /**
     * Keyed by the Player object; a ConcurrentHashMap rejects null keys and values.
     */
    private ConcurrentHashMap<Player, ClueTierMaps> playerClues = new ConcurrentHashMap<>();

    public ClueManager() {
        // register player events
        Bukkit.getPluginManager().registerEvents(new ClueSessionListener(this), ClueScrolls.get());

        // register item events
        if (ServerVersion.isAtLeast(12)) {
            // Only one of the two pickup listeners is registered, chosen by
            // ServerVersion.isAtLeast(12); both forward pickups to handleItemDrop.
            Bukkit.getPluginManager().registerEvents(new EntityPickupListener(this), ClueScrolls.get());
        } else {
            Bukkit.getPluginManager().registerEvents(new PlayerPickupListener(this), ClueScrolls.get());
        }
        // Covers players who were online before this manager existed and so get no join event from
        // the session listener.
        for (Player player : StringUtils2.getOnlinePlayers()) {
            addPlayer(player);
        }
    }

    public void removePlayer(Player player) {
        // Does nothing if the player has no entry.
        playerClues.remove(player);
    }

    public void addPlayer(Player player) {

    }

    public void handleItemDrop(Player player, ItemStack stack) {
        if (stack == null) return;
    }

}
