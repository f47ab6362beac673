/*
 * Tracks each island leave event as the "superiorskyblock_exitisland" clue event. The
 * "superiorskyblock_leaveisland" key belongs to the quit listener instead. onIslandLeave checks
 * that the player is online, maps it to a Bukkit player by UUID and requires an island with an
 * owner. It then sends the owner's name and island size to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandLeaveEvent;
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

public class IslandLeaveListener extends ClueHandler implements Listener {

    public IslandLeaveListener() {
        super("superiorskyblock_exitisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandLeave(IslandLeaveEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Only online players count, because Bukkit.getPlayer finds online players only.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();
        // Events with no island or no owner stop here, before the owner's name is read.
        if(island == null || island.getOwner() == null)
            return;

        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
