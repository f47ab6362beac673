package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerBase;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerParameter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceTrigger extends TriggerBase implements Listener
{
    public PlaceTrigger()
    {
        super("place", ClueSettings.environmentMaterial, Material.values()[0], new TriggerParameter[]{new TriggerParameter("material", DataType.MATERIAL), new TriggerParameter("blockdata", DataType.NUMBER_BYTE), new TriggerParameter("blockx", DataType.NUMBER_INTEGER), new TriggerParameter("blocky", DataType.NUMBER_INTEGER), new TriggerParameter("blockz", DataType.NUMBER_INTEGER), new TriggerParameter("world", DataType.STRING)}, 170);
    }

    /**
     * MONITOR with ignoreCancelled fires only for placements that stay uncancelled after every
     * other handler has run.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event)
    {
        // Coordinates are sent as block integers converted to strings, e.g. x -12 becomes "-12".
        // The data byte is sent as text in both the data argument and "blockdata".
        Player player = event.getPlayer();

        // Ignore any blocks based on configuration
        Material placeMaterial = event.getBlock().getType();
        // Blocks in placeIgnoredBlocks never fire. The check uses the placed block's type, not the
        // item held.
        if(ClueScrolls.get().getSettings().placeIgnoredBlocks.contains(placeMaterial))
            return;

        // Trigger event
        super.fire(player, placeMaterial, event.getBlock().getData()+"",
            new KeyValue("material", placeMaterial.toString()),
            new KeyValue("blockdata", event.getBlock().getData() + ""),
            new KeyValue("blockx", event.getBlock().getLocation().getBlockX()+""),
            new KeyValue("blocky", event.getBlock().getLocation().getBlockY()+""),
            new KeyValue("blockz", event.getBlock().getLocation().getBlockZ()+""),
            new KeyValue("world", event.getBlock().getLocation().getWorld().getName()));
    }
}
