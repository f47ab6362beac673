/*
 * Reports each skyblock island creation to the inherited track method, passing the creating player
 * and the island's structure under the key declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.listeners.skyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.FabledSkyBlockHook;
import com.songoda.skyblock.api.event.island.IslandCreateEvent;
import com.songoda.skyblock.api.island.Island;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandCreateListener extends ClueHandler implements Listener {

    /**
     * Trigger for when a skyblock island is created
     */
    public IslandCreateListener() {
        // The single entry "structure" is the key used when tracking, so the two names must stay
        // in step.
        super("fabledskyblock_createisland", null, null, new ConfigEntry[] {
                new ConfigEntry("structure", DataType.STRING)}, 170, FabledSkyBlockHook.class);
    }

    @EventHandler
    public void onIslandCreate(IslandCreateEvent e) {
        Player player = e.getPlayer();
        Island island = e.getIsland();

        // The structure value is passed as it comes from the island, with no null check on player
        // or island.
        super.track(player, null, null, new KeyValue("structure", island.getStructure()));
    }

}
