/*
 * Wraps a chest view opened for a player over an item array. getItems copies the view's slots back
 * into that array, and hasChanged compares the view against a cloned snapshot. The constructor
 * opens the view before taking that snapshot, and markSaved replaces it.
 */
package com.syvivio.dev.cluescrolls.database.model;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ClueInventory {

  private Inventory inventory;
  ItemStack[] items = new ItemStack[0];
  public int slots;
  // The contents as last loaded or saved, to tell whether the chest changed since
  private ItemStack[] savedItems;

  public ClueInventory(final Player player, final ItemStack[] items, final int slots) {
    this.slots = slots;
    if(items != null)
      this.items = items;
    this.open(player, slots, this.items);
    this.savedItems = copyOf(this.items);
  }

  public void open(final Player player, final int slots, final ItemStack[] items) {
    this.slots = slots;
    this.inventory = ClueScrolls.get().getScrollInventoryManager().createChestInventory(player, slots, items);
  }

  public boolean isOpen() {
    // Returns false only when both the inventory and the items array are null.
    return this.inventory == null && this.items == null ? false : true;
  }

  public Inventory getInventory() {
    return this.inventory;
  }

  public ItemStack[] getItems() {
    if (!this.isOpen()) return null;
    if (this.inventory.getSize() > this.items.length) {
      // If this inventory was resized, resize items array to avoid IOOBE
      final ItemStack[] newItems = new ItemStack[this.inventory.getSize()];
      System.arraycopy(this.items, 0, newItems, 0, this.items.length);
      this.items = newItems;
    }
    // Copies only the first slots entries. With slots 27 and a 54-slot view, entries from 27
    // upward keep their old values.
    for (int slot = 0; slot < this.slots; slot++) {
      this.items[slot] = this.inventory.getItem(slot);
    }
    return this.items;
  }

  public boolean hasChanged() {
    if (!this.isOpen()) return false;
    for (int slot = 0; slot < this.slots; slot++) {
      // Entries beyond a shorter snapshot count as empty, so an item placed there reads as a
      // change.
      ItemStack saved = slot < this.savedItems.length ? this.savedItems[slot] : null;
      if (!java.util.Objects.equals(saved, this.inventory.getItem(slot))) return true;
    }
    return false;
  }

  public void markSaved(final ItemStack[] items) {
    this.savedItems = copyOf(items);
  }

  private static ItemStack[] copyOf(final ItemStack[] items) {
    // Clones each stack so later edits to the live items don't alter the snapshot.
    return Arrays.stream(items).map(item -> item == null ? null : item.clone()).toArray(ItemStack[]::new);
  }
}
