/*
 * Reports a "compostcollect" clue event when a player right-clicks a composter whose level equals
 * its maximum. The single listener checks the action, the block type, whether block use was
 * denied, and the fill level, in that order. Once every check passes, it sends only the player's
 * world name to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CompostCollectTrigger extends ClueHandler implements Listener {

    /**
     * "world" is the only config entry, which matches the single KeyValue built in
     * onPlayerInteract.
     */
    public CompostCollectTrigger() {
        super(
                "compostcollect",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("world", DataType.STRING)
                },
                1140
        );
    }

    /**
     * With ignoreCancelled set, events that another listener already cancelled never reach this
     * method.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();

        // No block was clicked or wasn't right-clicked
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        final Block clickedBlock = event.getClickedBlock();

        // Guards the getType call below if the event supplies no block.
        if (clickedBlock == null) return;

        // We only care about composters
        if (clickedBlock.getType() != Material.COMPOSTER) {
            return;
        }

        // Interaction with the block was denied
        if (event.useInteractedBlock() == Event.Result.DENY) {
            return;
        }

        // Store the level of the composter
        final Levelled composterMeta = (Levelled) clickedBlock.getBlockData();

        // If the composter is full
        if (composterMeta.getLevel() != composterMeta.getMaximumLevel()) {
            // For example, a composter at level 5 with a maximum of 8 returns here, and only a
            // level equal to the maximum goes on to tracking.
            return;
        }

        // No material or count is passed, so the world name is the only detail this event reports.
        track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
