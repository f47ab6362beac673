package com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi;

import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.utils.GsonWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Custom data tags on a copy of an item, kept in the item meta's persistent data as one JSON map
 * of flat keys (keys may contain dots) to text values. The given item is never changed; changes
 * show in the copy that getItem returns. Missing keys read as "", 0, false or null.
 */
public class NBTItem {
	private static final NamespacedKey TAGS = new NamespacedKey("nbtapi", "tags");

	private final ItemStack item;
	private final Map<String, String> tags = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public NBTItem(ItemStack item) {
		this.item = item.clone();
		ItemMeta meta = this.item.getItemMeta();
		String json = meta == null ? null : meta.getPersistentDataContainer().get(TAGS, PersistentDataType.STRING);
		if (json != null) {
			tags.putAll(GsonWrapper.deserializeJson(json, Map.class));
		}
	}

	public ItemStack getItem() {
		return item.clone();
	}

	public boolean hasKey(String key) {
		return tags.containsKey(key);
	}

	public Set<String> getKeys() {
		return tags.keySet();
	}

	public String getString(String key) {
		return tags.getOrDefault(key, "");
	}

	public void setString(String key, String value) {
		put(key, value);
	}

	public Integer getInteger(String key) {
		return hasKey(key) ? Integer.valueOf(tags.get(key)) : 0;
	}

	public void setInteger(String key, int value) {
		put(key, String.valueOf(value));
	}

	public Long getLong(String key) {
		return hasKey(key) ? Long.valueOf(tags.get(key)) : 0L;
	}

	public void setLong(String key, long value) {
		put(key, String.valueOf(value));
	}

	public Double getDouble(String key) {
		return hasKey(key) ? Double.valueOf(tags.get(key)) : 0.0D;
	}

	public void setDouble(String key, double value) {
		put(key, String.valueOf(value));
	}

	public Boolean getBoolean(String key) {
		return hasKey(key) && Boolean.parseBoolean(tags.get(key));
	}

	public void setBoolean(String key, boolean value) {
		put(key, String.valueOf(value));
	}

	/** Objects are kept as JSON. */
	public <T> T getObject(String key, Class<T> type) {
		return GsonWrapper.deserializeJson(tags.get(key), type);
	}

	public void setObject(String key, Object value) {
		put(key, value == null ? null : GsonWrapper.getString(value));
	}

	/** A null value removes the key. */
	private void put(String key, String value) {
		if (value == null) {
			tags.remove(key);
		} else {
			tags.put(key, value);
		}
		ItemMeta meta = item.getItemMeta();
		if (meta == null) {
			return;
		}
		meta.getPersistentDataContainer().set(TAGS, PersistentDataType.STRING, GsonWrapper.getString(tags));
		item.setItemMeta(meta);
	}
}
