/*
 * Keeps one shared Gson instance for turning objects into JSON and back. deserializeJson returns
 * null for null input and wraps any parse or cast failure in an NbtApiException that names the
 * target class.
 */
package com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.utils;

import com.google.gson.Gson;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NbtApiException;

public class GsonWrapper {

	private GsonWrapper() {
	}

	private static final Gson gson = new Gson();

	public static String getString(Object o) {
		return gson.toJson(o);
	}

	public static <T> T deserializeJson(String s, Class<T> type) {
		try {
			if (s == null)
				return null;
			return type.cast(gson.fromJson(s, type));
		} catch (Exception ex) {
			throw new NbtApiException("Error while converting json to " + type.getName(), ex);
		}
	}

}
