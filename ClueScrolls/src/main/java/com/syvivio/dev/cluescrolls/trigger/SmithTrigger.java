/*
 * Reports smithing-table crafts to the clue tracker with the input, mineral and output materials,
 * the result's display name and the world. A click in a smithing inventory is checked first: it
 * must hit the result slot, hold a real item, not be denied and fit on the cursor. The three
 * stacks are then cloned, and the report runs on the next server tick through the scheduler, after
 * the click has been applied.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.SmithingInventory;

public class SmithTrigger extends ClueHandler implements Listener {

	
	public SmithTrigger() {
		super("smith", null, null, new ConfigEntry[] { new ConfigEntry("inputmaterial", DataType.MATERIAL),
				new ConfigEntry("mineralmaterial", DataType.MATERIAL),
				new ConfigEntry("outputmaterial", DataType.MATERIAL),
				new ConfigEntry("itemname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING) }, 1160);
	}
	

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {	
		
		if(!(event.getWhoClicked() instanceof Player)) return;
		if(!(event.getClickedInventory() instanceof SmithingInventory)) return;
		SmithingInventory inventory = (SmithingInventory) event.getClickedInventory();
		
		// Result slot:
		if(event.getSlot() != 2) return;
		ItemStack clickedResult = event.getCurrentItem();
		if(clickedResult == null || clickedResult.getType() == Material.AIR) return;
		
		Player player = (Player) event.getWhoClicked();
		// A DENY result means another handler blocked taking the item, so nothing was crafted.
		if(event.getResult() == Result.DENY) return;

		// Clones are taken now because the clicked stack and the input slots change once the click
		// is applied, before the scheduled report runs.
		ItemStack result = clickedResult.clone();
		ItemStack input = inventory.getItem(0).clone();
		ItemStack mineral = inventory.getItem(1).clone();
		// One result per craft; on a shift-click Math.min keeps this at 1, or makes it 0 when
		// countAvailableSpace reports no room, and that 0 is still reported.
		int amountCrafted = 1;
		
		if(event.isShiftClick()) {
			// Limit the amount by the space the player has in their inventory
			amountCrafted = Math.min(amountCrafted, InventoryUtil.countAvailableSpace(player, result));
			
		} else if(event.getCursor() != null && event.getCursor().getType() != Material.AIR) {
			
			// If it is the same type of item, then check the max stack size
			if(event.getCursor().isSimilar(clickedResult)) {
				// With a matching item on the cursor, the click only counts if the stacks fit
				// together; e.g. 63 on the cursor plus 2 results exceeds a maximum of 64, so
				// nothing is reported.
				if(event.getCursor().getAmount() + clickedResult.getAmount() > event.getCursor().getMaxStackSize()) return;
				
			// Otherwise ignore this event because it's invalid:
			} else {
				return;
			}
		}
			
		final int finalAmountCrafted = amountCrafted;
		// The report waits a tick so it follows the applied click; finalAmountCrafted exists
		// because a lambda can only capture effectively final locals.
		Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
			reportSmithing(player, finalAmountCrafted, input, mineral, result);
		});
	}
	
	
	/**
	 * Sends the amount as the numeric argument, and the display name comes from the cloned result,
	 * so it reflects the item as it was clicked.
	 */
	private void reportSmithing(Player player, int amount, ItemStack input, ItemStack mineral, ItemStack result) {
		super.track(player, null, amount, null, 
				new KeyValue("inputmaterial", input.getType().toString()),
				new KeyValue("mineralmaterial", mineral.getType().toString()),
				new KeyValue("outputmaterial", result.getType().toString()),
				new KeyValue("itemname", result.getItemMeta().getDisplayName()),
				new KeyValue("world", player.getWorld().getName()));
	}
}
