// Stand-in for AuctionHouse's API (not served by any registry reached here).
package net.cfilatov.auctionhouse.events;

import net.cfilatov.auctionhouse.auction.Listing;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AuctionEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    private final Listing listing;
    private final EndType endType;
    private final Player purchaser;

    public enum EndType { PURCHASE, EXPIRE, CANCEL }

    public AuctionEndEvent(Listing listing, EndType endType, Player purchaser) {
        this.listing = listing;
        this.endType = endType;
        this.purchaser = purchaser;
    }

    public Listing getListing() {
        return listing;
    }

    public EndType getEndType() {
        return endType;
    }

    public Player getPurchaser() {
        return purchaser;
    }
}
