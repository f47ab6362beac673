/*
 * Reports visits to another player's BentoBox island to the clue tracker. It listens for the same
 * ENTER reason as the enter listener, then also requires an online player and an island with an
 * owner. The owner and members of the island are then excluded, so only outsiders reach track with
 * the owner's name and game mode.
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

import world.bentobox.bentobox.api.events.island.IslandEvent;
import world.bentobox.bentobox.api.events.island.IslandEvent.Reason;
import world.bentobox.bentobox.database.objects.Island;

public class VisitIslandListener extends ClueHandler implements Listener {

	public VisitIslandListener() {
		super("bentobox_visitisland", null, null, 
				new ConfigEntry[] { 
						new ConfigEntry("islandowner",DataType.STRING),
						new ConfigEntry("gamemode",DataType.STRING) },
				0xAA, BentoBoxHook.class);
	}

	@EventHandler
	public void onVisitIsland(IslandEvent event) {
		// ENTER is the same reason the enter listener filters on, so a single entry by an outsider
		// can feed both clue types.
		if (event.getReason() != Reason.ENTER) return;
		Player player = Bukkit.getPlayer(event.getPlayerUUID());
		// An offline player resolves to null and ends the handler before any visitor test.
		if (player == null || !player.isOnline()) return;
		Island island = event.getIsland();
		// The owner and member tests below read from the island, so it and its owner must exist.
		if (event.getIsland() == null || event.getIsland().getOwner() == null) return;
		// only players who are neither the owner nor a member count as visitors
		if (event.getOwner().equals(event.getPlayerUUID())) return;
		// The member-set test comes after the owner test, and a player in the set is not treated
		// as a visitor.
		if (event.getIsland().getMemberSet().contains(event.getPlayerUUID())) return;
		track(player,null,null,new KeyValue("islandowner",Bukkit.getOfflinePlayer(event.getOwner()).getName()),
				new KeyValue("gamemode",island.getGameMode()));
	}
}
