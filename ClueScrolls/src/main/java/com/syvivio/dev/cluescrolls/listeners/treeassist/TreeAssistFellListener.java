/*
 * Counts the tree blocks each player breaks through TreeAssist and reports the total as one
 * clue-tracking call after a short delay. The first block for a player creates a tally in a shared
 * map and schedules an async delayed task. That task only queues runReport on the main thread,
 * which reports the tally and removes it. Blocks broken before the report runs just increment the
 * same tally. When the countTreeAssist setting is on, every block is also forwarded to the
 * plugin's block-break trigger as an ordinary block break.
 */
package com.syvivio.dev.cluescrolls.listeners.treeassist;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TreeAssistHook;
import com.google.common.base.Objects;

import java.util.HashMap;

import net.slipcor.treeassist.events.TATreeBlockBrokenEvent;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TreeAssistFellListener extends ClueHandler implements Listener {

    /**
     * Keyed by an int derived from the player's UUID; an entry lives from the first block of a
     * fell until reportTree removes it.
     */
    private final HashMap<Integer, TreeFellTally> blockCounters = new HashMap<>();

    public TreeAssistFellListener() {
        super("treeassist_fell", null, null, new ConfigEntry[] {new ConfigEntry("blocks", DataType.NUMBER_INTEGER), new ConfigEntry("world", DataType.STRING)}, 180, TreeAssistHook.class);
    }

    @EventHandler
    public void onTreeBlockBroken(final TATreeBlockBrokenEvent event) {
        final Player player = event.getPlayer();
        final Block block = event.getBlock();
        // Objects.hashCode over a single value folds the UUID into an int key for blockCounters.
        final int id = Objects.hashCode(event.getPlayer().getUniqueId());

        /*  Jungle trees get a longer wait before the tally is reported  */
        int delayInS = 5;
        // The delay is given in seconds and converted to ticks at 20 per second: 5 s gives 100
        // ticks, and a jungle block gives 12 s, or 240 ticks.
        if (block.getType().name().contains("JUNGLE"))
            delayInS = 12;

        // Only the first block of a fell schedules a report, so one window produces one tracking
        // call regardless of how many blocks follow. The world recorded is the one of that first
        // block.
        if (!this.blockCounters.containsKey(id)) {
            this.blockCounters.put(id, new TreeFellTally(block.getWorld().getName()));
            Bukkit.getScheduler().runTaskLaterAsynchronously(ClueScrolls.get(), () -> this.scheduleReport(player, id), delayInS * 20L);
        }
        // Runs after the put, so the first block counts as 1.
        this.blockCounters.get(id).increment();
        /*  Treat tree blocks as if they were normal blocks  */
        if (ClueScrolls.get().getSettings().countTreeAssist) {
            // Forwards material, data, coordinates and world as strings, with null positional
            // arguments.
            ClueScrolls.get().getBlockBreakTrigger().track(player, null, null,
                    new KeyValue("material", block.getType().toString()), new KeyValue("blockdata", block.getData() + ""),
                    new KeyValue("blockx", block.getLocation().getBlockX() + ""), new KeyValue("blocky", block.getLocation().getBlockY() + ""),
                    new KeyValue("blockz", block.getLocation().getBlockZ() + ""), new KeyValue("world", block.getWorld().getName()));
        }
    }

    private void reportTree(final Player player, final int id) {
        // An offline or missing player discards the tally without tracking anything.
        if (player == null || !player.isOnline()) {
            this.blockCounters.remove(id);
            return;
        }
        final TreeFellTally tally = this.blockCounters.get(id);
        // A tally already removed by an earlier report leaves nothing to do.
        if (tally == null)
            return;
        this.blockCounters.remove(id);
        // Example: 23 blocks broken within the window produce "blocks"="23" along with the world
        // of the first block.
        super.track(player, null, null, new KeyValue("blocks", tally.getCount() + ""), new KeyValue("world", tally.getWorld()));
    }

    /**
     * Runs on the async scheduler thread and does not touch the map; runTask moves the actual
     * report onto the main server thread.
     */
    private void scheduleReport(final Player player, final int id) {
        Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> this.runReport(player, id));
    }

    private void runReport(final Player player, final int id) {
        this.reportTree(player, id);
    }
}
