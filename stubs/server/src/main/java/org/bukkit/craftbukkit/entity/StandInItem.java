// Stand-in for the Minecraft server (CraftBukkit's dropped item): an item stack lying in a world.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInItem extends StandInEntity implements Item {
    private final ItemStack stack;

    public StandInItem(Location location, ItemStack stack) { super(EntityType.DROPPED_ITEM, UUID.randomUUID(), location); this.stack = stack.clone(); }
    @Override public ItemStack getItemStack() { return stack.clone(); }
}
