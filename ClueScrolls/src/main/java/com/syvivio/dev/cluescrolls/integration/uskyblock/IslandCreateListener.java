/*
 * Registers a clue trigger tied to the uSkyBlock hook and declares one string entry for it. Each
 * island creation event then reports the creating player to the clue tracker with the schematic
 * name.
 */
package com.syvivio.dev.cluescrolls.integration.uskyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.USkyBlockHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import us.talabrek.ultimateskyblock.api.event.CreateIslandEvent;

/**
 * Fires "uskyblock_islandcreate" for the creating player, passing the schematic name to match the
 * "schematicname" config entry.
 */
public class IslandCreateListener extends ClueHandler implements Listener {
    public IslandCreateListener() {
        super("uskyblock_islandcreate", null, null, new
                ConfigEntry[]{new ConfigEntry("schematicname", DataType.STRING)}, 170, USkyBlockHook.class);
    }

    @EventHandler
    public void onIslandCreate(final CreateIslandEvent event) {
        // The KeyValue key must match the ConfigEntry name declared in the constructor, or
        // configured values for "schematicname" have nothing to compare against.
        super.track(event.getPlayer(), null, null, new KeyValue("schematicname",
                event.getSchematic()));
    }
}
