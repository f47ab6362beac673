// Stand-in for AuctionHouse's API (not served by any registry reached here).
package net.cfilatov.auctionhouse.events;

import net.cfilatov.auctionhouse.auction.Listing;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AuctionStartEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Listing listing;

    public AuctionStartEvent(Listing listing) {
        this.listing = listing;
    }

    public Listing getListing() {
        return listing;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
