/*
 * Reports each crop broken through the harvester hoe plugin to the clue tracker under
 * "rivalharvesterhoes_break". The constructor declares six filter fields. onBlockBreak reads the
 * crop block's type, legacy data value, integer coordinates and world name, and turns each into a
 * string for the inherited track method. Every key passed to track repeats a ConfigEntry name, so
 * renaming only one side breaks the match.
 */
package com.syvivio.dev.cluescrolls.events.harvesterhoes;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RivalHarvesterHoesHook;

import me.rivaldev.harvesterhoes.api.events.RivalBlockBreakEvent;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BlockBreakListener extends ClueHandler implements Listener {

    public BlockBreakListener() {
        super("rivalharvesterhoes_break", null, null,
                new ConfigEntry[] {
                        // The types of material that were broken
                        new ConfigEntry("material", DataType.MATERIAL),
                        // The block data of the broken block
                        new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                        // The break position of the block
                        new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                        new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                        new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                        new ConfigEntry("world", DataType.STRING)
                }, 170, RivalHarvesterHoesHook.class);

    }

    /**
     * Suppresses the deprecation warning from Block.getData, which supplies the byte used for the
     * blockdata field.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onBlockBreak(RivalBlockBreakEvent e) {
        Player player = e.getPlayer();
        Block block = e.getCrop();

        Material mat = block.getType();

        // The count argument is left null here, unlike in the crate and shop listeners. Numbers
        // become strings by concatenation, so a block at x = -12 is sent as "-12".
        super.track(player, null, null, new KeyValue("material", mat.toString()),
                new KeyValue("blockdata", block.getData() + ""),
                new KeyValue("blockx", block.getLocation().getBlockX() + ""),
                new KeyValue("blocky", block.getLocation().getBlockY() + ""),
                new KeyValue("blockz", block.getLocation().getBlockZ() + ""),
                new KeyValue("world", block.getLocation().getWorld().getName()));
    }
}
