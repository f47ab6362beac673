/*
 * Rewards a player when their auction starts. After null checks on the auction and its owner and a
 * check that the owner is online, the reward is cast to an item. Its starting price, bid
 * increment, material, data byte and display name are then sent to track under auctions_start.
 */
package com.syvivio.dev.cluescrolls.integration.events.plugins.auctions;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.AuctionsHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.sainttx.auctions.api.Auction;
import com.sainttx.auctions.api.event.AuctionStartEvent;
import com.sainttx.auctions.api.reward.ItemReward;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionsStartListener extends ClueHandler implements Listener {

	public AuctionsStartListener() {
		super("auctions_start", null, null, new ConfigEntry[] {
			new ConfigEntry("startingprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("bidincrement", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING)
		}, 170, AuctionsHook.class);
	}

	@EventHandler
	public void onAuctionStart(AuctionStartEvent e) {
		Auction auction = e.getAuction();
		if (e.getAuction() == null) return;
		// A missing owner ends handling before the offline lookup, since getOfflinePlayer is
		// called with that owner value.
		if (auction.getOwner() == null) return;
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(auction.getOwner());
		if (offSeller == null) return;
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();

		// The reward must be an ItemReward; for any other reward type the cast throws
		// ClassCastException, stopping the handler before tracking.
		ItemReward reward = (ItemReward) auction.getReward();
		ItemStack itemStack = reward.getItem();
		
		// Uses getStartPrice for startingprice, where the sell and win listeners send the top bid.
		super.track(seller, null, null, new KeyValue[] {
				new KeyValue("startingprice", auction.getStartPrice() + ""),
				new KeyValue("bidincrement", auction.getBidIncrement() + ""),
				new KeyValue("material", itemStack.getType().toString()),
				new KeyValue("itemdata", itemStack.getData().getData() + ""),
				new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
			});
	}
	
}
