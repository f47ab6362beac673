// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse.api.events;

import com.kiranhart.auctionhouse.auction.AuctionItem;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AuctionStartEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final AuctionItem auctionItem;

    public AuctionStartEvent(AuctionItem auctionItem) {
        this.auctionItem = auctionItem;
    }

    public AuctionItem getAuctionItem() {
        return auctionItem;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
