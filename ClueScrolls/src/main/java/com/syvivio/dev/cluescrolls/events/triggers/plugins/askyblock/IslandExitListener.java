/*
 * Tracks players exiting an ASkyBlock island, keyed by the island owner's name. The handler
 * resolves the exiting player, ignores events that have no island or no owner, then passes the
 * owner name and protection size to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.IslandExitEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandExitListener extends ClueHandler implements Listener{

	public IslandExitListener() {
		super("askyblock_exitisland", ClueSettings.TEXT, null, new ConfigEntry[] {
			new ConfigEntry("islandowner", DataType.STRING),		
			new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)			
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onIslandExit(IslandExitEvent e){
		// Bukkit.getPlayer turns the event's player identifier into the online Player object that
		// track takes.
		Player p = Bukkit.getPlayer(e.getPlayer());
		if(e.getIsland() != null && e.getIsland().getOwner() != null){
			// The owner name comes from getOfflinePlayer and is used twice, as the tracked value
			// and as the islandowner pair; protection size is sent as text.
			super.track(p, Bukkit.getOfflinePlayer(e.getIsland().getOwner()).getName(), "*",
					new KeyValue("islandowner", Bukkit.getOfflinePlayer(e.getIsland().getOwner()).getName()),
					new KeyValue("protectionsize", e.getProtectionSize() + ""));
		}
	}
	
}
