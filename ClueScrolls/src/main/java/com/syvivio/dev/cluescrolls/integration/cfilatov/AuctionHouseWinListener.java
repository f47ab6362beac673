/*
 * Credits the buyer when an auction-house listing ends in a purchase. It handles the same end
 * event as the sell listener and sends the same keys, but the player passed to track is the
 * event's purchaser. One purchase can therefore advance clues for both parties under different
 * trigger ids.
 */
package com.syvivio.dev.cluescrolls.integration.cfilatov;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.CfAuctionHouseHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import net.cfilatov.auctionhouse.auction.Listing;
import net.cfilatov.auctionhouse.events.AuctionEndEvent;
import net.cfilatov.auctionhouse.events.AuctionEndEvent.EndType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionHouseWinListener extends ClueHandler implements Listener {

	// Trigger id, config entries and required hook
	public AuctionHouseWinListener() {
		super("auctionhouse_win", null, null, new ConfigEntry[] {
				new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("itemdata", DataType.STRING),
				new ConfigEntry("itemname", DataType.STRING)
		}, 170, CfAuctionHouseHook.class);
	}
	
	@EventHandler
	public void onAuctionWin(AuctionEndEvent e) {
		// Expired or cancelled listings are skipped, so only a completed purchase credits the
		// buyer.
		if (e.getEndType() != EndType.PURCHASE) return; // Only when the auction ended in a purchase
		Listing auction = e.getListing();

		// The purchaser is taken directly from the event as a Player, so no offline lookup or
		// online check happens before tracking.
		Player buyer = e.getPurchaser();
		// soldprice reports the listing's price, the same value the sell listener sends for this
		// purchase.
		ItemStack itemStack = auction.getItem();
		
		// Send KeyValues to trigger
		super.track(buyer, null, null, new KeyValue[] {
				new KeyValue("soldprice", auction.getPrice() + ""),
				new KeyValue("material", itemStack.getType().toString()),
				new KeyValue("itemdata", itemStack.getData().getData() + ""),
				new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
		});
		
	}
	
}
