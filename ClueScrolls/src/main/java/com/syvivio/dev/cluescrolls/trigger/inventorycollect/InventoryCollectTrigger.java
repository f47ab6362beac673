package com.syvivio.dev.cluescrolls.trigger.inventorycollect;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Abstract "inventorycollect" clue handler. Subclasses detect an item entering an inventory and
 * call fireInventoryCollect with a source label, a destination label, the item and its display
 * name. That method turns these, plus the item's material, its data byte and the player's world,
 * into the six pairs declared in the constructor. Clue filters can then match any of those values.
 */
public abstract class InventoryCollectTrigger extends ClueHandler implements Listener
{
	public InventoryCollectTrigger()
	{
		// The "itemdata" entry is typed as a byte because fireInventoryCollect fills it from the
		// MaterialData byte.
		super("inventorycollect", null, null, new ConfigEntry[]
		{
			new ConfigEntry("source", DataType.STRING),
			new ConfigEntry("destination", DataType.STRING),
			new ConfigEntry("material", DataType.MATERIAL),
			new ConfigEntry("itemdata", DataType.NUMBER_BYTE),
			new ConfigEntry("itemname", DataType.STRING),
			new ConfigEntry("world", DataType.STRING),
		}, 170);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		// Clicks already cancelled by the time this handler runs are ignored.
		if(event.isCancelled()) return;
		
		if((event.getWhoClicked() != null) && (event.getWhoClicked() instanceof Player))
		{
			Player player = (Player) event.getWhoClicked();
			
			String itemName = "";
			String invType = "";
			
			if(event.getCurrentItem() == null)
			{
				return;
			}
			
			if(event.getCurrentItem().getItemMeta() != null)
				itemName = event.getCurrentItem().getItemMeta().getDisplayName();
			
			invType = event.getClickedInventory().getType().name();
			
			// Shift clicks are not handled yet
			if(event.getClick() == ClickType.SHIFT_LEFT)
			{
				
			}
			else if(event.getClick() == ClickType.SHIFT_RIGHT)
			{
				String source = "";
				String destination = "";
			}
		}
	}
	
	/**
	 * The item must be non-null. The material pair takes the item's material name, and the itemdata pair
	 * takes the byte from the item's MaterialData.
	 */
	public void fireInventoryCollect(Player player, String source, String destination, ItemStack item, String itemName)
	{
		// The two null arguments mean no category or match key is supplied. The data byte is
		// turned into text by concatenation, so a stone item with data byte 1 gives material
		// "STONE" and itemdata "1".
		super.track(player, null, null,
			new KeyValue("source", source),
			new KeyValue("destination", destination),
			new KeyValue("material", item.getType().toString()),
			new KeyValue("itemdata", item.getData().getData() + ""),
			new KeyValue("itemname", itemName),
			new KeyValue("world", player.getWorld().getName()));
	}
}
