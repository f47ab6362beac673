/*
 * Credits a player's "grindstone" clue progress when they take a finished item out of a
 * grindstone, recording the item's material, display name and world. onInventoryClick only
 * proceeds when a player clicks the output slot holding a real item. It then works out how many
 * results the click yields and whether the click can succeed at all. If so, it schedules
 * recordGrindstone on the server scheduler, which hands the details to the inherited track method
 * under the same keys declared as ConfigEntry names in the constructor.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.GrindstoneInventory;
import org.bukkit.inventory.ItemStack;

public class GrindstoneTrigger extends ClueHandler implements Listener {
    public GrindstoneTrigger() {
        super("grindstone", null, null, new ConfigEntry[]{
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("itemname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING),
        }, 1140);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;

        if (!(event.getClickedInventory() instanceof GrindstoneInventory)) return;

        // Slot 2 is the grindstone's output; clicks on the two input slots never count.
        if (event.getSlot() != 2) return;
        ItemStack currentItem = event.getCurrentItem();
        if (currentItem == null) return;
        if (currentItem.getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();

        if (event.getResult() == Event.Result.DENY) return;

        // Cloned before scheduling so the recorded type and meta stay as they were, even after the
        // click moves or consumes the original stack.
        ItemStack grindStoneResult = currentItem.clone();
        int amountOfLooms = 1;

        if (event.isShiftClick()) {
            // On a shift-click the amount becomes the smaller of 1 and the space count from
            // InventoryUtil, so a full inventory gives 0 instead of 1.
            int availableSpace = InventoryUtil.countAvailableSpace(player, grindStoneResult);

            // Verify player has inventory space.
            amountOfLooms = Math.min(amountOfLooms, availableSpace);
        } else if (event.getCursor() == null || event.getCursor().getType() == Material.AIR) {
            // Player is moving the grindstone result into their empty cursor.
            // This action is always allowed, so we do nothing.
        } else if (event.getCursor().isSimilar(currentItem)) {
            // Player is trying to put the grindstone result into a non-empty cursor, check if it will fit.
            if (event.getCursor().getAmount() + currentItem.getAmount() > event.getCursor().getMaxStackSize()) {
                return;
            }
        } else {
            // The cursor holds a different item, so the result cannot be picked up and nothing is
            // recorded.
            return;
        }

        final int amount = amountOfLooms;
        // runTask defers tracking until after this handler has returned, using the values captured
        // above.
        Bukkit.getScheduler().runTask(
                ClueScrolls.get(),
                () -> recordGrindstone(player, amount, grindStoneResult)
        );
    }


    /**
     * Passes the amount worked out in onInventoryClick, with no type and no data value; itemname
     * is the display name read from the item's meta.
     */
    private void recordGrindstone(Player player, int amount, ItemStack item) {
        track(player, null, amount, null, new KeyValue[]{
                new KeyValue("material", item.getType().toString()),
                new KeyValue("itemname", item.getItemMeta().getDisplayName()),
                new KeyValue("world", player.getWorld().getName()),
        });
    }
}
