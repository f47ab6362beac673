package com.syvivio.dev.cluescrolls.events.base;

/**
 * Represents a string key: value pairs.
 */
public class KeyValue {

	public final String key;

	public final String value;

	/**
	 * Create a pair of two strings.
	 * 
	 * @param key
	 *            key of the pair.
	 * @param value
	 *            value of the pair.
	 */
	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Create a pair of two strings, where second one will be converted into string from int, need to represent
	 * a number.
	 *
	 * @param key
	 *            key of the pair.
	 * @param number
	 *            number converted to string.
	 */
	public KeyValue(String key, int number) {
		this.key = key;
		// Stored as decimal text, e.g. 42 becomes "42".
		this.value = number + "";
	}

	/**
	 * Create a pair of two strings, where second one will be converted into string from boolean, need to represent
	 * truth.
	 *
	 * @param key
	 *            key of the pair.
	 * @param flag
	 *            flag converted to string.
	 */
	public KeyValue(String key, boolean flag) {
		this.key = key;
		// Stored as "true" or "false".
		this.value = flag + "";
	}

}
