package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerBase;
import com.syvivio.dev.cluescrolls.impl.trigger.core.TriggerParameter;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;

/**
 * Fires when a player leaves a bed, not when they enter it.
 */
public class BedSleepTrigger extends TriggerBase implements Listener
{
    public BedSleepTrigger() { super("bedsleep", null, null, new TriggerParameter[]{new TriggerParameter("itemdata", DataType.NUMBER_BYTE), new TriggerParameter("itemname", DataType.STRING), new TriggerParameter("world", DataType.STRING)}, 170); }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBedLeave(final PlayerBedLeaveEvent event)
    {
        Player player = event.getPlayer();
        // Only the world value is supplied. Material and data are null.
        super.fire(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
