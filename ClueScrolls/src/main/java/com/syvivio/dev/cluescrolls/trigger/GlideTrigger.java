/*
 * Clue handler for gliding: callers pass a player and an amount, and progress is tracked against
 * the player's world and, when enabled, the current biome.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.PairBuilder;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class GlideTrigger extends ClueHandler
{
	public GlideTrigger()
	{
		// Material.values()[0] is simply the first constant of the Material enum, and the two
		// config entries name the pairs that onGlide supplies.
		super("glide", ClueSettings.glideSetting, Material.values()[0], new ConfigEntry[]
		{
			new ConfigEntry("world", DataType.STRING),
			new ConfigEntry("biome", DataType.BIOME),
		}, 190);
	}
	
	public void onGlide(Player player, int amount)
	{
		PairBuilder pairs = new PairBuilder().add("world", player.getWorld().getName());
		
		// The biome pair is added only when biome clue data is on, so clues that filter by biome
		// see no biome value otherwise.
		if(ClueScrolls.get().getSettings().isUseBiomeClueData())
		{
			pairs.add("biome", player.getLocation().getBlock().getBiome().name());
		}
		
		super.track(player, category, amount, "*", pairs.getPairs());
	}
}
