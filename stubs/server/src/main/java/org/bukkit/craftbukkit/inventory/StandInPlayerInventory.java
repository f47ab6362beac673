// Stand-in for the Minecraft server (CraftBukkit's player inventory): 36 slots, armour and off hand.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import java.util.Arrays;

/**
 * Slots 0 to 35 are storage, 36 to 39 armour and 40 the off hand; addItem and firstEmpty see only
 * storage, and the held slot starts at 0.
 */
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    private int held;

    public StandInPlayerInventory(HumanEntity owner) { super(owner, InventoryType.PLAYER, 41, "Player"); }
    @Override public ItemStack getItemInMainHand() { ItemStack s = getItem(held); return s == null ? new ItemStack(Material.AIR, 0) : s; }
    @Override public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    @Override public ItemStack getItemInHand() { return getItemInMainHand(); }
    @Override public void setItemInHand(ItemStack stack) { setItemInMainHand(stack); }
    @Override public int getHeldItemSlot() { return held; }
    @Override public ItemStack getItemInOffHand() { ItemStack s = getItem(40); return s == null ? new ItemStack(Material.AIR, 0) : s; }
    @Override public void setItemInOffHand(ItemStack item) { setItem(40, item); }
    @Override public ItemStack[] getArmorContents() { return Arrays.copyOfRange(items, 36, 40); }
    @Override public void setArmorContents(ItemStack[] armor) { for (int i = 0; i < 4; i++) setItem(36 + i, i < armor.length ? armor[i] : null); }
    @Override public ItemStack[] getStorageContents() { return Arrays.copyOfRange(items, 0, 36); }
    @Override int storage() { return 36; }
    @Override public void setHeldItemSlot(int slot) { if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive"); held = slot; }
    @Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
}
