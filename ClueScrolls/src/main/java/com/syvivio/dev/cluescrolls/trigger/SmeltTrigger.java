/*
 * Reports items taken out of a furnace-type block to the clue tracker, with the item material, the
 * block's inventory type and the world. The number of items extracted is passed to the tracker as
 * the amount. It listens for furnace extract events at NORMAL priority and skips cancelled ones.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;

import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceExtractEvent;

public class SmeltTrigger extends ClueHandler implements Listener {
	
	public SmeltTrigger() {
		super("smelt", null, null, new ConfigEntry[] { new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("inventorytype", DataType.INVENTORY_TYPE),
				new ConfigEntry("world", DataType.STRING) }, 170);
	}
	
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onFurnaceExtract(FurnaceExtractEvent event) {
		Player player = event.getPlayer();
		String inventoryType = null;
		
		// From server version 14, which has blast furnaces and smokers, the inventory type is read
		// from the block's container so these can be told apart. A block whose state is not a
		// Container leaves the type null.
		if(ServerVersion.isAtLeast(14)) {
			Block block = event.getBlock();
			if(block != null && block.getState() != null && block.getState() instanceof Container) {
				Container container = (Container)block.getState();
				if(container != null && container.getInventory() != null) {
					inventoryType = container.getInventory().getType().name();
				}
			}
			
		} else {

			// Before 1.14 this is always a regular furnace:
			inventoryType = "FURNACE";
		}
		
		// The extracted count is passed as the numeric argument, so a single extraction of 16
		// ingots reports 16.
		super.track(player, null, event.getItemAmount(), null, 
				new KeyValue("material", event.getItemType().toString()),
				new KeyValue("inventorytype", inventoryType),
				new KeyValue("world", player.getWorld().getName()));
	}
}
