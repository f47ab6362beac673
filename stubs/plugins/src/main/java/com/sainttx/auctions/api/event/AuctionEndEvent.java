// Stand-in for Auctions's API (not served by any registry reached here).
package com.sainttx.auctions.api.event;

import com.sainttx.auctions.api.Auction;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AuctionEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Auction auction;

    public AuctionEndEvent(Auction auction) {
        this.auction = auction;
    }

    public Auction getAuction() {
        return auction;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
