/*
 * Rewards the buyer of each completed transaction from the same auction plugin. It handles the
 * same event as the sell listener but resolves the transaction's buyer and requires them online.
 * It sends the identical five values, so seller and buyer are tracked under separate trigger ids.
 */
package com.syvivio.dev.cluescrolls.integration.events.plugins.auctionhousetransaction;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.KiranAuctionHouseHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.kiranhart.auctionhouse.api.events.TransactionCompleteEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class TransactionAuctionWinListener extends ClueHandler implements Listener {

	public TransactionAuctionWinListener() {
		// The entries match the sell listener's exactly, so a clue can check the same five values
		// from either side of a transaction.
		super("auctionhousekiranhart_win", null, null, new ConfigEntry[] {
			new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING),
			new ConfigEntry("transactiontype", DataType.STRING)
		}, 170, KiranAuctionHouseHook.class);
	}

	@EventHandler
	public void onTransactionWin(TransactionCompleteEvent e) {
		// The lookup uses the transaction's buyer, not the item owner, so this listener and the
		// sell listener credit different players for one transaction.
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(e.getTransaction().getBuyer());
		if (!offSeller.isOnline()) return; // Only when player is online
		Player buyer = offSeller.getPlayer();
		// The item and price still come from the auction item, so soldprice matches what the sell
		// listener reports for the same transaction.
		ItemStack itemStack = e.getTransaction().getAuctionItem().getItem();

		// Send KeyValues to trigger
		super.track(buyer, null, null,
				new KeyValue[] {
					new KeyValue("soldprice", e.getTransaction().getAuctionItem().getCurrentPrice() + ""),
					new KeyValue("material", itemStack.getType().toString()),
					new KeyValue("itemdata", itemStack.getData().getData() + ""),
					new KeyValue("itemname", itemStack.getItemMeta().getDisplayName()),
					new KeyValue("transactiontype", e.getTransaction().getTransactionType().name())
		});
	}
	
}
