/*
 * Credits the owner of an auction that ends with a winning bid. The end event passes guards for a
 * missing auction, owner or bidder and for an offline owner. The reward is then treated as an
 * item, and its top bid, bid increment, material, data byte and display name go to track under
 * auctions_sell.
 */
package com.syvivio.dev.cluescrolls.integration.events.plugins.auctions;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.AuctionsHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.sainttx.auctions.api.Auction;
import com.sainttx.auctions.api.event.AuctionEndEvent;
import com.sainttx.auctions.api.reward.ItemReward;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionsSellListener extends ClueHandler implements Listener {

	public AuctionsSellListener() {
		// soldprice receives the top bid and bidincrement the auction's step between bids, both
		// declared as decimal numbers.
		super("auctions_sell", null, null, new ConfigEntry[] {
			new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("bidincrement", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING)
		}, 170, AuctionsHook.class);
	}

	@EventHandler
	public void onAuctionEnd(AuctionEndEvent e) {
		Auction auction = e.getAuction();
		// Each guard ends handling without a trigger. That happens when there is no auction, no
		// owner, no bidder, or the owner is offline.
		if (e.getAuction() == null) return;
		if (auction.getOwner() == null) return;
		if (auction.getTopBidder() == null) return; // No bids, so nothing was sold
		// The owner is looked up only after the bidder check, so an auction that ended without
		// bids never reaches the player lookup.
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(auction.getOwner());
		if (offSeller == null) return;
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();
		// The cast requires the auction's reward to be an ItemReward; a reward of another class
		// would throw ClassCastException here, and no trigger would fire.
		ItemStack itemStack = ((ItemReward) auction.getReward()).getItem();
		
		// Send KeyValues to trigger
		super.track(seller, null, null, 
				new KeyValue[] {
						new KeyValue("soldprice", auction.getTopBid() + ""),
						new KeyValue("bidincrement", auction.getBidIncrement() + ""),
						new KeyValue("material", itemStack.getType().toString()),
						new KeyValue("itemdata", itemStack.getData().getData() + ""),
						new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
		});
	}
	
}
