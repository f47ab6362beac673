// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * Lacks Bukkit's getRecipe for the crafted recipe.
     */
    public CraftItemEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action) { super(view, type, rawSlot, click, action); }
    @Override public CraftingInventory getInventory() { return (CraftingInventory) super.getInventory(); }
}
