/*
 * Reports a "fertilize" clue event when a player fertilizes a block, sending the block's material
 * and the world to the inherited track method. Fertilizations with no player attached are skipped.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFertilizeEvent;

public class FertilizeTrigger extends ClueHandler implements Listener {

    /**
     * "material" and "world" match the two KeyValues built in onFertilize.
     */
    public FertilizeTrigger() {
        super(
                "fertilize",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("world", DataType.STRING)
                },
                1130
        );
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onFertilize(BlockFertilizeEvent event) {
        final Player player = event.getPlayer();

        // getPlayer returns null when the fertilizing was not done by a player, and such events
        // are ignored.
        if (player == null)
            return;

        final Block block = event.getBlock();

        if (block == null)
            return;

        // The material is read from the event's block when the listener runs.
        final Material material = block.getType();

        super.track(
                player,
                null,
                null,
                new KeyValue("material", material.toString()),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
