/*
 * Tracks a player entering a skyblock island, passing the island owner's name so configured clues
 * can match by owner name rather than by UUID.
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

public class IslandEnterListener extends ClueHandler implements Listener {

    /**
     * A trigger for when a player enters an island
     */
    public IslandEnterListener() {
        // The "islandowner" entry is the key later passed to track, so the two names must stay in
        // step.
        super("fabledskyblock_enterisland", null, null, new ConfigEntry[] {
                new ConfigEntry("islandowner", DataType.STRING)}, 170, FabledSkyBlockHook.class);
    }

    @EventHandler
    public void onPlayerEnterIsland(PlayerIslandEnterEvent e) {
        Player player = e.getPlayer();
        Island island = e.getIsland();

        // The owner UUID is needed for the name lookup below, so an event with no island or no
        // owner is dropped.
        if(island == null || island.getOwnerUUID() == null) return;

        // The owner name comes from the offline-player record, so it resolves even when the owner
        // is not online.
        super.track(player, null, null, new KeyValue("islandowner", Bukkit.getOfflinePlayer(e.getIsland().getOwnerUUID()).getName()));
    }

}
