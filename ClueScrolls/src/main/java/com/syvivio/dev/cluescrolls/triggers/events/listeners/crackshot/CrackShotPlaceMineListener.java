/*
 * Reports placing a CrackShot mine as clue progress under crackshot_placemine, sending the weapon
 * title, the mine's block coordinates and world. MONITOR priority with ignoreCancelled means it
 * runs after other handlers and never sees a cancelled placement.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponPlaceMineEvent;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon place mine event.
 */
public class CrackShotPlaceMineListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotPlaceMineListener() {
        // Only coordinates and world are declared, so no block material or data can be matched for
        // mines.
        super("crackshot_placemine", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    /**
	 * Passes the placed mine's location to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponPlaceMine(WeaponPlaceMineEvent event) {
        // Placements with no player are skipped.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // The position is that of the mine object, not of the player who placed it.
        Location location = event.getMine().getLocation();

        // getBlockX, getBlockY and getBlockZ round down to whole blocks. A mine at x = 10.7
        // reports "10", and one at x = -0.5 reports "-1". The world is the mine's world.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("blockx", location.getBlockX() + ""),
                new KeyValue("blocky", location.getBlockY() + ""),
                new KeyValue("blockz", location.getBlockZ() + ""),
                new KeyValue("world", location.getWorld().getName()));
    }
}
