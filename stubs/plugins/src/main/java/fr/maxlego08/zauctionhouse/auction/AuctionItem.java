// Stand-in for zAuctionHouseV2's API (not served by any registry reached here).
package fr.maxlego08.zauctionhouse.auction;

import org.bukkit.inventory.ItemStack;

public class AuctionItem {
    private final ItemStack itemStack;

    public AuctionItem(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
