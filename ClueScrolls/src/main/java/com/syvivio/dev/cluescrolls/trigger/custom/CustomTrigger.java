/*
 * Clue handler for triggers fired by name from outside the plugin's own events. fireCustom records
 * the amount against a single "identifier" pair, passing null for the other arguments to track.
 */
package com.syvivio.dev.cluescrolls.trigger.custom;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;

public class CustomTrigger extends ClueHandler
{
	public CustomTrigger()
	{
		super("customtrigger", null, null, new ConfigEntry[]
		{
			new ConfigEntry("identifier", DataType.STRING),
		}, 170);
	}
	
	public void fireCustom(Player player, String identifier, int amount)
	{
		super.track(player, null, amount, null, new KeyValue[]
		{
			new KeyValue("identifier", identifier),
		});
	}
}
