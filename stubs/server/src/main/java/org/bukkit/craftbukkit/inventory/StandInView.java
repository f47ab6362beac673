// Stand-in for the Minecraft server (CraftBukkit's inventory view): an open inventory above the player's own.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Type and title always come from the top inventory.
 */
public class StandInView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top, bottom;

    public StandInView(HumanEntity player, Inventory top, Inventory bottom) { this.player = player; this.top = top; this.bottom = bottom; }
    @Override public Inventory getTopInventory() { return top; }
    @Override public Inventory getBottomInventory() { return bottom; }
    @Override public HumanEntity getPlayer() { return player; }
    @Override public InventoryType getType() { return top.getType(); }
    @Override public String getTitle() { return top.getTitle(); }
}
