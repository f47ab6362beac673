/*
 * Opens the shop inventory with the size and title from settings, placing each entry of
 * purchaseItems at its map key as slot. handleClick looks up the same map by the clicked raw slot.
 * Display and purchase therefore share one slot-to-item mapping, and changing a key moves both.
 */
package com.syvivio.dev.cluescrolls.menu.shop;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.reward.ScrollItem;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * The shop: the configured purchase items in their slots. A click on one buys it through its purchase action.
 */
public class ShopMenu extends AbstractMenuListener {

	@Override
	public void onOpen(final Player player) {
		final Inventory inventory = Bukkit.createInventory(null, ClueScrolls.get().getSettings().purchaseSize, ClueScrolls.get().getSettings().purchaseTitle);
		for (final Map.Entry<Integer, ScrollItem> entry : ClueScrolls.get().getSettings().purchaseItems.entrySet()) {
			inventory.setItem(entry.getKey(), entry.getValue().buildItem());
		}
		player.openInventory(inventory);
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		// A click on an empty slot finds no entry, so nothing is bought. The same holds for a
		// click in the player's own inventory, whose raw slots start at purchaseSize, unless the
		// map has a key there.
		final ScrollItem item = ClueScrolls.get().getSettings().purchaseItems.get(event.getRawSlot());
		// An item without a purchase action is only for display.
		if (item != null && item.getPurchaseAction() != null) {
			item.getPurchaseAction().purchase(player);
		}
	}

	@Override
	protected void onMenuClose(final Player player) {
	}
}
