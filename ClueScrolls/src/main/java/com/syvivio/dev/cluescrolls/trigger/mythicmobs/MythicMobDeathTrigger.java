/*
 * Tracks player kills of Mythic Mobs through the io.lumine.xikage event API under the trigger name
 * mythicmobs_death. The handler checks the return type of getDisplayName at runtime. It reads a
 * plain String directly, or unwraps a PlaceholderString through reflection. It then tracks the
 * killer with the entity type, display name, internal mob name and world.
 */
package com.syvivio.dev.cluescrolls.trigger.mythicmobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MythicMobsHook;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Trigger for the Mythic Mob death event
 *
 */
public class MythicMobDeathTrigger extends ClueHandler implements Listener {
	public MythicMobDeathTrigger() {
		super("mythicmobs_death", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("mythicmobtype", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 180, MythicMobsHook.class);
	}
	
	@EventHandler
	public void onMythicMobDeath(MythicMobDeathEvent event) {
		if (event.getKiller() == null || !(event.getKiller() instanceof Player))
			return;
		Player killer = (Player) event.getKiller();

		MythicMob mobType = event.getMobType();
		String displayName = null;

		if (mobType == null)
			return;

		try {
			// The return type is looked up on the runtime class of the mob type. The check
			// therefore follows whichever getDisplayName the loaded MythicMobs provides.
			Class<?> displayClass = mobType.getClass().getMethod("getDisplayName").getReturnType();
			if (displayClass == String.class) {
				// -- Display name is a plain string
				displayName = mobType.getDisplayName();
			} else {
				// -- Display name is wrapped in a PlaceholderString; read it reflectively
				try {
					// Any exception in this branch is swallowed and leaves displayName null,
					// including the case where the class cannot be found. displayName is also left
					// null when the return type is neither String nor PlaceholderString, and
					// tracking still goes ahead in both cases.
					if (displayClass == Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString")) {
						Object obj = mobType.getClass().getMethod("getDisplayName").invoke(mobType);
						displayName = (String) obj.getClass().getMethod("get").invoke(obj);
					}
				} catch (Exception e2) { }
			}
		} catch (NoSuchMethodException | SecurityException | IllegalArgumentException e) {
			// If getDisplayName itself cannot be looked up, the stack trace is printed and the
			// kill is not tracked.
			e.printStackTrace();
			return;
		}
		
		super.track(killer, null, null, 
				new KeyValue("entitytype", event.getEntity().getType().toString()), 
				new KeyValue("entitycustomname", StringUtils2.untranslateColors(displayName)), 
				new KeyValue("mythicmobtype", event.getMobType().getInternalName()), 
				new KeyValue("world", killer.getWorld().getName()));
	}
	
}
