/*
 * Reports each AutoSell automatic sale to the clue tracker with the sold item's material, the sale
 * price and the item's legacy data byte. The data byte is sent twice: as a plain string argument
 * and as the itemdata key, next to the material key.
 */
package com.syvivio.dev.cluescrolls.integration.autosell;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AutoSellHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import me.clip.autosell.events.AutoSellEvent;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AutoSellListener extends ClueHandler implements Listener {
	
	public AutoSellListener() {
		// Material.values()[0] is the first constant of Bukkit's Material enum. It is passed with
		// ClueSettings.materialType as the second and third superclass arguments, where the
		// non-AutoSell listeners pass null.
		super("autosell_autosell", ClueSettings.materialType, Material.values()[0],
				new ConfigEntry[] {
						new ConfigEntry("material",DataType.MATERIAL),
						new ConfigEntry("itemdata",DataType.NUMBER_BYTE)
				},
				0xAA, AutoSellHook.class);
	}
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onAutoSell(AutoSellEvent event) {
		// getData().getData() reads the deprecated MaterialData byte, hence the SuppressWarnings.
		// String concatenation turns that byte into its decimal text, so a byte of 3 becomes "3".
		track(event.getPlayer(), event.getItemStackSold().getType(), event.getPrice(), 
				event.getItemStackSold().getData().getData()+"",
				new KeyValue("material",event.getItemStackSold().getType().toString()),
				new KeyValue("itemdata",event.getItemStackSold().getData().getData()+""));
	}


}
