/*
 * Reports a "fish" clue event when a player's fishing catch is reeled in. It reads the caught item
 * entity's stack and passes its material and legacy data byte to track. It also sends material,
 * data, display name and world as key-values.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class FishTrigger extends ClueHandler implements Listener {

    /**
     * Here "itemdata" is declared as DataType.STRING, while the drop, eat and enchant triggers use
     * NUMBER_BYTE.
     */
    public FishTrigger() {
        super(
                "fish",
                ClueSettings.defaultSetting,
                Material.values()[0],
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("itemdata", DataType.STRING),
                        new ConfigEntry("itemname", DataType.STRING),
                        new ConfigEntry("world", DataType.STRING)
                },
                170
        );
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        // No ignoreCancelled is set on this handler, so cancelled events are filtered out here.
        if (event.isCancelled()) {
            return;
        }

        // Every state other than CAUGHT_FISH stops here, for example FISHING or CAUGHT_ENTITY.
        if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH) {
            return;
        }

        Player player = event.getPlayer();
        Entity entity = event.getCaught();

        // Returns early if the event supplies no caught entity.
        if (entity == null) {
            return;
        }

        // In the CAUGHT_FISH state the caught entity is the dropped item, so the cast to Item
        // exposes its stack.
        ItemStack item = ((Item) entity).getItemStack();
        // The name stays null when the stack has no meta.
        String itemName = null;

        if (item.getItemMeta() != null) {
            itemName = item.getItemMeta().getDisplayName();
        }

        // A caught COD with data 0 sends "COD" and "0", along with its display name and the world.
        super.track(
                player,
                item.getType(),
                item.getData().getData() + "",
                new KeyValue("material", item.getType().toString()),
                new KeyValue("itemdata", item.getData().getData() + ""),
                new KeyValue("itemname", itemName),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
