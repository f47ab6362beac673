/*
 * Reports CrackShot projectiles hitting blocks as clue progress under crackshot_hitblock. At
 * MONITOR priority with ignoreCancelled, it sees only hits that no earlier handler cancelled.
 * After checking for a player, it reads the struck block and its location and forwards the weapon
 * title, block material, block data, integer coordinates and world, with names matching the
 * constructor's seven ConfigEntry items.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponHitBlockEvent;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon hit block event.
 */
public class CrackShotHitBlockListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotHitBlockListener() {
        // blockdata is declared as a byte and the coordinates as integers, matching what
        // Block.getData and Location.getBlockX, getBlockY and getBlockZ return.
        super("crackshot_hitblock", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("blockmaterial", DataType.MATERIAL),
                new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the hit block's data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponHitBlock(WeaponHitBlockEvent event) {
        // Hits without a player are skipped.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // The coordinates come from the block's own location, so they are whole block positions; a
        // block at x = -3 reports "-3".
        Block block = event.getBlock();
        Location location = block.getLocation();

        // The world here is the block's world, not the player's, unlike in the shoot and scope
        // listeners.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("blockmaterial", block.getType().toString()),
                new KeyValue("blockdata", block.getData() + ""),
                new KeyValue("blockx", location.getBlockX() + ""),
                new KeyValue("blocky", location.getBlockY() + ""),
                new KeyValue("blockz", location.getBlockZ() + ""),
                new KeyValue("world", location.getWorld().getName()));
    }
}
