/*
 * Passes each MoreFish custom fish catch to the inherited track method as the trigger
 * morefish_catch. It sends the catching player along with the fish's length, name and rarity name.
 */
package com.syvivio.dev.cluescrolls.trigger.morefish;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MoreFishHook;

import me.elsiff.morefish.event.PlayerCatchCustomFishEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Triggers when someone catches a "custom fish" in MoreFish
 *
 */
public class MoreFishCatchTrigger extends ClueHandler implements Listener {
	public MoreFishCatchTrigger() {
		super("morefish_catch", null, null, new ConfigEntry[] {
				new ConfigEntry("length", DataType.NUMBER_DECIMAL),
				new ConfigEntry("name", DataType.STRING),
				new ConfigEntry("rarity", DataType.STRING)
		}, 180, MoreFishHook.class);
	}
	
	@EventHandler
	public void onPlayerCatchCustomFish(PlayerCatchCustomFishEvent event) {
		// The length becomes text through string concatenation, so its exact written form depends
		// on its Java type. The rarity is sent by its name, not as an object.
		super.track(event.getPlayer(),  null,  null, 
				new KeyValue("length", event.getFish().getLength() + ""), 
				new KeyValue("name", event.getFish().getName()),
				new KeyValue("rarity", event.getFish().getRarity().getName()));
	}
}
