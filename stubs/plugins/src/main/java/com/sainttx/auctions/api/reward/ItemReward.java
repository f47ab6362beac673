// Stand-in for Auctions's API (not served by any registry reached here).
package com.sainttx.auctions.api.reward;

import org.bukkit.inventory.ItemStack;

public class ItemReward implements Reward {
    private final ItemStack item;

    public ItemReward(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
