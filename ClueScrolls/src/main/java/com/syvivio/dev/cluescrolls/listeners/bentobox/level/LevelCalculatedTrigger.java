/*
 * Reacts to BentoBox island level calculations by reading the computed level and the island's
 * member set from the generic event's key/value map. It then tracks that level once for each
 * member who is currently online. The results and island objects are reached only through
 * reflected getLevel and getMemberSet calls, so no compiled types for them are needed here.
 */
package com.syvivio.dev.cluescrolls.listeners.bentobox.level;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.BentoBoxHook;
import com.google.common.collect.ImmutableSet;

import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import world.bentobox.bentobox.api.events.BentoBoxEvent;

public class LevelCalculatedTrigger extends ClueHandler implements Listener {
	
	public LevelCalculatedTrigger() {
		super("bentobox_levelcalculated", null, null, new ConfigEntry[] {
			new ConfigEntry("level", DataType.NUMBER_LONG)
		}, 170,
		BentoBoxHook.class);
	}
	
	@EventHandler
	public void onLevelCalculated(BentoBoxEvent event) {
		if (!event.getEventName().equals("IslandLevelCalculatedEvent")) return;
		// Zero is only the starting value; any reflection failure returns before a member is
		// tracked.
		long level = 0;
		
		ImmutableSet<UUID> memberList = null;
		
		try {
			// get island level
			Object islandLevel = event.getKeyValues().get("results");
			// The reflected getLevel must give a long (or Long) for this cast to succeed.
			level = (long)islandLevel.getClass().getMethod("getLevel").invoke(islandLevel);
			
			Object islandObj = event.getKeyValues().get("island");
			// get user uuid list
			memberList = ((ImmutableSet<UUID>) islandObj.getClass().getMethod("getMemberSet").invoke(islandObj));
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			// On any listed reflection failure the trace is printed and nobody is tracked for this
			// calculation.
			e.printStackTrace();
			return;
		}
		
		// convert from uuid to player
		for (UUID uuid : memberList) {
			// Members include offline players; skipping them here means Bukkit.getPlayer below
			// gives a live player.
			if (!Bukkit.getOfflinePlayer(uuid).isOnline())
				continue;
			
			// Every online member gets the same level, e.g. a level of 1500 is sent to each as
			// "1500".
			this.track(Bukkit.getPlayer(uuid), null,
					null,
					new KeyValue("level", level + ""));
		}
		
	}
	
}
