/*
 * Tracks island quit events under the "superiorskyblock_leaveisland" key, which does not follow
 * the class name; the exit key belongs to the leave listener. onIslandQuit requires an online
 * player, which it resolves to a Bukkit player by UUID, and an island with an owner. It then sends
 * the owner's name and island size to the inherited track method under the constructor's keys.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandQuitEvent;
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

public class IslandQuitListener extends ClueHandler implements Listener {

    public IslandQuitListener() {
        super("superiorskyblock_leaveisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandQuit(IslandQuitEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Offline players are dropped, because Bukkit.getPlayer resolves online players only.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();
        // Stops before the owner-name and island-size lookups when either the island or its owner
        // is missing.
        if(island == null || island.getOwner() == null)
            return;

        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
