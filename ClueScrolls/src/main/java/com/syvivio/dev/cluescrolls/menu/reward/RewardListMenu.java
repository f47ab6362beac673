/*
 * Lists the rewards of a tier, or of the global pool when the tier name is "global" in any case,
 * as 45-per-page items with the same paging controls, back button and per-player page map as the
 * clue list. Each reward item's lore shows its weight, its share of the tier total, and its share
 * of the tier and global totals combined. Clicking a reward opens the reward editor by the
 * reward's display text. Back and close both return to the rewards editor for the tier, which is
 * parsed from the "Rewards: <tier>" title.
 */
package com.syvivio.dev.cluescrolls.menu.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ClickUtil;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

public class RewardListMenu extends AbstractMenuListener {
	/**
	 * Holds the 1-based page each player last opened. openCurrentPage reads this entry, so
	 * openPage must have run for the player first.
	 */
	public final Map<UUID, Integer> pageByPlayer;
	
	public RewardListMenu() {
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
		
		List<BaseReward> rewards = null;
		
		// The map values are copied into a list so they can be indexed by page. A tier without a
		// reward map gets an empty list and shows only the book and back button.
		if (tierName.equalsIgnoreCase("global")) {
			rewards = new ArrayList<>(ClueScrolls.get().getRewardManager().globalRewards.values());
		}
		else if (ClueScrolls.get().getRewardManager().tierRewards.get(tierName) != null && ClueScrolls.get().getRewardManager().tierRewards.get(tierName).values() != null) {
			rewards = new ArrayList<>(ClueScrolls.get().getRewardManager().tierRewards.get(tierName).values());
		}
		
		if (rewards == null) {
			rewards = Collections.emptyList();
		}
		
		// Page 3 gives start 90 and end 135, so with 100 rewards it shows indices 90–99 in slots
		// 0–9 and the book reads "Viewing: 91-100". An empty list on page 1 reads "Viewing: 1-0"
		// and gets no arrows.
		final int start = (page - 1) * RewardListMenu.MAX_ITEMS;
		final int end = start + RewardListMenu.MAX_ITEMS;
		
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Rewards: " + tierName));
		
		int i = 0;
		for (int j = start; j < end && rewards.size() > j; j++) {
			final BaseReward reward = rewards.get(j);
			inventory.setItem(i++, this.createRewardItem(tierName, reward));
		}
		
		final boolean hasPrev = page > 1;
		final boolean hasNext = rewards.size() > end;
		
		final ItemStack bookItem = new ItemStack(Material.BOOK, 1);
		ItemMeta bookMeta = bookItem.getItemMeta();
		bookMeta.setDisplayName(StringUtils2.translateColors("&6Viewing page: " + page));
		bookMeta.setLore(StringUtils2.translateColorsList(Arrays.asList("", "&eViewing: " + (start + 1) + "-" + (end > rewards.size() ? rewards.size() : end), "&eTotal rewards: " + rewards.size(), "")));
		bookItem.setItemMeta(bookMeta);
		
		inventory.setItem(49, bookItem);
		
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
		
		// For a tier name without ": ", splitting on ": " here and on "Rewards: " in onMenuClose
		// both yield the tier, after colour codes are stripped.
		final String tierName = ChatColor.stripColor(event.getView().getTitle().split(": ")[1]);
		final ItemStack item = event.getCurrentItem();

		// Back is checked before the slot switch, while the null checks for the clicked item are
		// done only in the default case.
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
		// Any other clicked item is read as a reward, and its colour-stripped display name is the
		// reward text set in createRewardItem.
		default: {
			if (item == null) {
				return;
			}
			
			final ItemMeta meta = item.getItemMeta();
			
			if (meta == null) {
				return;
			}
			
			final String rewardName = ChatColor.stripColor(meta.getDisplayName());
			
			this.markClosed(player);
			ClueScrolls.get().getRewardEditorMenu().openEditor(player, tierName, rewardName);
			break;
		}
		}
	}
	
	@Override
	protected void onMenuClose(final Player player) {
		final String tierName = ChatColor.stripColor(player.getOpenInventory().getTitle().split("Rewards: ")[1]);
		
		// Reopening the parent menu is deferred one scheduler pass so it does not run inside the
		// close event.
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> {
			reopenParentMenu(player, tierName);
		}, 0L);
	}
	
	/**
	 * Sums getAmount over every reward of the tier, or of the global pool for "global". The sum is
	 * the denominator of the percentages in createRewardItem.
	 */
	private double totalWeight(final String tierName) {
		double totalWeight = 0.0;
		
		if (tierName.equalsIgnoreCase("global")) {
			for (final BaseReward reward : ClueScrolls.get().getRewardManager().globalRewards.values()) {
				totalWeight += reward.getAmount();
			}
		}
		else {
			for (final BaseReward reward : ClueScrolls.get().getRewardManager().tierRewards.get(tierName).values()) {
				totalWeight += reward.getAmount();
			}
		}
		
		return totalWeight;
	}

	/**
	 * Item rewards show a clone of their own item, so setting meta here leaves the stored item
	 * unchanged. Any other reward uses the configured command-reward icon.
	 */
	public ItemStack createRewardItem(final String tierName, final BaseReward reward) {
		ItemStack item = ClueScrolls.get().getSettings().commandRewardItem.createItem();
		
		if (reward instanceof ItemReward) {
			item = ((ItemReward) reward).getItem().clone();
		}
		
		final ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(ChatColor.LIGHT_PURPLE + reward.getText());
		// With weight 5, a tier total of 20 and a global total of 30, the lore shows 25% relative
		// to the tier and 10% with global. The totals are recomputed for each item, and a total of
		// zero gives a non-finite double rather than an exception.
		meta.setLore(StringUtils2.translateColorsList(Arrays.asList("", "&bTier: &7" + tierName, "&bType: &7" + (reward instanceof ItemReward ? "Item" : "Command"), "&bReward Name: &7" + reward.getText(), "&bWeight: &7" + ScrollHelper.formatShort(reward.getAmount()), "&bRelative To Tier: &7" + ScrollHelper.roundTo(reward.getAmount() / totalWeight(tierName) * 100, 3) + "%", "&bRelative With Global: &7" + ScrollHelper.formatShort(ScrollHelper.roundTo(reward.getAmount() / (totalWeight(tierName) + totalWeight("global")) * 100, 3)) + "%", "")));
		
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Looks up the reward by tier and name in the reward manager and builds its display item.
	 */
	public ItemStack createRewardItemByName(final String tierName, final String rewardName) {
		return this.createRewardItem(tierName, ClueScrolls.get().getRewardManager().getReward(tierName, rewardName));
	}
	
	private static void reopenParentMenu(final Player player, final String tierName) {
		ClueScrolls.get().getRewardsEditorMenu().openEditor(player, tierName);
	}
}
