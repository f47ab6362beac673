/*
 * Credits the worldguard_regionexit trigger when the WGRegionEvents plugin reports a player
 * leaving a WorldGuard region. The constructor lists both the WorldGuard and WGRegionEvents hook
 * classes and passes ClueSettings.worldSetting. onRegionLeft uses the event's movement way to tell
 * a real exit from a disconnect, then sends the region id and world name to track both as its two
 * leading arguments and as key-value pairs.
 */
package com.syvivio.dev.cluescrolls.integration.worldguard.wgregionevents;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.PluginHook.WorldGuardHook;
import com.syvivio.dev.cluescrolls.hooks.WgRegionEventsHook;
import com.mewin.WGRegionEvents.MovementWay;
import com.mewin.WGRegionEvents.events.RegionLeftEvent;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for when exiting a region. Requires that the WorldGuard and WGRegionEvents hooks technically be installed
 */
public class WgRegionExitListener extends ClueHandler implements Listener {

    public WgRegionExitListener() {
        super("worldguard_regionexit", ClueSettings.worldSetting, null, new ConfigEntry[]{
                new ConfigEntry("region", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 170, WorldGuardHook.class, WgRegionEventsHook.class);
    }

    @EventHandler
    public void onRegionLeft(RegionLeftEvent e) {
        // Without a region there is no id to record, so the event is ignored.
        if (e.getRegion() == null) {
            return;
        }

        if (e.getMovementWay() == MovementWay.DISCONNECT) {
            return; // Leaving by disconnecting does not count as a region exit
        }
        
        Player player = e.getPlayer();
        String regionName = e.getRegion().getId();
        String worldName = player.getWorld().getName();

        // These two values match the region and world entries declared in the constructor, and the
        // same pair also fills track's two leading arguments.
        super.track(player, regionName, worldName,
                new KeyValue("region", regionName),
                new KeyValue("world", worldName));
    }
}
