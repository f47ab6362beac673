package com.syvivio.dev.cluescrolls.trigger.horsejump;

import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.HorseJumpEvent;

/**
 * Handles horse jumps by reading the jumping entity as AbstractHorse and firing only for a Horse
 * ridden by a player. Other AbstractHorse types, such as donkeys or llamas, are skipped.
 */
public class HorseJumpDirectTrigger extends HorseJumpTrigger
{
	public HorseJumpDirectTrigger()
	{
		super();
	}
	
	@Override
	public void processJump(HorseJumpEvent event)
	{
		AbstractHorse horse = event.getEntity();
		
		if((horse.getPassenger() != null) && (horse.getPassenger() instanceof Player))
		{
			Player player = (Player) horse.getPassenger();
			
			if(horse instanceof Horse)
			{
				Horse h = (Horse) horse;
				this.fireHorseJump(player, h.getVariant(), h.getColor(), h.getStyle());
			}
		}
	}
}
