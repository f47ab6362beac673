/*
 * Rewards the owner of a newly started auction from the same plugin as the transaction listeners.
 * For each start event the item's owner is looked up and skipped unless online. The owner then
 * goes to track with the starting price, material, data byte and display name; unlike the sell and
 * win listeners, no transaction type is sent.
 */
package com.syvivio.dev.cluescrolls.integration.events.plugins.auctionhousetransaction;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.KiranAuctionHouseHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.kiranhart.auctionhouse.api.events.AuctionStartEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class TransactionAuctionStartListener extends ClueHandler implements Listener {

	public TransactionAuctionStartListener() {
		// Four entries, matching the four keys sent in onAuctionStart, since the start event
		// carries no transaction to report.
		super("auctionhousekiranhart_start", null, null, new ConfigEntry[] {
			new ConfigEntry("startingprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING),
		}, 170, KiranAuctionHouseHook.class);
	}

	@EventHandler
	public void onAuctionStart(AuctionStartEvent e) {
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(e.getAuctionItem().getOwner());
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();
		// The start event exposes the auction item directly rather than through a transaction, and
		// its current price at this point is reported as startingprice.
		ItemStack itemStack = e.getAuctionItem().getItem();
		
		super.track(seller, null, null, new KeyValue[] {
				new KeyValue("startingprice", e.getAuctionItem().getCurrentPrice() + ""),
				new KeyValue("material", itemStack.getType().toString()),
				new KeyValue("itemdata", itemStack.getData().getData() + ""),
				new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
			});
	}
	
}
