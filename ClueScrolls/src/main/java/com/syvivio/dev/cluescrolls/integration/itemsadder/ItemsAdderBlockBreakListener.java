/*
 * Turns a player's breaking of a custom block from the ItemsAdder library into progress for the
 * "itemsadder_blockbreak" clue trigger. The constructor registers the trigger name and the keys a
 * clue may match on. The event handler filters the break, then reports the block's custom name,
 * material, data byte, coordinates and world through the inherited track call.
 */
package com.syvivio.dev.cluescrolls.integration.itemsadder;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ItemsAdderHook;

import dev.lone.itemsadder.api.ItemsAdder;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ItemsAdderBlockBreakListener extends ClueHandler implements Listener {
    public ItemsAdderBlockBreakListener() {
        super("itemsadder_blockbreak", null, null, new ConfigEntry[]{
                new ConfigEntry("customname", DataType.STRING),
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                new ConfigEntry("world", DataType.STRING)}, 170, ItemsAdderHook.class);
    }

    /**
     * MONITOR priority runs this handler after the other handlers, and ignoreCancelled keeps
     * Bukkit from calling it for a break that another plugin has already cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        // skip blocks the player may not break while block protection is enabled
        if (ClueScrolls.get().getHookManager().getProtectionHook().isHooked())
            if (!ClueScrolls.get().getHookManager().getProtectionHook().canBuild(e.getPlayer(), e.getBlock()))
                return;

        Player player = e.getPlayer();
        if (player == null) return;

        Block block = e.getBlock();
        if (block == null) return;

        Material material = block.getType();
        if (material == null) return;

        // Plain vanilla blocks stop here, so only blocks that ItemsAdder reports as custom are
        // ever tracked, and the custom name is read only after this check passes.
        if (!ItemsAdder.isCustomBlock(block)) return;
        String customname = ItemsAdder.getCustomItemName(ItemsAdder.getCustomBlock(block));
        // Each value is sent as a string under a key that matches a ConfigEntry above. A block at
        // x 10, y 64, z -3 yields "10", "64" and "-3". The data byte is also passed on its own as
        // the third argument.
        super.track(player, material, e.getBlock().getData() + "", new KeyValue("customname", customname), new KeyValue("material", material.toString()), new KeyValue("blockdata", e.getBlock().getData() + ""), new KeyValue("blockx", e.getBlock().getLocation().getBlockX() + ""), new KeyValue("blocky", e.getBlock().getLocation().getBlockY() + ""), new KeyValue("blockz", e.getBlock().getLocation().getBlockZ() + ""), new KeyValue("world", e.getBlock().getLocation().getWorld().getName()));
    }
}
