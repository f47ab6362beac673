/*
 * Records a uskyblock_islandrestart clue for the player whenever an island restart event fires,
 * with no configurable conditions.
 */
package com.syvivio.dev.cluescrolls.integration.uskyblock;

import com.syvivio.dev.cluescrolls.hooks.USkyBlockHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import us.talabrek.ultimateskyblock.api.event.RestartIslandEvent;

public class IslandRestartListener extends ClueHandler implements Listener {
    public IslandRestartListener() {
        // The empty ConfigEntry array leaves clues of this type no keys to filter on, which is why
        // track receives only the player.
        super("uskyblock_islandrestart", null, null, new ConfigEntry[0], 170, USkyBlockHook.class);
    }

    @EventHandler
    public void onIslandRestart(final RestartIslandEvent event) {
        super.track(event.getPlayer());
    }
}
