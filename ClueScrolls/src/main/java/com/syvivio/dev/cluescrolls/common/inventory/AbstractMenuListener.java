/*
 * Base listener for custom inventory menus that tracks, by UUID, which players have the menu open.
 * Subclasses need to call markOpen when opening a menu, because the click and close handlers
 * ignore players who are not in the set. A tracked player's click that no other handler has
 * already cancelled is cancelled here. Only clicks that pass ClickUtil.isValidClick and have a
 * non-null slot item reach handleClick.
 */
package com.syvivio.dev.cluescrolls.common.inventory;

import com.syvivio.dev.cluescrolls.common.util.ClickUtil;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public abstract class AbstractMenuListener implements Listener {

	public abstract void onOpen(Player p);
	protected abstract void handleClick(Player p, InventoryClickEvent event);
	protected abstract void onMenuClose(Player p);
	
	private Set<UUID> openPlayers;
	
	public AbstractMenuListener() {
		openPlayers = new HashSet<UUID>();
	}

	public boolean isOpen(Player p) {
		return openPlayers.contains(p.getUniqueId());
	}

	public void markOpen(Player p) {
		openPlayers.add(p.getUniqueId());
	}

	public void markClosed(Player p) {
		openPlayers.remove(p.getUniqueId());
	}

	/**
	 * closeInventory runs before markClosed, so a close event raised during it still finds the
	 * player open and runs onMenuClose.
	 */
	public void closeAll() {
		for (Player p : StringUtils2.getOnlinePlayers()) {
			if (isOpen(p)) {
				p.closeInventory();
				markClosed(p);
			}
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// Close events from non-player entities are ignored.
		if (!(event.getPlayer() instanceof Player))
			return;
		Player p = (Player) event.getPlayer();
		
		if (!isOpen(p))
			return;
		// The player is marked closed first, so isOpen is already false inside onMenuClose.
		markClosed(p);
		onMenuClose(p);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player))
			return;
		Player p = (Player) event.getWhoClicked();
		
		if (!isOpen(p))
			return;
		
		// A click already cancelled elsewhere is left alone and never reaches handleClick.
		if (event.isCancelled())
			return;

		// The click is cancelled before the validity and item checks, so even clicks that are
		// ignored cannot move items in the menu.
		event.setCancelled(true);
		
		if (!ClickUtil.isValidClick(event))
			return;
		
		if (event.getCurrentItem() == null)
			return;
		
		handleClick(p, event);
	}
}
