// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class CampfireRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Material source;

    /**
     * Bukkit also takes experience and cooking time.
     */
    public CampfireRecipe(NamespacedKey key, ItemStack result, Material source) { this.key = key; this.result = result; this.source = source; }
    public ItemStack getInput() { return new ItemStack(source); }
}
