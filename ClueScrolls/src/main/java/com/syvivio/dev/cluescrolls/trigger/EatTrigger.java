/*
 * Reports an "eat" clue event from two sources: finished item consumption and right-clicks on cake
 * blocks. onItemConsume sends the consumed material, its legacy data byte (0 when absent), its
 * display name and the world, and also passes the material and data to track. onCakeInteract
 * recognises a cake through BlockData when ServerVersion.isAtLeast(13) holds and through legacy
 * MaterialData otherwise. It reports only when the player's food level is below 20, and sends the
 * CAKE material with the world.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Cake;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EatTrigger extends ClueHandler implements Listener {

    /**
     * Uses ClueSettings.eatSetting, unlike the triggers built on defaultSetting.
     */
    public EatTrigger() {
        super(
                "eat",
                ClueSettings.eatSetting,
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
    public void onItemConsume(PlayerItemConsumeEvent event) {
        // No ignoreCancelled is set on this handler, so cancelled consumptions are filtered out
        // here.
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        ItemMeta itemMeta = item.getItemMeta();
        // A missing MaterialData becomes 0, so track always receives a data value such as "0".
        byte data = item.getData() == null ? 0 : item.getData().getData();
        String itemname = itemMeta == null ? null : itemMeta.getDisplayName();

        // The "itemdata" KeyValue receives the byte itself, while track gets the same value as a
        // string.
        super.track(
                player,
                item.getType(),
                data + "",
                new KeyValue("material", item.getType().toString()),
                new KeyValue("itemdata", data),
                new KeyValue("itemname", itemname),
                new KeyValue("world", player.getWorld().getName())
        );
    }

    @EventHandler
    public void onCakeInteract(PlayerInteractEvent event) {
        if (event.isCancelled()) {
            return;
        }

        final Block block = event.getClickedBlock();
        // A click on air has no block, and this check runs before the action check.
        if (block == null) {
            return;
        }

        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        // The BlockData path is used only on servers where ServerVersion.isAtLeast(13) holds.
        // Other servers fall through to the MaterialData check in the else branch.
        if (ServerVersion.isAtLeast(13)) {
            if (block.getState() == null || block.getState().getBlockData() == null) {
                return;
            }

            if (!(block.getState().getBlockData() instanceof Cake)) {
                return;
            }
        }
        // Do the legacy check
        else if (block.getState() == null || block.getState().getData() == null || !(block.getState().getData() instanceof org.bukkit.material.Cake)) {
            return;
        }

        // This is a cake
        final Player player = event.getPlayer();

        // The player isn't hungry
        if (player.getFoodLevel() >= 20) {
            // A food level of 20 is full, so a player at 20 is skipped and a player at 19 is
            // tracked.
            return;
        }

        // Logged on interaction, not on confirmed consumption
        super.track(player, Material.CAKE, null, new KeyValue("material", "cake"), new KeyValue("world", player.getWorld().getName()));
    }
}
