/*
 * Tracks player kills of Mythic Mobs through the io.lumine.mythic event API under the trigger name
 * mythicmobs_death. Deaths with no player killer or no mob type are dropped. For the rest, the
 * mob's display name and internal name go to the inherited track method together with the entity
 * type and the killer's world. The trigger name and config entries are the same as in
 * MythicMobDeathTrigger, which listens to the io.lumine.xikage event instead.
 */
package com.syvivio.dev.cluescrolls.trigger.mythicmobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MythicMobsHook;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Trigger for the Mythic Mob death event
 *
 */
public class MythicMobDeathApiTrigger extends ClueHandler implements Listener {
	public MythicMobDeathApiTrigger() {
		super("mythicmobs_death", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("mythicmobtype", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 180, MythicMobsHook.class);
	}
	
	@EventHandler
	public void onMythicMobDeathApi(MythicMobDeathEvent event) {
		// Only deaths credited to a player count, so mobs killed by other entities or by the
		// environment are skipped.
		if (event.getKiller() == null || !(event.getKiller() instanceof Player))
			return;
		Player killer = (Player) event.getKiller();

		MythicMob mobType = event.getMobType();
		String displayName = null;

		if (mobType == null)
			return;

		// The display name comes back wrapped, so get() is called to obtain the string before
		// colour codes are removed.
		displayName = mobType.getDisplayName().get();
		
		super.track(killer, null, null, 
				new KeyValue("entitytype", event.getEntity().getType().toString()), 
				new KeyValue("entitycustomname", StringUtils2.untranslateColors(displayName)), 
				new KeyValue("mythicmobtype", event.getMobType().getInternalName()), 
				new KeyValue("world", killer.getWorld().getName()));
	}
	
}
