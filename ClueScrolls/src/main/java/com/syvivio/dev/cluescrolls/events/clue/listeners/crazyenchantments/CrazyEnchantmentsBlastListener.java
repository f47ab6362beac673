/*
 * Reports each CrazyEnchantments blast as a crazyenchantments_blast step, with the number of
 * blocks the blast covered and the player's world. When the plugin's countCrazyEnchantments
 * setting is on, the handler also feeds every block in the blast to the block-break trigger held
 * by ClueScrolls.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.crazyenchantments;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrazyEnchantmentsHook;

import java.util.List;

import me.badbones69.crazyenchantments.api.events.BlastUseEvent;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CrazyEnchantmentsBlastListener extends ClueHandler implements Listener {

    public CrazyEnchantmentsBlastListener() {
        super("crazyenchantments_blast", null, null, new ConfigEntry[]{new ConfigEntry("blocks", DataType.NUMBER_INTEGER), new ConfigEntry("world", DataType.STRING)}, 180, CrazyEnchantmentsHook.class);
    }

    @EventHandler
    public void onBlastUse(BlastUseEvent event) {
        Player player = event.getPlayer();
        // The count is sent as text, so a blast covering 9 blocks reports blocks=9.
        int blocks = event.getBlockList().size();
        super.track(player, null, null, new KeyValue("blocks", blocks + ""), new KeyValue("world", player.getWorld().getName()));

        // When block logging is on, each blasted block also goes through the break trigger with
        // its material, data value, coordinates and world.
        if (ClueScrolls.get().getSettings().countCrazyEnchantments) {

            // The raw List cast reinterprets the event's block list as List<Block> without
            // checking its elements.
            for (Block b : (List<Block>) (List) event.getBlockList()) {
                // The material and data value go in both as the leading arguments and as keys. The
                // data value is turned into a string, so 2 becomes "2".
                ClueScrolls.get().getBlockBreakTrigger().track(player, b.getType(), b.getData() + "", new KeyValue("material", b.getType().toString()), new KeyValue("blockdata", "" + b.getData()),
                        new KeyValue("blockx", b.getLocation().getBlockX() + ""), new KeyValue("blocky", b.getLocation().getBlockY() + ""), new KeyValue("blockz", b.getLocation().getBlockZ() + ""),
                        new KeyValue("world", b.getLocation().getWorld().getName()));
            }
        }
    }
}
