/*
 * Credits an auction's seller when the listing ends in a purchase. End events are filtered to
 * purchases, and the listing's lister is looked up as an offline player, who must be online. The
 * item's price, material, data value and display name are then passed as strings to the inherited
 * track call under the trigger id auctionhouse_sell.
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

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AuctionHouseSellListener extends ClueHandler implements Listener {

	// Trigger id, config entries and required hook
	public AuctionHouseSellListener() {
		// Each entry name here must equal a key sent in onAuctionEnd, because track receives
		// values by these same four strings.
		super("auctionhouse_sell", null, null, new ConfigEntry[] {
				new ConfigEntry("soldprice", DataType.NUMBER_DECIMAL),
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("itemdata", DataType.STRING),
				new ConfigEntry("itemname", DataType.STRING)
		}, 170, CfAuctionHouseHook.class);
	}
	
	/**
	 * Runs for each end event once this listener is registered with Bukkit; the buyer side of the
	 * same event is handled by the win listener with identical keys.
	 */
	@EventHandler
	public void onAuctionEnd(AuctionEndEvent e) {
		if (e.getEndType() != EndType.PURCHASE) return; // Only when the auction ended in a purchase
		Listing auction = e.getListing();

		// The lister is looked up as an OfflinePlayer because the purchase can happen while the
		// seller is away; an offline seller gets no credit.
		OfflinePlayer offSeller = Bukkit.getOfflinePlayer(auction.getWhoListed());
		if (!offSeller.isOnline()) return; // Only when player is online
		Player seller = offSeller.getPlayer();
		// The price becomes text by concatenation with an empty string, and the material by its
		// enum name, such as DIAMOND_SWORD. itemdata is the MaterialData byte, so a data value of
		// 3 is sent as "3".
		ItemStack itemStack = auction.getItem();
		
		// Send KeyValues to trigger
		super.track(seller, null, null, new KeyValue[] {
				new KeyValue("soldprice", auction.getPrice() + ""),
				new KeyValue("material", itemStack.getType().toString()),
				new KeyValue("itemdata", itemStack.getData().getData() + ""),
				new KeyValue("itemname", itemStack.getItemMeta().getDisplayName())
		});
		
	}
	
}
