/*
 * Records a "tame" clue event when a player tames an entity. The entity's type is the tracked type
 * with a "*" data value, and the type, colour-stripped custom name and player's world go along as
 * keyed values.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTameEvent;

public class TameTrigger extends ClueHandler implements Listener
{
    public TameTrigger() { super("tame", ClueSettings.entityMaterial, EntityType.values()[0], new ConfigEntry[]{new ConfigEntry("entitytype", DataType.ENTITY_TYPE), new ConfigEntry("entitycustomname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170); }

    @EventHandler
    public void onEntityTame(EntityTameEvent event)
    {
        // Needed because this @EventHandler leaves ignoreCancelled at its default of false, so
        // cancelled tames still arrive here.
        if(event.isCancelled())
            return;

        // getOwner returns an AnimalTamer, which need not be a Player, so non-players are skipped
        // before the cast.
        if(!(event.getOwner() instanceof Player))
            return;

        Player player = (Player)event.getOwner();
        // The entity type is both the trigger material and a parameter. The custom name is passed
        // through untranslateColors so colour codes do not affect matching.
        super.track(player, event.getEntity().getType(), "*", new KeyValue("entitytype", event.getEntity().getType().toString()), new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName())), new KeyValue("world", player.getWorld().getName()));
    }
}
