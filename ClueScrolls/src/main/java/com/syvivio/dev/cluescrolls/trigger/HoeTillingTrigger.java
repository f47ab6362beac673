/*
 * Credits "hoetilling" clue progress when a player right-clicks, with any hoe, the top or a side
 * of a block that can be tilled, recording the block's material, data byte and world.
 * onPlayerInteract filters on the action and the clicked face, then asks isTillable about the
 * block. isTillable decides by the block's material name and the server version. Only after that
 * does the handler check the held item before calling the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HoeTillingTrigger extends ClueHandler implements Listener {
    public HoeTillingTrigger() {
        super("hoetilling", null, null, new ConfigEntry[]{
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                new ConfigEntry("world", DataType.STRING),
        }, 170);
    }


    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    @SuppressWarnings("deprecation")
    public void onPlayerInteract(PlayerInteractEvent event) {
        // This can be null when no block was clicked; isTillable returns false for null, so
        // getType below is only reached with a real block.
        Block blockLocation = event.getClickedBlock();

        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (event.getBlockFace() == BlockFace.DOWN) return; // Cannot till blocks from below.
        if (!isTillable(blockLocation)) return;

        Player player = event.getPlayer();
        ItemStack hand = event.getItem();
        // Any item whose type name contains "_HOE" counts, for example IRON_HOE; an empty hand
        // ends the handler.
        if (hand == null || !hand.getType().name().contains("_HOE")) return;

        // Records the clicked block's type and data as they are at this event, for example DIRT,
        // with no type and no data value passed to track.
        super.track(player, null, null,
                new KeyValue("material", blockLocation.getType().name()),
                new KeyValue("blockdata", blockLocation.getData() + ""),
                new KeyValue("world", player.getWorld().getName()));
    }

    /**
     * Returns true only for an accepted material with air directly above it; every other case
     * falls through to false.
     */
    private boolean isTillable(Block block) {
        if (block == null) return false;

        Block blockAbove = block.getRelative(BlockFace.UP);
        // Anything other than air on top, such as a plant or a slab, makes the block untillable.
        if (blockAbove.getType() != Material.AIR) return false;

        // Comparing names rather than Material constants means the check never references an enum
        // constant that the running server version lacks.
        String blockType = block.getType().name();

        if (blockType.equals("DIRT")) return true;
        if (ServerVersion.isAtLeast(9) && (blockType.equals("DIRT_PATH") || blockType.equals("GRASS_PATH"))) return true;

        // From version 13 on, grass blocks are named GRASS_BLOCK and coarse dirt is also accepted;
        // older servers use the name GRASS.
        if (ServerVersion.isAtLeast(13)) {
            if (blockType.equals("GRASS_BLOCK")) return true;
            if (blockType.equals("COARSE_DIRT")) return true;
        } else {
            if (blockType.equals("GRASS")) return true;
        }

        return false;
    }
}
