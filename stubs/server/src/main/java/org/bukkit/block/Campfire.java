// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

import org.bukkit.inventory.ItemStack;

public interface Campfire extends BlockState {
    ItemStack getItem(int index);
}
