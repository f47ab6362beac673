// Stand-in for AutoSell's API (not served by any registry reached here).
package me.clip.autosell.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class AutoSellEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final ItemStack itemStackSold;
    private final double price;

    public AutoSellEvent(Player player, ItemStack itemStackSold, double price) {
        this.player = player;
        this.itemStackSold = itemStackSold;
        this.price = price;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemStackSold() {
        return itemStackSold;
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
