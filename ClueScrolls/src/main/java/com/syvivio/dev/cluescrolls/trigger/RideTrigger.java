/*
 * Reports distance ridden to the clue tracker, keyed by vehicle type and world. No event is
 * listened to, so other code measures the distance and calls checkRide. The player must be in a
 * vehicle at the call, since getVehicle is dereferenced, and the vehicle type is passed both as
 * the tracked object and as a key.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class RideTrigger extends ClueHandler {

	
	public RideTrigger() {
		super("ride", ClueSettings.defaultMaterial, EntityType.values()[0], new ConfigEntry[] { new ConfigEntry("vehicletype", DataType.ENTITY_TYPE),
				new ConfigEntry("world", DataType.STRING) }, 170);
	}
	
	
	public void checkRide(Player player, int distance) {
		super.track(player, player.getVehicle().getType(), distance, "*", 
				new KeyValue("vehicletype", player.getVehicle().getType().toString()),
				new KeyValue("world", player.getWorld().getName()));
	}
}
