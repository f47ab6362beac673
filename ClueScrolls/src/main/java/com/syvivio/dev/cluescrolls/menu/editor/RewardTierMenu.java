/*
 * Builds a chest menu listing "global" first and then every tier name in alphabetical order. A
 * click on one of those slots reads the tier name back from the item's display name and hands it
 * to the rewards editor.
 */
package com.syvivio.dev.cluescrolls.menu.editor;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ItemBuilder;
import com.syvivio.dev.cluescrolls.menu.clue.ClueListMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The editor's first page: "global" and every tier in slots 0 to 44. A click opens that tier's editor.
 */
public class RewardTierMenu extends AbstractMenuListener {

	@Override
	public void onOpen(final Player player) {
		// A copy of the tier keys is taken so that sorting it and inserting "global" leave the
		// settings untouched.
		final List<String> tiers = new ArrayList<>(ClueScrolls.get().getSettings().tiers.keySet());
		Collections.sort(tiers);
		// Tiers "b" and "a" end up in the order "global", "a", "b" in slots 0, 1 and 2.
		tiers.add(0, "global");
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Reward tiers"));
		// Any tiers beyond MAX_ITEMS are left out, so with many tiers the last ones in sort order
		// get no book.
		for (int i = 0; i < tiers.size() && i < ClueListMenu.MAX_ITEMS; i++) {
			inventory.setItem(i, new ItemBuilder(Material.BOOK).setName("&d" + tiers.get(i)).build());
		}
		player.openInventory(inventory);
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		final ItemStack item = event.getCurrentItem();
		// Clicks at or past MAX_ITEMS, or on items that have no meta, open nothing.
		if (event.getRawSlot() >= ClueListMenu.MAX_ITEMS || item.getItemMeta() == null) {
			return;
		}
		// Ends this menu's open state before the editor opens.
		this.markClosed(player);
		// Removing the color from the display name gives back the bare tier text set in onOpen,
		// such as "global".
		ClueScrolls.get().getRewardsEditorMenu().openEditor(player, ChatColor.stripColor(item.getItemMeta().getDisplayName()));
	}

	@Override
	protected void onMenuClose(final Player player) {
	}
}
