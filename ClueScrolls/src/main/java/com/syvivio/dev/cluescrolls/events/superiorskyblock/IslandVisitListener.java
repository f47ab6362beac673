/*
 * Counts visits to other players' islands under "superiorskyblock_visitisland". It listens to the
 * same enter event as the enter listener, so one entry can feed both clue keys. onIslandVisit also
 * returns when the entering player owns the island or is one of its members. Events that pass
 * these checks send the owner's name and island size to the inherited track method.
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

public class IslandVisitListener extends ClueHandler implements Listener {

    public IslandVisitListener() {
        super("superiorskyblock_visitisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("islandowner", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandVisit(IslandEnterEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Offline players are skipped before any Bukkit lookup.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();

        // The owner null check must come first, because the next condition calls
        // getOwner().getUniqueId().
        if(island == null || island.getOwner() == null)
            return;

        // Only count islands the player neither owns nor belongs to
        if(island.getOwner().getUniqueId().equals(superiorPlayer.getUniqueId()) || island.isMember(superiorPlayer))
            return;

        // For example, a player entering an island owned by someone else, without being listed as
        // a member, reaches this call. An owner entering their own island does not.
        super.track(player, null, null, new KeyValue("islandowner", island.getOwner() == null ? "" : island.getOwner().getName()),
                new KeyValue("protectionsize", island.getIslandSize()+""));
    }

}
