package com.syvivio.dev.cluescrolls.menu.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Shows the rewards of an opened scroll. A click takes a reward into the player's inventory; whatever is left when
 * the menu closes is given too. Items that do not fit are dropped at the player.
 */
public class RewardMenu extends AbstractMenuListener {

	/**
	 * @deprecated Use {@link #open(Player, List)}
	 */
	@Deprecated
	@Override
	public void onOpen(final Player player) {
	}

	public void open(final Player player, final List<ItemStack> rewards) {
		final int size = ClueScrolls.get().getSettings().rewardSize;
		final Inventory inventory = Bukkit.createInventory(null, size, ClueScrolls.get().getSettings().rewardTitle);
		final List<Integer> slots = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			slots.add(i);
		}
		if (ClueScrolls.get().getSettings().randomlyPlaceItems) {
			Collections.shuffle(slots);
		}
		for (int i = 0; i < rewards.size() && i < size; i++) {
			inventory.setItem(slots.get(i), rewards.get(i));
		}
		player.openInventory(inventory);
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		if (event.getRawSlot() >= event.getInventory().getSize()) {
			return;
		}
		give(player, event.getCurrentItem());
		event.getInventory().setItem(event.getRawSlot(), null);
	}

	@Override
	protected void onMenuClose(final Player player) {
		for (final ItemStack item : player.getOpenInventory().getTopInventory().getContents()) {
			give(player, item);
		}
		player.getOpenInventory().getTopInventory().clear();
	}

	private static void give(final Player player, final ItemStack item) {
		if (item == null) {
			return;
		}
		for (final ItemStack left : player.getInventory().addItem(item).values()) {
			player.getWorld().dropItem(player.getLocation(), left);
		}
	}
}
