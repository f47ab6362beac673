package com.syvivio.dev.cluescrolls.common.inventory;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

/**
 * A menu that players may move items in. Clicks, drags and closes of players marked open by
 * prepare go to the subclass, which decides what to allow; nothing is cancelled here.
 */
public abstract class InventoryGuiListener implements Listener {
	private final Set<UUID> openPlayers = new HashSet<>();

	public abstract void open(Player player);

	protected abstract void onClick(Player player, InventoryClickEvent event);

	protected abstract void onDrag(Player player, InventoryDragEvent event);

	protected abstract void onClose(Player player);

	/** Marks the player as having this menu open; call it before opening the inventory. */
	protected void prepare(Player player) {
		openPlayers.add(player.getUniqueId());
	}

	public boolean isViewingChest(Player player) {
		return openPlayers.contains(player.getUniqueId());
	}

	/** Handles the player's open menu as a close would, before it is closed. */
	public void saveOpenChest(Player player) {
		if (openPlayers.remove(player.getUniqueId())) {
			onClose(player);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getWhoClicked() instanceof Player && openPlayers.contains(event.getWhoClicked().getUniqueId())) {
			onClick((Player) event.getWhoClicked(), event);
		}
	}

	@EventHandler
	public void onInventoryDrag(InventoryDragEvent event) {
		if (event.getWhoClicked() instanceof Player && openPlayers.contains(event.getWhoClicked().getUniqueId())) {
			onDrag((Player) event.getWhoClicked(), event);
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (event.getPlayer() instanceof Player && openPlayers.remove(event.getPlayer().getUniqueId())) {
			onClose((Player) event.getPlayer());
		}
	}
}
