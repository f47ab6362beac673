/*
 * Counts island disbanding toward clues under "superiorskyblock_disbandisland". onIslandDisband
 * resolves the online Bukkit player from the skyblock player's UUID and drops events whose island
 * or owner is missing. It then sends the owner's name and island size to the inherited track
 * method under the keys declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandDisbandEvent;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.SuperiorSkyblockHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandDisbandListener extends ClueHandler implements Listener {

    public IslandDisbandListener() {
        super("superiorskyblock_disbandisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandDisband(IslandDisbandEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Only online players are tracked, because Bukkit.getPlayer resolves online players only.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();
        // Both null checks run before getOwner().getName() and getIslandSize() are called, so
        // neither of those calls can hit a null.
        if(island == null || island.getOwner() == null)
            return;

        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
