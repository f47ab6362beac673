package com.syvivio.dev.cluescrolls.trigger.horsejump;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.HorseJumpEvent;

/**
 * Handles horse jumps by looking up getEntity by name at runtime instead of binding to it at
 * compile time, then casting the result to Horse. It fires when the horse's passenger is a player,
 * passing that horse's variant, color and style.
 */
public class HorseJumpReflectTrigger extends HorseJumpTrigger
{
	public HorseJumpReflectTrigger()
	{
		super();
	}
	
	@Override
	public void processJump(HorseJumpEvent event)
	{
		Horse horse = null;
		
		try
		{
			horse = (Horse) event.getClass().getMethod("getEntity").invoke(event);
		}
		catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		if((horse.getPassenger() != null) && (horse.getPassenger() instanceof Player))
		{
			Player player = (Player) horse.getPassenger();
			this.fireHorseJump(player, horse.getVariant(), horse.getColor(), horse.getStyle());
		}
	}

}
