package com.syvivio.dev.cluescrolls.trigger.horsejump;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse.Color;
import org.bukkit.entity.Horse.Style;
import org.bukkit.entity.Horse.Variant;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.HorseJumpEvent;

/**
 * Abstract "horsejump" clue handler that also listens for HorseJumpEvent. onHorseJump passes each
 * event to the subclass's processJump, which finds the rider and calls fireHorseJump. That method
 * turns the horse's variant, color and style and the rider's world into the four pairs declared in
 * the constructor.
 */
public abstract class HorseJumpTrigger extends ClueHandler implements Listener
{
	public HorseJumpTrigger()
	{
		super("horsejump", ClueSettings.horseJumpSetting, EntityType.values()[0], new ConfigEntry[]
		{
			new ConfigEntry("variant", DataType.HORSE_VARIANT),
			new ConfigEntry("color", DataType.HORSE_COLOR),
			new ConfigEntry("style", DataType.HORSE_STYLE),
			new ConfigEntry("world", DataType.STRING),
		}, 170);
	}

	@EventHandler
	public void onHorseJump(HorseJumpEvent event)
	{
		this.processJump(event);
	}
	
	public void fireHorseJump(Player player, Variant variant, Color color, Style style)
	{
		// This track overload takes no amount, and the variant is also passed as the second
		// argument. Each enum is stringified with toString, so none of the three may be null.
		super.track(player, variant, "*", new KeyValue("variant", variant.toString()),
				new KeyValue("color", color.toString()), new KeyValue("style", style.toString()),
				new KeyValue("world", player.getWorld().getName()));
	}

	public abstract void processJump(HorseJumpEvent event);
}
