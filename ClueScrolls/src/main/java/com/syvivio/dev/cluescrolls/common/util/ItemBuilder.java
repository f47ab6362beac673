/*
 * Makes a stack of one item of the material and names it through ItemNbtUtil's colour handling.
 * build returns that same stack, not a copy.
 */
package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** Builds a single item; names take '&' colour codes. */
public class ItemBuilder {
    private final ItemStack item;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material, 1);
    }

    public ItemBuilder setName(String name) {
        ItemNbtUtil.setName(item, name);
        return this;
    }

    public ItemStack build() {
        return item;
    }
}
