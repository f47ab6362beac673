/*
 * Records each uncancelled chat message as chat progress under the key sentence, after translating
 * its colour codes.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatClueListener extends ClueHandler implements Listener {
	
	public ChatClueListener() {
		super("chat", null, null, new ConfigEntry[] {
			new ConfigEntry("sentence", DataType.STRING)
		}, 170);
	}

	/**
	 * LOWEST runs before the other priorities, so the message is read before later handlers can
	 * change it, and only cancellations made before this point drop it.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
	public void onChat(final AsyncPlayerChatEvent event) {
		final Player player = event.getPlayer();
		final String sentence = StringUtils2.translateColors(event.getMessage());
		
		// chat arrives async, so progress is recorded on the main thread
		Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
			recordChat(player, sentence);
		});
	}
	
	/**
	 * This runs on the main thread through the task scheduled in onChat, using the player and the
	 * translated text captured when the message arrived.
	 */
	private void recordChat(Player player, String sentence) {
		super.track(player, null, null,
				new KeyValue("sentence", sentence)
		);
	}
	
}
