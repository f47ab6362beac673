package com.syvivio.dev.cluescrolls.menu.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.anvilgui.AnvilGUI;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ItemBuilder;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Editor for one reward. The reward item in slot 13 carries the tier (lore line 1) and the reward name (lore line 3).
 * Slot 30 renames it and 32 sets its weight, through the editreward sub-command; Back (45) and closing return to the
 * reward list.
 */
public class RewardEditorMenu extends AbstractMenuListener {

	/**
	 * @deprecated Use {@link #openEditor(Player, String, String)}
	 */
	@Deprecated
	@Override
	public void onOpen(final Player player) {
	}

	public void openEditor(final Player player, final String tierName, final String rewardName) {
		if (!ClueScrolls.get().getRewardManager().hasReward(tierName, rewardName)) {
			return;
		}
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Editing " + rewardName));
		inventory.setItem(13, ClueScrolls.get().getRewardListMenu().createRewardItemByName(tierName, rewardName));
		inventory.setItem(30, new ItemBuilder(Material.NAME_TAG).setName("&eEdit name").build());
		inventory.setItem(32, new ItemBuilder(Material.ANVIL).setName("&eEdit weight").build());
		inventory.setItem(45, AddRewardMenu.getBackButton());
		player.openInventory(inventory);
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		final ItemMeta meta = event.getInventory().getItem(13).getItemMeta();
		final String tierName = ChatColor.stripColor(meta.getLore().get(1).split(": ")[1]);
		final String rewardName = ChatColor.stripColor(meta.getLore().get(3).split(": ")[1]);
		if (AddRewardMenu.isBackButton(event.getCurrentItem())) {
			this.markClosed(player);
			ClueScrolls.get().getRewardListMenu().openCurrentPage(player, tierName);
			return;
		}
		if (event.getRawSlot() != 30 && event.getRawSlot() != 32) {
			return;
		}
		final String option = event.getRawSlot() == 30 ? "name" : "weight";
		this.markClosed(player);
		// The anvil closes on both a finished edit and a cancel; either way the list opens again.
		new AnvilGUI.Builder().onClose((completer) -> {
			Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), new RewardListReturnTask(this, completer, tierName), 0L);
		}).onComplete((completer, text) -> {
			completer.performCommand("cluescrolls editreward " + tierName + " " + rewardName + " " + option + " " + text);
			return AnvilGUI.Response.close();
		}).text(option.equals("name") ? rewardName : "1").plugin(ClueScrolls.get()).open(player);
	}

	@Override
	protected void onMenuClose(final Player player) {
		final String tierName = ChatColor.stripColor(player.getOpenInventory().getItem(13).getItemMeta().getLore().get(1).split(": ")[1]);
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), new RewardListReturnTask(this, player, tierName), 0L);
	}
}
