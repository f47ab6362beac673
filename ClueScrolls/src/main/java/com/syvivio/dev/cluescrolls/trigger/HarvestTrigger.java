/*
 * Credits "harvest" clue progress when a player breaks a fully grown crop block, recording the
 * material, the block's legacy data byte and the world. onBlockBreak skips breaks denied by a
 * hooked protection plugin and blocks whose lowercase material name has no HarvestType. It then
 * tries a chain of ripeness tests: legacy Crops at RIPE, then pumpkin and melon blocks, then
 * modern Ageable data on version 13 and up. On older servers it falls back to the legacy checks
 * for crops, potatoes, carrots, cocoa and nether wart. The first test that matches calls the
 * inherited track method and ends the handler.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.types.HarvestType;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.CropState;
import org.bukkit.Material;
import org.bukkit.NetherWartsState;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;
import org.bukkit.material.NetherWarts;

public class HarvestTrigger extends ClueHandler implements Listener {
    public HarvestTrigger() {
        // Registers the "harvest" key with ClueSettings.BLOCK and the first HarvestType constant;
        // the three ConfigEntry names match the keys each track call below sends.
        super("harvest", ClueSettings.BLOCK, HarvestType.values()[0], new ConfigEntry[]{
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("blockdata", DataType.NUMBER_BYTE),
                new ConfigEntry("world", DataType.STRING),
        }, 170);
    }

    /**
     * These blocks have no growth stage, so breaking any of them counts as a harvest; both melon
     * names are listed so either material name matches.
     */
    private final List<String> harvestMaterials = Arrays.asList(
            "PUMPKIN",
            "MELON",
            "MELON_BLOCK"
    );

    /**
     * MONITOR priority with ignoreCancelled means only breaks that other listeners left
     * uncancelled are counted.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    @SuppressWarnings("deprecation")
    public void onBlockBreak(BlockBreakEvent event) {
        if (event == null) return;

        // When a protection hook is present, breaks in places where the player cannot build are
        // not counted.
        if (ClueScrolls.get().getHookManager().getProtectionHook().isHooked())
            if (!ClueScrolls.get().getHookManager().getProtectionHook().canBuild(event.getPlayer(), event.getBlock())) return;

        if (event.getBlock() == null) return;

        Player player = event.getPlayer();
        Material m = event.getBlock().getType();
        if (m == null) return;

        // Only materials whose lowercase name maps to a HarvestType can progress a clue.
        HarvestType clueType = HarvestType.fromName(m.toString().toLowerCase());
        // Example: WHEAT becomes "wheat"; a null result means the block cannot progress any
        // harvest clue.
        if (clueType == null) return;

        // The later legacy checks all read getState().getData(), so a block without that data is
        // dropped here.
        if (event.getBlock().getState() == null || event.getBlock().getState().getData() == null) return;

        if ((event.getBlock().getState().getData() instanceof Crops) &&
                ((Crops) event.getBlock().getState().getData()).getState() == CropState.RIPE) {
            // Each track call sends the block's legacy data byte as a string, both as the data
            // value and as blockdata; for example, byte 7 becomes "7".
            super.track(player, clueType, event.getBlock().getData() + "",
                    new KeyValue("material", clueType.toString()),
                    new KeyValue("blockdata", event.getBlock().getData() + ""),
                    new KeyValue("world", player.getWorld().getName()));
            return;
        }

        // Checked only after the Crops test fails, so pumpkins and melons count on any break.
        if (harvestMaterials.contains(m.toString())) {
            super.track(player, clueType, event.getBlock().getData() + "",
                    new KeyValue("material", clueType.toString()),
                    new KeyValue("blockdata", event.getBlock().getData() + ""),
                    new KeyValue("world", player.getWorld().getName()));
            return;
        }

        // On version 13 and up, ripeness comes only from the Ageable block data, for example wheat
        // at age 7 of a maximum 7 counts while age 6 does not; this branch returns in every case,
        // so the legacy lookups below, including Material.valueOf("CROPS") by name, run only on
        // older servers.
        if (ServerVersion.isAtLeast(13)) {
            if (!(event.getBlock().getState().getBlockData() instanceof Ageable)) return;
            Ageable ageable = (Ageable) event.getBlock().getState().getBlockData();

            if (ageable.getAge() >= ageable.getMaximumAge()) {
                super.track(player, clueType, event.getBlock().getData() + "",
                        new KeyValue("material", clueType.toString()),
                        new KeyValue("blockdata", event.getBlock().getData() + ""),
                        new KeyValue("world", player.getWorld().getName()));
            }
            return;
        }

        if (m == Material.valueOf("CROPS") || m == Material.POTATO || m == Material.CARROT) {
            // Compares the raw legacy data byte with the data value of CropState.RIPE.
            if (event.getBlock().getState().getData().getData() == CropState.RIPE.getData()) {
                super.track(player, clueType, event.getBlock().getData() + "",
                        new KeyValue("material", clueType.toString()),
                        new KeyValue("blockdata", event.getBlock().getData() + ""),
                        new KeyValue("world", player.getWorld().getName()));
                return;
            }
        }

        // Cocoa counts only at LARGE size; smaller pods end the handler without tracking.
        if (event.getBlock().getState().getData() instanceof CocoaPlant) {
            if (((CocoaPlant) event.getBlock().getState().getData()).getSize() == CocoaPlant.CocoaPlantSize.LARGE) {
                super.track(player, clueType, event.getBlock().getData() + "",
                        new KeyValue("material", clueType.toString()),
                        new KeyValue("blockdata", event.getBlock().getData() + ""),
                        new KeyValue("world", player.getWorld().getName()));
            }
            return;
        }

        // Nether wart counts only in the RIPE state; otherwise the handler ends without tracking.
        if (event.getBlock().getState().getData() instanceof NetherWarts) {
            if (((NetherWarts) event.getBlock().getState().getData()).getState() == NetherWartsState.RIPE) {
                super.track(player, clueType, event.getBlock().getData() + "",
                        new KeyValue("material", clueType.toString()),
                        new KeyValue("blockdata", event.getBlock().getData() + ""),
                        new KeyValue("world", player.getWorld().getName()));
            }
            return;
        }
    }
}
