/*
 * Reports each time a player regains health to the clue tracker, with the regain reason, the
 * amount healed and the world. The handler uses the default priority and does not set
 * ignoreCancelled, so it also receives regain events another handler has cancelled.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class RegainHealthTrigger extends ClueHandler implements Listener {
	
	
	public RegainHealthTrigger() {
		super("regainhealth", null, null, new ConfigEntry[] {
				new ConfigEntry("regainreason", DataType.REGAIN_REASON),
				new ConfigEntry("amount", DataType.NUMBER_DECIMAL),
				new ConfigEntry("world", DataType.STRING)
		}, 170);
	}
	

	@EventHandler
	public void onRegainHealth(EntityRegainHealthEvent event) {
		if(!(event.getEntity() instanceof Player)) return;
		
		Player p = (Player) event.getEntity();
		super.track(p, null, null, new KeyValue("regainreason", event.getRegainReason().name()),
				new KeyValue("amount", event.getAmount() + ""),
				new KeyValue("world", p.getWorld().getName()));
	}
}
