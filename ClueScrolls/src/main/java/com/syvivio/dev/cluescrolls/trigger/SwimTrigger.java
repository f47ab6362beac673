/*
 * Records "swim" clue progress for a player by a given amount, with WATER as the tracked type. The
 * class is not a Listener and has no event handler, so recordSwim is its only entry point and is
 * called from outside.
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

public class SwimTrigger extends ClueHandler
{
    public SwimTrigger()
    {
        super("swim", ClueSettings.environmentMaterial, Material.WATER, new ConfigEntry[]{new ConfigEntry("world", DataType.STRING), new ConfigEntry("biome", DataType.BIOME)}, 170);
    }

    public void recordSwim(Player player, int amount)
    {
        // The world is always sent; the biome key is added only when the biome setting is on, and
        // is otherwise left out rather than sent as null.
        PairBuilder pairs = new PairBuilder().add("world", player.getWorld().getName());

        // Biome data is only added when supported
        if(ClueScrolls.get().getSettings().isUseBiomeClueData())
            pairs.add("biome", player.getLocation().getBlock().getBiome().name());

        // type is inherited rather than declared here; "*" is the data value and amount is passed
        // unchanged.
        super.track(player, type, amount, "*", pairs.getPairs());
    }

}
