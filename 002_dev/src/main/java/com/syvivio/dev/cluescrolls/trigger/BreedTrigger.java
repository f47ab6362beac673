package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerBase;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerParameter;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

/**
 * Fires when a player breeds two animals, keyed on the offspring's entity type.
 */
public class BreedTrigger extends TriggerBase implements Listener
{
	public BreedTrigger() { super("breed", ClueSettings.entityMaterial, EntityType.values()[0], new TriggerParameter[]{new TriggerParameter("entitytype", DataType.ENTITY_TYPE), new TriggerParameter("entitycustomname", DataType.STRING), new TriggerParameter("world", DataType.STRING)}, 1111); }

	@EventHandler
	public void onEntityBreed(EntityBreedEvent event)
	{
		// The breeder may be null or a non-player entity; instanceof rejects both.
		if(!(event.getBreeder() instanceof Player))
			return;

		Player player = (Player) event.getBreeder();
		// The entity type is both the trigger material and the "entitytype" value. The custom name
		// has colour codes stripped before matching.
		super.fire(player, event.getEntityType(), "*"
			, new KeyValue("entitytype", event.getEntityType().toString())
			, new KeyValue("entitycustomname", StringUtils2.stripColors(event.getEntity().getCustomName()))
			, new KeyValue("world", player.getWorld().getName()));
	}
}
