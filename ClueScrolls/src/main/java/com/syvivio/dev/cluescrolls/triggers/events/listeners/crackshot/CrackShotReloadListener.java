package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponReloadCompleteEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon reload complete event.
 */
public class CrackShotReloadListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotReloadListener() {
        // Only weapontitle and world can be configured, matching the two keys sent in
        // onWeaponReloadComplete.
        super("crackshot_reload", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the reloaded weapon's data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponReloadComplete(WeaponReloadCompleteEvent event) {
        // At MONITOR with ignoreCancelled, cancelled reloads are ignored. With no player, nothing
        // is triggered.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // The world is the player's at the moment the reload completes.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
