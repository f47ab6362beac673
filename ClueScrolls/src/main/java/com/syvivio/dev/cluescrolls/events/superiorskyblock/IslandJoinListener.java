/*
 * Turns a player joining an island into clue progress under "superiorskyblock_joinisland".
 * onIslandJoin requires the joining skyblock player to be online and maps it to a Bukkit player by
 * UUID. It skips missing or ownerless islands, then sends the owner's name and island size to the
 * inherited track method under the constructor's two keys.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandJoinEvent;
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

public class IslandJoinListener extends ClueHandler implements Listener {

    public IslandJoinListener() {
        super("superiorskyblock_joinisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandJoin(IslandJoinEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Offline joiners are ignored because Bukkit.getPlayer resolves only online players.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();
        // Missing or ownerless islands are not counted, which also keeps the owner-name lookup
        // from failing.
        if(island == null || island.getOwner() == null)
            return;

        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
