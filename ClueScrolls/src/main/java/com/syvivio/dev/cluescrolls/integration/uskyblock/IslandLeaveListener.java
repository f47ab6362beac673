/*
 * Records a uskyblock_leaveisland clue when a player leaves an island, passing the island owner's
 * name as "islandowner".
 */
package com.syvivio.dev.cluescrolls.integration.uskyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.USkyBlockHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.wasteofplastic.askyblock.events.IslandLeaveEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandLeaveListener extends ClueHandler implements Listener {
    public IslandLeaveListener() {
        super("uskyblock_leaveisland", null, null, new
                ConfigEntry[]{new ConfigEntry("islandowner", DataType.STRING)}, 170, USkyBlockHook.class);
    }

    @EventHandler
    public void onIslandLeave(final IslandLeaveEvent event) {
        // The leaver is resolved through getOfflinePlayer, and leavers who are not online are
        // skipped because track needs a live Player.
        final OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(event.getPlayer());
        if (!offlinePlayer.isOnline()) {
            return;
        }
        // The owner name can be null when the server has no name on record for that player; it is
        // passed on unchanged.
        super.track(offlinePlayer.getPlayer(), null, null, new KeyValue("islandowner",
                Bukkit.getOfflinePlayer(event.getIslandOwner()).getName()));
    }
}
