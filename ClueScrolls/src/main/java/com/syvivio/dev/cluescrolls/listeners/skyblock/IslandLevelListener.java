/*
 * Fans one island level change out to several players: the owner is tracked first if online, then
 * each online co-op player, all with the same level and points.
 */
package com.syvivio.dev.cluescrolls.listeners.skyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.FabledSkyBlockHook;
import com.songoda.skyblock.api.event.island.IslandLevelChangeEvent;
import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandLevel;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandLevelListener extends ClueHandler implements Listener {

    /**
     * A trigger for when an island level + points change
     */
    public IslandLevelListener() {
        // Both entries are declared as longs, while the values reach track as decimal strings
        // built from the level object.
        super("fabledskyblock_level", null, null, new ConfigEntry[] {
                new ConfigEntry("level", DataType.NUMBER_LONG),
                new ConfigEntry("points", DataType.NUMBER_LONG)}, 170, FabledSkyBlockHook.class);
    }

    @EventHandler
    public void onIslandLevelChange(IslandLevelChangeEvent e) {
        Island island = e.getIsland();
        // With no island there is no owner or co-op list to notify, so the event is ignored.
        if(island == null) return;

        IslandLevel level = e.getLevel();
        long levelValue = level.getLevel();
        long points = level.getPoints();

        // The online check comes before Bukkit.getPlayer, so only a live player is tracked, and a
        // level of 12 is sent as "12".
        if(island.getOwnerUUID() != null && Bukkit.getOfflinePlayer(island.getOwnerUUID()).isOnline())
            super.track(Bukkit.getPlayer(island.getOwnerUUID()), null, null, new KeyValue("level", levelValue+""), new KeyValue("points", points+""));

        // Co-op players are read from the keys of the island's co-op map, and offline ones are
        // skipped one by one.
        for(UUID coop : island.getCoopPlayers().keySet()) {
            if(Bukkit.getOfflinePlayer(coop).isOnline()) {
                super.track(Bukkit.getPlayer(coop), null, null, new KeyValue("level", levelValue+""), new KeyValue("points", points+""));
            }
        }
    }

}
