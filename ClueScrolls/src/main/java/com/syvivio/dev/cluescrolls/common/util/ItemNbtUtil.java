/*
 * Each setter takes the item's meta, changes it and stores it back with setItemMeta, because
 * changes to the meta only reach the stack that way. The with methods do the same and return the
 * given item, so calls can be chained.
 */
package com.syvivio.dev.cluescrolls.common.util;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Changes an item's meta in place; names and lore take '&' colour codes. */
public final class ItemNbtUtil {
    private ItemNbtUtil() {
    }

    public static ItemStack withName(ItemStack item, String name) {
        setName(item, name);
        return item;
    }

    public static ItemStack withLore(ItemStack item, List<String> lore) {
        setLore(item, lore);
        return item;
    }

    public static void setAmount(ItemStack item, int amount) {
        item.setAmount(amount);
    }

    public static void setName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        // The '&' codes are translated before the name is stored. An item with no meta, such as
        // air, fails here.
        meta.setDisplayName(StringUtils2.translateColors(name));
        item.setItemMeta(meta);
    }

    public static void setLore(ItemStack item, List<String> lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(StringUtils2.translateColorsList(lore));
        item.setItemMeta(meta);
    }

    public static void setUnbreakable(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.setUnbreakable(true);
        item.setItemMeta(meta);
    }

    public static void setHideFlags(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Adds every ItemFlag, so all flag-controlled tooltip parts are hidden.
        meta.addItemFlags(ItemFlag.values());
        item.setItemMeta(meta);
    }

    /** An enchantment makes the item glow; its name is hidden. */
    public static void setGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Adds silk touch at level 1 and ignores level limits. HIDE_ENCHANTS keeps the enchantment
        // off the tooltip, so only the glow shows.
        meta.addEnchant(Enchantment.SILK_TOUCH, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
    }
}
