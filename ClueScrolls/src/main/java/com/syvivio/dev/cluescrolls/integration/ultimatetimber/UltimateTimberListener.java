/*
 * Turns UltimateTimber tree felling into clue progress in two stages. When block counting is
 * enabled, the fall event snapshots every block of the tree into a record keyed by the block the
 * player broke, and a one-second task discards that record if nothing uses it. The fell event
 * tracks a fell with the tree's block count and world. It then looks the record up by the same
 * broken block and replays each snapshot through the block-break trigger before removing it. Each
 * step tries the reflective API first and the typed API second, silently ignoring failures.
 */
package com.syvivio.dev.cluescrolls.integration.ultimatetimber;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.UltimateTimberHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.songoda.ultimatetimber.events.TreeFallEvent;
import com.songoda.ultimatetimber.events.TreeFellEvent;
import com.songoda.ultimatetimber.tree.ITreeBlock;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class UltimateTimberListener extends ClueHandler implements Listener {
    // Trees recorded on fall, keyed by the broken block, until the fell event or a short timeout
    private final HashMap<Block, TreeRecord> pendingTrees;

    public UltimateTimberListener() {
        // Registers the "ultimatetimber_fell" clue with an integer "blocks" entry and a string
        // "world" entry, bound to UltimateTimberHook.
        super("ultimatetimber_fell", null, null, new ConfigEntry[]{new ConfigEntry("blocks", DataType.NUMBER_INTEGER), new ConfigEntry("world", DataType.STRING)}, 180, UltimateTimberHook.class);
        pendingTrees = new HashMap<Block, TreeRecord>();
    }

    @EventHandler
    public void onTreeFell(final TreeFellEvent event) {
        final Player player = event.getPlayer();
        // Stays 0 if both lookups below fail, so the fell is still tracked with a count of "0"
        // rather than skipped.
        int blocks = 0;
        // Older UltimateTimber versions are only reachable through reflection
        try {
            final Object treeChecker = event.getClass().getMethod("getTreeChecker").invoke(event);
            Method m;
            try {
                // getTreeBlocks is tried first and getAllBlocks only when it is absent; if neither
                // exists, the outer catch leaves blocks at 0.
                m = treeChecker.getClass().getMethod("getTreeBlocks");
            } catch (Exception e2) {
                m = treeChecker.getClass().getMethod("getAllBlocks");
            }
            if (m == null) {
                return;
            }
            final Object blocksSet = m.invoke(treeChecker);
            blocks = (int) blocksSet.getClass().getMethod("size").invoke(blocksSet);
        } catch (Exception ignored) {
        }
        // A count of 0 is treated as not found, so the typed API is also consulted when the
        // reflective lookup found an empty tree.
        if (blocks == 0) {
            try {
                blocks = event.getDetectedTree().getDetectedTreeBlocks().size();
            } catch (Exception ignored2) {
            }
        }
        super.track(player, null, null, new KeyValue("blocks", blocks + ""),
                new KeyValue("world", player.getWorld().getName()));
        // This check must match the one in onTreeFall, otherwise no record exists here to replay.
        if (ClueScrolls.get().getSettings().countUltimateTimber) {
            try {
                // The record is found only if this Block equals the key the fall handler stored.
                final Block brokeBlock = (Block) event.getClass().getMethod("getBroke").invoke(event);
                final TreeRecord record = pendingTrees.get(brokeBlock);
                // A missing record does not fall through to the typed lookup below; only an
                // exception from the reflective calls does.
                if (record != null) {
                    // Each snapshot becomes one block-break track with the values captured on
                    // fall, so a tree of 30 blocks yields 30 tracks.
                    for (final BlockSnapshot snapshot : record.blocks) {
                        ClueScrolls.get().getBlockBreakTrigger().track(player, snapshot.material, snapshot.data + "", new KeyValue
                                ("material", snapshot.material.toString()), new KeyValue("blockdata",
                                snapshot.data + ""), new KeyValue("blockx",
                                snapshot.blockX + ""), new KeyValue("blocky", snapshot.blockY + ""), new KeyValue
                                ("blockz", snapshot.blockZ + ""), new KeyValue("world", record.world));
                    }
                    // Removing the record after replay keeps a repeated fell event for the same
                    // block from counting the tree twice.
                    pendingTrees.remove(brokeBlock);
                }
            } catch (Exception ignored3) {
                // Typed fallback keyed by the tree's initial log block, the same key the typed
                // branch of onTreeFall stores under.
                try {
                    final Block brokeBlock = (Block) event.getDetectedTree().getDetectedTreeBlocks().getInitialLogBlock
                            ().getBlock();
                    final TreeRecord record = pendingTrees.get(brokeBlock);
                    if (record != null) {
                        for (final BlockSnapshot snapshot : record.blocks) {
                            ClueScrolls.get().getBlockBreakTrigger().track(player, snapshot.material, snapshot.data + "", new KeyValue
                                    ("material", snapshot.material.toString()), new KeyValue("blockdata",
                                    snapshot.data + ""), new KeyValue("blockx",
                                    snapshot.blockX + ""), new KeyValue("blocky", snapshot.blockY + ""), new KeyValue
                                    ("blockz", snapshot.blockZ + ""), new KeyValue("world", record.world));
                        }
                        pendingTrees.remove(brokeBlock);
                    }
                } catch (Exception ignored4) {
                }
            }
        }
    }

    @EventHandler
    public void onTreeFall(final TreeFallEvent event) {
        if (ClueScrolls.get().getSettings().countUltimateTimber) {
            try {
                final Method m = event.getClass().getMethod("getBroke");
                if (m != null) {
                    final Block brokeBlock = (Block) m.invoke(event);
                    final TreeRecord treeRecord = new TreeRecord(event.getPlayer().getWorld().getName());
                    final Object treeChecker = event.getClass().getMethod("getTreeChecker").invoke(event);
                    Method m2;
                    try {
                        m2 = treeChecker.getClass().getMethod("getTreeBlocks");
                    } catch (Exception e2) {
                        m2 = treeChecker.getClass().getMethod("getAllBlocks");
                    }
                    // The unchecked cast to HashSet makes any other collection type throw here, so
                    // the reflective branch then records nothing.
                    for (final Block b : (HashSet<Block>) m2.invoke(treeChecker)) {
                        // Values are copied now, so the replay reports them rather than whatever
                        // the blocks hold when the fell event arrives.
                        treeRecord.blocks.add(new BlockSnapshot(b.getLocation().getBlockX(), b.getLocation().getBlockY
                                (), b.getLocation().getBlockZ(), b.getType(), b.getData()));
                    }
                    pendingTrees.put(brokeBlock, treeRecord);
                    // 20 ticks is one second at full tick rate; if the fell event has not used the
                    // record by then, it is dropped so abandoned trees do not pile up in the map.
                    Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> removeTreeAfterDelay(brokeBlock), 20L);
                }
            } catch (Exception ignored) {
            }
            // Runs even if the reflective branch succeeded; if both succeed, this record
            // overwrites the earlier one and a second removal task is scheduled.
            try {
                final TreeRecord treeRecord = new TreeRecord(event.getPlayer().getWorld().getName());
                final Block brokeBlock = (Block) event.getDetectedTree().getDetectedTreeBlocks().getInitialLogBlock()
                        .getBlock();
                event.getDetectedTree().getDetectedTreeBlocks().getAllTreeBlocks().forEach(b -> {
                    addTreeBlock(treeRecord, (ITreeBlock) b);
                });
                pendingTrees.put(brokeBlock, treeRecord);
                Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> this.removeTree(brokeBlock), 20L);
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Cleanup for the typed branch; does nothing if onTreeFell already consumed the record.
     */
    private void removeTree(final Block brokeBlock) {
        if (pendingTrees.containsKey(brokeBlock)) {
            pendingTrees.remove(brokeBlock);
        }
    }

    /**
     * A value that is not a Bukkit Block throws inside the forEach, aborting the typed branch
     * before its record is stored.
     */
    private static void addTreeBlock(final TreeRecord treeRecord, final ITreeBlock b) {
        final Block block = (Block) b.getBlock();
        treeRecord.blocks.add(new BlockSnapshot(block.getLocation().getBlockX(), block.getLocation().getBlockY(),
                block.getLocation().getBlockZ(), block.getType(), block.getData()));
    }

    /**
     * Cleanup for the reflective branch, identical to removeTree and a no-op once the record has
     * been replayed.
     */
    private void removeTreeAfterDelay(final Block brokeBlock) {
        if (pendingTrees.containsKey(brokeBlock)) {
            pendingTrees.remove(brokeBlock);
        }
    }
}
