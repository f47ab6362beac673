/*
 * Credits the top bidder when an auction ends. It handles the same end event as the sell listener
 * but resolves the top bidder instead of the owner, requires that player online, and sends the
 * same five values. The winning bid therefore reaches both the seller's and the winner's triggers.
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

public class AuctionsWinListener extends ClueHandler implements Listener {

	public AuctionsWinListener() {
		super("auctions_win", null, null, new ConfigEntry[] {
			new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
			new ConfigEntry("bidincrement", DataType.NUMBER_DECIMAL),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.STRING),
			new ConfigEntry("itemname", DataType.STRING)
		}, 170, AuctionsHook.class);
	}

	@EventHandler
	public void onAuctionWin(AuctionEndEvent e) {
		Auction auction = e.getAuction();
		if (e.getAuction() == null) return;
		// With no top bidder nobody won, so the handler stops; otherwise the bidder is looked up
		// as an offline player and credited only if online.
		if (auction.getTopBidder() == null) return;
		OfflinePlayer offBuyer = Bukkit.getOfflinePlayer(auction.getTopBidder());
		if (offBuyer == null) return;
		if (!offBuyer.isOnline()) return;
		Player buyer = offBuyer.getPlayer();
		// soldprice is the top bid, the same value the sell listener reports, and the reward must
		// be an ItemReward for this cast to succeed.
		ItemStack itemStack = ((ItemReward) auction.getReward()).getItem();
		
		// Send KeyValues to trigger
		super.track(buyer, null, null, 
				new KeyValue[] {
						new KeyValue("soldprice", auction.getTopBid() + ""),
						new KeyValue("bidincrement", auction.getBidIncrement() + ""),
						new KeyValue("material", itemStack.getType().toString()),
						new KeyValue("itemdata", itemStack.getData().getData() + ""),
						new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
		});
	}
	
}
