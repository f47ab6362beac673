/*
 * Records island creation as a clue event under "superiorskyblock_createisland". onIslandCreate
 * maps the skyblock player to a Bukkit player by UUID. It then sends the schematic name and island
 * size to the inherited track method, using keys that match the two ConfigEntry names.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandCreateEvent;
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

public class IslandCreateListener extends ClueHandler implements Listener {

    public IslandCreateListener() {
        super("superiorskyblock_createisland", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("schematicname", DataType.STRING),
                        new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)
                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onIslandCreate(IslandCreateEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Offline creators are skipped because Bukkit.getPlayer looks up only online players and
        // would give no Player to track.
        if(!superiorPlayer.isOnline())
            return;

        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Island island = e.getIsland();

        // The island size is sent as text for the protectionsize field, so a size of 100 becomes
        // "100".
        super.track(player, null, null, new KeyValue("schematicname", e.getSchematic()), new KeyValue("protectionsize", island.getIslandSize() + ""));
    }

}
