// Stand-in for the Minecraft server (CraftBukkit's inventory): item slots with a title, holder and viewers.
package org.bukkit.craftbukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Slots are a plain array; setItem stores air as an empty slot, and addItem tops up similar stacks
 * before it uses empty slots, with both passes limited to storage().
 */
public class StandInInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryHolder holder;
    private final InventoryType type;
    private final List<HumanEntity> viewers = new ArrayList<>();
    private int maxStack = 64;

    public StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder; this.type = type; this.items = new ItemStack[size]; this.title = title;
    }

    @Override public int getSize() { return items.length; }
    @Override public int getMaxStackSize() { return maxStack; }
    @Override public void setMaxStackSize(int size) { maxStack = size; }
    @Override public String getTitle() { return title; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item; }
    @Override public ItemStack[] getContents() { return items.clone(); }
    @Override public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }
    /**
     * A null item throws NullPointerException here, where Bukkit rejects it with
     * IllegalArgumentException, and the same holds for removeItem.
     */
    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int amount = add[i].getAmount();
            for (int s = 0; s < storage() && amount > 0; s++) {
                if (items[s] != null && items[s].isSimilar(add[i]) && items[s].getAmount() < limit(add[i])) {
                    int n = Math.min(amount, limit(add[i]) - items[s].getAmount());
                    items[s].setAmount(items[s].getAmount() + n); amount -= n;
                }
            }
            for (int s = 0; s < storage() && amount > 0; s++) {
                if (items[s] == null) { int n = Math.min(amount, limit(add[i])); items[s] = add[i].clone(); items[s].setAmount(n); amount -= n; }
            }
            if (amount > 0) { ItemStack rest = add[i].clone(); rest.setAmount(amount); left.put(i, rest); }
        }
        return left;
    }
    private int limit(ItemStack s) { return Math.min(maxStack, s.getMaxStackSize()); }
    /** The slots addItem and firstEmpty use (a player's 36 storage slots, not armour or off hand). */
    int storage() { return items.length; }
    @Override public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < remove.length; i++) {
            int amount = remove[i].getAmount();
            for (int s = 0; s < items.length && amount > 0; s++) {
                if (items[s] == null || !items[s].isSimilar(remove[i])) continue;
                int n = Math.min(amount, items[s].getAmount());
                amount -= n;
                if (items[s].getAmount() == n) items[s] = null; else items[s].setAmount(items[s].getAmount() - n);
            }
            if (amount > 0) { ItemStack rest = remove[i].clone(); rest.setAmount(amount); left.put(i, rest); }
        }
        return left;
    }
    @Override public boolean contains(Material material) { return first(material) >= 0; }
    @Override public boolean contains(ItemStack item) { for (ItemStack s : items) if (s != null && s.equals(item)) return true; return false; }
    @Override public void remove(ItemStack item) { for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].equals(item)) items[i] = null; }
    @Override public boolean containsAtLeast(ItemStack item, int amount) {
        int n = 0;
        for (ItemStack s : items) if (s != null && s.isSimilar(item)) n += s.getAmount();
        return n >= amount;
    }
    @Override public int first(Material material) {
        for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == material) return i;
        return -1;
    }
    @Override public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> m = new HashMap<>();
        for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == material) m.put(i, items[i]);
        return m;
    }
    @Override public ItemStack[] getStorageContents() { return getContents(); }
    @Override public int firstEmpty() {
        for (int i = 0; i < storage(); i++) if (items[i] == null) return i;
        return -1;
    }
    @Override public void remove(Material material) { for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == material) items[i] = null; }
    @Override public void clear(int index) { items[index] = null; }
    @Override public void clear() { Arrays.fill(items, null); }
    /**
     * Nothing in this stub adds to the list, so it stays empty unless a caller changes it, whereas
     * Bukkit lists the players that have the inventory open.
     */
    @Override public List<HumanEntity> getViewers() { return viewers; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public ListIterator<ItemStack> iterator() { return Arrays.asList(items).listIterator(); }
}
