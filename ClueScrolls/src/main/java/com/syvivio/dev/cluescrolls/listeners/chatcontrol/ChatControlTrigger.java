/*
 * Turns ChatControl channel messages sent by players into clue tracking data: the message after
 * color translation, the channel name, the format and the sender's current world name. The keys
 * match the config entries declared in the constructor, and messages from senders that are not
 * players are ignored.
 */
package com.syvivio.dev.cluescrolls.listeners.chatcontrol;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ChatControlHook;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.mineacademy.chatcontrol.api.event.ChatChannelEvent;

public class ChatControlTrigger extends ClueHandler implements Listener {

	public ChatControlTrigger() {
		super("chatcontrol_chat", null, null, new ConfigEntry[] {
			new ConfigEntry("message", DataType.STRING),
			new ConfigEntry("channelname", DataType.STRING),
			new ConfigEntry("format", DataType.STRING),
			new ConfigEntry("world", DataType.STRING)
		}, 170,
		ChatControlHook.class);
	}
	
	@EventHandler
	public void onChatChannelMessage(ChatChannelEvent event) {
		// Console and other non-player senders return early, since the world lookup below needs a
		// Player.
		if (event.getSender() == null || !(event.getSender() instanceof Player)) {
			return;
		}
		
		//event for chat messages
		Player p = (Player)event.getSender();
		String message = event.getMessage();
		String channelname = event.getChannel().getName();
		String format = event.getFormat();

		// Only the message goes through color translation; the channel name and format are
		// forwarded as the event gives them.
		message = StringUtils2.translateColors(message);
		
		// The world is the one the sender is in when the message event fires.
		super.track(p, null, null, new KeyValue("message", message), new KeyValue("channelname", channelname),
				new KeyValue("format", format), new KeyValue("world", p.getWorld().getName()));

	}
}
