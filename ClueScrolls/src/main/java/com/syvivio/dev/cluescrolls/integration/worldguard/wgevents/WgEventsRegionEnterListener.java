/*
 * Credits the worldguard_regionenter trigger when the WorldGuardEvents plugin reports a player
 * entering a WorldGuard region. The constructor lists both the WorldGuard and WorldGuardEvents
 * hook classes and passes ClueSettings.worldSetting. onRegionEntered sends the region id and world
 * name to track both as its two leading arguments and as the region and world key-value pairs.
 */
package com.syvivio.dev.cluescrolls.integration.worldguard.wgevents;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.PluginHook.WorldGuardHook;
import com.syvivio.dev.cluescrolls.hooks.WorldGuardEventsHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import net.raidstone.wgevents.events.RegionEnteredEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for when entering a region. Requires that the WorldGuard and WorldGuardEvents hooks technically be installed
 */
public class WgEventsRegionEnterListener extends ClueHandler implements Listener {

    public WgEventsRegionEnterListener() {
        super("worldguard_regionenter", ClueSettings.worldSetting, null, new ConfigEntry[]{
                new ConfigEntry("region", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 1130, WorldGuardHook.class, WorldGuardEventsHook.class);
    }

    @EventHandler
    public void onRegionEntered(RegionEnteredEvent e) {
        // Without a region there is no id to record, so the event is ignored.
        if (e.getRegion() == null) {
            return;
        }

        Player player = e.getPlayer();

        // Each link from player to world name is checked, so the later getName calls cannot throw.
        if (player == null || player.getWorld() == null || player.getWorld().getName() == null) {
            return;
        }

        String regionName = e.getRegion().getId();
        String worldName = player.getWorld().getName();

        super.track(player, regionName, worldName,
                new KeyValue("region", regionName),
                new KeyValue("world", worldName));
    }
}
