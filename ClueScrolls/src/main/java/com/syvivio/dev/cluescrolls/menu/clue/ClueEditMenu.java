/*
 * Builds and handles a 54-slot editor for one clue, with the clue item in slot 13, a rename tag in
 * slot 31 and a back button in slot 45. Click and close handlers do not store the tier or clue
 * name; they read both back from the slot 13 item, so that item must keep the layout produced by
 * ClueListMenu.createClueItem. Renaming goes through an anvil text prompt, after which the editor
 * reopens under the new name, and reopenPlayers holds off duplicate reopens for 20 ticks. Leaving
 * the editor returns the player to the clue list page recorded for the tier.
 */
package com.syvivio.dev.cluescrolls.menu.clue;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.anvilgui.AnvilGUI;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.util.ClickUtil;
import com.syvivio.dev.cluescrolls.common.util.ItemNbtUtil;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;
import com.syvivio.dev.cluescrolls.reward.ClueEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClueEditMenu extends AbstractMenuListener {
	// Players whose editor was just reopened after a rename; further opens are ignored for a short time
	private final List<Player> reopenPlayers;
	
	public ClueEditMenu() {
		this.reopenPlayers = new ArrayList<>();
	}
	
	/**
	 * @deprecated Use {@link #openEditor(Player, String, String)}
	 */
	@Deprecated
	@Override
	public void onOpen(final Player player) {
	}
	
	public void openEditor(final Player player, final String tierName, final String clueName) {
		// A locked player gets no editor, so the extra open requested by the anvil's close
		// callback right after a successful rename does nothing.
		if (this.reopenPlayers.contains(player)) {
			return;
		}
		
		// Handlers read the tier from lore line 1 and the clue name from the display name of this
		// item. If no clue matches, findClueItem returns null and no editor opens.
		final ItemStack clueItem = ClueScrolls.get().getClueListMenu().findClueItem(tierName, clueName);
		
		if (clueItem == null) {
			return;
		}
		
		final Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8Editing " + clueName));
		
		inventory.setItem(13, clueItem);
		inventory.setItem(31, ItemNbtUtil.withLore(ItemNbtUtil.withName(new ItemStack(Material.NAME_TAG, 1), "&l&eEdit name"), Arrays.asList("", "&7Edit the name of", "&7this clue", "")));
		
		inventory.setItem(45, AddRewardMenu.getBackButton());
		
		player.openInventory(inventory);
		
		this.markOpen(player);
	}

	@Override
	protected void handleClick(final Player player, final InventoryClickEvent event) {
		event.setCancelled(true);
		
		if (!ClickUtil.isValidClick(event)) {
			return;
		}
		
		final ItemStack item = event.getCurrentItem();
		
		if (item == null) {
			return;
		}
		
		final ItemMeta clueMeta = event.getInventory().getItem(13).getItemMeta();
		final String tierName = ChatColor.stripColor(clueMeta.getLore().get(1).split(": ")[1]);
		final String clueName = ChatColor.stripColor(clueMeta.getDisplayName());
		
		if (AddRewardMenu.isBackButton(item)) {
			this.markClosed(player);
			ClueScrolls.get().getClueListMenu().openCurrentPage(player, tierName);
			return;
		}

		// The clue is looked up in settings again on each click, and a click is ignored when no
		// clue of that tier has this name.
		final ClueEntry clue = ClueScrolls.get().getSettings().findClue(tierName, clueName);
		
		if (clue == null) {
			return;
		}
		
		switch (event.getSlot()) {
		case 31: {
			// The editor is marked closed before the anvil replaces it, the same order used before
			// every menu switch in these classes.
			this.markClosed(player);
			// If the anvil closes without an accepted name, the editor reopens under the old name.
			// An accepted rename returns close and schedules its own reopen under the new name.
			new AnvilGUI.Builder().onClose((completer) -> {
				this.reopenEditorLater(tierName, clueName, completer);
			}).onComplete((completer, text) -> {
				return this.renameClue(tierName, clue, player, completer, text);
			}).text("New clue name").plugin(ClueScrolls.get()).open(player);
			return;
		}
		}
		
		switch (event.getSlot()) {
		// A click on slot 0 replaces the slot 13 item with one rebuilt from current settings and
		// then resyncs the client's view.
		case 0: {
			event.getInventory().setItem(13, ClueScrolls.get().getClueListMenu().findClueItem(tierName, clueName));
			player.updateInventory();
			break;
		}
		}
	}
	
	@Override
	protected void onMenuClose(final Player player) {
		// The tier is read from slot 13 of the inventory that is still open as it closes. The
		// return to the list runs one scheduler pass later through ClueEditReturnTask.
		final String tierName = ChatColor.stripColor(player.getOpenInventory().getItem(13).getItemMeta().getLore().get(1).split(": ")[1]);
		
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), new ClueEditReturnTask(this, player, tierName), 0L);
	}

	/**
	 * A name already used in the tier is rejected by showing a message in the anvil text.
	 * Otherwise the clue is renamed in settings, a reopen under the new name is scheduled for the
	 * next tick, and the anvil is told to close.
	 */
	private AnvilGUI.Response renameClue(final String tierName, final ClueEntry clue, final Player player, final Player completer, String text) {
		if (ClueScrolls.get().getSettings().hasClue(tierName, text)) {
			return AnvilGUI.Response.text("Name already exists");
		}
		
		ClueScrolls.get().getSettings().renameClue(clue, tierName, text);
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> {
			this.reopenEditorAndLock(completer, tierName, text, player);
		}, 0L);
		
		return AnvilGUI.Response.close();
	}
	
	/**
	 * renameClue passes the completer first and the clicking player last, so the editor opens for
	 * the first argument and the lock goes on the last. The lock is lifted 20 ticks later, and
	 * openEditor calls for that player in this window, including the one from the anvil close
	 * callback, return at once.
	 */
	private void reopenEditorAndLock(final Player player, final String tierName, final String clueName, final Player completer) {
		this.openEditor(player, tierName, clueName);
		this.reopenPlayers.add(completer);
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> {
			this.unlockPlayer(completer);
		}, 20L);
	}
	
	private void unlockPlayer(final Player player) {
		this.reopenPlayers.remove(player);
	}
	
	/**
	 * The reopen is deferred to the next tick so it runs after the anvil close has finished; a
	 * player who is still locked after a rename gets nothing.
	 */
	private void reopenEditorLater(final String tierName, final String clueName, final Player player) {
		Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> {
			this.reopenEditor(player, tierName, clueName);
		}, 0L);
	}
	
	private void reopenEditor(final Player player, final String tierName, final String clueName) {
		this.openEditor(player, tierName, clueName);
	}
}
