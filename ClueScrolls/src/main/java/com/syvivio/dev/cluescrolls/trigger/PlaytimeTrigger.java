/*
 * Reports playtime to the clue tracker under the "playtime" handler, keyed only by the player's
 * world name. No event is listened to, so progress only happens when other code calls
 * checkPlaytime for a player.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;

public class PlaytimeTrigger extends ClueHandler {

	
	public PlaytimeTrigger() {
		super("playtime", null, null, new ConfigEntry[] { new ConfigEntry("world", DataType.STRING) }, 170);
	}
	
	
	public void checkPlaytime(Player player) {
		super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
	}
}
