/*
 * Turns ASkyBlock challenge completions into clue progress. The constructor registers the trigger
 * with two config keys, and each ChallengeCompleteEvent is forwarded to the inherited track method
 * for the player who completed it.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.ChallengeCompleteEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChallengeCompleteListener extends ClueHandler implements Listener{

	/**
	 * The config key names declared here are the same strings as the KeyValue keys that the
	 * handler below sends, so rename both together.
	 */
	public ChallengeCompleteListener() {
		super("askyblock_challengecomplete", ClueSettings.TEXT, null, new ConfigEntry[] {
			new ConfigEntry("challengename", DataType.STRING),
			new ConfigEntry("rewardtext", DataType.STRING)			
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onChallengeComplete(ChallengeCompleteEvent e) {
		// The challenge name is passed twice, once as the tracked value and once as the
		// challengename pair; the reward text is sent only as a pair.
		super.track(e.getPlayer(), e.getChallengeName(), "*", new KeyValue("challengename", e.getChallengeName()),
				new KeyValue("rewardtext", e.getRewardText()));
	}
	
}
