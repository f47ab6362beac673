package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.PairBuilder;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerBase;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerParameter;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class SwimTrigger extends TriggerBase
{
    public SwimTrigger()
    {
        // Swim has no listener here; callers report the distance or count.
        super("swim", ClueSettings.environmentMaterial, Material.values()[0], new TriggerParameter[]{new TriggerParameter("world", DataType.STRING), new TriggerParameter("biome", DataType.BIOME)}, 170);
    }

    /**
     * The amount is passed through unchanged, with "*" as data, so any data value matches.
     */
    public void recordSwim(Player player, int amount)
    {
        PairBuilder pairs = new PairBuilder().add("world", player.getWorld().getName());

        // Biome data is only added when supported
        if(ClueScrolls.get().getSettings().supportsBiomes())
            pairs.add("biome", player.getLocation().getBlock().getBiome().name());

        // The material is the one passed to the constructor.
        super.fireWithAmount(player, triggerMaterial, amount, "*", pairs.getPairs());
    }

}
