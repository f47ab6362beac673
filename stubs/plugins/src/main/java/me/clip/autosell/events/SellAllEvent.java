// Stand-in for AutoSell's API (not served by any registry reached here).
package me.clip.autosell.events;

import java.util.List;
import me.clip.autosell.objects.Shop;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class SellAllEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final List<ItemStack> itemsSold;
    private final Shop shop;
    private final double multiplier;

    public SellAllEvent(Player player, List<ItemStack> itemsSold, Shop shop, double multiplier) {
        this.player = player;
        this.itemsSold = itemsSold;
        this.shop = shop;
        this.multiplier = multiplier;
    }

    public Player getPlayer() {
        return player;
    }

    public List<ItemStack> getItemsSold() {
        return itemsSold;
    }

    public Shop getShop() {
        return shop;
    }

    public double getMultiplier() {
        return multiplier;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
