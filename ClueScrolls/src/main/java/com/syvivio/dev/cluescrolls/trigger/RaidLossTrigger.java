/*
 * Reports lost raids to the clue tracker once for each online hero, with the raid's duration in
 * seconds, the number of heroes and the raid's world. It listens to the same raid-finish event as
 * the victory handler, and each returns unless the raid status matches its own outcome.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Raid;
import org.bukkit.Raid.RaidStatus;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.raid.RaidFinishEvent;

public class RaidLossTrigger extends ClueHandler implements Listener {

	
	public RaidLossTrigger() {
		super("raidloss", null, null, new ConfigEntry[] {
				new ConfigEntry("duration", DataType.NUMBER_INTEGER),
				new ConfigEntry("totalheroes", DataType.NUMBER_INTEGER),
				new ConfigEntry("world", DataType.STRING) }, 1140);
	}

	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onRaidFinish(RaidFinishEvent event) {
		Raid raid = event.getRaid();
		if(raid.getStatus() != RaidStatus.LOSS) return;
		// Active ticks are divided by 20, the server's tick rate per second, giving whole seconds;
		// e.g. 1250 ticks becomes 62 after integer division.
		int duration = (int) (raid.getActiveTicks() / 20);
		// The hero count includes offline heroes, so every tracked player gets the same
		// totalheroes value even when some heroes are skipped below.
		int totalHeroes = raid.getHeroes().size();
		String world = raid.getLocation().getWorld().getName();
		
		for(UUID id : raid.getHeroes()) {
			// Heroes are held as UUIDs, so each is resolved to a Player; heroes who are offline
			// get no progress.
			Player p = Bukkit.getPlayer(id);
			if(p == null || !p.isOnline()) continue;
			track(p, null, null, new KeyValue("duration", duration),
					new KeyValue("totalheroes", totalHeroes),
					new KeyValue("world", world));
		}
	}
}
