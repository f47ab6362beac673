package com.syvivio.dev.cluescrolls.trigger.inventorycollect;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Uses the player-specific pickup event to send ground pickups to the inventory-collect handler,
 * with source "ground" and destination "player". It takes the display name only when the item has
 * meta, otherwise an empty string.
 */
public class PlayerPickupTrigger extends InventoryCollectTrigger implements Listener
{
	@EventHandler
	public void onPlayerPickup(PlayerPickupItemEvent event)
	{
		Player player = event.getPlayer();
		String itemName = "";
		
		if((event.getItem() == null) || (event.getItem().getItemStack() == null)) return;
		
		if(event.getItem().getItemStack().getItemMeta() != null)
			itemName = event.getItem().getItemStack().getItemMeta().getDisplayName();
		
		this.fireInventoryCollect(player, "ground", "player", event.getItem().getItemStack(), itemName);
	}
}
