/*
 * Stores each player's numbered inventories in one YAML file per player UUID, inside a players
 * folder under the plugin's data folder, with one section per inventory number. openInventory
 * loads that section through getInventory and opens either the rebuilt inventory or a fresh one.
 * saveInventory writes an inventory's slots, size and title back into the same section. Size and
 * title come from special-inventories.<n> when that section exists, otherwise from default-size
 * and default-title-format.
 */
package com.syvivio.dev.MultipleInventories.utils;

import com.syvivio.dev.MultipleInventories.MultipleInventories;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FileUtils {

	/**
	 * Resolved when the class loads, so MultipleInventories.get() must already return the plugin
	 * before FileUtils is first used.
	 */
	final static File dir = new File(MultipleInventories.get().getDataFolder() + 
			File.separator + "players");

	public static void saveInventory(Inventory inv, Player player, int number) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, player.getUniqueId().toString() + ".yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Loading the whole file first means the other numbered sections are written back
		// unchanged by config.save.
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The section path is the bare number, for example "3", so the slots go under
		// "3.contents.<slot>".
		saveInventory(inv, config, number + "");
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void openInventory(Player player, int number) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, player.getUniqueId().toString() + ".yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		Inventory inv = getInventory(config, number + "");
		// Whether a special-inventories entry exists for this number decides which size and title
		// keys apply.
		if (MultipleInventories.get().getConfig().get("special-inventories." + number) == null) {
			// Null means this number was never saved, so the player gets an empty inventory.
			if (inv == null) {
				player.openInventory(Bukkit.createInventory(null, 
						MultipleInventories.get().getConfig().getInt("default-size"), ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString("default-title-format")
								.replaceAll("%player%", player.getName()).replaceAll("%number%", number+""))));
			}else {
				// A stored inventory is reused only if size and rendered title both match the
				// config. If not, a new one opens with the stored slots that fit copied into it.
				if (inv.getSize() == MultipleInventories.get().getConfig().getInt("default-size")
				&& inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString("default-title-format")
						.replaceAll("%player%", player.getName())
						.replaceAll("%number%", number+"")))) {
					player.openInventory(inv);
				}else{
					// Items are carried over slot by slot; any slots past the new size are not
					// placed in it.
					Inventory newInv = Bukkit.createInventory(null, MultipleInventories.get().getConfig().getInt("default-size"), 
							ChatColor.translateAlternateColorCodes('&', 
									MultipleInventories.get().getConfig().getString("default-title-format")
									.replaceAll("%player%", player.getName())
									.replaceAll("%number%", number+"")));
					copyContents(inv, newInv);
					player.openInventory(newInv);
				}
				
			}
		}else {
			if (inv == null) {
				player.openInventory(Bukkit.createInventory(null, 
						MultipleInventories.get().getConfig().getInt("special-inventories." + number + ".size"), ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString("special-inventories." + number + ".title-format").replaceAll("%player%", player.getName()).replaceAll("%number%", number+""))));
			}else {
				// The same reuse check as in the default branch, but against this number's special
				// size and title-format.
				if (inv.getSize() == MultipleInventories.get().getConfig().getInt("special-inventories." + number + ".size")
				&& inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', 
						MultipleInventories.get().getConfig().getString("special-inventories." + number + ".title-format")
						.replaceAll("%player%", player.getName())
						.replaceAll("%number%", number+"")))) {
					player.openInventory(inv);
				}else{
					Inventory newInv = Bukkit.createInventory(null, 
							MultipleInventories.get().getConfig().getInt("special-inventories." + number + ".size"), 
							ChatColor.translateAlternateColorCodes('&', 
									MultipleInventories.get().getConfig().getString("special-inventories." + number + ".title-format")
									.replaceAll("%player%", player.getName())
									.replaceAll("%number%", number+"")));
					copyContents(inv, newInv);
					player.openInventory(newInv);
				}
				
			}
		}
	}

	public static void saveInventory(Inventory inventory, FileConfiguration file, String path) {
		int slot = 0;
		// getContents includes empty slots as null, and setting a config path to null removes it,
		// so empty slots leave no key.
		for (ItemStack item : inventory.getContents()) {
			file.set(path + ".contents." + slot, item);
			slot++;
		}
		// Stack size, title and size are stored so getInventory can rebuild the inventory exactly
		// as it was saved.
		file.set(path + ".maxstacksize", inventory.getMaxStackSize());
		file.set(path + ".inventorytitle", inventory.getTitle());
		file.set(path + ".inventorysize", inventory.getSize());
	}

	public static Inventory getInventory(FileConfiguration file, String path) {
		// Returns null when no section exists for this number yet.
		if (!file.contains(path)) {
			return null;
		}else {
			// The inventory is rebuilt with the stored size and title, which lets openInventory
			// compare them against the current config.
			Inventory inv = Bukkit.createInventory(null, file.getInt(path + ".inventorysize"), file.getString(path + ".inventorytitle"));
			inv.setMaxStackSize(file.getInt(path + ".maxstacksize"));
			for (int i = 0; i < inv.getSize(); i++) {
				// Slots that were empty when saved have no key and stay empty.
				if (file.contains(path + ".contents." + i)) {
					inv.setItem(i, file.getItemStack(path + ".contents." + i));
				}
			}
			return inv;
		}
	}

	private static void copyContents(Inventory from, Inventory to) {
		// Copies only up to the smaller size; for example, a stored 54-slot inventory copied into
		// 27 slots keeps slots 0 to 26.
		for (int i = 0; i < from.getSize() && i < to.getSize(); i++) {
			to.setItem(i, from.getItem(i));
		}
	}
}
