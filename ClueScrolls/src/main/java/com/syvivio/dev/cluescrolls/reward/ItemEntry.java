package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Holder of final fields tying a built item to its NBT wrapper, its inventory slot and the inventory it is in.
 */
public class ItemEntry {

    public final ItemStack item;

    public final NBTItem nbtItem;

    public final int slot;

    public final ClueItemSource source;

    public ItemEntry(final ItemStack item, final NBTItem nbtItem, final int slot, final ClueItemSource source) {
        this.item = item;
        this.nbtItem = nbtItem;
        this.slot = slot;
        this.source = source;
    }
}
