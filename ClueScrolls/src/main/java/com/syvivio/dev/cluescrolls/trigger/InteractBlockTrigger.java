/*
 * Credits "interactblock" clue progress for any player interaction with a non-air block. It
 * records the action, the hand used, the block's material and data byte, its integer coordinates
 * and its world. onPlayerInteract picks a path by server version: version 9 and up passes the hand
 * name, while older servers go through recordInteraction, which supplies a null hand. Both paths
 * end in recordInteractionWithHand, which calls the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractBlockTrigger extends ClueHandler implements Listener {
    public InteractBlockTrigger() {
        // The eight ConfigEntry names match, one for one, the KeyValue keys sent in
        // recordInteractionWithHand.
        super("interactblock", null, null, new ConfigEntry[]{
                new ConfigEntry("action", DataType.ACTION),
                new ConfigEntry("equipmentslot", DataType.EQUIPMENT_SLOT),
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                new ConfigEntry("world", DataType.STRING),
        }, 170);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        // Interactions with no block or with an air block are dropped, so every record carries a
        // real block's material and coordinates.
        if (block == null || block.getType() == Material.AIR) return;

        // getHand is only called on version 9 and up; on older servers the equipmentslot value is
        // always null.
        if (ServerVersion.isAtLeast(9)) {
            // The hand is recorded by enum name, for example "HAND"; it is null when the event
            // reports no hand.
            recordInteractionWithHand(player, block, event.getAction(),
                    event.getHand() == null ? null : event.getHand().name());
        } else {
            recordInteraction(player, block, event.getAction());
        }
    }

    private void recordInteraction(Player player, Block block, Action action) {
        recordInteractionWithHand(player, block, action, null);
    }

    /**
     * Coordinates are whole block positions written as strings, for example a block at x -12 gives
     * "-12"; the world name comes from the block's location rather than the player's.
     */
    private void recordInteractionWithHand(Player player, Block block, Action action, String hand) {
        Location l = block.getLocation();
        super.track(player, null, null,
                new KeyValue("action", action.name()),
                new KeyValue("equipmentslot", hand),
                new KeyValue("material", block.getType().toString()),
                new KeyValue("blockdata", block.getData() + ""),
                new KeyValue("blockx", l.getBlockX() + ""),
                new KeyValue("blocky", l.getBlockY() + ""),
                new KeyValue("blockz", l.getBlockZ() + ""),
                new KeyValue("world", l.getWorld().getName()));
    }
}
