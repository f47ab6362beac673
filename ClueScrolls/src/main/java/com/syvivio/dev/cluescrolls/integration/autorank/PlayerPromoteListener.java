/*
 * Forwards Autorank promotions to the clue tracker. The world and the group names before and after
 * the promotion become named values whose keys repeat the three ConfigEntry names.
 */
package com.syvivio.dev.cluescrolls.integration.autorank;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AutorankHook;

import me.armar.plugins.autorank.api.events.PlayerPromoteEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerPromoteListener extends ClueHandler implements Listener {

	public PlayerPromoteListener() {
		super("autorank_promote", null, null, new ConfigEntry[] { 
				new ConfigEntry("world", DataType.STRING),
				new ConfigEntry("fromgroup", DataType.STRING),
				new ConfigEntry("togroup", DataType.STRING) },
				0xAA, AutorankHook.class);
	}

	/**
	 * This handler has no ignoreCancelled flag, so if the event is cancellable Bukkit still
	 * delivers it after another listener cancels it.
	 */
	@EventHandler
	public void onPlayerPromote(PlayerPromoteEvent event) {
		track(event.getPlayer(),null, null, new KeyValue("world", event.getWorld()), 
				new KeyValue("fromgroup", event.getGroupFrom()),
				new KeyValue("togroup", event.getGroupTo()));
	}

}
