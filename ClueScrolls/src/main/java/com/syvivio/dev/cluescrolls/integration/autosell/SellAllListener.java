/*
 * Prices each stack of an AutoSell sell-all and reports it to the clue tracker, with one track
 * call per non-null stack. The unit price comes from a similarity scan of the shop's price map. It
 * is scaled by the event multiplier and by the stack amount. It is then sent with the material and
 * data byte, in the same shape as the single-sale listener.
 */
package com.syvivio.dev.cluescrolls.integration.autosell;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AutoSellHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import java.util.List;
import java.util.Map;

import me.clip.autosell.events.SellAllEvent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class SellAllListener extends ClueHandler implements Listener {
	
	public SellAllListener() {
		super("autosell_sellall", ClueSettings.materialType, Material.values()[0],
				new ConfigEntry[] {
						new ConfigEntry("material",DataType.MATERIAL),
						new ConfigEntry("itemdata",DataType.NUMBER_BYTE)
				},
				0xAA, AutoSellHook.class);
	}
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onSellAll(SellAllEvent event) {
		final Player player = event.getPlayer();
		final List<ItemStack> items = event.getItemsSold();

		// Without a shop there is no price map to read, so the whole event is ignored.
		if (event.getShop() == null) {
			return;
		}
		
		for (ItemStack item : items) {
			if (item == null) continue;
			
			// The clone leaves the sold stack untouched while its amount is set to one to stand
			// for a single unit.
			ItemStack item2 = item.clone();
			item2.setAmount(1);
			
			double rawprice = 0;
			
			// This check runs once per item, so a null price map skips every stack in turn.
			if (event.getShop().getPrices() == null) continue;
			
			// unit price of the first shop entry similar to a single item
			for (Map.Entry<ItemStack,Double> entry : event.getShop().getPrices().entrySet()) {
				if (item2.isSimilar(entry.getKey())) {
					rawprice = entry.getValue();
					break;
				}

			}  
			
			// A stack with no similar entry keeps rawprice at 0 and is still tracked, with a total
			// of 0. For example, a unit price of 2.5, a multiplier of 1.5 and 10 items give 3.75
			// per item and 37.5 tracked.
			double price = rawprice * event.getMultiplier();
			track(player, item.getType(), price * item.getAmount(), 
				item.getData().getData()+"",
				new KeyValue("material",item.getType().toString()),
				new KeyValue("itemdata",item.getData().getData()+""));
			
		
		}
	}
}
