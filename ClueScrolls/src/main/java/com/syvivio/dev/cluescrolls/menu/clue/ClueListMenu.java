/*
 * Shows one tier's clues as 45-per-page paper items in a 54-slot inventory, with previous,
 * page-info and next controls in slots 48–50 and a back button in slot 45. The current page is
 * kept per player UUID in pageByPlayer so that openCurrentPage, called for example when the clue
 * editor closes, can return to it. The tier is not stored per player; the click and close handlers
 * parse it from the title "Clues: <tier>". Clicking a clue opens ClueEditMenu, which reads the
 * tier and name back from items built here.
 */
package com.syvivio.dev.cluescrolls.menu.clue;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ClickUtil;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;
import com.syvivio.dev.cluescrolls.reward.ClueEntry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClueListMenu extends AbstractMenuListener {
	/**
	 * Holds the 1-based page each player last opened. openCurrentPage reads this entry, so
	 * openPage must have run for the player first.
	 */
	public final Map<UUID, Integer> pageByPlayer;
	
	public ClueListMenu() {
		this.pageByPlayer = new HashMap<>();
	}
	
	/**
	 * @deprecated Use {@link #openCurrentPage(Player, String)} or {@link #openPage(Player, String, int)}
	 */
	@Deprecated
	@Override
	public void onOpen(final Player player) {
	}
	
	public void openCurrentPage(final Player player, final String tierName) {
		this.openPage(player, tierName, this.pageByPlayer.get(player.getUniqueId()));
	}
	
	public void openPage(final Player player, final String tierName, final int page) {
		this.pageByPlayer.put(player.getUniqueId(), page);
		
		final List<ClueEntry> clues = ClueScrolls.get().getSettings().tiers.get(tierName).getClues();
		
		// Page 2 gives start 45 and end 90. With 60 clues it fills slots 0–14 with indices 45–59,
		// shows "Viewing: 46-60", and has no next arrow because 60 is not above 90.
		final int start = (page - 1) * ClueListMenu.MAX_ITEMS;
		final int end = start + ClueListMenu.MAX_ITEMS;
		
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Clues: " + tierName));
		
		int i = 0;
		// The loop stops early on the last page, and i restarts at slot 0 for every page.
		for (int j = start; j < end && clues.size() > j; j++) {
			final ClueEntry clue = clues.get(j);
			inventory.setItem(i++, this.createClueItem(tierName, clue));
		}
		
		final boolean hasPrev = page > 1;
		final boolean hasNext = clues.size() > end;
		
		final ItemStack bookItem = new ItemStack(Material.BOOK, 1);
		ItemMeta bookMeta = bookItem.getItemMeta();
		bookMeta.setDisplayName(StringUtils2.translateColors("&6Viewing page: " + page));
		bookMeta.setLore(StringUtils2.translateColorsList(Arrays.asList("", "&eViewing: " + (start + 1) + "-" + (end > clues.size() ? clues.size() : end), "&eTotal clues: " + clues.size(), "")));
		bookItem.setItemMeta(bookMeta);
		
		inventory.setItem(49, bookItem);
		
		// Arrows are placed only when another page exists, and handleClick checks for the arrow
		// before paging, so clicking the empty slot does nothing.
		if (hasPrev) {
			final ItemStack prev = new ItemStack(Material.ARROW, 1);
			final ItemMeta prevMeta = prev.getItemMeta();
			
			prevMeta.setDisplayName(StringUtils2.translateColors("&6Previous page"));
			prev.setItemMeta(prevMeta);
			
			inventory.setItem(48, prev);
		}
		
		if (hasNext) {
			final ItemStack next = new ItemStack(Material.ARROW, 1);
			final ItemMeta nextMeta = next.getItemMeta();
			
			nextMeta.setDisplayName(StringUtils2.translateColors("&6Next page"));
			next.setItemMeta(nextMeta);
			
			inventory.setItem(50, next);
		}
		
		inventory.setItem(45, AddRewardMenu.getBackButton());
		
		player.openInventory(inventory);
		
		this.markOpen(player);
	}
	
	public static final int MAX_ITEMS = 45;

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		event.setCancelled(true);
		
		if (!ClickUtil.isValidClick(event)) {
			return;
		}
		
		final ItemStack item = event.getCurrentItem();
		final ItemMeta meta = item.getItemMeta();
		
		if (item == null || meta == null) {
			return;
		}
		
		// The tier is the text after "Clues: " in the title, with colour codes stripped, matching
		// the title format set in openPage.
		final String tierName = ChatColor.stripColor(player.getOpenInventory().getTitle().split("Clues: ")[1]);
		
		// The back button is matched before the slot switch, so slot 45 needs no case of its own.
		if (AddRewardMenu.isBackButton(item)) {
			this.markClosed(player);
			ClueScrolls.get().getRewardsEditorMenu().openEditor(player, tierName);
			return;
		}
		
		switch (event.getSlot()) {
		case 48: {
			final ItemStack prev = event.getInventory().getItem(48);
			
			if (prev == null || prev.getType() != Material.ARROW) {
				return;
			}
			
			this.markClosed(player);
			this.openPage(player, tierName, this.pageByPlayer.get(player.getUniqueId()) - 1);
			break;
		}
		case 49: {
			return;
		}
		case 50: {
			final ItemStack next = event.getInventory().getItem(50);
			
			if (next == null || next.getType() != Material.ARROW) {
				return;
			}
			
			this.markClosed(player);
			this.openPage(player, tierName, this.pageByPlayer.get(player.getUniqueId()) + 1);
			break;
		}
		// Any other item is taken as a clue, and its colour-stripped display name is the clue name
		// set by createClueItem.
		default: {
			final String name = ChatColor.stripColor(meta.getDisplayName());
			
			this.markClosed(player);
			ClueScrolls.get().getClueEditMenu().openEditor(player, tierName, name);
			break;
		}
		}
	}
	
	@Override
	protected void onMenuClose(final Player player) {
		// Leaving the list schedules the tier's rewards editor for the next tick instead of
		// opening it inside the close event.
		final String tierName = ChatColor.stripColor(player.getOpenInventory().getTitle().split("Clues: ")[1]);
		
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> {
			reopenParentMenu(player, tierName);
		}, 0L);
	}

	/**
	 * Returns the item for the first clue in the tier whose name equals clueName exactly,
	 * including case. Returns null when no clue matches.
	 */
	public ItemStack findClueItem(final String tierName, final String clueName) {
		for (final ClueEntry clue : ClueScrolls.get().getSettings().tiers.get(tierName).getClues()) {
			if (clue.getClueName().equals(clueName)) {
				return this.createClueItem(tierName, clue);
			}
		}
		
		return null;
	}

	public ItemStack createClueItem(final String tierName, final ClueEntry clue) {
		final ItemStack item = new ItemStack(Material.PAPER);
		final ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(ChatColor.LIGHT_PURPLE + clue.getClueName());
		// Lore order matters: index 1 must stay the tier line, because ClueEditMenu parses the
		// tier from it.
		meta.setLore(StringUtils2.translateColorsList(Arrays.asList("", "&bTier: &7" + tierName, "&bName: &7" + clue.getClueName(), "&bType: &7" + clue.getClueType(), "&bAmount: &7" + clue.getRawAmount(), "&bConfig Name: &7" + clue.getKey(), "")));
		
		item.setItemMeta(meta);
		return item;
	}
	
	private static void reopenParentMenu(final Player player, final String tierName) {
		ClueScrolls.get().getRewardsEditorMenu().openEditor(player, tierName);
	}
}
