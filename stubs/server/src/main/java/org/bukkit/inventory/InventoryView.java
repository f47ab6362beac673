// Stand-in for the Bukkit API (no registry serves it): what a player sees while an inventory is open
// (top inventory above the player's own).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();
    public abstract String getTitle();

    /**
     * For an outside slot Bukkit drops the item at the player; this stub ignores it.
     */
    public void setItem(int slot, ItemStack item) { Inventory inv = getInventory(slot); if (inv != null) inv.setItem(convertSlot(slot), item); }
    public ItemStack getItem(int slot) { Inventory inv = getInventory(slot); return inv == null ? null : inv.getItem(convertSlot(slot)); }
    public Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot < 0) return null;
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }
    public int convertSlot(int rawSlot) { int top = getTopInventory().getSize(); return rawSlot < top ? rawSlot : rawSlot - top; }
    public int countSlots() { return getTopInventory().getSize() + getBottomInventory().getSize(); }
    public final void close() { getPlayer().closeInventory(); }
    /**
     * Bukkit uses the player's cursor, not a field.
     */
    private ItemStack cursor;
    public final ItemStack getCursor() { return cursor; }
    public final void setCursor(ItemStack item) { cursor = item; }
}
