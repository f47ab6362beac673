/*
 * Credits the worldguard_regionexit trigger when the WorldGuardEvents plugin reports a player
 * leaving a WorldGuard region. The constructor lists both the WorldGuard and WorldGuardEvents hook
 * classes and passes ClueSettings.worldSetting. onRegionLeft sends the region id and world name to
 * track both as its two leading arguments and as the region and world key-value pairs.
 */
package com.syvivio.dev.cluescrolls.integration.worldguard.wgevents;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.PluginHook.WorldGuardHook;
import com.syvivio.dev.cluescrolls.hooks.WorldGuardEventsHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import net.raidstone.wgevents.events.RegionLeftEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for when exiting a region. Requires that the WorldGuard and WorldGuardEvents hooks technically be installed
 */
public class WgEventsRegionExitListener extends ClueHandler implements Listener {

    public WgEventsRegionExitListener() {
        super("worldguard_regionexit", ClueSettings.worldSetting, null, new ConfigEntry[]{
                new ConfigEntry("region", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 1130, WorldGuardHook.class, WorldGuardEventsHook.class);
    }

    @EventHandler
    public void onRegionLeft(RegionLeftEvent e) {
        // Without a region there is no id to record, so the event is ignored.
        if (e.getRegion() == null) {
            return;
        }

        Player player = e.getPlayer();

        if (player == null || !player.isOnline()) {  // Players who are no longer online don't count as leaving
            return;
        }

        String regionName = e.getRegion().getId();
        String worldName = player.getWorld().getName();

        // These two values match the region and world entries declared in the constructor, and the
        // same pair also fills track's two leading arguments.
        super.track(player, regionName, worldName,
                new KeyValue("region", regionName),
                new KeyValue("world", worldName));
    }
}
