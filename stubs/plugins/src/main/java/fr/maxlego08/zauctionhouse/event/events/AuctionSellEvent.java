// Stand-in for zAuctionHouseV2's API (not served by any registry reached here).
package fr.maxlego08.zauctionhouse.event.events;

import fr.maxlego08.zauctionhouse.auction.AuctionItem;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AuctionSellEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final AuctionItem item;
    private final double price;

    public AuctionSellEvent(Player player, AuctionItem item, double price) {
        this.player = player;
        this.item = item;
        this.price = price;
    }

    public Player getPlayer() {
        return player;
    }

    public AuctionItem getItem() {
        return item;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
