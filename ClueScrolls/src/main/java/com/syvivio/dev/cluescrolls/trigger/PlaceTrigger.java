/*
 * Records a "place" clue event when a player places a block whose material is not on the
 * configured place blacklist. Running at MONITOR with ignoreCancelled means only placements that
 * no other listener cancelled reach track. track gets the material as the tracked type and the
 * block data as a string, plus keyed values for material, data, coordinates and world.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceTrigger extends ClueHandler implements Listener
{
    public PlaceTrigger()
    {
        // Same category, default type and ConfigEntry keys as the break trigger, so place and
        // break clues use one set of filter names.
        super("place", ClueSettings.environmentMaterial, Material.values()[0], new ConfigEntry[]{new ConfigEntry("material", DataType.MATERIAL), new ConfigEntry("blockdata", DataType.NUMBER_BYTE), new ConfigEntry("blockx", DataType.NUMBER_INTEGER), new ConfigEntry("blocky", DataType.NUMBER_INTEGER), new ConfigEntry("blockz", DataType.NUMBER_INTEGER), new ConfigEntry("world", DataType.STRING)}, 170);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event)
    {
        Player player = event.getPlayer();

        // Ignore any blocks based on configuration
        Material placeMaterial = event.getBlock().getType();
        // getBlock is the placed block, so its type is the new material; a blacklisted one ends
        // the handler with nothing tracked.
        if(ClueScrolls.get().getSettings().blockPlaceBlacklist.contains(placeMaterial))
            return;

        // Trigger event
        super.track(player, placeMaterial, event.getBlock().getData()+"",
            new KeyValue("material", placeMaterial.toString()),
            new KeyValue("blockdata", event.getBlock().getData() + ""),
            new KeyValue("blockx", event.getBlock().getLocation().getBlockX()+""),
            new KeyValue("blocky", event.getBlock().getLocation().getBlockY()+""),
            new KeyValue("blockz", event.getBlock().getLocation().getBlockZ()+""),
            new KeyValue("world", event.getBlock().getLocation().getWorld().getName()));
    }
}
