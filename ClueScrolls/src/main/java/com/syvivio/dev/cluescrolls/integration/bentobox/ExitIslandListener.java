/*
 * Reports players leaving a BentoBox island to the clue tracker. Only IslandEvents with the EXIT
 * reason pass, and only for an online player on an island that has an owner. The owner's name and
 * the island's game mode are sent as named values matching the ConfigEntry names.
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

public class ExitIslandListener extends ClueHandler implements Listener {
	
	public ExitIslandListener() {
		super("bentobox_exitisland", null, null, 
				new ConfigEntry[] { 
						new ConfigEntry("islandowner",DataType.STRING),
						new ConfigEntry("gamemode",DataType.STRING) },
				0xAA, BentoBoxHook.class);
	}

	@EventHandler
	public void onExitIsland(IslandEvent event) {
		if (event.getReason() != Reason.EXIT) return;
		// getPlayer by UUID is null for a player who is not online, which ends the handler here.
		Player player = Bukkit.getPlayer(event.getPlayerUUID());
		if (player == null || !player.isOnline()) return;
		Island island = event.getIsland();
		// Both the island and its owner must exist, because track reads the owner's name and the
		// game mode.
		if (event.getIsland() == null || event.getIsland().getOwner() == null) return;
		track(player,null,null,new KeyValue("islandowner",Bukkit.getOfflinePlayer(event.getOwner()).getName()),
				new KeyValue("gamemode",island.getGameMode()));
	}
}
