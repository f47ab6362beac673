/*
 * Records a "bedsleep" clue event each time a player leaves a bed, passing only the player's world
 * name to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;

public class BedSleepTrigger extends ClueHandler implements Listener
{
    public BedSleepTrigger() { super("bedsleep", null, null, new ConfigEntry[]{new ConfigEntry("itemdata", DataType.NUMBER_BYTE), new ConfigEntry("itemname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170); }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBedLeave(final PlayerBedLeaveEvent event)
    {
        Player player = event.getPlayer();
        // Material and data are both null, so the world name is the only detail this event
        // supplies.
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
