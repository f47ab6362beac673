/*
 * Reports a player joining an ASkyBlock team, keyed by the team leader's name. The handler
 * resolves the joining player to an online Player and the new leader to a name through
 * getOfflinePlayer before calling the inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.TeamJoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TeamJoinListener extends ClueHandler implements Listener{

	public TeamJoinListener() {
		super("askyblock_jointeam", ClueSettings.TEXT, null, new ConfigEntry[] {
			new ConfigEntry("teamleader", DataType.STRING)			
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onTeamJoin(TeamJoinEvent e){
		// The new leader's name is looked up twice, once as the tracked value and once for the
		// teamleader pair.
		super.track(Bukkit.getPlayer(e.getPlayer()), Bukkit.getOfflinePlayer(e.getNewTeamLeader()).getName(), "*",new KeyValue("teamleader", Bukkit.getOfflinePlayer(e.getNewTeamLeader()).getName()));
	}
	
}
