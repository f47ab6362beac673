/*
 * Reports a "drop" clue event each time a player drops an item in an event no other listener
 * cancelled. It sends the item's material, legacy data byte, display name and world to the
 * inherited track method. Nothing is passed in the material and count parameters of track.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class DropTrigger extends ClueHandler implements Listener {

    public DropTrigger() {
        super(
                "drop",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("itemdata", DataType.NUMBER_BYTE),
                        new ConfigEntry("itemname", DataType.STRING),
                        new ConfigEntry("world", DataType.STRING)
                },
                170
        );
    }

    /**
     * With ignoreCancelled set, drops that another listener already cancelled are never counted.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        ItemStack itemStack = event.getItemDrop().getItemStack();

        // Returns early if the dropped entity carries no stack.
        if (itemStack == null)
            return;

        // The itemdata value is the legacy MaterialData byte concatenated with an empty string, so
        // a data value of 0 is sent as "0".
        super.track(
                player,
                null,
                null,
                new KeyValue("material", itemStack.getType().toString()),
                new KeyValue("itemdata", itemStack.getData().getData() + ""),
                new KeyValue("itemname", itemStack.getItemMeta().getDisplayName()),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
