// Stand-in for ShopGUIPlus's API (not served by any registry reached here).
package net.brcdev.shopgui.event;

import net.brcdev.shopgui.shop.ShopTransactionResult;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ShopPostTransactionEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final ShopTransactionResult result;

    public ShopPostTransactionEvent(ShopTransactionResult result) {
        this.result = result;
    }

    public ShopTransactionResult getResult() {
        return result;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
