/*
 * Reports entities sheared by players to the clue tracker, keyed by entity type and world, with
 * wool colour added for sheep. It listens for shear events and returns early for cancelled ones.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ShearTrigger extends ClueHandler implements Listener {

	
	public ShearTrigger() {
		super("shear", ClueSettings.defaultMaterial, EntityType.values()[0], new ConfigEntry[] { new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("woolcolor", DataType.DYE_COLOR),
				new ConfigEntry("wooldata", DataType.NUMBER_BYTE),
				new ConfigEntry("world", DataType.STRING)}, 170);
	}
	

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onShear(PlayerShearEntityEvent event) {
		if(event.isCancelled()) return;
		Player p = event.getPlayer();
		
		// Only sheep have a colour, so other shearable entities are tracked without the woolcolor
		// and wooldata keys.
		if(event.getEntity() instanceof Sheep) {
			Sheep sheep = (Sheep)event.getEntity();

			// woolcolor sends the DyeColor constant, while wooldata sends its legacy byte from the
			// deprecated getWoolData, hence the suppressed warning.
			super.track(p, event.getEntity().getType(), "*", 
					new KeyValue("entitytype", event.getEntity().getType().toString()),
					new KeyValue("woolcolor", sheep.getColor().toString()),
					new KeyValue("wooldata", sheep.getColor().getWoolData() + ""),
					new KeyValue("world", p.getWorld().getName()));
			
		} else {
			super.track(p, event.getEntity().getType(), "*", 
					new KeyValue("entitytype", event.getEntity().getType().toString()),
					new KeyValue("world", p.getWorld().getName()));
		}
	}
}
