/*
 * Counts ASkyBlock island resets as clue progress with no extra detail. The constructor declares
 * an empty config list, and the handler calls the track overload that takes only the player.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.IslandResetEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandResetListener extends ClueHandler implements Listener{

	public IslandResetListener() {
		super("askyblock_islandreset", ClueSettings.TEXT, null, new ConfigEntry[] {
						
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onIslandReset(IslandResetEvent e) {
		// No value or key-value pairs are sent, which fits the empty ConfigEntry array in the
		// constructor.
		super.track(e.getPlayer());
	}
}
