/*
 * Reports zooming a CrackShot scope in or out as clue progress under crackshot_scope, with the
 * weapon title, zoom direction and the player's world. It runs at MONITOR priority with
 * ignoreCancelled, so cancelled scope events are skipped.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponScopeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon scope event.
 */
public class CrackShotScopeListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotScopeListener() {
        // zoomin is a boolean entry, so a clue can require zooming in ("true") or zooming out
        // ("false").
        super("crackshot_scope", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("zoomin", DataType.BOOLEAN),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the scope data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponScope(WeaponScopeEvent event) {
        // Events with no player stop here.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // isZoomIn is turned into "true" or "false" by concatenation, and the world is the
        // player's current world.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("zoomin", event.isZoomIn() + ""),
                new KeyValue("world", player.getWorld().getName()));
    }
}
