// Stand-in for ShopGUIPlus's API (not served by any registry reached here).
package net.brcdev.shopgui.shop.item;

import org.bukkit.inventory.ItemStack;

public class ShopItem {
    private final ItemStack item;
    private final String id;

    public ShopItem(ItemStack item, String id) {
        this.item = item;
        this.id = id;
    }

    public ItemStack getItem() {
        return item;
    }

    public String getId() {
        return id;
    }
}
