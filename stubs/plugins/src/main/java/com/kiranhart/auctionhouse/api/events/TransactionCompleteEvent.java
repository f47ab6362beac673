// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse.api.events;

import com.kiranhart.auctionhouse.auction.Transaction;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TransactionCompleteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Transaction transaction;

    public TransactionCompleteEvent(Transaction transaction) {
        this.transaction = transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
