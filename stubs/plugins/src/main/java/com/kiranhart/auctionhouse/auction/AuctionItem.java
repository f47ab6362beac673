// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse.auction;

import java.util.UUID;
import org.bukkit.inventory.ItemStack;

public class AuctionItem {
    private final UUID owner;
    private final ItemStack item;
    private final double currentPrice;

    public AuctionItem(UUID owner, ItemStack item, double currentPrice) {
        this.owner = owner;
        this.item = item;
        this.currentPrice = currentPrice;
    }

    public UUID getOwner() {
        return owner;
    }

    public ItemStack getItem() {
        return item;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}
