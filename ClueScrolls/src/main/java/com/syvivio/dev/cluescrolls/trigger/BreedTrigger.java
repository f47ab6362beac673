/*
 * Records a "breed" clue event when a player causes animals to breed. The bred entity's type is
 * the tracked type with a "*" data value. Its type, colour-stripped custom name and the player's
 * world go along as keyed values.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class BreedTrigger extends ClueHandler implements Listener
{
	/**
	 * Uses the entity material category, with the first EntityType constant as the default type.
	 */
	public BreedTrigger() { super("breed", ClueSettings.entityMaterial, EntityType.values()[0], new ConfigEntry[]{new ConfigEntry("entitytype", DataType.ENTITY_TYPE), new ConfigEntry("entitycustomname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 1111); }

	@EventHandler
	public void onEntityBreed(EntityBreedEvent event)
	{
		// The breeder may be null or a non-player entity, and instanceof rejects both before the
		// cast.
		if(!(event.getBreeder() instanceof Player))
			return;

		Player player = (Player) event.getBreeder();
		// The "*" data value sits where the block triggers pass block data.
		super.track(player, event.getEntityType(), "*"
			, new KeyValue("entitytype", event.getEntityType().toString())
			, new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName()))
			, new KeyValue("world", player.getWorld().getName()));
	}
}
