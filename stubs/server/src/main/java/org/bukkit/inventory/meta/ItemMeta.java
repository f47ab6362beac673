// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Bukkit's ItemMeta also declares hasDisplayName, hasLore, getEnchants and more, absent here.
 */
public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    List<String> getLore();
    void setLore(List<String> lore);
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    void addItemFlags(ItemFlag... itemFlags);
    void setCustomModelData(Integer data);
    void setUnbreakable(boolean unbreakable);
    PersistentDataContainer getPersistentDataContainer();
    ItemMeta clone();
}
