package com.syvivio.dev.cluescrolls.common.util;

import java.util.Collection;

import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {
    /**
     * Counts how many more of the item fit: free room in similar partial stacks, plus a full stack
     * per empty slot.
     */
    public static int countAvailableSpace(Player player, ItemStack item) {
        int availableSpace = 0;


        // Count unfilled stacks of same type
        for (ItemStack itemStack : (Collection<ItemStack>) (Collection) player.getInventory().all(item.getType()).values()) {
            // isSimilar ignores the amount, so only stacks that could merge are counted. Full
            // stacks add 0.
            if (item.isSimilar(itemStack)) {
                availableSpace += item.getMaxStackSize() - itemStack.getAmount();
            }
        }

        // Slots to check for empty space
        ItemStack[] items;

        // Storage slots only where supported, otherwise all contents
        if (ServerVersion.isAtLeast(9)) {
            // From 9 on, storage contents exclude armor and offhand slots, so those are not
            // counted as free.
            items = player.getInventory().getStorageContents();
        } else {
            items = player.getInventory().getContents();
        }

        // Count empty slots
        for (ItemStack itemStack : items) {
            if (itemStack == null) {
                availableSpace += item.getMaxStackSize();
            }
        }

        return availableSpace;
    }
}
