/*
 * Reward holding an ItemStack, with id stored as the key, name as the text and weight as the
 * amount.
 */
package com.syvivio.dev.cluescrolls.reward.type;

import org.bukkit.inventory.ItemStack;

public class ItemReward extends BaseReward {
    private final ItemStack item;
    public ItemReward(String id, String name, double weight, ItemStack item) {
        super(id, name, weight);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
