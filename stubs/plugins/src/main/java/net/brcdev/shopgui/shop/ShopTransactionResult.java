// Stand-in for ShopGUIPlus's API (not served by any registry reached here).
package net.brcdev.shopgui.shop;

import net.brcdev.shopgui.shop.item.ShopItem;
import org.bukkit.entity.Player;

public class ShopTransactionResult {
    private final ShopTransactionResultType result;
    private final ShopManager.ShopAction shopAction;
    private final ShopItem shopItem;
    private final Player player;
    private final int amount;
    private final double price;

    public enum ShopTransactionResultType { SUCCESS, FAILURE }

    public ShopTransactionResult(ShopTransactionResultType result, ShopManager.ShopAction shopAction, ShopItem shopItem, Player player, int amount, double price) {
        this.result = result;
        this.shopAction = shopAction;
        this.shopItem = shopItem;
        this.player = player;
        this.amount = amount;
        this.price = price;
    }

    public ShopTransactionResultType getResult() {
        return result;
    }

    public ShopManager.ShopAction getShopAction() {
        return shopAction;
    }

    public ShopItem getShopItem() {
        return shopItem;
    }

    public Player getPlayer() {
        return player;
    }

    public int getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }
}
