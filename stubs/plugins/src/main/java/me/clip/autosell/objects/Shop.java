// Stand-in for AutoSell's API (not served by any registry reached here).
package me.clip.autosell.objects;

import java.util.Map;
import org.bukkit.inventory.ItemStack;

public class Shop {
    private final Map<ItemStack, Double> prices;

    public Shop(Map<ItemStack, Double> prices) {
        this.prices = prices;
    }

    public Map<ItemStack, Double> getPrices() {
        return prices;
    }
}
