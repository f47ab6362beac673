/*
 * Feeds completed shop purchases and sales into clue tracking under "shopguiplus_transaction".
 * onShopTransaction first discards any result other than SUCCESS. It then takes the player, price,
 * amount, action and item from the transaction result and passes them to the inherited track
 * method, with the traded amount as the count. The five keys it sends mirror the ConfigEntry names
 * declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.events.shopgui;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ShopGuiPlusHook;

import net.brcdev.shopgui.event.ShopPostTransactionEvent;
import net.brcdev.shopgui.shop.ShopTransactionResult;
import net.brcdev.shopgui.shop.ShopTransactionResult.ShopTransactionResultType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ShopTransactionListener extends ClueHandler implements Listener {

    public ShopTransactionListener() {
        super("shopguiplus_transaction", null, null,
                new ConfigEntry[] {
                        // Item type traded
                        new ConfigEntry("material", DataType.MATERIAL),
                        // Only items with this data
                        new ConfigEntry("itemdata", DataType.NUMBER_BYTE),

                        new ConfigEntry("action", DataType.STRING),

                        new ConfigEntry("id", DataType.STRING),

                        new ConfigEntry("price", DataType.NUMBER_DECIMAL)
                }, 170, ShopGuiPlusHook.class);

    }

    /**
     * Needed because ItemStack.getData and MaterialData.getData, used for the itemdata value, are
     * deprecated.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onShopTransaction(ShopPostTransactionEvent e) {

        ShopTransactionResult result = e.getResult();
        // Any result type other than SUCCESS returns before tracking, so failed transactions add
        // no progress.
        if (result.getResult() != ShopTransactionResultType.SUCCESS)
            return;

        Player player = result.getPlayer();
        double price = result.getPrice();
        int amount = result.getAmount();
        String action = result.getShopAction().name();
        ItemStack stack = result.getShopItem().getItem();
        String id = result.getShopItem().getId();

        // The price is a double turned into text, so 12.5 is sent as "12.5" and a whole price of
        // 10 as "10.0".
        super.track(player, null, amount, null, new KeyValue[] {
                new KeyValue("material", stack.getType().toString()),
                new KeyValue("itemdata", stack.getData().getData() + ""),
                new KeyValue("action", action),
                new KeyValue("id", id),
                new KeyValue("price", price + "")});
    }

}
