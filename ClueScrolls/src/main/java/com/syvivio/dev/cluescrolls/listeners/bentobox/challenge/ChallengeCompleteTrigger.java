/*
 * Listens to BentoBox's generic event, keeps only challenge completions, and passes the completing
 * player, challenge id and completion count to the inherited tracker. The values go in as strings,
 * under keys that match the config entries declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.listeners.bentobox.challenge;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.BentoBoxHook;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import world.bentobox.bentobox.api.events.BentoBoxEvent;

public class ChallengeCompleteTrigger extends ClueHandler implements Listener {
	
	public ChallengeCompleteTrigger() {
		super("bentobox_challengecomplete", null, null, new ConfigEntry[] {
			new ConfigEntry("challengeid", DataType.STRING),
			new ConfigEntry("completedcount", DataType.NUMBER_INTEGER)
		}, 170,
		BentoBoxHook.class);
	}
	
	@EventHandler
	public void onChallengeCompleted(BentoBoxEvent event) {
		// BentoBoxEvent carries many kinds of event, so the exact event name string is what keeps
		// everything else out.
		if (!event.getEventName().equals("ChallengeCompletedEvent")) return;
		
		// get the values
		Player p = Bukkit.getPlayer(((UUID)event.getKeyValues().get("playerUUID")));
		String challengeID = ((String)event.getKeyValues().get("challengeID"));
		int completionCount = ((int)event.getKeyValues().get("completionCount"));
		
		// Bukkit.getPlayer gives null for players who are not online, so completions by offline
		// players are dropped before any tracking.
		if (p == null || !p.isOnline())
			return;
		
		// KeyValue takes strings, so the count is turned into text, e.g. 3 becomes "3".
		this.track(p, null,
				null,
				new KeyValue("challengeid", challengeID),
				new KeyValue("completedcount", completionCount + ""));
	}
	
}
