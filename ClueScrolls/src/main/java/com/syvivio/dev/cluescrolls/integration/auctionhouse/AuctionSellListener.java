/*
 * Reports sales made through zAuctionHouse. The constructor passes null for both the clue setting
 * and the default value, and the handler sends no tracked value or amount. The sale is described
 * only by key-value pairs: price, material, item data and display name.
 */
package com.syvivio.dev.cluescrolls.integration.auctionhouse;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.ZAuctionHouseHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import fr.maxlego08.zauctionhouse.event.events.AuctionSellEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionSellListener extends ClueHandler implements Listener{

	public AuctionSellListener() {
		super("zauctionhouse_sell", null, null, new ConfigEntry[] {
			new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),					
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING)
		}, 170, ZAuctionHouseHook.class);
	}
	
	@EventHandler
	public void onAuctionSell(AuctionSellEvent e) {
		Player p = e.getPlayer();
		// The auctioned ItemStack is read once and reused for the material, data byte and display
		// name pairs.
		ItemStack item = e.getItem().getItemStack();
		// The price and the data byte become text by concatenation, and itemname is the item
		// meta's display name as returned.
		super.track(p, null, null, new KeyValue("soldprice", e.getPrice() + ""), new KeyValue("material", item.getType().toString()),
				new KeyValue("itemdata", item.getData().getData() + ""), new KeyValue("itemname", item.getItemMeta().getDisplayName()));
	}
	
}
