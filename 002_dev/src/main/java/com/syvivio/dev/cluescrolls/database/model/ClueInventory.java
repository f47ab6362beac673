package com.syvivio.dev.cluescrolls.database.model;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ClueInventory {

  private Inventory inventory;
  ItemStack[] items = new ItemStack[0];
  public int slots;

  public ClueInventory(final Player player, final ItemStack[] items, final int slots) {
    this.slots = slots;
    // A null items array keeps the empty default, so getItems can read its length.
    if(items != null)
      this.items = items;
    this.open(player, slots, this.items);
  }

  public void open(final Player player, final int slots, final ItemStack[] items) {
    this.slots = slots;
    this.inventory = ClueScrolls.get().getInventoryFactory().createInventory(player, slots, items);
  }

  public boolean isOpen() {
    // This is false only when both inventory and items are null.
    return this.inventory == null && this.items == null ? false : true;
  }

  public Inventory getInventory() {
    return this.inventory;
  }

  public ItemStack[] getItems() {
    if (!this.isOpen()) return null;
    // The array only grows, copying existing entries, and never shrinks.
    if (this.inventory.getSize() > this.items.length) {
      // If this inventory was resized, resize items array to avoid IOOBE
      final ItemStack[] newItems = new ItemStack[this.inventory.getSize()];
      System.arraycopy(this.items, 0, newItems, 0, this.items.length);
      this.items = newItems;
    }
    // The bound is slots, so slots must not exceed the inventory size.
    for (int slot = 0; slot < this.slots; slot++) {
      this.items[slot] = this.inventory.getItem(slot);
    }
    return this.items;
  }
}
