/*
 * Reports an "enchant" clue event for each item enchant that no other listener cancelled. It
 * passes the item's material and legacy data byte to track and also sends material, data, display
 * name and world as key-values.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class EnchantTrigger extends ClueHandler implements Listener {

    /**
     * Uses ClueSettings.defaultSetting with the first Material constant, the same arguments the
     * craft and fish triggers pass.
     */
    public EnchantTrigger() {
        super(
                "enchant",
                ClueSettings.defaultSetting,
                Material.values()[0],
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("itemdata", DataType.NUMBER_BYTE),
                        new ConfigEntry("itemname", DataType.STRING),
                        new ConfigEntry("world", DataType.STRING)
                },
                170
        );
    }

    @EventHandler
	public void onEnchantItem(EnchantItemEvent event) {
		// No ignoreCancelled is set on this handler, so cancelled enchants are filtered out here.
		if (event.isCancelled()) return;

		Player player = event.getEnchanter();

        // The data byte is sent as a string both to track and as the "itemdata" key-value. An
        // enchanted DIAMOND_SWORD with data 0 sends "DIAMOND_SWORD" and "0".
        super.track(
                player,
                event.getItem().getType(),
                event.getItem().getData().getData() + "",
                new KeyValue("material", event.getItem().getType().toString()),
                new KeyValue("itemdata", event.getItem().getData().getData() + ""),
                new KeyValue("itemname", event.getItem().getItemMeta().getDisplayName()),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
