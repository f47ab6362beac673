/*
 * Follows the same flow as the sell-all listener, but for sign sales. Each non-null sold stack is
 * priced from the shop's map, scaled by the multiplier and the stack size, then passed to track
 * with its material and data byte. A stack whose price lookup fails is skipped rather than tracked
 * at zero.
 */
package com.syvivio.dev.cluescrolls.integration.autosell;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AutoSellHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import java.util.List;

import me.clip.autosell.events.SignSellEvent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class SignSellListener extends ClueHandler implements Listener {
	
	public SignSellListener() {
		super("autosell_signsellall", ClueSettings.materialType, Material.values()[0],
				new ConfigEntry[] {
						new ConfigEntry("material",DataType.MATERIAL),
						new ConfigEntry("itemdata",DataType.NUMBER_BYTE)
				},
				0xAA, AutoSellHook.class);
	}
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onSignSell(SignSellEvent event) {
		final Player player = event.getPlayer();
		final List<ItemStack> items = event.getItemsSold();

		if (event.getShop() == null) {
			return;
		}
		
		for (ItemStack item : items) {
			if (item == null) continue;
			
			// Bukkit's ItemStack equals and hashCode include the amount, so the clone is set to
			// one before the map lookup. The get then matches only a price key that is itself a
			// single item with equal metadata.
			ItemStack item2 = item.clone();
			item2.setAmount(1);
			
			Double rawprice = event.getShop().getPrices() == null ? null : event.getShop().getPrices().get(item2);
			// A null comes from a missing price map or an absent key, and it skips the stack. For
			// example, a price of 4.0, a multiplier of 2 and 16 items track 8.0 per item, 128.0 in
			// all.
			if (rawprice == null) continue;
			double price = rawprice * event.getMultiplier();
			track(player, item.getType(), price * item.getAmount(),
				item.getData().getData()+"",
				new KeyValue("material",item.getType().toString()),
				new KeyValue("itemdata",item.getData().getData()+""));
			
		
		}
	}
}
