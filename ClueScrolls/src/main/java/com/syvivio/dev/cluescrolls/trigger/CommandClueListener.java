/*
 * Records each command message a player sends as command progress, with the command word and the
 * full text without its slash.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandClueListener extends ClueHandler implements Listener {

	public CommandClueListener() {
		super("command", null, null, new ConfigEntry[] {
				new ConfigEntry("command", DataType.STRING),
				new ConfigEntry("fullcommand", DataType.STRING)
		}, 170);
	}

	/**
	 * There is no ignoreCancelled flag, so commands cancelled by other handlers are tracked as
	 * well.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		final Player player = event.getPlayer();
		// strip the leading slash
		final String fullcommand = event.getMessage().substring(1);
		// Splitting on spaces puts the command word first: "/tp a b" yields fullcommand "tp a b"
		// and command "tp".
		final String[] args = fullcommand.split(" ");
		final String command = args[0];

		super.track(player, null, null,
				new KeyValue("command", command),
				new KeyValue("fullcommand", fullcommand)
				);
	}

}
