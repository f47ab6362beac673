/*
 * Rewards the owner of an auction item whenever the auction plugin reports a completed
 * transaction. The owner is resolved from the transaction's auction item and must be online. They
 * then receive this class's sell trigger, with the item's current price, material, data byte,
 * display name and the transaction type name.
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

public class TransactionAuctionSellListener extends ClueHandler implements Listener {

	public TransactionAuctionSellListener() {
		// Adds a transactiontype entry beyond the usual four, so clues can tell transactions apart
		// by the enum constant's name.
		super("auctionhousekiranhart_sell", null, null, new ConfigEntry[] {
			new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING),
			new ConfigEntry("transactiontype", DataType.STRING)
		}, 170, KiranAuctionHouseHook.class);
	}

	/**
	 * Nothing filters on transaction type: every completed transaction fires, and the type is
	 * forwarded as a value instead.
	 */
	@EventHandler
	public void onTransactionComplete(TransactionCompleteEvent e) {
		// The auction item's owner is the seller, looked up offline because the transaction can
		// complete while they are away; offline owners get no credit.
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(e.getTransaction().getAuctionItem().getOwner());
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();
		// The price sent is the auction item's current price when the transaction completes.
		ItemStack itemStack = e.getTransaction().getAuctionItem().getItem();

		// Send KeyValues to trigger
		super.track(seller, null, null,
				new KeyValue[] {
					new KeyValue("soldprice", e.getTransaction().getAuctionItem().getCurrentPrice() + ""),
					new KeyValue("material", itemStack.getType().toString()),
					new KeyValue("itemdata", itemStack.getData().getData() + ""),
					new KeyValue("itemname", itemStack.getItemMeta().getDisplayName()),
					new KeyValue("transactiontype", e.getTransaction().getTransactionType().name())
		});
	}
	
}
