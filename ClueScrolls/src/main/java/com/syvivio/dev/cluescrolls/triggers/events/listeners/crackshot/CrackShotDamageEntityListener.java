/*
 * Reports CrackShot weapon hits on entities as clue progress under crackshot_damageentity. The
 * handler runs at MONITOR priority with ignoreCancelled set, so Bukkit calls it after other
 * handlers and skips hits that one of them cancelled. It needs both a victim and a shooting
 * player, then forwards weapon, damage, hit flags, victim and world as text KeyValues whose names
 * match the constructor's ConfigEntry list.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.crackshot;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrackShotHook;
import com.shampaggon.crackshot.events.WeaponDamageEntityEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Listens to CrackShot weapon damage entity event.
 */
public class CrackShotDamageEntityListener extends ClueHandler implements Listener {

	/**
	 * Constructor. Creates a new instance of the class.
	 */
	public CrackShotDamageEntityListener() {
		// The declared types tell the clue system how to read each text value: damage as a
		// decimal, and backstab, critical and headshot as booleans.
		super("crackshot_damageentity", null, null, new ConfigEntry[] { new ConfigEntry("weapontitle", DataType.STRING),
				new ConfigEntry("damage", DataType.NUMBER_DECIMAL), new ConfigEntry("backstab", DataType.BOOLEAN),
				new ConfigEntry("critical", DataType.BOOLEAN), new ConfigEntry("headshot", DataType.BOOLEAN),
				new ConfigEntry("victimtype", DataType.ENTITY_TYPE),
				new ConfigEntry("victimcustomname", DataType.STRING), new ConfigEntry("world", DataType.STRING) }, 170,
				CrackShotHook.class);
	}

	/**
	 * Passes the weapon and victim data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onWeaponDamageEntity(WeaponDamageEntityEvent event) {
		// The victim's type and custom name are read below, so a hit with no victim entity is
		// dropped before anything is tracked.
		Entity victim = event.getVictim();
		if (victim == null) {
			return;
		}

		Player player = event.getPlayer();
		if (player == null) {
			return;
		}

		// Concatenation with an empty string turns each boolean into "true" or "false" and the
		// damage into its decimal text. The world is the shooter's, not the victim's.
		super.track(player, null, null, new KeyValue("weapontitle", event.getWeaponTitle()), new KeyValue("damage",
				event.getDamage() + ""), new KeyValue("backstab", event.isBackstab() + ""), new KeyValue("critical",
				event.isCritical() + ""), new KeyValue("headshot", event.isHeadshot() + ""), new KeyValue("victimtype",
				victim.getType().toString()), new KeyValue("victimcustomname", StringUtils2.untranslateColors(victim
				.getCustomName())), new KeyValue("world", player.getWorld().getName()));
	}
}
