/*
 * Reports each PhatLoots loot to the inherited track method as the trigger phatloots_loot. It
 * sends the looting player plus the experience and money the loot gave.
 */
package com.syvivio.dev.cluescrolls.trigger.phatloots;

import com.codisimus.plugins.phatloots.events.PlayerLootEvent;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.PhatLootsHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PhatLootsLootTrigger extends ClueHandler implements Listener {
	public PhatLootsLootTrigger() {
		super("phatloots_loot", null, null, new ConfigEntry[] {
				new ConfigEntry("exp", DataType.NUMBER_INTEGER),
				new ConfigEntry("money", DataType.NUMBER_DECIMAL)
		}, 170, PhatLootsHook.class);
	}
	
	@EventHandler
	public void onPlayerLoot(PlayerLootEvent event) {
		Player player = event.getLooter();
		int exp = event.getExp();
		double money = event.getMoney();
		
		// Both numbers become strings by concatenation. For example, 12 experience is sent as
		// "12", and since money is a double, an amount of 5 is sent as "5.0".
		super.track(player, null, null, new KeyValue("exp", exp+""), new KeyValue("money", money+""));
	}
}
