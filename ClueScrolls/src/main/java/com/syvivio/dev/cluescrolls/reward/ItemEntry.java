package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Holder of final fields tying a built item to its NBT wrapper, stack amount and source.
 */
public class ItemEntry {

    public final ItemStack item;

    public final NBTItem nbtItem;

    public final int amount;

    public final ClueItemSource reward;

    public ItemEntry(final ItemStack item, final NBTItem nbtItem, final int amount, final ClueItemSource reward) {
        this.item = item;
        this.nbtItem = nbtItem;
        this.amount = amount;
        this.reward = reward;
    }
}
