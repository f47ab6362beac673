/*
 * Reports won raids to the clue tracker for each online winner, with the raid's duration in
 * seconds, the number of heroes and the raid's world. It listens to the raid-finish event shared
 * with the loss handler and returns unless the status is VICTORY.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Raid;
import org.bukkit.Raid.RaidStatus;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.raid.RaidFinishEvent;

public class RaidVictoryTrigger extends ClueHandler implements Listener {

	
	public RaidVictoryTrigger() {
		super("raidvictory", null, null, new ConfigEntry[] {
				new ConfigEntry("duration", DataType.NUMBER_INTEGER),
				new ConfigEntry("totalheroes", DataType.NUMBER_INTEGER),
				new ConfigEntry("world", DataType.STRING) }, 1140);
	}

	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onRaidVictory(RaidFinishEvent event) {
		Raid raid = event.getRaid();
		if(raid.getStatus() != RaidStatus.VICTORY) return;
		// Same conversion as for a loss: 20 ticks per second with truncating division, so 39 ticks
		// gives 1.
		int duration = (int) (raid.getActiveTicks() / 20);
		int totalHeroes = raid.getHeroes().size();
		String world = raid.getLocation().getWorld().getName();
		
		// Players come from the event's winners list instead of resolving hero UUIDs, but
		// totalheroes still counts every hero.
		for(Player p : event.getWinners()) {
			if(!p.isOnline()) continue;
			track(p, null, null, new KeyValue("duration", duration),
					new KeyValue("totalheroes", totalHeroes),
					new KeyValue("world", world));
		}
	}
}
