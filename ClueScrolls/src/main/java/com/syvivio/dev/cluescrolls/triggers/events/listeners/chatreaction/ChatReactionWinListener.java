package com.syvivio.dev.cluescrolls.triggers.events.listeners.chatreaction;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ChatReactionHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import me.clip.chatreaction.events.ReactionWinEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listens to ChatReaction events.
 */
public class ChatReactionWinListener extends ClueHandler implements Listener {
    /**
     *  Constructor. Creates a new instance of the class.
     */
	public ChatReactionWinListener() {
		// Each key listed here is the name under which onReactionWin sends a value, so "word" must
		// match the KeyValue key passed to the trigger.
		super("chatreaction_win", ClueSettings.chatReactionSetting, null, new ConfigEntry[] {
				new ConfigEntry("word", DataType.STRING)
		}, 170, ChatReactionHook.class);
	}
	
	/**
	 * Passes the winner and the word to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
    @EventHandler
    public void onReactionWin(ReactionWinEvent event) {
        // The winning word reaches the trigger twice: as the second argument and again under the
        // "word" key.
        super.track(event.getWinner(), event.getWord(), "*", new KeyValue("word", event.getWord()));
    }
}
