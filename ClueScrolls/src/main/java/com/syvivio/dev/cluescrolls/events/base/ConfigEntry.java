package com.syvivio.dev.cluescrolls.events.base;

import com.syvivio.dev.cluescrolls.api.DataType;

/**
 * Represents a config entry in ClueScrolls.
 */
public class ConfigEntry {

	private final String key;

	private final DataType dataType;

	/**
	 * Creates a config entry representation.
	 * 
	 * @param key
	 *            key of this config entry in config.
	 * @param dataType
	 *            type of the data that this config option contains.
	 */
	public ConfigEntry(String key, DataType dataType) {
		// Stored lower-case, so "MinAmount" and "minamount" make equal keys.
		this.key = key.toLowerCase();
		this.dataType = dataType;
	}

	/**
	 * Returns key.
	 * 
	 * @return key
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * Returns data type.
	 * 
	 * @return data type
	 */
	public DataType getDataType() {
		return this.dataType;
	}

}
