/*
 * Reports CrackShot weapon trigger events that have a victim as clue progress under
 * crackshot_trigger. At MONITOR priority with ignoreCancelled, it runs after other handlers and
 * skips cancelled events. It forwards the weapon title, victim type, victim custom name and the
 * player's world, matching the constructor's four ConfigEntry names.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponTriggerEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon trigger event.
 */
public class CrackShotTriggerListener extends ClueHandler implements Listener {

    /**
     *  Constructor. Creates a new instance of the class.
     */
    public CrackShotTriggerListener() {
        // victimtype is declared ENTITY_TYPE and is fed from the victim's type name.
        super("crackshot_trigger", null, null, new ConfigEntry[] {
                new ConfigEntry("weapontitle", DataType.STRING),
                new ConfigEntry("victimtype", DataType.ENTITY_TYPE),
                new ConfigEntry("victimcustomname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 170, CrackShotHook.class);
    }

    
    /**
	 * Passes the weapon and victim data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onWeaponTrigger(WeaponTriggerEvent event) {
        // The victim's type and name are read below, so events without a victim are dropped first,
        // before the player is looked up.
        Entity victim = event.getVictim();
        if (victim == null) {
            return;
        }
        // Both a victim and a player are needed before anything is tracked.
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // As in the damage listener, the custom name goes through StringUtils2.untranslateColors.
        // The world is the player's, not the victim's.
        super.track(player, null, null,
                new KeyValue("weapontitle", event.getWeaponTitle()),
                new KeyValue("victimtype", victim.getType().toString()),
                new KeyValue("victimcustomname", StringUtils2.untranslateColors(victim.getCustomName())),
                new KeyValue("world", player.getWorld().getName()));
    }
}
