/*
 * Builds a 54-slot editor chest for one tier name and turns clicks on it into navigation: Rewards
 * opens the reward list at page 1, Clues opens the clue list at page 1, Add reward opens the
 * add-reward menu, and Back reopens the tier list. No field holds the tier, so handleClick has to
 * read it back from the inventory title that openEditor wrote. Every branch that leaves the menu
 * calls markClosed before opening the next one, pairing with the markOpen at the end of
 * openEditor.
 */
package com.syvivio.dev.cluescrolls.menu.editor;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ItemBuilder;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Editor of one tier (or "global"): its clues (22, tiers only), its rewards (20) and adding a reward (24). Back (45)
 * returns to the tier list. The tier is the text after "Editor: " in the title.
 */
public class RewardsEditorMenu extends AbstractMenuListener {

	/**
	 * @deprecated Use {@link #openEditor(Player, String)}
	 */
	@Deprecated
	@Override
	public void onOpen(final Player player) {
	}

	public void openEditor(final Player player, final String tierName) {
		// handleClick splits the title on "Editor: " and takes index 1, so this prefix must match
		// there. For example, tier easy gives the title "§8Editor: easy", and the split yields the
		// colour code and "easy".
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Editor: " + tierName));
		inventory.setItem(20, new ItemBuilder(Material.CHEST).setName("&6Rewards").build());
		// Names that are not keys of settings.tiers, such as global, get no Clues button. Slot 22
		// then stays empty.
		if (ClueScrolls.get().getSettings().tiers.containsKey(tierName)) {
			inventory.setItem(22, new ItemBuilder(Material.PAPER).setName("&6Clues").build());
		}
		inventory.setItem(24, new ItemBuilder(Material.EMERALD).setName("&6Add reward").build());
		inventory.setItem(45, AddRewardMenu.getBackButton());
		player.openInventory(inventory);
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		// stripColor removes any colour codes that the tier name itself added to the title.
		final String tierName = ChatColor.stripColor(event.getView().getTitle().split("Editor: ")[1]);
		// The Back button is recognised by its item, not its slot, and this check runs before the
		// slot switch.
		if (AddRewardMenu.isBackButton(event.getCurrentItem())) {
			this.markClosed(player);
			ClueScrolls.get().getRewardTierMenu().onOpen(player);
			return;
		}
		switch (event.getRawSlot()) {
		case 20:
			this.markClosed(player);
			ClueScrolls.get().getRewardListMenu().openPage(player, tierName, 1);
			break;
		case 22:
			// Slot 22 can still be clicked when it is empty, so the tier check is repeated here.
			// Otherwise a non-tier name would open a clue list.
			if (!ClueScrolls.get().getSettings().tiers.containsKey(tierName)) {
				break;
			}
			this.markClosed(player);
			ClueScrolls.get().getClueListMenu().openPage(player, tierName, 1);
			break;
		case 24:
			this.markClosed(player);
			ClueScrolls.get().getAddRewardMenu().openMenu(player, tierName);
			break;
		}
	}

	/**
	 * Nothing is done on close, because each way out of the menu is handled in handleClick.
	 */
	@Override
	protected void onMenuClose(final Player player) {
	}
}
