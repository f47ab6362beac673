/*
 * Tracks the owner of a deleted skyblock island when that owner is online, with no extra key-value
 * data.
 */
package com.syvivio.dev.cluescrolls.listeners.skyblock;

import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.hooks.FabledSkyBlockHook;
import com.songoda.skyblock.api.event.island.IslandDeleteEvent;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandDeleteListener extends ClueHandler implements Listener {

    /**
     * A trigger for when an island is deleted
     */
    public IslandDeleteListener() {
        // The empty entry array matches the call to track, which passes only the player.
        super("fabledskyblock_deleteisland", null, null, new ConfigEntry[]{}, 170, FabledSkyBlockHook.class);
    }

    @EventHandler
    public void onIslandDelete(IslandDeleteEvent e) {

        UUID owner = e.getIsland().getOwnerUUID();
        // A null owner or an offline owner is skipped, so Bukkit.getPlayer is only reached for an
        // online owner.
        if(owner != null && Bukkit.getOfflinePlayer(owner).isOnline()) {
            super.track(Bukkit.getPlayer(owner));
        }
    }

}
