// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

/**
 * Bukkit also has HOPPER, DISPENSER and others.
 */
public enum InventoryType {
    CHEST(27), PLAYER(41), CRAFTING(5), WORKBENCH(10), FURNACE(3), ANVIL(3), BREWING(5), CARTOGRAPHY(3), GRINDSTONE(3),
    LOOM(4), SMITHING(3), STONECUTTER(2), ENCHANTING(2);

    public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL }
    private final int size;
    InventoryType(int size) { this.size = size; }
    public int getDefaultSize() { return size; }
}
