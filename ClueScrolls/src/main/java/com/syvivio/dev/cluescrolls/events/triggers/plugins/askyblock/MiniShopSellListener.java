/*
 * Records items sold to the ASkyBlock mini shop. This trigger and the buy trigger both receive
 * every MiniShopEvent and each keeps only its own transaction type. The handler then passes the
 * player, material, quantity and item data byte to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.MiniShopEvent;
import com.wasteofplastic.askyblock.events.MiniShopEvent.TransactionType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MiniShopSellListener extends ClueHandler implements Listener{

	public MiniShopSellListener() {
		// Uses the MATERIAL clue setting and passes the first Material constant as the default
		// value, where text triggers pass null.
		super("askyblock_minishopsell", ClueSettings.MATERIAL, Material.values()[0], new ConfigEntry[] {
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.NUMBER_BYTE)
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onMiniShopSell(MiniShopEvent e) {
		// Buy transactions end here, so only sales count.
		if(e.getTransactionType() != TransactionType.SELL) {
			return;
		}
		// Quantity is passed as the amount. The data byte is converted to decimal text, so a byte
		// of 3 becomes "3", and the same text is reused for the itemdata pair.
		super.track(Bukkit.getPlayer(e.getPlayer()), e.getItem().getType(), e.getQuantity(), e.getItem().getData().getData() + "", new KeyValue("material", e.getItem().getType().toString()),
				new KeyValue("itemdata", e.getItem().getData().getData() + ""));
	}
	
}
