/*
 * Reports CrackShot fire rate events as clue progress under crackshot_firerate, passing the weapon
 * title, fire rate and the player's world. It runs at MONITOR priority with ignoreCancelled, so
 * cancelled events are skipped.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponFireRateEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon fire rate event.
 */
public class CrackShotFireRateListener extends ClueHandler implements Listener {

    /**
     *  Constructor.
     */
    public CrackShotFireRateListener() {
        // firerate is declared as an integer, and the handler sends it in text form, so a rate of
        // 5 becomes "5".
        super("crackshot_firerate", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("firerate", DataType.NUMBER_INTEGER),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the fire rate data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponFireRate(WeaponFireRateEvent event) {
        // Events without a player are dropped before any value is read.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // The world is the player's current world, not one taken from the event.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("firerate", event.getFireRate() + ""),
                new KeyValue("world", player.getWorld().getName()));
    }
}
