/*
 * Reports each uncancelled riptide launch to the clue tracker, tagged with the launching item's
 * material and the player's world.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRiptideEvent;

public class RiptideTrigger extends ClueHandler implements Listener {

	
	public RiptideTrigger() {
		// The entry names declared here are the same keys that onRiptide reports.
		super("riptide", null, null, new ConfigEntry[] { new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("world", DataType.STRING) }, 1130);
	}

	
	/**
	 * Cancelled riptides are skipped. Each launch triggers once, carrying the material and world keys.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onRiptide(PlayerRiptideEvent event) {
		Player p = event.getPlayer();

		// material is the item's Material constant text, for example TRIDENT, so config values
		// must use that spelling.
		super.track(p, null, null, new KeyValue("material", event.getItem().getType().toString()),
				new KeyValue("world", p.getWorld().getName()));
	}
}
