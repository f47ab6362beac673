/*
 * Tracks a visit to a skyblock island. It handles the same enter event type as the enter trigger
 * but counts only players who are neither the owner nor a co-op member, passing the owner's name.
 */
package com.syvivio.dev.cluescrolls.listeners.skyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.FabledSkyBlockHook;
import com.songoda.skyblock.api.event.player.PlayerIslandEnterEvent;
import com.songoda.skyblock.api.island.Island;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandVisitListener extends ClueHandler implements Listener {

    /**
     * A trigger for when a player visits someone else's island
     */
    public IslandVisitListener() {
        // The "islandowner" entry is the key later passed to track, so the two names must stay in
        // step.
        super("fabledskyblock_visitisland", null, null, new ConfigEntry[] {
                new ConfigEntry("islandowner", DataType.STRING)}, 170, FabledSkyBlockHook.class);
    }

    @EventHandler
    public void onPlayerVisitIsland(PlayerIslandEnterEvent e) {
        Player player = e.getPlayer();
        Island island = e.getIsland();

        // The owner UUID is needed both for the membership test below and for the name lookup, so
        // an event with no island or no owner is dropped.
        if(island == null || island.getOwnerUUID() == null) return;
        // An owner entering their own island, or a co-op player entering it, returns here, so only
        // outsiders count as visitors.
        if(island.getOwnerUUID().equals(player.getUniqueId()) || island.getCoopPlayers().containsKey(player.getUniqueId()))
            return;

        // The owner name comes from the offline-player record, so it resolves even when the owner
        // is not online.
        super.track(player, null, null, new KeyValue("islandowner", Bukkit.getOfflinePlayer(e.getIsland().getOwnerUUID()).getName()));
    }

}
