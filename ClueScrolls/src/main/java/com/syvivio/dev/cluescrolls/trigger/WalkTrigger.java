/*
 * Records "walk" clue progress for a player by a given amount, with the first Material constant as
 * the tracked type. The class has no event handler, so recordWalk is called from elsewhere with an
 * amount already worked out.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.PairBuilder;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class WalkTrigger extends ClueHandler
{
    public WalkTrigger()
    {
        super("walk", ClueSettings.environmentMaterial, Material.values()[0], new ConfigEntry[]{new ConfigEntry("world", DataType.STRING), new ConfigEntry("biome", DataType.BIOME)}, 170);
    }

    public void recordWalk(Player player, int amount)
    {
        // The world is always sent; the biome key is added only when the biome setting is on, and
        // is otherwise left out.
        PairBuilder pairs = new PairBuilder().add("world", player.getWorld().getName());

        // Biome data is only added when supported
        if(ClueScrolls.get().getSettings().isUseBiomeClueData())
            pairs.add("biome", player.getLocation().getBlock().getBiome().name());

        // type is inherited rather than declared here; "*" is the data value and amount is passed
        // unchanged.
        super.track(player, type, amount, "*", pairs.getPairs());
    }

}
