// Stand-in for the Bukkit API (no registry serves it): something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
