/*
 * Turns chat commands of the form /invN into opening a numbered, per-player stored inventory, and
 * saves that inventory back when it is closed or the player quits. The command handler opens the
 * inventory through FileUtils and records the number in the static inventories map, keyed by the
 * player's UUID string. The close and quit handlers read that entry to learn which number to save
 * under, then remove it. Chat messages come from the plugin config, with %number% and %player%
 * filled in.
 */
package com.syvivio.dev.MultipleInventories.listeners;

import com.syvivio.dev.MultipleInventories.MultipleInventories;
import com.syvivio.dev.MultipleInventories.utils.FileUtils;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class PlayerListeners implements Listener {

	@EventHandler
	public void onInventoryCommand(PlayerCommandPreprocessEvent event) {
		// substring(1) drops the leading slash, and only the first word is kept; for example
		// "/Inv3 foo" becomes "Inv3", then "inv3".
		String command = event.getMessage().substring(1);
		if (command.contains(" ")) {
			command = command.split(" ")[0];
		}

		command = command.toLowerCase();
		// The length check requires at least one character after "inv", so a bare "/inv" is left
		// to other handlers.
		if (command.startsWith("inv") && command.length() >= 4) {

			String number = command.substring(3);
			int inventoryNumber = 0;
			try {
				// A non-numeric suffix returns without cancelling, so a command such as
				// "/inventory" ("entory") still reaches whatever handles it.
				inventoryNumber = Integer.parseInt(number);
			} catch (Exception e) {
				return; 
			}
			// Zero and negative numbers are rejected; "/inv-1" parses to -1 and is ignored here.
			if (inventoryNumber <= 0) {
				return;
			}
			Player player = event.getPlayer();
			// Each number has its own permission node, for example
			// multipleinventories.inventory.3.
			if (!player.hasPermission("multipleinventories.inventory." + inventoryNumber)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString("no-permission")));
				event.setCancelled(true);
				return;
			}
			
			FileUtils.openInventory(player, inventoryNumber);
			// Recording the number marks this player's next inventory close as a save; a new
			// command overwrites any earlier number.
			inventories.put(player.getUniqueId().toString(), inventoryNumber);
			// A per-number open-message, when configured, replaces default-open-message.
			if (MultipleInventories.get().getConfig().get("special-inventories." + inventoryNumber + ".open-message") 
					!= null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString(
								"special-inventories." + inventoryNumber + ".open-message"))
								.replaceAll("%number%", "" + inventoryNumber).replaceAll("%player%", player.getName()));
			}else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
					MultipleInventories.get().getConfig().getString("default-open-message"))
					.replaceAll("%number%", "" + inventoryNumber).replaceAll("%player%", player.getName()));
			}
			
			// Cancelled here and on the no-permission path, so the server does not also treat it
			// as an unknown command.
			event.setCancelled(true);
		}
	}

	/**
	 * Shared by all three handlers; an entry exists only between a successful /invN and the
	 * following close or quit.
	 */
	public static HashMap<String, Integer> inventories = new HashMap<String, Integer>();

	@EventHandler
	public void onInvClose(InventoryCloseEvent event) {
		Player p = (Player) event.getPlayer();
		Inventory inv = event.getInventory();
		// Closes of inventories not opened through /invN have no entry and are ignored.
		if (!inventories.containsKey(p.getUniqueId().toString())) {
			return;
		}
		FileUtils.saveInventory(inv, p, inventories.get(p.getUniqueId().toString()));
		if (MultipleInventories.get().getConfig().get("special-inventories." 
		+ inventories.get(p.getUniqueId().toString()) + ".close-message") 
				!= null) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
					MultipleInventories.get().getConfig().getString(
							"special-inventories." + inventories.get(p.getUniqueId().toString()) + ".close-message"))
							.replaceAll("%number%", "" + inventories.get(p.getUniqueId().toString()))
							.replaceAll("%player%", p.getName()));
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				MultipleInventories.get().getConfig().getString("default-close-message"))
				.replaceAll("%number%", "" + inventories.get(p.getUniqueId().toString()))
				.replaceAll("%player%", p.getName()));
		}
		// Removed only after the message, because the message still reads the number for %number%.
		inventories.remove(p.getUniqueId().toString());

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		// The top inventory of the open view is the one the command opened, if the player still
		// has it open.
		Inventory inv = p.getOpenInventory().getTopInventory();
		if (!inventories.containsKey(p.getUniqueId().toString())) {
			return;
		}
		// Saves on quit with no message.
		FileUtils.saveInventory(inv, p, inventories.get(p.getUniqueId().toString()));
		inventories.remove(p.getUniqueId().toString());
	}
}
