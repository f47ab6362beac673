// Stand-in for the Bukkit API (no registry serves it): a set of item slots.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Declares only a subset of Bukkit's Inventory methods; for example getLocation and
 * setStorageContents are absent.
 */
public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    int getMaxStackSize();
    void setMaxStackSize(int size);
    /** Present in Bukkit up to 1.13; MultipleInventories reads it. */
    String getTitle();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    boolean contains(Material material);
    boolean contains(ItemStack item);
    void remove(ItemStack item);
    boolean containsAtLeast(ItemStack item, int amount);
    int first(Material material);
    HashMap<Integer, ? extends ItemStack> all(Material material);
    ItemStack[] getStorageContents();
    int firstEmpty();
    void remove(Material material);
    void clear(int index);
    void clear();
    List<HumanEntity> getViewers();
    InventoryType getType();
    InventoryHolder getHolder();
    @Override ListIterator<ItemStack> iterator();
}
