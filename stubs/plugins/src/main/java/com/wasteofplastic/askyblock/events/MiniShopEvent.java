// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class MiniShopEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    private final UUID player;
    private final ItemStack item;
    private final int quantity;
    private final TransactionType transactionType;

    public enum TransactionType { BUY, SELL }

    public MiniShopEvent(UUID player, ItemStack item, int quantity, TransactionType transactionType) {
        this.player = player;
        this.item = item;
        this.quantity = quantity;
        this.transactionType = transactionType;
    }

    public UUID getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }
}
