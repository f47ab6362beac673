/*
 * Counts ASkyBlock warp removal as clue progress. The remover is resolved to an online Player and
 * passed alone to the track overload that takes only the player, and no config keys are declared.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.WarpRemoveEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WarpRemoveListener extends ClueHandler implements Listener{

	public WarpRemoveListener() {
		super("askyblock_warpremove", ClueSettings.TEXT, null, new ConfigEntry[] {
						
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onWarpRemove(WarpRemoveEvent e) {
		// The event names the remover, so the remover is the one credited, not the warp's creator.
		super.track(Bukkit.getPlayer(e.getRemover()));
	}
}
