/*
 * Tracks taking a finished item from a cartography table's result slot, reporting the input,
 * additional and output materials, the output's display name and the world. onInventoryClick
 * checks the click and copies all three slots, then schedules recordTrade for the next tick, which
 * passes the traded count and these values to track.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.CartographyInventory;
import org.bukkit.inventory.ItemStack;

public class CartographyClueListener extends ClueHandler implements Listener {
	
	public CartographyClueListener() {
		super("cartography", null, null, new ConfigEntry[] {
				new ConfigEntry("inputmaterial", DataType.MATERIAL),
				new ConfigEntry("additionalmaterial", DataType.MATERIAL),
				new ConfigEntry("outputmaterial", DataType.MATERIAL),
				new ConfigEntry("itemname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 1140);
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {
		if(!(event.getWhoClicked() instanceof Player)) return;
		if(!(event.getClickedInventory() instanceof CartographyInventory)) return;
		CartographyInventory inv = (CartographyInventory) event.getClickedInventory();
		// Slot 2 is the result slot, and clicks elsewhere are ignored. A click is also ignored
		// when the additional slot, slot 1, is empty.
		if(event.getSlot() != 2) return;
		ItemStack clicked = event.getCurrentItem();
		if(event.getCurrentItem() == null || clicked.getType() == Material.AIR) return;
		ItemStack additional = inv.getItem(1);
		if(additional == null || additional.getType() == Material.AIR) return;
		
		final Player clicker = (Player) event.getWhoClicked();
		
		if(event.getResult() == Event.Result.DENY) return;
		// Clones are taken now because the click changes the table's contents before the scheduled
		// task runs.
		ItemStack oldInput = inv.getItem(0).clone();
		ItemStack oldAdditional = inv.getItem(1).clone();
		ItemStack newItem = clicked.clone();
		
		int traded = 1;
		if(event.isShiftClick()) {
			final int space = InventoryUtil.countAvailableSpace(clicker, newItem);
			// A shift-click can take several results: the smaller ingredient stack capped by free
			// space, so 5 maps, 3 paper and room for 64 gives 3.
			traded = Math.min(Math.min(oldInput.getAmount(), oldAdditional.getAmount()), space);
		} else {
			if(event.getCursor() != null && event.getCursor().getType() != Material.AIR) {
				// A normal click needs an empty cursor or a similar item with room for the result,
				// so a cursor of 60 plus a result of 5 on a 64 stack is refused.
				if(!event.getCursor().isSimilar(clicked)) return;
				if(event.getCursor().getAmount() + clicked.getAmount() > event.getCursor().getMaxStackSize()) return;
			}
		}
		
		final int process = traded;
		Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
			recordTrade(clicker, process, oldInput, oldAdditional, newItem);
		});
	}
	
	private void recordTrade(Player player, int traded, ItemStack in, ItemStack add, ItemStack out) {
		super.track(player, null, traded, null, new KeyValue[] {
				new KeyValue("inputmaterial", in.getType().toString()),
				new KeyValue("additionalmaterial", add.getType().toString()),
				new KeyValue("outputmaterial", out.getType().toString()),
				new KeyValue("itemname", out.getItemMeta().getDisplayName()),
				new KeyValue("world", player.getWorld().getName())
		});
	}
	
}
