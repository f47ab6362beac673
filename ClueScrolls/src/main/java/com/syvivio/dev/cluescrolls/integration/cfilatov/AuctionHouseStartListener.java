/*
 * Rewards a player for listing an item at auction. On each start event the lister is looked up and
 * skipped unless online. The item's starting price, material, data value and display name then go
 * as strings to track under the trigger id auctionhouse_start.
 */
package com.syvivio.dev.cluescrolls.integration.cfilatov;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.CfAuctionHouseHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import net.cfilatov.auctionhouse.auction.Listing;
import net.cfilatov.auctionhouse.events.AuctionStartEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionHouseStartListener extends ClueHandler implements Listener {

	// Trigger id, config entries and required hook
	public AuctionHouseStartListener() {
		// The four entry names must equal the keys sent in onAuctionStart; startingprice is
		// declared as a decimal number, matching the price text sent for it.
		super("auctionhouse_start", null, null, new ConfigEntry[] {
				new ConfigEntry("startingprice", DataType.NUMBER_DECIMAL),
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("itemdata", DataType.STRING),
				new ConfigEntry("itemname", DataType.STRING)
		}, 170, CfAuctionHouseHook.class);
	}
	
	/**
	 * There is no end-type filter here; every start event for a listing with an online lister
	 * produces one track call.
	 */
	@EventHandler
	public void onAuctionStart(AuctionStartEvent e) {
		Listing auction = e.getListing();

		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(auction.getWhoListed());
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();
		// Unlike the end listeners, the listing's price is sent under startingprice rather than
		// soldprice, and the material and data byte are converted the same way.
		ItemStack itemStack = auction.getItem();
		
		// Send KeyValues to trigger
		super.track(seller, null, null, new KeyValue[] {
				new KeyValue("startingprice", auction.getPrice() + ""),
				new KeyValue("material", itemStack.getType().toString()),
				new KeyValue("itemdata", itemStack.getData().getData() + ""),
				new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
		});
		
	}
	
}
