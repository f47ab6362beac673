/*
 * Counts every island entry toward clues under "superiorskyblock_enterisland", whoever the player
 * is. onIslandEnter turns the online skyblock player into a Bukkit player by UUID and ignores
 * events with no island or no owner. It then passes the owner's name and island size to the
 * inherited track method. The visit listener handles the same event but adds an owner and member
 * filter.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandEnterEvent;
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

public class IslandEnterListener extends ClueHandler implements Listener {

    public IslandEnterListener() {
        super("superiorskyblock_enterisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandEnter(IslandEnterEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // An offline player yields no Bukkit player, so the event is dropped.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();
        // Guards the owner-name and island-size lookups that follow.
        if(island == null || island.getOwner() == null)
            return;

        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
