package com.syvivio.dev.cluescrolls.trigger.inventorycollect;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

/**
 * Sends items a player picks up from the ground to the inventory-collect handler with source
 * "ground" and destination "player". Non-player entities are ignored, and the item's display name
 * is used only when it has item meta.
 */
public class EntityPickupTrigger extends InventoryCollectTrigger implements Listener
{
	@EventHandler
	public void onEntityPickup(EntityPickupItemEvent event)
	{
		if(!(event.getEntity() instanceof Player)) return;
		
		Player player = (Player) event.getEntity();
		String itemName = "";
		
		if((event.getItem() == null) || (event.getItem().getItemStack() == null)) return;
		
		if(event.getItem().getItemStack().getItemMeta() != null)
			itemName = event.getItem().getItemStack().getItemMeta().getDisplayName();
		
		this.fireInventoryCollect(player, "ground", "player", event.getItem().getItemStack(), itemName);
	}
}
