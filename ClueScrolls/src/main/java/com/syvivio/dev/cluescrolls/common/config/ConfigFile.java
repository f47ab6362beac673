/*
 * Wraps a Bukkit YAML configuration loaded from a file. Typed getters delegate to it, and setters
 * change only the in-memory copy until save serializes it and hands the text to a ConfigFileStore.
 * Comment text is kept as ordinary values under keys made from the store's prefix, "_COMMENT_" and
 * a running counter. The counter starts at the constructor's offset, and writeHeader moves it past
 * the header. writeHeader passes the header to the store and then reloads from disk, dropping
 * unsaved in-memory changes, so call it before setting any values.
 */
package com.syvivio.dev.cluescrolls.common.config;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigFile {

	private FileConfiguration config;
	private ConfigFileStore fileWriter;
	private File file;
	/**
	 * Suffix for the next comment placeholder key; reusing a number would overwrite an earlier
	 * comment, because set replaces the value at that key.
	 */
	private int commentCount;

	public ConfigFile(InputStream defaultStream, File file, int defaultOffset, JavaPlugin plugin) {
		this.commentCount = defaultOffset;
		fileWriter = new ConfigFileStore(plugin);
		this.file = file;
		// A missing file yields an empty configuration rather than an error.
		config = YamlConfiguration.loadConfiguration(file);
	}

	public Object get(String key) {
		return config.get(key);
	}

	public Object getOrDefault(String key, Object def) {
		return config.get(key, def);
	}

	public String getString(String key) {
		return config.getString(key);
	}

	public String getStringOrDefault(String key, String def) {
		return config.getString(key, def);
	}

	public int getInt(String key) {
		return config.getInt(key);
	}

	public int getIntOrDefault(String key, int def) {
		return config.getInt(key, def);
	}

	public boolean getBoolean(String key) {
		return config.getBoolean(key);
	}

	public boolean getBooleanOrDefault(String key, boolean def) {
		return config.getBoolean(key, def);
	}

	public void createSection(String path) {
		config.createSection(path);
	}

	public ConfigurationSection getSection(String path) {
		return config.getConfigurationSection(path);
	}

	public double getDouble(String key) {
		return config.getDouble(key);
	}

	public double getDoubleOrDefault(String key, double def) {
		return config.getDouble(key, def);
	}

	public List<?> getList(String key) {
		return config.getList(key);
	}
	
	public List<String> getStringList(String key) {
		return config.getStringList(key);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringListOrSingle(String key) {
		Object val = config.get(key);
		if (val instanceof List<?>)
			return (List<String>) val;
		if (val instanceof String) {
			String str = (String) val;
			return Arrays.asList(str);
		}
		return null;
	}
	
	public List<?> getListOrDefault(String key, List<?> def) {
		return config.getList(key, def);
	}

	public boolean contains(String key) {
		return config.contains(key);
	}

	public void remove(String key) {
		// Setting a path to null deletes it in Bukkit configurations.
		config.set(key, null);
	}

	public void set(String key, Object value) {
		config.set(key, value);
	}

	public void setWithComment(String key, Object value, String comment) {
		// The comment is added only when the key is new, so setting an existing key just replaces
		// its value with no extra comment.
		if (!config.contains(key)) {
			// Comments are kept under numbered placeholder keys
			config.set(fileWriter.getPrefix() + "_COMMENT_" + commentCount, " " + comment);
			commentCount++;
		}
		config.set(key, value);
	}

	public void setWithComments(String key, Object value, String[] comments) {
		// Each line gets its own numbered key: with the counter at 5 and three lines, the keys end
		// in 5, 6 and 7, and the counter ends at 8. The key is unchanged inside the loop, so
		// either all lines are added or none are.
		for (String comment : comments) {
			if (!config.contains(key)) {
				config.set(fileWriter.getPrefix() + "_COMMENT_" + commentCount, " " + comment);
				commentCount++;
			}
		}
		config.set(key, value);
	}

	public void writeHeader(String[] headerLines) {
		fileWriter.writeLines(file, headerLines);
		// For example, three header lines leave the counter at 5.
		commentCount = headerLines.length + 2;
		reload();
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void save() {
		// The serialized text includes the comment placeholder keys alongside the real settings.
		String value = config.saveToString();
		fileWriter.writeToFile(value, file);
	}

	public Set<String> getKeys() {
		// Only top-level keys are returned, not nested paths.
		return config.getKeys(false);
	}

	public ItemStack getItemStack(String key) {
		return config.getItemStack(key);
	}

	public ItemStack getItemStackOrDefault(String key, ItemStack def) {
		return config.getItemStack(key, def);
	}

	public long getLong(String key) {
		return config.getLong(key);
	}

	public long getLongOrDefault(String key, long def) {
		return config.getLong(key, def);
	}
}
