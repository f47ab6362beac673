/*
 * Reports CrackShot weapon explosions as clue progress under crackshot_explode, with the weapon
 * title, split and airstrike flags, and world. At MONITOR priority with ignoreCancelled, Bukkit
 * calls it after other handlers and skips cancelled explosions.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponExplodeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon explode event.
 */
public class CrackShotExplodeListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotExplodeListener() {
        // split and airstrike are declared BOOLEAN to match the "true" or "false" text the handler
        // sends.
        super("crackshot_explode", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("split", DataType.BOOLEAN),
                new ConfigEntry("airstrike", DataType.BOOLEAN),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the explosion data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponExplode(WeaponExplodeEvent event) {
        // Only explosions that report a player are passed on.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // The world is taken from the explosion's location rather than from the player, so it
        // names where the blast happened.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("split", event.isSplit() + ""),
                new KeyValue("airstrike", event.isAirstrike() + ""),
                new KeyValue("world", event.getLocation().getWorld().getName()));
    }
}
