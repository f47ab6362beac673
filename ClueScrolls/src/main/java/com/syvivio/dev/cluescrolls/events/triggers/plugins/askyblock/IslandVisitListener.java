/*
 * Tracks visits to another player's ASkyBlock island. It listens to the same IslandEnterEvent as
 * the enter trigger, but it returns early when the entering player owns the island or is one of
 * its members. Only outsiders reach the inherited track method, which gets the owner's name and
 * the protection size.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.IslandEnterEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandVisitListener extends ClueHandler implements Listener{

	public IslandVisitListener() {
		super("askyblock_visitisland", ClueSettings.TEXT, null, new ConfigEntry[] {
			new ConfigEntry("islandowner", DataType.STRING),		
			new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)			
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onIslandVisit(IslandEnterEvent e){
		// The UUID of this resolved player is what the owner and membership test below compares
		// against.
		Player p = Bukkit.getPlayer(e.getPlayer());
		if(e.getIsland() != null && e.getIsland().getOwner() != null){
			// Owners and members entering their own island do not count as a visit
			if(e.getIslandOwner().equals(p.getUniqueId()) || e.getIsland().getMembers().contains(p.getUniqueId())){
				return;
			}
			// The payload is the same as the plain enter trigger's: the owner name as the tracked
			// value and as the islandowner pair, and protection size as text.
			super.track(p, Bukkit.getOfflinePlayer(e.getIsland().getOwner()).getName(), "*",
					new KeyValue("islandowner", Bukkit.getOfflinePlayer(e.getIsland().getOwner()).getName()),
					new KeyValue("protectionsize", e.getProtectionSize() + ""));
		}
	}
	
}
