/*
 * Reports a player joining a BentoBox island team to the clue tracker. The handler takes
 * TeamJoinedEvent directly, so there is no reason filter. It still needs an online player and an
 * island with an owner before it passes the owner's name and game mode as named values.
 */
package com.syvivio.dev.cluescrolls.integration.bentobox;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.BentoBoxHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import world.bentobox.bentobox.api.events.team.TeamJoinedEvent;
import world.bentobox.bentobox.database.objects.Island;

public class JoinTeamListener extends ClueHandler implements Listener {

	public JoinTeamListener() {
		super("bentobox_jointeam", null, null, 
				new ConfigEntry[] { 
						new ConfigEntry("islandowner",DataType.STRING),
						new ConfigEntry("gamemode",DataType.STRING) },
				0xAA, BentoBoxHook.class);
	}

	@EventHandler
	public void onJoinTeam(TeamJoinedEvent event) {
		// The joining player is resolved by UUID, and an offline player gives null and ends the
		// handler.
		Player player = Bukkit.getPlayer(event.getPlayerUUID());
		if (player == null || !player.isOnline()) return;
		Island island = event.getIsland();
		// The owner and game mode used below are read from the island, so a missing island or
		// owner stops here.
		if (event.getIsland() == null || event.getIsland().getOwner() == null) return;
		track(player,null,null,new KeyValue("islandowner",Bukkit.getOfflinePlayer(event.getOwner()).getName()),
				new KeyValue("gamemode",island.getGameMode()));
	}
}
