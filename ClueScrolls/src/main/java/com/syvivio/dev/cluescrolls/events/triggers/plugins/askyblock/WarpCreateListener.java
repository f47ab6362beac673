/*
 * Counts ASkyBlock warp creation as clue progress. The creator is resolved to an online Player and
 * passed alone to the track overload that takes only the player, and no config keys are declared.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.WarpCreateEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WarpCreateListener extends ClueHandler implements Listener{

	public WarpCreateListener() {
		super("askyblock_warpcreate", ClueSettings.TEXT, null, new ConfigEntry[] {
						
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onWarpCreate(WarpCreateEvent e) {
		// The event names the creator, not a generic player, so the creator is the one credited.
		super.track(Bukkit.getPlayer(e.getCreator()));
	}
}
